/*
 * Handles the reply to a check of whether the user can start or resume scoring a match. On error
 * it skips the resume dialog: it clears the matches refresh flag and hands the match straight to
 * the navigator. On success it stores three permission flags as static fields on
 * ResumeScoringManager and then shows the resume dialog.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

public class StartMatchPermissionCallback extends CallbackAdapter {

    public final ResumeScoringManager owner;
    public final Dialog dialog;
    public final NewsFeed.Match match;
    public final MultipleMatchItem matchItem;
    public final int position;
    public final int slot;

    public StartMatchPermissionCallback(ResumeScoringManager ob, Dialog dialog,
                                        int slot, NewsFeed.Match match,
                                        MultipleMatchItem matchItem, int pos) {
        owner = ob;
        this.dialog = dialog;
        this.slot = slot;
        this.match = match;
        this.matchItem = matchItem;
        this.position = pos;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        AppUtils.dismissDialog(dialog);

        if (errorResponse != null) {
            Logger.debug("err " + errorResponse);
            MatchesActivity.isRefreshRequired = false;
            owner.navigator.onMatchItemSelected(slot, match, matchItem);
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject((response.getData()).toString());

            // These are static fields, so they are shared by every ResumeScoringManager; optInt
            // stores 0 for any missing key.
            ResumeScoringManager.matchSyncBall = jsonObject.optInt("match_score_sync_ball");
            ResumeScoringManager.isLiveMatchEditScore = jsonObject.optInt("is_live_match_edit_score");
            ResumeScoringManager.isVideoAnalyst = jsonObject.optInt("is_video_analyst");
            Logger.debug("checkUserCanStartMatch " + jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Runs after the catch, so a parse failure still shows the dialog with whatever flag
        // values were set before.
        ResumeScoringManager.showResumeDialog(owner, slot, position, match, matchItem);
    }
}
