/*
 * Inflates the speak screen and binds the call row, the phone number and the tournament button to
 * listeners that each receive this fragment. The plan-a-tournament block is made visible every
 * time the view is created, whatever visibility the layout gives it.
 */
package com.norvirex.norvirex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.fragment.app.Fragment;
import com.norvirex.android.view.TextView;
import app.ui.handlers.ContactDialClickListener;
import app.ui.handlers.ContactDialListener;
import app.ui.handlers.TournamentClickListener;

/**
 * The "speak to us" page of the home drawer: the phone numbers open the dialer, and the
 * plan-a-tournament block offers tournament registration.
 */
public class ContactSpeakFragment extends Fragment {
    public RelativeLayout relCall;
    public TextView btnTournament;
    public TextView txtPhoneSecond;
    public TextView txt_phone;
    public LinearLayout lnrPlanTournament;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.speak_screen, container, false);
        relCall = rootView.findViewById(R.id.rel_call);
        btnTournament = rootView.findViewById(R.id.btnTournament);
        txtPhoneSecond = rootView.findViewById(R.id.txtPhoneSecond);
        txt_phone = rootView.findViewById(R.id.txt_phone);
        lnrPlanTournament = rootView.findViewById(R.id.lnrPlanTournament);

        lnrPlanTournament.setVisibility(View.VISIBLE);
        // The whole call row and the phone number text get separate listener classes.
        relCall.setOnClickListener(new ContactDialClickListener(this));
        txt_phone.setOnClickListener(new ContactDialListener(this));
        // The tournament button's listener also receives the fragment rather than a fixed target.
        btnTournament.setOnClickListener(new TournamentClickListener(this));
        return rootView;
    }
}
