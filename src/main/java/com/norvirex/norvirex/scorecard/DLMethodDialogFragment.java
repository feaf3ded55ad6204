/*
 * Lets the scorer pick a winning team and enter a run margin, or tick no result, then reports to
 * the host activity, which must implement DLMethodListener. onCreateView binds the views through
 * ButterKnife and reads the two score rows and two teams from the arguments. Team taps turn a team
 * into a match-detail id through matchDetailIdOf, and viewEnd checks the input before dismissing.
 * onDestroyView must unbind what onCreateView bound.
 */
package com.norvirex.norvirex.scorecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Team;

import app.scorecard.listeners.DLMethodCheckedListener;

/**
 * Applies the DLS method to a rain-affected match: the scorer either continues with DLS applied
 * or ends the match with the DLS winner and margin in runs ("no result" ends it with neither).
 * The host answers through DLMethodListener.
 */
public class DLMethodDialogFragment extends DialogFragment {

    public interface DLMethodListener {
        /** winTeamDetailId is the winner's match-detail id, 0 with no result. */
        void onDLMethodEnd(int winTeamDetailId, int winByRuns, boolean noResult);

        void onDLMethodContinue();
    }

    @BindView(R.id.viewTeam1)
    public TextView viewTeam1;
    @BindView(R.id.viewTeam2)
    public TextView viewTeam2;
    @BindView(R.id.edtRunsWin)
    public EditText edtRunsWin;
    @BindView(R.id.layTeams)
    public LinearLayout layTeams;
    @BindView(R.id.layWinRun)
    public LinearLayout layWinRun;
    @BindView(R.id.cbNoResult)
    public CheckBox cbNoResult;

    public Unbinder unbinder;
    /**
     * The chosen winner's match-detail id. 0 means no team has been picked or the picked team
     * could not be resolved, and viewEnd will not end the match with it unless no result is
     * ticked.
     */
    public int selectedwinteamid;
    /**
     * Score rows of the batting and bowling sides, read from the arguments. matchDetailIdOf uses
     * them to map a team to its row id.
     */
    public MatchScore battingScore;
    public MatchScore bowlingScore;
    public Team teamA;
    public Team teamB;

    /**
     * Only the title is stored here. The scores and teams are read from the same arguments under
     * other keys; when they are absent, the team labels are blank and matchDetailIdOf returns 0.
     */
    public static DLMethodDialogFragment newInstance(String title) {
        DLMethodDialogFragment fragment = new DLMethodDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dl_method_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Missing arguments leave every score and team null, and the team labels then show empty
        // text.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        battingScore = args.getParcelable("bat_match_detail");
        bowlingScore = args.getParcelable("bowl_match_detail");
        teamA = args.getParcelable("team_A");
        teamB = args.getParcelable("team_B");
        viewTeam1.setText(teamA == null ? "" : teamA.getName());
        viewTeam2.setText(teamB == null ? "" : teamB.getName());
        cbNoResult.setOnCheckedChangeListener(new DLMethodCheckedListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView. The unbinder throws if unbind has already run.
        unbinder.unbind();
    }

    /** The match-detail id of a team: the batting or the bowling side's score row. */
    public final int matchDetailIdOf(Team team) {
        // Example: a batting row with team id 7 and detail id 101, and a bowling row with detail
        // id 102. Team 7 gives 101, and any other team gives 102 because the bowling row's team is
        // not checked. A null team, or a non-batting team when there is no bowling row, gives 0.
        if (team == null) {
            return 0;
        }
        if (battingScore != null && battingScore.getFkTeamId() == team.getPk_teamID()) {
            return battingScore.getPkMatchDetId();
        }
        return bowlingScore == null ? 0 : bowlingScore.getPkMatchDetId();
    }

    @OnClick(R.id.viewTeam1)
    public void viewTeam1(View view) {
        viewSelectTeam(viewTeam1);
        viewDeselectTeam(viewTeam2);
        // The two team views act as a pair: selecting one always deselects the other, and the
        // latest tap decides the winner id.
        selectedwinteamid = matchDetailIdOf(teamA);
    }

    @OnClick(R.id.viewTeam2)
    public void viewTeam2(View view) {
        viewSelectTeam(viewTeam2);
        viewDeselectTeam(viewTeam1);
        selectedwinteamid = matchDetailIdOf(teamB);
    }

    public void viewSelectTeam(View view) {
        view.setSelected(true);
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_background_color));
    }

    public void viewDeselectTeam(View view) {
        view.setSelected(false);
        view.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.transparent));
    }

    @OnClick(R.id.viewContinue)
    public void viewContinue(View view) {
        // The host activity must implement DLMethodListener, or the cast on the next line throws.
        getDialog().dismiss();
        ((DLMethodListener) getActivity()).onDLMethodContinue();
    }

    /** Ends the match: with no result, or with a chosen winner and a margin in runs. */
    @OnClick(R.id.viewEnd)
    public void viewEnd(View view) {
        // Example: with no result ticked, this sends (0, 0, true) whatever else was entered, and
        // the runs text is never parsed. Otherwise, team 2 picked with "15" sends its detail id,
        // 15 and false. With no team or blank runs, a toast asks for a winner and the dialog stays
        // open.
        boolean noResult = cbNoResult.isChecked();
        String runs = edtRunsWin.getText().toString().trim();
        if (!noResult && (selectedwinteamid == 0 || AppUtils.isEmptyString(runs))) {
            AppUtils.showToast(getActivity(), getString(R.string.dls_select_winner), 1, false);
            return;
        }
        getDialog().dismiss();
        ((DLMethodListener) getActivity()).onDLMethodEnd(noResult ? 0 : selectedwinteamid, noResult ? 0 : Integer.parseInt(runs), noResult);
    }
}
