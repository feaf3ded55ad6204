/*
 * Asks the new-badge fragment for storage write permission, with request code 102, when the
 * positive dialog button is tapped.
 */
package app.badge.ui;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.badges.NewBadgeFragment;
import com.norvirex.fcl.R;

public class WritePermissionClickListener implements View.OnClickListener {
    public final NewBadgeFragment fragment;

    public WritePermissionClickListener(NewBadgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Fragment.requestPermissions throws IllegalStateException when the fragment is not
        // attached, so a click after detach is dropped here.
        if (!fragment.isAdded()) {
            return;
        }
        if (v.getId() == R.id.btnPositive) {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        }
    }
}
