/*
 * Handles actions from the tournament home showcase. The language button switches language, hides
 * the current showcase and reshows the filter showcase on the news feed filter menu view. The
 * stored view's id only hides the showcase.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.TournamentFragmentHome;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import widget.popup.ItemActionListener;

public class TournamentShowcaseListener implements ItemActionListener {
    public final TournamentFragmentHome home;
    public final View view;

    public TournamentShowcaseListener(TournamentFragmentHome fragmentHome, View view) {
        home = fragmentHome;
        this.view = view;
    }

    @Override
    public void onItemAction(int i, View view) {
        if (i == R.id.tvShowCaseLanguage) {
            AppUtils.switchShowcaseLanguage(home.getActivity());
            home.showcaseView.hide();

            TournamentFragmentHome.showFilterShowcaseFor(home, ((NewsFeedActivity) home.getActivity()).filterMenuView);
        } else if (i == this.view.getId()) {
            home.showcaseView.hide();
        }
    }
}
