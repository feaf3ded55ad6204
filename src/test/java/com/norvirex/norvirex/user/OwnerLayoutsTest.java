/*
 * Builds UserProfileActivityKt and ActivityMarketSearchKt against stubbed endpoints and checks
 * what the responses do to views on the screen: filled profile sections, a billing row hidden
 * after cancelling, and a like icon scaled back up. Each test waits with api.await on the count of
 * requests it expects.
 */
package com.norvirex.norvirex.user;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.marketplace.ActivityMarketSearchKt;
import com.norvirex.norvirex.marketplace.model.MarketPlaceFeed;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Screens whose callbacks look up views on the screen's own layout. */
@RunWith(RobolectricTestRunner.class)
public class OwnerLayoutsTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    @Test
    public void ownProfileShowsEverySectionOfTheResponse() throws Exception {
        // Each top-level key fills one section; the follower count, the pro card title and the PIN
        // title checked below each come from a different one.
        api.standIn().stub("getUserProfile", "{\"my_profile_data\":{\"data\":{\"name\":\"Ravi\",\"follower_count\":12,\"progress\":100}},"
                + "\"my_cricket_profile\":{\"description\":\"Stats\"},\"my_pro_membership\":{\"title\":\"Go Pro\",\"price\":\"99\"},"
                + "\"my_scan_tag\":{\"title\":\"Scan tag\"},\"my_connections\":{\"title\":\"Friends\"},\"my_pin_info\":{\"title\":\"Your PIN\"}}");
        UserProfileActivityKt activity = Robolectric.buildActivity(UserProfileActivityKt.class).setup().get();
        api.await(1);
        assertEquals("12", ((TextView) activity.findViewById(R.id.tvFollowersCount)).getText().toString());
        assertEquals("Go Pro", ((TextView) activity.findViewById(R.id.tvGoProCardTitle)).getText().toString());
        assertEquals("Your PIN", ((TextView) activity.findViewById(R.id.tvPinTitle)).getText().toString());
    }

    @Test
    public void cancelledSubscriptionHidesTheBillingRow() throws Exception {
        // The profile load answers with an error object, so only the cancel call's response acts
        // on the billing row.
        api.standIn().stub("getUserProfile", "{\"error\":{\"code\":1,\"message\":\"later\"}}");
        api.standIn().stub("cancelProSubscription", "{\"message\":\"Cancelled\"}");
        UserProfileActivityKt activity = Robolectric.buildActivity(UserProfileActivityKt.class).setup().get();
        api.await(1);
        // Called directly, so the second awaited request is the cancelProSubscription call.
        activity.onCancelSubscriptionClicked();
        api.await(2);
        assertEquals(View.GONE, activity.findViewById(R.id.layBilling).getVisibility());
    }

    @Test
    public void aLikedPostAnimatesTheLikeIconOfItsRow() throws Exception {
        api.standIn().stub("setMarketPlaceFeedLike", "{\"message\":\"Liked\"}");
        ActivityMarketSearchKt activity = Robolectric.buildActivity(ActivityMarketSearchKt.class).setup().get();
        // The row is inflated on its own, outside any list, so likeFeed must act on the view it is
        // handed.
        View row = LayoutInflater.from(activity).inflate(R.layout.raw_market_post_feed, null);
        row.findViewById(R.id.tvLike).setScaleX(0.5f); // the pop of the like icon ends at full size
        // Opening the screen may already have sent requests, so the wait counts from this
        // baseline: with 2 already sent, it waits for 3.
        int before = api.standIn().requests().size();
        activity.likeFeed(new MarketPlaceFeed(), 0, row.findViewById(R.id.layLike));
        api.await(before + 1);
        // A zero delta demands exactly 1, up from the 0.5 set above.
        assertEquals(1f, row.findViewById(R.id.tvLike).getScaleX(), 0f);
    }
}
