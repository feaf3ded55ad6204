/*
 * Handles the positive button of the storage-permission dialog by asking the platform for
 * external-storage read access for an activity. Any other button does nothing here.
 */
package app.media;

import android.view.View;

import com.norvirex.fcl.R;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.app.ActivityCompat;

public class ActivityPermissionClickListener implements View.OnClickListener{
    public final AppCompatActivity activity;
    public final GalleryPicker gallery;

    public ActivityPermissionClickListener(GalleryPicker gallery, AppCompatActivity activity){
        this.gallery = gallery;
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        int id = v.getId();

        if(id == R.id.btnPositive){
            // Request code 17 is the code GalleryPicker.onRequestPermissionsResult matches, which
            // lets a grant resume the gallery launch.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 17);
        }
    }
}
