package app.base.main.tournament;

import android.view.View;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;

import widget.popup.ItemActionListener;

/**
 * Taps on the contact-organiser tour: the language tip shows the same tour again in the other
 * language, a tap on the contact item ends the tour.
 */
public class ContactOrganiserShowcaseListener implements ItemActionListener {
    public final TournamentMatchesActivity activity;
    public final View view;

    public ContactOrganiserShowcaseListener(TournamentMatchesActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int id, View clickedView) {
        if (id == R.id.tvShowCaseLanguage) {
            AppUtils.toggleShowcaseLanguage(activity);
            activity.dismissShowcase();
            activity.showContactOrganiserTour(view);
        } else if (id == view.getId()) {
            activity.dismissShowcase();
        }
    }
}
