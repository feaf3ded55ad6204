package app.db;

import android.provider.BaseColumns;

/**
 *  Provides the tbl_MatchPlayingSquad table name and its column names.
 */
public class MatchPlayingSquadTable implements BaseColumns {

    /**
     * the tbl_MatchPlayingSquad table name
     */
    public static String tableName = "tbl_MatchPlayingSquad";
    /**
     * the pk_squadID column name
     */
    public static String pkSquadId = "pk_squadID";
    /**
     * the fk_matchID column name
     */
    public static String fkMatchId = "fk_matchID";
    /**
     * the fk_teamID column name
     */
    public static String fkTeamId = "fk_teamID";
    /**
     * the fk_playerID column name
     */
    public static String fkPlayerId = "fk_playerID";
    /**
     * the playerName column name
     */
    public static String playerName = "playerName";
    /**
     * the isCaptain column name
     */
    public static String isCaptain = "isCaptain";
    /**
     * the isWicketKeeper column name
     */
    public static String isWicketKeeper = "isWicketKeeper";
    /**
     * the isSubstitute column name
     */
    public static String isSubstitute = "isSubstitute";
    /**
     * the isActiveWicketKeeper column name
     */
    public static String isActiveWicketKeeper = "isActiveWicketKeeper";
    /**
     * the totalByeRun column name
     */
    public static String totalByeRun = "totalByeRun";
}
