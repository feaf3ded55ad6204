/*
 * Advances the showcase tour on the matches screen in response to actions on its highlighted
 * items. The view stored at construction is both an anchor for the options step and a target the
 * user can tap.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;
import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class MatchesShowcaseListener implements ItemActionListener {

    public final TournamentMatchesActivity activity;
    public final View view;

    public MatchesShowcaseListener(TournamentMatchesActivity activity, View view) {

        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int id, View clickedView) {

        // The language item hides the keyboard, closes the current showcase and moves the tour to
        // the options step, anchored at the stored view.
        if (id == R.id.tvShowCaseLanguage) {

            AppUtils.hideKeyboard(activity);
            activity.dismissShowcase();
            activity.showOptionsTour(view);
        } else if (id == view.getId()) {

            // A tap on the stored view itself closes the showcase and toggles the drawer; any
            // other id is ignored.
            activity.dismissShowcase();

            activity.toggleDrawer();
        }
    }
}
