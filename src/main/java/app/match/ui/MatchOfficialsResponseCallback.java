/*
 * Loads the match officials into the selection activity. After the API replies and the progress
 * dialog closes, an error is only logged. A successful JSON array replaces the activity's
 * officials list, one parsed entry at a time, and then triggers callPlaceOfficials.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.model.MatchOfficials;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;

public class MatchOfficialsResponseCallback extends CallbackAdapter {
    public final MatchOfficialSelectionActivity activity;
    public final Dialog dialog;

    public MatchOfficialsResponseCallback(MatchOfficialSelectionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse resp) {
        AppUtils.dismissProgressDialog(dialog);

        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
            return;
        }

        // The cast assumes the payload is a Gson JsonArray; it is re-parsed with org.json to build
        // the MatchOfficials objects.
        JsonArray jsonObject = (JsonArray) resp.getData();
        com.orhanobut.logger.Logger.d("JSON " + jsonObject);

        try {
            // The list is cleared before parsing. An empty array therefore leaves it empty and
            // skips callPlaceOfficials. A JSONException partway through keeps only the entries
            // parsed up to that point.
            MatchOfficialSelectionActivity.getMatchOfficials(activity).clear();
            JSONArray jsonArray = new JSONArray(jsonObject.toString());
            if (jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    MatchOfficials player = new MatchOfficials(jsonArray.getJSONObject(i));
                    MatchOfficialSelectionActivity.getMatchOfficials(activity).add(player);
                }
                MatchOfficialSelectionActivity.callPlaceOfficials(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
