/*
 * Drives the coupon details screen in Robolectric against a stubbed getCouponDetails answer. One
 * test checks which of the scratch card and the Visit button is shown for a redeemed flag of 0 or
 * 1. The other checks that pausing leaves the scratch layer's bitmap usable after the drawing host
 * behind the card has become active and has recorded coverage. Both tests wait by sleeping and
 * then draining the main looper, because the stubbed answer is applied only when the looper runs
 * the work posted for it.
 */
package com.norvirex.norvirex.newsfeed;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import draw.DrawingHost;
import draw.stroke.StrokeRecorder;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityOfferDetailsTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Stubs an answer whose is_redeemed field is the given value and opens the screen for offer 7.
     * It polls until getOffer returns non-null, up to 50 tries of 20 ms (about one second). It
     * then checks that the request went to the coupon endpoint.
     */
    private ActivityOfferDetails open(int redeemed) throws Exception {
        api.standIn().stub("getCouponDetails", "{\"data\":{\"coupon_heading\":\"Bat offer\",\"merchant_name\":\"Shop\","
                + "\"coupon_url\":\"https://shop.example/c\",\"offer_code\":\"BAT10\",\"is_redeemed\":" + redeemed + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOfferDetails.class)
                .putExtra("thirdPartyOfferId", 7);
        ActivityOfferDetails activity = Robolectric.buildActivity(ActivityOfferDetails.class, intent).setup().get();
        // If the offer is still unbound after the last try, the helper returns anyway, and the
        // visibility checks that follow report the failure.
        for (int i = 0; i < 50 && activity.getOffer() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/api/getCouponDetails", api.standIn().takeRequest().getPath());
        return activity;
    }

    @Test
    public void anUnredeemedCouponIsScratchedBeforeTheShopOpensAndARedeemedOneOpensAtOnce() throws Exception {
        // With is_redeemed 0, the scratch card must be visible and the Visit button gone.
        ActivityOfferDetails fresh = open(0);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.scratchView).getVisibility());
        assertEquals(View.GONE, fresh.findViewById(R.id.btnVisit).getVisibility());

        // With is_redeemed 1, the two are swapped: the scratch card is gone and the Visit button
        // is visible.
        ActivityOfferDetails used = open(1);
        assertEquals(View.GONE, used.findViewById(R.id.scratchView).getVisibility());
        assertEquals(View.VISIBLE, used.findViewById(R.id.btnVisit).getVisibility());
    }

    /** Leaving the screen and coming back, then leaving again, keeps the cover picture: the coverage thread measures on a copy of its own. */
    @Test
    public void pausingTheScratchCardKeepsItsCoverPicture() throws Exception {
        api.standIn().stub("getCouponDetails", "{\"data\":{\"coupon_heading\":\"Bat offer\",\"merchant_name\":\"Shop\","
                + "\"coupon_url\":\"https://shop.example/c\",\"offer_code\":\"BAT10\",\"is_redeemed\":0}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOfferDetails.class)
                .putExtra("thirdPartyOfferId", 7);
        ActivityController<ActivityOfferDetails> controller = Robolectric.buildActivity(ActivityOfferDetails.class, intent).setup();
        // Reads the private scratchController field by reflection, which holds the DrawingHost
        // behind the scratch card.
        DrawingHost host = ReflectionHelpers.getField(controller.get(), "scratchController");
        // Waits up to 100 tries of 20 ms for the host to report itself active, draining the looper
        // on each pass.
        for (int i = 0; i < 100 && !host.isActive(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(host.isActive());
        // One pause and resume cycle before coverage is awaited, so the second pause below comes
        // after the screen has already left once.
        controller.pause().resume();
        StrokeRecorder recorder = ReflectionHelpers.getField(host, "recorder");
        // Only sleeps and never drains the main looper, so the test relies on the coverage bitmap
        // being set by work that does not run on the main looper.
        for (int i = 0; i < 100 && recorder.coverage.bitmap == null; i++) {
            Thread.sleep(20);
        }
        assertTrue(recorder.coverage.bitmap != null);

        controller.pause();

        // After the second pause, the host's layer bitmap must not have been recycled.
        assertFalse(host.getLayer().getBitmap().isRecycled());
    }
}
