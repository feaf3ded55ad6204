/*
 * Dialog click handler that finishes the owning callback's activity, with an exit animation, when
 * the positive button is pressed.
 */
package app.official.verify;

import android.content.DialogInterface;

import com.norvirex.android.util.AppUtils;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
  public final TeamSelectCallback owner;

  public FinishOnClickListener(TeamSelectCallback owner) {
    this.owner = owner;
  }

  @Override public void onClick(DialogInterface dialog, int which) {
    // Any button other than positive does nothing here.
    switch (which) {
      case DialogInterface.BUTTON_POSITIVE:
        owner.activity.finish();
        AppUtils.overrideExitAnimation(owner.activity, false);
        break;
    }
  }
}
