package app.db;

import android.provider.BaseColumns;

/**
 * Provides the partnership table names and it's columns name
 */
public class PartnershipTable implements BaseColumns {
    /**
     * The tbl_Partnership table name
     */
    public static String tableName = "tbl_Partnership";
    /**
     * The pk_partnershipID column name...
     */
    public static String pkPartnershipId = "pk_partnershipID";
    /**
     * the fk match id...
     */
    public static String fkMatchId = "fk_matchID";
    /**
     * the fk_teamID column value
     */
    public static String fkTeamId = "fk_teamID";
    /**
     * the inning value
     */
    public static String inning = "inning";
    /**
     * the forWicket value
     */
    public static String forWicket = "forWicket";
    /**
     * the runs value
     */
    public static String runs = "runs";
    /**
     * the overs value
     */
    public static String overs = "overs";
    /**
     * the run rate value
     */
    public static String runRate = "runRate";
    /**
     * the fk_A_playerID value
     */
    public static String fkAPlayerId = "fk_A_playerID";
    /**
     * the fk_B_playerID value
     */
    public static String fkBPlayerId = "fk_B_playerID";
    /**
     * the playerA_Runs value
     */
    public static String playerARuns = "playerA_Runs";
    /**
     * the playerB_Runs value
     */
    public static String playerBRuns = "playerB_Runs";
    /**
     * the playerA_Balls value
     */
    public static String playerABalls = "playerA_Balls";
    /**
     * the playerB_Balls value
     */
    public static String playerBBalls = "playerB_Balls";
    /**
     * the duration value
     */
    public static String duration = "duration";
    /**
     * the startDateTime value
     */
    public static String startDateTime = "startDateTime";
    /**
     * the endDateTime value
     */
    public static String endDateTime = "endDateTime";
    /**
     * the toOver value
     */
    public static String toOver = "toOver";
    /**
     * the fromOver value
     */
    public static String fromOver = "fromOver";
    /**
     * the fromRun value
     */
    public static String fromRun = "fromRun";
    /**
     * the toRun value
     */
    public static String toRun = "toRun";
    /**
     * the createdDate value
     */
    public static String createdDate = "createdDate";
    /**
     * the modifiedDate value
     */
    public static String modifiedDate = "modifiedDate";
}
