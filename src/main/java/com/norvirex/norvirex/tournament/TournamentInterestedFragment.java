/*
 * A DialogFragment with bound OK and Cancel buttons and an interest text field. It registers
 * itself as a click listener type, and its onClick() has an empty body.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.fcl.R;

public class TournamentInterestedFragment extends DialogFragment implements View.OnClickListener {

    @BindView(R.id.btnOk)
    public Button btnOk;
    @BindView(R.id.btnCancel)
    public Button btnCancel;
    @BindView(com.norvirex.norvirex.R.id.edtTournamentInterest)
    public EditText edtTournamentInterest;


    @Override
    public void onClick(View view) {
    }
}
