package app.db;

import android.provider.BaseColumns;

/**
 * Provides the match over summary table name and the related columns name
 */
public class MatchOverSummaryTable implements BaseColumns {

    /**
     * the tbl_MatchOverSummary table name
     */
    public static String tableName = "tbl_MatchOverSummary";
    /**
     * the pk Match Over Summary Table
     */
    public static String pkMatchOverSummaryId = "pk_matchOverSummaryID";
    /**
     * the fk matchid value
     */
    public static String fkMatchId = "fk_matchID";
    /**
     * the fk teamid value
     */
    public static String fkTeamId = "fk_teamID";
    /**
     * the inning value
     */
    public static String inning = "inning";
    /**
     * the over value
     */
    public static String over = "over";
    /**
     * the run value
     */
    public static String run = "run";
    /**
     * the wicket value
     */
    public static String wicket = "wicket";
    /**
     * the score value
     */
    public static String score = "score";
    /**
     * the run rate value
     */
    public static String runRate = "runRate";
    /**
     * the fk_A_batsmanID value
     */
    public static String fkABatsmanId = "fk_A_batsmanID";
    /**
     * the fk_B_batsmanID value
     */
    public static String fkBBatsmanId = "fk_B_batsmanID";
    /**
     * the batsmanA_Data value
     */
    public static String batsmanAData = "batsmanA_Data";
    /**
     * the batsmanB_Data value
     */
    public static String batsmanBData = "batsmanB_Data";
    /**
     * the fk_A_bowlerID value
     */
    public static String fkABowlerId = "fk_A_bowlerID";
    /**
     * the fk_B_bowlerID value
     */
    public static String fkBBowlerId = "fk_B_bowlerID";
    /**
     * the bowlerA_Data value
     */
    public static String bowlerAData = "bowlerA_Data";
    /**
     * the bowlerB_Data value
     */
    public static String bowlerBData = "bowlerB_Data";
    /**
     * the createdDate value
     */
    public static String createdDate = "createdDate";
    /**
     * the modifiedDate value
     */
    public static String modifiedDate = "modifiedDate";

}
