/*
 * Shows a badge intro dialog whose back button, all-badges button and last-badge image are wired
 * by ButterKnife.bind to btnBack, btnAllBadges and ivLastBadge. The two open actions share
 * openAllBadges.
 */
package com.norvirex.norvirex.badges;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;

/**
 * Info dialog about badges. Back closes it; "all badges" and the last-badge image close it and,
 * outside the badges screen, open that screen.
 */
public class IntroBadgeFragment extends DialogFragment {

    public ImageButton btnBack;
    public Button btnAllBadges;
    public ImageView ivLastBadge;

    public static IntroBadgeFragment newInstance() {
        return new IntroBadgeFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_intro_badge, container, false);
        // ButterKnife.bind builds IntroBadgeFragment_ViewBinding, which fills the three view
        // fields and attaches their click listeners.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    public void btnBack(View view) {
        dismiss();
    }

    public void btnAllBadges(View view) {
        openAllBadges();
    }

    public void ivLastBadge(View view) {
        openAllBadges();
    }

    public final void openAllBadges() {
        dismiss();
        // The dialog always closes, but inside BadgesActivity nothing more happens, so that screen
        // is not stacked on top of itself.
        if (getActivity() != null && !(getActivity() instanceof BadgesActivity)) {
            startActivity(new Intent(getActivity(), BadgesActivity.class));
            AppUtils.applyTransition(getActivity(), true);
        }
    }
}
