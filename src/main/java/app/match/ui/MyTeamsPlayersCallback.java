/*
 * Handles the response to a team-players request from MyTeamsFragment. It parses the returned
 * array into Player objects and shows them in a TeamVerificationFragment dialog for the held team,
 * passing the refresh flag through. An error shows a no-players toast, and a response that arrives
 * after the fragment has been detached is dropped.
 */
package app.match.ui;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.search.TeamVerificationFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;
import com.norvirex.android.util.AppUtils;
import androidx.fragment.app.FragmentTransaction;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamsPlayersCallback extends CallbackAdapter {
    public final MyTeamsFragment fragment;
    public final Team team;
    public final boolean refresh;

    public MyTeamsPlayersCallback(MyTeamsFragment fragment, Team team, boolean refresh) {
        this.fragment = fragment;
        this.team = team;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // The early return runs when the fragment is no longer attached, because getActivity and
        // getString below need a host.
        if (!fragment.isAdded()) {
            return;
        }
        if (error != null) {
            Logger.d("getTeamPlayer err " + error);
            // On the error path the error is logged and the no-players message is shown, and no
            // dialog opens.
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.no_team_players), 3, false);
            return;
        }

        // The data is taken as a Gson JsonArray and re-parsed as an org.json JSONArray, because
        // the Player constructor used below takes an org.json JSONObject.
        JsonArray jsonArray = (JsonArray) response.getData();
        try {
            Logger.d("getTeamPlayer " + jsonArray);
            ArrayList<Player> myPlayers = new ArrayList<>();
            JSONArray jsonData = new JSONArray(jsonArray.toString());

            NorviRex.getInstance().getCurrentUser().getUserId();

            // Each element becomes one Player built with false as the second argument. An empty
            // array still opens the dialog, with no players.
            for (int i = 0; i < jsonData.length(); i++) {
                JSONObject jsonObject = jsonData.getJSONObject(i);
                myPlayers.add(new Player(jsonObject, false));
            }

            FragmentTransaction ft = fragment.getActivity().getSupportFragmentManager()
                    .beginTransaction();
            Fragment prev = fragment.getActivity().getSupportFragmentManager()
                    .findFragmentByTag(fragment.getString(R.string.verify));
            // A dialog already shown under the verify tag is removed in the same transaction, so
            // only one verification dialog is on screen at a time.
            if (prev != null) {
                ft.remove(prev);
            }
            // The transaction goes on the back stack, so pressing Back reverses it.
            ft.addToBackStack(null);

            // Create and show the dialog.
            TeamVerificationFragment newFragment =
                    TeamVerificationFragment.newInstance(team, myPlayers, refresh);
            newFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

            // show commits the transaction and tags the dialog with the same verify string that
            // was looked up above.
            newFragment.show(ft, fragment.getString(R.string.verify));
        } catch (JSONException e) {
            // A malformed element stops parsing and only prints the stack trace, so neither the
            // dialog nor a toast is shown.
            e.printStackTrace();
        }
    }
}
