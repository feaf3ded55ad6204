package app.core.feature.tournament;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.orhanobut.logger.Logger;

/**
 * Answer to adding teams to the tournament: the teams page loads its list again; an error is
 * shown and the list stays.
 */
public class AddTeamsCallback extends CallbackAdapter {
    public final TournamentTeamFragment fragment;

    public AddTeamsCallback(TournamentTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        AppUtils.dismissProgressDialog(fragment.progressDialog);
        if (!fragment.isAdded()) {
            return;
        }
        if (err != null) {
            Logger.d("add_tournament_team err " + err);
            AppUtils.showToast(fragment.getActivity(), err.getMessage(), 1, false);
            return;
        }
        fragment.refreshTeams();
    }
}
