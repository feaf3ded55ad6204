/*
 * Rejects a leg bye on the run input dialog unless runs have been entered. When the toggle turns
 * on while the run field is empty or holds zero or less, it shows a message, unchecks the leg bye
 * radio, and returns focus and the keyboard to the run field.
 */
package app.scorecard.listeners;

import android.widget.CompoundButton;

import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ByeRunToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RunInputDialogFragment byeRunsFragment;

    public ByeRunToggleListener(RunInputDialogFragment byeRunsFragment) {
        this.byeRunsFragment = byeRunsFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Only the on state is validated; switching off does nothing.
        if (b) {
            // The empty test runs before parseInt so an empty field never reaches it; "0" is
            // rejected and "4" is accepted with no further action.
            if (byeRunsFragment.runEdit.getText().toString().equalsIgnoreCase("") || Integer.parseInt(byeRunsFragment.runEdit.getText().toString()) <= 0) {
                AppUtils.showMessage(byeRunsFragment.getActivity(), byeRunsFragment.getActivity().getString(R.string.bye_run_non_zero), 1, false);
                // The leg bye radio is the one reset, although the check is the same as for byes.
                RunInputDialogFragment.getLegByeRadio(byeRunsFragment).setChecked(false);
                byeRunsFragment.runEdit.requestFocus();
                AppUtils.showKeyboard(byeRunsFragment.getActivity(), byeRunsFragment.runEdit);
            }
        }
    }
}
