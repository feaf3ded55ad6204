/*
 * Opens BowlingScoreDetailActivity when a view in TeamFullScoreFragment is clicked, passing the
 * fragment's bowling JSON and team name as intent extras read through the fragment's static
 * accessors.
 */
package app.scorecard.listeners;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.scorecard.BowlingScoreDetailActivity;
import com.norvirex.norvirex.scorecard.TeamFullScoreFragment;

public class BowlingDetailClickListener implements View.OnClickListener
{
    final public TeamFullScoreFragment fragment;

    public BowlingDetailClickListener(TeamFullScoreFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(fragment.getActivity(), BowlingScoreDetailActivity.class);
        // The receiving activity must read this exact key, bowling_jason.
        intent.putExtra("bowling_jason", TeamFullScoreFragment.getBowlingJson(fragment));
        intent.putExtra("team_name", TeamFullScoreFragment.getTeamName(fragment));
        fragment.startActivity(intent);
    }
}
