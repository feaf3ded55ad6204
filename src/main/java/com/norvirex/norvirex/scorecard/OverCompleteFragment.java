/*
 * Builds a summary dialog shown between overs or innings entirely from its arguments, read in
 * onCreateView. It fills the score, the bowler's figures and each batsman's line, hiding a
 * batsman's line when there is no batting data. overComplete and isLastInnings together choose the
 * main button's label: next over, next innings or end match. Each of the four buttons gets a
 * listener object built with this fragment, and OverCompleteHost lists the actions the scoring
 * screen offers to those buttons.
 */
package com.norvirex.norvirex.scorecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;

import app.scorecard.listeners.OverCompleteDismissListener;
import app.scorecard.listeners.OverCompleteEndClickListener;
import app.scorecard.listeners.OverCompleteNextClickListener;
import app.scorecard.listeners.OverCompleteSettingsClickListener;

/**
 * Shown by the scoring screen when an over ends (is_over_complete) or the innings is over: the
 * batting score, the bowler's figures and both batsmen. The main button starts the next over; at
 * the end of an innings it starts the next innings, or ends the match after the last innings.
 * "Continue last ball" and close keep the over open so the last ball can still be changed.
 */
public class OverCompleteFragment extends DialogFragment {

    /** The scoring screen's answers to the dialog's buttons. */
    public interface OverCompleteHost {
        void onContinueLastBall();

        void openBowlerSelection2();

        void endInningsAndSync(boolean isSync);

        void endMatchWithResult(String matchResult, String appendTextWith, int winTeamDetailId);

        void openEndDrawer();
    }

    public Button btnStartNextOver;
    /**
     * False until onCreateView reads "is_over_complete".
     */
    public boolean overComplete;
    public Match match;
    public MatchScore battingScore;

    public static OverCompleteFragment newInstance() {
        return new OverCompleteFragment();
    }

    public static boolean isOverComplete(OverCompleteFragment fragment) {
        // Returns the flag read from the arguments, which stays false before the view has been
        // created.
        return fragment.overComplete;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_over_complete, container, false);
        // With no arguments everything is read as absent. The title then says innings complete,
        // and because a null match is never the last innings, the button offers the next innings.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        overComplete = args.getBoolean("is_over_complete", false);
        match = args.getParcelable("match");
        battingScore = args.getParcelable("bat_match_detail");
        Player bowler = args.getParcelable("select_bowler");
        Player striker = args.getParcelable("striker");
        Player nonStriker = args.getParcelable("non_striker");

        ((TextView) view.findViewById(R.id.tvTitle)).setText(overComplete ? R.string.over_complete_title : R.string.innings_complete_title);
        if (battingScore != null) {
            ((TextView) view.findViewById(R.id.tvScore)).setText(getString(R.string.over_complete_score, match == null ? "" : teamName(),
                    battingScore.getTotalRun(), battingScore.getTotalWicket(), battingScore.getOversPlayed()));
        }
        // Without bowling figures, the bowler's line keeps whatever the layout gives it.
        if (bowler != null && bowler.getBowlingInfo() != null) {
            ((TextView) view.findViewById(R.id.tvBowler)).setText(getString(R.string.over_complete_bowler, bowler.getName(),
                    bowler.getBowlingInfo().getOvers(), bowler.getBowlingInfo().getMaidens(), bowler.getBowlingInfo().getRun(), bowler.getBowlingInfo().getWickets()));
        }
        bindBatsman((TextView) view.findViewById(R.id.tvStriker), striker);
        bindBatsman((TextView) view.findViewById(R.id.tvNonStriker), nonStriker);

        btnStartNextOver = view.findViewById(R.id.btnStartNextOver);
        if (overComplete) {
            btnStartNextOver.setText(R.string.btn_start_next_over);
        } else if (isLastInnings()) {
            btnStartNextOver.setText(R.string.mnu_title_end_match);
        } else {
            btnStartNextOver.setText(R.string.start_next_inning_title);
        }
        btnStartNextOver.setOnClickListener(new OverCompleteNextClickListener(this));
        view.findViewById(R.id.btnContinueLastBall).setOnClickListener(new OverCompleteEndClickListener(this));
        view.findViewById(R.id.btnSettings).setOnClickListener(new OverCompleteSettingsClickListener(this));
        view.findViewById(R.id.btnClose).setOnClickListener(new OverCompleteDismissListener(this));
        return view;
    }

    /** Two innings a side (a test match) end after the fourth innings, others after the second. */
    public final boolean isLastInnings() {
        if (match == null) {
            return false;
        }
        // getInning() of 2 needs innings 4 to end the match; any other value ends it from innings
        // 2. So a match with getInning() of 2 in innings 3 is not yet the last.
        return match.getCurrentInning() >= (match.getInning() == 2 ? 4 : 2);
    }

    public final String teamName() {
        return com.norvirex.android.util.AppUtils.getTeamName(match, battingScore);
    }

    public final void bindBatsman(TextView view, Player player) {
        // A missing batsman or missing batting info hides the line instead of showing empty
        // numbers.
        if (player != null && player.getBattingInfo() != null) {
            view.setText(getString(R.string.over_complete_batsman, player.getName(), player.getBattingInfo().getRunScored(), player.getBattingInfo().getBallFaced()));
        } else {
            view.setVisibility(View.GONE);
        }
    }
}
