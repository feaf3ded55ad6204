package com.norvirex.norvirex;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.multidex.MultiDex;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.MatchChat;
import com.norvirex.norvirex.model.User;
import com.google.firebase.FirebaseApp;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.truecaller.android.sdk.TrueProfile;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.ConnectActionListener;
import app.ui.handlers.LiveConnectionCallback;
import app.ui.handlers.MatchChatPublishListener;
import app.ui.handlers.MqttDisconnectFallbackHandler;
import app.ui.handlers.MqttDisconnectHandler;
import app.ui.handlers.PublishActionListener;
import app.ui.handlers.SubscribeActionListener;
import app.ui.handlers.UnsubscribeActionListener;
import app.db.AppDatabase;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.paho.android.service.MqttAndroidClient;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;

import org.eclipse.paho.client.mqttv3.MqttException;
import org.json.JSONException;

public class NorviRex extends Application {
    public static AppDatabase appManager;
    public static NorviRexClient apiClient;
    public static NorviRexClient plainApiClient = ServiceGenerator.createService(NorviRexClient.class);
    public static NorviRex instance;
    // The live-updates broker is a setting: by default the MQTT broker on this machine.
    public final String serverUrl = System.getProperty("norvirex.mqtt.url", "tcp://localhost:1883");
    public MqttAndroidClient mqttClient;
    public TrueProfile trueProfile;
    public String clientId = "mqtt_client";
    public int matchId;
    public User currentUser;
    public final String pinScorePrefix = "pinscore-";
    public final String matchNotificationPrefix = "matchnotification-";
    public final String miniScorecardPrefix = "miniscorecard-";
    public final String scorecardPrefix = "scorecard-";
    public final String currentViewerCountPrefix = "currentviewercount-";
    public final String totalViewerCountPrefix = "totalviewercount-";
    public final String chatMatchPrefix = "chat-match-";
    public final String matchInsightsPrefix = "matchinsights-";
    public final String matchEventPrefix = "matchevent-";
    public final String marketplaceTopic = "marketplace";
    public int scoringType = -1;
    public String matchVideoPrefix = "matchvideo-";
    public TopicType topicType = TopicType.MATCH;
    public Map<Integer, List<BallStatistics>> ballStatsByInning = new HashMap<>();

    public NorviRex() {
        instance = this;
    }

    /**
     * The static forwarders let listener classes reach the instance members through an explicit
     * NorviRex argument.
     */
    public static void logMessage(NorviRex application, String message) {
        application.logMessageInternal(message);
    }

    public static String getMatchVideoPrefix(NorviRex application) {
        return application.matchVideoPrefix;
    }

    public static int getScoringType(NorviRex application) {
        return application.scoringType;
    }

    public static void broadcastMqttData(NorviRex application, String topic, String mqttMsg) {
        application.broadcastMqttMessage(topic, mqttMsg);
    }

    public static void notifyPublishStatus(NorviRex application, boolean isSuccess) {
        application.broadcastPublishStatus(isSuccess);
    }

    /**
     * A fresh instance has onCreate run by hand. The constructor also sets instance, so the field
     * is non-null before onCreate runs.
     */
    public static NorviRex getInstance() {
        if (instance == null || !(instance instanceof NorviRex)) {
            instance = new NorviRex();
            instance.onCreate();

        }
        return instance;
    }

