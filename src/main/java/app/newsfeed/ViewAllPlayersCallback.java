/*
 * API callback that loads the full player list for the all-players screen. It closes the progress
 * dialog, replaces activity.players with players parsed from the response array and puts the count
 * in the title. It then asks the activity to set up its adapter. Errors and an absent array leave
 * the screen unchanged.
 */
package app.newsfeed;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.newsfeed.ViewAllPlayerActivity;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class ViewAllPlayersCallback extends CallbackAdapter {
    public final ViewAllPlayerActivity activity;
    public final Dialog dialog;

    public ViewAllPlayersCallback(ViewAllPlayerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        // The dialog is dismissed before the error check, so it closes on every outcome.
        AppUtils.dismissDialog(dialog);
        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
            return;
        }
        JSONArray jsonObject = null;
        try {
            jsonObject = baseResponse.getJsonArray();
            if (jsonObject != null) {
                // A fresh list replaces any earlier one, so a second response does not duplicate
                // players.
                activity.players = new ArrayList<>();
                com.orhanobut.logger.Logger.e(jsonObject.toString());
                for (int i = 0; i < jsonObject.length(); i++) {
                    JSONObject childJSONObject = jsonObject.getJSONObject(i);
                    Player player = new Player(childJSONObject);
                    activity.players.add(player);
                }
                // The title is built from the count, e.g. 12 parsed players pass "12" into the
                // peaple_reacted string.
                activity.setTitle(activity.getString(R.string.peaple_reacted, String.valueOf(activity.players.size())));
                // The adapter is set up only after the list and title are complete. A
                // JSONException partway through skips both the title and the adapter setup.
                ViewAllPlayerActivity.runSetupAdapter(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
