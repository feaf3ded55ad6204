/*
 * Shows a dialog for picking a match delay reason from radio buttons and entering a description.
 * onCreateDialog inflates the layout and binds its views with ButterKnife. It then hands this
 * fragment to separate listener objects for the radio group, OK and Cancel, which can reach the
 * views and the delayReason and delayDescription fields through it. show adds the fragment through
 * its own transaction instead of the default one.
 */
package com.norvirex.norvirex.matches;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.match.ui.DelayReasonCheckedListener;
import app.match.ui.MatchDelayCancelListener;
import app.match.ui.MatchDelayOkListener;

public class MatchDelayDialogFragment extends DialogFragment {

    @BindView(R.id.btnOk)
    public TextView btnOk;

    @BindView(R.id.btnCancel)
    public TextView btnCancel;

    @BindView(com.norvirex.norvirex.R.id.radioGroup)
    public RadioGroup radioGroup;

    @BindView(com.norvirex.norvirex.R.id.rbWetOutField)
    public RadioButton rbWetOutField;

    @BindView(com.norvirex.norvirex.R.id.rbRain)
    public RadioButton rbRain;

    @BindView(com.norvirex.norvirex.R.id.rbBadLight)
    public RadioButton rbBadLight;

    @BindView(com.norvirex.norvirex.R.id.rbWicketNotReady)
    public RadioButton rbWicketNotReady;

    @BindView(com.norvirex.norvirex.R.id.rbOther)
    public RadioButton rbOther;

    @BindView(com.norvirex.norvirex.R.id.edtDesc)
    public EditText edtDesc;

    /**
     * Both start as empty strings rather than null, so reading them gives an empty value until
     * something assigns them.
     */
    public String delayReason = "";
    public String delayDescription = "";

    public static MatchDelayDialogFragment newInstance() {
        return new MatchDelayDialogFragment();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.raw_dialog_fragment_match_delay, null);
        // Binding must come before the listener calls below, because radioGroup, btnOk and
        // btnCancel are null until then.
        ButterKnife.bind(this, view);
        radioGroup.setOnCheckedChangeListener(new DelayReasonCheckedListener(this));


        btnOk.setOnClickListener(new MatchDelayOkListener(this));

        btnCancel.setOnClickListener(new MatchDelayCancelListener(this));

        dialog.setView(view);

        return dialog.create();
    }

    @Override
    public void show(androidx.fragment.app.FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        // commitAllowingStateLoss lets show run even after the host's state has been saved, where
        // commit would throw. In that case the added dialog can be lost if the activity is
        // recreated from saved state.
        ft.commitAllowingStateLoss();


    }
}
