/*
 * Handles one page of the city list API response. On error it dismisses the fragment's progress
 * dialog and logs the message. On success it converts each JSON entry into a City row and
 * bulk-inserts the rows into the city table. When the response reports another page, it requests
 * that page through the fragment with the same request key and the page's datetime. Only after the
 * last page does it close the dialog, reload the cities for the current country and rebuild the
 * autocomplete.
 */
package app.award.listeners;

import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.CitySelectionFragment;
import com.norvirex.norvirex.model.City;

import org.json.JSONArray;
import org.json.JSONException;

import com.norvirex.android.util.AppUtils;
import app.db.CityTable;
import app.logging.Logger;

public class CitiesFetchCallback extends CallbackAdapter {

    public final CitySelectionFragment fragment;
    public final String requestKey;

    public CitiesFetchCallback(CitySelectionFragment fragment, String requestKey) {
        this.fragment = fragment;
        this.requestKey = requestKey;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        if (null != error) {
            AppUtils.dismissProgressDialog(fragment.progressDialog);
            Logger.log(error.getMessage());
        } else {
            Logger.logFormatted("Cities", "response: " + response);
            try {
                JSONArray jsonArr = response.getJsonArray();
                // A missing or empty array skips the insert but still reaches the paging check
                // below, so the chain either continues or finishes.
                if (null != jsonArr && jsonArr.length() > 0) {
                    ContentValues[] listValues = new ContentValues[jsonArr.length()];
                    for (int i = 0; i < jsonArr.length(); i++) {
                        listValues[i] = new City(jsonArr.getJSONObject(i)).getContentValue();
                    }
                    NorviRex.getInstance();
                    NorviRex.appManager.bulkInsert(CityTable.cityTable, listValues);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Paging is decided after the insert and even when parsing threw, so one bad page does
            // not stop later pages from being requested.
            if (response.hasPage() && response.getPage().hasNextPage()) {
                CitySelectionFragment.fetchCities(fragment, requestKey, response.getPage().getNextPage(), response.getPage().getDatetime());
            } else {
                AppUtils.dismissProgressDialog(fragment.progressDialog);
                NorviRex.getInstance();
                // The list is read back from the local store, filtered by the fragment's country
                // id, so it covers every page inserted above rather than just this response.
                fragment.cities = NorviRex.appManager.getCities(CitySelectionFragment.getCountryId(fragment));
                CitySelectionFragment.setupCityAutoComplete(fragment, fragment.atCityTown);
            }
        }
    }
}
