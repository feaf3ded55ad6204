/*
 * Keeps the match settings dialog's boundaries checkbox in line with its wagon wheel checkbox each
 * time wagon wheel is toggled, matching the rule the dialog applies when it first loads.
 */
package app.scorecard.listeners;

import static app.scorecard.listeners.MatchSettingsDialogFragment.getBoundariesCheckBox;

import android.widget.CompoundButton;

public class WagonWheelBoundaryCheckListener implements CompoundButton.OnCheckedChangeListener {
  public final MatchSettingsDialogFragment settingsDialog;

  public WagonWheelBoundaryCheckListener(MatchSettingsDialogFragment settingsDialog) {
    this.settingsDialog = settingsDialog;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Checking wagon wheel forces boundaries on and locks it.
    if (isChecked) {
      getBoundariesCheckBox(settingsDialog).setChecked(true);
      getBoundariesCheckBox(settingsDialog).setEnabled(false);
    } else {
      getBoundariesCheckBox(settingsDialog).setEnabled(true);
    }
  }
}
