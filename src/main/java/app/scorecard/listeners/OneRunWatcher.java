/*
 * Updates a run dialog for a delivery that carries one fixed extra run: after each edit of
 * owner.runEdit it toggles the boundary checkbox for exactly 4 and rewrites the total label as the
 * typed runs plus one.
 */
package app.scorecard.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.android.util.AppUtils;

public class OneRunWatcher implements TextWatcher {
    public final RunInputDialogFragment owner;

    public OneRunWatcher(RunInputDialogFragment owner) {
        this.owner = owner;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!AppUtils.isEmptyString(owner.runEdit.getText().toString())) {
            int run = Integer.parseInt(owner.runEdit.getText().toString());

            // A zero count leaves the checkbox as it was but still relabels, giving " = 1 Runs".
            if (run != 0) {
                if (run == 4) {
                    RunInputDialogFragment.getBoundaryCheck(owner).setVisibility(View.VISIBLE);
                    RunInputDialogFragment.getBoundaryCheck(owner).setChecked(true);
                } else {
                    RunInputDialogFragment.getBoundaryCheck(owner).setVisibility(View.GONE);
                    RunInputDialogFragment.getBoundaryCheck(owner).setChecked(false);
                }
            }
            // Example: 3 typed gives " = 4 Runs".
            RunInputDialogFragment.getRunText(owner).setText(" = " + ((run) + 1) + " Runs");
        } else {
            // An empty field shows only the extra run.
            RunInputDialogFragment.getRunText(owner).setText(" = 1 Run");
        }
    }
}
