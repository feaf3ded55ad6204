/*
 * Adjusts the run-input dialog's extras controls after each edit to runEdit, according to the
 * dialog's run type. For a no-ball ("run_type_NB") with a count entered, the boundary box is
 * ticked for 4 or 6 and unticked otherwise, without changing its visibility. When the field is
 * empty, whatever the run type, the bye group and boundary box are hidden and every bye, leg-bye,
 * from-bat and boundary choice is cleared.
 */
package app.scorecard.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.android.util.AppUtils;

public class RunTypeTextWatcher implements TextWatcher {

    public final RunInputDialogFragment parent;

    public RunTypeTextWatcher(RunInputDialogFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Other run types with a count entered pass both tests and change nothing; an empty
        // no-ball field goes to the else branch.
        if (RunInputDialogFragment.getRunType(parent).equals("run_type_NB") && !parent.runEdit.getText().toString().equalsIgnoreCase("")) {
            if (Integer.parseInt(parent.runEdit.getText().toString()) == 4 || Integer.parseInt(parent.runEdit.getText().toString()) == 6) {
                RunInputDialogFragment.getBoundaryCheck(parent).setChecked(true);
            } else
                RunInputDialogFragment.getBoundaryCheck(parent).setChecked(false);
        } else if (AppUtils.isNullOrEmpty(parent.runEdit.getText().toString())) {
            // Hiding the group and clearing its check means no extras choice survives once the
            // count is erased.
            RunInputDialogFragment.getByeGroup(parent).setVisibility(View.GONE);
            RunInputDialogFragment.getByeGroup(parent).clearCheck();
            RunInputDialogFragment.getLegByeRadio(parent).setChecked(false);
            RunInputDialogFragment.getByeRadio(parent).setChecked(false);

            RunInputDialogFragment.getFromBatRadio(parent).setChecked(false);

            RunInputDialogFragment.getBoundaryCheck(parent).setVisibility(View.GONE);
            RunInputDialogFragment.getBoundaryCheck(parent).setChecked(false);
        }
    }

    @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }
}
