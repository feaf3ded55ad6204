/*
 * Opens the start match screen on tap, but only for a logged-in user. A logged-out user gets a
 * please-login toast and stays on the matches screen.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MatchesFragmentHome;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.fcl.R;

public class MatchesStartMatchClickListener implements View.OnClickListener {

    public final MatchesFragmentHome home;

    public MatchesStartMatchClickListener(MatchesFragmentHome home) {
        this.home = home;
    }

    @Override
    public void onClick(View view) {
        // Login state is checked at each click, not when the listener is created.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(home.getActivity(), home.getString(R.string.please_login_msg), 3, false);
        } else {
            home.startActivity(new Intent(home.getActivity(), StartMatchActivityNew.class));
        }
    }
}
