/*
 * Shows the end-of-match result in a dialog. onCreateView reads the match, the end reason, the
 * margin and the team name from the arguments, composes the result text from them and shows it.
 * The two buttons are handed to listener objects that receive this fragment, and the static
 * getters expose the match id, result type and result text to them.
 */
package com.norvirex.norvirex.scorecard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Match;

import app.scorecard.listeners.EndMatchCloseListener;
import app.scorecard.listeners.EndMatchSubmitListener;

/**
 * Shows the result the scoring worked out when the last innings ends ("team won by ..." or the
 * end reason) and lets the scorer submit it or close the match without it. The host answers
 * through EndMatchListener.
 */
public class EndMatchDialogFragment extends DialogFragment {

    /**
     * Implemented by the hosting activity, which onAttach picks up; submitEndMatch carries the
     * match id and the two result strings, and closeMatch carries nothing.
     */
    public interface EndMatchListener {
        void submitEndMatch(int matchId, String resultType, String resultText);

        void closeMatch();
    }

    /**
     * Stays null when the context does not implement EndMatchListener, unless something assigns it
     * directly.
     */
    public EndMatchListener listener;
    public Match match;
    /**
     * Both strings stay empty until onCreateView fills them from the arguments.
     */
    public String resultType = "";
    public String resultText = "";

    public static EndMatchDialogFragment newInstance() {
        return new EndMatchDialogFragment();
    }

    public static int getMatchId(EndMatchDialogFragment fragment) {
        // Returns 0 when no match was parcelled into the arguments.
        return fragment.match == null ? 0 : fragment.match.getPkMatchId();
    }

    public static String getResultType(EndMatchDialogFragment fragment) {
        return fragment.resultType;
    }

    public static String getResultText(EndMatchDialogFragment fragment) {
        return fragment.resultText;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof EndMatchListener) {
            listener = (EndMatchListener) context;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_end_match_dialog, container, false);
        // With no arguments, an empty bundle stands in, so match becomes null, resultType becomes
        // "" and both wonBy and teamName become null.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        match = args.getParcelable("match");
        resultType = args.getString("extra_end_reason", "");
        String wonBy = args.getString("wonBy");
        String teamName = args.getString("team_name");
        // For example, team "Lions" with wonBy "5 wickets" is formatted through
        // R.string.end_match_won_by. wonBy alone is shown as it is. With neither, the end reason
        // is shown, which may be "".
        if (!AppUtils.isEmptyString(teamName) && !AppUtils.isEmptyString(wonBy)) {
            resultText = getString(R.string.end_match_won_by, teamName, wonBy);
        } else if (!AppUtils.isEmptyString(wonBy)) {
            resultText = wonBy;
        } else {
            resultText = resultType;
        }
        ((TextView) view.findViewById(R.id.tvResult)).setText(resultText);
        // Each listener gets this fragment and can read the result through the static getters
        // above.
        view.findViewById(R.id.btnSubmit).setOnClickListener(new EndMatchSubmitListener(this));
        view.findViewById(com.norvirex.fcl.R.id.btnClose).setOnClickListener(new EndMatchCloseListener(this));
        return view;
    }
}
