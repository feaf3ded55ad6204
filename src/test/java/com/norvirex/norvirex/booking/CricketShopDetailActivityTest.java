package com.norvirex.norvirex.booking;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop picked from the booking list: its detail, and the reviews of its Reviews tab. */
@RunWith(RobolectricTestRunner.class)
public class CricketShopDetailActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** Opens the shop as the shop list's item listener does, and waits for its detail. */
    private CricketShopDetailActivity openShop() throws Exception {
        api.standIn().stub("getCricketShopDetail", "{\"data\":{\"shop_name\":\"Willow Corner\",\"address\":\"12 Mall Road\","
                + "\"city_name\":\"Pune\",\"created_by\":8,\"total_views\":40,\"rating\":4.5,\"total_rating\":2,\"media\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketShopDetailActivity.class)
                .putExtra("extra_shop_id", 5).putExtra("activity_title", "Willow Corner")
                .putExtra("key_eco_latitude", 18.5).putExtra("key_eco_longitude", 73.8);
        CricketShopDetailActivity activity = Robolectric.buildActivity(CricketShopDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        api.await(1);
        return activity;
    }

    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : api.standIn().requests()) paths.add(request.getPath());
        return paths;
    }

    @Test
    public void theShopsDetailShowsItsNameAddressAndViews() throws Exception {
        CricketShopDetailActivity activity = openShop();

        assertEquals("/api/getCricketShopDetail", paths().get(0));
        assertEquals("Willow Corner", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("12 Mall Road", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());
        assertEquals("40 Views", ((TextView) activity.findViewById(R.id.tvTotalViews)).getText().toString());
    }

    @Test
    public void theReviewsTabOffersToWriteAReviewAndLoadsTheReviews() throws Exception {
        CricketShopDetailActivity activity = openShop();
        api.standIn().stub("getRatingInformation", "{\"data\":{\"rating\":4.5,\"total_rating\":2,"
                + "\"rating_data\":[{\"rating\":5,\"rating_count\":1,\"color\":\"#2E7D32\"},{\"rating\":4,\"rating_count\":1,\"color\":\"#9E9D24\"}],\"comment\":{}}}");
        api.standIn().stub("getRatingDetailsInformation", "{\"data\":[]}");

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        api.await(3);

        assertTrue(paths().toString(), paths().contains("/api/getRatingDetailsInformation"));
        TextView write = activity.findViewById(R.id.viewPager).findViewById(R.id.btnWriteReview);
        assertEquals(View.VISIBLE, write.getVisibility());
        assertEquals(activity.getString(R.string.write_a_review), write.getText().toString());
    }

    @Test
    public void theReviewsTabOfAShopWithoutRatingsOffersToWriteAReview() throws Exception {
        CricketShopDetailActivity activity = openShop();
        api.standIn().stub("getRatingInformation", "{\"data\":{\"rating\":0,\"total_rating\":0,\"comment\":{}}}");
        api.standIn().stub("getRatingDetailsInformation", "{\"data\":[]}");

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        api.await(3);

        TextView write = activity.findViewById(R.id.viewPager).findViewById(R.id.btnWriteReview);
        assertEquals(View.VISIBLE, write.getVisibility());
    }

    @Test
    public void theMapButtonOfAShopWithAPercentSignInItsNameOpensTheMapWithThatName() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketShopDetailActivity.class)
                .putExtra("extra_shop_id", 5).putExtra("activity_title", "Bats 50% Off");
        CricketShopDetailActivity activity = Robolectric.buildActivity(CricketShopDetailActivity.class, intent).setup().get();

        activity.findViewById(R.id.fabLocation).performClick();

        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("(Bats 50% Off)"));
    }
}
