/*
 * Click handler for the tournament home fragment. With network available, it shows mainRel and
 * hides vHide. Without network the click does nothing, and no data load is started here.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.TournamentFragmentHome;

import com.norvirex.android.util.AppUtils;

public class TournamentHomeClickListener implements View.OnClickListener {

    public final TournamentFragmentHome home;

    public TournamentHomeClickListener(TournamentFragmentHome fragment) {
        this.home = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(home.getActivity())) {
            home.mainRel.setVisibility(View.VISIBLE);
            home.vHide.setVisibility(View.GONE);
        }
    }
}
