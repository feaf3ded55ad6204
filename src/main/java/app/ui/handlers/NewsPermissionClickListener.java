/*
 * On the dialog's positive button, asks the news fragment to request permission to write external
 * storage, with request code 102. The fragment's permission result callback receives that code.
 * Other buttons do nothing.
 */
package app.ui.handlers;

import android.Manifest;
import android.view.View;

import com.norvirex.norvirex.NewsFragment;
import com.norvirex.fcl.R;

public class NewsPermissionClickListener implements View.OnClickListener {

    public final NewsFragment fragment;

    public NewsPermissionClickListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnPositive) {
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
        }
    }
}
