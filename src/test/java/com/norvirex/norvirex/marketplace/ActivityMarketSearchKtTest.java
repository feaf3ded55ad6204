/*
 * A Robolectric test of ActivityMarketSearchKt, run against an ApiStandIn server. One test checks
 * that an empty query shows a validation toast and sends no request, and that the query "bat"
 * posts search_str=bat and lists the single stubbed post with a results header. The other test
 * searches the same way, then taps the share control of the first row by a real touch. It checks
 * that the chooser intent wraps a share text built from the post's title and marketplace id. Both
 * tests wait on the main looper with idle, since replies arrive off the main thread.
 */
package com.norvirex.norvirex.marketplace;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityMarketSearchKtTest {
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
     * Each round sleeps 100 ms and then runs whatever the network thread posted to the main
     * looper, so rounds roughly count tenths of a second.
     */
    private static void idle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void emptySearchIsRefusedAndATypedSearchListsTheFoundPosts() throws Exception {
        ActivityMarketSearchKt activity = Robolectric.buildActivity(ActivityMarketSearchKt.class).setup().visible().get();
        idle(5);
        // The count is taken after startup idling, so the refusal is shown by no new request
        // rather than by an empty log that startup calls could have filled.
        int before = standIn.requests().size();
        ((EditText) activity.findViewById(R.id.edt_tool_search)).setText("");
        // img_tool_cross submits the search typed into edt_tool_search.
        activity.findViewById(R.id.img_tool_cross).performClick();
        idle(8);
        assertEquals(activity.getString(R.string.market_search_validation), ShadowToast.getTextOfLatestToast());
        assertEquals(before, standIn.requests().size());

        standIn.stub("marketSearch", "{\"data\":[{\"_id\":\"f1\",\"marketplace_id\":\"42\","
                + "\"data\":{\"title\":\"Red Bat\",\"price\":\"1500\",\"cities\":[]}}]}");
        ((EditText) activity.findViewById(R.id.edt_tool_search)).setText("bat");
        activity.findViewById(R.id.img_tool_cross).performClick();
        // Polls at most 50 single rounds until the feed adapter exists.
        for (int i = 0; i < 50 && activity.getFeedAdapter() == null; i++) idle(1);

        // The newest recorded request is the search, because it was the last call triggered.
        RecordedRequest sent = standIn.requests().get(standIn.requests().size() - 1);
        assertEquals("/api/marketSearch", sent.getPath());
        // The body is form-encoded, so the typed query appears as search_str=bat.
        assertTrue(sent.getBody().readUtf8().contains("search_str=bat"));
        assertEquals(1, activity.getFeedAdapter().getData().size());
        assertEquals("Red Bat", activity.getFeedAdapter().getData().get(0).getMarketPlaceData().getTitle());
        assertEquals("Showing results for bat", ((TextView) activity.findViewById(R.id.tvSearchResultFor)).getText().toString());
    }

    @Test
    public void sharingAFoundPostSharesItsLink() throws Exception {
        ActivityMarketSearchKt activity = Robolectric.buildActivity(ActivityMarketSearchKt.class).setup().visible().get();
        // Storage permission is granted before the share, so a permission check on that path
        // passes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        idle(5);
        standIn.stub("marketSearch", "{\"data\":[{\"_id\":\"f1\",\"marketplace_id\":\"42\","
                + "\"data\":{\"title\":\"Red Bat\",\"price\":\"1500\",\"cities\":[]}}]}");
        ((EditText) activity.findViewById(R.id.edt_tool_search)).setText("bat");
        activity.findViewById(R.id.img_tool_cross).performClick();
        for (int i = 0; i < 50 && activity.getFeedAdapter() == null; i++) idle(1);
        // Two more rounds let the RecyclerView lay out its first row before the test looks up its
        // child.
        idle(2);

        RecyclerView list = activity.findViewById(R.id.rvDashboard);
        View share = list.getChildAt(0).findViewById(R.id.layShare);
        int[] l = new int[2], c = new int[2];
        list.getLocationInWindow(l);
        share.getLocationInWindow(c);
        // Aims at the centre of layShare in the list's own coordinates. For example, with the list
        // at (0,200), share at (900,560) and share size 100x40, the touch goes to x=950, y=380.
        float x = c[0] - l[0] + share.getWidth() / 2f, y = c[1] - l[1] + share.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The tap goes through the list's touch dispatch rather than performClick, so the row's
        // real touch routing decides which control receives it.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(2);

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser, and the actual share intent sits inside it under
        // EXTRA_INTENT.
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text is the title, a space, and a link whose path ends with the marketplace id
        // 42 and the title with its space turned into a hyphen.
        assertEquals("Red Bat https://sports-app.example/market-place/42/Red-Bat", shared.getStringExtra(Intent.EXTRA_TEXT));
    }
}
