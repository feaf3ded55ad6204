/*
 * Click listener that builds the leaderboard text with
 * LeaderBoardListFragment.getLeaderBoardContent when tapped and passes it to
 * AppUtils.shareContent, using the fragment's current activity as the context.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.LeaderBoardListFragment;

import com.norvirex.android.util.AppUtils;

public class LeaderBoardShareClickListener implements View.OnClickListener {
    public final LeaderBoardListFragment fragment;

    public LeaderBoardShareClickListener(LeaderBoardListFragment leaderBoardListFragment) {
        this.fragment = leaderBoardListFragment;
    }

    @Override
    public void onClick(View view) {
        AppUtils.shareContent(this.fragment.getActivity(), LeaderBoardListFragment.getLeaderBoardContent(this.fragment));
    }
}
