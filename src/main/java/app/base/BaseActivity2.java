package app.base;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.handlers.AnalyticsHelper;

/**
 * Base of the scoring and booking screens: an activity that reports its events and menu taps to
 * analytics.
 */
public class BaseActivity2 extends AppCompatActivity {

    public void logEvent(String event) {
        AnalyticsHelper.getInstance(this).logEventWithParams(event);
    }

    public void trackMenuEvent(String menuEvent) {
        AnalyticsHelper.getInstance(this).logEventWithParams(menuEvent);
    }
}
