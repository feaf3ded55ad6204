/*
 * Receives the completion of a Play Core app-update-info task for a NewsFeedActivity and only
 * writes a debug log; neither the task's result nor the held activity is read.
 */
package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.orhanobut.logger.Logger;

public class AppUpdateCompleteListener implements com.google.android.play.core.tasks.OnCompleteListener<com.google.android.play.core.appupdate.AppUpdateInfo> {
    public final NewsFeedActivity activity;

    public AppUpdateCompleteListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(com.google.android.play.core.tasks.Task<com.google.android.play.core.appupdate.AppUpdateInfo> task) {
        Logger.d("update complete ");
    }
}
