/*
 * Click listener that only dismisses the dialog it was given. The stored activity is kept but
 * never read by the click.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

import androidx.appcompat.app.AlertDialog;

public class DialogDismissListener implements View.OnClickListener {
   public final StartMatchActivityNew activity;
   public final AlertDialog dialog;

   public DialogDismissListener(StartMatchActivityNew activity, AlertDialog dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      dialog.dismiss();
   }
}
