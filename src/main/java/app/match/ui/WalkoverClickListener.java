/*
 * Confirms a walkover result. When a winning team is chosen, it closes the dialog and records the
 * match as resulted by walkover, with that team id as text. Otherwise it keeps the dialog open and
 * asks for a winner.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.fcl.R;

import androidx.appcompat.app.AlertDialog;
import com.norvirex.android.util.AppUtils;

public class WalkoverClickListener implements View.OnClickListener {
   public final StartMatchActivityNew activity;
   public final AlertDialog dialog;

   public WalkoverClickListener(StartMatchActivityNew activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      // 0 means no winning team is selected yet. A chosen id such as 7 is sent as "7".
      if (activity.winningTeamId != 0) {
         dialog.dismiss();
         StartMatchActivityNew.setMatchResult(activity, "Resulted", "Walkover", String.valueOf(activity.winningTeamId));
      } else {
         AppUtils.showToast(activity, activity.getString(R.string.select_win_team), 1, false);
      }
   }
}
