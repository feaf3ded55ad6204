/*
 * Click handler for the badge detail dialog. Only the positive button asks for storage write
 * permission, with request code 102, which the activity's permission result handler receives back.
 */
package app.badge.ui;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.fcl.R;

public class BadgeDetailPermissionClickListener implements View.OnClickListener {
    public final BadgeDetailActivity activity;

    public BadgeDetailPermissionClickListener(BadgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    102);

        }
    }
}
