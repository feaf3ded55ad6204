/*
 * Routes camera results into ImagePicker: a captured path goes to its path handling marked as from
 * the camera, and a cancel reaches the picker's listener.
 */
package app.media;

public class CameraImageCallback implements CameraPicker.ImageListener{
    public final ImagePicker picker;

    public CameraImageCallback(ImagePicker picker){
        this.picker = picker;
    }

    @Override
    public void onImageSelected(String localPath){
        MediaLogger.log(ImagePicker.getTag(), "select image from camera: " + localPath);
        ImagePicker.dispatchPath(picker, localPath, true);
    }

    @Override
    public void onCancelled(){
        ImagePicker.cancelPicker(picker);
    }
}
