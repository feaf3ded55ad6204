/*
 * Fragment form of the permission button handler: the positive dialog button requests
 * external-storage read access through the fragment, so that fragment receives the permission
 * result.
 */
package app.media;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvirex.fcl.R;

public class FragmentPermissionClickListener implements View.OnClickListener{
    public final Fragment fragment;
    public final GalleryPicker gallery;

    public FragmentPermissionClickListener(GalleryPicker gallery, Fragment fragment){
        this.gallery = gallery;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        int id = v.getId();

        if(id == R.id.btnPositive){
            // Code 17 is the code GalleryPicker.onRequestPermissionsResult matches.
            fragment.requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 17);
        }
    }
}
