/*
 * Passes the share PIN response to the team fragment: nothing happens once the fragment is
 * detached, an error is toasted, and a success hands the response's JSON object to
 * showPopupDialog.
 */
package app.core.feature.tournament;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.orhanobut.logger.Logger;

import org.json.JSONException;

/**
 * Answer to asking for the tournament's share PIN: the PIN and its texts are shown in the share
 * popup.
 */
public class SharePinCallback extends CallbackAdapter {
    public final TournamentTeamFragment fragment;

    public SharePinCallback(TournamentTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // Checked first, so even an error is dropped silently after the fragment has left its
        // activity.
        if (!fragment.isAdded()) {
            return;
        }
        if (err != null) {
            Logger.d("getTournamentSharePin err " + err);
            AppUtils.showToast(fragment.getActivity(), err.getMessage(), 1, false);
            return;
        }
        try {
            fragment.showPopupDialog(response.getJsonObject());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
