/*
 * Turns the select-players API response into Player objects on SelectPlayerActivity and passes
 * them to setupPlayers. An error or a missing payload shows a toast and dismisses the progress
 * dialog. On the normal path the dialog is dismissed and the refresh spinner stopped after setup.
 */
package app.insights.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.insights.SelectPlayerActivity;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class SelectPlayersCallback extends CallbackAdapter {
    public final SelectPlayerActivity activity;
    public final Dialog progressDialog;

    public SelectPlayersCallback(SelectPlayerActivity activity, Dialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        if (err != null) {
            if (activity.swipeLayout.isRefreshing()) {
                activity.swipeLayout.setRefreshing(false);
            }

            AppUtils.dismissProgressDialog(progressDialog);
            Logger.d("err " + err);
            // A duration of 1 equals Toast.LENGTH_LONG.
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        }

        // The data arrives as a Gson JsonArray and is re-parsed from its string form into an
        // org.json JSONArray for the opt readers below.
        JsonArray players = (JsonArray) resp.getData();
        if (players == null) {
            AppUtils.dismissProgressDialog(progressDialog);
            AppUtils.showToast(activity, "Please try again.", Toast.LENGTH_LONG, false);
            return;
        }

        try {
            // The list is replaced before parsing, so a JSONException partway through leaves only
            // the players read so far and skips setupPlayers.
            activity.players = new ArrayList<>();
            JSONArray array = new JSONArray(players.toString());
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                Player player = new Player();
                // Missing numbers read as 0 and missing strings as "", so absent fields do not
                // throw; player_name fills both name fields.
                player.setMatchId(object.optInt("match_id"));
                player.setPkPlayerId(object.optInt("player_id"));
                player.setPlayerName(object.optString("player_name"));
                player.setName(object.optString("player_name"));
                player.setPhoto(object.optString("profile_photo"));
                player.setPlayerSkill(object.optString("player_skill"));
                player.setBattingHand(object.optString("batting_hand"));
                activity.players.add(player);
            }

            SelectPlayerActivity.setupPlayers(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // These lines run after the catch as well, so the dialog and spinner close even when
        // parsing fails.
        AppUtils.dismissProgressDialog(progressDialog);
        if (activity.swipeLayout.isRefreshing()) {
            activity.swipeLayout.setRefreshing(false);
        }
    }
}
