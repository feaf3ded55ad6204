/*
 * Requests the storage write permission when the positive button of a dialog is clicked. Clicks on
 * any other view do nothing.
 */
package app.association.ui;

import android.Manifest;
import android.os.Build;
import android.view.View;

import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.fcl.R;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final AssociationDetailActivity activity;

    public StoragePermissionClickListener(AssociationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Runtime permission requests exist only from API 23 (M) onward, so older versions skip
        // the request. The result comes back to the activity with request code 102.
        if (view.getId() == R.id.btnPositive
        && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            activity.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
    }
}
