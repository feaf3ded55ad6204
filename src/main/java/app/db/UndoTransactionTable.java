package app.db;

import android.provider.BaseColumns;

/**
 *  Provides the tbl_UndoTransaction table and its column name
 *
 */
public class UndoTransactionTable implements BaseColumns {

    /**
     * the tbl_UndoTransaction table name
     */
    public static String tableName = "tbl_UndoTransaction";
    /**
     * the pk_TransactionID column name
     */
    public static String pkTransactionId = "pk_TransactionID";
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
     * the ball column name
     */
    public static String ball = "ball";
    /**
     * the table_old_row column name
     */
    public static String tableOldRow = "table_old_row";

}
