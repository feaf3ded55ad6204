/*
 * Dismisses the dialog it was built with when the bound view is clicked; the activity is only
 * stored.
 */
package app.award.listeners;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.login.SignUpActivity;

public class DialogDismissListener implements View.OnClickListener {
  public final SignUpActivity activity;
  public final Dialog dialog;

  public DialogDismissListener(SignUpActivity activity, Dialog dialog) {
    this.activity = activity;
    this.dialog = dialog;
  }

  @Override public void onClick(View v) {
    dialog.dismiss();
  }
}
