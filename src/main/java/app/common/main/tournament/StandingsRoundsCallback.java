package app.common.main.tournament;

import android.view.View;

import com.google.gson.JsonArray;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.StandingsFragment;
import com.norvirex.fcl.R;

import java.util.Locale;

/**
 * Tournament rounds for the standings set-up steps: with no round yet the action button offers to
 * add rounds (its label holds "ROUND", which StandingsFragment.addTeams reads); otherwise the groups
 * are checked next.
 */
public class StandingsRoundsCallback extends CallbackAdapter {
    public final StandingsFragment fragment;

    public StandingsRoundsCallback(StandingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (!fragment.isAdded()) return;
        fragment.loadingData = false;
        boolean hasRounds = err == null && response != null && response.getData() instanceof JsonArray
                && ((JsonArray) response.getData()).size() > 0;
        if (hasRounds) {
            fragment.loadGroups();
        } else {
            fragment.btnAction.setText(fragment.getString(R.string.add_rounds).toUpperCase(Locale.ROOT));
            fragment.btnAction.setVisibility(View.VISIBLE);
        }
    }
}
