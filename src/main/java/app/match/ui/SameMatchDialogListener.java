/*
 * Handles the buttons of the same-match dialog raised by ExistingMatchCallback. NO goes back to
 * the activity's challenge check. YES with exactly one match loads it in place, and YES with
 * several opens a chooser activity for a result. Any other button is ignored and leaves the dialog
 * open.
 */
package app.match.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.norvirex.norvirex.matches.SelectUpcomingMatchActivity;

import com.norvirex.android.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SameMatchDialogListener implements DialogInterface.OnClickListener {
  public final ExistingMatchCallback parentCallback;
  public final JSONArray matches;

  public SameMatchDialogListener(ExistingMatchCallback parentCallback,
      JSONArray matches) {
    this.parentCallback = parentCallback;
    this.matches = matches;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    if (which != DialogInterface.BUTTON_NEGATIVE) {
      if (which == DialogInterface.BUTTON_POSITIVE) {
        if (this.matches.length() == 1) {
          this.parentCallback.activity.isTeamSelected = false;
          // The progress dialog is stored in the activity's pendingDialog and is not dismissed
          // here.
          this.parentCallback.activity.pendingDialog = AppUtils.showProgressDialog((Context) this.parentCallback.activity, true);

          try {
            JSONObject matchItem = this.matches.getJSONObject(0);
            com.orhanobut.logger.Logger.e("matchItem", "=" + matchItem.optInt("match_id"));
            // Only the first entry's match_id is read. optInt gives 0 when the key is missing or
            // not numeric, and that 0 is still passed to loadMatch.
            this.parentCallback.activity.matchSelectionHelper
                .loadMatch(0, matchItem.optInt("match_id"), 2, null, null);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        } else {
          Intent intent = new Intent(this.parentCallback.activity, SelectUpcomingMatchActivity.class);
          // The whole array travels as its JSON string under "matchArray", and the result comes
          // back to the activity under request code 5.
          intent.putExtra("matchArray", this.matches.toString());
          this.parentCallback.activity.startActivityForResult(intent, 5);
          // The selection-shown flag is set to true only after the chooser is launched.
          AppUtils.markSelectionShown(this.parentCallback.activity, true);
        }

        dialog.dismiss();
      }
    } else {
      this.parentCallback.activity.checkChallengeActive();
      dialog.dismiss();
    }

  }
}
