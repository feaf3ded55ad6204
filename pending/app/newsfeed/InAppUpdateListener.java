package app.newsfeed;

import android.content.IntentSender;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import d.j.a.c.a.a.a_2;
import d.j.a.c.a.e.c_2;
import d.n.a.e_2;

/*
 * Gets called after update info is fetched
 */
public class InAppUpdateListener implements c_2<a_2> {
    public final NewsFeedActivity activity;

    public InAppUpdateListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(a_2 appUpdateInfo) {
        e_2.a("update-- " + appUpdateInfo.b());
        e_2.a("update status -- " + appUpdateInfo.a());

        // Any other first value, or 3 with a second value other than 11, does nothing.
        if (appUpdateInfo.b() == 2) {
            e_2.a("update available");
            try {
                // A send-intent failure here also skips registering the install-state listener.
                activity.updateManager.a(appUpdateInfo, 0, activity, 5);
                activity.updateManager.a(new InstallStateListener(this));
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        } else if ((appUpdateInfo.b() == 3) &&
                (appUpdateInfo.a() == 11)) {
            NewsFeedActivity.showUpdateDownloadedSnackbar(activity);
        }
    }
}
