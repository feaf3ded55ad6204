/*
 * Names the user table, whose rows hold login data (email, mobile with country code, password,
 * social account ids), a playing profile (skill, bowling type, batting hand, role), a photo and
 * its type, and active, verified, pro and device flags. The strings must match the JSON-built
 * schema.
 */
package app.db;

import android.provider.BaseColumns;

public class UserMasterTable implements BaseColumns {
    public static String userMasterTable = "tbl_UserMaster";

    public static String userPrimaryKey = "pk_userID";
    public static String userTypeForeignKey = "fk_userTypeID";
    public static String name = "name";
    public static String email = "email";
    /**
     * The country table uses the same column name, so a query joining the two tables needs
     * table-qualified names.
     */
    public static String countryCode = "countryCode";
    public static String mobile = "mobile";
    public static String password = "password";
    public static String gender = "gender";
    /**
     * Some spellings differ from the field names: facebookId maps to facebookID, googleId to
     * googleID and dateOfBirth to DOB.
     */
    public static String facebookId = "facebookID";
    public static String googleId = "googleID";
    public static String playerSkill = "playerSkill";
    public static String bowlingTypeForeignKey = "fk_bowlingTypeID";
    public static String battingHand = "battingHand";
    public static String photo = "photo";
    public static String dateOfBirth = "DOB";
    public static String createdDate = "createdDate";
    public static String modifiedDate = "modifiedDate";
    public static String cityForeignKey = "fk_cityID";
    public static String playingRoleForeignKey = "fk_playingRoleID";
    public static String isActive = "isActive";
    public static String isVerified = "isVerified";
    public static String pathForeignKey = "fk_pathID";
    public static String photoType = "photoType";
    public static String isPro = "isPro";
    public static String isValidDevice = "isValidDevice";
    public static String sellerId = "sellerID";
}
