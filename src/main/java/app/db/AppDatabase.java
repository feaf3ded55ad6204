/*
 * Wraps one SQLiteDatabase, opened on first use by getDb, behind the methods the scoring, match
 * setup, scorecard, video and sync code call. Every read goes through queryRows and rowToJson, so
 * each model is built from a JSONObject keyed by column name in which NULL columns are absent;
 * queryRow, queryInt and queryText narrow that to one row or value with an empty default. Writes
 * go through insert and bulkInsert, which replace rows clashing on a key, and update. Many public
 * methods only forward to another under a second name.
 */
package app.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BowlingType;
import com.norvirex.norvirex.model.OverBall;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.DismissType;
import com.norvirex.norvirex.model.EndOverSummary;
import com.norvirex.norvirex.model.FallOfWicket;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.model.InningBattingDetail;
import com.norvirex.norvirex.model.InningBowlingDetail;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchAuditLog;
import com.norvirex.norvirex.model.MatchNote;
import com.norvirex.norvirex.model.MatchOverSummary;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.PlayingRole;
import com.norvirex.norvirex.model.PlayingSquad;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.model.VideoAnalysisModelKt;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's local store: opens norvirex.db through NorviRexDatabaseHelper and runs the queries,
 * inserts and updates of the scoring, match setup, sync and metadata code. Rows are read as
 * JSONObjects keyed by column name, the form the models read and the sync sends.
 */
public class AppDatabase {

    /** The per-match tables that hold a match's scoring, each keyed by fk_matchID and inning. */
    private static final String[] SCORING_TABLES = {MatchScoreTable.tableName, MatchPlayerBatTable.tableName,
            MatchPlayerBowlTable.tableName, BallByBallTable.ballByBallTable, FallOfWicketTable.fallOfWicketTable,
            PartnershipTable.tableName, MatchNoteTable.tableName, MatchOverSummaryTable.tableName,
            BattingDurationTable.battingDurationTable, MatchAuditLogTable.matchAuditLogTable, UndoTransactionTable.tableName};

    /**
     * Owns creation and upgrade of the database file; kept so initialize and reloadData can ask it
     * for the writable database again.
     */
    public NorviRexDatabaseHelper dbHelper;
    /**
     * Null until initialize runs; code that reads this field directly instead of calling getDb can
     * see null before the first query.
     */
    public SQLiteDatabase db;

    /**
     * Only the helper is built here; no database is opened until initialize or the first getDb
     * call.
     */
    public AppDatabase(Context context) throws IOException, JSONException {
        dbHelper = new NorviRexDatabaseHelper(context);
    }

    /** Opens the database, creating or upgrading it on first use. */
    public void initialize() {
        db = dbHelper.getWritableDatabase();
    }

    public SQLiteDatabase getDb() {
        // Opens lazily, so every query helper below works without an explicit initialize call.
        if (db == null) {
            initialize();
        }
        return db;
    }

    // ---------------------------------------------------------------- rows and generic writes

