/*
 * Keeps a run-entry dialog's extras controls in step with the typed run count after each edit, for
 * a delivery whose fixed extra runs are set at construction. It re-reads owner.runEdit, toggles
 * the bye group and boundary checkbox, and rewrites the total label through the dialog's static
 * accessors.
 */
package app.scorecard.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.android.util.AppUtils;

public class ExtraRunsWatcher implements TextWatcher {
    public final RunInputDialogFragment owner;
    public final int extraRuns;

    public ExtraRunsWatcher(RunInputDialogFragment owner, int extraRuns) {
        this.owner = owner;
        this.extraRuns = extraRuns;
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
            // Any non-zero run count offers the bye choices; only 4 or 6 also shows the boundary
            // box, already ticked.
            if (run != 0) {
                RunInputDialogFragment.getByeGroup(owner).setVisibility(View.VISIBLE);

                if (run == 4 || run == 6) {
                    RunInputDialogFragment.getBoundaryCheck(owner).setVisibility(View.VISIBLE);
                    RunInputDialogFragment.getBoundaryCheck(owner).setChecked(true);
                } else {
                    RunInputDialogFragment.getBoundaryCheck(owner).setVisibility(View.GONE);
                    RunInputDialogFragment.getBoundaryCheck(owner).setChecked(false);
                }
            } else {
                // Zero runs hides both controls and clears every bye choice, so no bye or boundary
                // stays attached to a ball with no runs.
                RunInputDialogFragment.getBoundaryCheck(owner).setVisibility(View.GONE);
                RunInputDialogFragment.getBoundaryCheck(owner).setChecked(false);

                RunInputDialogFragment.getByeGroup(owner).setVisibility(View.GONE);
                RunInputDialogFragment.getByeGroup(owner).clearCheck();
                RunInputDialogFragment.getLegByeRadio(owner).setChecked(false);
                RunInputDialogFragment.getByeRadio(owner).setChecked(false);
                RunInputDialogFragment.getFromBatRadio(owner).setChecked(false);
            }

            // Example: run 4 with extraRuns 1 gives " = 5 Runs".
            RunInputDialogFragment.getRunText(owner).setText(" = " + ((run) + extraRuns) + " Runs");
        } else {
            // With an empty field only the extras count, e.g. " = 1 Run"; the radios are cleared
            // but the bye group's visibility and the boundary box are left as they were.
            RunInputDialogFragment.getRunText(owner).setText(" = " + (extraRuns) + " Run");

            RunInputDialogFragment.getLegByeRadio(owner).setChecked(false);
            RunInputDialogFragment.getByeRadio(owner).setChecked(false);
            RunInputDialogFragment.getFromBatRadio(owner).setChecked(false);
        }
    }
}
