/*
 * Only a tap on the language item acts. It toggles the showcase language, hides the current tour
 * guide so the old one does not stay on screen, and shows the showcase again over the view given
 * at construction.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.TeamProfileActivity;
import com.norvirex.fcl.R;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

public class ShowcaseClickListener implements ItemActionListener {
    public final TeamProfileActivity activity;
    public final View view;

    public ShowcaseClickListener(TeamProfileActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onItemAction(int itemId, View view) {
        if (itemId == R.id.tvShowCaseLanguage) {
            AppUtils.toggleShowcaseLanguage(this.activity);
            this.activity.tourGuide.hide();

            TeamProfileActivity.displayShowcase(this.activity,this.view);
        }
    }
}
