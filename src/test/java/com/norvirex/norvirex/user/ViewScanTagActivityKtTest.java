/*
 * Opens ViewScanTagActivityKt for a saved user with barcodeScanType player and checks its Scan a
 * tag label and its Save to gallery action. Saving writes one image under the app's qr-code folder
 * in external storage and toasts success. If that folder cannot be created, the toast reads
 * something_wrong instead. The save tests run with native graphics at 360×640dp xxhdpi, so the tag
 * is actually drawn and laid out.
 */
package com.norvirex.norvirex.user;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ViewScanTagActivityKtTest {
    /**
     * Every test opens the screen through here with this user saved first; the saved file's name
     * checked below starts with a prefix built from this user's name.
     */
    private ViewScanTagActivityKt open() {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewScanTagActivityKt.class).putExtra("barcodeScanType", "player");
        return Robolectric.buildActivity(ViewScanTagActivityKt.class, intent).setup().visible().get();
    }

    @Test
    public void theScanButtonSaysScanATag() {
        ViewScanTagActivityKt activity = open();

        assertEquals("Scan a tag", ((TextView) activity.findViewById(R.id.btnScanATag)).getText().toString());
    }

    /** Save to gallery writes the pictured tag as an image file and says so. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void saveToGalleryWritesTheTagImage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewScanTagActivityKt activity = open();
        shadowOf(Looper.getMainLooper()).idle();

        TextView save = activity.findViewById(R.id.tvSaveToGallery);
        // At xxhdpi one dp is 3 px, so the 640dp screen is 1920 px tall and 144 px is 48dp: the
        // button must be on screen and at least that tall before it is clicked.
        assertTrue(save.isShown() && save.getHeight() >= 144 && save.getBottom() <= 1920);
        save.performClick();

        // listFiles returns null if the folder was never made, which fails the test at the length
        // check.
        File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/qr-code").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().startsWith("qr-code-asha-") && saved[0].length() > 0);
        assertEquals(activity.getString(R.string.image_saved_successfully), ShadowToast.getTextOfLatestToast());
    }

    /** Save to gallery where the tag's folder cannot be made says that something went wrong. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aFailedSaveToGallerySaysSo() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewScanTagActivityKt activity = open();
        shadowOf(Looper.getMainLooper()).idle();
        // a file stands where the app's picture folder would go
        assertTrue(new File(Environment.getExternalStorageDirectory(), activity.getPackageName()).createNewFile());

        activity.findViewById(R.id.tvSaveToGallery).performClick();

        assertEquals(activity.getString(R.string.something_wrong), ShadowToast.getTextOfLatestToast());
    }
}
