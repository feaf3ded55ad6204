/*
 * A Robolectric test of the marketplace feed shown inside NewsFeedActivity, run against an
 * ApiStandIn server. openNewsFeed sets up the in-process MQTT binding that the host needs, then
 * builds the host. The first test adds MarketPlaceFragment directly, checks that only the item
 * with a post body is listed, and taps it to open MarketPlacePostDetailActivity for post 42. It
 * then fills that detail screen from a stubbed reply. The second test selects the market tab and
 * checks that the feed is requested exactly once and each post listed once.
 */
package com.norvirex.norvirex.marketplace;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.standin.ApiStandIn;

import app.main.ui.marketplace.MarketPlaceFragment;
import okhttp3.mockwebserver.RecordedRequest;

import org.eclipse.paho.android.service.MqttService;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketPlaceFeedTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    /**
     * Polls up to 50 rounds of 100 ms, idling the main looper so network callbacks posted by the
     * reply run.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The news feed screen, with the MQTT service it binds to answering in process. */
    private static NewsFeedActivity openNewsFeed() {
        Application app = RuntimeEnvironment.getApplication();
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        // After this registration, binding to the MqttService component returns the binder from
        // the real service's onBind, so the host's bind connects without a separate process.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.onBind(new Intent()));
        NewsFeedActivity host = Robolectric.buildActivity(NewsFeedActivity.class).setup().visible().get();
        return host;
    }

    @Test
    public void feedListsPostsAndOpensTheTappedPostsDetail() throws Exception {
        // The second item has no data object, so the list is expected to drop it; next_page 0 is
        // the value this stub sends.
        standIn.stub("getMarketPlaceFeed", "{\"data\":[{\"_id\":\"f1\",\"marketplace_id\":\"42\",\"total_like\":3,"
                + "\"data\":{\"title\":\"Red Bat\",\"price\":\"1500\",\"cities\":[]}},{\"_id\":\"f2\",\"marketplace_id\":\"43\"}],"
                + "\"page\":{\"next_page\":0}}");
        NewsFeedActivity host = openNewsFeed();
        MarketPlaceFragment fragment = new MarketPlaceFragment();
        // commitNow adds the fragment synchronously, so its view exists before the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        waitFor(() -> fragment.getFeedAdapter() != null);

        // the host news feed asks for its own feed first; skip to the marketplace's request
        RecordedRequest sent = standIn.takeRequest();
        while (sent != null && !"/api/getMarketPlaceFeed".equals(sent.getPath())) sent = standIn.takeRequest();
        // If the loop runs out of requests, sent is null and this fails before getPath would
        // throw.
        assertTrue(sent != null);
        assertEquals("/api/getMarketPlaceFeed", sent.getPath());
        // the item without a post body is left out
        assertEquals(1, fragment.getFeedAdapter().getData().size());
        RecyclerView list = fragment.requireView().findViewById(R.id.rvDashboard);
        list.measure(0, 0);
        // measure(0,0) passes UNSPECIFIED specs, and the layout in a 1080x1920 box makes the
        // RecyclerView bind and attach its first row.
        list.layout(0, 0, 1080, 1920);
        TextView title = list.getChildAt(0).findViewById(R.id.tvCardTitle);
        assertEquals("Red Bat", title.getText().toString());
        // The feed card is held to the same no-raw-id-text rule as the plan screen.
        ActivityChooseMarketPlacePlanTest.assertNoViewShowsItsId(fragment.requireView());

        android.view.View row = list.getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        // the tap lands on the post's title, a plain part of the card, not on one of its controls
        float x = row.getLeft() + 10, y = row.getTop() + title.getTop() + title.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // The click handler runs when the looper is idled, and only then is the started intent
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(MarketPlacePostDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The feed's string marketplace_id "42" reaches the detail screen as an int extra.
        assertEquals(42, opened.getIntExtra("market_place_id", 0));

        standIn.stub("getMarketPlacePostDetails", "{\"data\":{\"market_place_data\":{\"title\":\"Red Bat\",\"price\":\"1500\","
                + "\"description\":\"English willow \",\"posted_date\":\"2026-12-01T10:00:00\"},"
                + "\"seller_info\":{\"name\":\"Ravi Sports\"}}}");
        // The detail activity is built from the very intent the tap produced, so it gets the same
        // extras.
        MarketPlacePostDetailActivity detail = Robolectric.buildActivity(MarketPlacePostDetailActivity.class, opened).setup().get();
        TextView price = detail.findViewById(R.id.tvPrice);
        // Waits for the price because it is filled only when the detail reply has been handled.
        waitFor(() -> price.getText().toString().contains("1500"));
        assertEquals("Red Bat", ((TextView) detail.findViewById(R.id.tvPostTitle)).getText().toString());
        assertTrue(price.getText().toString().contains("1500"));
        assertEquals("Ravi Sports", ((TextView) detail.findViewById(R.id.tvPostByName)).getText().toString());
        ActivityChooseMarketPlacePlanTest.assertNoViewShowsItsId(detail.getWindow().getDecorView());
    }

    @Test
    public void theMarketTabAsksForItsFirstPageOnceAndListsEachPostOnce() throws Exception {
        standIn.stub("getMarketPlaceFeed", "{\"data\":[{\"_id\":\"f1\",\"marketplace_id\":\"42\",\"data\":{\"title\":\"Red Bat\",\"cities\":[]}},"
                + "{\"_id\":\"f3\",\"marketplace_id\":\"44\",\"data\":{\"title\":\"Pads\",\"cities\":[]}}],\"page\":{\"next_page\":0}}");
        NewsFeedActivity host = openNewsFeed();

        // Selecting the bottom-navigation item is what creates host.marketFragment here, instead
        // of adding the fragment by hand.
        host.navigation.setSelectedItemId(R.id.action_market);
        waitFor(() -> host.marketFragment != null && host.marketFragment.getFeedAdapter() != null);
        // About one more second of idling, so that a second feed request or a duplicate append
        // would have time to show up.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Counts every feed request the server recorded; any count other than 1 means the tab
        // asked more than once.
        int asked = 0;
        for (RecordedRequest request : standIn.requests()) {
            if ("/api/getMarketPlaceFeed".equals(request.getPath())) asked++;
        }
        assertEquals(1, asked);
        // Two stubbed posts must give exactly two rows, so no page was appended twice.
        assertEquals(2, host.marketFragment.getFeedAdapter().getData().size());
    }
}
