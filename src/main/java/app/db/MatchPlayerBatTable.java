package app.db;

import android.provider.BaseColumns;

/**
 * Provides the field names of the tbl_MatchPlayerBat table
 */
public class MatchPlayerBatTable implements BaseColumns {

    /**
     * the tbl_MatchPlayerBat table name
     */
    public static String tableName = "tbl_MatchPlayerBat";
    /**
     * the pk_playerBatID column name
     */
    public static String pkPlayerBatId = "pk_playerBatID";
    /**
     * the fk_teamID column name
     */
    public static String fkTeamId = "fk_teamID";
    /**
     * the fk_matchid column name
     */
    public static String fkMatchId = "fk_matchID";
    /**
     * the fk_playerID column name
     */
    public static String fkPlayerId = "fk_playerID";
    /**
     * the inning column name
     */
    public static String inning = "inning";
    /**
     * the runScored column name
     */
    public static String runScored = "runScored";
    /**
     * the ballFaced column name
     */
    public static String ballFaced = "ballFaced";
    /**
     * the minutesBatted column name
     */
    public static String minutesBatted = "minutesBatted";
    /**
     * the rn0s column name
     */
    public static String runs0 = "rn0s";
    /**
     * the rn1s column name
     */
    public static String runs1 = "rn1s";
    /**
     * the rn2s column name
     */
    public static String runs2 = "rn2s";
    /**
     * the rn3s column name
     */
    public static String runs3 = "rn3s";
    /**
     * the rn4s column name
     */
    public static String runs4 = "rn4s";
    /**
     * the rn6s column name
     */
    public static String runs6 = "rn6s";
    /**
     * the 0s column name
     */
    public static String zeroScores = "0s";
    /**
     * the 1s column name
     */
    public static String singleScores = "1s";
    /**
     * the 2s column name
     */
    public static String doubleScores = "2s";
    /**
     * the 3s column name
     */
    public static String tripleScores = "3s";
    /**
     * the 4s column name
     */
    public static String fours = "4s";
    /**
     * the 6s column name
     */
    public static String sixes = "6s";
    /**
     * the sr column name
     */
    public static String strikeRate = "SR";
    /**
     * the status column name
     */
    public static String status = "status";
    /**
     * the outOther column name
     */
    public static String outOther = "outOther";
    /**
     * the fk_dismissTypeID column name
     */
    public static String fkDismissTypeId = "fk_dismissTypeID";
    /**
     * the fk_bowlerID column name
     */
    public static String fkBowlerId = "fk_bowlerID";
    /**
     * the fk_DAP1_playerID column name
     */
    public static String fkDap1PlayerId = "fk_DAP1_playerID";
    /**
     * the fk_DAP2_playerID column name
     */
    public static String fkDap2PlayerId = "fk_DAP2_playerID";
    /**
     * the position column name
     */
    public static String position = "position";
    /**
     * the createdDate column name
     */
    public static String createdDate = "createdDate";
    /**
     * the modifiedDate column name
     */
    public static String modifiedDate = "modifiedDate";
}
