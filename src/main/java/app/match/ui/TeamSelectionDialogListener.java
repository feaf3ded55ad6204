/*
 * Dialog button listener for the team-selection error alert. It dismisses the dialog only on the
 * positive button and never reads its MyTeamsCallback owner.
 */
package app.match.ui;

import android.content.DialogInterface;

public class TeamSelectionDialogListener implements DialogInterface.OnClickListener {
   public final MyTeamsCallback owner;

   public TeamSelectionDialogListener(MyTeamsCallback owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
         dialog.dismiss();
      }
   }
}
