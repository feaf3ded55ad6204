/*
 * Holds the table and column names for per-ball match statistics, one row per delivery with its
 * players, runs, extras, dismissal and shot-direction data. The strings must match the columns
 * built from the JSON table definition, since no code here creates the table.
 */
package app.db;

import android.provider.BaseColumns;

public class BallByBallTable implements BaseColumns {
    public static String ballByBallTable = "tbl_BallByBallStatistics";

    /**
     * Several column strings differ from their field names: this key is pk_matchStatID, and the
     * striker is fk_SB_playerID. Search by the string value when tracing SQL.
     */
    public static String ballByBallPrimaryKey = "pk_matchStatID";
    public static String teamForeignKey = "fk_teamID";
    public static String matchForeignKey = "fk_matchID";
    public static String inning = "inning";
    public static String ball = "ball";
    public static String bowlerForeignKey = "fk_bowler_playerID";
    public static String strikerForeignKey = "fk_SB_playerID";
    public static String nonStrikerForeignKey = "fk_NSB_playerID";
    public static String run = "run";
    public static String createdByForeignKey = "fk_createdBy";
    public static String extraTypeForeignKey = "fk_extraTypeID";
    public static String dismissTypeForeignKey = "fk_dismissTypeID";
    public static String dismissPlayerForeignKey = "fk_dismissPlayerID";
    public static String extraTypeRun = "extraTypeRun";
    public static String extraRun = "extraRun";
    public static String isOut = "isOut";
    public static String currentOver = "currentOver";
    public static String isBoundary = "isBoundary";
    public static String isCountBall = "isCountBall";
    public static String ballType = "ballType";
    public static String wagonPart = "wagonPart";
    public static String wagonDegrees = "wagonDegrees";
    public static String wagonPercentage = "wagonPercentage";
    public static String fieldingCoachForeignKey = "fk_DC_playerID";
    public static String modifiedDate = "modifiedDate";
    public static String createdDate = "createdDate";
}
