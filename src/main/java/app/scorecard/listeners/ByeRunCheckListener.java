/*
 * Rejects a bye on the run input dialog unless runs have been entered. When the bye radio is
 * checked while the run field is empty or holds zero or less, it shows a message, unchecks the bye
 * radio, and moves focus and the keyboard back to the run field.
 */
package app.scorecard.listeners;

import android.widget.CompoundButton;

import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ByeRunCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RunInputDialogFragment byeRunsFragment;

    public ByeRunCheckListener(RunInputDialogFragment byeRunsFragment) {
        this.byeRunsFragment = byeRunsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only a new check is validated; unchecking does nothing.
        if (isChecked) {
            // The empty test comes first so parseInt is never given an empty string; "0" or "-2"
            // are rejected, while "3" passes and the radio stays checked.
            if (byeRunsFragment.runEdit.getText().toString().equalsIgnoreCase("") || Integer.parseInt(byeRunsFragment.runEdit.getText().toString()) <= 0) {
                AppUtils.showMessage(byeRunsFragment.getActivity(), byeRunsFragment.getActivity().getString(R.string.bye_run_non_zero), 1, false);
                // The bye radio is unchecked here, not the leg bye one.
                RunInputDialogFragment.getByeRadio(byeRunsFragment).setChecked(false);
                byeRunsFragment.runEdit.requestFocus();
                AppUtils.showKeyboard(byeRunsFragment.getActivity(), byeRunsFragment.runEdit);
            }
        }
    }
}
