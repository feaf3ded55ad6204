package com.norvirex.norvirex.badges;

import android.os.Looper;

import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BadgesActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void badgesScreenAsksForAllBadges() throws Exception {
        Robolectric.buildActivity(BadgesActivity.class).setup().get();
        api.await(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.standIn().takeRequest().getPath().contains("getAllBadges"));
    }
}
