/*
 * Names the lookup table of extra kinds, each with a code, a label and an active flag, referred to
 * from ball-by-ball rows.
 */
package app.db;

import android.provider.BaseColumns;

public class ExtraTypeTable implements BaseColumns {
    public static String extraTypeTable = "tbl_ExtraType";

    public static String extraTypePrimaryKey = "pk_extraTypeID";
    public static String typeCode = "typeCode";
    public static String type = "type";
    public static String isActive = "isActive";
}
