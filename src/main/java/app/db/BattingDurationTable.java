/*
 * Names the table that records, per player, match, team and inning, when a batting spell started
 * and ended. The strings must match the JSON-built schema.
 */
package app.db;

import android.provider.BaseColumns;

public class BattingDurationTable implements BaseColumns {
    public static String battingDurationTable = "tbl_BattingDurations";

    public static String battingDurationPrimaryKey = "pk_batDurID";
    public static String teamForeignKey = "fk_teamID";
    public static String matchForeignKey = "fk_matchID";
    public static String playerForeignKey = "fk_playerID";
    public static String inning = "inning";
    public static String startDateTime = "startDateTime";
    public static String endDateTime = "endDateTime";
}
