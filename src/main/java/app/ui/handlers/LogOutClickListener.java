package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.LogOutActivity;

/**
 * The OK button of the logged-out dialog: clears the session and starts over from the splash
 * screen.
 */
public class LogOutClickListener implements View.OnClickListener {
    public final LogOutActivity activity;

    public LogOutClickListener(LogOutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        LogOutActivity.logout(activity);
    }
}
