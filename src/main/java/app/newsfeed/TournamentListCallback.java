/*
 * Turns the tournament-list response into the next start-match or add-team screen for
 * NewsFeedActivityOld. The dialog is closed first. On error it opens StartMatchActivityNew. On
 * success it builds TournamentModel objects from the JSON array. It then picks a screen from the
 * activity's addTeamMode flag and whether any tournament came back. In add-team mode the flag is
 * cleared, so it applies to this response only.
 */
package app.newsfeed;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MyMatchTeamSelection;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.matches.StartMatchSelectionActivity;
import com.norvirex.norvirex.matches.TournamentSelectionActivity;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

public class TournamentListCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;
    public final Dialog dialog;

    public TournamentListCallback(NewsFeedActivityOld activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        AppUtils.dismissDialog(dialog);

        if (err != null) {
            Logger.d("err "+err);
            Intent intent = new Intent(activity, StartMatchActivityNew.class);
            activity.startActivity(intent);
            AppUtils.applyStartTransition(activity, true);
        } else {
            try {
                // Each array element goes through the TournamentModel constructor. A malformed
                // array or element throws JSONException, which is printed, and no new screen is
                // opened.
                JSONArray result = new JSONArray(resp.getData().toString());
                ArrayList<TournamentModel> tournamentModelArrayList = new ArrayList<>();

                for (int i = 0; i < result.length(); i++) {
                    JSONObject jsonObject = result.getJSONObject(i);
                    TournamentModel tournamentModel = new TournamentModel(jsonObject);
                    tournamentModelArrayList.add(tournamentModel);
                }

                // There are four outcomes. Add-team mode with tournaments opens
                // TournamentSelectionActivity for a result. Add-team mode with none opens
                // MyMatchTeamSelection. Start mode with tournaments opens
                // StartMatchSelectionActivity. Start mode with none opens StartMatchActivityNew,
                // as the error path does. For example, addTeamMode true with an empty array []
                // leads to MyMatchTeamSelection.
                if (activity.addTeamMode) {
                    activity.addTeamMode = false;

                    if (tournamentModelArrayList.size() > 0) {
                        Intent intent = new Intent(activity, TournamentSelectionActivity.class);
                        intent.putParcelableArrayListExtra("tournaments", tournamentModelArrayList);
                        // Started for a result, so its outcome comes back to the activity's
                        // onActivityResult under request code 1.
                        activity.startActivityForResult(intent, 1);
                        AppUtils.applyStartTransition(activity, true);
                    } else {
                        // Three extras go with this launch: "displayAddFragment" and
                        // "MainActivity" set to true, and the teams title as "activity_title".
                        Intent intent = new Intent(activity, MyMatchTeamSelection.class);
                        intent.putExtra("displayAddFragment", true);
                        intent.putExtra("MainActivity", true);
                        intent.putExtra("activity_title", activity.getString(R.string.title_teams));
                        activity.startActivity(intent);
                        AppUtils.applyStartTransition(activity, true);
                    }
                } else if (tournamentModelArrayList.size() > 0) {
                    Intent intent = new Intent(activity, StartMatchSelectionActivity.class);
                    intent.putParcelableArrayListExtra("tournaments", tournamentModelArrayList);
                    activity.startActivity(intent);
                    AppUtils.applyStartTransition(activity, true);
                } else {
                    Intent intent = new Intent(activity, StartMatchActivityNew.class);
                    activity.startActivity(intent);
                    AppUtils.applyStartTransition(activity, true);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
