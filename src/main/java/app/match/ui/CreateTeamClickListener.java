/*
 * Handles a create-team button in MyTeamsFragment and picks one of three paths by the fragment's
 * host. Inside TeamsActivityKt it calls createNewTeam on the host. With fromMainActivity set, it
 * opens the create-team flow itself. Otherwise it switches the host's tab layout to its last tab.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.MyMatchTeamSelection;
import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.norvirex.matches.TeamsActivityKt;
import com.norvirex.fcl.R;
import com.google.android.material.tabs.TabLayout;

public class CreateTeamClickListener implements View.OnClickListener {
    public final MyTeamsFragment fragment;

    public CreateTeamClickListener(MyTeamsFragment fragment) {
        this.fragment = fragment;
    }

    @Override public void onClick(View v) {
        // The host type is checked first, so inside TeamsActivityKt the fromMainActivity flag is
        // never read.
        if (MyTeamsFragment.getHostActivity() instanceof TeamsActivityKt) {
            ((TeamsActivityKt) MyTeamsFragment.getHostActivity()).createNewTeam();
        } else if (fragment.fromMainActivity) {
            // The host's create-team button is hidden only when the host is MyMatchTeamSelection,
            // and this happens before openCreateTeam runs.
            if (MyTeamsFragment.getHostActivity() instanceof MyMatchTeamSelection) {
                ((MyMatchTeamSelection) MyTeamsFragment.getHostActivity()).btnCreateTeam.setVisibility(View.GONE);
            }
            MyTeamsFragment.openCreateTeam(fragment);
        } else {
            TabLayout tabs = MyTeamsFragment.getHostActivity().findViewById(R.id.tabLayout);
            // The tab index is getTabCount() - 1. For example, a layout with 3 tabs selects index
            // 2. This path needs a TabLayout with id tabLayout in the host.
            tabs.getTabAt(tabs.getTabCount() - 1).select();
        }
    }
}
