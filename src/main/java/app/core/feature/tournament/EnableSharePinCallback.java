/*
 * Reports only failures of the request to switch the share PIN: the error is logged, and shown as
 * a toast while the fragment is still attached; a success leaves the screen as it is.
 */
package app.core.feature.tournament;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.orhanobut.logger.Logger;

/**
 * Answer to switching the tournament's share PIN on or off; an error is shown to the organiser.
 */
public class EnableSharePinCallback extends CallbackAdapter {
    public final TournamentTeamFragment fragment;

    public EnableSharePinCallback(TournamentTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (err != null) {
            Logger.d("enable-tournament-share-pin err " + err);
            // A detached fragment has no activity to show the toast in, so only the log entry
            // remains.
            if (fragment.isAdded()) {
                AppUtils.showToast(fragment.getActivity(), err.getMessage(), 1, false);
            }
        }
    }
}
