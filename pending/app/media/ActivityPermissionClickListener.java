package app.media;

import android.view.View;

import com.norvirex.fcl.R;

import b.b.a.o_2;

import b.i.a.b_2;

public class ActivityPermissionClickListener implements View.OnClickListener{
    public final o_2 activity;
    public final GalleryPicker gallery;

    public ActivityPermissionClickListener(GalleryPicker gallery, o_2 activity){
        this.gallery = gallery;
        this.activity = activity;
    }

    @Override
    public void onClick(View v){
        int id = v.getId();

        // Only the positive button asks. Code 17 must match the code GalleryPicker checks before
        // relaunching the pick.
        if(id == R.id.btnPositive){
            b_2.a(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 17);
        }
    }
}
