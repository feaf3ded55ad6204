/*
 * Keeps one Firebase Analytics client per process behind a lazily created shared instance. Callers
 * get it through getInstance, then log events, user properties or the user id, and each call is
 * passed straight to the client.
 */
package app.ui.handlers;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsHelper {
    public FirebaseAnalytics firebaseAnalytics;
    public static AnalyticsHelper instance;

    public AnalyticsHelper(Context context) {
        if(firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        }
    }

    /**
     * The first call builds the helper from the application context, so no Activity is held. Later
     * calls return that same object and ignore their argument.
     */
    public static AnalyticsHelper getInstance(Context context) {
        if(instance != null) {
            return instance;
        }

        instance = new AnalyticsHelper(context.getApplicationContext());
        return instance;
    }

    // params are given as key/value pairs
    public void logEventWithParams(String event, String... params) {
        // An odd count would leave a key without a value, so the event is dropped with a warning.
        // For example ("share", "type", "image") logs share with type=image, while ("share",
        // "type") logs nothing.
        if(params.length % 2 != 0) {
            com.orhanobut.logger.Logger.w("Firebase logEvent: Invalid parameters. Can't log event '%s' with provided params %s", event, params);
            return;
        }

        Bundle bundle = new Bundle();
        for(int i = 0; i < params.length; i += 2) {
            bundle.putString(params[i], params[i + 1]);
        }

        firebaseAnalytics.logEvent(event, bundle);
    }

    public void setUserProperty(String key, String value) {
        firebaseAnalytics.setUserProperty(key, value);
    }

    public void setUserId(String userId) {
        firebaseAnalytics.setUserId(userId);
    }
}
