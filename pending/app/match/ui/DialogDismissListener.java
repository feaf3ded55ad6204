package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

import b.b.a.n_2;

/**
 * Closes the given dialog on any click, with no other effect.
 */
public class DialogDismissListener implements View.OnClickListener {
   public final StartMatchActivityNew activity;
   public final n_2 dialog;

   public DialogDismissListener(StartMatchActivityNew activity, n_2 dialog) {
      this.activity = activity;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      dialog.dismiss();
   }
}
