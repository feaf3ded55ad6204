/*
 * Upload-progress callback for the profile photo request in ProfileActivity; each progress
 * percentage is only written to the log, and the held activity is not touched.
 */
package app.award.listeners;

import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.login.ProfileActivity;
import com.orhanobut.logger.Logger;

public class ProfileUploadProgressListener implements ProgressRequestBody.UploadCallbacks {
    public final ProfileActivity activity;

    public ProfileUploadProgressListener(final ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressUpdate(int percentage) {
        Logger.i("Upload progress: %d" + percentage);
    }
}
