package app.newsfeed;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.orhanobut.logger.Logger;

public class UpdateStatusListener implements InstallStateUpdatedListener {
    public final InAppUpdateListener host;

    public UpdateStatusListener(final InAppUpdateListener host) {
        this.host = host;
    }

    @Override
    public void onStateUpdate(final InstallState state) {
        Logger.d("status " + state.installStatus());
        // Any other status reaches only Logger.d; the snackbar is shown for status 11 alone.
        if (state.installStatus() == 11) {
            // 11: the update has finished downloading
            NewsFeedActivity.showUpdateDownloadedSnackbar(host.activity);
        }
    }
}
