/*
 * Click handler for team selection. When the network is available, it asks the selection screen to
 * fetch tournaments. Otherwise it opens team selection directly, so no request is attempted
 * offline.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.MyMatchTeamSelection;

import com.norvirex.android.util.AppUtils;

public class MatchTeamSelectionClickListener implements View.OnClickListener {
   public final MyMatchTeamSelection selection;

   public MatchTeamSelectionClickListener(MyMatchTeamSelection selection) {
      this.selection = selection;
   }

   @Override
   public void onClick(View v) {
      if (AppUtils.isNetworkAvailable(selection)) {
         MyMatchTeamSelection.fetchTournaments(selection);
      } else {
         MyMatchTeamSelection.openTeamSelection(selection);
      }
   }
}
