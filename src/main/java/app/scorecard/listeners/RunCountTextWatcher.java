/*
 * Shows and ticks the run-input dialog's boundary checkbox when the typed run count is a boundary.
 * After each edit, runEdit is re-read rather than the Editable passed in. A count of 4 or 6 makes
 * the box visible and checked. Any other non-zero count hides it and unchecks it.
 */
package app.scorecard.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.android.util.AppUtils;

public class RunCountTextWatcher implements TextWatcher {

    public final RunInputDialogFragment parent;

    public RunCountTextWatcher(RunInputDialogFragment fragment) {
        this.parent = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!AppUtils.isNullOrEmpty(parent.runEdit.getText().toString())) {
            int run = Integer.parseInt(parent.runEdit.getText().toString());
            // An empty field or 0 leaves the box as it was; for example, typing 6 and then 0 keeps
            // it shown and ticked.
            if (run != 0) {
                if (run == 4 || run == 6) {
                    RunInputDialogFragment.getBoundaryCheck(parent).setVisibility(View.VISIBLE);
                    RunInputDialogFragment.getBoundaryCheck(parent).setChecked(true);
                } else {
                    RunInputDialogFragment.getBoundaryCheck(parent).setVisibility(View.GONE);
                    RunInputDialogFragment.getBoundaryCheck(parent).setChecked(false);
                }
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
