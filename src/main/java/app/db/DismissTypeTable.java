/*
 * Names the lookup table of dismissal kinds; besides a code and a label, each row holds a display
 * template and an active flag.
 */
package app.db;

import android.provider.BaseColumns;

public class DismissTypeTable implements BaseColumns {
    public static String dismissTypeTable = "tbl_DismissType";

    public static String dismissTypePrimaryKey = "pk_dismissTypeID";
    public static String type = "type";
    public static String typeCode = "typeCode";
    public static String displayTemplate = "displayTemplate";
    public static String isActive = "isActive";
}
