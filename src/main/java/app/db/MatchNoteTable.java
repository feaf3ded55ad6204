package app.db;

import android.provider.BaseColumns;

/**
 * Provides the match note table name and its columns name
 */
public class MatchNoteTable implements BaseColumns {

    /**
     * the match note table name
     */
    public static String tableName = "tbl_MatchNote";
    /**
     * the pk match note id...
     */
    public static String pkMatchNoteId = "pk_matchNoteID";
    /**
     * the fk match id
     */
    public static String fkMatchId = "fk_matchID";
    /**
     * the fk team id
     */
    public static String fkTeamId = "fk_teamID";
    /**
     * the fk player id
     */
    public static String fkPlayerId = "fk_playerID";
    /**
     * the inning
     */
    public static String inning = "inning";
    /**
     * the day
     */
    public static String day = "day";
    /**
     * the run
     */
    public static String run = "run";
    /**
     * the fk match note type id
     */
    public static String fkMatchNoteTypeId = "fk_matchNoteTypeID";
    /**
     * data to fill in display content
     */
    public static String data = "data";
    /**
     * flag for is close of play...
     */
    public static String isCloseOfPlay = "isCloseOfPlay";
    /**
     * the fk created by value
     */
    public static String fkCreatedBy = "fk_createdBy";
    /**
     * the created date value
     */
    public static String createdDate = "createdDate";
    /**
     * the modified date value
     */
    public static String modifiedDate = "modifiedDate";
}
