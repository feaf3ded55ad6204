package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import app.insights.ui.PromoCodeFragment;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Go-Pro opened from the player profile: its testimonials and a Paytm payment (the stand-in cancels every one). */
@RunWith(RobolectricTestRunner.class)
public class GoProActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() {
        // is_pro 0 is the value the failed-payment test expects to remain unchanged.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\",\"is_pro\":0}").getAsJsonObject());
        String popup = "{\"title\":\"Go Pro yearly\",\"description\":\"All insights\",\"positive_button\":\"Pay\",\"negative_button\":\"Cancel\"}";
        // The popup object is repeated four times, so a lookup by any of the first four indexes
        // finds an entry.
        api.standIn().stub("getGoProContent", "{\"testimonial_title\":\"Players on Pro\",\"subscribe_button_text\":\"Subscribe\","
                + "\"testimonials\":[{\"name\":\"Vik\",\"body_content\":\"Sharp insights\",\"ratting\":4,\"is_player_pro\":1}],"
                + "\"popup\":[" + popup + "," + popup + "," + popup + "," + popup + "]}");
        api.standIn().stub("getPricingPlans", "{\"pricing_plan\":[{\"plan_id\":3,\"plan_name\":\"1 Yr\",\"price\":\"499\"}],\"payment_type\":[]}");
    }

    /**
     * Waits for two requests: the Go-Pro content and the pricing plans.
     */
    private GoProActivityKt open() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoProActivityKt.class)
                .putExtra("pro_from_tag", "PLAYER_PROFILE_PRO").putExtra("isCallFrom", "player");
        GoProActivityKt activity = Robolectric.buildActivity(GoProActivityKt.class, intent).setup().visible().get();
        api.await(2);
        return activity;
    }

    /**
     * Polls every 10 ms for up to 500 rounds, about five seconds, idling the main looper between
     * checks, until a request to the given path has been recorded. If none comes, the loop ends
     * without failing and the assertions that follow decide. The final await(0) leaves the rule to
     * let any remaining work settle.
     */
    private void awaitPath(String path) throws InterruptedException {
        for (int i = 0; i < 500 && api.standIn().requests().stream().noneMatch(r -> path.equals(r.getPath())); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        api.await(0);
    }

    /** Subscribe, pick Paytm and pay: the gateway stand-in cancels, and the app reports it to the server. */
    private GoProActivityKt payWithPaytm() throws InterruptedException {
        // Stubbed before opening, because the payment order is requested as soon as Pay is
        // pressed, and its order_id is later expected in the status update.
        api.standIn().stub("addCricInsightsPayment", "{\"order_id\":\"ORD-9\",\"customer_id\":\"7\",\"checksum\":\"c9\",\"mid\":\"m1\",\"amount\":\"499\"}");
        api.standIn().stub("updatePaymentStatus", "{}");
        GoProActivityKt activity = open();
        // The tap opens the promo-code sheet, which is only committed once the main looper idles.
        activity.findViewById(R.id.tvBecomePro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PromoCodeFragment sheet = (PromoCodeFragment) activity.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        // Paytm must be picked before the positive button so that the Paytm flow is the one
        // started.
        sheet.requireView().findViewById(R.id.cardPaytm).performClick();
        sheet.requireView().findViewById(R.id.btnPositive).performClick();
        awaitPath("/api/updatePaymentStatus");
        return activity;
    }

    @Test
    public void theTestimonialsShowOnOpen() throws Exception {
        GoProActivityKt activity = open();

        ViewPager pager = activity.findViewById(R.id.pagerTestimonial);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Vik", ((TextView) pager.getChildAt(0).findViewById(R.id.tvPlayerName)).getText().toString());
        assertEquals("Sharp insights", ((TextView) pager.getChildAt(0).findViewById(R.id.tvReview)).getText().toString());
    }

    @Test
    public void aCancelledPaytmPaymentShowsTheFailureAndGrantsNothing() throws Exception {
        GoProActivityKt activity = payWithPaytm();

        // The status update is found by path because other requests are recorded alongside it.
        RecordedRequest update = api.standIn().requests().stream().filter(r -> "/api/updatePaymentStatus".equals(r.getPath())).findFirst().get();
        // clone() reads a copy of the body, leaving the recorded buffer unread for any later
        // reader.
        assertEquals(true, update.getBody().clone().readUtf8().contains("ORD-9"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layoutPaymentStatus).getVisibility());
        assertEquals(activity.getString(R.string.payment_fail), ((TextView) activity.findViewById(R.id.tvTitlePayment)).getText().toString());
        assertEquals("Payment gateway is not available", ((TextView) activity.findViewById(R.id.tvMessage)).getText().toString());
        // The cancelled payment must not change the saved user's pro flag.
        assertEquals(0, NorviRex.getInstance().getCurrentUser().getIsPro());
    }

    @Test
    public void retryPaymentAfterAFailureShowsThePaymentOptionsAgain() throws Exception {
        GoProActivityKt activity = payWithPaytm();
        TextView action = activity.findViewById(R.id.btnAction);
        // After a failure, the action button offers a retry.
        assertEquals(activity.getString(R.string.retry_payment), action.getText().toString());

        // Retry hides the status panel and brings back the payment options; no new request is
        // awaited.
        action.performClick();

        assertEquals(View.GONE, activity.findViewById(R.id.layoutPaymentStatus).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lnrPayment).getVisibility());
    }
}
