/*
 * Click listener that asks LeaderBoardListFragment.getLeaderBoardContent for the fragment's
 * leaderboard text at click time and shows it through AppUtils.showInfo, using the fragment's
 * current activity as the context.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.LeaderBoardListFragment;

import com.norvirex.android.util.AppUtils;

public class LeaderBoardInfoClickListener implements View.OnClickListener {
    public final LeaderBoardListFragment fragment;

    public LeaderBoardInfoClickListener(LeaderBoardListFragment leaderBoardListFragment) {
        this.fragment = leaderBoardListFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.showInfo(this.fragment.getActivity(), LeaderBoardListFragment.getLeaderBoardContent(this.fragment));
    }
}
