/*
 * Shows and ticks the run dialog's boundary checkbox when owner.runEdit holds exactly 4, and hides
 * and unticks it for any other non-zero count.
 */
package app.scorecard.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.android.util.AppUtils;

public class FourRunWatcher implements TextWatcher {
    public final RunInputDialogFragment owner;

    public FourRunWatcher(RunInputDialogFragment owner) {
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
            // Parses the owner's field, not the Editable passed in.
            int run = Integer.parseInt(owner.runEdit.getText().toString());
            // Zero or an empty field leaves the checkbox untouched, and unlike the other run
            // watchers this one never rewrites the run total label.
            if (run != 0) {
                if (run == 4) {
                    RunInputDialogFragment.getBoundaryCheck(owner).setVisibility(View.VISIBLE);
                    RunInputDialogFragment.getBoundaryCheck(owner).setChecked(true);
                } else {
                    RunInputDialogFragment.getBoundaryCheck(owner).setVisibility(View.GONE);
                    RunInputDialogFragment.getBoundaryCheck(owner).setChecked(false);
                }
            }
        }
    }
}
