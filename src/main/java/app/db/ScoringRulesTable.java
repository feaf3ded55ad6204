/*
 * Holds the scoring rules table name and its column names as public static strings, so database
 * code can refer to them by field instead of repeating the literal text.
 */
package app.db;

import android.provider.BaseColumns;

public class ScoringRulesTable implements BaseColumns {

    /**
     * Unlike the other tables, this name has no tbl_ prefix and its columns are snake_case.
     */
    public static String tableName = "scoring_rules";

    public static String runType="run_type";
    public static String extraType="extra_type";
    public static String outType="out_type";
    public static String countRunBatsman="count_run_batsman";
    public static String countBallBatsman="count_ball_batsman";
    public static String countRunBowler="count_run_bowler";
    public static String countBallBowler="count_ball_bowler";
    public static String updateScoreTeam="update_score_team";
    public static String updateOver="update_over";
    public static String changeStrike="change_strike";
    public static String formula="formula";

}
