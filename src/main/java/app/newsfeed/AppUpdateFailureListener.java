/*
 * Reports a failed Play Core task by writing the exception message to the debug log and printing
 * its stack trace. Nothing is retried, and the user sees no message.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.google.android.play.core.tasks.OnFailureListener;
import com.orhanobut.logger.Logger;

/**
 * Logs failures of the app update check.
 */
public class AppUpdateFailureListener implements OnFailureListener {

    public final NewsFeedActivity activity;

    public AppUpdateFailureListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        Logger.d(" update err" + e.getMessage());
        e.printStackTrace();
    }
}
