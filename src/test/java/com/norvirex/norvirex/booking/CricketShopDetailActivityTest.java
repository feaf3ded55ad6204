/*
 * Tests a shop's detail page. openShop stubs the detail, opens shop 5 with location extras as the
 * shop list does, and waits for the first request. paths lists every recorded request path in
 * order. tap sends a touch pair to the centre of a child view in the list's own coordinates. The
 * tests cover the detail fields, the Reviews tab at index 2 with stubbed rating replies, the map
 * intent for a name containing a percent sign, the confirmation step before the owner's reply is
 * deleted, and loading after location permission is denied.
 */
package com.norvirex.norvirex.booking;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop picked from the booking list: its detail, and the reviews of its Reviews tab. */
@RunWith(RobolectricTestRunner.class)
public class CricketShopDetailActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** Opens the shop as the shop list's item listener does, and waits for its detail. */
    private CricketShopDetailActivity openShop() throws Exception {
        // created_by is 8, the same id the owner test saves as the current user.
        api.standIn().stub("getCricketShopDetail", "{\"data\":{\"shop_name\":\"Willow Corner\",\"address\":\"12 Mall Road\","
                + "\"city_name\":\"Pune\",\"created_by\":8,\"total_views\":40,\"rating\":4.5,\"total_rating\":2,\"media\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketShopDetailActivity.class)
                .putExtra("extra_shop_id", 5).putExtra("activity_title", "Willow Corner")
                .putExtra("key_eco_latitude", 18.5).putExtra("key_eco_longitude", 73.8);
        CricketShopDetailActivity activity = Robolectric.buildActivity(CricketShopDetailActivity.class, intent).setup().visible().get();
        // Idling 400 ms runs start-up posts, and await(1) waits for the detail request before the
        // activity is returned.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        api.await(1);
        return activity;
    }

    private List<String> paths() {
        List<String> paths = new ArrayList<>();
        for (RecordedRequest request : api.standIn().requests()) paths.add(request.getPath());
        return paths;
    }

    private static void tap(RecyclerView list, View child) {
        int[] l = new int[2], c = new int[2];
        list.getLocationInWindow(l);
        child.getLocationInWindow(c);
        // Subtracting the list's window position turns the child's centre into list coordinates.
        // For example, a list at y 200 and a child at y 500 with height 100 give y = 350.
        float x = c[0] - l[0] + child.getWidth() / 2f, y = c[1] - l[1] + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theShopsDetailShowsItsNameAddressAndViews() throws Exception {
        CricketShopDetailActivity activity = openShop();

        assertEquals("/api/getCricketShopDetail", paths().get(0));
        assertEquals("Willow Corner", ((TextView) activity.findViewById(R.id.tvName)).getText().toString());
        assertEquals("12 Mall Road", ((TextView) activity.findViewById(R.id.tvAddress)).getText().toString());
        // total_views 40 must be shown with the word "Views" appended.
        assertEquals("40 Views", ((TextView) activity.findViewById(R.id.tvTotalViews)).getText().toString());
    }

    @Test
    public void theReviewsTabOffersToWriteAReviewAndLoadsTheReviews() throws Exception {
        CricketShopDetailActivity activity = openShop();
        // The rating replies are stubbed after opening, because the rating calls only go out once
        // the Reviews tab is selected. await(3) counts them after the detail request.
        api.standIn().stub("getRatingInformation", "{\"data\":{\"rating\":4.5,\"total_rating\":2,"
                + "\"rating_data\":[{\"rating\":5,\"rating_count\":1,\"color\":\"#2E7D32\"},{\"rating\":4,\"rating_count\":1,\"color\":\"#9E9D24\"}],\"comment\":{}}}");
        api.standIn().stub("getRatingDetailsInformation", "{\"data\":[]}");

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        api.await(3);

        assertTrue(paths().toString(), paths().contains("/api/getRatingDetailsInformation"));
        // The lookup goes through the pager so it finds the button inside the selected page's
        // fragment.
        TextView write = activity.findViewById(R.id.viewPager).findViewById(R.id.btnWriteReview);
        assertEquals(View.VISIBLE, write.getVisibility());
        assertEquals(activity.getString(R.string.write_a_review), write.getText().toString());
    }

    @Test
    public void theReviewsTabOfAShopWithoutRatingsOffersToWriteAReview() throws Exception {
        CricketShopDetailActivity activity = openShop();
        // A summary with zero ratings and no rating_data must still show the write-review button.
        api.standIn().stub("getRatingInformation", "{\"data\":{\"rating\":0,\"total_rating\":0,\"comment\":{}}}");
        api.standIn().stub("getRatingDetailsInformation", "{\"data\":[]}");

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        api.await(3);

        TextView write = activity.findViewById(R.id.viewPager).findViewById(R.id.btnWriteReview);
        assertEquals(View.VISIBLE, write.getVisibility());
    }

    @Test
    public void theMapButtonOfAShopWithAPercentSignInItsNameOpensTheMapWithThatName() throws Exception {
        // No location extras are given and no detail is stubbed. Only the title is read when the
        // map button builds its intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketShopDetailActivity.class)
                .putExtra("extra_shop_id", 5).putExtra("activity_title", "Bats 50% Off");
        CricketShopDetailActivity activity = Robolectric.buildActivity(CricketShopDetailActivity.class, intent).setup().get();

        activity.findViewById(R.id.fabLocation).performClick();

        // The map intent's data must end with the name in brackets, percent sign included,
        // unchanged.
        assertTrue(shadowOf(activity).getNextStartedActivity().getData().toString().endsWith("(Bats 50% Off)"));
    }

    @Test
    public void theReviewsTabOfAUserWithoutAReviewOfHisOwnShowsTheRatings() throws Exception {
        CricketShopDetailActivity activity = openShop();
        // The summary here has no comment object, and the ratings view must still show "4.5".
        api.standIn().stub("getRatingInformation", "{\"data\":{\"rating\":4.5,\"total_rating\":2}}");
        api.standIn().stub("getRatingDetailsInformation", "{\"data\":[]}");

        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        api.await(3);

        assertEquals("4.5", ((TextView) activity.findViewById(R.id.viewPager).findViewById(R.id.tvRatings)).getText().toString());
    }

    @Test
    public void theShopOwnerIsAskedBeforeHisReplyIsDeleted() throws Exception {
        // Saving a current user with user_id 8 makes them the shop's creator, matching created_by
        // in openShop.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":8,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        CricketShopDetailActivity activity = openShop();
        api.standIn().stub("getRatingInformation", "{\"data\":{\"rating\":4,\"total_rating\":1,\"comment\":{}}}");
        api.standIn().stub("getRatingDetailsInformation", "{\"data\":[{\"rating_id\":31,\"rating\":4,\"comment\":\"Good bats\","
                + "\"reply_comment\":{\"rating_id\":32,\"comment\":\"Thanks\"}}],\"page\":{\"next_page\":0}}");
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(2).select();
        api.await(3);
        RecyclerView reviews = activity.findViewById(R.id.viewPager).findViewById(R.id.rvReviews);

        // The second row of the list is expected to hold the reply and its delete icon.
        tap(reviews, reviews.getChildAt(1).findViewById(R.id.ivReplyDelete));

        // The tap must only open a confirmation dialog. deleteRating goes out after its positive
        // button is clicked, as the fourth request.
        assertFalse(paths().contains("/api/deleteRating"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        api.await(4);
        assertTrue(paths().contains("/api/deleteRating"));
    }

    @Test
    public void aShopOpenedWithoutALocationLoadsWhenTheLocationPermissionIsDenied() throws Exception {
        // This stub has no address or views. The intent has no location extras, so loading depends
        // on the permission result.
        api.standIn().stub("getCricketShopDetail", "{\"data\":{\"shop_name\":\"Willow Corner\",\"created_by\":8,\"media\":[]}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CricketShopDetailActivity.class)
                .putExtra("extra_shop_id", 5).putExtra("activity_title", "Willow Corner");
        CricketShopDetailActivity activity = Robolectric.buildActivity(CricketShopDetailActivity.class, intent).setup().get();

        // Reports a denial of both location permissions. The detail must still be requested and
        // the progress bar hidden afterwards.
        activity.onRequestPermissionsResult(4310, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        api.await(1);

        assertEquals("/api/getCricketShopDetail", paths().get(0));
        assertEquals(View.GONE, activity.findViewById(R.id.progressBar).getVisibility());
    }
}
