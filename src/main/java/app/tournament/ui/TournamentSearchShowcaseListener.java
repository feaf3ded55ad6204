/*
 * Handles actions in the tournament screen's search showcase. The language item switches language,
 * hides the showcase and shows it again on the toolbar's search action. The stored view's id only
 * hides it, and other ids are ignored.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class TournamentSearchShowcaseListener implements ItemActionListener {
    public final TournamentActivity activity;
    public final View view;

    public TournamentSearchShowcaseListener(TournamentActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int id, View itemView) {
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.changeShowcaseLanguage(activity);
            activity.showcaseView.hide();
            // The anchor is looked up again in the toolbar; the stored view only supplies the id
            // compared above.
            activity.showSearchShowcase(activity.toolbar.findViewById(R.id.action_search));
        } else if (id == view.getId()) {
            activity.showcaseView.hide();
        }
    }
}
