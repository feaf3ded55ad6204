/*
 * Checks the marketplace category step against a local stub server. setUp starts the server,
 * points ServiceGenerator's base-URL property at it and replaces the shared NorviRex.apiClient
 * with a client built against it; tearDown clears the property and stops the server. Each test
 * stubs getMarketPlaceFormData and opens the screen through open(), which polls until the category
 * adapter exists. It then selects categories and sub-categories, either on the data models or by
 * tapping a chip, and taps Next. The tests check that a category alone is refused, that
 * ActivityChooseImageKt gets the category id and comma-joined sub-category ids, and that no dialog
 * is left showing.
 */
package com.norvirex.norvirex.marketplace;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.chipcloud.ChipCloud;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.marketplace.model.CategoryData;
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
public class ActivityChooseCategoryKtTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // This class uses no rule, so the server's life is handled here and in tearDown.
        standIn = new ApiStandIn(null).start(0);
        // Set before createService runs, so the new client is built against the server's URL.
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        // apiClient is a shared static, so it is replaced for every screen the test opens.
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        // Clears the property and stops the server, so the next test's setUp starts from scratch.
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    /** Opens the category step and waits for its categories. */
    private ActivityChooseCategoryKt open() throws InterruptedException {
        ActivityChooseCategoryKt activity = Robolectric.buildActivity(ActivityChooseCategoryKt.class).setup().visible().get();
        // Up to 50 rounds of a 100 ms real sleep plus a looper idle, or about 5 seconds, for the
        // form-data reply to fill the adapter.
        for (int i = 0; i < 50 && activity.getCategoryAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void nextNeedsACategoryWithASubCategoryAndCarriesTheChosenIds() throws Exception {
        standIn.stub("getMarketPlaceFormData", "{\"data\":{\"category_data\":[{\"category_master_id\":2,\"category_name\":\"Bats\","
                + "\"sub_category_data\":[{\"sub_category_master_id\":4,\"sub_category_name\":\"English willow\"},"
                + "{\"sub_category_master_id\":7,\"sub_category_name\":\"Kashmir willow\"},"
                + "{\"sub_category_master_id\":9,\"sub_category_name\":\"Junior\"}]}],\"setting_data\":{}}}");
        ActivityChooseCategoryKt activity = open();
        CategoryData bats = (CategoryData) activity.getCategoryAdapter().getData().get(0);
        // a category alone is not enough
        bats.setSelected(true);
        activity.findViewById(R.id.btnNext).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        bats.getSubCategoryData().get(0).setSelected(true);
        // Sub-categories 0 and 2 (ids 4 and 9) are selected and 7 is skipped, so the ids are
        // joined in list order as "4,9".
        bats.getSubCategoryData().get(2).setSelected(true);
        activity.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityChooseImageKt.class.getName(), next.getComponent().getClassName());
        AddMarketPlaceDateRequestKt request = next.getParcelableExtra("add_post_request");
        assertEquals(Integer.valueOf(2), request.getCategoryId());
        assertEquals("4,9", request.getSubCategoryId());
    }

    @Test
    public void aCategorysChipsNameItsSubCategoriesAndTheTappedOneGoesOn() throws Exception {
        standIn.stub("getMarketPlaceFormData", "{\"data\":{\"category_data\":[{\"category_master_id\":2,\"category_name\":\"Bats\","
                + "\"sub_category_data\":[{\"sub_category_master_id\":4,\"sub_category_name\":\"English willow\"},"
                + "{\"sub_category_master_id\":7,\"sub_category_name\":\"Kashmir willow\"}]},"
                + "{\"category_master_id\":3,\"category_name\":\"Balls\",\"sub_category_data\":[{\"sub_category_master_id\":8,\"sub_category_name\":\"Leather\"}]}],"
                + "\"setting_data\":{}}}");
        ActivityChooseCategoryKt activity = open();
        RecyclerView categories = activity.findViewById(R.id.rvCategory);
        categories.measure(0, 0);
        // Forces a measure and a 1080 by 1920 layout, so the RecyclerView has laid-out rows to
        // read children from.
        categories.layout(0, 0, 1080, 1920);

        ChipCloud bats = categories.getChildAt(0).findViewById(R.id.chipCloud);
        assertTrue(bats.isShown());
        // Chip 1 is the second sub-category of Bats, Kashmir willow with id 7.
        TextView kashmir = (TextView) bats.getChildAt(1);
        assertEquals("Kashmir willow", kashmir.getText().toString());
        // The category itself is never selected in this test, so tapping its chip must be enough
        // to choose category 2 as well.
        kashmir.performClick();
        activity.findViewById(R.id.btnNext).performClick();
        AddMarketPlaceDateRequestKt request = shadowOf(activity).getNextStartedActivity().getParcelableExtra("add_post_request");
        assertEquals(Integer.valueOf(2), request.getCategoryId());
        assertEquals("7", request.getSubCategoryId());
    }

    @Test
    public void nextOpensTheImageStepWithNoDialogLeftOnScreen() throws Exception {
        standIn.stub("getMarketPlaceFormData", "{\"data\":{\"category_data\":[{\"category_master_id\":2,\"category_name\":\"Bats\","
                + "\"sub_category_data\":[{\"sub_category_master_id\":4,\"sub_category_name\":\"English willow\"}]}],\"setting_data\":{}}}");
        ActivityChooseCategoryKt activity = open();
        CategoryData bats = (CategoryData) activity.getCategoryAdapter().getData().get(0);
        bats.setSelected(true);
        bats.getSubCategoryData().get(0).setSelected(true);
        activity.findViewById(R.id.btnNext).performClick();
        assertEquals(ActivityChooseImageKt.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A dialog was shown during the flow, and the latest one must be dismissed by the time the
        // image step starts.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
