/*
 * Crops a 400 by 200 PNG to a 1:1 ratio at 100 by 100 output, then gives the cropper a file that
 * does not exist. The listener stores the result and output file in fields, because a lambda
 * cannot assign to locals, and the checks read them right after each synchronous crop call.
 */
package app.media;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ImageCropperTest {
    private ImageCropper.CropResult result;
    private File output;

    @Test
    public void cutsTheCentreToTheRatioAndSizeOrRejectsAMissingFile() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File source = new File(activity.getCacheDir(), "wide.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageCropper cropper = new ImageCropper(activity);
        cropper.setListener((r, in, o, uri) -> { result = r; output = o; });
        cropper.setOutputSize(100, 100);
        cropper.setAspectRatio(1, 1);
        // Both ratio and output size are set before the crop, so the wide picture comes out square
        // at exactly 100 pixels a side.
        cropper.cropImage(source);

        assertEquals(ImageCropper.CropResult.success, result);
        Bitmap cropped = BitmapFactory.decodeFile(output.getAbsolutePath());
        assertEquals(100, cropped.getWidth());
        assertEquals(100, cropped.getHeight());

        // No file exists at that path, and the cropper reports error_illegal_input_file.
        cropper.cropImage(new File(activity.getCacheDir(), "missing.png"));
        assertEquals(ImageCropper.CropResult.error_illegal_input_file, result);
    }
}
