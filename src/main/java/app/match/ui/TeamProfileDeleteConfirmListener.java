package app.match.ui;

import android.content.DialogInterface;

import com.norvirex.norvirex.matches.TeamProfileActivity;

public class TeamProfileDeleteConfirmListener implements DialogInterface.OnClickListener {
   public final TeamProfileActivity activity;

   public TeamProfileDeleteConfirmListener(TeamProfileActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      // Positive leaves the team without dismissing the dialog here. Negative only dismisses it,
      // and any other button is ignored.
      switch (which) {
         case DialogInterface.BUTTON_POSITIVE:
            activity.leaveTeam();
            break;

         case DialogInterface.BUTTON_NEGATIVE:
            dialog.dismiss();
            break;
      }
   }
}
