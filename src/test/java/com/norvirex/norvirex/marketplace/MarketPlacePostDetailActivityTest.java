/*
 * Exercises the marketplace post detail screen in preview mode against the ApiStandIn server.
 * setUp points ServiceGenerator's base URL at that server, rebuilds the shared NorviRex.apiClient
 * and saves a signed-in user, so the activity's calls get the stubbed answers. tearDown clears the
 * property and shuts the server down. Each test confirms a dialog, polls the main looper until the
 * activity starts its next screen, and then reads the recorded requests in the order they were
 * sent.
 */
package com.norvirex.norvirex.marketplace;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.standin.ApiStandIn;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MarketPlacePostDetailActivityTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        // The property is set before the client is created on the next line, so the new client is
        // built against the local server's URL.
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        // NorviRex.apiClient is read through the class and shared by every screen, so each test
        // replaces it with a client for its own server.
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
        // Saves user 7 with an access token, giving the activity a signed-in user for its
        // requests.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        // The property is cleared first so that no later test builds a client against a server
        // that is shut down.
        standIn.shutdown();
    }

    @Test
    public void publishingAPreviewedAdThatNeedsAPlanOpensThePlanScreen() throws Exception {
        // addMarketPlacePost answers with post 55 by seller 11.
        standIn.stub("addMarketPlacePost", "{\"data\":{\"market_place_id\":55,\"seller_id\":11}}");
        // The payment check reports is_payment_flag true, the case in which the screen goes on to
        // the plan screen.
        standIn.stub("checkSellerPayment", "{\"data\":{\"is_payment_flag\":true}}");
        MarketPlacePostDetailActivity activity = openPreviewOfRedBat();
        // an ad that is there does not say it is gone
        assertFalse(activity.findViewById(R.id.tvDetail).isShown());

        // Publishing first shows a confirmation dialog, and the next line clicks its positive
        // button.
        activity.findViewById(R.id.btnPositive).performClick();
        confirmLatestDialog();
        Intent plan = null;
        // Replies arrive off the main thread, so the loop sleeps 100 ms and drains the main looper
        // up to 50 times, about 5 seconds, until a started activity shows up. If none does, plan
        // stays null and the checks below fail.
        for (int i = 0; i < 50 && plan == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            plan = shadowOf(activity).getNextStartedActivity();
        }
        // takeRequest returns requests in the order they arrived: first the post, then the payment
        // check.
        RecordedRequest added = standIn.takeRequest();
        assertEquals("/api/addMarketPlacePost", added.getPath());
        JSONObject body = new JSONObject(added.getBody().readUtf8());
        assertEquals("Red Bat", body.getString("title"));
        // The body carries the title from openPreviewOfRedBat and is_publish set to 1.
        assertEquals(1, body.getInt("is_publish"));
        assertEquals("/api/checkSellerPayment", standIn.takeRequest().getPath());
        // The plan screen receives the post id and seller id taken from the addMarketPlacePost
        // reply.
        assertEquals(ActivityChooseMarketPlacePlan.class.getName(), plan.getComponent().getClassName());
        assertEquals(55, plan.getIntExtra("market_place_id", 0));
        assertEquals(11, plan.getIntExtra("seller_id", 0));
    }

    @Test
    public void aCopiedPostOpensItsDetailWithNoDialogLeftOnScreen() throws Exception {
        // copyMarketPost answers with the id of the new post, 56.
        standIn.stub("copyMarketPost", "{\"data\":{\"market_place_id\":56}}");
        MarketPlacePostDetailActivity activity = openPreviewOfRedBat();

        // Opens the copy confirmation for post 55 directly, and it is then confirmed like the
        // publish dialog.
        activity.showCopyPostDialog(55);
        confirmLatestDialog();
        Intent copy = null;
        for (int i = 0; i < 50 && copy == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            copy = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals("/api/copyMarketPost", standIn.takeRequest().getPath());
        // The copy opens the same detail screen again, this time for the new post id.
        assertEquals(MarketPlacePostDetailActivity.class.getName(), copy.getComponent().getClassName());
        assertEquals(56, copy.getIntExtra("market_place_id", 0));
        // The last dialog shown must be dismissed by the time the copied post's detail is opened.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Opens a preview of a request for category 2 with price "1500" and city ids "7", and returns
     * the activity once the main looper has been drained.
     */
    private MarketPlacePostDetailActivity openPreviewOfRedBat() {
        AddMarketPlaceDateRequestKt request = new AddMarketPlaceDateRequestKt();
        request.setCategoryId(2);
        request.setTitle("Red Bat");
        request.setDescription("English willow, barely used, one season");
        request.setPrice("1500");
        request.setCityIds("7");
        // The request, the preview flag and an empty image list go in as extras, and
        // setup().visible() brings the activity to resumed and shown.
        MarketPlacePostDetailActivity activity = Robolectric.buildActivity(MarketPlacePostDetailActivity.class, new Intent()
                .putExtra("add_post_request", request).putExtra("is_preview", true)
                .putParcelableArrayListExtra("image_list", new ArrayList<>())).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Clicks the positive button of the last dialog shown.
     */
    private void confirmLatestDialog() {
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The AppCompat and framework AlertDialog classes are separate types, so the code checks
        // which one was shown before casting.
        if (confirm instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) confirm).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }
}
