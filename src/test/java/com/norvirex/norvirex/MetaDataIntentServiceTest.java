package com.norvirex.norvirex;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.api.response.BaseResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MetaDataIntentServiceTest {

    @Test
    public void aMetadataPageFillsTheMasterTables() {
        MetaDataIntentService service = Robolectric.buildService(MetaDataIntentService.class).create().get();
        BaseResponse page = BaseResponse.fromJson(JsonParser.parseString("{\"data\": {"
                + "\"countries\": [{\"pk_countryID\": 1, \"countryCode\": \"91\", \"countryName\": \"India\", \"mobileMaxLength\": 10, \"mobileMinLength\": 10}],"
                + "\"cities\": [{\"pk_cityID\": 7, \"fk_countryID\": 1, \"cityName\": \"Pune\"}, {\"pk_cityID\": 8, \"fk_countryID\": 1, \"cityName\": \"Nagpur\"}]}}").getAsJsonObject());

        service.new MetaDataParseTask(page, service, "metadata", 0L, "91").doInBackground();

        assertEquals(10, NorviRex.appManager.getCountryByCode("91").getMobileMaxLength());
        assertEquals(8, NorviRex.appManager.getCityIdByName("Nagpur"));
        assertEquals(2, NorviRex.appManager.getCitiesByCountry(1).size());
    }
}
