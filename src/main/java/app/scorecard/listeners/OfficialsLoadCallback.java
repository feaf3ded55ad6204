/*
 * Fills a SummaryFragment's officials list from an API reply and asks the fragment to draw it.
 * Errors are only logged; a reply's Gson array is converted to org.json through its string form
 * and each element becomes a MatchOfficials.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.norvirex.scorecard.SummaryFragment;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class OfficialsLoadCallback extends CallbackAdapter {
    public final SummaryFragment fragment;

    public OfficialsLoadCallback(SummaryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
        } else {
            JsonArray jsonObject = (JsonArray) baseResponse.getData();
            Logger.d("JSON " + jsonObject);

            try {
                // Clearing first means a repeated load replaces the list rather than appending
                // duplicates.
                SummaryFragment.getOfficials(fragment).clear();
                JSONArray jsonArray = new JSONArray(jsonObject.toString());

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {

                        JSONObject jsonObj = jsonArray.getJSONObject(i);

                        MatchOfficials officials = new MatchOfficials(jsonObj);
                        SummaryFragment.getOfficials(fragment).add(officials);
                    }

                    // An empty array leaves the list cleared without calling populateOfficials; a
                    // JSONException mid-loop keeps the officials already added and also skips it.
                    if(SummaryFragment.getOfficials(fragment).size()>0)
                        SummaryFragment.populateOfficials(fragment);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
