/*
 * Guards the from-bat radio of RunInputDialogFragment: if it is checked while the run field is
 * empty or holds zero or less, a toast is shown, the radio is unchecked, and focus and keyboard go
 * back to the run field.
 */
package app.scorecard.listeners;

import android.widget.CompoundButton;

import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class ByeRunCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RunInputDialogFragment dialog;

    public ByeRunCheckedListener(RunInputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The empty test comes first, so parseInt only runs on non-empty text; example "0" parses
        // to 0, which fails the greater-than-zero rule.
        if (isChecked && (dialog.runEdit.getText().toString().equalsIgnoreCase("") || (Integer.parseInt(dialog.runEdit.getText().toString())) <= 0)) {
            AppUtils.showToast(dialog.getActivity(), dialog.getActivity().getString(R.string.bye_run_non_zero), 1, false);
            RunInputDialogFragment.getFromBatRadio(dialog).setChecked(false);
            dialog.runEdit.requestFocus();
            AppUtils.showKeyboard(dialog.getActivity(), dialog.runEdit);
        }
    }
}
