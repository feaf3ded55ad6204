/*
 * Reacts to taps in the scorecard's showcase tutorial. The language item toggles the showcase
 * language, then dismisses the tutorial and shows the analysis showcase again on the same view.
 * Tapping the highlighted view itself only dismisses the tutorial. Any other id does nothing.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.TeamFullScoreFragment;
import com.norvirex.fcl.R;
import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class TeamFullScoreClickListener implements ItemActionListener {
    public final TeamFullScoreFragment fragment;
    public final View view;

    public TeamFullScoreClickListener(TeamFullScoreFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onItemAction(int id, View v) {
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.toggleShowcaseLanguage(fragment.getActivity());
            TeamFullScoreFragment.dismissTutorialOf(fragment);
            TeamFullScoreFragment.showAnalysisShowcaseOf(fragment, view);
        } else if (id == view.getId()) {
            TeamFullScoreFragment.dismissTutorialOf(fragment);
        }
    }
}
