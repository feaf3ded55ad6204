/*
 * On click, sends the selected over value from the fragment's spinner to the hosting activity and
 * then dismisses the dialog. The activity must implement OverSelectionListener or the cast throws
 * ClassCastException, and the fragment must be showing as a dialog.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ChangeMaxOverFragment;

public class MaxOverClickListener implements View.OnClickListener {
    public final ChangeMaxOverFragment fragment;

    public MaxOverClickListener(ChangeMaxOverFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        ChangeMaxOverFragment.OverSelectionListener overSelectionListener = (ChangeMaxOverFragment.OverSelectionListener)fragment.getActivity();
        overSelectionListener.onOverSelected(fragment.spOverPicker.getSelectedItem().toString());
        fragment.getDialog().dismiss();
    }
}
