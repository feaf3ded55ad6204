/*
 * Checks that ImageCompressor shrinks a large picture to fit the maximum size while keeping its
 * shape, and that the flag passed to compress decides whether the source file is deleted. Native
 * graphics mode makes the PNG encoding and decoding real, so the sizes read back are true. The
 * listener stores the result path, and the assertions read it right after the call.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** A picked image is shrunk to fit the set size; the camera's own file goes once copied. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageCompressorTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private String compressed;

    private File photo(int width, int height) throws Exception {
        // The name holds only the width, so two photos with the same width share a file.
        File file = new File(context.getCacheDir(), "photo_" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private BitmapFactory.Options bounds(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding fills outWidth and outHeight without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options;
    }

    @Test
    public void cameraPhotoIsShrunkToFitAndItsFileDeleted() throws Exception {
        File original = photo(4000, 3000);
        ImageCompressor compressor = new ImageCompressor(context);
        compressor.setListener(path -> compressed = path);
        compressor.setMaxSize(1000, 1000);

        compressor.compress(original.getAbsolutePath(), true);

        assertNotEquals(original.getAbsolutePath(), compressed);
        assertFalse(original.exists());
        // A 4000 by 3000 photo fitted into 1000 by 1000 scales by 0.25 on both sides, giving 1000
        // by 750 and keeping 4:3.
        assertEquals(1000, bounds(compressed).outWidth);
        assertEquals(750, bounds(compressed).outHeight);
    }

    @Test
    public void galleryImageIsKeptAndUndecodableFileComesBackAsItIs() throws Exception {
        File original = photo(200, 100);
        ImageCompressor compressor = new ImageCompressor(context);
        compressor.setListener(path -> compressed = path);
        compressor.setMaxSize(1000, 1000);
        compressor.compress(original.getAbsolutePath(), false);
        assertTrue(original.exists());
        // At 200 by 100, already under the 1000 limit, the image keeps its size.
        assertEquals(200, bounds(compressed).outWidth);

        File text = new File(context.getCacheDir(), "notes.txt");
        try (FileOutputStream out = new FileOutputStream(text)) {
            out.write("not an image".getBytes());
        }
        compressor.compress(text.getAbsolutePath(), true);
        // A file that does not decode comes back by its own path, and stays on disk even with the
        // delete flag set.
        assertEquals(text.getAbsolutePath(), compressed);
        assertTrue(text.exists());
    }
}
