/*
 * Runs when the match settings dialog's cancel button is tapped: it hides the keyboard, saves the
 * no-ball, wagon wheel and boundaries choices under the match's keys, may show a toast, and then
 * dismisses the dialog. It writes no dot-ball value, so the stored dot-ball setting keeps its
 * previous value.
 */
package app.scorecard.listeners;

import static app.scorecard.listeners.MatchSettingsDialogFragment.getBoundariesCheckBox;
import static app.scorecard.listeners.MatchSettingsDialogFragment.getMatchId;
import static app.scorecard.listeners.MatchSettingsDialogFragment.getNoBallRunCheckBox;
import static app.scorecard.listeners.MatchSettingsDialogFragment.getWagonWheelCheckBox;

import android.view.View;

import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class WagonWheelCancelListener implements View.OnClickListener {
  public final MatchSettingsDialogFragment settingsDialog;

  public WagonWheelCancelListener(MatchSettingsDialogFragment settingsDialog) {
    this.settingsDialog = settingsDialog;
  }

  @Override
  public void onClick(View view) {
    AppUtils.hideKeyboard(settingsDialog.context, view);
    // Forces boundaries on before saving whenever wagon wheel is checked, so the stored pair never
    // has wagon wheel on with boundaries off.
    if (getWagonWheelCheckBox(settingsDialog).isChecked())
      getBoundariesCheckBox(settingsDialog).setChecked(true);

    // Keys match those read in onCreateView; for match 7 they are "7", "waagon_eneble-7" and
    // "waagon_eneble_boundaries-7".
    PrefsHelper.getInstance(settingsDialog.context, PrefKeys.PREF_MATCH_SETTINGS).putBoolean("" + getMatchId(settingsDialog), getNoBallRunCheckBox(settingsDialog).isChecked());
    PrefsHelper.getInstance(settingsDialog.context, PrefKeys.PREF_MATCH_SETTINGS).putBoolean("waagon_eneble-" + getMatchId(settingsDialog), getWagonWheelCheckBox(settingsDialog).isChecked());
    PrefsHelper.getInstance(settingsDialog.context, PrefKeys.PREF_MATCH_SETTINGS).putBoolean("waagon_eneble_boundaries-" + getMatchId(settingsDialog), getBoundariesCheckBox(settingsDialog).isChecked());


    // The toast appears only when wagon wheel is off and boundaries is still checked, for example
    // when the user unticked wagon wheel but left the unlocked boundaries box on.
    if (!getWagonWheelCheckBox(settingsDialog).isChecked() && getBoundariesCheckBox(settingsDialog).isChecked()) {
      AppUtils.showToast(settingsDialog.getActivity(), settingsDialog.getString(R.string.wagon_wheel_msg_for_boundary), 2, true);
    }

    // Runs last, after the preferences are written and the toast is shown.
    settingsDialog.dismissDialog();
  }
}
