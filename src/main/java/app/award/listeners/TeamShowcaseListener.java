/*
 * Reacts to actions from the showcase popup on a team screen. Depending on the action id, it
 * continues the arrange-match showcase, shows the help again for the stored view, or just stops
 * the tour.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.login.TeamFragment;
import com.norvirex.norvirex.team.ArrangeMatchActivityKt;
import com.norvirex.fcl.R;
import widget.popup.ItemActionListener;

/**
 * Routes showcase popup actions. Every matched id first calls tourGuide.hide(); an unmatched id does
 * nothing.
 */
public class TeamShowcaseListener implements ItemActionListener {
    public final TeamFragment fragment;
    public final View view;

    public TeamShowcaseListener(TeamFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void onItemAction(int action, View v) {
        // The stored view's own id is checked first, so if it ever equals one of the resource ids
        // below, this branch wins.
        if (action == view.getId()) {
            fragment.tourGuide.hide();
            // continueShowcase runs only when the host is an ArrangeMatchActivityKt. On any other
            // host, or when detached (a null activity fails instanceof), the tour simply closes.
            if (fragment.getActivity() instanceof ArrangeMatchActivityKt) {
                ((ArrangeMatchActivityKt) fragment.getActivity()).continueShowcase();
            }
        } else if (action == R.id.tvShowCaseLanguage) {
            // The keyboard is hidden before the help is shown again for the same view.
            AppUtils.hideKeyboard(fragment.getActivity());
            fragment.tourGuide.hide();
            TeamFragment.showArrangeMatchHelpWrapper(fragment, view);
        } else if (action == R.id.btnNext) {
            fragment.tourGuide.hide();
            if (fragment.getActivity() instanceof ArrangeMatchActivityKt) {
                ((ArrangeMatchActivityKt) fragment.getActivity()).continueShowcase();
            }
        } else if (action == R.id.btnSkip) {
            // Skip closes the tour without continuing the showcase.
            fragment.tourGuide.hide();
        }
    }
}
