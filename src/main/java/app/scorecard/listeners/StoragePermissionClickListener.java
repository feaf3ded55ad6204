/*
 * Asks for the write-external-storage permission for HeroesFragment when the positive button of a
 * prompt is tapped. Clicks on any other view id do nothing.
 */
package app.scorecard.listeners;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.scorecard.HeroesFragment;
import com.norvirex.fcl.R;

public class StoragePermissionClickListener implements View.OnClickListener {
    public final HeroesFragment fragment;

    public StoragePermissionClickListener(HeroesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnPositive) {
            // The request code 102 comes back to the fragment with the permission result, which
            // lets it match this request.
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        }
    }
}
