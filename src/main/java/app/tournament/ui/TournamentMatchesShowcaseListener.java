/*
 * Handles actions in the matches screen's filter showcase. The language item switches the showcase
 * language, closes the showcase and starts the filter tour again on the stored view. The stored
 * view's id only closes it, and other ids are ignored.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class TournamentMatchesShowcaseListener implements ItemActionListener {
    public final TournamentMatchesActivity activity;
    public final View view;

    public TournamentMatchesShowcaseListener(TournamentMatchesActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int id, View view) {
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.changeShowcaseLanguage(activity);
            activity.dismissShowcase();
            activity.showFilterTour(this.view);
        } else if (id == this.view.getId()) {
            activity.dismissShowcase();
        }
    }
}
