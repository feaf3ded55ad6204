/*
 * Dialog button listener whose click does nothing. It stores its WagonWheelCheckListener owner but
 * never reads it.
 */
package app.match.ui;

import android.content.DialogInterface;

public class NoOpDialogListener implements DialogInterface.OnClickListener {
   public final WagonWheelCheckListener owner;

   public NoOpDialogListener(WagonWheelCheckListener owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      //no op
   }
}
