/*
 * A Robolectric test of EditSellerProfileActivityKt: seller 11 with city 7 is passed in, and the
 * location field is filled from the local city table. A malformed email must send nothing. A valid
 * email and a new name are then posted as JSON to updateSellerProfile. After the reply, the
 * activity finishes with RESULT_OK and returns the edited seller under "seller_info".
 */
package com.norvirex.norvirex.marketplace;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.marketplace.model.MarketPlaceProfileModel;
import com.norvirex.norvirex.model.City;
import com.norvirex.standin.ApiStandInRule;

import app.db.CityTable;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EditSellerProfileActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void badEmailSendsNothingAndSavedProfileGoesBackToTheSeller() throws Exception {
        ContentValues pune = new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue();
        // City 7 must be stored before the activity is created, because the location text is
        // looked up from the city table at startup.
        NorviRex.getInstance().getAppManager().bulkInsert(CityTable.cityTable, new ContentValues[]{pune});
        MarketPlaceProfileModel seller = new MarketPlaceProfileModel();
        seller.setSellerId(11);
        seller.setCityId(7);
        seller.setName("Ravi Sports");
        seller.setMobile("9876543210");
        EditSellerProfileActivityKt activity = Robolectric.buildActivity(EditSellerProfileActivityKt.class,
                new Intent().putExtra("seller_info", seller)).setup().get();
        // the seller's city is filled in from the stored cities
        assertEquals("Pune", ((EditText) activity.findViewById(R.id.edtLocation)).getText().toString());

        ((EditText) activity.findViewById(R.id.edtEmail)).setText("ravi@");
        activity.findViewById(R.id.btnUpdate).performClick();
        // Validation stops the update before any request is made.
        assertTrue(api.standIn().requests().isEmpty());

        // The update reply is stubbed only after the invalid attempt, so that attempt could not
        // have reached it.
        api.standIn().stub("updateSellerProfile", "{\"message\":\"Profile updated\"}");
        ((EditText) activity.findViewById(R.id.edtEmail)).setText("ravi@shop.example");
        ((EditText) activity.findViewById(R.id.edtName)).setText("Ravi Bats");
        activity.findViewById(R.id.btnUpdate).performClick();
        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/updateSellerProfile", sent.getPath());
        // This endpoint takes a JSON body; seller_id is sent as a number and city_id as the string
        // "7".
        JSONObject body = new JSONObject(sent.getBody().readUtf8());
        assertEquals(11, body.getInt("seller_id"));
        assertEquals("7", body.getString("city_id"));
        assertEquals("ravi@shop.example", body.getString("email"));

        // Polls up to 50 rounds of 100 ms until the reply handler finishes the activity.
        for (int i = 0; i < 50 && !activity.isFinishing(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The returned model carries the edited name and email, not the values the activity was
        // opened with.
        MarketPlaceProfileModel back = shadow.getResultIntent().getParcelableExtra("seller_info");
        assertEquals("Ravi Bats", back.getName());
        assertEquals("ravi@shop.example", back.getEmail());
    }
}
