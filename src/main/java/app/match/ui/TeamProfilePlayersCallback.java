/*
 * Fills the team profile's player list from the server's reply. On error it stops the refresh
 * spinner. Only when no players are already held does it show the empty view, hide the add-player
 * and action buttons and ask for the options menu to be rebuilt. On success it replaces the held
 * list with a new one built from each array element and rebinds the adapter.
 */
package app.match.ui;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.TeamPlayers;
import com.google.gson.JsonArray;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TeamProfilePlayersCallback extends CallbackAdapter {
    public final TeamProfileActivity activity;
    public final Dialog dialog;

    public TeamProfilePlayersCallback(TeamProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        AppUtils.hideProgress(dialog);
        if (err != null) {
            Logger.d("err " + err);
            if (activity.swipeLayout.isRefreshing()) {
                activity.swipeLayout.setRefreshing(false);
            }
            // Players loaded earlier stay on screen after a failed refresh; only an empty list
            // switches to the empty state.
            if (TeamProfileActivity.getTeamPlayers(activity).size() == 0) {
                TeamProfileActivity.emptyViewVisibility(activity, true, "");
                activity.btnAddPlayer.setVisibility(View.GONE);
                TeamProfileActivity.hideActionButtons(activity);
                // The options menu is rebuilt after the buttons are hidden.
                activity.invalidateOptionsMenu();
            }
            return;
        }

        JsonArray jsonArray = (JsonArray) baseResponse.getData();
        Logger.d("JSON " + jsonArray);
        try {
            JSONArray jsonArray1 = new JSONArray(jsonArray.toString());
            // A fresh list is set before the loop, so a refresh replaces the old players instead
            // of appending to them.
            TeamProfileActivity.setTeamPlayers(activity, new ArrayList<>());
            for (int i = 0; i < jsonArray1.length(); ++i) {
                TeamPlayers player = new TeamPlayers(jsonArray1.getJSONObject(i));
                TeamProfileActivity.getTeamPlayers(activity).add(player);
            }

            // This runs only after every element parsed; a JSONException stops the loop, skips
            // this call and leaves a partly filled list.
            TeamProfileActivity.setPlayerAdapter(activity);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
