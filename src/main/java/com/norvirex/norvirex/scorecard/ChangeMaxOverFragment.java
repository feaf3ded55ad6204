/*
 * Builds the spinner's choices from two integer arguments, preselects the current number of overs
 * when it is among them, and passes the done and close taps to listeners that receive this
 * fragment.
 */
package com.norvirex.norvirex.scorecard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.fragment.app.DialogFragment;

import com.norvirex.fcl.R;

import java.util.ArrayList;

import app.scorecard.listeners.CloseMaxOverDialogListener;
import app.scorecard.listeners.MaxOverClickListener;

/**
 * Picks the new number of overs of the match: from one over past those already bowled
 * (over_completed) up to the larger of the match's overs (match_overs) and 50. The choice goes to
 * the host activity through OverSelectionListener.
 */
public class ChangeMaxOverFragment extends DialogFragment {
    /**
     * Lower limit for the top of the list: the list runs to match_overs when that is larger, and
     * to this value otherwise.
     */
    public static final int MAX_OVERS = 50;

    public interface OverSelectionListener {
        void onOverSelected(String overs);
    }

    public Spinner spOverPicker;

    public static ChangeMaxOverFragment newInstance() {
        return new ChangeMaxOverFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_max_over, container, false);
        // Without arguments both values fall back to 0. That gives choices 1 to 50 and no
        // preselection, because "0" is not in the list.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        int overCompleted = args.getInt("over_completed", 0);
        int matchOvers = args.getInt("match_overs", 0);

        ArrayList<String> overs = new ArrayList<>();
        // Example: over_completed 12 with match_overs 20 gives 13 to 50, with "20" preselected at
        // index 7; match_overs 60 gives 13 to 60. When over_completed is already at or above the
        // top value, the list is empty.
        for (int over = overCompleted + 1; over <= Math.max(matchOvers, MAX_OVERS); over++) {
            overs.add(String.valueOf(over));
        }
        spOverPicker = view.findViewById(R.id.spOverPicker);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, overs);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spOverPicker.setAdapter(adapter);
        // When match_overs is not greater than over_completed it is absent from the list. indexOf
        // then returns -1 and the spinner keeps its first item.
        int current = overs.indexOf(String.valueOf(matchOvers));
        if (current >= 0) {
            spOverPicker.setSelection(current);
        }
        view.findViewById(R.id.btnMaxOverDone).setOnClickListener(new MaxOverClickListener(this));
        view.findViewById(R.id.btnMaxOverClose).setOnClickListener(new CloseMaxOverDialogListener(this));
        return view;
    }
}
