/*
 * A Robolectric test of the plan screen for post 42, run against an ApiStandIn server that offers
 * one plan. openPlans stubs the plan data, starts ActivityChooseMarketPlacePlan with
 * market_place_id 42 and waits until its plan adapter exists. One test walks the plan screen and
 * the payment dialog opened by Next, and fails on any app text view that shows its own id name.
 * The other test confirms payment with a signed-in user and stubbed order and status replies, then
 * checks the order body, the failure update and the retry state. assertNoViewShowsItsId is also
 * used by MarketPlaceFeedTest.
 */
package com.norvirex.norvirex.marketplace;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import com.google.gson.JsonParser;

import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityChooseMarketPlacePlanTest {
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
     * Polls up to 50 times, 100 ms apart, idling the main looper so posted network callbacks run.
     * It returns silently on timeout and leaves the asserts to report the failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Scans everything the server has recorded, in order, and returns the first request to /api/
     * plus the endpoint. It returns null when there is none yet, which waitFor reads as not done.
     */
    private RecordedRequest sent(String endpoint) {
        for (RecordedRequest r : standIn.requests()) {
            if (r.getPath().equals("/api/" + endpoint)) return r;
        }
        return null;
    }

    /** Opens the plans of post 42 as the post flow does, the stand-in offering one plan. */
    private ActivityChooseMarketPlacePlan openPlans() throws InterruptedException {
        // The reply carries seller 11 and a single plan with id 5, the plan the payment test
        // expects in the order body.
        standIn.stub("getMarketPlacePlanData", "{\"data\":{\"seller_id\":11,\"plans_details\":["
                + "{\"plan_id\":5,\"plan_header\":\"Starter\",\"plan_price\":499,\"discounted_amount\":\"499\",\"post_count\":3}]}}");
        ActivityChooseMarketPlacePlan activity = Robolectric.buildActivity(ActivityChooseMarketPlacePlan.class,
                new Intent().putExtra("market_place_id", 42)).setup().visible().get();
        waitFor(() -> activity.getPlanAdapter() != null);
        return activity;
    }

    /** Fails on a text view of the app that shows its own id's name in place of a label. */
    static void assertNoViewShowsItsId(View view) {
        // The top byte of an app resource id is 0x7f, so 0x7f0a0012 >>> 24 gives 0x7f and is
        // checked. Framework ids and NO_ID (-1 >>> 24 = 0xff) are skipped, which keeps
        // getResourceEntryName from being called on ids it cannot name.
        if (view instanceof TextView && (view.getId() >>> 24) == 0x7f) {
            // Fails when, for example, a view with id btnNext shows the literal text "btnNext".
            assertNotEquals(view.getResources().getResourceEntryName(view.getId()), ((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            // The check recurses depth-first, so every descendant of the starting view is checked.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) assertNoViewShowsItsId(((ViewGroup) view).getChildAt(i));
        }
    }

    @Test
    public void thePlansAndThePaymentDialogSayWhatEachViewIs() throws Exception {
        ActivityChooseMarketPlacePlan activity = openPlans();
        assertNoViewShowsItsId(activity.getWindow().getDecorView());
        assertEquals(activity.getString(R.string.next), ((TextView) activity.findViewById(R.id.btnNext)).getText().toString());

        activity.findViewById(R.id.btnNext).performClick();
        // The click only schedules the dialog transaction, so the looper is idled before the
        // fragment is looked up by tag "fragment_alert".
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pay = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertNoViewShowsItsId(pay.requireView());
    }

    @Test
    public void buyingAPlanThatTheGatewayDoesNotPayReportsTheFailureAndOffersARetry() throws Exception {
        // A signed-in user with an access token is stored before the activity opens, because the
        // payment flow runs for the current user.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // The order reply's order_id MP-77 is what the status update must echo back.
        standIn.stub("addMarketPlacePayment", "{\"data\":{\"order_id\":\"MP-77\",\"customer_id\":\"C9\",\"amount\":\"49900\",\"currency\":\"INR\"}}");
        standIn.stub("updateMarketPlacePaymentStatus", "{\"message\":\"Payment recorded\"}");
        ActivityChooseMarketPlacePlan activity = openPlans();
        assertEquals(1, activity.getPlanAdapter().getData().size());

        activity.findViewById(R.id.btnNext).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment pay = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        // The positive button starts payment. The test expects it to end unpaid and the failure to
        // be reported to the server.
        pay.requireView().findViewById(R.id.btnPositive).performClick();
        // Both conditions are needed: the status request may be recorded before the result layout
        // is made visible, or the other way round.
        waitFor(() -> sent("updateMarketPlacePaymentStatus") != null
                && activity.findViewById(R.id.layoutPaymentStatus).getVisibility() == android.view.View.VISIBLE);

        // Unlike the form-encoded endpoints elsewhere, the order body is JSON: plan_id comes from
        // the stubbed plan and market_place_id from the intent extra.
        JSONObject order = new JSONObject(sent("addMarketPlacePayment").getBody().readUtf8());
        assertEquals(5, order.getInt("plan_id"));
        assertEquals(42, order.getInt("market_place_id"));
        JSONObject update = new JSONObject(sent("updateMarketPlacePaymentStatus").getBody().readUtf8());
        // The failed payment is reported with status TXN_FAILURE and the order id returned by
        // addMarketPlacePayment.
        assertEquals("TXN_FAILURE", update.getString("payment_status"));
        assertEquals("MP-77", update.getString("order_id"));
        // The result panel must show the payment_fail title, and its action button must offer a
        // retry.
        assertEquals(activity.getString(R.string.payment_fail), ((TextView) activity.findViewById(R.id.tvTitlePayment)).getText().toString());
        assertEquals(activity.getString(R.string.retry_payment), ((TextView) activity.findViewById(R.id.btnAction)).getText().toString());
    }
}
