/*
 * Shows a player's awards as two pages, "Match" and "Tournament", in a ViewPager. The two tab text
 * views act as the tab bar: a click moves the pager and swaps the tabs' colours. updateFilters
 * stores the filter values and posts an AwardRefreshRunnable. showAwardFragment takes a page's
 * fragment from the pager adapter's cache and passes it those stored values. The static forwarders
 * at the end let the page-change listener and the runnable call into this fragment.
 */
package com.norvirex.norvirex.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.AwardModel;

import app.award.listeners.AwardPageChangeListener;
import app.award.listeners.AwardPagerAdapter;
import app.award.listeners.AwardRefreshRunnable;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for clicks on both tab views, which onCreateView registers.
 */
public class AwardFragment extends Fragment implements View.OnClickListener {

    /**
     * Fields are filled by ButterKnife.bind in onCreateView, so they are null before that.
     */
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.txt_fielder1)
    public TextView txtFielder1;
    @BindView(R.id.txt_fielder2)
    public TextView txtFielder2;
    @BindView(R.id.card_top)
    public CardView cardTop;
    @BindView(R.id.leader_pager)
    public ViewPager viewPager;

    /**
     * Handed to the match page's applyFilters as its award list.
     */
    public List<AwardModel> matchAwards = new ArrayList<>();
    /**
     * Handed to the tournament page's applyFilters as its award list.
     */
    public List<AwardModel> tournamentAwards = new ArrayList<>();

    /**
     * Created in onActivityCreated, so showAwardFragment must not run before then.
     */
    public AwardPagerAdapter pagerAdapter;

    /**
     * Each stays null until showAwardFragment caches it or a static setter assigns it; once set,
     * showAwardFragment skips that page.
     */
    public AwardListFragment matchFragment, tournamentFragment;

    /**
     * Filter values written by updateFilters and read by showAwardFragment.
     */
    public int playerId, limit;
    public String teamId;
    public String seriesId;
    public String groundId;
    public String clubId;
    public String startDate;
    public String endDate;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Two pages, positions 0 and 1, which match the two tabs handled in onClick.
        pagerAdapter = new AwardPagerAdapter(getChildFragmentManager(), 2);
        // A limit of 1 with two pages keeps the page that is not shown alive, so its fragment
        // stays in the adapter cache.
        viewPager.setOffscreenPageLimit(1);
        // The listener gets this fragment, so it can reach the static forwarders.
        viewPager.addOnPageChangeListener(new AwardPageChangeListener(this));
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    public void onClick(View v) {
        // Only the two tab ids are handled; clicks from any other view fall to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.txt_fielder1:
                viewPager.setCurrentItem(0);
                highlightMatchTab();
                break;
            case R.id.txt_fielder2:
                viewPager.setCurrentItem(1);
                highlightTournamentTab();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The views must be bound before the tab text views are used below, or those fields are
        // still null.
        View rootView = inflater.inflate(R.layout.fragment_player_stats, container, false);
        ButterKnife.bind(this, rootView);
        txtFielder1.setText("Match");
        txtFielder2.setText("Tournament");
        txtFielder1.setOnClickListener(this);
        txtFielder2.setOnClickListener(this);
        return rootView;
    }

    public void updateFilters(int playerId, String teamId,
                              String seriesId, String groundId, String clubId,
                              String startDate,
                              String endDate, int limit) {

        this.playerId = playerId;
        this.teamId = teamId;
        this.seriesId = seriesId;
        this.groundId = groundId;
        this.clubId = clubId;
        this.startDate = startDate;
        this.endDate = endDate;
        this.limit = limit;

        // new Handler() uses the calling thread's Looper, so this must run on a thread that has
        // one. Each call posts its own runnable 400 ms later, so quick repeated calls run the
        // refresh several times.
        new Handler().postDelayed(new AwardRefreshRunnable(this), 400);
    }

    // Fills a page's list the first time its fragment is available
    public final void showAwardFragment(int position) {
        // Position 0 is the match page; any other position is treated as the tournament page.
        if (position == 0) {
            if (matchFragment == null) {
                matchFragment = (AwardListFragment) pagerAdapter.getCachedFragment(0);
                // The reference is kept even if the fragment is not attached, so later calls for
                // this position skip it until setMatchFragment replaces it.
                if (matchFragment != null && matchFragment.getActivity() != null) {
                    // Passes the stored filter values and the match list; applyFilters clears the
                    // page's own list and starts a first-page request.
                    matchFragment.applyFilters(matchAwards, playerId, teamId, seriesId, groundId, clubId, startDate, endDate, limit);
                }
            }
        } else {
            if (tournamentFragment == null) {
                tournamentFragment = (AwardListFragment) pagerAdapter.getCachedFragment(1);
                // Same attach check as the match page; an unattached fragment is cached but gets
                // no filters.
                if (tournamentFragment != null && tournamentFragment.getActivity() != null) {
                    tournamentFragment.applyFilters(tournamentAwards, playerId, teamId, seriesId, groundId, clubId, startDate, endDate, limit);
                }
            }
        }
    }

    /**
     * The selected tab takes the colour that the other tab uses for its text as its background,
     * and gets white text; highlightTournamentTab is the mirror image.
     */
    public final void highlightMatchTab() {
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        txtFielder1.setTextColor(Color.WHITE);
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder1.setBackgroundColor(Color.parseColor("#2A373F"));
    }

    public final void highlightTournamentTab() {
        txtFielder2.setTextColor(Color.WHITE);
        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setBackgroundColor(Color.parseColor("#2A373F"));
        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
    }

    // Static forwarders the page listener and refresh runnable call.
    public static void highlightMatchTab(AwardFragment f) { f.highlightMatchTab(); }
    public static void highlightTournamentTab(AwardFragment f) { f.highlightTournamentTab(); }
    public static void showAwardFragmentAt(AwardFragment f, int position) { f.showAwardFragment(position); }
    /**
     * Lets callers replace or clear a cached page so showAwardFragment applies the filters to it
     * again.
     */
    public static void setMatchFragment(AwardFragment f, AwardListFragment fragment) { f.matchFragment = fragment; }
    public static void setTournamentFragment(AwardFragment f, AwardListFragment fragment) { f.tournamentFragment = fragment; }
}
