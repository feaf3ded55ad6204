/*
 * Checks that MetaDataIntentService stores metadata in the app's master tables, read back through
 * NorviRex.appManager. One test runs the parse task on the test thread with a prepared page. The
 * other calls onHandleIntent directly against a stubbed metadata endpoint and polls until the
 * service stops itself. The service is only created, not started, so its methods are called by
 * hand.
 */
package com.norvirex.norvirex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetaDataIntentServiceTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aMetadataPageFillsTheMasterTables() {
        MetaDataIntentService service = Robolectric.buildService(MetaDataIntentService.class).create().get();
        // One country, code 91, with a phone length of 10, and two cities in country 1.
        BaseResponse page = BaseResponse.fromJson(JsonParser.parseString("{\"data\": {"
                + "\"countries\": [{\"pk_countryID\": 1, \"countryCode\": \"91\", \"countryName\": \"India\", \"mobileMaxLength\": 10, \"mobileMinLength\": 10}],"
                + "\"cities\": [{\"pk_cityID\": 7, \"fk_countryID\": 1, \"cityName\": \"Pune\"}, {\"pk_cityID\": 8, \"fk_countryID\": 1, \"cityName\": \"Nagpur\"}]}}").getAsJsonObject());

        // MetaDataParseTask is an inner class, hence service.new; calling doInBackground directly
        // runs the parse on this thread, so the tables are filled when it returns.
        service.new MetaDataParseTask(page, service, "metadata", 0L, "91").doInBackground();

        assertEquals(10, NorviRex.appManager.getCountryByCode("91").getMobileMaxLength());
        // Cities are found by name, so Nagpur gives its pk_cityID 8.
        assertEquals(8, NorviRex.appManager.getCityIdByName("Nagpur"));
        // Both cities share fk_countryID 1.
        assertEquals(2, NorviRex.appManager.getCitiesByCountry(1).size());
    }

    @Test
    public void anAnswerWithoutAPageStoresItsListsAndStops() throws Exception {
        api.standIn().stub("metadata", "{\"data\": {\"cities\": [{\"pk_cityID\": 9, \"fk_countryID\": 1, \"cityName\": \"Indore\"}]}}");
        // The user is saved with a token and a country code before the service is built.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"access_token\":\"t\",\"country_code\":\"+91\"}").getAsJsonObject());
        MetaDataIntentService service = Robolectric.buildService(MetaDataIntentService.class).create().get();

        // Called directly on the test thread instead of through startService.
        service.onHandleIntent(new Intent(service, MetaDataIntentService.class));
        api.await(1);
        // Polls for up to 200 × 10 ms, idling the main looper each time, until the service has
        // called stopSelf.
        for (int i = 0; i < 200 && !shadowOf(service).isStoppedBySelf(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("/api/metadata", api.standIn().takeRequest().getPath());
        // Indore's id 9 from the stubbed answer must be in the table after the run.
        assertEquals(9, NorviRex.appManager.getCityIdByName("Indore"));
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
