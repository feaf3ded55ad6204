/*
 * Ties gallery selection, camera capture and compression together. The gallery and camera
 * callbacks send a path into handlePath, which passes existing files to the compressor, and the
 * compressor's output goes to the listener. The host screen must forward onActivityResult,
 * onRequestPermissionsResult, saveState and restoreState here so the sub-pickers get their results
 * and state. One listener field serves every flow, and choosePhoto replaces it.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.android.util.AppUtils;

import java.io.File;

public class ImagePicker{
    public interface ImageListener{
        void onImageSelected(String localPath);
        void onCancelled();
    }

    /** Hears of a photo chosen through choosePhoto, with the path of its resized copy. */
    public interface PhotoPickListener{
        void onPhotoPicked(Uri uri, String resizePath);
    }

    public static final String TAG = "l";

    public GalleryPicker gallery;
    public CameraPicker cameraPicker;
    public ImageCompressor compressor;
    public ImageListener listener;

    public static String getTag(){
        return TAG;
    }

    /**
     * These static accessors let the callback classes reach the picker's listener, path handling
     * and cancel.
     */
    public static ImageListener getListener(ImagePicker picker){
        return picker.listener;
    }

    public static void dispatchPath(ImagePicker picker, String path, boolean isCamera){
        picker.handlePath(path, isCamera);
    }

    /**
     * Each sub-picker is wired to a callback that leads back here: gallery and camera results meet
     * in handlePath, and compressed output reaches the listener.
     */
    public ImagePicker(Context context){
        gallery = new GalleryPicker(context);
        gallery.setListener(new SdcardImageCallback(this));
        cameraPicker = new CameraPicker();
        cameraPicker.setListener(new CameraImageCallback(this));
        compressor = new ImageCompressor(context);
        compressor.setListener(new CompressImageCallback(this));
    }
    public void setListener(ImageListener listener){
        this.listener = listener;
    }

    /**
     * Asks whether the photo comes from the camera or the gallery of the screen the picker was made
     * for; the resized copy reaches the listener, a cancel or a missing file does not.
     */
    public void choosePhoto(final PhotoPickListener photoListener){
        // Replaces any listener set earlier; a null path, which handlePath sends for a missing
        // file, is not passed on.
        setListener(new ImageListener(){
            @Override
            public void onImageSelected(String localPath){
                if(localPath != null){
                    photoListener.onPhotoPicked(Uri.fromFile(new File(localPath)), localPath);
                }
            }

            @Override
            public void onCancelled(){
            }
        });
        // The dialog and both sources use the Context the picker was built with, so it must be an
        // Activity for the camera and an AppCompatActivity for the gallery, or the casts below
        // throw ClassCastException.
        final Context context = gallery.context;
        String[] items = {context.getString(com.norvirex.fcl.R.string.photo_source_camera),
                context.getString(com.norvirex.fcl.R.string.photo_source_gallery)};
        new AlertDialog.Builder(context).setItems(items, new DialogInterface.OnClickListener(){
            @Override
            public void onClick(DialogInterface dialog, int which){
                dialog.dismiss();
                // Index 0 is the camera entry and any other index is the gallery, following the
                // order of items.
                if(which == 0){
                    startCamera((Activity) context);
                } else {
                    pickFromGallery((AppCompatActivity) context);
                }
            }
        }).show();
    }

    public void pickFromGallery(AppCompatActivity activity){
        gallery.openGallery(activity);
    }

    public void pickFromGallery(Fragment fragment){
        gallery.openGallery(fragment);
    }

    public void startCamera(Activity activity){
        cameraPicker.startCamera(activity);
    }

    public void startCamera(Fragment fragment){
        cameraPicker.startCamera(fragment);
    }

    public void restoreState(Bundle savedInstanceState){
        cameraPicker.restoreState(savedInstanceState);
    }

    public void setMaxSize(int width, int height){
        compressor.setMaxSize(width, height);
    }

    /**
     * An empty path with a listener becomes a cancel. An existing file is compressed, with
     * fromCamera passed along. A path to no file yields onImageSelected(null).
     */
    public final void handlePath(String path, boolean fromCamera){
        if(AppUtils.isEmpty(path)){
            if(listener != null){
                listener.onCancelled();
                return;
            }
        }
        // Without a listener an empty path still goes on to the file check.
        File imageFile = new File(path);
        if(imageFile.exists()){
            compressor.compress(path, fromCamera);
        } else {
            if(listener != null){
                listener.onImageSelected(null);
            }
        }
    }

    public final void notifyCancelled(){
        if(listener != null){
            listener.onCancelled();
        }
    }

    /**
     * Both sub-pickers see every result; the gallery acts only on request code 1793 with
     * RESULT_OK.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        gallery.onActivityResult(requestCode, resultCode, data);
        cameraPicker.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Only the gallery requests a permission, so only it is told.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        gallery.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Only the camera picker's state is saved, and restoreState hands it the Bundle back.
     */
    public void saveState(Bundle outState){
        cameraPicker.saveState(outState);
    }

    public static void cancelPicker(ImagePicker picker){
        picker.notifyCancelled();
    }
}
