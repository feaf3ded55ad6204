/*
 * Closes the dialog that hosts the change-max-over fragment when the bound view is clicked, using
 * the fragment's own getDialog.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ChangeMaxOverFragment;

public class CloseMaxOverDialogListener implements View.OnClickListener {
    public final ChangeMaxOverFragment fragment;

    public CloseMaxOverDialogListener(ChangeMaxOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.getDialog().dismiss();
    }
}
