/*
 * Tab click handler that mirrors HideTabClickListener. After clearing the four
 * ResumeScoringManager fields, it stores the bat details as savedBowlScore and the bowl details as
 * savedBatScore, and keeps teamA and teamB in their own next-team slots. It then makes the label
 * visible, resets the first panel's card and highlights the second.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.android.view.TextView;

public class ShowTabClickListener implements View.OnClickListener {
    public final TextView label;
    public final View secondPanel;
    public final View firstPanel;
    public final ResumeScoringManager tabs;

    public ShowTabClickListener(ResumeScoringManager tabs, TextView label, View firstPanel, View secondPanel) {
        this.tabs = tabs;
        this.label = label;
        this.firstPanel = firstPanel;
        this.secondPanel = secondPanel;
    }

    @Override
    public void onClick(View v) {
        ResumeScoringManager scoringManager = tabs;
        scoringManager.savedBowlScore = null;
        scoringManager.savedBatScore = null;
        scoringManager.nextTeamA = null;
        scoringManager.nextTeamB=null;

        scoringManager.savedBowlScore = ResumeScoringManager.batMatchDetail;
        scoringManager.nextTeamA = ResumeScoringManager.teamA;
        scoringManager.savedBatScore = ResumeScoringManager.bowlMatchDetail;
        scoringManager.nextTeamB=ResumeScoringManager.teamB;

        label.setVisibility(View.VISIBLE);
        ResumeScoringManager.resetCardOf(tabs, firstPanel);
        ResumeScoringManager.highlightCardOf(tabs, secondPanel);
    }
}
