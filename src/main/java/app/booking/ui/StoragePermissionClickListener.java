/*
 * When the clicked view is btnPositive, asks the activity to request write-external-storage
 * permission; clicks on other views do nothing. 102 is the request code the activity gets back
 * with the permission result.
 */
package app.booking.ui;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.booking.BookGroundDetailActivity;
import com.norvirex.fcl.R;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final BookGroundDetailActivity activity;

    public StoragePermissionClickListener(BookGroundDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();

        if (viewId == R.id.btnPositive) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    102);
        }
    }
}
