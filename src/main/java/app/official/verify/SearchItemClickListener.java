/*
 * Routes clicks on the search activity's result list, depending on whether it searches players or
 * teams. A child click on a team's members label loads that team's players. A child click on a
 * player's teams label loads that player's teams. A row click does one of several things. It may
 * return the chosen player or team as a RESULT_OK intent, open a verification dialog, ask the
 * activity to confirm the team, or hand the team to the activity's match or player-loading
 * helpers.
 */
package app.official.verify;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.search.AddPlayerVerificationFragment;
import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.orhanobut.logger.Logger;

public class SearchItemClickListener extends OnItemClickListener {
    public final SearchActivity activity;

    public SearchItemClickListener(SearchActivity searchActivity) {
        activity = searchActivity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // The search type is compared to "player" ignoring case; any other value is treated as a
        // team search.
        if (!SearchActivity.getSearchType(activity).equalsIgnoreCase("player") && view.getId() == R.id.tvMembers) {
            Team team = (Team) SearchActivity.getTeamAdapter(activity).getData().get(position);
            SearchActivity.loadTeamPlayersOf(activity, team, false);
        } else if (SearchActivity.getSearchType(activity).equalsIgnoreCase("player") && view.getId() == R.id.tvTeams) {
            SearchActivity.loadPlayerTeamsOf(activity, (Player) SearchActivity.getPlayerAdapter(activity).getData().get(position));
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The keyboard is hidden on every tap, even when the guard below rejects it.
        AppUtils.hideKeyboard(activity, activity.edtSearch);
        // Ignores taps while the list is empty or when the position is negative.
        if (adapter == null || adapter.getData().size() <= 0 || position < 0) {
            return;
        }
        if (SearchActivity.getSearchType(activity).equalsIgnoreCase("player")) {

            // Without the add option, the tapped player is returned at once with no verification
            // check.
            if (SearchActivity.getHasAddOption(activity)) {
                Player selectedPlayer = (Player) SearchActivity.getPlayerAdapter(activity).getData().get(position);
                Logger.d("is secured " + selectedPlayer.getIsSecured());


                // Secured players (or scorer additions) need verification before being picked
                if ((SearchActivity.getPlayerResponse(activity).getIsUserIsTournamentScorer() == 0 && selectedPlayer.getIsSecured() == 1 && !SearchActivity.isMyPlayerOf(activity, selectedPlayer.getPkPlayerId())) || SearchActivity.getIsAddScorer(activity)) {
                    // Verification applies in two cases. One is a secured player who is not the
                    // user's own while the user is not a tournament scorer. The other is any pick
                    // made while adding a scorer, whatever the other checks say.
                    androidx.fragment.app.FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
                    // An existing dialog with the same tag is removed in the same transaction, so
                    // only one verification dialog is shown.
                    Fragment prev = activity.getSupportFragmentManager().findFragmentByTag(activity.getString(R.string.verify));
                    if (prev != null) {
                        ft.remove(prev);
                    }
                    // Putting the transaction on the back stack lets Back pop it along with the
                    // dialog.
                    ft.addToBackStack((String) null);

                    AddPlayerVerificationFragment fragment = AddPlayerVerificationFragment.newInstance(selectedPlayer, SearchActivity.getIsAddScorer(activity), position);
                    fragment.setStyle(1, 0);
                    fragment.show(ft, activity.getString(R.string.verify));
                } else {
                    Intent intent = new Intent();
                    // This path takes the player from the clicked adapter's data, not from the
                    // activity's player adapter.
                    intent.putExtra("Selected Player", (Player) adapter.getData().get(position));
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }

            } else {
                Intent intent = new Intent();
                intent.putExtra("Selected Player", (Parcelable) SearchActivity.getPlayerAdapter(activity).getData().get(position));
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        } else {
            Team team = (Team) SearchActivity.getTeamAdapter(activity).getData().get(position);
            // Tournament matches go through the activity's confirmation step instead of returning
            // the team at once.
            if (SearchActivity.isTournamentMatch(activity)) {
                activity.confirmAddTeam(team);
            } else {
                if (SearchActivity.isSelectTeam(activity)) {
                    Intent intent = new Intent();
                    intent.putExtra("Selected Team", team);
                    intent.putExtra("from_search", true);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                } else {
                    // A non-zero team id sends the pick to checkUserCreateMatch with that id and
                    // the tournament id, instead of returning it.
                    if (SearchActivity.getTeamId(activity) != 0) {
                        SearchActivity.checkUserCreateMatch(activity, SearchActivity.getTeamId(activity), team, SearchActivity.getTournamentId(activity));
                    } else {
                        // Teams the user administers, or has already selected, are returned at
                        // once. Any other team has its players loaded with true, where the members
                        // child click passes false.
                        if (SearchActivity.isTeamAdminOf(activity, team) || activity.selectedTeamIds.contains(team.getPk_teamID())) {
                            Intent intent = new Intent();
                            intent.putExtra("Selected Team", team);
                            intent.putExtra("from_search", true);
                            activity.setResult(Activity.RESULT_OK, intent);
                            activity.finish();
                        } else {
                            SearchActivity.loadTeamPlayersOf(activity, team, true);
                        }
                    }
                }
            }
        }
    }
}
