/*
 * Handles taps inside the team profile's guided tour popup. A tap matching the view this listener
 * was built with closes the tour and opens the skill dialog for the first player. A tap on the
 * language item switches the tour language and restarts the player-role tour on the first row.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import widget.popup.ItemActionListener;

public class TeamProfileTourActionListener implements ItemActionListener {
   public final TeamProfileActivity activity;
   public final View view;

   public TeamProfileTourActionListener(TeamProfileActivity activity, View view) {
      this.activity = activity;
      this.view = view;
   }

   @Override
   public void onItemAction(int actionId, View view) {
      // The action id is compared with the stored view's id, not with the view passed to this
      // method.
      if (actionId == this.view.getId()) {
         activity.tourGuide.hide();
         if (activity.teamPlayerAdapter != null && activity.teamPlayerAdapter.getData().size() > 0) {
            // Uses only the first player. That player counts as verified when getIsVerified
            // returns 1, edit rights come from canEditTeam, and the position is 0. The dialog is
            // skipped when the adapter is null or empty.
            activity.showPlayerSkillDialog((TeamPlayers) activity.teamPlayerAdapter.getData().get(0), ((TeamPlayers) activity.teamPlayerAdapter.getData().get(0)).getIsVerified() == 1, TeamProfileActivity.canEditTeam(activity), 0);
         }
      } else if (actionId == R.id.tvShowCaseLanguage) {
         AppUtils.toggleShowcaseLanguage(activity);
         activity.tourGuide.hide();
         // findViewByPosition returns null when row 0 is not laid out, for example after it
         // scrolls away, so the tour restarts only when that row exists.
         if (TeamProfileActivity.getRecyclerView(activity).getLayoutManager().findViewByPosition(0) != null) {
            TeamProfileActivity.showPlayerRoleTour(activity, TeamProfileActivity.getRecyclerView(activity).getLayoutManager().findViewByPosition(0));
         }
      }
   }
}
