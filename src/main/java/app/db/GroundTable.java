/*
 * Names the ground table, which gives each ground a name, a city, a latitude and longitude
 * position and an active flag.
 */
package app.db;

import android.provider.BaseColumns;

public class GroundTable implements BaseColumns {
    public static String groundTable = "tbl_GroundMaster";

    public static String groundPrimaryKey = "pk_groundID";
    public static String cityForeignKey = "fk_cityID";
    public static String groundName = "groundName";
    public static String latitude = "latitude";
    public static String longitude = "longitude";
    public static String isActive = "isActive";
}