    /** The cursor's current row keyed by column name; NULL columns are left out. */
    public static JSONObject rowToJson(Cursor cursor) {
        // Keys are column names or their AS aliases; a later column with the same name replaces an
        // earlier one, which squadPlayers uses to override user columns with squad ones.
        JSONObject row = new JSONObject();
        try {
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                // NULL and BLOB columns fall to the default and are left out, so a model reading
                // them with optInt or optString gets its fallback, such as 0.
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_INTEGER:
                        // Integers are put as long; callers read them back with optInt, which
                        // narrows them.
                        row.put(cursor.getColumnName(i), cursor.getLong(i));
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        row.put(cursor.getColumnName(i), cursor.getDouble(i));
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        row.put(cursor.getColumnName(i), cursor.getString(i));
                        break;
                    default:
                        break;
                }
            }
        } catch (JSONException e) {
            // JSONObject.put rejects a NaN or infinite double, and since the catch sits outside
            // the loop, such a value ends the row with only the columns read so far.
            e.printStackTrace();
        }
        return row;
    }

    /** Every row of the query. */
    public ArrayList<JSONObject> queryRows(String sql, String... args) {
        ArrayList<JSONObject> rows = new ArrayList<>();
        // Arguments bind as strings to the ? marks in order; the finally block closes the cursor
        // even when reading a row throws.
        Cursor cursor = getDb().rawQuery(sql, args);
        try {
            while (cursor.moveToNext()) {
                rows.add(rowToJson(cursor));
            }
        } finally {
            cursor.close();
        }
        return rows;
    }

    /** The first row of the query, or null. */
    public JSONObject queryRow(String sql, String... args) {
        // LIMIT 1 is appended to the caller's SQL, so that SQL must end where a LIMIT may follow;
        // an ORDER BY ... DESC in it, as in getPartnership, makes this the newest row.
        ArrayList<JSONObject> rows = queryRows(sql + " LIMIT 1", args);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The first column of the first row as an int, or 0. */
    public int queryInt(String sql, String... args) {
        Cursor cursor = getDb().rawQuery(sql, args);
        try {
            // No row gives 0, so a missing id and a stored 0 look the same to the caller.
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
        }
    }

    /** The first column of the first row as text, or "". */
    public String queryText(String sql, String... args) {
        Cursor cursor = getDb().rawQuery(sql, args);
        try {
            // A NULL value also gives "", which covers GROUP_CONCAT and MAX over no rows.
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /** The rows of the query as a JSONArray, as the sync sends them. */
    public JSONArray queryJson(String sql, String... args) {
        // One array element per row, in query order.
        return new JSONArray(queryRows(sql, args));
    }

    private static String s(int value) {
        return String.valueOf(value);
    }

    /** Inserts every row in one transaction, replacing rows that clash on a key. */
    public void bulkInsert(String table, ContentValues[] values) {
        // One transaction: an exception before setTransactionSuccessful rolls back every row of
        // the batch, and null entries are skipped. CONFLICT_REPLACE removes the clashing row and
        // inserts the new one whole, so columns absent from the new values take their defaults
        // instead of keeping the old ones.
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

    /**
     * This and the nine array methods below only forward to bulkInsert, so each of them,
     * updateTable and insertOrUpdate included, inserts and replaces whole rows rather than
     * updating columns.
     */
    public void insertAll(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    public void insertRows(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    public void insertBulk(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    public void insertRecords(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    public void insertValues(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    public void insertOrUpdate(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    public void saveContentValues(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    public void saveTable(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    public void updateTable(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    public void insert(String table, ContentValues[] values) {
        bulkInsert(table, values);
    }

    /** Inserts one row and returns its row id, or -1. */
    public long insert(String table, ContentValues values) {
        // Because of CONFLICT_REPLACE, inserting a row whose key is already stored replaces that
        // row instead of failing.
        return getDb().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        // Returns how many rows matched the where clause; a 0 lets callers such as saveBallOut
        // tell that nothing was there.
        return getDb().update(table, values, whereClause, whereArgs);
    }

    public int updateRecord(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return update(table, values, whereClause, whereArgs);
    }

    public int updateRecords(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return update(table, values, whereClause, whereArgs);
    }

    /** Empties the table. */
    public void deleteTable(String table) {
        // A null where clause removes every row; the table and its schema stay.
        getDb().delete(table, null, null);
    }

    public void deleteAll(String table) {
        deleteTable(table);
    }

    public void clearTable(String table) {
        deleteTable(table);
    }

    /** Deletes the match's rows from a per-match table. */
    public void deleteByMatchId(String table, int matchId) {
        // The column name is written literally, so any table passed must have an fk_matchID column
        // or SQLite throws.
        getDb().delete(table, "fk_matchID = ?", new String[]{s(matchId)});
    }

    public void deleteMatchRows(String table, int matchId) {
        deleteByMatchId(table, matchId);
    }

    /** Deletes the match's scoring: scores, batting, bowling, balls and the rest, but not the match or its squads. */
    public void deleteMatchData(int matchId) {
        // Each table is cleared by its own delete statement; the match master row and the playing
        // squads are not in SCORING_TABLES, so they survive.
        for (String table : SCORING_TABLES) {
            deleteByMatchId(table, matchId);
        }
    }

    /** The innings' rows the scorecard edit rebuilds from its balls; the balls, scores, batting and notes it reads stay. */
    private static final String[] REBUILT_TABLES = {FallOfWicketTable.fallOfWicketTable, PartnershipTable.tableName, MatchOverSummaryTable.tableName};

    /** Deletes one innings' fall of wickets, partnerships and over summaries before the scorecard edit rebuilds them. */
    public void deletePreviousInningsData(int matchId, int inning) {
        for (String table : REBUILT_TABLES) {
            // Deletes by match and inning together, leaving the other innings' rows in place.
            getDb().delete(table, "fk_matchID = ? AND inning = ?", new String[]{s(matchId), s(inning)});
        }
    }

    // ---------------------------------------------------------------- metadata

    /** Empties the master tables that the metadata sync fills. */
    public void clearMetadata() {
        // Only the nine master tables listed here are emptied; users, teams, matches and scoring
        // rules are not touched.
        String[] tables = {CountryTable.countryTable, StateMasterTable.tableName, CityTable.cityTable, GroundTable.groundTable,
                ExtraTypeTable.extraTypeTable, BowlingTypeTable.bowlingTypeTable, PlayingRoleTable.tableName,
                DismissTypeTable.dismissTypeTable, MatchNoteTypeTable.tableName};
        for (String table : tables) {
            deleteTable(table);
        }
    }

    /**
     * Builds a City from each row, in the query's order.
     */
    private ArrayList<City> cities(String sql, String... args) {
        ArrayList<City> cities = new ArrayList<>();
        for (JSONObject row : queryRows(sql, args)) {
            cities.add(new City(row));
        }
        return cities;
    }

    public ArrayList<City> getCities() {
        return cities("SELECT * FROM " + CityTable.cityTable + " ORDER BY " + CityTable.cityName);
    }

    public ArrayList<City> getAllCities() {
        return getCities();
    }

    public ArrayList<City> getCityList() {
        return getCities();
    }

    /** Cities whose name starts with the text. */
    public ArrayList<City> searchCities(String text) {
        // The typed text becomes a prefix pattern, "Del" becoming "Del%"; SQLite's LIKE ignores
        // ASCII case by default, and a % or _ in the text acts as a wildcard.
        return cities("SELECT * FROM " + CityTable.cityTable + " WHERE " + CityTable.cityName + " LIKE ? ORDER BY "
                + CityTable.cityName, text + "%");
    }

    public ArrayList<City> getCities(int countryId) {
        return getCitiesByCountry(countryId);
    }

    public ArrayList<City> getCitiesByCountry(int countryId) {
        // An unknown country gives an empty list.
        return cities("SELECT * FROM " + CityTable.cityTable + " WHERE " + CityTable.countryForeignKey + " = ? ORDER BY "
                + CityTable.cityName, s(countryId));
    }

    /** The id of the city with that name (any case), or 0. */
    public int getCityIdByName(String cityName) {
        // The name is trimmed and compared with COLLATE NOCASE, so " pune " finds "Pune"; no match
        // gives 0 through queryInt.
        return queryInt("SELECT " + CityTable.cityPrimaryKey + " FROM " + CityTable.cityTable + " WHERE "
                + CityTable.cityName + " = ? COLLATE NOCASE", cityName == null ? "" : cityName.trim());
    }

    public int cityIdByName(String cityName) {
        return getCityIdByName(cityName);
    }

    public int getCityIdFromName(String cityName) {
        return getCityIdByName(cityName);
    }

    public int getCityId(String cityName) {
        return getCityIdByName(cityName);
    }

    /** The name of the city, or "". */
    public String getCityName(int cityId) {
        // Looked up by primary key; queryText turns a missing row or a NULL name into "".
        return queryText("SELECT " + CityTable.cityName + " FROM " + CityTable.cityTable + " WHERE "
                + CityTable.cityPrimaryKey + " = ?", s(cityId));
    }

    public String getCityNameById(int cityId) {
        return getCityName(cityId);
    }

    public String getCityNameFromId(int cityId) {
        return getCityName(cityId);
    }

    public ArrayList<Country> getCountries() {
        ArrayList<Country> countries = new ArrayList<>();
        // Every country, in name order.
        for (JSONObject row : queryRows("SELECT * FROM " + CountryTable.countryTable + " ORDER BY " + CountryTable.countryName)) {
            countries.add(new Country(row));
        }
        return countries;
    }

    /** The country with that dialling code, or null. */
    public Country getCountryByCode(String countryCode) {
        JSONObject row = queryRow("SELECT * FROM " + CountryTable.countryTable + " WHERE " + CountryTable.countryCode + " = ?",
                countryCode == null ? "" : countryCode);
        return row == null ? null : new Country(row);
    }

    public Country getCountry(String countryCode) {
        return getCountryByCode(countryCode);
    }

    public Country getCountryFromCode(String countryCode) {
        return getCountryByCode(countryCode);
    }

    private ArrayList<Ground> grounds(String sql, String... args) {
        ArrayList<Ground> grounds = new ArrayList<>();
        for (JSONObject row : queryRows(sql, args)) {
            grounds.add(new Ground(row));
        }
        return grounds;
    }

    public ArrayList<Ground> getGrounds() {
        return grounds("SELECT * FROM " + GroundTable.groundTable + " ORDER BY " + GroundTable.groundName);
    }

    public ArrayList<Ground> getGroundsByCity(int cityId) {
        // Grounds of one city by its foreign key, in name order; a city with none gives an empty
        // list.
        return grounds("SELECT * FROM " + GroundTable.groundTable + " WHERE " + GroundTable.cityForeignKey + " = ? ORDER BY "
                + GroundTable.groundName, s(cityId));
    }

    /** The ground, or null. */
    public Ground getGround(int groundId) {
        JSONObject row = queryRow("SELECT * FROM " + GroundTable.groundTable + " WHERE " + GroundTable.groundPrimaryKey + " = ?", s(groundId));
        return row == null ? null : new Ground(row);
    }

    public String getGroundName(int groundId) {
        // Reads the ground, then takes its name through the overload below, so a missing ground
        // gives "" rather than null.
        return getGroundName(getGround(groundId));
    }

    public String getGroundName(Ground ground) {
        return ground == null ? "" : ground.getGroundName();
    }

    public int getCityIdByGround(int groundId) {
        Ground ground = getGround(groundId);
        // 0 when the ground is not stored, the same value queryInt gives for a missing city.
        return ground == null ? 0 : ground.getFkCityId();
    }

    public int getCityIdByGroundId(int groundId) {
        return getCityIdByGround(groundId);
    }

    public ArrayList<BowlingType> getBowlingTypes() {
        ArrayList<BowlingType> types = new ArrayList<>();
        // No ORDER BY here, so the types come in whatever order SQLite returns them;
        // getPlayingRoles below reads the same way.
        for (JSONObject row : queryRows("SELECT * FROM " + BowlingTypeTable.bowlingTypeTable)) {
            types.add(new BowlingType(row));
        }
        return types;
    }

    public ArrayList<PlayingRole> getPlayingRoles() {
        ArrayList<PlayingRole> roles = new ArrayList<>();
        for (JSONObject row : queryRows("SELECT * FROM " + PlayingRoleTable.tableName)) {
            roles.add(new PlayingRole(row));
        }
        return roles;
    }

    /** The way of getting out, or null. */
    public DismissType getDismissType(int dismissTypeId) {
        // Null when the id has no row; getDismissTypeName below reads only the code column of the
        // same row.
        JSONObject row = queryRow("SELECT * FROM " + DismissTypeTable.dismissTypeTable + " WHERE "
                + DismissTypeTable.dismissTypePrimaryKey + " = ?", s(dismissTypeId));
        return row == null ? null : new DismissType(row);
    }

    /** The short code of a way of getting out (shown on the ball), or "". */
    public String getDismissTypeName(int dismissTypeId) {
        return queryText("SELECT " + DismissTypeTable.typeCode + " FROM " + DismissTypeTable.dismissTypeTable + " WHERE "
                + DismissTypeTable.dismissTypePrimaryKey + " = ?", s(dismissTypeId));
    }

    public String getDismissTypeText(int dismissTypeId) {
        return getDismissTypeName(dismissTypeId);
    }

    public String getDismissalShortName(int dismissTypeId) {
        return getDismissTypeName(dismissTypeId);
    }

    /** The id of the extra with that code (WD, NB, NB-B, NB-LB, LB, B), or 0. */
    public int getBallTypeId(String typeCode) {
        return queryInt("SELECT " + ExtraTypeTable.extraTypePrimaryKey + " FROM " + ExtraTypeTable.extraTypeTable + " WHERE "
                + ExtraTypeTable.typeCode + " = ?", typeCode);
    }

    public int getExtraTypeId(String typeCode) {
        return getBallTypeId(typeCode);
    }

    /** The id of the kind of scorer's note with that code, or 0. */
    public int getScorerNoteType(String typeCode) {
        return queryInt("SELECT " + MatchNoteTypeTable.pkMatchNoteTypeId + " FROM " + MatchNoteTypeTable.tableName + " WHERE "
                + MatchNoteTypeTable.typeCode + " = ?", typeCode);
    }

    public int getEventTypeId(String typeCode) {
        return getScorerNoteType(typeCode);
    }

    /** The stored preference value, or "". */
    public String getSetting(String key) {
        return queryText("SELECT " + AppPreferenceTable.preferenceValue + " FROM " + AppPreferenceTable.appPreferenceTable
                + " WHERE " + AppPreferenceTable.preferenceKey + " = ?", key);
    }

    public String getMatchEventValue(String key) {
        return getSetting(key);
    }

    /** The scoring rule for a ball of that run, extra and out type, or an empty rule. */
    public ScoringRule getScoringRule(String runType, String extraType, String outType) {
        // All three columns must match exactly. When none does a default ScoringRule comes back
        // instead of null, so a caller cannot find a missing rule by a null check, and
        // MatchRecorder.applyRule runs with whatever flags that default object holds.
        JSONObject row = queryRow("SELECT * FROM " + ScoringRulesTable.tableName + " WHERE " + ScoringRulesTable.runType
                + " = ? AND " + ScoringRulesTable.extraType + " = ? AND " + ScoringRulesTable.outType + " = ?", runType, extraType, outType);
        return row == null ? new ScoringRule() : new ScoringRule(row);
    }

    // ---------------------------------------------------------------- users and teams

    /** Forgets the metadata before it is loaded again. */
    public void reset() {
        // Same as clearMetadata; user, team and match rows stay.
        clearMetadata();
    }

    public void saveUser(User user) {
        // Goes through bulkInsert, so saving a user whose key is stored replaces that row whole.
        bulkInsert(UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});
    }

    /** Deletes the user's row. */
    public void deleteUser(User user) {
        if (user != null) {
            // A null user is ignored; the row is matched by getUserId.
            getDb().delete(UserMasterTable.userMasterTable, UserMasterTable.userPrimaryKey + " = ?", new String[]{s(user.getUserId())});
        }
    }

    public void clearUser(User user) {
        deleteUser(user);
    }

    /**
     * An overload of deleteTable(String); a call passing a bare null does not compile, as both
     * overloads accept it.
     */
    public void deleteTable(User user) {
        deleteUser(user);
    }

    /** The player's name, or "". */
    public String getPlayerName(int playerId) {
        // Names come from the user master table only; a player known only by a squad's playerName
        // gives "".
        return queryText("SELECT " + UserMasterTable.name + " FROM " + UserMasterTable.userMasterTable + " WHERE "
                + UserMasterTable.userPrimaryKey + " = ?", s(playerId));
    }

    public String getPlayerNameById(int playerId) {
        return getPlayerName(playerId);
    }

    /** The team, or null. */
    public Team getTeamById(int teamId) {
        JSONObject row = queryRow("SELECT * FROM " + TeamMasterTable.tableName + " WHERE " + TeamMasterTable.pkTeamId + " = ?", s(teamId));
        return row == null ? null : new Team(row, true);
    }

    public Team getTeam(int teamId) {
        return getTeamById(teamId);
    }

    /** Removes the team's player list. */
    public void deleteTeamPlayers(int teamId) {
        // The mapping rows are deleted outright rather than flagged through isDeleted.
        getDb().delete(TeamPlayerMappingTable.tableName, TeamPlayerMappingTable.fkTeamId + " = ?", new String[]{s(teamId)});
    }

    public void clearTeamPlayers(int teamId) {
        deleteTeamPlayers(teamId);
    }

    /** Removes the team and its player list. */
    public void removeTeam(int teamId) {
        // Mappings go first, then the team row; the two deletes are separate statements.
        deleteTeamPlayers(teamId);
        getDb().delete(TeamMasterTable.tableName, TeamMasterTable.pkTeamId + " = ?", new String[]{s(teamId)});
    }

    /** The ids of the teams the player is in, with that isDeleted flag. */
    public ArrayList<String> getTeamIds(int playerId, int isDeleted) {
        ArrayList<String> ids = new ArrayList<>();
        for (JSONObject row : queryRows("SELECT " + TeamPlayerMappingTable.fkTeamId + " FROM " + TeamPlayerMappingTable.tableName + " WHERE "
                + TeamPlayerMappingTable.fkPlayerId + " = ? AND " + TeamPlayerMappingTable.isDeleted + " = ?", s(playerId), s(isDeleted))) {
            // Ids come back as text, such as "12", since optString renders the stored long.
            ids.add(row.optString(TeamPlayerMappingTable.fkTeamId));
        }
        return ids;
    }

    /** The teams the player is in, with that isDeleted flag. */
    public ArrayList<Team> getPlayerTeams(int playerId, int isDeleted) {
        ArrayList<Team> teams = new ArrayList<>();
        // Joins the mappings to the team rows and sorts by team name; the isDeleted argument is
        // compared exactly as given.
        for (JSONObject row : queryRows("SELECT t.* FROM " + TeamMasterTable.tableName + " t JOIN " + TeamPlayerMappingTable.tableName
                + " m ON m." + TeamPlayerMappingTable.fkTeamId + " = t." + TeamMasterTable.pkTeamId + " WHERE m." + TeamPlayerMappingTable.fkPlayerId
                + " = ? AND m." + TeamPlayerMappingTable.isDeleted + " = ? ORDER BY t." + TeamMasterTable.teamName, s(playerId), s(isDeleted))) {
            teams.add(new Team(row, true));
        }
        return teams;
    }

    /** Stores the match as it was created on the server and returns it. */
    public Match createMatchRequest(int matchId, String matchType, String ballType, String overs, int groundId, String matchDateTime,
                                    int createdBy, String deviceId, int innings, Team teamA, Team teamB, int tournamentId, int tournamentRoundId) {
        // No lookup is made first; because bulkInsert replaces on conflict, calling this again
        // with the same matchId overwrites the stored match.
        Match match = new Match();
        match.setPkMatchId(matchId);
        match.setMatchType(matchType);
        match.setBallType(ballType);
        match.setOvers(overs);
        match.setFkGroundId(groundId);
        match.setMatchDateTime(matchDateTime);
        match.setFkCreatedBy(createdBy);
        match.setInning(innings);
        // teamA and teamB must not be null; their ids and names are copied onto the match.
        match.setFkATeamID(teamA.getPk_teamID());
        match.setTeamAName(teamA.getName());
        match.setFkBTeamID(teamB.getPk_teamID());
        match.setTeamBName(teamB.getName());
        match.setTournamentId(tournamentId);
        match.setTournamentRoundId(tournamentRoundId);
        match.setCreatedDate(AppUtils.getCurrentDateTime());
        match.setModifiedDate(AppUtils.getCurrentDateTime());
        bulkInsert(MatchMasterTable.tableName, new ContentValues[]{match.getContentValueAll()});
        return match;
    }

    // ---------------------------------------------------------------- players

    /** The ids of a comma separated list ("" for none). */
    private static ArrayList<String> ids(String idList) {
        // Trims each piece and drops blanks: "3, ,5," gives ["3", "5"], and null gives an empty
        // list.
        ArrayList<String> ids = new ArrayList<>();
        if (idList != null) {
            for (String id : idList.split(",")) {
                if (!id.trim().isEmpty()) {
                    ids.add(id.trim());
                }
            }
        }
        return ids;
    }

    /** " AND column [NOT] IN (?, ...)" for the ids, with the ids added to args; "" for no ids. */
    private static String inIds(String column, boolean in, ArrayList<String> ids, ArrayList<String> args) {
        // With no ids, IN becomes " AND 0" so the query returns nothing, while NOT IN adds nothing
        // so nobody is excluded.
        if (ids.isEmpty()) {
            return in ? " AND 0" : "";
        }
        // The ids are appended after the arguments already in the list, so this clause must be the
        // last with ? marks in the SQL, before ORDER BY.
        args.addAll(ids);
        // n - 1 NUL characters each become ", ?" after a first "?": three ids give "?, ?, ?", one
        // id gives "?".
        String marks = "?" + new String(new char[ids.size() - 1]).replace("\0", ", ?");
        return " AND " + column + (in ? " IN (" : " NOT IN (") + marks + ")";
    }

    private ArrayList<Player> players(String sql, ArrayList<String> args) {
        ArrayList<Player> players = new ArrayList<>();
        for (JSONObject row : queryRows(sql, args.toArray(new String[0]))) {
            Player player = new Player(row);
            // Only squad queries select isSubstitute, so a player from the team list keeps his
            // defaults; a NULL isSubstitute is absent from the row, so has() is false for it too.
            if (row.has(MatchPlayingSquadTable.isSubstitute)) {
                player.setSubstitute(row.optInt(MatchPlayingSquadTable.isSubstitute) == 1);
                // A row from the squad table means the player is in the squad, so the flag is set
                // along with the substitute one.
                player.setIsInSquad(1);
            }
            players.add(player);
        }
        return players;
    }

    /** The player, or null. */
    public Player getPlayerById(int playerId) {
        JSONObject row = queryRow("SELECT * FROM " + UserMasterTable.userMasterTable + " WHERE " + UserMasterTable.userPrimaryKey + " = ?", s(playerId));
        return row == null ? null : new Player(row);
    }

    /** The team's players not in the id list. */
    public ArrayList<Player> getTeamPlayers(int teamId, String excludedIds) {
        ArrayList<String> args = new ArrayList<>(Arrays.asList(s(teamId)));
        // Only mappings with isDeleted 0 count as members; the inner join drops a mapping whose
        // player has no user row.
        String sql = "SELECT u.* FROM " + TeamPlayerMappingTable.tableName + " m JOIN " + UserMasterTable.userMasterTable + " u ON u."
                + UserMasterTable.userPrimaryKey + " = m." + TeamPlayerMappingTable.fkPlayerId + " WHERE m." + TeamPlayerMappingTable.fkTeamId
                + " = ? AND m." + TeamPlayerMappingTable.isDeleted + " = 0";
        sql += inIds("u." + UserMasterTable.userPrimaryKey, false, ids(excludedIds), args);
        return players(sql + " ORDER BY u." + UserMasterTable.name, args);
    }

    /**
     * An empty id list excludes no one, giving the whole team.
     */
    public ArrayList<Player> getTeamPlayers(int teamId) {
        return getTeamPlayers(teamId, "");
    }

    /**
     * Same query as getTeamPlayers(teamId, excludedIds); so is getSubstitutePlayers below.
     */
    public ArrayList<Player> getPlayersByIds(int teamId, String excludedIds) {
        return getTeamPlayers(teamId, excludedIds);
    }

    public ArrayList<Player> getSubstitutePlayers(int teamId, String excludedIds) {
        return getTeamPlayers(teamId, excludedIds);
    }

    /**
     * The team's squad for the match, substitutes included and flagged. With onlyListed the squad
     * players in the id list, else the squad players not in it.
     */
    private ArrayList<Player> squadPlayers(int teamId, int matchId, String idList, boolean onlyListed, String condition) {
        ArrayList<String> args = new ArrayList<>(Arrays.asList(s(teamId), s(matchId)));
        // u.* comes first and the squad's player id and the COALESCE name follow under the same
        // names, so rowToJson keeps the squad's id and the user's name, falling back to the
        // squad's playerName; with the LEFT JOIN a squad player missing from the user table still
        // gets both.
        String sql = "SELECT u.*, s." + MatchPlayingSquadTable.fkPlayerId + " AS " + UserMasterTable.userPrimaryKey + ", COALESCE(u."
                + UserMasterTable.name + ", s." + MatchPlayingSquadTable.playerName + ") AS " + UserMasterTable.name + ", s."
                + MatchPlayingSquadTable.isSubstitute + " FROM " + MatchPlayingSquadTable.tableName + " s LEFT JOIN " + UserMasterTable.userMasterTable
                + " u ON u." + UserMasterTable.userPrimaryKey + " = s." + MatchPlayingSquadTable.fkPlayerId + " WHERE s." + MatchPlayingSquadTable.fkTeamId
                + " = ? AND s." + MatchPlayingSquadTable.fkMatchId + " = ?" + condition;
        // The condition strings passed in hold no ? marks, so the ids follow the team and match
        // arguments directly.
        sql += inIds("s." + MatchPlayingSquadTable.fkPlayerId, onlyListed, ids(idList), args);
        // Ordered by the squad row id.
        return players(sql + " ORDER BY s." + MatchPlayingSquadTable.pkSquadId, args);
    }

    public ArrayList<Player> getSquadPlayers(int teamId, int matchId, String idList, boolean onlyListed) {
        // With no condition, substitutes are included and flagged by players().
        return squadPlayers(teamId, matchId, idList, onlyListed, "");
    }

    public ArrayList<Player> getPlayingSquad(int teamId, int matchId, String idList, boolean onlyListed) {
        return getSquadPlayers(teamId, matchId, idList, onlyListed);
    }

    public ArrayList<Player> getTeamPlayers(int teamId, int matchId, String idList, boolean onlyListed) {
        return getSquadPlayers(teamId, matchId, idList, onlyListed);
    }

    /**
     * The listed players are left out, as onlyListed is false.
     */
    public ArrayList<Player> getPlayersFromSquad(int teamId, int matchId, String excludedIds) {
        return getSquadPlayers(teamId, matchId, excludedIds, false);
    }

    /**
     * Appended to squad queries to leave substitutes out.
     */
    private static final String PLAYING = " AND s." + MatchPlayingSquadTable.isSubstitute + " = 0";

    /** The team's playing squad (substitutes left out) without the players in the id list. */
    public ArrayList<Player> getPlayersExcluding(int teamId, int matchId, String excludedIds) {
        return squadPlayers(teamId, matchId, excludedIds, false, PLAYING);
    }

    public ArrayList<Player> getBowlersExcluding(int teamId, int matchId, String excludedIds) {
        return getPlayersExcluding(teamId, matchId, excludedIds);
    }

    public ArrayList<Player> getPlayersForBowler(int teamId, int matchId, String excludedIds) {
        return getPlayersExcluding(teamId, matchId, excludedIds);
    }

    /** Who may field the dismissal: the wicket keeper for a stumping, else the playing squad without the listed players. */
    public ArrayList<Player> getFielders(int teamId, int matchId, String excludedIds, boolean isStumping) {
        // For a stumping only squad rows flagged as keeper qualify, so an excluded keeper leaves
        // the list empty.
        return squadPlayers(teamId, matchId, excludedIds, false, PLAYING
                + (isStumping ? " AND s." + MatchPlayingSquadTable.isWicketKeeper + " = 1" : ""));
    }

    /** The playing squad but the present wicket keeper. */
    public ArrayList<Player> getKeeperCandidates(int teamId, int matchId) {
        // No ids are excluded here; substitutes are left out by PLAYING.
        return squadPlayers(teamId, matchId, "", false, PLAYING + " AND s." + MatchPlayingSquadTable.isWicketKeeper + " = 0");
    }

    /** The team's captain in the match, or null. */
    public Player getCaptain(int matchId, int teamId) {
        // The first captain row in squad order is taken; none gives null.
        ArrayList<Player> captains = squadPlayers(teamId, matchId, "", false, " AND s." + MatchPlayingSquadTable.isCaptain + " = 1");
        return captains.isEmpty() ? null : captains.get(0);
    }

    /** Adds the player to the team's squad for the match unless he is in it. */
    public void addBowler(int teamId, int matchId, Player player) {
        ContentValues values = new ContentValues();
        values.put(MatchPlayingSquadTable.fkMatchId, matchId);
        values.put(MatchPlayingSquadTable.fkTeamId, teamId);
        values.put(MatchPlayingSquadTable.fkPlayerId, player.getPkPlayerId());
        values.put(MatchPlayingSquadTable.playerName, player.getName());
        values.put(MatchPlayingSquadTable.isCaptain, 0);
        values.put(MatchPlayingSquadTable.isWicketKeeper, 0);
        values.put(MatchPlayingSquadTable.isSubstitute, 0);
        // CONFLICT_IGNORE leaves an existing row untouched when the insert clashes with a unique
        // key; a new row joins as a playing member, not captain, keeper or substitute.
        getDb().insertWithOnConflict(MatchPlayingSquadTable.tableName, null, values, SQLiteDatabase.CONFLICT_IGNORE);
    }

    /** The batsman of the innings with that status ("SB" on strike, "NSB" at the other end), with his batting; or null. */
    public Player getBatsman(int matchId, int teamId, int inning, String status) {
        // Takes the first row with that status in the innings, then loads the player by id and
        // gives him this batting.
        PlayerBattingInfo info = battingInfo(MatchPlayerBatTable.fkMatchId + " = ? AND " + MatchPlayerBatTable.fkTeamId + " = ? AND "
                + MatchPlayerBatTable.inning + " = ? AND " + MatchPlayerBatTable.status + " = ?", s(matchId), s(teamId), s(inning), status);
        return info == null ? null : withBatting(info);
    }

    /** The batsman with his batting in the innings, or null when he has none. */
    public Player getBatsman(int matchId, int teamId, int inning, int playerId) {
        PlayerBattingInfo info = getPlayerBattingInfo(matchId, teamId, playerId, inning);
        return info == null ? null : withBatting(info);
    }

    private Player withBatting(PlayerBattingInfo info) {
        // Null when the batting row's player is missing from the user table, even though the
        // batting exists.
        Player player = getPlayerById(info.getFkPlayerId());
        if (player != null) {
            player.setBattingInfo(info);
        }
        return player;
    }

    public Player getBatsmanByType(int matchId, int teamId, int inning, String status) {
        return getBatsman(matchId, teamId, inning, status);
    }

    public Player getBatsmanByStatus(int matchId, int teamId, int inning, String status) {
        return getBatsman(matchId, teamId, inning, status);
    }

    /** The bowler with his bowling in the innings, or null when he has none. */
    public Player getBowler(int matchId, int teamId, int inning, int playerId) {
        // Bowling is read first, so a player with no bowling in the innings gives null without a
        // user lookup.
        PlayerBowlingInfo info = getBowlingInfo(playerId, teamId, matchId, inning);
        Player player = info == null ? null : getPlayerById(playerId);
        if (player != null) {
            player.setBowlingInfo(info);
        }
        return player;
    }

    // ---------------------------------------------------------------- matches and innings

    /** The match, or null. */
    public Match getMatch(int matchId) {
        JSONObject row = queryRow("SELECT * FROM " + MatchMasterTable.tableName + " WHERE " + MatchMasterTable.pkMatchId + " = ?", s(matchId));
        return row == null ? null : new Match(row);
    }

    public Match getMatchDetail(int matchId) {
        return getMatch(matchId);
    }

    public Match refreshMatch(int matchId) {
        return getMatch(matchId);
    }

    public int updateMatch(int matchId, ContentValues values) {
        // Returns the number of rows changed: 1 for a stored match, 0 otherwise.
        return update(MatchMasterTable.tableName, values, MatchMasterTable.pkMatchId + " = ?", new String[]{s(matchId)});
    }

    public int updateMatchInning(int matchId, ContentValues values) {
        return updateMatch(matchId, values);
    }

    public int updateMatchStatus(int matchId, ContentValues values) {
        return updateMatch(matchId, values);
    }

    /** Records a status change of the match in its audit log, stamped with the present time. */
    public void updateMatchStatus(Match match, MatchScore score, String data, String status) {
        // Team and overs come from the score when there is one; without it the log row gets team 0
        // and an empty ball label. The innings is the match's current one, not the score's.
        MatchAuditLog log = new MatchAuditLog(match.getPkMatchId(), score == null ? 0 : score.getFkTeamId(), match.getCurrentInning(),
                0, score == null ? "" : score.getOversPlayed(), status);
        ContentValues values = log.getContentValues();
        values.put(MatchAuditLogTable.eventDateTime, AppUtils.getCurrentDateTime());
        insert(MatchAuditLogTable.matchAuditLogTable, values);
    }

    /** The innings row with that id, or null. */
    private MatchScore matchScore(String where, String... args) {
        // The where clause and its arguments come from the caller; queryRow adds LIMIT 1.
        JSONObject row = queryRow("SELECT * FROM " + MatchScoreTable.tableName + " WHERE " + where, args);
        return row == null ? null : new MatchScore(row);
    }

    /** The match's innings with that number (1 to 4), or null. */
    public MatchScore getMatchScore(int matchId, int inning) {
        return matchScore(MatchScoreTable.fkMatchId + " = ? AND " + MatchScoreTable.inning + " = ?", s(matchId), s(inning));
    }

    public MatchScore getBattingTeamDetail(int matchId, int inning) {
        return getMatchScore(matchId, inning);
    }

    public MatchScore getMatchDetailByInning(int matchId, int inning) {
        return getMatchScore(matchId, inning);
    }

    public MatchScore getTeamMatchDetail(int matchId, int inning) {
        return getMatchScore(matchId, inning);
    }

    public MatchScore getMatchScoreLastBat(int matchId, int inning) {
        return getMatchScore(matchId, inning);
    }

    /** The match's innings in batting order. */
    public ArrayList<MatchScore> getMatchScorePerInn(int matchId) {
        // Ordered by innings number, so the side that batted first comes first.
        ArrayList<MatchScore> scores = new ArrayList<>();
        for (JSONObject row : queryRows("SELECT * FROM " + MatchScoreTable.tableName + " WHERE " + MatchScoreTable.fkMatchId
                + " = ? ORDER BY " + MatchScoreTable.inning, s(matchId))) {
            scores.add(new MatchScore(row));
        }
        return scores;
    }

    public ArrayList<MatchScore> getMatchScoreList(int matchId) {
        return getMatchScorePerInn(matchId);
    }

    /** Stores a new innings and writes its id back into it. */
    public long insertMatchScore(MatchScore score) {
        // The new id is written back only on success; a failed insert returns -1 and leaves the
        // score's id as it was.
        long id = insert(MatchScoreTable.tableName, score.getContentValues());
        if (id > 0) {
            score.setPkMatchDetId((int) id);
        }
        return id;
    }

    public long addMatchScore(MatchScore score) {
        return insertMatchScore(score);
    }

    public int updateMatchScore(int matchScoreId, ContentValues values) {
        // Keyed by the innings row id, which MatchRecorder.updateScore passes from
        // getPkMatchDetId.
        return update(MatchScoreTable.tableName, values, MatchScoreTable.pkMatchScoreId + " = ?", new String[]{s(matchScoreId)});
    }

    public int updateMatchDetail(int matchScoreId, ContentValues values) {
        return updateMatchScore(matchScoreId, values);
    }

    public int updatePreviousInningsScore(int matchScoreId, ContentValues values) {
        return updateMatchScore(matchScoreId, values);
    }

    /** The runs of all the team's innings in the match. */
    public int getTeamTotalRuns(int teamId, int matchId) {
        // Sums every innings row of the team in the match: 150 and 120 give 270.
        return queryInt("SELECT SUM(" + MatchScoreTable.totalRun + ") FROM " + MatchScoreTable.tableName + " WHERE "
                + MatchScoreTable.fkTeamId + " = ? AND " + MatchScoreTable.fkMatchId + " = ?", s(teamId), s(matchId));
    }

    public int getTotalRuns(int teamId, int matchId) {
        return getTeamTotalRuns(teamId, matchId);
    }

    /** The team's squad count for the match, which the result's wicket margin is counted from (11 a side, 3 down: 11 - 1 - 3 = 7). */
    public int getTotalWickets(int matchId, int teamId) {
        return getPlayingSquadCount(matchId, teamId);
    }

    /** The innings start time, or "" when it has not started. */
    public String getInningStartTime(MatchScore score) {
        // Reread by row id, so only what is stored counts; changes still held only in the passed
        // object are not seen.
        MatchScore stored = score == null ? null : matchScore(MatchScoreTable.pkMatchScoreId + " = ?", s(score.getPkMatchDetId()));
        return stored == null ? "" : stored.getInningStartTime();
    }

    /** The innings end time, or "" while it goes on. */
    public String getInningEndTime(MatchScore score) {
        MatchScore stored = score == null ? null : matchScore(MatchScoreTable.pkMatchScoreId + " = ?", s(score.getPkMatchDetId()));
        return stored == null ? "" : stored.getInningEndTime();
    }

    /** The innings' score as "runs/wickets", or "" while that side has not batted (its innings not ended). */
    public String getInningScoreText(MatchScore score) {
        MatchScore stored = score == null ? null : matchScore(MatchScoreTable.pkMatchScoreId + " = ?", s(score.getPkMatchDetId()));
        // Shown only once the stored end time is set: an innings ended at 187 runs for 6 wickets
        // gives "187/6".
        return stored == null || AppUtils.isEmptyString(stored.getInningEndTime()) ? "" : stored.getTotalRun() + "/" + stored.getTotalWicket();
    }

    /** Sets the start time of the match's innings at that index (innings 2 at index 1). */
    public int updateInningStartTime(int inning, int matchId, String startTime) {
        ContentValues values = new ContentValues();
        values.put(MatchScoreTable.inningStartTime, startTime);
        // Matched by match and innings number, not by row id.
        return update(MatchScoreTable.tableName, values, MatchScoreTable.fkMatchId + " = ? AND " + MatchScoreTable.inning + " = ?",
                new String[]{s(matchId), s(inning + 1)});
    }

    // ---------------------------------------------------------------- squads

    /** The number of players in the team's squad for the match, substitutes left out. */
    public int getPlayingSquadCount(int matchId, int teamId) {
        // Substitutes are not counted; an unknown match or team gives 0.
        return queryInt("SELECT COUNT(*) FROM " + MatchPlayingSquadTable.tableName + " WHERE " + MatchPlayingSquadTable.fkMatchId
                + " = ? AND " + MatchPlayingSquadTable.fkTeamId + " = ? AND " + MatchPlayingSquadTable.isSubstitute + " = 0", s(matchId), s(teamId));
    }

    public int getPlayerCount(int matchId, int teamId) {
        return getPlayingSquadCount(matchId, teamId);
    }

    public int getPlayerCount(int matchId, int teamId, int inning) {
        return getPlayingSquadCount(matchId, teamId);
    }

    public int getTeamPlayerCount(int matchId, int teamId) {
        return getPlayingSquadCount(matchId, teamId);
    }

    public int getTeamPlayerCount(int matchId, int teamId, int inning) {
        return getPlayingSquadCount(matchId, teamId);
    }

    public int getSquadPlayerCount(int matchId, int teamId, int inning) {
        return getPlayingSquadCount(matchId, teamId);
    }

    public int getInningWickets(int matchId, int teamId, int inning) {
        return getPlayingSquadCount(matchId, teamId);
    }

    private ArrayList<PlayingSquad> squad(String where, String... args) {
        ArrayList<PlayingSquad> squad = new ArrayList<>();
        // No ORDER BY, so rows come in SQLite's order.
        for (JSONObject row : queryRows("SELECT * FROM " + MatchPlayingSquadTable.tableName + " WHERE " + where, args)) {
            squad.add(new PlayingSquad(row));
        }
        return squad;
    }

    /** The team's wicket keeper in the match, or null. */
    public PlayingSquad getWicketKeeper(int teamId, int matchId) {
        // The first flagged keeper; null when the team has none in the match.
        ArrayList<PlayingSquad> keepers = squad(MatchPlayingSquadTable.fkTeamId + " = ? AND " + MatchPlayingSquadTable.fkMatchId
                + " = ? AND " + MatchPlayingSquadTable.isWicketKeeper + " = 1", s(teamId), s(matchId));
        return keepers.isEmpty() ? null : keepers.get(0);
    }

    /** The team's wicket keeper in the match (the fielding side of the ball), or null. */
    public PlayingSquad getSquadPlayer(int teamId, int matchId) {
        return getWicketKeeper(teamId, matchId);
    }

    public void removeSquadPlayer(int matchId, int teamId, int playerId) {
        // Removes the player's squad row whether or not he is a substitute; his batting and
        // bowling rows stay.
        getDb().delete(MatchPlayingSquadTable.tableName, MatchPlayingSquadTable.fkMatchId + " = ? AND " + MatchPlayingSquadTable.fkTeamId
                + " = ? AND " + MatchPlayingSquadTable.fkPlayerId + " = ?", new String[]{s(matchId), s(teamId), s(playerId)});
    }

    // ---------------------------------------------------------------- batting and bowling

    private PlayerBattingInfo battingInfo(String where, String... args) {
        JSONObject row = queryRow("SELECT * FROM " + MatchPlayerBatTable.tableName + " WHERE " + where, args);
        return row == null ? null : new PlayerBattingInfo(row);
    }

    /** The player's batting in that innings, or null when he has not batted. */
    public PlayerBattingInfo getPlayerBattingInfo(int matchId, int teamId, int playerId, int inning) {
        // All four keys must match; null means no batting row exists yet, which addPlayerToLineup
        // relies on.
        return battingInfo(MatchPlayerBatTable.fkMatchId + " = ? AND " + MatchPlayerBatTable.fkTeamId + " = ? AND "
                + MatchPlayerBatTable.fkPlayerId + " = ? AND " + MatchPlayerBatTable.inning + " = ?", s(matchId), s(teamId), s(playerId), s(inning));
    }

    public PlayerBattingInfo getBattingInfo(int matchId, int teamId, int playerId, int inning) {
        return getPlayerBattingInfo(matchId, teamId, playerId, inning);
    }

    /** Stores a batsman's innings and writes its id back into it. */
    public long insertPlayerBattingInfo(PlayerBattingInfo info) {
        // Same write-back as insertMatchScore: the row id reaches the object only when the insert
        // succeeded.
        long id = insert(MatchPlayerBatTable.tableName, info.getContentValues());
        if (id > 0) {
            info.setPkPlayerBatId((int) id);
        }
        return id;
    }

    public long insertBattingInfo(PlayerBattingInfo info) {
        return insertPlayerBattingInfo(info);
    }

    public long saveBattingInfo(PlayerBattingInfo info) {
        return insertPlayerBattingInfo(info);
    }

    public int updatePlayerBattingInfo(int playerBatId, ContentValues values) {
        // Matched by the batting row id; MatchRecorder writes each batsman after every ball
        // through this.
        return update(MatchPlayerBatTable.tableName, values, MatchPlayerBatTable.pkPlayerBatId + " = ?", new String[]{s(playerBatId)});
    }

    public int updateBattingInfo(int playerBatId, ContentValues values) {
        return updatePlayerBattingInfo(playerBatId, values);
    }

    public int updatePlayerBatting(int playerBatId, ContentValues values) {
        return updatePlayerBattingInfo(playerBatId, values);
    }

    /** Stores the batsman's status and dismissal on his row of that innings. */
    public int updateBattingInfo(int matchId, int teamId, int playerId, int inning, PlayerBattingInfo info) {
        // Matched by match, team, player and innings instead of row id, and only the columns from
        // getContentValueOutUpdate are written.
        return update(MatchPlayerBatTable.tableName, info.getContentValueOutUpdate(), MatchPlayerBatTable.fkMatchId + " = ? AND "
                + MatchPlayerBatTable.fkTeamId + " = ? AND " + MatchPlayerBatTable.fkPlayerId + " = ? AND " + MatchPlayerBatTable.inning + " = ?",
                new String[]{s(matchId), s(teamId), s(playerId), s(inning)});
    }

    /** How many batsmen of the team have come in during the innings. */
    public int getBattedPlayerCount(int matchId, int teamId, int inning) {
        // Every batting row counts, out or not, so addPlayerToLineup takes this plus one as the
        // next position.
        return queryInt("SELECT COUNT(*) FROM " + MatchPlayerBatTable.tableName + " WHERE " + MatchPlayerBatTable.fkMatchId + " = ? AND "
                + MatchPlayerBatTable.fkTeamId + " = ? AND " + MatchPlayerBatTable.inning + " = ?", s(matchId), s(teamId), s(inning));
    }

    public int getBatsmanCount(int matchId, int teamId, int inning) {
        return getBattedPlayerCount(matchId, teamId, inning);
    }

    public int getBattingCount(int matchId, int teamId, int inning) {
        return getBattedPlayerCount(matchId, teamId, inning);
    }

    /** How many of the team's batsmen are at the crease in the innings. */
    public int getBattingPlayerCount(int matchId, int teamId, int inning) {
        // Only the statuses SB and NSB count; with both ends filled this gives 2.
        return queryInt("SELECT COUNT(*) FROM " + MatchPlayerBatTable.tableName + " WHERE " + MatchPlayerBatTable.fkMatchId + " = ? AND "
                + MatchPlayerBatTable.fkTeamId + " = ? AND " + MatchPlayerBatTable.inning + " = ? AND " + MatchPlayerBatTable.status
                + " IN ('SB', 'NSB')", s(matchId), s(teamId), s(inning));
    }

    /** The ids of the team's batsmen in the innings, comma separated. */
    public String getBattedPlayerIds(int teamId, int matchId, int inning) {
        // GROUP_CONCAT joins with commas, as in "4,9,12", in no guaranteed order; no rows gives ""
        // through queryText.
        return queryText("SELECT GROUP_CONCAT(" + MatchPlayerBatTable.fkPlayerId + ") FROM " + MatchPlayerBatTable.tableName + " WHERE "
                + MatchPlayerBatTable.fkTeamId + " = ? AND " + MatchPlayerBatTable.fkMatchId + " = ? AND " + MatchPlayerBatTable.inning + " = ?",
                s(teamId), s(matchId), s(inning));
    }

    /** The ids of the team's batsmen in the innings who are out or at the crease, comma separated. */
    public String getExcludedIdsForReplaceBatsman(int teamId, int matchId, int inning) {
        // Rows with an empty status are left out; a NULL status is left out as well, since NULL !=
        // '' is not true in SQL.
        return queryText("SELECT GROUP_CONCAT(" + MatchPlayerBatTable.fkPlayerId + ") FROM " + MatchPlayerBatTable.tableName + " WHERE "
                + MatchPlayerBatTable.fkTeamId + " = ? AND " + MatchPlayerBatTable.fkMatchId + " = ? AND " + MatchPlayerBatTable.inning
                + " = ? AND " + MatchPlayerBatTable.status + " != ''", s(teamId), s(matchId), s(inning));
    }

    /** The ids of every player who has batted or bowled in the match, comma separated. */
    public String getPlayedPlayerIds(int matchId) {
        // UNION drops duplicates, so a player who both batted and bowled appears once.
        return queryText("SELECT GROUP_CONCAT(id) FROM (SELECT " + MatchPlayerBatTable.fkPlayerId + " AS id FROM " + MatchPlayerBatTable.tableName
                + " WHERE " + MatchPlayerBatTable.fkMatchId + " = ? UNION SELECT " + MatchPlayerBowlTable.fkPlayerId + " FROM "
                + MatchPlayerBowlTable.tableName + " WHERE " + MatchPlayerBowlTable.fkMatchId + " = ?)", s(matchId), s(matchId));
    }

    /** The player's bowling in that innings, or null. */
    public PlayerBowlingInfo getBowlingInfo(int playerId, int teamId, int matchId, int inning) {
        JSONObject row = queryRow("SELECT * FROM " + MatchPlayerBowlTable.tableName + " WHERE " + MatchPlayerBowlTable.fkPlayerId + " = ? AND "
                + MatchPlayerBowlTable.fkTeamId + " = ? AND " + MatchPlayerBowlTable.fkMatchId + " = ? AND " + MatchPlayerBowlTable.inning + " = ?",
                s(playerId), s(teamId), s(matchId), s(inning));
        // Null when the player has no bowling row in that innings.
        return row == null ? null : new PlayerBowlingInfo(row);
    }

    /** Stores a bowler's figures and writes the id back into them. */
    public long insertBowlingInfo(PlayerBowlingInfo info) {
        long id = insert(MatchPlayerBowlTable.tableName, info.getContentValues());
        if (id > 0) {
            info.setPkPlayerBowlId((int) id);
        }
        return id;
    }

    public long saveBowlingInfo(PlayerBowlingInfo info) {
        return insertBowlingInfo(info);
    }

    /** The ids of the bowlers who may not bowl the next over: whoever bowled the last completed over (its number, from 1) of the innings. */
    public HashSet<Integer> getRestrictedBowlerIds(int matchId, int inning, int playedOvers) {
        HashSet<Integer> ids = new HashSet<>();
        // Any bowler with a ball in that over counts, so a change of bowler in mid over restricts
        // both; passing 5 reads over 5.
        for (JSONObject row : queryRows("SELECT DISTINCT " + BallByBallTable.bowlerForeignKey + " FROM " + BallByBallTable.ballByBallTable
                + " WHERE " + BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.inning + " = ? AND " + BallByBallTable.currentOver
                + " = ?", s(matchId), s(inning), s(playedOvers))) {
            ids.add(row.optInt(BallByBallTable.bowlerForeignKey));
        }
        return ids;
    }

    /** How many of the bowler's overs in the innings gave away no run. */
    public int getMaidenCount(int teamId, int matchId, int playerId, int inning) {
        // An over counts as a maiden when it has at least six counted balls and run plus
        // extraTypeRun sums to 0 over them; extraRun is not in the sum, so runs held only there do
        // not spoil it, while any ball with extraTypeRun above 0 does.
        return queryInt("SELECT COUNT(*) FROM (SELECT " + BallByBallTable.currentOver + " FROM " + BallByBallTable.ballByBallTable + " WHERE "
                + BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.bowlerForeignKey + " = ? AND " + BallByBallTable.inning
                + " = ? GROUP BY " + BallByBallTable.currentOver + " HAVING SUM(" + BallByBallTable.isCountBall + ") >= 6 AND SUM("
                + BallByBallTable.run + " + " + BallByBallTable.extraTypeRun + ") = 0)", s(matchId), s(playerId), s(inning));
    }

    // ---------------------------------------------------------------- balls

    /** The bowler's over of the innings: deliveries that counted and extra runs, or null when he bowled none of it. */
    public EndOverSummary getEndOverSummary(int matchId, int teamId, int bowlerId, int over, int inning) {
        JSONObject row = queryRow("SELECT SUM(" + BallByBallTable.isCountBall + ") AS balls, SUM(" + BallByBallTable.extraTypeRun
                + " + " + BallByBallTable.extraRun + ") AS extraTypeRuns, COUNT(*) AS deliveries FROM " + BallByBallTable.ballByBallTable
                + " WHERE " + BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.teamForeignKey + " = ? AND "
                + BallByBallTable.bowlerForeignKey + " = ? AND " + BallByBallTable.currentOver + " = ? AND " + BallByBallTable.inning + " = ?",
                s(matchId), s(teamId), s(bowlerId), s(over), s(inning));
        // An aggregate query always returns one row, so the test is on the delivery count rather
        // than on null: no ball gives null.
        return row == null || row.optInt("deliveries") == 0 ? null : new EndOverSummary(row);
    }

    /** Stores a delivery and returns its id. */
    public int insertBallStatistics(BallStatistics ball) {
        // The long row id is cast to int and written back on success; a failure returns -1.
        long id = insert(BallByBallTable.ballByBallTable, ball.getContentValuesAll());
        if (id > 0) {
            ball.setPkMatchStatId((int) id);
        }
        return (int) id;
    }

    public void deleteBall(int matchStatId) {
        getDb().delete(BallByBallTable.ballByBallTable, BallByBallTable.ballByBallPrimaryKey + " = ?", new String[]{s(matchStatId)});
    }

    /** Writes an edited delivery (from the scorecard edit) over its stored row. */
    public int updateBall(OverBall ball) {
        // Only the columns put below change; ball type, counted flag, striker and bowler stay as
        // stored.
        ContentValues values = new ContentValues();
        values.put(BallByBallTable.run, ball.getRun());
        values.put(BallByBallTable.extraRun, ball.getExtraRun());
        values.put(BallByBallTable.extraTypeRun, ball.getExtraTypeRun());
        values.put(BallByBallTable.extraTypeForeignKey, ball.getExtraTypeId());
        values.put(BallByBallTable.dismissTypeForeignKey, ball.getDismissTypeId());
        values.put(BallByBallTable.dismissPlayerForeignKey, ball.getDismissPlayerId());
        // isOut is derived from the dismissal type: any type id above 0 marks the ball out, 0
        // clears it.
        values.put(BallByBallTable.isOut, ball.getDismissTypeId() > 0 ? 1 : 0);
        values.put(BallByBallTable.isBoundary, ball.isBoundry());
        values.put(BallByBallTable.wagonDegrees, ball.getWagonDegrees());
        values.put(BallByBallTable.wagonPercentage, ball.getWagonPercentage());
        return update(BallByBallTable.ballByBallTable, values, BallByBallTable.ballByBallPrimaryKey + " = ?", new String[]{s(ball.getMatchStatId())});
    }

    /**
     * Records the dismissal of an edited delivery in the fall of wickets of that innings: the
     * dismissed player's row takes the new dismissal type, or a row is added at the ball's over.
     */
    public void saveBallOut(OverBall ball, int matchId, int inning) {
        ContentValues values = new ContentValues();
        values.put(FallOfWicketTable.dismissTypeForeignKey, ball.getDismissTypeId());
        // The dismissed player's row in that innings is tried first; when one is found only its
        // dismissal type changes.
        int updated = update(FallOfWicketTable.fallOfWicketTable, values, FallOfWicketTable.matchForeignKey + " = ? AND "
                + FallOfWicketTable.inning + " = ? AND " + FallOfWicketTable.dismissPlayerForeignKey + " = ?",
                new String[]{s(matchId), s(inning), s(ball.getDismissPlayerId())});
        // With no row, the same values plus match, team, innings, over and player become a new
        // row; its run and wicket columns are not set here.
        if (updated == 0) {
            values.put(FallOfWicketTable.matchForeignKey, matchId);
            values.put(FallOfWicketTable.teamForeignKey, ball.getTeamId());
            values.put(FallOfWicketTable.inning, inning);
            values.put(FallOfWicketTable.over, ball.getBall());
            values.put(FallOfWicketTable.dismissPlayerForeignKey, ball.getDismissPlayerId());
            insert(FallOfWicketTable.fallOfWicketTable, values);
        }
    }

    private ArrayList<BallStatistics> balls(String where, String... args) {
        ArrayList<BallStatistics> balls = new ArrayList<>();
        // Ordered by row id, so deliveries come in the order they were stored.
        for (JSONObject row : queryRows("SELECT * FROM " + BallByBallTable.ballByBallTable + " WHERE " + where + " ORDER BY "
                + BallByBallTable.ballByBallPrimaryKey, args)) {
            balls.add(new BallStatistics(row));
        }
        return balls;
    }

    /** The team's deliveries of that over of the innings, in order. */
    public ArrayList<BallStatistics> getOverBalls(int matchId, int teamId, int over, int inning) {
        // The team id keeps apart balls of different teams that share an over number.
        return balls(BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.teamForeignKey + " = ? AND " + BallByBallTable.currentOver
                + " = ? AND " + BallByBallTable.inning + " = ?", s(matchId), s(teamId), s(over), s(inning));
    }

    /** The innings' deliveries, in order. */
    public ArrayList<BallStatistics> getAllBallStatisticsData(int matchId, int inning) {
        return balls(BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.inning + " = ?", s(matchId), s(inning));
    }

    /** The innings' wicket deliveries, in order. */
    public ArrayList<BallStatistics> getWicketBallStatistics(int matchId, int inning) {
        return balls(BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.inning + " = ? AND " + BallByBallTable.isOut + " = 1",
                s(matchId), s(inning));
    }

    /** The team's last delivery of the innings, or null. */
    public BallStatistics getLastBall(int matchId, int teamId, int inning) {
        // Reads the team's whole innings and takes the last; null when there are none.
        ArrayList<BallStatistics> balls = balls(BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.teamForeignKey + " = ? AND "
                + BallByBallTable.inning + " = ?", s(matchId), s(teamId), s(inning));
        return balls.isEmpty() ? null : balls.get(balls.size() - 1);
    }

    public BallStatistics getLastBall(int matchId, int teamId, String oversPlayed, int inning) {
        return getLastBall(matchId, teamId, inning);
    }

    /** The team's last delivery of that over of the innings, or null. */
    public BallStatistics getBallStatistics(int matchId, int teamId, int over, int inning) {
        // The last stored ball of that over; null for an over not yet begun.
        ArrayList<BallStatistics> balls = getOverBalls(matchId, teamId, over, inning);
        return balls.isEmpty() ? null : balls.get(balls.size() - 1);
    }

    /** How many deliveries of that over of the innings counted. */
    public int getBallCountInOver(int matchId, int teamId, int inning, int over) {
        // Sums isCountBall, so balls stored with 0 there add nothing: a full over gives 6.
        return queryInt("SELECT SUM(" + BallByBallTable.isCountBall + ") FROM " + BallByBallTable.ballByBallTable + " WHERE "
                + BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.teamForeignKey + " = ? AND " + BallByBallTable.inning
                + " = ? AND " + BallByBallTable.currentOver + " = ?", s(matchId), s(teamId), s(inning), s(over));
    }

    /** The id of the team's last delivery before the innings, or "" (the team's deliveries after it are the innings'). */
    public String getLastBallUid(int teamId, int matchId, int inning) {
        // MAX is taken over the team's balls in lower innings numbers only; none gives "" through
        // queryText.
        return queryText("SELECT MAX(" + BallByBallTable.ballByBallPrimaryKey + ") FROM " + BallByBallTable.ballByBallTable + " WHERE "
                + BallByBallTable.teamForeignKey + " = ? AND " + BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.inning + " < ?",
                s(teamId), s(matchId), s(inning));
    }

    /** The team's deliveries after the one with that id ("" for all), in order. */
    public ArrayList<BallStatistics> queryBallStats(int teamId, int matchId, String afterBallId) {
        // A null or empty id starts after 0, so every ball of the team in the match is returned.
        return balls(BallByBallTable.teamForeignKey + " = ? AND " + BallByBallTable.matchForeignKey + " = ? AND "
                + BallByBallTable.ballByBallPrimaryKey + " > ?", s(teamId), s(matchId), afterBallId == null || afterBallId.isEmpty() ? "0" : afterBallId);
    }

    // ---------------------------------------------------------------- partnerships, notes, audit

    /** The team's latest partnership in the match, or null. */
    public Partnership getPartnership(int matchId, int teamId) {
        // Newest by row id across every innings of the match.
        JSONObject row = queryRow("SELECT * FROM " + PartnershipTable.tableName + " WHERE " + PartnershipTable.fkMatchId + " = ? AND "
                + PartnershipTable.fkTeamId + " = ? ORDER BY " + PartnershipTable.pkPartnershipId + " DESC", s(matchId), s(teamId));
        return row == null ? null : new Partnership(row);
    }

    /** Stores a scorer's note on the innings. */
    public long addScorerNote(Match match, MatchScore score, String data, int noteTypeId) {
        ContentValues values = new ContentValues();
        values.put(MatchNoteTable.fkMatchId, match.getPkMatchId());
        values.put(MatchNoteTable.fkTeamId, score.getFkTeamId());
        values.put(MatchNoteTable.inning, score.getInning());
        // The note keeps the team total at the moment it is written.
        values.put(MatchNoteTable.run, score.getTotalRun());
        values.put(MatchNoteTable.fkMatchNoteTypeId, noteTypeId);
        values.put(MatchNoteTable.data, data);
        // A note added here never closes play; addMatchEvent is the path that sets that flag.
        values.put(MatchNoteTable.isCloseOfPlay, 0);
        values.put(MatchNoteTable.createdDate, AppUtils.getCurrentDateTime());
        values.put(MatchNoteTable.modifiedDate, AppUtils.getCurrentDateTime());
        return insert(MatchNoteTable.tableName, values);
    }

    public long insertMatchEvent(Match match, MatchScore score, String data, int noteTypeId) {
        return addScorerNote(match, score, data, noteTypeId);
    }

    public ArrayList<MatchAuditLog> getMatchAuditLogs(int matchId) {
        ArrayList<MatchAuditLog> logs = new ArrayList<>();
        // In the order written.
        for (JSONObject row : queryRows("SELECT * FROM " + MatchAuditLogTable.matchAuditLogTable + " WHERE " + MatchAuditLogTable.matchForeignKey
                + " = ? ORDER BY " + MatchAuditLogTable.matchAuditLogPrimaryKey, s(matchId))) {
            logs.add(new MatchAuditLog(row));
        }
        return logs;
    }

    // ---------------------------------------------------------------- the innings in progress

    /** The end time of the batsman's latest spell at the crease in the innings, or "" while he bats or has not batted. */
    public String getBatsmanRecord(int matchId, int teamId, int inning, int playerId) {
        // Only the first row after ORDER BY ... DESC is read, so earlier spells do not matter.
        return queryText("SELECT " + BattingDurationTable.endDateTime + " FROM " + BattingDurationTable.battingDurationTable + " WHERE "
                + BattingDurationTable.matchForeignKey + " = ? AND " + BattingDurationTable.teamForeignKey + " = ? AND "
                + BattingDurationTable.inning + " = ? AND " + BattingDurationTable.playerForeignKey + " = ? ORDER BY "
                + BattingDurationTable.battingDurationPrimaryKey + " DESC", s(matchId), s(teamId), s(inning), s(playerId));
    }

    /** Starts a spell at the crease for the batsman. */
    public long insertBatsmanRecord(int matchId, int teamId, int playerId, int inning) {
        ContentValues values = new ContentValues();
        values.put(BattingDurationTable.matchForeignKey, matchId);
        values.put(BattingDurationTable.teamForeignKey, teamId);
        values.put(BattingDurationTable.playerForeignKey, playerId);
        values.put(BattingDurationTable.inning, inning);
        values.put(BattingDurationTable.startDateTime, AppUtils.getCurrentDateTime());
        // An empty end time marks the spell as open; updateStriker and updateBattingDuration find
        // open spells by that test.
        values.put(BattingDurationTable.endDateTime, "");
        return insert(BattingDurationTable.battingDurationTable, values);
    }

    /** The batsman comes to the crease: a spell starts unless one is open. */
    public void updateStriker(int matchId, int teamId, int playerId, int inning) {
        // Counts the batsman's open spells in the innings; with one already open nothing is added,
        // so spells do not stack.
        if (queryInt("SELECT COUNT(*) FROM " + BattingDurationTable.battingDurationTable + " WHERE " + BattingDurationTable.matchForeignKey
                + " = ? AND " + BattingDurationTable.teamForeignKey + " = ? AND " + BattingDurationTable.inning + " = ? AND "
                + BattingDurationTable.playerForeignKey + " = ? AND " + BattingDurationTable.endDateTime + " = ''",
                s(matchId), s(teamId), s(inning), s(playerId)) == 0) {
            insertBatsmanRecord(matchId, teamId, playerId, inning);
        }
    }

    /** Writes the values (an end time, say) into the batsman's open spell at the crease. */
    public int updateBattingDuration(int matchId, int teamId, int playerId, int inning, ContentValues values) {
        // Only spells with an empty end time match, so a spell already closed is not changed
        // again.
        return update(BattingDurationTable.battingDurationTable, values, BattingDurationTable.matchForeignKey + " = ? AND "
                + BattingDurationTable.teamForeignKey + " = ? AND " + BattingDurationTable.playerForeignKey + " = ? AND "
                + BattingDurationTable.inning + " = ? AND " + BattingDurationTable.endDateTime + " = ''",
                new String[]{s(matchId), s(teamId), s(playerId), s(inning)});
    }

    /** Puts the batsman in the batting order of the innings unless he is in it. */
    public void addPlayerToLineup(int matchId, int teamId, int playerId, int inning) {
        if (getPlayerBattingInfo(matchId, teamId, playerId, inning) == null) {
            PlayerBattingInfo info = new PlayerBattingInfo();
            info.setFkMatchId(matchId);
            info.setFkTeamId(teamId);
            info.setFkPlayerId(playerId);
            info.setInning(inning);
            // Position follows the batting rows already stored: four batsmen in gives position 5.
            info.setPosition(getBattedPlayerCount(matchId, teamId, inning) + 1);
            info.setCreatedDate(AppUtils.getCurrentDateTime());
            info.setModifiedDate(AppUtils.getCurrentDateTime());
            insertPlayerBattingInfo(info);
        }
    }

    /** Another player takes the batsman's place in the innings: his batting row, spells, balls and partnerships. */
    public void replaceBatsman(int matchId, int teamId, int oldPlayerId, int newPlayerId, int inning) {
        // Every where clause below names match, team, innings and old player in that order, so one
        // args array serves them all.
        String[] args = {s(matchId), s(teamId), s(inning), s(oldPlayerId)};
        ContentValues bat = new ContentValues();
        bat.put(MatchPlayerBatTable.fkPlayerId, newPlayerId);
        update(MatchPlayerBatTable.tableName, bat, MatchPlayerBatTable.fkMatchId + " = ? AND " + MatchPlayerBatTable.fkTeamId + " = ? AND "
                + MatchPlayerBatTable.inning + " = ? AND " + MatchPlayerBatTable.fkPlayerId + " = ?", args);
        ContentValues duration = new ContentValues();
        duration.put(BattingDurationTable.playerForeignKey, newPlayerId);
        update(BattingDurationTable.battingDurationTable, duration, BattingDurationTable.matchForeignKey + " = ? AND "
                + BattingDurationTable.teamForeignKey + " = ? AND " + BattingDurationTable.inning + " = ? AND "
                + BattingDurationTable.playerForeignKey + " = ?", args);
        // ballWhere ends in AND, so each update appends the player column it changes.
        String ballWhere = BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.teamForeignKey + " = ? AND " + BallByBallTable.inning + " = ? AND ";
        ContentValues striker = new ContentValues();
        striker.put(BallByBallTable.strikerForeignKey, newPlayerId);
        update(BallByBallTable.ballByBallTable, striker, ballWhere + BallByBallTable.strikerForeignKey + " = ?", args);
        ContentValues nonStriker = new ContentValues();
        nonStriker.put(BallByBallTable.nonStrikerForeignKey, newPlayerId);
        update(BallByBallTable.ballByBallTable, nonStriker, ballWhere + BallByBallTable.nonStrikerForeignKey + " = ?", args);
        String standWhere = PartnershipTable.fkMatchId + " = ? AND " + PartnershipTable.fkTeamId + " = ? AND " + PartnershipTable.inning + " = ? AND ";
        // The player may sit on either side of a partnership, so both columns are updated.
        for (String player : new String[]{PartnershipTable.fkAPlayerId, PartnershipTable.fkBPlayerId}) {
            ContentValues stand = new ContentValues();
            stand.put(player, newPlayerId);
            update(PartnershipTable.tableName, stand, standWhere + player + " = ?", args);
        }
    }

    /** The team's partnership in progress in the innings, or its last one, or null. */
    public Partnership getPartnership(int matchId, int teamId, int inning) {
        // Newest row id first; an ended partnership still qualifies when no newer one exists.
        JSONObject row = queryRow("SELECT * FROM " + PartnershipTable.tableName + " WHERE " + PartnershipTable.fkMatchId + " = ? AND "
                + PartnershipTable.fkTeamId + " = ? AND " + PartnershipTable.inning + " = ? ORDER BY " + PartnershipTable.pkPartnershipId
                + " DESC", s(matchId), s(teamId), s(inning));
        return row == null ? null : new Partnership(row);
    }

    /** Where the pair's balls of the innings are (both batsmen of the partnership at the crease); its arguments follow. */
    private static final String PAIR_BALLS = BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.teamForeignKey + " = ? AND "
            + BallByBallTable.inning + " = ? AND " + BallByBallTable.strikerForeignKey + " IN (?, ?) AND " + BallByBallTable.nonStrikerForeignKey + " IN (?, ?)";

    /** Counts the batsman's runs and balls, and the pair's runs and overs, into the partnership in progress. */
    public void updateBatsmanPartnership(int matchId, int teamId, int playerId, int inning) {
        Partnership partnership = getPartnership(matchId, teamId, inning);
        // Nothing changes when the innings has no partnership or the player is not one of its two
        // batsmen.
        if (partnership == null || (partnership.getFkAPlayerId() != playerId && partnership.getFkBPlayerId() != playerId)) {
            return;
        }
        String a = s(partnership.getFkAPlayerId()), b = s(partnership.getFkBPlayerId());
        // Each IN (?, ?) in PAIR_BALLS takes both ids, hence a and b twice; batsmanArgs adds the
        // player id for the striker clause.
        String[] args = {s(matchId), s(teamId), s(inning), a, b, a, b};
        String[] batsmanArgs = {s(matchId), s(teamId), s(inning), a, b, a, b, s(playerId)};
        String from = " FROM " + BallByBallTable.ballByBallTable + " WHERE " + PAIR_BALLS;
        // Only bat runs made by this player on strike, and only on balls where both partnership
        // batsmen are at the crease.
        int runs = queryInt("SELECT SUM(" + BallByBallTable.run + ")" + from + " AND " + BallByBallTable.strikerForeignKey + " = ?", batsmanArgs);
        // Balls faced are the pair's balls with this player on strike and a ball type other than
        // 'wide_ball'.
        int balls = queryInt("SELECT COUNT(*)" + from + " AND " + BallByBallTable.strikerForeignKey + " = ? AND "
                + BallByBallTable.ballType + " != 'wide_ball'", batsmanArgs);
        // Partnership runs include every extra: run, extraTypeRun and extraRun.
        int total = queryInt("SELECT SUM(" + BallByBallTable.run + " + " + BallByBallTable.extraTypeRun + " + " + BallByBallTable.extraRun + ")" + from, args);
        int legal = queryInt("SELECT SUM(" + BallByBallTable.isCountBall + ")" + from, args);
        ContentValues values = new ContentValues();
        values.put(partnership.getFkAPlayerId() == playerId ? PartnershipTable.playerARuns : PartnershipTable.playerBRuns, runs);
        values.put(partnership.getFkAPlayerId() == playerId ? PartnershipTable.playerABalls : PartnershipTable.playerBBalls, balls);
        values.put(PartnershipTable.runs, total);
        // Overs come from the counted balls: 20 gives "3.2", 6 gives "1.0".
        values.put(PartnershipTable.overs, (legal / 6) + "." + (legal % 6));
        values.put(PartnershipTable.modifiedDate, AppUtils.getCurrentDateTime());
        update(PartnershipTable.tableName, values, PartnershipTable.pkPartnershipId + " = ?", new String[]{s(partnership.getPkPartnershipId())});
    }

    /**
     * The partnership of the two batsmen at the crease: when they have none in the innings, the
     * one in progress ends at the present score and theirs starts there.
     */
    public Partnership getPartnership(ScoringRuleData data) {
        MatchScore score = data.battingTeamMatchDetail;
        // With a batsman missing no partnership is started and the innings' newest one is
        // returned; score must not be null here.
        if (data.batsmanA == null || data.batsmanB == null) {
            return getPartnership(score.getFkMatchId(), score.getFkTeamId(), score.getInning());
        }
        return startPartnership(score, data.batsmanA.getPkPlayerId(), data.batsmanB.getPkPlayerId());
    }

    private Partnership startPartnership(MatchScore score, int playerA, int playerB) {
        // The pair may be stored either way round, so the ids appear in both orders.
        String[] args = {s(score.getFkMatchId()), s(score.getFkTeamId()), s(score.getInning()), s(playerA), s(playerB), s(playerB), s(playerA)};
        JSONObject row = queryRow("SELECT * FROM " + PartnershipTable.tableName + " WHERE " + PartnershipTable.fkMatchId + " = ? AND "
                + PartnershipTable.fkTeamId + " = ? AND " + PartnershipTable.inning + " = ? AND ((" + PartnershipTable.fkAPlayerId + " = ? AND "
                + PartnershipTable.fkBPlayerId + " = ?) OR (" + PartnershipTable.fkAPlayerId + " = ? AND " + PartnershipTable.fkBPlayerId
                + " = ?))", args);
        // A stored pair is returned as it is, even when it has already ended.
        if (row != null) {
            return new Partnership(row);
        }
        // Every open partnership of the innings (empty end time) is closed at the present total
        // and overs before the new one starts.
        ContentValues end = new ContentValues();
        end.put(PartnershipTable.endDateTime, AppUtils.getCurrentDateTime());
        end.put(PartnershipTable.toRun, score.getTotalRun());
        end.put(PartnershipTable.toOver, score.getOversPlayed());
        update(PartnershipTable.tableName, end, PartnershipTable.fkMatchId + " = ? AND " + PartnershipTable.fkTeamId + " = ? AND "
                + PartnershipTable.inning + " = ? AND " + PartnershipTable.endDateTime + " = ''",
                new String[]{s(score.getFkMatchId()), s(score.getFkTeamId()), s(score.getInning())});
        Partnership partnership = new Partnership();
        partnership.setFkMatchId(score.getFkMatchId());
        partnership.setFkTeamId(score.getFkTeamId());
        partnership.setInnings(score.getInning());
        // The stand is for the next wicket: 2 down makes it "3".
        partnership.setForWicket(String.valueOf(score.getTotalWicket() + 1));
        partnership.setFkAPlayerId(playerA);
        partnership.setFkBPlayerId(playerB);
        partnership.setFromRun(score.getTotalRun());
        partnership.setFromOver(score.getOversPlayed());
        partnership.setOvers("0.0");
        partnership.setStartDateTime(AppUtils.getCurrentDateTime());
        partnership.setEndDateTime("");
        insert(PartnershipTable.tableName, partnership.getContentValues());
        // Read back as the innings' newest row so the returned object carries its row id.
        return getPartnership(score.getFkMatchId(), score.getFkTeamId(), score.getInning());
    }

    /** With both batsmen at the crease, their partnership is under way. */
    public void saveMatchState(MatchScore score, Player striker, Player nonStriker) {
        if (striker != null && nonStriker != null) {
            // Only when both ends are filled; otherwise nothing is written.
            startPartnership(score, striker.getPkPlayerId(), nonStriker.getPkPlayerId());
        }
    }

    /** A forfeited innings: both innings are stored as they stand and the batsmen's spells end. */
    public void saveForfeitState(MatchScore battingScore, int strikerId, int nonStrikerId, Player bowler, MatchScore bowlingScore) {
        // battingScore must not be null; bowlingScore may be.
        updateMatchScore(battingScore.getPkMatchDetId(), battingScore.getContentValues());
        if (bowlingScore != null) {
            updateMatchScore(bowlingScore.getPkMatchDetId(), bowlingScore.getContentValues());
        }
        ContentValues end = new ContentValues();
        end.put(BattingDurationTable.endDateTime, AppUtils.getCurrentDateTime());
        // Ids of 0 are skipped.
        for (int playerId : new int[]{strikerId, nonStrikerId}) {
            if (playerId != 0) {
                updateBattingDuration(battingScore.getFkMatchId(), battingScore.getFkTeamId(), playerId, battingScore.getInning(), end);
            }
        }
    }

    /** Whether the innings' last ball ended an over, so the new batsman's end must be chosen. */
    public boolean shouldShowStrikeChange(MatchScore score) {
        BallStatistics last = getLastBall(score.getFkMatchId(), score.getFkTeamId(), score.getInning());
        // An over has ended when the last ball counted and its label has no dot: "4" ends the
        // fourth over, "3.5" does not, which matches how MatchRecorder.addBall writes completed
        // overs.
        return last != null && last.getIsCountBall() == 1 && !last.getBall().contains(".");
    }

    /** "" while the other side's innings has not begun, so the overs may still change; else the overs it has played. */
    public String checkMaxOverChange(MatchScore otherScore) {
        if (otherScore == null) {
            return "";
        }
        // Reread by row id; "0", "0.0", empty or null overs all count as not begun.
        MatchScore stored = matchScore(MatchScoreTable.pkMatchScoreId + " = ?", s(otherScore.getPkMatchDetId()));
        String overs = stored == null ? "" : stored.getOversPlayed();
        return overs == null || overs.isEmpty() || overs.equals("0") || overs.equals("0.0") ? "" : overs;
    }

    /** Opens the database again, so the next reads see what was written meanwhile. */
    public void reloadData() {
        db = dbHelper.getWritableDatabase();
    }

    /** Records an event of the innings in the match's audit log. */
    private void logEvent(int matchId, int teamId, int inning, String ball, String event) {
        // The ball label may be empty, as in the two events below.
        MatchAuditLog log = new MatchAuditLog(matchId, teamId, inning, 0, ball, event);
        ContentValues values = log.getContentValues();
        values.put(MatchAuditLogTable.eventDateTime, AppUtils.getCurrentDateTime());
        insert(MatchAuditLogTable.matchAuditLogTable, values);
    }

    /** Records penalty runs given to a team as a scorer's note of the ball (keys "ball" and "penaltyRun"). */
    public void addPenaltyRuns(Match match, MatchScore score, BallStatistics ball, int run, int teamId, String teamName, String reason) {
        JSONObject data = new JSONObject();
        try {
            // Without a ball the note's ball label is the innings' overs played.
            data.put("ball", ball == null ? score.getOversPlayed() : ball.getBall());
            data.put("penaltyRun", run);
            data.put("teamId", teamId);
            data.put("teamName", teamName);
            data.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The note type is looked up by the code PENALTY; when no such type is stored it is 0.
        addScorerNote(match, score, data.toString(), getScorerNoteType("PENALTY"));
    }

    /** Records an event of the innings (end of day, innings break, ...) as a scorer's note; closeOfPlay 1 ends the day's play. */
    public long addMatchEvent(ScoringRuleData data, String event, int closeOfPlay) {
        // score must not be null; its overs, runs and wickets are copied into the note.
        MatchScore score = data.battingTeamMatchDetail;
        JSONObject values = new JSONObject();
        try {
            values.put("event", event);
            values.put("ball", score.getOversPlayed());
            values.put("run", score.getTotalRun());
            values.put("wicket", score.getTotalWicket());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ContentValues note = new ContentValues();
        note.put(MatchNoteTable.fkMatchId, score.getFkMatchId());
        note.put(MatchNoteTable.fkTeamId, score.getFkTeamId());
        note.put(MatchNoteTable.inning, score.getInning());
        note.put(MatchNoteTable.run, score.getTotalRun());
        // The note type is found by comparing its type column with the event text, ignoring case;
        // an unknown event gives type 0.
        note.put(MatchNoteTable.fkMatchNoteTypeId, queryInt("SELECT " + MatchNoteTypeTable.pkMatchNoteTypeId + " FROM " + MatchNoteTypeTable.tableName
                + " WHERE " + MatchNoteTypeTable.type + " = ? COLLATE NOCASE", event));
        note.put(MatchNoteTable.data, values.toString());
        note.put(MatchNoteTable.isCloseOfPlay, closeOfPlay);
        note.put(MatchNoteTable.createdDate, AppUtils.getCurrentDateTime());
        note.put(MatchNoteTable.modifiedDate, AppUtils.getCurrentDateTime());
        return insert(MatchNoteTable.tableName, note);
    }

    /**
     * This and the four methods below only forward to addMatchEvent.
     */
    public long insertMatchEvent(ScoringRuleData data, String event, int closeOfPlay) {
        return addMatchEvent(data, event, closeOfPlay);
    }

    public long addBreakEvent(ScoringRuleData data, String event, int closeOfPlay) {
        return addMatchEvent(data, event, closeOfPlay);
    }

    public long addInningsEvent(ScoringRuleData data, String event, int closeOfPlay) {
        return addMatchEvent(data, event, closeOfPlay);
    }

    public long insertScoringRule(ScoringRuleData data, String event, int closeOfPlay) {
        return addMatchEvent(data, event, closeOfPlay);
    }

    public long saveScoringRule(ScoringRuleData data, String event, int closeOfPlay) {
        return addMatchEvent(data, event, closeOfPlay);
    }

    public ArrayList<MatchNote> getAllMatchNotesByInning(int matchId, int inning) {
        ArrayList<MatchNote> notes = new ArrayList<>();
        // In the order written.
        for (JSONObject row : queryRows("SELECT * FROM " + MatchNoteTable.tableName + " WHERE " + MatchNoteTable.fkMatchId + " = ? AND "
                + MatchNoteTable.inning + " = ? ORDER BY " + MatchNoteTable.pkMatchNoteId, s(matchId), s(inning))) {
            notes.add(new MatchNote(row));
        }
        return notes;
    }

    // ---------------------------------------------------------------- scorecard edit: an innings rebuilt from its balls

    public ArrayList<PlayerBattingInfo> getAllInningsBatsmanByInning(int matchId, int inning) {
        ArrayList<PlayerBattingInfo> batting = new ArrayList<>();
        // Rows of every team in that innings, in batting position order.
        for (JSONObject row : queryRows("SELECT * FROM " + MatchPlayerBatTable.tableName + " WHERE " + MatchPlayerBatTable.fkMatchId + " = ? AND "
                + MatchPlayerBatTable.inning + " = ? ORDER BY " + MatchPlayerBatTable.position, s(matchId), s(inning))) {
            batting.add(new PlayerBattingInfo(row));
        }
        return batting;
    }

    /** Replaces the innings' rows of a per-match table with the rebuilt ones, in one transaction. */
    private boolean replaceInningRows(String table, int matchId, int inning, String extraWhere, String[] extraArgs, ArrayList<ContentValues> rows) {
        // Delete and inserts share one transaction, so readers never see the innings half
        // replaced.
        SQLiteDatabase database = getDb();
        database.beginTransaction();
        try {
            String[] args = new String[2 + extraArgs.length];
            args[0] = s(matchId);
            args[1] = s(inning);
            System.arraycopy(extraArgs, 0, args, 2, extraArgs.length);
            // extraWhere is appended after inning, and extraArgs follow its two arguments.
            database.delete(table, "fk_matchID = ? AND inning = ?" + extraWhere, args);
            for (ContentValues row : rows) {
                // SQLiteDatabase.insert reports a failed row by returning -1 instead of throwing,
                // so such a row is left out while the rest still commit.
                database.insert(table, null, row);
            }
            database.setTransactionSuccessful();
            // true means the transaction was marked successful; an exception escapes rather than
            // returning false.
            return true;
        } finally {
            database.endTransaction();
        }
    }

    public boolean isPlayerBatInfoSaved(int matchId, int inning, ArrayList<PlayerBattingInfo> batting) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (PlayerBattingInfo info : batting) {
            rows.add(info.getContentValues());
        }
        return replaceInningRows(MatchPlayerBatTable.tableName, matchId, inning, "", new String[0], rows);
    }

    public boolean isFowSaved(int matchId, int inning, ArrayList<FallOfWicket> wickets, int teamId) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (FallOfWicket wicket : wickets) {
            rows.add(wicket.getContentValues());
        }
        // Only the fall of wickets are limited to one team; the other three replacers clear the
        // whole innings.
        return replaceInningRows(FallOfWicketTable.fallOfWicketTable, matchId, inning, " AND fk_teamID = ?", new String[]{s(teamId)}, rows);
    }

    public boolean isPartnershipInfo(int matchId, int inning, ArrayList<Partnership> partnerships) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (Partnership partnership : partnerships) {
            rows.add(partnership.getContentValues());
        }
        return replaceInningRows(PartnershipTable.tableName, matchId, inning, "", new String[0], rows);
    }

    public boolean isOverSummaryData(int matchId, int inning, ArrayList<MatchOverSummary> overs) {
        ArrayList<ContentValues> rows = new ArrayList<>();
        for (MatchOverSummary over : overs) {
            rows.add(over.getContentValues());
        }
        return replaceInningRows(MatchOverSummaryTable.tableName, matchId, inning, "", new String[0], rows);
    }

    /** The runs the two batsmen's stand made in the innings before that over.ball. */
    public int getRunfromMaxOver(int matchId, int inning, String over, int batsman1Id, int batsman2Id) {
        String a = s(batsman1Id), b = s(batsman2Id);
        // ball is cast to REAL so "10.2" sorts after "9.5", which a text comparison would not do;
        // only balls with both batsmen at the crease, at either end, count.
        return queryInt("SELECT SUM(" + BallByBallTable.run + " + " + BallByBallTable.extraTypeRun + " + " + BallByBallTable.extraRun + ") FROM "
                + BallByBallTable.ballByBallTable + " WHERE " + BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.inning + " = ? AND "
                + BallByBallTable.strikerForeignKey + " IN (?, ?) AND " + BallByBallTable.nonStrikerForeignKey + " IN (?, ?) AND CAST("
                + BallByBallTable.ball + " AS REAL) < CAST(? AS REAL)", s(matchId), s(inning), a, b, a, b, over);
    }

    /** Sets the innings' all-out flag from its wickets and the batting side's playing squad. */
    public void updateInningsFlags(int matchId, int inning, boolean isTestMatch) {
        MatchScore score = getMatchScore(matchId, inning);
        if (score == null) {
            return;
        }
        int squad = getPlayingSquadCount(matchId, score.getFkTeamId());
        ContentValues values = new ContentValues();
        // All out at squad minus one wickets, so 11 players give 10; a squad of 0 or 1 is never
        // all out.
        values.put(MatchScoreTable.isAllOut, squad > 1 && score.getTotalWicket() >= squad - 1 ? 1 : 0);
        updateMatchScore(score.getPkMatchDetId(), values);
    }

    /** Closes the bowler's over: its summary row (runs, wickets, score, run rate, batsmen and bowler) is written once. */
    public void completeBowlerOver(int matchId, int bowlingTeamId, int inning) {
        // The innings' last stored ball, of either team, sets the over to close.
        JSONObject last = queryRow("SELECT * FROM " + BallByBallTable.ballByBallTable + " WHERE " + BallByBallTable.matchForeignKey
                + " = ? AND " + BallByBallTable.inning + " = ? ORDER BY " + BallByBallTable.ballByBallPrimaryKey + " DESC", s(matchId), s(inning));
        if (last == null) {
            return;
        }
        BallStatistics ball = new BallStatistics(last);
        int over = ball.getCurrentOver();
        // A summary already stored for that over means nothing is written again.
        if (queryInt("SELECT COUNT(*) FROM " + MatchOverSummaryTable.tableName + " WHERE " + MatchOverSummaryTable.fkMatchId + " = ? AND "
                + MatchOverSummaryTable.inning + " = ? AND " + MatchOverSummaryTable.over + " = ?", s(matchId), s(inning), s(over)) > 0) {
            return;
        }
        String runSum = "SUM(" + BallByBallTable.run + " + " + BallByBallTable.extraTypeRun + " + " + BallByBallTable.extraRun + ")";
        String inningBalls = " FROM " + BallByBallTable.ballByBallTable + " WHERE " + BallByBallTable.matchForeignKey + " = ? AND "
                + BallByBallTable.inning + " = ?";
        String overBalls = inningBalls + " AND " + BallByBallTable.currentOver + " = ?";
        String[] overArgs = {s(matchId), s(inning), s(ball.getCurrentOver())};
        // Total and wickets cover the whole innings so far and form the score column, such as
        // "96/3".
        int total = queryInt("SELECT " + runSum + inningBalls, s(matchId), s(inning));
        int wickets = queryInt("SELECT SUM(" + BallByBallTable.isOut + ")" + inningBalls, s(matchId), s(inning));
        ContentValues values = new ContentValues();
        values.put(MatchOverSummaryTable.fkMatchId, matchId);
        values.put(MatchOverSummaryTable.fkTeamId, ball.getFkTeamId());
        values.put(MatchOverSummaryTable.inning, inning);
        values.put(MatchOverSummaryTable.over, over);
        values.put(MatchOverSummaryTable.run, queryInt("SELECT " + runSum + overBalls, overArgs));
        values.put(MatchOverSummaryTable.wicket, queryInt("SELECT SUM(" + BallByBallTable.isOut + ")" + overBalls, overArgs));
        values.put(MatchOverSummaryTable.score, total + "/" + wickets);
        int legal = queryInt("SELECT SUM(" + BallByBallTable.isCountBall + ")" + inningBalls, s(matchId), s(inning));
        // Run rate is runs per six counted balls: 46 runs off 30 counted balls gives 9.20.
        // Locale.US keeps a dot as decimal sign whatever the device language.
        values.put(MatchOverSummaryTable.runRate, String.format(Locale.US, "%.2f", total * 6 / (double) legal));
        // Batsmen and bowler come from the last ball, the striker as batsman A.
        values.put(MatchOverSummaryTable.fkABatsmanId, ball.getFkSbPlayerId());
        values.put(MatchOverSummaryTable.fkBBatsmanId, ball.getFkNsbPlayerId());
        values.put(MatchOverSummaryTable.fkABowlerId, ball.getFkBowlerPlayerId());
        values.put(MatchOverSummaryTable.createdDate, AppUtils.getCurrentDateTime());
        values.put(MatchOverSummaryTable.modifiedDate, AppUtils.getCurrentDateTime());
        insert(MatchOverSummaryTable.tableName, values);
    }

    /** Records that the bowler was taken off in the middle of his over. */
    public void clearCurrentBowler(int matchId, int bowlingTeamId, int inning) {
        // Only an audit log row is added; no ball or bowling row changes.
        logEvent(matchId, bowlingTeamId, inning, "", "Bowler replaced");
    }

    /** Records that scoring of the innings was left, to be resumed later. */
    public void updateInningState(int matchId, int bowlingTeamId, int inning) {
        logEvent(matchId, bowlingTeamId, inning, "", "Scoring left");
    }

    // ---------------------------------------------------------------- scorecard of an innings

    /** The innings' batting card: each batsman's runs, balls, fours, sixes, minutes, strike rate and how he is out. */
    public ArrayList<InningBattingDetail> getBattingDetail(int teamId, int matchId, int inning) {
        ArrayList<InningBattingDetail> card = new ArrayList<>();
        // LEFT JOINs keep batsmen with no user or dismissal row; rowToJson drops a NULL outType,
        // so the batting status is shown instead.
        for (JSONObject row : queryRows("SELECT b.*, u." + UserMasterTable.name + ", d." + DismissTypeTable.type + " AS outType FROM "
                + MatchPlayerBatTable.tableName + " b LEFT JOIN " + UserMasterTable.userMasterTable + " u ON u." + UserMasterTable.userPrimaryKey
                + " = b." + MatchPlayerBatTable.fkPlayerId + " LEFT JOIN " + DismissTypeTable.dismissTypeTable + " d ON d."
                + DismissTypeTable.dismissTypePrimaryKey + " = b." + MatchPlayerBatTable.fkDismissTypeId + " WHERE b." + MatchPlayerBatTable.fkTeamId
                + " = ? AND b." + MatchPlayerBatTable.fkMatchId + " = ? AND b." + MatchPlayerBatTable.inning + " = ? ORDER BY b."
                + MatchPlayerBatTable.position, s(teamId), s(matchId), s(inning))) {
            InningBattingDetail detail = new InningBattingDetail();
            int runs = row.optInt(MatchPlayerBatTable.runScored);
            int balls = row.optInt(MatchPlayerBatTable.ballFaced);
            detail.setPlyearId(row.optInt(MatchPlayerBatTable.fkPlayerId));
            detail.setPlayerName(row.optString(UserMasterTable.name, ""));
            detail.setOutType(row.optString("outType", row.optString(MatchPlayerBatTable.status, "")));
            detail.setTotalRun(runs);
            detail.setTotalBall(balls);
            detail.setFourRun(row.optInt(MatchPlayerBatTable.runs4));
            detail.setSixRun(row.optInt(MatchPlayerBatTable.runs6));
            detail.setMinutes(row.optInt(MatchPlayerBatTable.minutesBatted));
            // Integer strike rate: 45 off 30 gives 150, 7 off 9 gives 77 after truncation.
            detail.setStrick(balls == 0 ? 0 : runs * 100 / balls);
            card.add(detail);
        }
        return card;
    }

    /** The innings' bowling card of the fielding team: overs, maidens, runs, wickets, wides, no-balls and economy. */
    public ArrayList<InningBowlingDetail> getBowlingDetail(int teamId, int matchId, int inning) {
        ArrayList<InningBowlingDetail> card = new ArrayList<>();
        // In bowling row id order.
        for (JSONObject row : queryRows("SELECT b.*, u." + UserMasterTable.name + " FROM " + MatchPlayerBowlTable.tableName + " b LEFT JOIN "
                + UserMasterTable.userMasterTable + " u ON u." + UserMasterTable.userPrimaryKey + " = b." + MatchPlayerBowlTable.fkPlayerId
                + " WHERE b." + MatchPlayerBowlTable.fkTeamId + " = ? AND b." + MatchPlayerBowlTable.fkMatchId + " = ? AND b."
                + MatchPlayerBowlTable.inning + " = ? ORDER BY b." + MatchPlayerBowlTable.pkPlayerBowlId, s(teamId), s(matchId), s(inning))) {
            InningBowlingDetail detail = new InningBowlingDetail();
            detail.setPlyearId(row.optInt(MatchPlayerBowlTable.fkPlayerId));
            detail.setPlayerName(row.optString(UserMasterTable.name, ""));
            detail.setTotalOver(row.optString(MatchPlayerBowlTable.overs, "0"));
            detail.setMaiden(row.optInt(MatchPlayerBowlTable.maidens));
            detail.setTotalRun(row.optInt(MatchPlayerBowlTable.runs));
            detail.setTotalWkt(row.optInt(MatchPlayerBowlTable.wickets));
            detail.setWd(row.optString(MatchPlayerBowlTable.wides, "0"));
            detail.setNb(row.optString(MatchPlayerBowlTable.noBall, "0"));
            detail.setEconomy((float) row.optDouble(MatchPlayerBowlTable.economyRate, 0));
            card.add(detail);
        }
        return card;
    }

    /** The innings' fall of wickets: who fell, at what score (runs and wicket) and over. */
    public ArrayList<InningBowlingDetail> getFallOfWicketDetail(int teamId, int matchId, int inning) {
        ArrayList<InningBowlingDetail> wickets = new ArrayList<>();
        // Ordered by wicket number, first wicket first.
        for (JSONObject row : queryRows("SELECT f.*, u." + UserMasterTable.name + " FROM " + FallOfWicketTable.fallOfWicketTable + " f LEFT JOIN "
                + UserMasterTable.userMasterTable + " u ON u." + UserMasterTable.userPrimaryKey + " = f." + FallOfWicketTable.dismissPlayerForeignKey
                + " WHERE f." + FallOfWicketTable.teamForeignKey + " = ? AND f." + FallOfWicketTable.matchForeignKey + " = ? AND f."
                + FallOfWicketTable.inning + " = ? ORDER BY f." + FallOfWicketTable.wicket, s(teamId), s(matchId), s(inning))) {
            InningBowlingDetail detail = new InningBowlingDetail();
            detail.setPlyearId(row.optInt(FallOfWicketTable.dismissPlayerForeignKey));
            detail.setPlayerName(row.optString(UserMasterTable.name, ""));
            detail.setTotalRun(row.optInt(FallOfWicketTable.run));
            detail.setTotalWkt(row.optInt(FallOfWicketTable.wicket));
            detail.setTotalOver(row.optString(FallOfWicketTable.over, ""));
            wickets.add(detail);
        }
        return wickets;
    }

    /** The innings' extras: the breakdown "b 1, lb 2, nb 0, wd 3" and the total. */
    public ArrayList<String> getExtras(int teamId, int matchId, int inning) {
        // Each figure sums extraTypeRun and extraRun over one group of ball types; wide_ball_bye
        // counts with the wides, the no-ball byes and leg byes with the no-balls.
        String sum = "SELECT SUM(" + BallByBallTable.extraTypeRun + " + " + BallByBallTable.extraRun + ") FROM " + BallByBallTable.ballByBallTable
                + " WHERE " + BallByBallTable.teamForeignKey + " = ? AND " + BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.inning
                + " = ? AND " + BallByBallTable.ballType;
        String[] args = {s(teamId), s(matchId), s(inning)};
        int byes = queryInt(sum + " = 'bye'", args);
        int legByes = queryInt(sum + " = 'leg_bye'", args);
        int noBalls = queryInt(sum + " IN ('no_ball', 'no_ball_bye', 'no_ball_leg_bye')", args);
        int wides = queryInt(sum + " IN ('wide_ball', 'wide_ball_bye')", args);
        ArrayList<String> extras = new ArrayList<>();
        extras.add("b " + byes + ", lb " + legByes + ", nb " + noBalls + ", wd " + wides);
        // The total adds the four figures: 1, 2, 0 and 3 give "6".
        extras.add(String.valueOf(byes + legByes + noBalls + wides));
        return extras;
    }

    /** Another player takes the batsman's place in the innings being edited. */
    public void updateBatsmanInInning(int matchId, int teamId, int oldPlayerId, int newPlayerId, int inning) {
        replaceBatsman(matchId, teamId, oldPlayerId, newPlayerId, inning);
    }

    /** Another bowler bowled that over of the innings. */
    public void updateBowlerOnOver(int matchId, int inning, int over, Player bowler) {
        ContentValues values = new ContentValues();
        values.put(BallByBallTable.bowlerForeignKey, bowler.getPkPlayerId());
        // Every ball of that over in the innings gets the new bowler; the bowling figures rows are
        // not changed here.
        update(BallByBallTable.ballByBallTable, values, BallByBallTable.matchForeignKey + " = ? AND " + BallByBallTable.inning + " = ? AND "
                + BallByBallTable.currentOver + " = ?", new String[]{s(matchId), s(inning), s(over)});
    }

    // ---------------------------------------------------------------- video analysis

    /** Stores a video about to be recorded (the server's video id, its typed name, its batch) and returns its row id. */
    public long saveBatchMapping(int videoId, String videoDisplayName, int batchId, String teamName) {
        ContentValues values = new ContentValues();
        // The server's video id is the row's key, so saving the same id again replaces the row.
        values.put(VideoAnalysisTable.videoAnalysisPrimaryKey, videoId);
        values.put(VideoAnalysisTable.batchForeignKey, batchId);
        values.put(VideoAnalysisTable.teamName, teamName);
        values.put(VideoAnalysisTable.videoDisplayName, videoDisplayName);
        values.put(VideoAnalysisTable.status, "recording");
        values.put(VideoAnalysisTable.isUploaded, 0);
        values.put(VideoAnalysisTable.isDeleted, 0);
        values.put(VideoAnalysisTable.createdDate, AppUtils.getCurrentDateTime());
        values.put(VideoAnalysisTable.modifiedDate, AppUtils.getCurrentDateTime());
        return insert(VideoAnalysisTable.videoAnalysisTable, values);
    }

    /** The stored video, or null. */
    public VideoAnalysisModelKt getVideoModel(long videoId) {
        JSONObject row = queryRow("SELECT * FROM " + VideoAnalysisTable.videoAnalysisTable + " WHERE " + VideoAnalysisTable.videoAnalysisPrimaryKey
                + " = ?", String.valueOf(videoId));
        return row == null ? null : new VideoAnalysisModelKt(row);
    }

    public int saveVideoModel(long videoId, ContentValues values) {
        // modifiedDate is put into the caller's values object itself before the update.
        values.put(VideoAnalysisTable.modifiedDate, AppUtils.getCurrentDateTime());
        return update(VideoAnalysisTable.videoAnalysisTable, values, VideoAnalysisTable.videoAnalysisPrimaryKey + " = ?",
                new String[]{String.valueOf(videoId)});
    }

    /** The stored video with that file name keyed by column name, for the upload's body; empty when there is none. */
    public JSONObject getVideoData(String videoFileName) throws JSONException {
        JSONObject row = queryRow("SELECT * FROM " + VideoAnalysisTable.videoAnalysisTable + " WHERE " + VideoAnalysisTable.videoFileName
                + " = ?", videoFileName);
        return row == null ? new JSONObject() : row;
    }

    /** The videos recorded here that are not uploaded yet, newest first. */
    public ArrayList<VideoAnalysisModelKt> getLocalVideoAnalysisList() {
        ArrayList<VideoAnalysisModelKt> videos = new ArrayList<>();
        // A row whose videoPath is empty or NULL is left out, as is a deleted one.
        for (JSONObject row : queryRows("SELECT * FROM " + VideoAnalysisTable.videoAnalysisTable + " WHERE " + VideoAnalysisTable.isUploaded
                + " = 0 AND " + VideoAnalysisTable.isDeleted + " = 0 AND " + VideoAnalysisTable.videoPath + " != '' ORDER BY "
                + VideoAnalysisTable.videoAnalysisPrimaryKey + " DESC")) {
            videos.add(new VideoAnalysisModelKt(row));
        }
        return videos;
    }

    // ---------------------------------------------------------------- sync: a match's rows as JSON

    private JSONArray matchRows(String table, int matchId) {
        // Every row of the match from the given table, which must have an fk_matchID column.
        return queryJson("SELECT * FROM " + table + " WHERE fk_matchID = ?", s(matchId));
    }

    /** The match's rows of a per-match table for one innings; inning 0 gives every innings. */
    private JSONArray inningRows(String table, int matchId, int inning) {
        // inning 0 means no innings filter.
        if (inning == 0) {
            return matchRows(table, matchId);
        }
        return queryJson("SELECT * FROM " + table + " WHERE fk_matchID = ? AND inning = ?", s(matchId), s(inning));
    }

    public JSONArray getMatchMasterData(int matchId) {
        // A one-element array for a stored match, empty otherwise.
        return queryJson("SELECT * FROM " + MatchMasterTable.tableName + " WHERE " + MatchMasterTable.pkMatchId + " = ?", s(matchId));
    }

    public JSONArray getMatchJson(int matchId) {
        return getMatchMasterData(matchId);
    }

    public JSONArray getSyncDataOfMatch(int matchId) {
        return getMatchMasterData(matchId);
    }

    public JSONArray getMatchScoreData(int matchId) {
        return matchRows(MatchScoreTable.tableName, matchId);
    }

    public JSONArray getMatchScoreJson(int matchId) {
        return getMatchScoreData(matchId);
    }

    public JSONArray getDataOfMatchDetail(int matchId) {
        return getMatchScoreData(matchId);
    }

    public JSONArray getMatchPlayerBatData(int matchId, int inning) {
        return inningRows(MatchPlayerBatTable.tableName, matchId, inning);
    }

    public JSONArray getPlayerBatJson(int matchId, int inning) {
        return getMatchPlayerBatData(matchId, inning);
    }

    public JSONArray getMatchPlayerBat(int matchId, int inning) {
        return getMatchPlayerBatData(matchId, inning);
    }

    public JSONArray getMatchPlayerBowlData(int matchId, int inning) {
        return inningRows(MatchPlayerBowlTable.tableName, matchId, inning);
    }

    public JSONArray getPlayerBowlJson(int matchId, int inning) {
        return getMatchPlayerBowlData(matchId, inning);
    }

    public JSONArray getMatchPlayerBowl(int matchId, int inning) {
        return getMatchPlayerBowlData(matchId, inning);
    }

    public JSONArray getBallByBallData(int matchId, int inning) {
        return inningRows(BallByBallTable.ballByBallTable, matchId, inning);
    }

    public JSONArray getBallByBallJson(int matchId, int inning) {
        return getBallByBallData(matchId, inning);
    }

    public JSONArray getBallStatistics(int matchId, int inning) {
        return getBallByBallData(matchId, inning);
    }

    public JSONArray getBattingDurationData(int matchId, int inning) {
        return inningRows(BattingDurationTable.battingDurationTable, matchId, inning);
    }

    public JSONArray getBattingDurationJson(int matchId, int inning) {
        return getBattingDurationData(matchId, inning);
    }

    public JSONArray getBattingDuration(int matchId, int inning) {
        return getBattingDurationData(matchId, inning);
    }

    public JSONArray getFallOfWicketData(int matchId, int inning) {
        return inningRows(FallOfWicketTable.fallOfWicketTable, matchId, inning);
    }

    public JSONArray getFallOfWicketJson(int matchId, int inning) {
        return getFallOfWicketData(matchId, inning);
    }

    public JSONArray getDataOfFallOfWicket(int matchId, int inning) {
        return getFallOfWicketData(matchId, inning);
    }

    public JSONArray getPartnershipData(int matchId, int inning) {
        return inningRows(PartnershipTable.tableName, matchId, inning);
    }

    public JSONArray getPartnershipJson(int matchId, int inning) {
        return getPartnershipData(matchId, inning);
    }

    public JSONArray getDataOfPartnership(int matchId, int inning) {
        return getPartnershipData(matchId, inning);
    }

    public JSONArray getMatchNoteData(int matchId, int inning) {
        return inningRows(MatchNoteTable.tableName, matchId, inning);
    }

    public JSONArray getMatchNoteJson(int matchId, int inning) {
        return getMatchNoteData(matchId, inning);
    }

    public JSONArray getDataOfMatchNotes(int matchId, int inning) {
        return getMatchNoteData(matchId, inning);
    }

    public JSONArray getMatchOverSummaryData(int matchId, int inning) {
        return inningRows(MatchOverSummaryTable.tableName, matchId, inning);
    }

    public JSONArray getOverSummaryJson(int matchId, int inning) {
        return getMatchOverSummaryData(matchId, inning);
    }

    public JSONArray getDataOfOverSummary(int matchId, int inning) {
        return getMatchOverSummaryData(matchId, inning);
    }

    /** The match's squads; the squad table has no innings, so the innings is not used. */
    public JSONArray getMatchPlayingSquadData(int matchId, int inning) {
        return matchRows(MatchPlayingSquadTable.tableName, matchId);
    }

    public JSONArray getPlayingSquadJson(int matchId, int inning) {
        return getMatchPlayingSquadData(matchId, inning);
    }

    public JSONArray getDataOfPlayingSquad(int matchId, int inning) {
        return getMatchPlayingSquadData(matchId, inning);
    }
}
