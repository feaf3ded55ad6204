/*
 * Creates and rebuilds the app's SQLite schema from a JSON definition resource, and seeds scoring
 * rules from a second JSON resource. onCreate runs each create statement, stores the database in
 * the db field and then calls loadScoringRules, which relies on that field. onUpgrade, which
 * downgrades also reach, writes a zero sync time before dropping and recreating. The preference
 * rows, including that reset value, survive the rebuild. I/O and JSON failures surface as
 * RuntimeException.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvirex.norvirex.model.ScoringRules;
import com.norvirex.fcl.R;

import app.json.JsonResourceReader;
import com.orhanobut.logger.Logger;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens norvirex.db at version 32. Creation builds every table from a JSON definition resource;
 * an upgrade or a downgrade drops all tables but the preferences and rebuilds them.
 */
public class NorviRexDatabaseHelper extends SQLiteOpenHelper {

    public static final String TAG = "C";
    /**
     * Set only by onCreate. loadScoringRules writes through it, so it must not be called before
     * onCreate has run on this instance.
     */
    public SQLiteDatabase db;
    public Context context;
    /**
     * Reads the table_definition resource; it supplies the create statements for onCreate and the
     * drop statements for onUpgrade.
     */
    public JsonResourceReader schemaReader;

    /**
     * SQLiteOpenHelper runs onCreate, onUpgrade or onDowngrade only when the database is first
     * opened, not in this constructor.
     */
    public NorviRexDatabaseHelper(Context context) throws IOException, JSONException {
        super(context, "norvirex.db", null, 32);
        this.context = context;
        // With a null context schemaReader stays null, and onCreate then fails with an exception.
        if (context != null) {
            schemaReader = new JsonResourceReader(context.getResources(), R.raw.table_definition);
        }
    }

    /**
     * Reads every entry of the scoring_rules resource into a ScoringRules object, converts each to
     * ContentValues and inserts them all in one transaction. All values are built before the
     * transaction starts, so a missing or mistyped JSON field throws before anything is written.
     */
    public void loadScoringRules() {
        try {
            JsonResourceReader schemaScoringRulesData = new JsonResourceReader(context.getResources(), R.raw.scoring_rules);
            JSONArray jsonArrayScoring = schemaScoringRulesData.getJsonArray();
            ContentValues[] valuesScoringRules = new ContentValues[jsonArrayScoring.length()];
            for (int i = 0; i < jsonArrayScoring.length(); i++) {

                ScoringRules sr = new ScoringRules();

                JSONObject obj = jsonArrayScoring.getJSONObject(i);


                sr.setOutType(obj.getString("outType"));
                sr.setRunType(obj.getString("runType"));
                sr.setExtraType(obj.getString("extraType"));


                // Flags are read as ints, and some JSON keys differ from their setters:
                // updateTotScore feeds setUpdateToScore, and changeStrike feeds setStrikeChange.
                sr.setUpdateBatsmanScore(obj.getInt("updateBatsmanScore"));
                sr.setCountBallForBatsman(obj.getInt("countBallForBatsman"));
                sr.setCountBallForBowler(obj.getInt("countBallForBowler"));
                sr.setCountBowlerRun(obj.getInt("countBowlerRun"));
                sr.setUpdateToScore(obj.getInt("updateTotScore"));
                sr.setUpdateOver(obj.getInt("updateOver"));
                sr.setStrikeChange(obj.getInt("changeStrike"));
                sr.setFormula(obj.getString("formula"));


                valuesScoringRules[i] = sr.getContentValues();
            }
            try {
                db.beginTransaction();
                for (ContentValues values : valuesScoringRules) {
                    // CONFLICT_REPLACE replaces a row that clashes on a unique or primary key
                    // constraint instead of failing.
                    db.insertWithOnConflict(ScoringRulesTable.tableName, "", values, SQLiteDatabase.CONFLICT_REPLACE);
                }

                db.setTransactionSuccessful();
            } catch (SQLiteException e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        db = database;
        Logger.d(TAG + " creating database...");
        try {
            String[] crateTableQueries = schemaReader.getCreateTableQueries();

            for (String query : crateTableQueries) {
                Logger.d(TAG + " executing query:\n" + query);
                database.execSQL(query);
            }

            Logger.d(TAG + " database created...");
            loadScoringRules();
        } catch (IOException | JSONException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgrade(db, oldVersion, newVersion);
    }

    // Resets the sync time, drops every table except the app preferences and recreates the schema
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger.d("onUpgrade oldVersion " + oldVersion + " newVersion " + newVersion);
        Logger.d(TAG + " upgrading database");
        try {
            // This runs before the drops, and the preference table is kept, so the rebuilt
            // database starts with sync_date_time at 0.
            saveSyncDateTime(db, "sync_date_time", 0l);
            String[] dropTableQueries = schemaReader.getDropTableQueries();
            Logger.d("dropTableQueries size " + dropTableQueries.length);
            Logger.d("dropTableQueries " + dropTableQueries);

            for (String query : dropTableQueries) {
                Logger.d(TAG + " dropping table:\n" + query);

                // The check is a substring match on the statement text, so any drop statement
                // mentioning tbl_AppPreference is skipped.
                if (!query.contains("tbl_AppPreference")) {
                    db.execSQL(query);
                }
            }
            Logger.d(TAG + " tables are dropped...");
        } catch (JSONException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        // Runs only after every drop has succeeded.
        onCreate(db);
    }

    /**
     * Stores any key with a Long value as one preference row, using CONFLICT_REPLACE in its own
     * transaction, and returns a list holding the new row id. insertWithOnConflict reports -1 on
     * failure, and the list stays empty if a SQLiteException escapes.
     */
    public ArrayList<Integer> saveSyncDateTime(SQLiteDatabase db, String key, Long value) {
        ContentValues cv = new ContentValues();
        cv.put(AppPreferenceTable.preferenceKey, key);
        cv.put(AppPreferenceTable.preferenceValue, value);
        ArrayList<Integer> newRows = new ArrayList<Integer>();
        try {
            db.beginTransaction();
            long newRowId = db.insertWithOnConflict(AppPreferenceTable.appPreferenceTable,
                    "",
                    cv,
                    SQLiteDatabase.CONFLICT_REPLACE);
            Logger.d("SERVER DATE TIME ID " + newRowId);
            newRows.add((int) newRowId);

            db.setTransactionSuccessful();
        } catch (SQLiteException e) {
            e.printStackTrace();

        } finally {
            db.endTransaction();


        }

        return newRows;
    }

}
