/*
 * Asks for the contacts permission when a dialog's positive button is tapped. The request goes
 * through the held fragment, so the permission result comes back to that fragment and not to its
 * activity.
 */
package app.match.ui;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;
import com.norvirex.fcl.R;

public class AddOrSearchContactsPermissionClickListener implements View.OnClickListener {
    /**
     * The fragment that makes the request and receives its result.
     */
    public final AddOrSearchPlayerFragment fragment;

    public AddOrSearchContactsPermissionClickListener(AddOrSearchPlayerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Only the positive button requests READ_CONTACTS. The result reaches
        // onRequestPermissionsResult with request code 12.
        if (view.getId() == R.id.btnPositive) {
            fragment.requestPermissions(new String[]{Manifest.permission.READ_CONTACTS}, 12);
        }
    }
}
