package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.io.IOException;

import org.json.JSONException;

/**
 * The app's local store: opens norvirex.db through NorviRexDatabaseHelper and runs the queries,
 * inserts and updates of the scoring, match setup, sync and metadata code.
 */
public class AppDatabase {

    public NorviRexDatabaseHelper dbHelper;
    public SQLiteDatabase db;

    public AppDatabase(Context context) throws IOException, JSONException {
        dbHelper = new NorviRexDatabaseHelper(context);
    }

    /** Opens the database, creating or upgrading it on first use. */
    public void initialize() {
        db = dbHelper.getWritableDatabase();
    }

    public SQLiteDatabase getDb() {
        if (db == null) {
            initialize();
        }
        return db;
    }

    /** Inserts every row in one transaction, replacing rows that clash on a key. */
    public void bulkInsert(String table, ContentValues[] values) {
        SQLiteDatabase database = getDb();
        database.beginTransaction();
        try {
            for (ContentValues value : values) {
                if (value != null) {
                    database.insertWithOnConflict(table, null, value, SQLiteDatabase.CONFLICT_REPLACE);
                }
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
