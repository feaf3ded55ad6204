/*
 * Names the table recording each fall of wicket: the runs, wickets and over at that moment, plus
 * the dismissed player and dismissal kind, per match, team and inning.
 */
package app.db;

import android.provider.BaseColumns;

public class FallOfWicketTable implements BaseColumns {
    public static String fallOfWicketTable = "tbl_FallOfWicket";

    public static String fallOfWicketPrimaryKey = "pk_fallWicketID";
    public static String matchForeignKey = "fk_matchID";
    public static String teamForeignKey = "fk_teamID";
    public static String inning = "inning";
    public static String run = "run";
    public static String wicket = "wicket";
    public static String over = "over";
    public static String dismissPlayerForeignKey = "fk_dismissPlayerID";
    public static String dismissTypeForeignKey = "fk_dismissTypeID";
    public static String createdDate = "createdDate";
    public static String modifiedDate = "modifiedDate";
}
