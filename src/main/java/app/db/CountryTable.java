/*
 * Names the country lookup table, which also stores the minimum and maximum mobile number length
 * for each country, plus audit dates and an active flag.
 */
package app.db;

import android.provider.BaseColumns;

public class CountryTable implements BaseColumns {
    public static String countryTable = "tbl_CountryMaster";

    public static String countryPrimaryKey = "pk_countryID";
    public static String countryCode = "countryCode";
    public static String countryName = "countryName";
    public static String mobileMaxLength = "mobileMaxLength";
    public static String mobileMinLength = "mobileMinLength";
    public static String createdDate = "createdDate";
    public static String modifiedDate = "modifiedDate";
    public static String isActive = "isActive";
}
