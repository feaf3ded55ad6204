/*
 * Handles the reply to removing one team. On error it logs and shows the server message. On
 * success it removes the entry at the stored position from the fragment's team list and refreshes
 * the adapter; if only one entry is then left, it clears the list and shows the empty view. The
 * progress dialog is closed in both cases.
 */
package app.tournament.ui;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

public class TeamRemoveCallback extends CallbackAdapter {

	public final TournamentTeamFragment fragment;
	/**
	 * Index in the fragment's team list of the team this request removes.
	 */
	public final int position;

	public TeamRemoveCallback(TournamentTeamFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
		if (errorResponse != null) {
			Logger.log("err " + errorResponse);
			AppUtils.showToast(fragment.getActivity(), errorResponse.getMessage(), 1, false);
			AppUtils.dismissDialog(fragment.progressDialog);
		} else {
			// The removal is skipped when either the adapter or the list is absent.
			if (TournamentTeamFragment.getTeamAdapter(fragment) != null && TournamentTeamFragment.getTeams(fragment) != null) {
				TournamentTeamFragment.getTeams(fragment).remove(position);
				TournamentTeamFragment.getTeamAdapter(fragment).notifyDataSetChanged();
			}

			// One remaining entry is treated as empty: with 2 entries, removing one leaves 1, so
			// the list is cleared and the empty view shown.
			if (TournamentTeamFragment.getTeams(fragment).size() == 1) {
				TournamentTeamFragment.getTeams(fragment).clear();
				TournamentTeamFragment.getTeamAdapter(fragment).notifyDataSetChanged();
				TournamentTeamFragment.callUpdateEmptyView(fragment, true);
			}

			AppUtils.dismissDialog(fragment.progressDialog);
		}
	}

}
