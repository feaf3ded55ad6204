/*
 * Cancel handler for RunInputDialogFragment. It hides the soft keyboard using the clicked view and
 * the fragment's stored context, then dismisses the dialog.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.android.util.AppUtils;

public class RunDialogCancelListener implements View.OnClickListener {
    public final RunInputDialogFragment dialog;

    public RunDialogCancelListener(RunInputDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        AppUtils.hideKeyboard(dialog.context, v);
        dialog.getDialog().dismiss();
    }
}
