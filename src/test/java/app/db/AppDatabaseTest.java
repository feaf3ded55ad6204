package app.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDatabaseTest {

    private AppDatabase database;

    @Before
    public void setUp() throws Exception {
        database = new AppDatabase(RuntimeEnvironment.getApplication());
        database.initialize();
    }

    @Test
    public void initializeCreatesEveryTableAndLoadsScoringRules() {
        Cursor tables = database.db.rawQuery("SELECT count(*) FROM sqlite_master WHERE type = 'table' AND name != 'android_metadata'", null);
        tables.moveToFirst();
        assertEquals(28, tables.getInt(0));
        tables.close();
        Cursor rules = database.db.rawQuery("SELECT count(*) FROM " + ScoringRulesTable.tableName, null);
        rules.moveToFirst();
        assertTrue(rules.getInt(0) > 0);
        rules.close();
    }
}
