/*
 * Radio group listener for the match notes dialog whose callback is empty, so changing the checked
 * option has no effect through this listener.
 */
package app.scorecard.listeners;

import android.widget.RadioGroup;

import com.norvirex.norvirex.scorecard.MatchNotesDialogFragment;

public class EmptyCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    public final MatchNotesDialogFragment fragment;

    public EmptyCheckedChangeListener(MatchNotesDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Selection changes need no handling here
    }
}
