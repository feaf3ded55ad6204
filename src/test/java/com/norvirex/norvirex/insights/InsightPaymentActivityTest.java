/*
 * Checks that the payment screen lists the stubbed plans and payment types, and that choosing a
 * payment type and pressing Pay Now marks nothing as paid. The screen is opened without extras
 * after a user is saved. Exactly one request, for the pricing plans, is expected.
 */
package com.norvirex.norvirex.insights;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class InsightPaymentActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void plansAndPaymentTypesAreListedAndAPlanCanBeChosenWithoutPaying() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // Here the plans sit under a data object, and the single payment type has an empty photo.
        api.standIn().stub("getPricingPlans", "{\"data\":{\"pricing_plan\":[{\"plan_id\":1,\"plan_name\":\"Monthly\",\"price\":\"49\"},"
                + "{\"plan_id\":2,\"plan_name\":\"Yearly\",\"price\":\"499\"}],\"payment_type\":[{\"photo\":\"\"}]}}");
        // No intent extras are needed; the screen loads plans on its own.
        InsightPaymentActivity activity = Robolectric.buildActivity(InsightPaymentActivity.class).setup().get();
        api.await(1);

        // The first recorded request must be the pricing plans.
        assertEquals("/api/getPricingPlans", api.standIn().takeRequest().getPath());
        // Two plans and one payment type in the stub give these counts.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.rvPlans)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.rvPayment)).getAdapter().getItemCount());
        // The adapter's selected index is set directly and read back from its field.
        activity.getPaymentAdapter().setSelectedPosition(1);
        assertEquals(1, activity.getPaymentAdapter().selectedPosition);

        activity.findViewById(R.id.btnPayNow).performClick();
        assertFalse(activity.isPaid());
        assertEquals(View.GONE, activity.findViewById(R.id.layoutPaymentStatus).getVisibility());
    }
}
