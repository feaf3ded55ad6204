/*
 * When the dialog's positive button is clicked, asks the user for write access to external
 * storage.
 */
package app.newsfeed;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

public class PermissionClickListener implements View.OnClickListener {
    public final NewsFeedActivityOld activity;
    public PermissionClickListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            // The result comes back to the activity's permission callback with request code 102;
            // clicks on any other view are ignored.
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        }
    }
}
