/*
 * Names the audit log table, where each row records an event text and its time, tagged with the
 * match, team, inning, over and ball it happened at.
 */
package app.db;

import android.provider.BaseColumns;

public class MatchAuditLogTable implements BaseColumns {
    public static String matchAuditLogTable = "tbl_MatchAuditLog";

    public static String matchAuditLogPrimaryKey = "pk_matchAuditLogID";
    public static String matchForeignKey = "fk_matchID";
    public static String teamForeignKey = "fk_teamID";
    public static String inning = "inning";
    public static String over = "over";
    public static String ball = "ball";
    public static String event = "event";
    public static String eventDateTime = "eventDateTime";
}
