/*
 * Keeps the local metadata tables in step with the server, running as a foreground IntentService.
 * onCreate posts an ongoing notification. onHandleIntent reads the last stored sync time and calls
 * fetchMetadata, which clears the tables only when neither a sync time nor a page token is given,
 * then enqueues "get_metadata" with a MetaDataCallback. MetaDataParseTask writes one response page
 * into the tables. From onPostExecute it either requests the next page through startFetch with the
 * same type, sync time and country, or stores the server time under "sync_date_time" and stops the
 * service. That stored value makes the next run incremental rather than a full reload.
 */
package com.norvirex.norvirex;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.ApiConstant;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.BowlingType;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Country;
import com.norvirex.norvirex.model.DismissType;
import com.norvirex.norvirex.model.ExtraType;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.model.MatchNoteType;
import com.norvirex.norvirex.model.PlayingRole;
import com.norvirex.norvirex.model.State;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.sync.SyncIntentService;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.MetaDataCallback;
import app.db.BowlingTypeTable;
import app.db.CityTable;
import app.db.CountryTable;
import app.db.DismissTypeTable;
import app.db.ExtraTypeTable;
import app.db.GroundTable;
import app.db.MatchNoteTypeTable;
import app.db.PlayingRoleTable;
import app.db.StateMasterTable;
import app.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MetaDataIntentService extends IntentService {
    public Gson gson = new GsonBuilder().create();

    public MetaDataIntentService() {
        // IntentService uses this string only to name its worker thread, so passing
        // SyncIntentService's class name affects nothing but that thread's label.
        super(SyncIntentService.class.getName());
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Stays empty below Android O, where NotificationCompat ignores the channel id; from O on
        // it becomes the id of the channel created below.
        String NOTIFICATION_CHANNEL_ID = "";
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NOTIFICATION_CHANNEL_ID = createNotificationChannel(notificationManager);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        builder.setOngoing(true);
        builder.setSmallIcon(R.mipmap.app_logo);
        builder.setPriority(NotificationCompat.PRIORITY_MIN);
        builder.setCategory(NotificationCompat.CATEGORY_SERVICE);

        // Called in onCreate so the service is already in the foreground before onHandleIntent
        // starts the network work; every start reuses the same notification id.
        startForeground(101, builder.build());
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public final String createNotificationChannel(NotificationManager notificationManager) {
        String channelId = "my_service_channelid";
        String channelName = "My Foreground Service";
        NotificationChannel channel = new NotificationChannel(channelId,
                channelName, NotificationManager.IMPORTANCE_HIGH);
        channel.setImportance(NotificationManager.IMPORTANCE_NONE);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(channel);
        return channelId;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        Logger.debug("MetaDataIntentService", "Service Started!");
        User user = NorviRex.getInstance().getCurrentUser();


        PrefsHelper prefsHelper = PrefsHelper.getInstance(MetaDataIntentService.this, PrefKeys.PREF_NAME);
        // A stored 0 means no sync has completed yet and becomes null, so fetchMetadata treats the
        // run as a full sync and clears the tables first. Any other value, a server time saved by
        // an earlier run, goes out as lastSyncTime and the tables are kept.
        long lastSyncTime = prefsHelper.getLong("sync_date_time", 0);
        Long syncTime = null;
        if (lastSyncTime != 0) {
            syncTime = lastSyncTime;
        }
        // The client id goes in the type position, and nextPage and datetime are null, marking a
        // first page. The country code loses its plus sign, so "+44" is sent as "44".
        fetchMetadata(AppUtils.getClientId(MetaDataIntentService.this), null, null, syncTime, user.getCountryCode().replace("+", ""));
    }

    /**
     * Static entry point that MetaDataParseTask.onPostExecute uses to request a following page on
     * this same service instance.
     */
    public static void startFetch(MetaDataIntentService service, String type, Long nextPage, Long datetime, Long lastSyncTime, String country) {
        service.fetchMetadata(type, nextPage, datetime, lastSyncTime, country);
    }

    /**
     * Only a call with both lastSyncTime and nextPage null clears the tables, so later pages of a
     * full sync and every incremental sync write into them without clearing. The callback gets
     * type, lastSyncTime and country so the chain can repeat them for the next page.
     */
    public final void fetchMetadata(String type, Long nextPage, Long datetime, Long lastSyncTime, String country) {
        // A full sync starts from empty metadata tables
        if (lastSyncTime == null && nextPage == null) {
            NorviRex.getInstance().appManager.clearMetadata();
        }
        ApiCallManager.enqueue("get_metadata", NorviRex.apiClient.metadata(type, nextPage, datetime, lastSyncTime, 1000, country),
                new MetaDataCallback(MetaDataIntentService.this, type, lastSyncTime, country));
    }

    /**
     * Parses one page of metadata and writes every master list to its table.
     */
    public class MetaDataParseTask extends AsyncTask<String, String, String> {
        /**
         * Set once in the constructor; onPostExecute reads response for paging and hands type,
         * lastSyncTime and countryCode unchanged to the next request.
         */
        public BaseResponse response;
        public Context context;
        public String type;
        public Long lastSyncTime;
        public String countryCode;
        /**
         * Set in the catch on the background thread and read in onPostExecute, which AsyncTask
         * runs only after doInBackground has returned.
         */
        private boolean parseFailed;

        public MetaDataParseTask(BaseResponse response, Context context, String type, Long lastSyncTime, String countryCode) {
            this.response = response;
            this.context = context;
            this.type = type;
            this.lastSyncTime = lastSyncTime;
            this.countryCode = countryCode;
        }

        @Override
        public void onPreExecute() {
        }

        /**
         * The response data must be a Gson JsonObject. It is re-serialised so org.json can read
         * it. Every list is optional: a missing or empty array skips that table. A JSONException
         * stops the remaining lists for this page. The catch still returns, but onPostExecute then
         * stops without paging on or recording the sync time.
         */
        @Override
        public String doInBackground(String... params) {
            try {
                JsonObject jsonObject = (JsonObject) response.getData();
                JSONObject mainJsonObject = new JSONObject(jsonObject.toString());

                // optJSONArray yields null when a key is absent or is not an array; the null
                // checks below turn that into a skipped list.
                JSONArray countryArray = mainJsonObject.optJSONArray(ApiConstant.Countries.NAME);
                JSONArray stateArray = mainJsonObject.optJSONArray(ApiConstant.States.NAME);
                JSONArray cityArray = mainJsonObject.optJSONArray(ApiConstant.Cities.NAME);
                JSONArray groundArray = mainJsonObject.optJSONArray(ApiConstant.Grounds.NAME);
                JSONArray extraTypeArray = mainJsonObject.optJSONArray(ApiConstant.ExtraTypes.NAME);
                JSONArray bowlingTypeArray = mainJsonObject.optJSONArray(ApiConstant.BowlingTypes.NAME);
                JSONArray playingRoleArray = mainJsonObject.optJSONArray(ApiConstant.PlayingRoles.NAME);
                JSONArray dismissTypeArray = mainJsonObject.optJSONArray(ApiConstant.DismissTypes.NAME);
                JSONArray notificationTypeArray = mainJsonObject.optJSONArray(ApiConstant.Skills.NAME);
                JSONArray matchNotesArray = mainJsonObject.optJSONArray(ApiConstant.MatchNoteTypes.NAME);

                // The skills list goes to no table. Its raw JSON text is kept in preferences under
                // "skills", and unlike the other lists it is stored even when empty, replacing
                // what an earlier page or run saved.
                if (notificationTypeArray != null) {
                    PrefsHelper prefsHelper = PrefsHelper.getInstance(MetaDataIntentService.this, PrefKeys.PREF_NAME);
                    prefsHelper.putString("skills", notificationTypeArray.toString());
                }
                // Every list follows this shape: one ContentValues per element at the same index,
                // then a single bulkInsert for that table. Lists are written in this fixed order,
                // so if a later element is not a JSON object and getJSONObject throws, tables
                // already written for this page keep their rows.
                if (countryArray != null && countryArray.length() > 0) {
                    ContentValues[] values = new ContentValues[countryArray.length()];
                    for (int i = 0; i < countryArray.length(); i++) {
                        JSONObject jsonElement = countryArray.getJSONObject(i);
                        Country country = new Country(jsonElement);
                        values[i] = country.getContentValue();
                    }
                    NorviRex.getInstance().appManager.bulkInsert(CountryTable.countryTable, values);
                }
                if (stateArray != null && stateArray.length() > 0) {
                    ContentValues[] values = new ContentValues[stateArray.length()];
                    for (int i = 0; i < stateArray.length(); i++) {
                        JSONObject jsonElement = stateArray.getJSONObject(i);
                        State state = new State(jsonElement);
                        values[i] = state.getContentValue();
                    }
                    NorviRex.getInstance().appManager.bulkInsert(StateMasterTable.tableName, values);
                }
                if (cityArray != null && cityArray.length() > 0) {
                    ContentValues[] values = new ContentValues[cityArray.length()];
                    for (int i = 0; i < cityArray.length(); i++) {
                        JSONObject jsonElement = cityArray.getJSONObject(i);
                        City city = new City(jsonElement);
                        values[i] = city.getContentValue();
                    }
                    NorviRex.getInstance().appManager.bulkInsert(CityTable.cityTable, values);
                }
                if (groundArray != null && groundArray.length() > 0) {
                    ContentValues[] values = new ContentValues[groundArray.length()];
                    for (int i = 0; i < groundArray.length(); i++) {
                        JSONObject jsonElement = groundArray.getJSONObject(i);
                        Ground ground = new Ground(jsonElement);
                        values[i] = ground.getContentValue();
                    }
                    NorviRex.getInstance().appManager.bulkInsert(GroundTable.groundTable, values);
                }
                if (extraTypeArray != null && extraTypeArray.length() > 0) {
                    ContentValues[] values = new ContentValues[extraTypeArray.length()];
                    for (int i = 0; i < extraTypeArray.length(); i++) {
                        JSONObject jsonElement = extraTypeArray.getJSONObject(i);
                        ExtraType extraType = new ExtraType(jsonElement);
                        values[i] = extraType.getContentValue();
                    }
                    NorviRex.getInstance().appManager.bulkInsert(ExtraTypeTable.extraTypeTable, values);
                }
                if (bowlingTypeArray != null && bowlingTypeArray.length() > 0) {
                    ContentValues[] values = new ContentValues[bowlingTypeArray.length()];
                    for (int i = 0; i < bowlingTypeArray.length(); i++) {
                        JSONObject jsonElement = bowlingTypeArray.getJSONObject(i);
                        BowlingType bowlingType = new BowlingType(jsonElement);
                        values[i] = bowlingType.getContentValue();
                    }
                    NorviRex.getInstance().appManager.bulkInsert(BowlingTypeTable.bowlingTypeTable, values);
                }
                if (playingRoleArray != null && playingRoleArray.length() > 0) {
                    ContentValues[] values = new ContentValues[playingRoleArray.length()];
                    for (int i = 0; i < playingRoleArray.length(); i++) {
                        JSONObject jsonElement = playingRoleArray.getJSONObject(i);
                        PlayingRole playingRole = new PlayingRole(jsonElement);
                        values[i] = playingRole.getContentValue();
                    }
                    NorviRex.getInstance().appManager.bulkInsert(PlayingRoleTable.tableName, values);
                }
                if (dismissTypeArray != null && dismissTypeArray.length() > 0) {
                    Logger.log("dismissTypeArray " + dismissTypeArray);
                    ContentValues[] values = new ContentValues[dismissTypeArray.length()];
                    for (int i = 0; i < dismissTypeArray.length(); i++) {
                        JSONObject jsonElement = dismissTypeArray.getJSONObject(i);
                        DismissType dismissType = new DismissType(jsonElement);
                        values[i] = dismissType.getContentValue();
                    }
                    NorviRex.getInstance().appManager.bulkInsert(DismissTypeTable.dismissTypeTable, values);
                }

                if (matchNotesArray != null && matchNotesArray.length() > 0) {
                    ContentValues[] values = new ContentValues[matchNotesArray.length()];
                    for (int i = 0; i < matchNotesArray.length(); i++) {
                        JSONObject jsonElement = matchNotesArray.getJSONObject(i);
                        MatchNoteType matchNoteType = new MatchNoteType(jsonElement);
                        values[i] = matchNoteType.getContentValue();
                    }
                    NorviRex.getInstance().appManager.bulkInsert(MatchNoteTypeTable.tableName, values);
                }
            } catch (JSONException e) {
                // Checked first in onPostExecute: a failed page ends the chain, so later pages are
                // never requested and the stored sync time stays as it was.
                parseFailed = true;
                e.printStackTrace();
            }
            return "";
        }

        @Override
        public void onPostExecute(String res) {
            // Fetch the next page, or remember the server time once every page is stored
            if (parseFailed) {
                MetaDataIntentService.this.stopSelf();
            } else if (response.hasPage() && response.getPage().hasNextPage()) {
                // The next request carries a nextPage, so fetchMetadata does not clear the tables
                // mid-sync; this page's datetime is sent along, and the original lastSyncTime is
                // kept for every page of the run.
                MetaDataIntentService.startFetch(MetaDataIntentService.this, type, response.getPage().getNextPage(), response.getPage().getDatetime(), lastSyncTime, countryCode);
            } else if (response.hasPage()) {
                Logger.log("datetime " + response.getPage().getServerdatetime());
                PrefsHelper prefsHelper = PrefsHelper.getInstance(MetaDataIntentService.this, PrefKeys.PREF_NAME);
                // Saved only on the last page, after every earlier page was stored; if the chain
                // stops sooner, the next run starts again from the previous value. For example,
                // with nothing stored, a three-page run clears the tables, writes pages one to
                // three, then stores the third response's server time.
                prefsHelper.putLong("sync_date_time", response.getPage().getServerdatetime());
                MetaDataIntentService.this.stopSelf();
            } else {
                // An answer without a page carries no server time to remember
                MetaDataIntentService.this.stopSelf();
            }
        }
    }
}
