/*
 * Tab click handler for ResumeScoringManager. It clears, then refills, the saved scores and next
 * teams: team B becomes next team A, team A becomes next team B, and the bowl and bat details stay
 * in their own slots. It hides the label but keeps its layout space. Then it resets the first
 * panel's card and highlights the second. ShowTabClickListener applies the mirror assignment.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.android.view.TextView;

public class HideTabClickListener implements View.OnClickListener {
    public final TextView label;
    public final View secondPanel;
    public final View firstPanel;
    public final ResumeScoringManager tabs;

    public HideTabClickListener(ResumeScoringManager tabs, TextView label, View firstPanel, View secondPanel) {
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
        label.setVisibility(View.INVISIBLE);
        scoringManager.savedBowlScore = ResumeScoringManager.bowlMatchDetail;
        scoringManager.nextTeamA = ResumeScoringManager.teamB;
        scoringManager.savedBatScore = ResumeScoringManager.batMatchDetail;
        scoringManager.nextTeamB=ResumeScoringManager.teamA;
        ResumeScoringManager.resetCardOf(tabs, firstPanel);
        ResumeScoringManager.highlightCardOf(tabs, secondPanel);
    }
}
