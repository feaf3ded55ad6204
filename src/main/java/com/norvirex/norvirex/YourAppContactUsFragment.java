/*
 * Inflates the speak_screen contact layout and binds its views with ButterKnife in onCreateView,
 * then attaches click listeners in onActivityCreated, once the view exists. The call area and the
 * phone text each get their own contact listener and the tournament button gets
 * ContactUsClickListener, all built with this fragment. When the host is ContactUsActivity the
 * phone text is replaced with R.string.cric_contact. onDestroyView releases the bindings.
 */
package com.norvirex.norvirex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvirex.android.view.TextView;

import app.ui.handlers.ContactPhoneClickListener;
import app.ui.handlers.ContactPhoneCallListener;
import app.ui.handlers.ContactUsClickListener;

public class YourAppContactUsFragment extends Fragment {

    @BindView(R.id.rel_call)
    public RelativeLayout relCall;

    @BindView(R.id.btnTournament)
    public TextView btnTournament;

    @BindView(R.id.txtPhoneSecond)
    public TextView txtPhoneSecond;

    @BindView(R.id.txt_phone)
    public TextView txt_phone;

    @BindView(R.id.lnrPlanTournament)
    public LinearLayout lnrPlanTournament;

    /**
     * Kept from onCreateView until onDestroyView so the bound view fields are cleared when the
     * view goes away even if the fragment itself lives on.
     */
    private Unbinder unbinder;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Under any other host activity the phone text stays as the layout sets it.
        if (getActivity() instanceof ContactUsActivity) {
            txt_phone.setText(getText(R.string.cric_contact));
        }

        relCall.setOnClickListener(new ContactPhoneClickListener(this));

        txt_phone.setOnClickListener(new ContactPhoneCallListener(this));

        btnTournament.setOnClickListener(new ContactUsClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.speak_screen, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // INVISIBLE hides the plan-tournament row but keeps its space in the layout, unlike GONE.
        lnrPlanTournament.setVisibility(View.INVISIBLE);

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check and reset make a repeated onDestroyView skip unbind, which would
        // otherwise throw "Bindings already cleared."
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
