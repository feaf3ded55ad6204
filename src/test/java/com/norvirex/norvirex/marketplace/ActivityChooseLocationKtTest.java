/*
 * A Robolectric test of the location step of the post flow, run against an ApiStandIn server. It
 * stores city 7 in the local city table and stubs getCityWithActiveUsers, then opens
 * ActivityChooseLocationKt with an empty AddMarketPlaceDateRequestKt and an empty image list. It
 * checks that Next does nothing until a city is picked, and that picking the suggestion sends the
 * city key. It then checks that Next opens ActivityBuyersContactKt with the request parcel now
 * holding city id "7". setUp and tearDown wrap every test in a fresh server that the app client is
 * pointed at.
 */
package com.norvirex.norvirex.marketplace;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.widget.AutoCompleteTextView;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.norvirex.api.request.AddMarketPlaceDateRequestKt;
import com.norvirex.norvirex.model.City;
import com.norvirex.standin.ApiStandIn;

import app.db.CityTable;
import okhttp3.mockwebserver.RecordedRequest;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ActivityChooseLocationKtTest {
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, so recorded requests and stubs never carry over between
        // tests.
        standIn = new ApiStandIn(null).start(0);
        // The property is set before createService on the next line builds NorviRex.apiClient, so
        // that client is created while the property holds this server's url.
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        // Clearing the property keeps a later test class from building its client against this
        // test's shut-down server.
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    @Test
    public void nextNeedsACityAndCarriesThePickedCityIds() throws Exception {
        // The city row goes into the local table first, because the activity's suggestion list
        // comes from stored cities.
        ContentValues pune = new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue();
        NorviRex.getInstance().getAppManager().bulkInsert(CityTable.cityTable, new ContentValues[]{pune});
        standIn.stub("getCityWithActiveUsers", "{\"data\":[{\"" + CityTable.cityPrimaryKey + "\":7,\"" + CityTable.cityName + "\":\"Pune\"}]}");
        Intent start = new Intent().putExtra("add_post_request", new AddMarketPlaceDateRequestKt())
                .putParcelableArrayListExtra("image_list", new ArrayList<>());
        ActivityChooseLocationKt activity = Robolectric.buildActivity(ActivityChooseLocationKt.class, start).setup().visible().get();

        activity.findViewById(R.id.btnNext).performClick();
        // With no city chosen, Next must not start any activity.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the user picks the suggested city
        AutoCompleteTextView city = activity.findViewById(R.id.atCity);
        // The listener is called with a null parent and view, so it has to work from position 0
        // alone, the one stored suggestion.
        city.getOnItemClickListener().onItemClick(null, null, 0, 0);
        // Waits up to 50 rounds of 100 ms: the sleep lets the reply arrive off the main thread,
        // and idle() runs the callbacks that reply posted to the main looper. The loop ends once
        // the adapter is set; if it never is, the asserts below fail rather than hang.
        for (int i = 0; i < 50 && activity.getLocationAdapter() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecordedRequest sent = standIn.takeRequest();
        assertEquals("/api/getCityWithActiveUsers", sent.getPath());
        // The body is form-encoded, so the picked key shows up as a field ending in "=7".
        assertTrue(sent.getBody().readUtf8().contains("=7"));

        activity.findViewById(R.id.btnNext).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivityBuyersContactKt.class.getName(), next.getComponent().getClassName());
        AddMarketPlaceDateRequestKt request = next.getParcelableExtra("add_post_request");
        // The city ids travel as a string, so the single pick 7 becomes "7".
        assertEquals("7", request.getCityIds());
    }
}
