/*
 * Shows an address entry dialog and hands any non-empty text to whichever of three registration
 * activities hosts it. newInstance stores the given text in a static field. onCreateDialog
 * inflates and binds the layout, replaces its title, description, hint and button label with
 * address strings, and routes both buttons to onClick. onClick checks the input, calls the host's
 * setter and dismisses the dialog. The overridden show adds the fragment through its own
 * transaction.
 */
package com.norvirex.norvirex.booking;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.norvirex.android.util.AppUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.fcl.R;

public class AddressDialogFragment extends DialogFragment implements View.OnClickListener {

    /**
     * Static, so every instance shares it, and each newInstance call overwrites the value left by
     * the previous one.
     */
    public static String address;
    @BindView(R.id.btnOk)
    public Button btnOk;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(com.norvirex.norvirex.R.id.edtTournamentInterest)
    public EditText edtTournamentInterest;
    @BindView(com.norvirex.norvirex.R.id.tvInterestedText)
    public TextView tvDesc;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    /**
     * No arguments bundle is set, so the passed text is kept only in the shared static field.
     */
    public static AddressDialogFragment newInstance(String add) {
        AddressDialogFragment f = new AddressDialogFragment();
        address = add;
        return f;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, com.norvirex.norvirex.R.style.DialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {

        AlertDialog.Builder builderSingle = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.raw_interested_tournament, null);
        // Must run before the field accesses below, because the @BindView fields stay null until
        // binding.
        ButterKnife.bind(this, view);
        // The inflated layout's text is replaced with address strings, so the dialog's wording
        // comes from these calls rather than from the layout.
        tvTitle.setText(getString(com.norvirex.norvirex.R.string.title_address));
        tvDesc.setText(getString(com.norvirex.norvirex.R.string.desc_address));
        edtTournamentInterest.setHint(getString(com.norvirex.norvirex.R.string.address));
        btnOk.setText(getString(com.norvirex.norvirex.R.string.btn_done));
        btnOk.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        builderSingle.setView(view);
        return builderSingle.create();
    }

    @Override
    public void onStop() {
        // Cancels any queued call tagged "set_interested" before the fragment finishes stopping.
        ApiCallManager.cancelCall("set_interested");
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnOk: {

                // Blank input shows an error message and leaves the dialog open.
                if (AppUtils.isEmpty(edtTournamentInterest.getText().toString())) {
                    AppUtils.showMessage(getActivity(), getString(com.norvirex.norvirex.R.string.error_Please_address), 1, true);
                } else {
                    // Only these three host types receive the text. Any other host gets nothing,
                    // yet the dialog still closes below.
                    if (getActivity() instanceof RegisterAcademyActivityKt) {
                        ((RegisterAcademyActivityKt) getActivity()).setAddressText(edtTournamentInterest.getText().toString());
                    } else if (getActivity() instanceof RegisterGroundActivityKt) {
                        ((RegisterGroundActivityKt) getActivity()).setAddress(edtTournamentInterest.getText().toString());
                    } else if (getActivity() instanceof RegisterShopActivityKt) {
                        ((RegisterShopActivityKt) getActivity()).setAddress(edtTournamentInterest.getText().toString());
                    }
                    getDialog().dismiss();
                }
            }
            break;

            case R.id.btnCancel: {
                // Cancel closes the dialog without passing any text to the host.
                getDialog().dismiss();
            }
            break;
        }
    }

    @Override
    public void show(FragmentManager fm, String tag) {
        // Adds this fragment under the given tag in a new transaction. commit() is asynchronous,
        // so the dialog appears once the transaction runs.
        FragmentTransaction transaction = fm.beginTransaction();

        // Create and show the dialog.
        transaction.add(this, tag);
        transaction.commit();
    }
}
