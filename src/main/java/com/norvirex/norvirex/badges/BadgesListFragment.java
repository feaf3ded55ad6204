/*
 * Shows Gamification badges in a three-column grid, with an empty state when there are none. The
 * list arrives one of two ways: setBadges pushes it in, or onCreateView pulls it from
 * BadgesActivity when the fragment is built after the data. Both paths end in showBadges.
 * showBadges creates the adapter once over the badges list and afterwards only notifies it, so
 * that same list object must stay in use.
 */
package com.norvirex.norvirex.badges;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.fcl.R;
import com.norvirex.norvirex.model.Gamification;

import java.util.ArrayList;

import app.badge.ui.BadgesListItemClickListener;
import app.badge.ui.GamificationBadgeAdapter;

/**
 * One tab of BadgesActivity: a three-column grid of badges. The "batsman" argument picks the
 * activity's first list (true) or second list (false); setBadges replaces the list shown.
 */
public class BadgesListFragment extends Fragment {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public View viewEmpty;
    public ImageView ivImage;
    public TextView tvTitle;
    public TextView tvDetail;

    /**
     * Never reassigned: setBadges clears and refills it in place, because the adapter was built
     * over this exact list.
     */
    public ArrayList<Gamification> badges = new ArrayList<>();
    public GamificationBadgeAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_player_matches, container, false);
        recyclerView = rootView.findViewById(R.id.rvMatches);
        progressBar = rootView.findViewById(R.id.progressBar);
        viewEmpty = rootView.findViewById(R.id.viewEmpty);
        ivImage = rootView.findViewById(R.id.ivImage);
        tvTitle = rootView.findViewById(R.id.tvTitle);
        tvDetail = rootView.findViewById(R.id.tvDetail);
        // The badges are already in memory, so the progress bar is hidden from the start.
        progressBar.setVisibility(View.GONE);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.addOnItemTouchListener(new BadgesListItemClickListener(this));

        // A page created after the badges arrived takes its list from the activity.
        if (badges.isEmpty() && getActivity() instanceof BadgesActivity) {
            BadgesActivity activity = (BadgesActivity) getActivity();
            // Without arguments, or without the "batsman" key, the first list is used.
            boolean first = getArguments() == null || getArguments().getBoolean("batsman", true);
            badges.addAll(first ? activity.oneInningBadges : activity.twoInningBadges);
        }
        showBadges();
        return rootView;
    }

    public void setBadges(ArrayList<Gamification> list) {
        badges.clear();
        badges.addAll(list);
        // Before onCreateView the views are null, so the list is only stored and is shown once the
        // view is built.
        if (recyclerView != null) {
            showBadges();
        }
    }

    public final void showBadges() {
        // The first call creates the adapter over badges; later calls only notify it, since it
        // already holds the list.
        if (adapter == null) {
            adapter = new GamificationBadgeAdapter(getActivity(), R.layout.raw_badge_item, badges);
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
        // An empty list shows the blank-badge image and the no-badges message and hides the detail
        // line and the grid.
        if (badges.isEmpty()) {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.badge_blank_stat);
            tvTitle.setText(getString(com.norvirex.norvirex.R.string.no_badges_found));
            tvDetail.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the fragment's own list, so later setBadges calls change what the caller sees.
     */
    public static ArrayList<Gamification> getBadgesList(BadgesListFragment fragment) {
        return fragment.badges;
    }
}
