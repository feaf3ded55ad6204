/*
 * Positive-button handler for a ScoreBoardActivity dialog that leads to sharing the score. If the
 * fragment cached at pager index 1 is a SummaryFragment that is still attached, its layViews and
 * insights button are hidden. A ShareScoreRunnable is then posted 50 ms later, giving those view
 * changes a layout pass before the share bitmap is captured.
 */
package app.scorecard.listeners;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;

import app.tournament.ui.TabPagerAdapter;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.SummaryFragment;

public class ScoreBoardDialogClickListener implements DialogInterface.OnClickListener {
    public final ScoreBoardActivity activity;

    public ScoreBoardDialogClickListener(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
            if (activity.pagerAdapter != null) {
                TabPagerAdapter tabPagerAdapter = activity.pagerAdapter;
                // instanceof is false for null, so an uncached tab skips the hiding.
                if (tabPagerAdapter.getCachedFragment(1) instanceof SummaryFragment) {
                    SummaryFragment summaryFragment = (SummaryFragment) activity.pagerAdapter.getCachedFragment(1);
                    if (summaryFragment.getActivity() != null) {
                        summaryFragment.layViews.setVisibility(View.GONE);
                        summaryFragment.btnViewInsights.setVisibility(View.GONE);
                    }
                }
            }
            new Handler().postDelayed(new ShareScoreRunnable(this), 50);
        }
    }
}
