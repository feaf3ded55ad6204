/*
 * Keeps the boundary check box of RunInputDialogFragment in line with the run field. A check
 * stands only when the run field holds 4 or 6; otherwise the box is unchecked again and focus and
 * keyboard go back to the run field.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.CompoundButton;

import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

public class NoBallCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final RunInputDialogFragment dialog;

    public NoBallCheckedListener(RunInputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            if (dialog.runEdit.getText().toString().equalsIgnoreCase("") || (Integer.parseInt(dialog.runEdit.getText().toString()) != 4 && Integer.parseInt(dialog.runEdit.getText().toString()) != 6)) {
                // The toast shows only while the box is visible, and the wide branch of
                // RunInputDialogFragment hides it. Example: "3" fails both the 4 and the 6 test
                // and lands here.
                if (RunInputDialogFragment.getBoundaryCheck(dialog).getVisibility() == View.VISIBLE)
                    AppUtils.showToast(dialog.getActivity(), dialog.getActivity().getString(R.string.no_ball_boundary_check), 1, false);
                // Unchecking calls this listener again with isChecked false, which does nothing,
                // so there is no loop.
                RunInputDialogFragment.getBoundaryCheck(dialog).setChecked(false);
                dialog.runEdit.requestFocus();
                AppUtils.showKeyboard(dialog.getActivity(), dialog.runEdit);
            } else {
                RunInputDialogFragment.getBoundaryCheck(dialog).setChecked(true);
            }
        }
    }
}
