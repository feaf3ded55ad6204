/*
 * Routes taps on match rows in the global search results. A tap on a row's notification icon opens
 * notification settings for that match, after a login check. A tap on the row itself picks a
 * screen from the match type and outcome: live and finished matches go to the scoreboard,
 * abandoned or walkover matches go there only when some innings exist and otherwise to the match
 * info screen, and other types go straight to match info. On the scoreboard, the side that batted
 * first is always sent as team one.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.GlobalSearchFragment;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.notification.NotificationSettingsActivityKt;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GlobalSearchMatchClickListener extends OnItemClickListener {
    public final GlobalSearchFragment fragment;

    public GlobalSearchMatchClickListener(GlobalSearchFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        super.onItemChildClick(baseItemAdapter, view, position);
        // Child taps other than the notification icon do nothing here beyond the superclass call.
        if (view.getId() == R.id.imgNotification) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.please_login_msg), 3, false);
            } else if (GlobalSearchFragment.getMatchAdapter(fragment) != null && GlobalSearchFragment.getMatchAdapter(fragment).getData().size() > 0) {
                MultipleMatchItem successModel = (MultipleMatchItem) GlobalSearchFragment.getMatchAdapter(fragment).getData().get(position);
                // Opens settings with type matches, scoped to this match and its tournament.
                Intent addMatchNotificationIntent = new Intent(fragment.getActivity(), NotificationSettingsActivityKt.class);
                addMatchNotificationIntent.putExtra("match_id", successModel.getMatchId());
                addMatchNotificationIntent.putExtra("tournament_id", successModel.getTournamentId());
                addMatchNotificationIntent.putExtra("type", "matches");
                // canChagne is sent as false for type 3 and true for every other type.
                addMatchNotificationIntent.putExtra("canChagne", successModel.getType() != 3);
                fragment.startActivity(addMatchNotificationIntent);
                AppUtils.applyActivityTransition(fragment.getActivity(), true);
            }
        }
    }

    /**
     * Chooses the destination screen for a tapped match row from its type and outcome.
     */
    @Override
    public void onSimpleItemClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        // A missing or empty adapter ignores the tap; the data list is cast to ArrayList, so the
        // adapter must hold one.
        if (baseItemAdapter != null && baseItemAdapter.getData().size() > 0) {
            MultipleMatchItem successModel = (MultipleMatchItem) ((ArrayList) baseItemAdapter.getData()).get(position);
            // Types 1 and 3 get scoreboard-style handling, with type 1 shown as live and type 3 as
            // finished further down; all other types open the match info screen.
            if (successModel.getType() == 1 || successModel.getType() == 3) {
                // Abandoned or walkover is detected by matching the result or win-by text,
                // case-insensitively, against string resources; with innings recorded for either
                // team, such a match still gets a scoreboard.
                if ((successModel.getMatchResult().equalsIgnoreCase(fragment.getString(R.string.abandoned)) || successModel.getWinby().equalsIgnoreCase(fragment.getString(R.string.walkover))) &&
                        ((successModel.getTeamAInnings() != null && successModel.getTeamAInnings().size() > 0) ||
                                (successModel.getTeamBInnings() != null && successModel.getTeamBInnings().size() > 0))) {

                    // Abandoned or walkover with innings always opens a finished scoreboard with
                    // heroes, even for type 1.
                    Intent detailIntent = new Intent(fragment.getActivity(), ScoreBoardActivity.class);
                    detailIntent.putExtra("fromMatch", true);
                    detailIntent.putExtra("showHeroes", true);
                    detailIntent.putExtra("isLiveMatch", false);
                    // Puts the batting-first team in the team1, teamId_A and team_A_logo slots;
                    // e.g. teamAId 10, teamBId 20 and batFirstTeamId 20 send team B as team1 and
                    // 20 as teamId_A.
                    if (successModel.getBatFirstTeamId() == successModel.getTeamAId()) {
                        detailIntent.putExtra("team1", successModel.getTeamA());
                        detailIntent.putExtra("team2", successModel.getTeamB());
                        detailIntent.putExtra("teamId_A", successModel.getTeamAId());
                        detailIntent.putExtra("teamId_B", successModel.getTeamBId());
                        detailIntent.putExtra("team_A_logo", successModel.getTeamALogo());
                        detailIntent.putExtra("team_B_logo", successModel.getTeamBLogo());
                    } else {
                        detailIntent.putExtra("team1", successModel.getTeamB());
                        detailIntent.putExtra("team2", successModel.getTeamA());
                        detailIntent.putExtra("teamId_A", successModel.getTeamBId());
                        detailIntent.putExtra("teamId_B", successModel.getTeamAId());
                        detailIntent.putExtra("team_A_logo", successModel.getTeamBLogo());
                        detailIntent.putExtra("team_B_logo", successModel.getTeamALogo());
                    }
                    detailIntent.putExtra("groundName", successModel.getGroundName());
                    detailIntent.putExtra("match_id", successModel.getMatchId());
                    fragment.startActivity(detailIntent);
                    AppUtils.applyActivityTransition(fragment.getActivity(), true);
                } else if ((successModel.getMatchResult().equalsIgnoreCase(fragment.getString(R.string.abandoned)) || successModel.getWinby().equalsIgnoreCase(fragment.getString(R.string.walkover)))) {
                    // Abandoned or walkover match without innings: show the match info screen
                    Intent infoIntent = new Intent(fragment.getActivity(), UpcomingMatchInfoActivityKt.class);
                    // The info screen reads matchId and team_A/team_B, not the match_id and
                    // teamId_A keys the scoreboard uses; this path also skips the activity
                    // transition.
                    infoIntent.putExtra("matchId", successModel.getMatchId());
                    infoIntent.putExtra("team1", successModel.getTeamA());
                    infoIntent.putExtra("team2", successModel.getTeamB());
                    infoIntent.putExtra("team_A", successModel.getTeamAId());
                    infoIntent.putExtra("team_B", successModel.getTeamBId());
                    infoIntent.putExtra("tournament_id", successModel.getTournamentId());
                    fragment.startActivity(infoIntent);
                } else {
                    Intent detailIntent = new Intent(fragment.getActivity(), ScoreBoardActivity.class);
                    detailIntent.putExtra("fromMatch", true);
                    // Type 1 opens the scoreboard as live without heroes; type 3 opens it as
                    // finished with heroes.
                    if (successModel.getType() == 1) {
                        detailIntent.putExtra("showHeroes", false);
                        detailIntent.putExtra("isLiveMatch", true);
                    } else {
                        detailIntent.putExtra("showHeroes", true);
                        detailIntent.putExtra("isLiveMatch", false);
                    }
                    // Same batting-first ordering as the abandoned branch above, so team1 is the
                    // side that batted first.
                    if (successModel.getBatFirstTeamId() == successModel.getTeamAId()) {
                        detailIntent.putExtra("team1", successModel.getTeamA());
                        detailIntent.putExtra("team2", successModel.getTeamB());
                        detailIntent.putExtra("teamId_A", successModel.getTeamAId());
                        detailIntent.putExtra("teamId_B", successModel.getTeamBId());
                        detailIntent.putExtra("team_A_logo", successModel.getTeamALogo());
                        detailIntent.putExtra("team_B_logo", successModel.getTeamBLogo());
                    } else {
                        detailIntent.putExtra("team1", successModel.getTeamB());
                        detailIntent.putExtra("team2", successModel.getTeamA());
                        detailIntent.putExtra("teamId_A", successModel.getTeamBId());
                        detailIntent.putExtra("teamId_B", successModel.getTeamAId());
                        detailIntent.putExtra("team_A_logo", successModel.getTeamBLogo());
                        detailIntent.putExtra("team_B_logo", successModel.getTeamALogo());
                    }
                    detailIntent.putExtra("groundName", successModel.getGroundName());
                    detailIntent.putExtra("match_id", successModel.getMatchId());
                    fragment.startActivity(detailIntent);
                    AppUtils.applyActivityTransition(fragment.getActivity(), true);
                }
            } else {
                // Any type other than 1 or 3 opens the info screen with the teams in stored A/B
                // order, not batting order.
                Intent i = new Intent(fragment.getActivity(), UpcomingMatchInfoActivityKt.class);
                i.putExtra("matchId", successModel.getMatchId());
                i.putExtra("team1", successModel.getTeamA());
                i.putExtra("team2", successModel.getTeamB());
                i.putExtra("team_A", successModel.getTeamAId());
                i.putExtra("team_B", successModel.getTeamBId());
                i.putExtra("tournament_id", successModel.getTournamentId());
                fragment.startActivity(i);
                AppUtils.applyActivityTransition(fragment.getActivity(), true);
            }
        }
    }
}
