/*
 * Requests the write external storage permission when the dialog's positive button is clicked;
 * other views are ignored. The result comes back to the activity with request code 102.
 */
package app.ui.handlers;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.fcl.R;

public class PermissionClickListener implements View.OnClickListener {
    public final NewsDetailActivity activity;

    public PermissionClickListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        }
    }
}
