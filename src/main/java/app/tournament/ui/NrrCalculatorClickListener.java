/*
 * Opens the net run rate calculator from the standings screen for a logged-in user. The team list
 * and tournament are read from the host activity, which may be either a TournamentMatchesActivity
 * or a MainActivity. With any other host, or none, the teams stay null and a toast is shown
 * instead of navigating.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.tournament.CalculateNRRActivityKt;
import com.norvirex.norvirex.tournament.StandingsFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;
import com.norvirex.android.util.AppUtils;

import org.json.JSONArray;

public class NrrCalculatorClickListener implements View.OnClickListener {

  public final StandingsFragment fragment;

  public NrrCalculatorClickListener(StandingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    if (!NorviRex.getInstance().isLoggedOut()) {
      JSONArray teamsArray = null;
      TournamentModel tournamentModel = null;
      if(fragment.getActivity() != null && fragment.getActivity() instanceof TournamentMatchesActivity){
        teamsArray = ((TournamentMatchesActivity)fragment.getActivity()).teamsJson;
        tournamentModel = ((TournamentMatchesActivity)fragment.getActivity()).tournament;
      } else  if(fragment.getActivity() != null && fragment.getActivity() instanceof MainActivity){
        teamsArray = ((MainActivity)fragment.getActivity()).teamsArray;
        tournamentModel = ((MainActivity)fragment.getActivity()).tournamentModel;
      }
      if (teamsArray == null) {
        AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.error_no_teams_in_tounrnament), 1, false);
      } else {
        Intent intent = new Intent(fragment.getActivity(), CalculateNRRActivityKt.class);

        intent.putExtra("tournaments", tournamentModel);
        // The teams travel as the JSON text of the array, so the receiving screen must parse it
        // back.
        intent.putExtra("teams", teamsArray.toString());
        fragment.startActivity(intent);
      }
    } else {
      // Logged-out users get a sign-in prompt and no navigation.
      AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.please_login_msg),
          3, false);
    }
  }

}
