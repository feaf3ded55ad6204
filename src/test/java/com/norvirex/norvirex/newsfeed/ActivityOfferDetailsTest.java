package com.norvirex.norvirex.newsfeed;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityOfferDetailsTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private ActivityOfferDetails open(int redeemed) throws Exception {
        api.standIn().stub("getCouponDetails", "{\"data\":{\"coupon_heading\":\"Bat offer\",\"merchant_name\":\"Shop\","
                + "\"coupon_url\":\"https://shop.example/c\",\"offer_code\":\"BAT10\",\"is_redeemed\":" + redeemed + "}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityOfferDetails.class)
                .putExtra("thirdPartyOfferId", 7);
        ActivityOfferDetails activity = Robolectric.buildActivity(ActivityOfferDetails.class, intent).setup().get();
        for (int i = 0; i < 50 && activity.getOffer() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("/api/getCouponDetails", api.standIn().takeRequest().getPath());
        return activity;
    }

    @Test
    public void anUnredeemedCouponIsScratchedBeforeTheShopOpensAndARedeemedOneOpensAtOnce() throws Exception {
        ActivityOfferDetails fresh = open(0);
        assertEquals(View.VISIBLE, fresh.findViewById(R.id.scratchView).getVisibility());
        assertEquals(View.GONE, fresh.findViewById(R.id.btnVisit).getVisibility());

        ActivityOfferDetails used = open(1);
        assertEquals(View.GONE, used.findViewById(R.id.scratchView).getVisibility());
        assertEquals(View.VISIBLE, used.findViewById(R.id.btnVisit).getVisibility());
    }
}
