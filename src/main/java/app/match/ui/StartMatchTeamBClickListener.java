package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

/**
 * Click handler that records team B as the chosen winning team on the start-match screen. It
 * highlights the first card view and removes the highlight from the second.
 */
public class StartMatchTeamBClickListener implements View.OnClickListener {
    public final StartMatchActivityNew activity;
    public final View first;
    public final View second;

    public StartMatchTeamBClickListener(StartMatchActivityNew activity, View first, View second) {
        this.activity = activity;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        // This writes the same field as the team A listener, so the last card tapped decides the
        // value.
        activity.winningTeamId = activity.teamB.getPk_teamID();
        StartMatchActivityNew.highlightCard(activity, first);
        StartMatchActivityNew.unhighlightCard(activity, second);
    }
}
