/*
 * Checks the image step of a new ad. On creation it starts a gallery pick for a result rather than
 * the details step. The photos fed back as that result are handed on to ActivityAddPostDetailsKt
 * as Media with their paths, together with the add_post_request the step was started with.
 */
package com.norvirex.norvirex.marketplace;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.model.Media;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityChooseImageKtTest {

    @Test
    public void aNewAdOpensTheGalleryAndThePickedPhotosGoOnToTheDetailsStep() {
        AddMarketPlaceDateRequestKt request = new AddMarketPlaceDateRequestKt();
        request.setCategoryId(2);
        ActivityChooseImageKt activity = Robolectric.buildActivity(ActivityChooseImageKt.class,
                new Intent().putExtra("add_post_request", request)).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // The first activity started for a result is the gallery pick; the details step must not
        // be started before any photo is chosen.
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertNotEquals(ActivityAddPostDetailsKt.class.getName(), gallery.intent.getComponent().getClassName());

        ArrayList<LocalMedia> picked = new ArrayList<>();
        LocalMedia photo = new LocalMedia();
        photo.setPath("/sdcard/DCIM/bat.jpg");
        photo.setPictureType("image/jpeg");
        picked.add(photo);
        // Sends the result back against the same intent, so its request code matches the pick. The
        // photos travel under PictureConfig.EXTRA_RESULT_SELECTION.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked));
        shadowOf(Looper.getMainLooper()).idle();

        Intent details = shadow.getNextStartedActivity();
        assertEquals(ActivityAddPostDetailsKt.class.getName(), details.getComponent().getClassName());
        ArrayList<Media> images = details.getParcelableArrayListExtra("image_list");
        assertEquals(1, images.size());
        // The picked file path becomes the Media's mediaUrl.
        assertEquals("/sdcard/DCIM/bat.jpg", images.get(0).getMediaUrl());
        // Category 2 set on the starting request still comes through on the details intent.
        assertEquals(Integer.valueOf(2), ((AddMarketPlaceDateRequestKt) details.getParcelableExtra("add_post_request")).getCategoryId());
    }
}
