/*
 * Click handler for a permission prompt shown from ProfileActivity. A tap on the positive button
 * asks the activity to request the stored permissions under the stored request code, and taps on
 * any other view do nothing.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.ProfileActivity;
import com.norvirex.fcl.R;

import java.util.List;

public class PermissionRequestClickListener implements View.OnClickListener {
    public final int requestCode;
    public final ProfileActivity activity;
    public final List list;

    public PermissionRequestClickListener(final ProfileActivity activity, List list, int code) {
        this.activity = activity;
        this.list = list;
        this.requestCode = code;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            //Request permissions
            activity.requestPermissions((String[]) list.toArray(new String[list.size()]), requestCode);
        }
    }
}
