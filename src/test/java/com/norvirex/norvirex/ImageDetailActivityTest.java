/*
 * Checks the spinner and photo of ImageDetailActivity for four kinds of userPicUrl: a URL still
 * loading, an empty one, a local file that loads and an address that fails. Glide loads on
 * background threads and reports back on the main looper, so the waits sleep and idle the looper
 * in turn. The progress bar's visibility is the signal that a load has ended.
 */
package com.norvirex.norvirex;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    @Test
    public void showsThePhotoThroughTheAppsGlideRequestsOrTheBundledPicture() throws Exception {
        // A URL goes through GlideApp, whose cast needs Glide's generated module to make the app's GlideRequests.
        // The server takes the connection and never answers, so the photo is still loading.
        try (ServerSocket silent = new ServerSocket(0)) {
            // Port 0 asked the system for any free port; the URL is built from the port read back
            // here.
            ImageDetailActivity loading = Robolectric.buildActivity(ImageDetailActivity.class,
                    new Intent().putExtra("userPicUrl", "http://localhost:" + silent.getLocalPort() + "/p.png")).setup().get();
            // Checked right after setup, while the request is still pending.
            assertEquals(View.VISIBLE, loading.progressBar.getVisibility());
        }

        // With an empty URL the spinner is already hidden after setup, and the view holds the
        // bundled picture.
        ImageDetailActivity empty = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent().putExtra("userPicUrl", "")).setup().get();
        assertEquals(View.GONE, empty.progressBar.getVisibility());
        assertNotNull(empty.photoView.getDrawable());
    }

    /**
     * Waits up to 50 rounds of 100 ms, about 5 seconds, for the spinner to go, idling the main
     * looper each round so Glide's callbacks run. On timeout it returns quietly and leaves the
     * failure to the caller's assertion.
     */
    private static void awaitHidden(ImageDetailActivity screen) throws InterruptedException {
        for (int i = 0; i < 50 && screen.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void theSpinnerGoesOnceThePhotoHasLoadedOrFailed() throws Exception {
        // A real 40 by 30 PNG is written to a temp file, so the load can succeed without the
        // network.
        File png = File.createTempFile("photo", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageDetailActivity loaded = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent().putExtra("userPicUrl", png.toURI().toString())).setup().visible().get();
        awaitHidden(loaded);
        assertEquals(View.GONE, loaded.progressBar.getVisibility());
        assertNotNull(loaded.photoView.getDrawable());

        ImageDetailActivity failed = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent().putExtra("userPicUrl", "http://localhost:1/p.png")).setup().visible().get();
        awaitHidden(failed);
        assertEquals(View.GONE, failed.progressBar.getVisibility());
    }
}
