/*
 * Fills the round list of StartMatchSelectionActivity from the server reply to a rounds request.
 * Each path clears the shared rounds list, then ends it with a built-in "Add New Round" entry,
 * which gives the user a selectable entry to create a round. On success each JSON array item
 * becomes a Round placed before that entry. On error the list holds only that entry.
 * updateRoundList then redraws the screen from the rounds list.
 */
package app.match.ui;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartMatchSelectionActivity;
import com.norvirex.norvirex.model.Round;
import com.norvirex.fcl.R;
import com.orhanobut.logger.Logger;

import com.norvirex.android.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoundsLoadCallback extends CallbackAdapter {
    public final StartMatchSelectionActivity activity;
    public final Dialog dialog;

    public RoundsLoadCallback(StartMatchSelectionActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        // The add-new entry is built before branching because every path appends it. It has id -1,
        // hasGroup 0 and a fixed label.
        Round addNew = new Round();
        addNew.setHasGroup(0);
        addNew.setRoundId(-1);
        addNew.setRoundName("Add New Round");
        if (error != null) {
            Logger.d("err " + error);

            // Clearing first stops rounds from an earlier load from being shown twice.
            StartMatchSelectionActivity.getRounds(activity).clear();
            activity.txt_round_error.setVisibility(View.GONE);
            activity.recyclerViewRound.setVisibility(View.VISIBLE);
            // The condition text shows only on the error path; the success path hides it.
            activity.txt_condition.setVisibility(View.VISIBLE);
            StartMatchSelectionActivity.getRounds(activity).add(addNew);
            if (StartMatchSelectionActivity.getRounds(activity).size() > 0)
                StartMatchSelectionActivity.updateRoundList(activity);
        } else {
            activity.txt_condition.setVisibility(View.GONE);
            JSONArray response;
            try {
                activity.txt_round_error.setVisibility(View.GONE);
                activity.recyclerViewRound.setVisibility(View.VISIBLE);
                // construct object and bind to UI
                StartMatchSelectionActivity.getRounds(activity).clear();
                // The data is read as text and reparsed as a JSON array. An empty array leaves
                // only the add-new entry.
                response = new JSONArray(baseResponse.getData().toString());
                Logger.d("jsonArray " + response);
                // If parsing fails, the list keeps the rounds read so far, gets the add-new
                // entry, and updateRoundList is still called.
                for (int i = 0; i < response.length(); i++) {
                    JSONObject tournament = response.getJSONObject(i);
                    Round round1 = new Round(tournament);
                    StartMatchSelectionActivity.getRounds(activity).add(round1);
                }
                // The add-new entry goes last, after every server round: two rounds give a list of
                // three, with add-new at index 2.
                StartMatchSelectionActivity.getRounds(activity).add(addNew);
                if (StartMatchSelectionActivity.getRounds(activity).size() > 0) {
                    StartMatchSelectionActivity.updateRoundList(activity);
                } else {
                    activity.txt_round_error.setVisibility(View.VISIBLE);
                    activity.recyclerViewRound.setVisibility(View.GONE);
                    activity.txt_round_error.setText(activity.getString(R.string.error_no_tournament_round));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                StartMatchSelectionActivity.getRounds(activity).add(addNew);
                StartMatchSelectionActivity.updateRoundList(activity);
            }
        }
    }
}
