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
 * Tournament groups for the standings set-up steps: with no group yet the action button offers to
 * add groups; once groups exist nothing is left to set up and the button goes.
 */
public class StandingsGroupsCallback extends CallbackAdapter {
    public final StandingsFragment fragment;

    public StandingsGroupsCallback(StandingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        if (!fragment.isAdded()) return;
        boolean hasGroups = err == null && response != null && response.getData() instanceof JsonArray
                && ((JsonArray) response.getData()).size() > 0;
        if (hasGroups) {
            fragment.btnAction.setVisibility(View.GONE);
        } else {
            fragment.btnAction.setText(fragment.getString(R.string.add_groups).toUpperCase(Locale.ROOT));
            fragment.btnAction.setVisibility(View.VISIBLE);
        }
    }
}
