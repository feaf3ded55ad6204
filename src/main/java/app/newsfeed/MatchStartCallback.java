/*
 * API callback for the tournament list fetched before starting a match or adding a team from the
 * news feed. The reply is parsed into TournamentModel objects. activity.isAddingTeam and whether
 * the list is empty decide which of four screens opens. An error response skips parsing and opens
 * StartMatchActivityNew directly.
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
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class MatchStartCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;
    public final Dialog dialog;

    public MatchStartCallback(NewsFeedActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        // The progress dialog is dismissed before branching, so it closes on every outcome,
        // including the error path.
        AppUtils.dismissDialog(dialog);
        // A failed request still lets the user continue: it falls back to the plain start-match
        // screen with no tournaments.
        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
            Intent i = new Intent(activity, StartMatchActivityNew.class);
            activity.startActivity(i);
            AppUtils.overrideTransition(activity, true);
            return;
        }

        try {
            // The data payload must be a JSON array of tournament objects. A parse failure lands
            // in the catch below and opens no screen.
            JSONArray jsonArray = new JSONArray(baseResponse.getData().toString());
            ArrayList<TournamentModel> models = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject childJSONObject = jsonArray.getJSONObject(i);
                models.add(new TournamentModel(childJSONObject));
            }
            if (activity.isAddingTeam) {
                // The flag is consumed here, so the next response from this callback takes the
                // start-match branch unless the activity sets it again.
                activity.isAddingTeam = false;

                if (models.size() > 0) {
                    Intent i = new Intent(activity, TournamentSelectionActivity.class);
                    i.putParcelableArrayListExtra("tournaments", models);
                    // Started for a result with request code 1, so the selection made there comes
                    // back to the news feed activity.
                    activity.startActivityForResult(i, 1);
                    AppUtils.overrideTransition(activity, true);
                } else {
                    Intent i = new Intent(activity, MyMatchTeamSelection.class);
                    i.putExtra("displayAddFragment", true);
                    i.putExtra("MainActivity", true);
                    i.putExtra("activity_title", activity.getString(R.string.title_teams));
                    activity.startActivity(i);
                    AppUtils.overrideTransition(activity, true);
                }
            } else {
                // Start-match path: with tournaments, the selection screen receives them under
                // "tournaments". With none, the plain start-match screen opens.
                if (models.size() > 0) {
                    Intent i = new Intent(activity, StartMatchSelectionActivity.class);
                    i.putParcelableArrayListExtra("tournaments", models);
                    activity.startActivity(i);
                    AppUtils.overrideTransition(activity, true);
                } else {
                    Intent i = new Intent(activity, StartMatchActivityNew.class);
                    activity.startActivity(i);
                    AppUtils.overrideTransition(activity, true);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
