/*
 * Checks the marketplace ad details step. Seller settings parsed from JSON set the title and
 * description limits, and a short description keeps Next from starting anything. A valid form
 * opens ActivityChooseLocationKt with the typed title, description and price on the
 * add_post_request parcel, next to the category id the step was started with.
 */
package com.norvirex.norvirex.marketplace;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.Gson;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.marketplace.model.SettingData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityAddPostDetailsKtTest {

    @Test
    public void descriptionBelowTheSellersMinimumIsRefusedAndAValidAdGoesOnToLocations() {
        // Gson fills SettingData from JSON: title 3 to 40 characters, description 20 to 500, up to
        // 5 tags.
        SettingData settings = new Gson().fromJson("{\"titlecharlimit\":40,\"titlecharminlimit\":3,"
                + "\"desccharminlimit\":20,\"desccharlimit\":500,\"tagselectionlimit\":5}", SettingData.class);
        AddMarketPlaceDateRequestKt request = new AddMarketPlaceDateRequestKt();
        request.setCategoryId(2);
        Intent start = new Intent().putExtra("market_place_setting_data", settings).putExtra("add_post_request", request)
                .putParcelableArrayListExtra("image_list", new ArrayList<>());
        ActivityAddPostDetailsKt activity = Robolectric.buildActivity(ActivityAddPostDetailsKt.class, start).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) activity.findViewById(R.id.edtPostTitle)).setText("Red Bat");
        ((EditText) activity.findViewById(R.id.edtPostDescription)).setText("Barely used");
        ((EditText) activity.findViewById(R.id.edtPrice)).setText("1500");
        // "Barely used" has 11 characters, under desccharminlimit 20, so Next starts nothing,
        // although the 7-character title "Red Bat" is within 3 to 40.
        activity.findViewById(R.id.btnNext).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ((EditText) activity.findViewById(R.id.edtPostDescription)).setText("English willow, barely used, one season");
        // This description has 39 characters, inside 20 to 500, so the same form now passes.
        activity.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityChooseLocationKt.class.getName(), next.getComponent().getClassName());
        AddMarketPlaceDateRequestKt sent = next.getParcelableExtra("add_post_request");
        assertEquals("Red Bat", sent.getTitle());
        assertEquals("English willow, barely used, one season", sent.getDescription());
        // The price stays the typed string, "1500", not a number.
        assertEquals("1500", sent.getPrice());
        // Category 2, set before the step was started, passes through unchanged.
        assertEquals(Integer.valueOf(2), sent.getCategoryId());
    }
}
