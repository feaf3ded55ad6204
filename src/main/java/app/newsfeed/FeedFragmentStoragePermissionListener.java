/*
 * Click listener for a storage-permission prompt: a tap on btnPositive asks the fragment to
 * request WRITE_EXTERNAL_STORAGE, and taps on any other view do nothing.
 */
package app.newsfeed;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.fcl.R;

/**
 *  Click listener for storage permission
 */
public class FeedFragmentStoragePermissionListener implements View.OnClickListener {

    public final NewsFeedFragment fragment;

    public FeedFragmentStoragePermissionListener(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnPositive) {
            // The fragment's permission result callback receives request code 102 to match this
            // request.
            fragment.requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },
                    102);
        }
    }
}
