/*
 * Handler that, on message code 0, saves the avatar task's path under the avatar preference key
 * and then refreshes the profile image. Other message codes are ignored, and nothing happens while
 * the activity has no avatar task.
 */
package app.award.listeners;

import android.os.Handler;
import android.os.Message;

import com.norvirex.norvirex.login.ProfileActivity;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class ProfileMessageHandler extends Handler {
    public final ProfileActivity activity;

    public ProfileMessageHandler(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if (ProfileActivity.getAvatarTask(activity) != null) {
                PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putValue(PrefKeys.KEY_AVATAR_PATH, ProfileActivity.getAvatarTask(activity).path);
                ProfileActivity.refreshProfileImage(activity);
            }
        }
    }
}
