/*
 * Shows the analysis showcase on the lnr_main view of the batting row at position 1. It acts only
 * while the fragment is added and the recycler has laid out that position; otherwise it does
 * nothing.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.TeamFullScoreFragment;
import com.norvirex.fcl.R;

public class TeamFullScoreLayoutRunnable implements Runnable {
    public final TeamFullScoreFragment fragment;

    public TeamFullScoreLayoutRunnable(TeamFullScoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.isAdded() && fragment.recyclerBatting.getLayoutManager().findViewByPosition(1) != null)
            TeamFullScoreFragment.showAnalysisShowcaseOf(fragment, fragment.recyclerBatting.getLayoutManager().findViewByPosition(1).findViewById(R.id.lnr_main));
    }
}
