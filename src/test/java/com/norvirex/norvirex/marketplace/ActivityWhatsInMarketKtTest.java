/*
 * A Robolectric test of ActivityWhatsInMarketKt, run against an ApiStandIn server with stubbed
 * plan data. The saved user's country_code decides whether Start Selling proceeds: with "+44" it
 * stays on the screen, and with "+91" it opens ActivityChooseCategoryKt and finishes. open builds
 * a fresh activity each time, so it reads whichever user was saved just before. The second test
 * also checks that no dialog is left showing after navigating.
 */
package com.norvirex.norvirex.marketplace;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityWhatsInMarketKtTest {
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
     * Builds the activity, then polls up to 50 rounds of 100 ms until the plan adapter is created
     * from the reply.
     */
    private ActivityWhatsInMarketKt open() throws InterruptedException {
        ActivityWhatsInMarketKt activity = Robolectric.buildActivity(ActivityWhatsInMarketKt.class).setup().visible().get();
        for (int i = 0; i < 50 && activity.getAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void plansAreListedAndSellingStartsOnlyForSellersInIndia() throws Exception {
        // Two plans are stubbed so the default selection can be checked on the first row.
        standIn.stub("getMarketPlacePlanData", "{\"data\":{\"plans_details\":[{\"plan_id\":5,\"plan_header\":\"Starter\",\"plan_price\":499},"
                + "{\"plan_id\":6,\"plan_header\":\"Pro\",\"plan_price\":999}]}}");
        // This user's country code is outside India, so selling must be refused.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"country_code\":\"+44\"}").getAsJsonObject());
        ActivityWhatsInMarketKt abroad = open();
        assertEquals(2, abroad.getAdapter().getData().size());
        // The first plan is selected without any user action.
        assertTrue(abroad.getAdapter().getData().get(0).isSelected());
        abroad.findViewById(R.id.btnStartSelling).performClick();
        // A refused start neither navigates nor finishes the activity.
        assertNull(shadowOf(abroad).getNextStartedActivity());
        assertFalse(abroad.isFinishing());

        // The user is replaced with a "+91" number before opening a second activity, which reads
        // the new user.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"country_code\":\"+91\"}").getAsJsonObject());
        ActivityWhatsInMarketKt india = open();
        india.findViewById(R.id.btnStartSelling).performClick();
        Intent next = shadowOf(india).getNextStartedActivity();
        assertEquals(ActivityChooseCategoryKt.class.getName(), next.getComponent().getClassName());
        // Starting to sell also finishes the plan screen, so the back button does not return to
        // it.
        assertTrue(india.isFinishing());
    }

    @Test
    public void startingToSellOpensCategoriesWithNoDialogLeftOnScreen() throws Exception {
        standIn.stub("getMarketPlacePlanData", "{\"data\":{\"plans_details\":[{\"plan_id\":5,\"plan_header\":\"Starter\",\"plan_price\":499}]}}");
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"country_code\":\"+91\"}").getAsJsonObject());
        ActivityWhatsInMarketKt activity = open();
        activity.findViewById(R.id.btnStartSelling).performClick();
        assertEquals(ActivityChooseCategoryKt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // getLatestDialog returns the last dialog shown during the flow, which must already be
        // dismissed when the categories screen opens.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
