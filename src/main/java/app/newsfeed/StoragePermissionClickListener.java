/*
 * Click handler for a dialog asking for storage access. Only the positive button requests
 * WRITE_EXTERNAL_STORAGE, with request code 102, which comes back to the activity's
 * permission-result callback.
 */
package app.newsfeed;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;
import com.norvirex.fcl.R;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final NewsFeedDetailActivity activity;

    public StoragePermissionClickListener(NewsFeedDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        }
    }
}
