package app.db;

import android.provider.BaseColumns;

/**
 * Provides the field names of tbl_MatchScore table
 */
public class MatchScoreTable implements BaseColumns {

    /**
     * the tbl_MatchScore table name
     */
    public static String tableName = "tbl_MatchScore";
    /**
     * the pk_matchScoreID column name
     */
    public static String pkMatchScoreId = "pk_matchScoreID";
    /**
     * the fk_matchID column name
     */
    public static String fkMatchId = "fk_matchID";
    /**
     * the fk_teamID column name
     */
    public static String fkTeamId = "fk_teamID";
    /**
     * the inning column name
     */
    public static String inning = "inning";
    /**
     * the isDeclare column name
     */
    public static String isDeclare = "isDeclare";
    /**
     * the isForfeited column name
     */
    public static String isForfeited = "isForfeited";
    /**
     * the isFollowOn column name
     */
    public static String isFollowOn = "isFollowOn";
    /**
     * the inningStartTime column name
     */
    public static String inningStartTime = "inningStartTime";
    /**
     * the inningEndTime column name
     */
    public static String inningEndTime = "inningEndTime";
    /**
     * the totalRun column name
     */
    public static String totalRun = "totalRun";
    /**
     * the totalWicket column name
     */
    public static String totalWicket = "totalWicket";
    /**
     * the totalExtra column name
     */
    public static String totalExtra = "totalExtra";
    /**
     * the oversPlayed column name
     */
    public static String oversPlayed = "oversPlayed";
    /**
     * the revisedTarget column name
     */
    public static String revisedTarget = "revisedTarget";
    /**
     * the revisedOvers column name
     */
    public static String revisedOvers = "revisedOvers";
    /**
     * the penaltyRun column name
     */
    public static String penaltyRun = "penaltyRun";
    /**
     * the leadBy column name
     */
    public static String leadBy = "leadBy";
    /**
     * the trailBy column name
     */
    public static String trailBy = "trailBy";
    /**
     * the createdDate column name
     */
    public static String createdDate = "createdDate";
    /**
     * the modifiedDate column name
     */
    public static String modifiedDate = "modifiedDate";

    /**
     * the isAllOut column name
     */
    public static String isAllOut = "isAllOut";
}
