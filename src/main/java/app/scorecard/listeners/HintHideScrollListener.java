/*
 * Hides the end-inning dialog's hint as soon as its view scrolls in any direction. Later scroll
 * events set GONE again, which changes nothing.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.EndInningDialogFragment;

public class HintHideScrollListener implements View.OnScrollChangeListener {
    public final EndInningDialogFragment fragment;

    public HintHideScrollListener(EndInningDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        fragment.tvHint.setVisibility(View.GONE);

    }
}
