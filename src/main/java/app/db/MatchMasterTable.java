package app.db;

import android.provider.BaseColumns;

/**
 * Provides the match master table name and its columns name
 */
public class MatchMasterTable implements BaseColumns {
    /**
     * The table name
     */
    public static String tableName = "tbl_MatchMaster";
    /**
     * The column name to hold value of the pk match id
     */
    public static String pkMatchId = "pk_matchID";
    /**
     * The column name to hold value of the type
     */
    public static String type = "type";
    /**
     * The column name to hold value of the match datetime
     */
    public static String matchDateTime = "matchDateTime";
    /**
     * The column name to hold value of the match end datetime
     */
    public static String matchEndDateTime = "matchEndDateTime";
    /**
     * The column name to hold value of the fk ground id
     */
    public static String fkGroundId = "fk_groundID";
    /**
     * The column name to hold value of the fk created by
     */
    public static String fkCreatedBy = "fk_createdBy";
    /**
     * The column name to hold value of the fk tournament id
     */
    public static String fkTournamentId = "fk_tournamentID";
    /**
     * The column name to hold value of the fk tournament group id
     */
    public static String fkTournamentGroupId = "fk_tournamentGroupID";
    /**
     * The column name to hold value of the fk tournament round id
     */
    public static String fkTournamentRoundId = "fk_tournamentRoundID";
    /**
     * The column name to hold value of the fk path id
     */
    public static String fkPathId = "fk_pathID";
    /**
     * The column name to hold value of the current inning
     */
    public static String currentInning = "currentInning";
    /**
     * The column name to hold value of the win by
     */
    public static String winBy = "winBy";
    /**
     * The column name to hold value of the ball type
     */
    public static String ballType = "ballType";
    /**
     * The column name to hold value of the match result
     */
    public static String matchResult = "matchResult";
    /**
     * The column name to hold value of the match overs
     */
    public static String overs = "overs";
    /**
     * The column name to hold value of the over reduce
     */
    public static String overReduce = "overReduce";
    /**
     * The column name to hold value of the DL applied or not
     */
    public static String isDl = "isDL";
    /**
     * The column name to hold value of the fk team A id
     */
    public static String fkTeamAId = "fk_A_teamID";
    /**
     * The column name to hold value of the team A name
     */
    public static String teamAName = "teamA_Name";
    /**
     * The column name to hold value of the fk team B id
     */
    public static String fkTeamBId = "fk_B_teamID";
    /**
     * The column name to hold value of the team B name
     */
    public static String teamBName = "teamB_Name";
    /**
     * The column name to hold value of the fk toss won team id
     */
    public static String fkTossWonTeamId = "fk_tossWonTeamID";
    /**
     * The column name to hold value of the fk bat first team id
     */
    public static String fkBatFirstTeamId = "fk_batFirstTeamID";
    /**
     * The column name to hold value of the fk field first team id
     */
    public static String fkFieldFirstTeamId = "fk_fieldFirstTeamID";
    /**
     * The column name to hold value of the fk won team id
     */
    public static String fkWonTeamId = "fk_wonTeamID";
    /**
     * The column name to hold value of the fk POM player id
     */
    public static String fkPomPlayerId = "fk_POM_PlayerID";
    /**
     * The column name to hold value of the fk best bowler player id
     */
    public static String fkBestBowlerPlayerId = "fk_BBo_PlayerID";
    /**
     * The column name to hold value of the fk best batsman player id
     */
    public static String fkBestBatsmanPlayerId = "fk_BBa_PlayerID";
    /**
     * The column name to hold value of the fk best fielder player id
     */
    public static String fkBestFielderPlayerId = "fk_BF_PlayerID";
    /**
     * The column name to hold value of the match type
     */
    public static String matchType = "matchType";
    /**
     * The column name to hold value of the inning
     */
    public static String inning = "inning";
    /**
     * The column name to hold value of the created date
     */
    public static String createdDate = "createdDate";
    /**
     * The column name to hold value of the modified date
     */
    public static String modifiedDate = "modifiedDate";
}
