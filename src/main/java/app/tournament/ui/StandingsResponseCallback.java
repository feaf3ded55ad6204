/*
 * Builds the standings list for StandingsFragment from the API response and installs a new adapter
 * on its list. The data is an array of groups, each with a name and a standing array, flattened
 * into a header per group followed by one row per team. On error the empty state is shown and,
 * during setup, rounds are loaded instead.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Standing;
import com.norvirex.norvirex.model.StandingSection;
import com.norvirex.norvirex.tournament.StandingsFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import java.util.LinkedList;
import java.util.List;

public class StandingsResponseCallback extends CallbackAdapter {

  public final StandingsFragment fragment;

  public StandingsResponseCallback(StandingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onApiResponse(ErrorResponse response, BaseResponse data) {
    if (!fragment.isAdded()) return;

    if (response != null) {
      fragment.progressBar.setVisibility(View.GONE);
      fragment.loadingData = false;
      Logger.d("standings err: %s", response);
      fragment.showEmptyState(true, true, false);
      fragment.recyclerView.setVisibility(View.GONE);

      // A failed standings call falls back to loading rounds only in this setup case; otherwise
      // the empty state stays.
      if (fragment.showSetupSteps && fragment.stage != 3) {
        fragment.loadRounds();
      }
      return;
    }
    Logger.e(data.getData().toString());
    JsonArray groupsArray = (JsonArray) data.getData();
    List<StandingSection> standingSections = new LinkedList<>();

    for (JsonElement groupElement : groupsArray) {
      JsonObject groupObject = groupElement.getAsJsonObject();

      StandingSection section = new StandingSection(true, groupObject.get("group").getAsString());
      standingSections.add(section);

      // Row numbers restart at 1 for every group: group A with two teams and group B with three
      // yield A header, A1, A2, B header, B1, B2, B3.
      int index = 1;
      JsonArray standingsArray = groupObject.get("standing").getAsJsonArray();
      for (JsonElement standingElement : standingsArray) {
        Standing standing = Standing.fromJson(standingElement.getAsJsonObject(), fragment.pendingPosition);
        standing.setIndex(index);
        section = new StandingSection(standing);
        standingSections.add(section);
        index++;
      }
    }

    Logger.d("Standings: %s", standingSections.toString());
    // A fresh adapter replaces any earlier one on each successful response, so the list is rebuilt
    // rather than appended to.
    fragment.standingsAdapter =
        new StandingSectionAdapter(R.layout.raw_standings_data, R.layout.raw_standings_group,
            standingSections, fragment.tournamentId, fragment.pendingPosition);

    fragment.progressBar.setVisibility(View.GONE);
    fragment.recyclerView.setAdapter(fragment.standingsAdapter);
    fragment.loadingData = false;
    fragment.tvNrrCalculation.setVisibility(View.VISIBLE);
    // When pendingPosition is 2 the calculation link switches to the quotient explanation;
    // otherwise it keeps whatever text it had.
    if (fragment.pendingPosition == 2) {
      fragment.tvNrrCalculation.setText(fragment.getString(R.string.how_quotient_calculated));
    }
    // The layNrrKink view is only ever made visible here, never hidden; it shows for a
    // TournamentMatchesActivity whose userRole is 1 or a MainActivity whose selectedCount is 1.
    if (null != fragment.getActivity() && fragment.getActivity() instanceof TournamentMatchesActivity
        && ((TournamentMatchesActivity) fragment.getActivity()).userRole == 1) {
      fragment.layNrrKink.setVisibility(View.VISIBLE);
    } else if (null != fragment.getActivity()
        && fragment.getActivity() instanceof MainActivity
        && ((MainActivity) fragment.getActivity()).selectedCount == 1) {
      fragment.layNrrKink.setVisibility(View.VISIBLE);
    }
  }
}
