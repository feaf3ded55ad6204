package app.db;

import android.provider.BaseColumns;

/**
 * Provides the MatchNoteType table names and its columns names
 */
public class MatchNoteTypeTable implements BaseColumns {

    /**
     * the MatchNoteType table name
     */
    public static String tableName = "tbl_MatchNoteType";
    /**
     * the pk MatchNoteType
     */
    public static String pkMatchNoteTypeId = "pk_matchNoteTypeID";
    /**
     * the MatchNoteType code
     */
    public static String typeCode = "typeCode";
    /**
     * the MatchNoteType type
     */
    public static String type = "type";
    /**
     * the MatchNoteType display content template
     */
    public static String displayTemplate = "displayTemplate";
    /**
     * the MatchNoteType created date
     */
    public static String createdDate = "createdDate";
    /**
     * the MatchNoteType modified date
     */
    public static String modifiedDate = "modifiedDate";
    /**
     * the MatchNoteType is active or not
     */
    public static String isActive = "isActive";
}
