/*
 * Opens the scoreboard for the match of one badge page. The adapter creates one listener per page,
 * so each listener keeps the badge it was built with.
 */
package app.badge.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

public class MatchViewClickListener implements View.OnClickListener {
    public final BadgePagerAdapter adapter;
    public final Gamification gamification;

    public MatchViewClickListener(BadgePagerAdapter adapter, Gamification gamification) {
        this.adapter = adapter;
        this.gamification = gamification;
    }

    @Override
    public void onClick(View v) {
        // The adapter's context starts the activity, and the match id is sent as-is along with
        // three boolean flags.
        Intent scoreboard = new Intent(adapter.context, ScoreBoardActivity.class);
        scoreboard.putExtra("showHeroes", true);
        scoreboard.putExtra("fromMatch", true);
        scoreboard.putExtra("match_id", gamification.getMatchId());
        scoreboard.putExtra("extra_from_notification", true);
        adapter.context.startActivity(scoreboard);
    }
}
