/*
 * Names the city lookup table, where each city row points at a country and a state and carries an
 * active flag.
 */
package app.db;

import android.provider.BaseColumns;

public class CityTable implements BaseColumns {
    public static String cityTable = "tbl_CityMaster";

    public static String cityPrimaryKey = "pk_cityID";
    public static String countryForeignKey = "fk_countryID";
    public static String stateForeignKey = "fk_stateID";
    public static String cityName = "cityName";
    public static String isActive = "isActive";
}
