/*
 * Shows a per-match settings dialog whose checkboxes are loaded from the match settings
 * preferences, with each key built from the match id. The wagon wheel box controls the boundaries
 * box: while wagon wheel is checked, boundaries is forced checked and disabled. That rule is
 * applied on load here and, after each toggle, by WagonWheelBoundaryCheckListener. The done and
 * cancel listeners read the checkboxes through the static accessors, save them back under the same
 * keys and then call dismissDialog.
 */
package app.scorecard.listeners;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CheckBox;
import com.norvirex.fcl.R;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class MatchSettingsDialogFragment extends DialogFragment {

    /**
     * Set in onAttach and used for every preference read and write, both here and in the click
     * listeners.
     */
    public Context context;

    public CheckBox wagonWheelCheckBox;

    public CheckBox dotBallCheckBox;

    public CheckBox boundariesCheckBox;

    public Button doneButton;

    public Button cancelButton;

    public CheckBox noBallRunCheckBox;

    /**
     * Stays 0 when the fragment was created without arguments, so keys then end in "0".
     */
    public int matchId;

    public MatchSettingsDialogFragment() {
        // Required empty public constructor
    }

    /**
     * These static accessors let the separate listener classes in this package read the dialog's
     * views and match id.
     */
    public static CheckBox getBoundariesCheckBox(MatchSettingsDialogFragment fragment) {
        return fragment.boundariesCheckBox;
    }

    public static CheckBox getWagonWheelCheckBox(MatchSettingsDialogFragment fragment) {
        return fragment.wagonWheelCheckBox;
    }

    public static int getMatchId(MatchSettingsDialogFragment fragment) {
        return fragment.matchId;
    }

    public static CheckBox getNoBallRunCheckBox(MatchSettingsDialogFragment fragment) {
        return fragment.noBallRunCheckBox;
    }

    public static CheckBox getDotBallCheckBox(MatchSettingsDialogFragment fragment) {
        return fragment.dotBallCheckBox;
    }

    /**
     * Stores the id in the arguments bundle under "match_id" so that onCreate can read it back,
     * including when the fragment is recreated.
     */
    public static MatchSettingsDialogFragment newInstance(int matchId) {
        MatchSettingsDialogFragment fragment = new MatchSettingsDialogFragment();
        Bundle args = new Bundle();
        args.putInt("match_id", matchId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogStyle);
        // Without arguments, the matchId read is skipped and the field keeps its default.
        if (getArguments() != null) {
            matchId = getArguments().getInt("match_id");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.raw_dialog_fragment_match_settings, container, false);

        // The views are looked up in the inflated layout before any preference values are applied,
        // since each setChecked call needs its checkbox.
        noBallRunCheckBox = view.findViewById(R.id.cbNoBallRunCount);
        wagonWheelCheckBox = view.findViewById(R.id.cbWagonWheel);
        dotBallCheckBox = view.findViewById(R.id.cbWagonWheelDotBall);
        boundariesCheckBox = view.findViewById(R.id.cbWagonWheelBoundaries);

        // The no-ball key is the bare match id, e.g. "42" for match 42, and defaults to false; the
        // wagon wheel and dot-ball keys default to true, e.g. "waagon_eneble-42".
        noBallRunCheckBox.setChecked(PrefsHelper.getInstance(context, PrefKeys.PREF_MATCH_SETTINGS).getBoolean("" + matchId, false));
        wagonWheelCheckBox.setChecked(PrefsHelper.getInstance(context, PrefKeys.PREF_MATCH_SETTINGS).getBoolean("waagon_eneble-" + matchId, true));
        dotBallCheckBox.setChecked(PrefsHelper.getInstance(context, PrefKeys.PREF_MATCH_SETTINGS).getBoolean("waagon_eneble_dot_ball-" + matchId, true));

        // With wagon wheel checked, the stored boundaries value is not read, because the box is
        // forced on and locked; only with wagon wheel unchecked is the saved value, default true,
        // loaded and the box made editable.
        if (wagonWheelCheckBox.isChecked()) {
            boundariesCheckBox.setChecked(true);
            boundariesCheckBox.setEnabled(false);
        } else {
            boundariesCheckBox.setEnabled(true);
            boundariesCheckBox.setChecked(PrefsHelper.getInstance(context, PrefKeys.PREF_MATCH_SETTINGS).getBoolean("waagon_eneble_boundaries-" + matchId, true));
        }

        // The listener is attached after the initial setChecked calls, so loading the saved values
        // does not trigger it.
        wagonWheelCheckBox.setOnCheckedChangeListener(new WagonWheelBoundaryCheckListener(this));

        doneButton = view.findViewById(R.id.btnDone);
        cancelButton = view.findViewById(R.id.btnCancel);

        // Cancel and done get separate listeners; both save settings and dismiss, but cancel does
        // not write the dot-ball setting.
        cancelButton.setOnClickListener(new WagonWheelCancelListener(this));

        doneButton.setOnClickListener(new WagonWheelDoneListener(this));

        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Adds the fragment through commitAllowingStateLoss, so showing it after the host's state
        // is saved does not throw, though that add can be lost if the state is restored.
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(this, tag);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Requires the dialog to exist; getDialog() is used directly, with no null check.
     */
    public void dismissDialog() {
        getDialog().dismiss();
    }
}
