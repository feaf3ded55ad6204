/*
 * Opens a screen for a tapped past match. The tapped item is stored in the fragment's lastMatch,
 * then its result and win type decide the target: a match that is neither abandoned nor a walkover
 * opens ScoreBoardActivity. Otherwise a match with no innings for either team opens
 * UpcomingMatchInfoActivityKt, and the rest open ScoreBoardActivity with the same extras as the
 * first case. Each launch uses request code 99, so results return to the fragment's
 * onActivityResult.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;

public class PastMatchesItemClickListener extends OnItemClickListener {
  /**
   * The callback that created this listener, used to reach its fragment.
   */
  public final PastMatchesCallback owner;

  public PastMatchesItemClickListener(PastMatchesCallback callback) {
    owner = callback;
  }

  @Override
  public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
     // Clicks are ignored when there is no adapter or its list is empty. Otherwise position must
     // be a valid index into adapter.getData().
     if (adapter != null && adapter.getData().size() > 0) {
         // The cast assumes the adapter's data is an ArrayList of MultipleMatchItem. lastMatch is
         // set before any branch, so it holds the tapped item whichever screen opens.
         owner.fragment.lastMatch = (MultipleMatchItem) ((ArrayList) adapter.getData()).get(position);
         // Result and win type are compared case-insensitively with localized resource strings, so
         // server values must match the current locale's text; a null result or win type throws
         // NullPointerException.
         if (!owner.fragment.lastMatch.getMatchResult().equalsIgnoreCase(owner.fragment.getString(R.string.abandoned)) && !owner.fragment.lastMatch.getWinby().equalsIgnoreCase(owner.fragment.getString(R.string.walkover))) {
             Intent intent = new Intent(owner.fragment.getActivity(), ScoreBoardActivity.class);
             intent.putExtra("isLiveMatch", false);
             intent.putExtra("fromMatch", true);
             intent.putExtra("showHeroes", true);
             intent.putExtra("team1", owner.fragment.lastMatch.getTeamA());
             // team2 reads the same item again from the adapter data, which gives the same value
             // as lastMatch.getTeamB().
             intent.putExtra("team2", ((MultipleMatchItem) ((ArrayList) adapter.getData()).get(position)).getTeamB());
             intent.putExtra("teamId_A", owner.fragment.lastMatch.getTeamAId());
             intent.putExtra("teamId_B", owner.fragment.lastMatch.getTeamBId());
             intent.putExtra("team_A_logo", owner.fragment.lastMatch.getTeamALogo());
             intent.putExtra("team_B_logo", owner.fragment.lastMatch.getTeamBLogo());
             intent.putExtra("groundName", owner.fragment.lastMatch.getGroundName());
             intent.putExtra("match_id", owner.fragment.lastMatch.getMatchId());
             owner.fragment.startActivityForResult(intent, 99);
             AppUtils.startActivityAnimation(owner.fragment.getActivity(), true);
         } else if ((owner.fragment.lastMatch.getTeamAInnings() == null || owner.fragment.lastMatch.getTeamAInnings().size() <= 0) && (owner.fragment.lastMatch.getTeamBInnings() == null || owner.fragment.lastMatch.getTeamBInnings().size() <= 0)) {
             Intent intent = new Intent(owner.fragment.getActivity(), UpcomingMatchInfoActivityKt.class);
             intent.putExtra("matchId", owner.fragment.lastMatch.getMatchId());
             intent.putExtra("team1", owner.fragment.lastMatch.getTeamA());
             intent.putExtra("team2", owner.fragment.lastMatch.getTeamB());
             intent.putExtra("team_A", owner.fragment.lastMatch.getTeamAId());
             intent.putExtra("team_B", owner.fragment.lastMatch.getTeamBId());
             intent.putExtra("tournament_id", owner.fragment.lastMatch.getTournamentId());
             intent.putExtra("tournament_round_id", owner.fragment.lastMatch.getTournamentRoundId());
             owner.fragment.startActivityForResult(intent, 99);
         } else {
             Intent intent = new Intent(owner.fragment.getActivity(), ScoreBoardActivity.class);
             intent.putExtra("isLiveMatch", false);
             intent.putExtra("fromMatch", true);
             intent.putExtra("showHeroes", true);
             intent.putExtra("team1", owner.fragment.lastMatch.getTeamA());
             intent.putExtra("team2", ((MultipleMatchItem) ((ArrayList) adapter.getData()).get(position)).getTeamB());
             intent.putExtra("teamId_A", owner.fragment.lastMatch.getTeamAId());
             intent.putExtra("teamId_B", owner.fragment.lastMatch.getTeamBId());
             intent.putExtra("team_A_logo", owner.fragment.lastMatch.getTeamALogo());
             intent.putExtra("team_B_logo", owner.fragment.lastMatch.getTeamBLogo());
             intent.putExtra("groundName", owner.fragment.lastMatch.getGroundName());
             intent.putExtra("match_id", owner.fragment.lastMatch.getMatchId());
             owner.fragment.startActivityForResult(intent, 99);
             AppUtils.startActivityAnimation(owner.fragment.getActivity(), true);
         }
     }
  }
}
