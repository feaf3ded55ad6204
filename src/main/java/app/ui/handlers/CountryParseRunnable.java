/*
 * Runs on the UI thread after the splash country request succeeds. It turns the response's data
 * array into Country rows, bulk-inserts them into the country table, then continues the splash
 * profile flow with true.
 */
package app.ui.handlers;

import android.content.ContentValues;

import app.db.CountryTable;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Country;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;

public class CountryParseRunnable implements Runnable {
    public final SplashApiCallback callback;
    public final BaseResponse response;

    public CountryParseRunnable(SplashApiCallback callback, BaseResponse response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        Logger.d("SplashActivity", "response: " + response);
        try {
            // getData() is cast to a Gson JsonArray and re-parsed from its text as an org.json
            // JSONArray so Country can read JSONObjects; a non-array payload throws
            // ClassCastException, which the JSONException catch does not handle.
            JsonElement jsonElement = (JsonArray) response.getData();
            Logger.d(("JSON " + jsonElement));
            JSONArray jsonArray = new JSONArray(jsonElement.toString());
            // An empty array skips the insert, and handleProfileFlowFor still runs below, as it
            // does after a JSONException.
            if (jsonArray.length() > 0) {
                ContentValues[] contentValuesArr = new ContentValues[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    contentValuesArr[i] = new Country(jsonArray.getJSONObject(i)).getContentValue();
                }
                NorviRex.getInstance();
                NorviRex.appManager.bulkInsert(CountryTable.countryTable, contentValuesArr);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SplashActivity.handleProfileFlowFor(this.callback.activity, true);
    }
}
