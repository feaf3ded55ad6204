/*
 * A Robolectric test of ActivityPostListKt in BUYER mode for seller 11, run against an ApiStandIn
 * server. The server is stubbed with two active posts and a remove reply. The test checks the list
 * request and its two rows, then deletes the second row through confirmDelete and the positive
 * button of its dialog. It then checks the remove request and that only the first post is left in
 * the list.
 */
package com.norvirex.norvirex.marketplace;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.norvirex.marketplace.model.Post;
import com.norvirex.standin.ApiStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityPostListKtTest {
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
     * Polls up to 50 rounds of 100 ms, idling the main looper so network callbacks run, and stops
     * as soon as the condition holds.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void buyerSeesTheSellersActivePostsAndADeletedPostLeavesTheList() throws Exception {
        // The two posts have distinct ids and market_place_ids, so the remove request can be
        // checked for the market_place_id rather than the row id.
        standIn.stub("getSellerActivePost", "{\"data\":[{\"id\":1,\"market_place_id\":41,\"title\":\"Red Bat\",\"is_active\":1},"
                + "{\"id\":2,\"market_place_id\":42,\"title\":\"Pads\",\"is_active\":1}]}");
        standIn.stub("removeMarketPlacePost", "{\"message\":\"Post removed\"}");
        ActivityPostListKt activity = Robolectric.buildActivity(ActivityPostListKt.class,
                new Intent().putExtra("extra_list_type", "BUYER").putExtra("seller_id", 11)).setup().visible().get();
        waitFor(() -> activity.getPostAdapter() != null);
        // The first recorded request must be the list fetch.
        RecordedRequest list = standIn.takeRequest();
        assertEquals("/api/getSellerActivePost", list.getPath());
        // The seller_id extra from the intent is sent in the form body.
        assertTrue(list.getBody().readUtf8().contains("seller_id=11"));
        assertEquals(2, activity.getPostAdapter().getData().size());

        Post pads = activity.getPostAdapter().getData().get(1);
        // Index 1 is the position of Pads in the adapter, passed together with the post so the
        // right row can be dropped.
        activity.confirmDelete(pads, 1);
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The dialog may be an AppCompat or a framework AlertDialog, so both types are handled to
        // reach the positive button.
        if (confirm instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        // The list shrinking to one row shows that the remove reply was handled.
        waitFor(() -> activity.getPostAdapter().getData().size() == 1);
        // takeRequest returns the next recorded call in order, after the list fetch taken above.
        RecordedRequest removed = standIn.takeRequest();
        assertEquals("/api/removeMarketPlacePost", removed.getPath());
        // The body identifies the post by its market_place_id 42, not by its row id 2.
        assertTrue(removed.getBody().readUtf8().contains("market_place_id=42"));
        // The remaining row is the first post, which proves that index 1 was the one removed.
        assertEquals("Red Bat", activity.getPostAdapter().getData().get(0).getTitle());
    }
}
