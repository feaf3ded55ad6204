/*
 * Opens the right screen when a match in the user's match list is tapped, based on the item's
 * type. For type 3, the abandoned or walkover case leads to the scoreboard only when either team
 * has innings data, and to the upcoming match info screen otherwise; every other type 3 item goes
 * to the scoreboard. Types 1 and 2 go to the shared scoring manager's token check. The tapped item
 * is kept in the fragment's selectedItem before any of this.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.MatchesMyMatchesFragment;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

// On match click
public class MatchItemClickListener extends OnItemClickListener {
  public final MatchesMyMatchesFragment fragment;

  public MatchItemClickListener(final MatchesMyMatchesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    // The item is read from the fragment's own adapter rather than from the adapter argument, and
    // nothing happens when that adapter is missing or empty.
    if (MatchesMyMatchesFragment.getAdapter(fragment) != null && MatchesMyMatchesFragment.getAdapter(fragment).getData().size() > 0) {

      // Stored on the fragment, so the fragment can still see which match was opened after this
      // call returns.
      fragment.selectedItem = (MultipleMatchItem) MatchesMyMatchesFragment.getAdapter(fragment).getData().get(position);
      Logger.d("Type " + fragment.selectedItem.getType());
      if (fragment.selectedItem.getType() == 3) {

        // Both comparisons ignore case against localized strings; for example, a type 3 item whose
        // result matches the abandoned string and whose two innings lists are empty or null goes
        // to the upcoming info screen.
        if (fragment.selectedItem.getMatchResult().equalsIgnoreCase(fragment.getString(R.string.abandoned)) || fragment.selectedItem
          .getWinby()
          .equalsIgnoreCase(fragment.getString(R.string.walkover))) {

          if ((fragment.selectedItem.getTeamAInnings() != null && fragment.selectedItem.getTeamAInnings().size() > 0) ||
            (fragment.selectedItem.getTeamBInnings() != null && fragment.selectedItem.getTeamBInnings().size() > 0)) {

            // The receiving scoreboard reads these exact extra keys, so renaming any of them there
            // or here breaks the screen.
            Intent intent = new Intent(fragment.getActivity(), ScoreBoardActivity.class);
            intent.putExtra("isLiveMatch", false);
            intent.putExtra("fromMatch", true);
            intent.putExtra("showHeroes", true);
            intent.putExtra("team1", fragment.selectedItem.getTeamA());
            intent.putExtra("team2", fragment.selectedItem.getTeamB());
            intent.putExtra("teamId_A", fragment.selectedItem.getTeamAId());
            intent.putExtra("teamId_B", fragment.selectedItem.getTeamBId());
            intent.putExtra("team_A_logo", fragment.selectedItem.getTeamALogo());
            intent.putExtra("team_B_logo", fragment.selectedItem.getTeamBLogo());
            intent.putExtra("groundName", fragment.selectedItem.getGroundName());
            intent.putExtra("match_id", fragment.selectedItem.getMatchId());
            intent.putExtra("is_match_player", true);
            // Request code 99 is shared by every path in this listener.
            fragment.startActivityForResult(intent, 99);
            // Only the scoreboard paths mark the match as opened.
            AppUtils.markMatchOpened(fragment.getActivity(), true);
          } else {
            // This screen uses different keys from the scoreboard (matchId, team_A and team_B) and
            // also passes the tournament and round ids.
            Intent inent = new Intent(fragment.getActivity(), UpcomingMatchInfoActivityKt.class);
            inent.putExtra("matchId", fragment.selectedItem.getMatchId());
            inent.putExtra("team1", fragment.selectedItem.getTeamA());
            inent.putExtra("team2", fragment.selectedItem.getTeamB());
            inent.putExtra("team_A", fragment.selectedItem.getTeamAId());
            inent.putExtra("team_B", fragment.selectedItem.getTeamBId());
            inent.putExtra("tournament_id", fragment.selectedItem.getTournamentId());
            inent.putExtra("tournament_round_id", fragment.selectedItem.getTournamentRoundId());
            fragment.startActivityForResult(inent, 99);
          }
        } else {
          Intent intent = new Intent(fragment.getActivity(), ScoreBoardActivity.class);
          intent.putExtra("isLiveMatch", false);
          intent.putExtra("fromMatch", true);
          intent.putExtra("showHeroes", true);
          intent.putExtra("team1", fragment.selectedItem.getTeamA());
          intent.putExtra("team2", fragment.selectedItem.getTeamB());
          intent.putExtra("teamId_A", fragment.selectedItem.getTeamAId());
          intent.putExtra("teamId_B", fragment.selectedItem.getTeamBId());
          intent.putExtra("team_A_logo", fragment.selectedItem.getTeamALogo());
          intent.putExtra("team_B_logo", fragment.selectedItem.getTeamBLogo());
          intent.putExtra("groundName", fragment.selectedItem.getGroundName());
          intent.putExtra("match_id", fragment.selectedItem.getMatchId());
          intent.putExtra("is_match_player", true);
          fragment.startActivityForResult(intent, 99);
          AppUtils.markMatchOpened(fragment.getActivity(), true);
        }

      } else if (fragment.selectedItem.getType() == 1) {
        // Types 1 and 2 take the same path: the scoring manager checks the scoring token for this
        // position and match, with the item passed along.
        MatchesMyMatchesFragment.resumeScoringManager.checkScoringToken(position, fragment.selectedItem.getMatchId(), null, fragment.selectedItem);
      } else if (fragment.selectedItem.getType() == 2) {
        MatchesMyMatchesFragment.resumeScoringManager.checkScoringToken(position, fragment.selectedItem.getMatchId(), null, fragment.selectedItem);
      }
    }
  }
}
