/*
 * Handles an API reply before an official is picked. It closes the progress dialog and, on error,
 * shows the message as a toast. Otherwise it opens the official search screen for a result,
 * passing the slot position, the match and ground ids read from the selection activity, and the
 * official id given at construction.
 */
package app.match.ui;

import android.app.Dialog;
import android.content.Intent;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.search.SearchMatchOfficialsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class OfficialSearchLaunchCallback extends CallbackAdapter {
    public final MatchOfficialSelectionActivity activity;
    public final Dialog dialog;
    public final int position;
    public final int officialId;

    public OfficialSearchLaunchCallback(MatchOfficialSelectionActivity activity, Dialog dialog, int position, int officialId) {
        this.activity = activity;
        this.dialog = dialog;
        this.position = position;
        this.officialId = officialId;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse resp) {
        AppUtils.dismissProgressDialog(dialog);

        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
            AppUtils.showToast(activity, error.getMessage(), 1, false);
            return;
        }

        try {
            // The payload is parsed as a JSON object only so it can be logged. If parsing fails,
            // the exception is printed and the search screen is not opened.
            JSONObject jsonObj = new JSONObject(resp.getData().toString());
            com.orhanobut.logger.Logger.d("check_user_can_set_scorer " + jsonObj);

            Intent intent = new Intent(activity, SearchMatchOfficialsActivity.class);
            // The search screen receives 2 under "official_type", and its result returns to the
            // activity under request code 3.
            intent.putExtra("official_type", 2);
            intent.putExtra("position", position);
            intent.putExtra("match_id", MatchOfficialSelectionActivity.getMatchId(activity));
            intent.putExtra("extra_ground_id", MatchOfficialSelectionActivity.getGroundId(activity));
            intent.putExtra("match_official_id", officialId);
            activity.startActivityForResult(intent, 3);
            AppUtils.applyActivityTransition(activity, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
