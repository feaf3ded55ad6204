/*
 * Opens the system image picker from an activity or fragment and turns the chosen content URI into
 * a local file path for its listener. From API level M (23) on, it first shows a permission dialog
 * if storage read access is missing. In that case openGallery stores the host in pendingHost, and
 * the host must forward its permission callback to onRequestPermissionsResult, which relaunches
 * the picker on the stored host. The host must also forward its activity result to
 * onActivityResult, where request code 1793 ties the result to the launch.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.ContextCompat;

import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

public class GalleryPicker{
    public interface GalleryListener{
        void onImageSelected(String localPath);
        void onCancelled();
    }

    public Context context;
    public GalleryListener listener;
    /**
     * Holds the activity or fragment that asked while permission was missing, through a weak
     * reference so a finished screen can be collected; a later openGallery call replaces it.
     */
    public WeakReference pendingHost;

    public GalleryPicker(Context context){
        this.context = context;
    }

    public void setListener(GalleryListener listener){
        this.listener = listener;
    }

    /**
     * Asks for any image type from the shared images collection; each launch variant sends this
     * intent.
     */
    public final Intent createPickIntent(){
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        return intent;
    }

    /**
     * A null activity is ignored and a launch exception is only printed, so in both cases the
     * listener hears nothing.
     */
    public final void launchGallery(AppCompatActivity activity){
        if(activity != null){
            try{
                activity.startActivityForResult(createPickIntent(), 1793);
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    public final void launchGallery(Fragment fragment){
        // Unlike the AppCompatActivity variant, a launch failure here is not caught and reaches the caller.
        fragment.startActivityForResult(createPickIntent(), 1793);
    }

    /**
     * Platform (non-AndroidX) fragment variant; within this class it is reached only from the
     * permission callback when pendingHost holds such a fragment.
     */
    public final void launchGallery(android.app.Fragment fragment){
        fragment.startActivityForResult(createPickIntent(), 1793);
    }

    /**
     * Below API level M permissions are granted at install, so the picker opens at once; otherwise
     * a missing grant shows the dialog whose positive button requests it.
     */
    public void openGallery(AppCompatActivity activity){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
                pendingHost = new WeakReference(activity);
                ActivityPermissionClickListener clickListener = new ActivityPermissionClickListener(this, activity);
                AppUtils.showPermissionDialog(activity, R.drawable.files_graphic, activity.getString(R.string.permission_title), activity.getString(R.string.file_permission_msg), activity.getString(R.string.im_ok), activity.getString(R.string.not_now), clickListener);
            } else {
                launchGallery(activity);
            }
        } else {
            launchGallery(activity);
        }
    }

    public void openGallery(Fragment fragment){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            // getActivity() supplies the Context for the check and the dialog, so the fragment
            // must be attached.
            if(ContextCompat.checkSelfPermission(fragment.getActivity(), "android.permission.READ_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED){
                pendingHost = new WeakReference(fragment);
                FragmentPermissionClickListener clickListener = new FragmentPermissionClickListener(this, fragment);
                AppUtils.showPermissionDialog(fragment.getActivity(), R.drawable.files_graphic, fragment.getString(R.string.permission_title), fragment.getString(R.string.file_permission_msg), fragment.getString(R.string.im_ok), fragment.getString(R.string.not_now), clickListener);
            } else {
                launchGallery(fragment);
            }
        } else {
            launchGallery(fragment);
        }
    }

    /**
     * Any result other than RESULT_OK, including a user cancel, returns without telling the
     * listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        if(resultCode != Activity.RESULT_OK){
            return;
        }
        if(requestCode == 1793 && data != null){
            Uri uri = data.getData();
            Logger.d("Gallery Uri " + uri);
            String localPath;
            // If the main resolver throws, the legacy resolver is tried; an exception from the
            // legacy resolver is not caught.
            try{
                localPath = UriPathResolver.getPath(context, uri);
            } catch (Exception e){
                localPath = UriPathResolver.getLegacyPath(context, uri);
            }

            // An empty resolved path is dropped without calling the listener.
            if(listener != null && !AppUtils.isEmpty(localPath)){
                listener.onImageSelected(localPath);
            }
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        // Only code 17, the code both permission click listeners use, is handled; other codes are
        // ignored.
        if(requestCode == 17){
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                if(pendingHost != null){
                    Object host = pendingHost.get();
                    if(host != null){
                        if(host instanceof android.app.Fragment){
                            launchGallery((android.app.Fragment) host);
                            return;
                        } else if(host instanceof Fragment){
                            launchGallery((Fragment) host);
                            return;
                        } else if(host instanceof AppCompatActivity){
                            launchGallery((AppCompatActivity) host);
                            return;
                        }
                    }
                }
            }
            // Reached on a denial, an empty result array, a missing or collected host, or a host
            // of none of the three types.
            listener.onCancelled();
        }
    }
}
