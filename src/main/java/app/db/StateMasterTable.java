/*
 * Holds the state table name and its columns, including one that refers to a country id.
 */
package app.db;

import android.provider.BaseColumns;

public class StateMasterTable implements BaseColumns {
    public static String tableName = "tbl_StateMaster";
    public static String pkStateId = "pk_stateID";
    public static String fkCountryId = "fk_countryID";
    public static String stateName = "stateName";
    public static String isActive = "isActive";
}
