/*
 * Handles taps on the tournament screen's showcase overlay: the language item opens language
 * selection, hides the overlay and moves on to the filter showcase; a tap on the anchor view only
 * hides the overlay.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import widget.popup.ItemActionListener;

public class TournamentFilterShowcaseListener implements ItemActionListener {
    public final TournamentActivity activity;
    public final View anchorView;

    public TournamentFilterShowcaseListener(TournamentActivity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
    }

    @Override
    public void onItemAction(int position, View view) {
        // The position argument is compared with view ids, so here it carries a view id rather
        // than a list index.
        if (position == R.id.tvShowCaseLanguage) {
            AppUtils.openLanguageSelection(activity);
            activity.showcaseView.hide();
            activity.showFilterShowcase(activity.filterActionView);
        } else if (position == anchorView.getId()) {
            activity.showcaseView.hide();
        }
    }
}
