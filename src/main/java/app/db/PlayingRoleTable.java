package app.db;

import android.provider.BaseColumns;

/**
 * Provide the table name and its columns name of the PlayingRole table.
 */
public class PlayingRoleTable implements BaseColumns {

    /**
     * The table name
     */
    public static String tableName = "tbl_PlayingRole";
    /**
     * The column name to hold the pk playing role id value
     */
    public static String pkPlayingRoleId = "pk_playingRoleID";
    /**
     * The column name to hold the role value
     */
    public static String role = "role";
    /**
     * The column name to hold the flag is active value
     */
    public static String isActive = "isActive";
}
