/*
 * Shows a dialog reporting how many friends joined through invites. It reads the count and
 * campaign detail from arguments that InviteFriendsActivity fills, and it picks the congratulating
 * or the "oops" wording by whether the count is positive. Both buttons only dismiss the dialog,
 * and show adds it through a plain fragment transaction.
 */
package com.norvirex.norvirex.tournament;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;

public class InviteeCountFragment extends DialogFragment {

    @BindView(com.norvirex.fcl.R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.tvCount)
    public TextView tvCount;
    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(com.norvirex.fcl.R.id.tvInfo)
    public TextView tvInfo;
    /**
     * Filled from the arguments in onCreateView, defaulting to 0 when the key is absent.
     */
    public int inviteeCount;
    public String campaignDetail;

    public static InviteeCountFragment newInstance() {
        return new InviteeCountFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window background is made transparent so that only the inflated layout's own
        // background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.raw_dialog_invite_count, container);

        inviteeCount = getArguments().getInt("extra_count_invite", 0);
        campaignDetail = getArguments().getString("campaign_detail");
        // Binding has to happen after inflation and before any of the bound text views are set.
        ButterKnife.bind(this, view);

        tvCount.setText(AppUtils.formatCount(inviteeCount));

        // A count of 0 or below takes the "oops" branch.
        if (inviteeCount > 0) {
            tvTitle.setText(getString(R.string.awesome));
            String inviterMsg = getString(R.string.invite_msg, AppUtils.formatCount(inviteeCount), campaignDetail);

            ArrayList<String> highlightText = new ArrayList<>();
            // The highlighted strings come from the same formatCount call used to build the
            // message, so they match the text being highlighted.
            highlightText.add(AppUtils.formatCount(inviteeCount));
            highlightText.add(campaignDetail);
            tvDetail.setText(AppUtils.highlightValues(getActivity(), inviterMsg, highlightText));

            tvInfo.setText(getString(R.string.invite_info_msg));
        } else {
            tvTitle.setText(getString(R.string.opps));
            String notInviterMsg = getString(R.string.invite_non_msg, campaignDetail);

            tvDetail.setText(AppUtils.highlightValue(getActivity(), notInviterMsg, campaignDetail));
            tvInfo.setText(getString(R.string.invite_info_msg1));
        }
        return view;
    }

    @OnClick(com.norvirex.fcl.R.id.btnClose)
    public void btnClose(View view) {
        getDialog().dismiss();
    }

    @OnClick(com.norvirex.fcl.R.id.btnDone)
    public void btnDone(View view) {
        getDialog().dismiss();
    }


    @Override
    public void show(FragmentManager fragmentManager, String tag) {
        // A plain commit throws once the host state has been saved; the catch only prints the
        // error, and the dialog is then not shown.
        try {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
