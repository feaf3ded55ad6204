/*
 * Names the key-value preference table and its two columns, into which the database helper writes
 * the sync time.
 */
package app.db;

import android.provider.BaseColumns;

public class AppPreferenceTable implements BaseColumns {
    public static String appPreferenceTable = "tbl_AppPreference";

    public static String preferenceKey = "key";
    public static String preferenceValue = "value";
}
