/*
 * Handles the confirm button of an abandon-match dialog. A non-empty reason in the text field
 * closes the dialog and records the match as abandoned with that reason. An empty field keeps the
 * dialog open and shows a toast asking for input.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.fcl.R;

import androidx.appcompat.app.AlertDialog;
import com.norvirex.android.util.AppUtils;

public class AbandonMatchClickListener implements View.OnClickListener {
   public final StartMatchActivityNew activity;
   public final AlertDialog dialog;
   public final EditText text;

   public AbandonMatchClickListener(StartMatchActivityNew activity, EditText text, AlertDialog dialog) {
      this.activity = activity;
      this.text = text;
      this.dialog = dialog;
   }

   @Override
   public void onClick(View v) {
      if (!AppUtils.isEmptyString(text.getText().toString())) {
         dialog.dismiss();
         // The last argument is null, where the walkover listener passes the winning team id
         // instead.
         StartMatchActivityNew.setMatchResult(activity, "Abandoned", text.getText().toString(), null);
      } else {
         AppUtils.showToast(activity, activity.getString(R.string.msg_match_abandon), 1, false);
      }
   }
}
