/*
 * Names the lookup table of bowling types, each with a code, a label and an active flag, which
 * user rows refer to by key.
 */
package app.db;

import android.provider.BaseColumns;

public class BowlingTypeTable implements BaseColumns {
    public static String bowlingTypeTable = "tbl_BowlingType";

    public static String bowlingTypePrimaryKey = "pk_bowlingTypeID";
    public static String typeCode = "typeCode";
    public static String type = "type";
    public static String isActive = "isActive";
}