    @Override
    public void attachBaseContext(Context base) {
        // MultiDex is installed before any other app code runs. A failure is only printed.
        super.attachBaseContext(base);
        try {
            MultiDex.install(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void subscribeTopic(String topic) {
        try {
            mqttClient.subscribe(topic, 0, null, new SubscribeActionListener(this, topic));
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Returns null whenever no user can be loaded from memory or preferences.
     */
    public String getAuthToken() {
        return isLoggedOut() ? null : getCurrentUser().getAccessToken();
    }

    public User getCurrentUser() {
        // A parsed user is cached. An empty or blank preference returns null without caching, so
        // every later call reads the preferences again.
        if (currentUser == null) {
            String rawUser = PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getString("current_user");
            com.orhanobut.logger.Logger.d("Raw user data from preference: '%s'", rawUser);
            if (rawUser.trim().length() == 0) return null;

            // This goes through saveCurrentUser, so the stored JSON is written back and the phone
            // number preference is refreshed on each reload.
            saveCurrentUser(new Gson().fromJson(rawUser, JsonObject.class));
        }

        return currentUser;
    }

    public AppDatabase getAppManager() {
        return appManager;
    }

    public TrueProfile getTrueProfile() {
        if (trueProfile == null) {
            String trueProfileJson = PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getString("true_profile");
            com.orhanobut.logger.Logger.d("Raw user data from preference: '%s'", trueProfileJson);
            if (trueProfileJson.trim().length() == 0) {
                return null;
            }

            // A parse failure leaves trueProfile null and returns null. The next call reads and
            // parses the stored JSON again.
            try {
                saveTrueProfile(new Gson().fromJson(trueProfileJson, TrueProfile.class));
            } catch (Exception ignored) {
            }
        }

        return trueProfile;
    }

    public boolean isLoggedOut() {
        return getCurrentUser() == null;
    }

    public boolean isMqttConnected() {
        try {
            return mqttClient != null && mqttClient.isConnected();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public void clearUserData() {
        currentUser = null;
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).remove("current_user");
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).putString("my_player_ids", "");

    }

    /**
     * Only the in-memory copy is dropped. The next getCurrentUser call reloads it from
     * preferences, unlike clearUserData.
     */
    public void clearCurrentUser() {
        currentUser = null;
    }

    /**
     * Topic names are the prefix plus matchId. For example, matchId 42 gives "chat-match-42".
     */
    public void subscribeCurrentMatchTopics() {
        subscribeTopic(matchEventPrefix + matchId);
        subscribeTopic(miniScorecardPrefix + matchId);
        subscribeTopic(chatMatchPrefix + matchId);
        subscribeTopic(currentViewerCountPrefix + matchId);
    }

    /**
     * This set is not the mirror of subscribeCurrentMatchTopics. It also removes the scorecard and
     * total viewer count topics and leaves the match event topic in place.
     */
    public void unsubscribeCurrentMatchTopics() {
        unsubscribeTopic(chatMatchPrefix + matchId);
        unsubscribeTopic(miniScorecardPrefix + matchId);
        unsubscribeTopic(scorecardPrefix + matchId);
        unsubscribeTopic(currentViewerCountPrefix + matchId);
        unsubscribeTopic(totalViewerCountPrefix + matchId);
    }

    public void subscribeInsightTopics() {
        subscribeTopic(matchInsightsPrefix + matchId);
        subscribeTopic(matchEventPrefix + matchId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // apiClient is built outside the try, so it is set even when a later init step throws.
        // plainApiClient has no RequestHeaderInterceptor.
        apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
        // Innings 0 always starts with an empty list.
        ballStatsByInning.put(0, new ArrayList<>());
        // Every failure is only printed, so startup continues with whatever was set up before the
        // throw.
        try {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
            instance = this;
            FirebaseApp.initializeApp(this);
            appManager = new AppDatabase(getApplicationContext());
            com.orhanobut.logger.Logger.init(getString(R.string.app_name)).logLevel(com.orhanobut.logger.LogLevel.NONE);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void unsubscribeMatchNotification() {
        unsubscribeTopic(matchNotificationPrefix + matchId);
    }

    public void unsubscribePinScore() {
        unsubscribeTopic(pinScorePrefix + matchId);
    }

    public void publishMatchVideoMessage(String message) {
        try {
            com.orhanobut.logger.Logger.d("CHVA:  " + message);
            logMessageInternal(message);

            byte[] encodedPayload;
            MqttMessage mqttMessage;

            try {
                encodedPayload = message.getBytes("UTF-8");
                mqttMessage = new MqttMessage(encodedPayload);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                mqttMessage = null;
            } catch (Exception e) {
                e.printStackTrace();
                mqttMessage = null;
            }

            // There is no queue. When this check fails, the message is dropped and a reconnect is
            // started with the stored match settings.
            if (mqttClient != null && mqttClient.isConnected() && mqttMessage != null) {
                mqttClient.publish(matchVideoPrefix + matchId, mqttMessage, null, new PublishActionListener(this));
            } else {
                connectMqtt(topicType, matchId, false, scoringType);
            }

        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception r) {
            r.printStackTrace();
        }
    }

    public void unsubscribeTopic(String topic) {
        try {
            mqttClient.unsubscribe(topic, null, new UnsubscribeActionListener(this, topic));
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void disconnectMqtt() {
        try {
            mqttClient.disconnect().setActionCallback(new MqttDisconnectHandler(this));
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void saveCurrentUser(JsonObject jsonObject) {
        // The raw JSON is persisted before parsing, so it is stored even if User.fromJson or
        // getMobile fails afterwards.
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).putString("current_user", jsonObject.toString());
        currentUser = User.fromJson(jsonObject);

        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).putString("pref_key_my_number", currentUser.getMobile());

    }

    public void saveTrueProfile(TrueProfile profile) {
        String trueProfileJson = new Gson().toJson(profile);
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).putString("true_profile", trueProfileJson);
        this.trueProfile = profile;
    }

    public void clearTrueProfile() {
        this.trueProfile = null;
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).remove("true_profile");
    }

    /**
     * unsubscribeTopic catches its own errors, so one failure does not stop the remaining calls.
     * The outer catch only sees errors from the final step.
     */
    public void unsubscribeAllTopics() {
        try {
            unsubscribeTopic(pinScorePrefix + matchId);
            unsubscribeTopic(matchNotificationPrefix + matchId);
            unsubscribeTopic(chatMatchPrefix + matchId);
            unsubscribeTopic(miniScorecardPrefix + matchId);
            unsubscribeTopic(scorecardPrefix + matchId);
            unsubscribeTopic(currentViewerCountPrefix + matchId);
            unsubscribeTopic(totalViewerCountPrefix + matchId);
            unsubscribeTopic(matchInsightsPrefix + matchId);
            unsubscribeTopic(matchEventPrefix + matchId);
            mqttClient.disconnect().setActionCallback(new MqttDisconnectFallbackHandler(this));
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void connectMqtt(TopicType topicType, int matchId, boolean isWidget, int mScoringType) {
        try {
            // If the existing client passes this check, the method returns before matchId,
            // scoringType and topicType are stored, so the arguments of this call are dropped. An
            // exception from the check also returns early.
            if (mqttClient != null && mqttClient.isConnected()) {
                return;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // These are stored before the client is built because the topic helpers and the no-client
        // fallback in the publish methods reuse these fields.
        this.matchId = matchId;
        this.scoringType = mScoringType;
        this.topicType = topicType;
        // Each call appends the current time to whatever clientId already holds, so ids
        // accumulate: "mqtt_client" becomes "mqtt_client" + T1 after one connect and "mqtt_client"
        // + T1 + T2 after the next.
        this.clientId = clientId + System.currentTimeMillis();
        com.orhanobut.logger.Logger.d("clientId " + clientId);
        if (mqttClient != null) {
            try {
                mqttClient.unregisterResources();
                mqttClient.close();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        mqttClient = new MqttAndroidClient(this.getApplicationContext(), serverUrl, clientId);
        mqttClient.setCallback(new LiveConnectionCallback(this, topicType, isWidget, matchId));
        MqttConnectOptions options = new MqttConnectOptions();
        options.setAutomaticReconnect(true);
        options.setCleanSession(false);

        try {
            mqttClient.connect(options, null, new ConnectActionListener(this, topicType, isWidget, matchId));
        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * The topics are the same as subscribeInsightTopics, but the scoring type is recorded first.
     */
    public void subscribeMatchScoring(int mScoringType) {
        this.scoringType = mScoringType;
        subscribeTopic(matchInsightsPrefix + matchId);
        subscribeTopic(matchEventPrefix + matchId);
    }

    public final void broadcastMqttMessage(String topic, String mqttMsg) {
        // Receivers must register this exact action and read the "extra_topic" and
        // "extra_mqtt_msg" keys.
        Intent intent = new Intent("intent_filter_mqtt_data");
        intent.putExtra("extra_topic", topic);
        intent.putExtra("extra_mqtt_msg", mqttMsg);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    public final void broadcastPublishStatus(boolean isSuccess) {
        // Receivers read the result as a boolean under "extra_status".
        Intent intent = new Intent("intent_filter_mqtt_publish_notify");
        intent.putExtra("extra_status", isSuccess);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

    }

    /**
     * This uses the parameter, not the matchId field, so it can subscribe to a match other than
     * the stored one.
     */
    public void subscribeMatchTopicsById(int matchId) {
        subscribeTopic(miniScorecardPrefix + matchId);
        subscribeTopic(chatMatchPrefix + matchId);
        subscribeTopic(scorecardPrefix + matchId);
        subscribeTopic(currentViewerCountPrefix + matchId);
        subscribeTopic(totalViewerCountPrefix + matchId);
    }

    public void publishChatMessage(MatchChat chat) {
        try {
            String message = chat.toString();
            logMessageInternal(message);

            byte[] encodedPayload;
            MqttMessage mqttMessage;

            try {
                encodedPayload = message.getBytes("UTF-8");
                mqttMessage = new MqttMessage(encodedPayload);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                mqttMessage = null;
            } catch (Exception e) {
                e.printStackTrace();
                mqttMessage = null;
            }

            if (mqttClient != null && mqttClient.isConnected() && mqttMessage != null) {
                mqttClient.publish(chat.getTopic(), mqttMessage, null, new MatchChatPublishListener(this, chat));
            } else {
                // The toast fires on every failed send, and a reconnect is then attempted with the
                // stored topicType, matchId and scoringType.
                AppUtils.showToast(this, getString(R.string.error_not_connected_chat), 3, true);
                connectMqtt(topicType, matchId, false, scoringType);
            }

        } catch (MqttException e) {
            e.printStackTrace();
        } catch (Exception r) {
            r.printStackTrace();
        }
    }

    public final void logMessageInternal(String message) {
        // Intentionally does nothing.
    }

    public static enum TopicType {
        MATCH, MARKETPLACE
    }
}
