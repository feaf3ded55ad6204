/*
 * Passes the compressor's output path to the ImagePicker's current listener, which is the last
 * step of the camera and gallery flows; with no listener set the result is dropped.
 */
package app.media;

public class CompressImageCallback implements ImageCompressor.CompressListener{
    public final ImagePicker picker;

    public CompressImageCallback(ImagePicker picker){
        this.picker = picker;
    }

    @Override
    public void onCompressed(String compressedPath){
        MediaLogger.log(ImagePicker.getTag(), "compress image output: " + compressedPath);
        if(ImagePicker.getListener(picker) != null){
            ImagePicker.getListener(picker).onImageSelected(compressedPath);
        }
    }
}
