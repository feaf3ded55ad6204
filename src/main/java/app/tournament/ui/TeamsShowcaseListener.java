package app.tournament.ui;

import android.view.View;

import widget.popup.ItemActionListener;
import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.fcl.R;

/**
 * Reacts to taps inside the add-teams guide: a tap matching the anchor view's id hides it, and a
 * tap on the language option switches the showcase language and shows the guide again on the same
 * anchor.
 */
public class TeamsShowcaseListener implements ItemActionListener {
    public final TournamentTeamFragment fragment;
    public final View view;

    public TeamsShowcaseListener(TournamentTeamFragment tournamentTeamFragment, View view2) {
        this.fragment = tournamentTeamFragment;
        this.view = view2;
    }

    @Override
    public void onItemAction(int i, View view2) {
        // A tap on the anchor view's id calls hide() on the guide.
        if (i == this.view.getId()) {
            this.fragment.addTeamsGuide.hide();
        } else if (i == R.id.tvShowCaseLanguage) {
            // Hide then reshow so the guide appears again on the same anchor after the language
            // switch; any other id is ignored.
            AppUtils.changeShowcaseLanguage(this.fragment.getActivity());
            this.fragment.addTeamsGuide.hide();
            TournamentTeamFragment.callShowAddTeamsGuide(this.fragment, this.view);
        }
    }
}
