/*
 * Requests the external storage write permission through GraphFragment with request code 102 when
 * the dialog's positive button is tapped. Taps on any other view do nothing.
 */
package app.scorecard.listeners;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.scorecard.GraphFragment;
import com.norvirex.fcl.R;

public class WritePermissionClickListener implements View.OnClickListener {
    public final GraphFragment fragment;

    public WritePermissionClickListener(GraphFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    102);
        }
    }
}
