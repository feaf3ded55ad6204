package app.db;

import android.provider.BaseColumns;

/**
 * Provides the field names of the tbl_MatchPlayerBowl table
 */
public class MatchPlayerBowlTable implements BaseColumns {

    /**
     * the tbl_MatchPlayerBowl table name
     */
    public static String tableName = "tbl_MatchPlayerBowl";
    /**
     * the pk_playerBowlID column name
     */
    public static String pkPlayerBowlId = "pk_playerBowlID";
    /**
     * the fk_teamID column name
     */
    public static String fkTeamId = "fk_teamID";
    /**
     * the fk_matchID column name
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
     * the overs column name
     */
    public static String overs = "overs";
    /**
     * the maidens column name
     */
    public static String maidens = "maidens";
    /**
     * the rn0s column name
     */
    public static String runs0 = "rn0s";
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
     * the 4s column name
     */
    public static String fours = "4s";
    /**
     * the 6s column name
     */
    public static String sixes = "6s";
    /**
     * the wides column name
     */
    public static String wides = "wides";
    /**
     * the noBall column name
     */
    public static String noBall = "noBall";
    /**
     * the runs column name
     */
    public static String runs = "runs";
    /**
     * the wickets column name
     */
    public static String wickets = "wickets";
    /**
     * the economyRate column name
     */
    public static String economyRate = "economyRate";
    /**
     * the createdDate column name
     */
    public static String createdDate = "createdDate";
    /**
     * the modifiedDate column name
     */
    public static String modifiedDate = "modifiedDate";
}
