/*
 * Routes gallery results into ImagePicker: a chosen path goes to its path handling marked as not
 * from the camera, and a cancel reaches the picker's listener.
 */
package app.media;

public class SdcardImageCallback implements GalleryPicker.GalleryListener{
    public final ImagePicker picker;

    public SdcardImageCallback(ImagePicker picker){
        this.picker = picker;
    }

    @Override
    public void onImageSelected(String localPath){
        MediaLogger.log(ImagePicker.getTag(), "select image from sdcard: " + localPath);
        ImagePicker.dispatchPath(picker, localPath, false);
    }

    @Override
    public void onCancelled(){
        ImagePicker.cancelPicker(picker);
    }
}
