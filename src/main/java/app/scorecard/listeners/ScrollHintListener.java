/*
 * Hides the notes dialog's hint text on every scroll callback, including ones with no real
 * movement. View.OnScrollChangeListener is only available from API 23.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchNotesDialogFragment;

public class ScrollHintListener implements View.OnScrollChangeListener {
    public final MatchNotesDialogFragment fragment;

    public ScrollHintListener(MatchNotesDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.tvHint.setVisibility(View.GONE);
    }
}
