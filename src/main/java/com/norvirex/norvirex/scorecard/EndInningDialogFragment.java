/*
 * Shows four end-of-innings options, only one of which can be chosen, plus a reason box for a
 * penalty, and keeps the choice in four public flags. onCreateView binds the views through
 * ButterKnife, reads the match and the batting score row from the arguments, and hooks up the
 * scroll hint and the done and cancel buttons. onDestroyView must unbind them.
 */
package com.norvirex.norvirex.scorecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;

import app.scorecard.listeners.EndInningConfirmClickListener;
import app.scorecard.listeners.EndInningDismissClickListener;
import app.scorecard.listeners.HintHideScrollListener;

/**
 * Asks how a one-innings-a-side innings ended (all out, declared, penalty or other, with a
 * reason for a penalty) and hands the choice to the scoring screen through EndInningListener.
 */
public class EndInningDialogFragment extends DialogFragment {

    /** The host's answer: the reason text and 1 when a penalty applies (all out or penalty). */
    public interface EndInningListener {
        void onInningEnd(String reason, int applyPenalty);
    }

    @BindView(R.id.viewAllOut)
    public TextView viewAllOut;
    @BindView(R.id.viewEndDec)
    public TextView viewEndDec;
    @BindView(R.id.viewPenalty)
    public TextView viewPenalty;
    @BindView(R.id.viewOther)
    public TextView viewOther;
    @BindView(R.id.edtReason)
    public EditText edtReason;
    @BindView(R.id.tvHint)
    public TextView tvHint;
    @BindView(R.id.btnDone)
    public Button btnDone;

    /**
     * Exactly one of these is true after any option tap, and all are false until the first tap.
     */
    public boolean isAllOut;
    public boolean isDeclared;
    public boolean isPenalty;
    public boolean isOthers;
    /**
     * Read from the arguments in onCreateView. They are null before that or when absent, and the
     * static getters above also expose them.
     */
    public Match match;
    public MatchScore matchScore;
    public Unbinder unbinder;

    /**
     * Only the title is stored here. The match and score row must be added under "match" and
     * "bat_match_detail" by the caller, or they stay null.
     */
    public static EndInningDialogFragment newInstance(String title) {
        EndInningDialogFragment fragment = new EndInningDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    public static Match getMatch(EndInningDialogFragment fragment) {
        return fragment.match;
    }

    public static MatchScore getMatchScore(EndInningDialogFragment fragment) {
        return fragment.matchScore;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_end_inning_dialog, container, false);
        unbinder = ButterKnife.bind(this, view);
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        match = args.getParcelable("match");
        matchScore = args.getParcelable("bat_match_detail");
        ((TextView) view.findViewById(R.id.tvTitle)).setText(args.getString("title"));
        tvHint.setText(R.string.end_inning_hint);
        view.findViewById(R.id.scrollView).setOnScrollChangeListener(new HintHideScrollListener(this));
        btnDone.setOnClickListener(new EndInningConfirmClickListener(this));
        view.findViewById(R.id.btnCancel).setOnClickListener(new EndInningDismissClickListener(this));
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; a second unbind throws.
        unbinder.unbind();
    }

    @OnClick(R.id.viewAllOut)
    public void viewAllOut(View view) {
        select(true, false, false, false);
    }

    @OnClick(R.id.viewEndDec)
    public void viewEndDec(View view) {
        select(false, true, false, false);
    }

    @OnClick(R.id.viewPenalty)
    public void viewPenalty(View view) {
        select(false, false, true, false);
    }

    @OnClick(R.id.viewOther)
    public void viewOther(View view) {
        select(false, false, false, true);
    }

    /** One option at a time; the reason box is for a penalty only. */
    public final void select(boolean allOut, boolean declared, boolean penalty, boolean others) {
        // Example: a tap on the penalty option calls select(false, false, true, false). Only
        // isPenalty is set, the penalty label turns green and the others black, the reason box
        // appears, and Done is enabled. A later tap on all out hides the box again.
        isAllOut = allOut;
        isDeclared = declared;
        isPenalty = penalty;
        isOthers = others;
        mark(viewAllOut, allOut);
        mark(viewEndDec, declared);
        mark(viewPenalty, penalty);
        mark(viewOther, others);
        edtReason.setVisibility(penalty ? View.VISIBLE : View.GONE);
        // Any option tap enables Done, so it stays usable once a choice exists.
        btnDone.setEnabled(true);
    }

    public final void mark(TextView option, boolean selected) {
        // Selection state and text colour change together: green for the chosen option, the black
        // text colour otherwise.
        option.setSelected(selected);
        option.setTextColor(ContextCompat.getColor(requireContext(), selected ? R.color.green_background_color : R.color.black_text));
    }
}
