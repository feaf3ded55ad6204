/*
 * Runs when the match settings dialog's done button is tapped: it hides the keyboard, makes
 * boundaries follow wagon wheel, and writes all four checkbox states under keys built from the
 * match id. If wagon wheel is off while boundaries is on, it shows a toast, and it always
 * dismisses the dialog at the end. The keys must stay identical to those
 * MatchSettingsDialogFragment reads when it loads, or saved choices will not reappear.
 */
package app.scorecard.listeners;

import static app.scorecard.listeners.MatchSettingsDialogFragment.getBoundariesCheckBox;
import static app.scorecard.listeners.MatchSettingsDialogFragment.getDotBallCheckBox;
import static app.scorecard.listeners.MatchSettingsDialogFragment.getMatchId;
import static app.scorecard.listeners.MatchSettingsDialogFragment.getNoBallRunCheckBox;
import static app.scorecard.listeners.MatchSettingsDialogFragment.getWagonWheelCheckBox;

import android.view.View;

import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class WagonWheelDoneListener implements View.OnClickListener {
  public final MatchSettingsDialogFragment settingsDialog;

  public WagonWheelDoneListener(MatchSettingsDialogFragment settingsDialog) {
    this.settingsDialog = settingsDialog;
  }

  @Override
  public void onClick(View view) {
    // Uses the context stored by the dialog in onAttach, so that must have run before this click.
    AppUtils.hideKeyboard(settingsDialog.context, view);
    // Reasserts the wagon wheel rule before saving, so a checked wagon wheel is always saved with
    // boundaries true even if the box changed without the toggle listener running.
    if (getWagonWheelCheckBox(settingsDialog).isChecked())
      getBoundariesCheckBox(settingsDialog).setChecked(true);

    // For match 7 the four keys are "7", "waagon_eneble-7", "waagon_eneble_dot_ball-7" and
    // "waagon_eneble_boundaries-7".
    PrefsHelper.getInstance(settingsDialog.context, PrefKeys.PREF_MATCH_SETTINGS).putBoolean("" + getMatchId(settingsDialog), getNoBallRunCheckBox(settingsDialog).isChecked());
    PrefsHelper.getInstance(settingsDialog.context, PrefKeys.PREF_MATCH_SETTINGS).putBoolean("waagon_eneble-" + getMatchId(settingsDialog), getWagonWheelCheckBox(settingsDialog).isChecked());
    // Unlike the cancel handler, done also stores the dot-ball choice.
    PrefsHelper.getInstance(settingsDialog.context, PrefKeys.PREF_MATCH_SETTINGS).putBoolean("waagon_eneble_dot_ball-" + getMatchId(settingsDialog), getDotBallCheckBox(settingsDialog).isChecked());
    PrefsHelper.getInstance(settingsDialog.context, PrefKeys.PREF_MATCH_SETTINGS).putBoolean("waagon_eneble_boundaries-" + getMatchId(settingsDialog), getBoundariesCheckBox(settingsDialog).isChecked());


    // The same condition as in cancel: wagon wheel off with boundaries still on shows the boundary
    // message before the dialog closes.
    if (!getWagonWheelCheckBox(settingsDialog).isChecked() && getBoundariesCheckBox(settingsDialog).isChecked()) {
      AppUtils.showToast(settingsDialog.getActivity(), settingsDialog.getString(R.string.wagon_wheel_msg_for_boundary), 2, true);
    }

    // Dismissal comes after every write, so the saved values reflect the final checkbox states.
    settingsDialog.dismissDialog();
  }
}
