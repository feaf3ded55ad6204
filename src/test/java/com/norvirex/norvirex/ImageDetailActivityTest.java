package com.norvirex.norvirex;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ImageDetailActivityTest {
    @Test
    public void showsThePhotoThroughTheAppsGlideRequestsOrTheBundledPicture() {
        // A URL goes through GlideApp, whose cast needs Glide's generated module to make the app's GlideRequests.
        ImageDetailActivity loading = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent().putExtra("userPicUrl", "http://localhost:1/p.png")).setup().get();
        assertEquals(View.VISIBLE, loading.progressBar.getVisibility());

        ImageDetailActivity empty = Robolectric.buildActivity(ImageDetailActivity.class,
                new Intent().putExtra("userPicUrl", "")).setup().get();
        assertEquals(View.GONE, empty.progressBar.getVisibility());
        assertNotNull(empty.photoView.getDrawable());
    }
}
