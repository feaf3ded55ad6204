/*
 * Builds a title-less dialog where the user picks a reason for a break in a match, and offers
 * different radio options depending on the match's inning. onCreateDialog inflates the layout and
 * binds its views through ButterKnife. It then reads a parcelable "match" argument and passes the
 * fragment itself to three listener objects, one for the radio group and one for each button. The
 * arguments must carry "match" before the dialog is built, because the inning is read right away
 * with no null check. show is overridden to add the fragment through a plain transaction.
 */
package com.norvirex.norvirex.scorecard;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.model.Match;
import com.norvirex.fcl.R;

import app.core.main.scorecard.EventDialogCancelListener;
import app.scorecard.listeners.EventDialogSubmitListener;
import app.scorecard.listeners.OtherReasonToggleListener;

public class MatchEventDialogFragment extends DialogFragment {

    @BindView(R.id.btnOk)
    public Button btnOk;

    @BindView(R.id.btnCancel)
    public Button btnCancel;

    @BindView(com.norvirex.norvirex.R.id.radioGroup)
    public RadioGroup radioGroup;

    @BindView(com.norvirex.norvirex.R.id.rbLunch)
    public RadioButton rbLunch;

    @BindView(com.norvirex.norvirex.R.id.rbTimeOut)
    public RadioButton rbTimeOut;

    @BindView(com.norvirex.norvirex.R.id.rbRain)
    public RadioButton rbRain;

    @BindView(com.norvirex.norvirex.R.id.rbTea)
    public RadioButton rbTea;

    @BindView(com.norvirex.norvirex.R.id.rbDrink)
    public RadioButton rbDrink;

    @BindView(com.norvirex.norvirex.R.id.rbStumps)
    public RadioButton rbStumps;

    @BindView(com.norvirex.norvirex.R.id.rbOther)
    public RadioButton rbOther;

    @BindView(com.norvirex.norvirex.R.id.edtDesc)
    public EditText edtDesc;

    /**
     * Set only in onCreateDialog from the "match" argument, so it is null before the dialog is
     * created.
     */
    public Match match;

    /**
     * Sets no arguments, so the caller must call setArguments with a "match" parcelable before
     * showing the dialog.
     */
    public static MatchEventDialogFragment newInstance() {
        return new MatchEventDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created to take effect, which is why it sits in
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, com.norvirex.norvirex.R.style.DialogStyle);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        @SuppressLint("InflateParams") View view = getActivity().getLayoutInflater().inflate(com.norvirex.norvirex.R.layout.raw_dialog_fragment_match_event, null);

        // All the bound view fields stay null until this call, so it must come before any of them
        // is used.
        ButterKnife.bind(this, view);
        match = getArguments().getParcelable("match");

        // Inning 1 shows lunch, rain and time out and hides tea and stumps; any other value, for
        // example 2, shows lunch, tea and stumps and hides rain and time out. Drink and Other are
        // never changed here and keep their layout visibility.
        if (match.getInning() == 1) {
            rbLunch.setVisibility(View.VISIBLE);
            rbTea.setVisibility(View.GONE);
            rbStumps.setVisibility(View.GONE);
            rbRain.setVisibility(View.VISIBLE);
            rbTimeOut.setVisibility(View.VISIBLE);
        } else {
            rbLunch.setVisibility(View.VISIBLE);
            rbTea.setVisibility(View.VISIBLE);
            rbStumps.setVisibility(View.VISIBLE);
            rbRain.setVisibility(View.GONE);
            rbTimeOut.setVisibility(View.GONE);
        }

        // Each listener receives this fragment, so the listeners work through its public view
        // fields and match.
        radioGroup.setOnCheckedChangeListener(new OtherReasonToggleListener(this));
        btnOk.setOnClickListener(new EventDialogSubmitListener(this));
        btnCancel.setOnClickListener(new EventDialogCancelListener(this));


        builder.setView(view);
        return builder.create();
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // The transaction is added without a back stack entry, and plain commit throws
        // IllegalStateException if it is called after the activity's state is saved.
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commit();
    }

    /**
     * Callback contract for delivering an event's description text and its reason.
     */
    public interface OnEventSelectedListener {
        void onEventSelected(String eventDesc, String reason);
    }

}
