/*
 * Shows a player's following and followers lists as two tabs in a ViewPager. onCreateView binds
 * the tab headers and reads the starting tab; onActivityCreated creates the two-page adapter.
 * setPlayerInfo stores the player and, after a delay, runs a refresher. fetchConnections queues
 * the request whose callback fills both lists and pushes them into the tab fragments through the
 * static forwarders. onStop cancels that request by its tag.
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
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.Player;

import com.norvirex.android.util.AppUtils;
import app.award.listeners.FollowsPagerAdapter;
import app.award.listeners.ConnectionsPageChangeListener;
import app.award.listeners.ConnectionsFragmentRefresher;
import app.award.listeners.ConnectionsFollowCallback;

import java.util.ArrayList;
import java.util.List;

public class ConnectionsFragment extends Fragment implements View.OnClickListener {
    @BindView(R.id.txt_fielder1)
    public TextView txtFielder1;
    @BindView(R.id.txt_fielder2)
    public TextView txtFielder2;
    @BindView(R.id.leader_pager)
    public ViewPager viewPager;
    @BindView(R.id.card_top)
    public CardView cardTop;
    @BindView(com.norvirex.fcl.R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(com.norvirex.fcl.R.id.txt_error)
    public TextView txt_error;
    public FollowsPagerAdapter pagerAdapter;
    /**
     * Both lists start empty and are handed to the tab fragments as they are, not copied.
     */
    public List<Player> followingPlayers = new ArrayList<>();
    public List<Player> followersPlayers = new ArrayList<>();
    /**
     * Zero selects the following tab, one the followers tab.
     */
    public int initialPosition = 0;
    /**
     * Null until the page is found in the adapter's cache; once set, it is not looked up again.
     */
    public FollowsListFragment followingFragment;
    public FollowsListFragment followersFragment;
    public int playerId;


    public String playerName, playerRole, playerImage, playerTeam;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_player_stats, container, false);
        ButterKnife.bind(this, rootView);
        txtFielder1.setText(getString(R.string.tab_following));
        txtFielder2.setText(getString(R.string.tab_followers));
        txtFielder1.setOnClickListener(this);
        txtFielder2.setOnClickListener(this);
        // Reads the starting tab from the host activity's intent, so the fragment must already be
        // attached here.
        initialPosition = getActivity().getIntent().getIntExtra("connection_position", 0);
        return rootView;
    }

    public void setPlayerInfo(int playerId, String playerName, String playerRole, String playerImage, String playerTeam) {
        this.playerId = playerId;
        this.playerName = playerName;
        this.playerRole = playerRole;
        this.playerImage = playerImage;
        this.playerTeam = playerTeam;
        // The Handler uses the calling thread's looper, so this must be called on a thread that
        // has one, such as the main thread. The refresher runs once, 400 ms later.
        new Handler().postDelayed(new ConnectionsFragmentRefresher(this), 400);
    }

    public final void fetchConnections() {
        // Needs the bound views, so this must not run before onCreateView.
        progressBar.setVisibility(View.VISIBLE);
        // The request is tagged "get_player_connection" so onStop can cancel it, and it is sent
        // with this device's id and the auth token.
        ApiCallManager.enqueue("get_player_connection", NorviRex.apiClient.getPlayerConnections(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), playerId), new ConnectionsFollowCallback(this));
    }

    public final void populateTabFragments() {
        // If page 0 is not yet cached, the field stays null and a later call tries again. Data is
        // pushed only when the fragment is attached.
        if (followingFragment == null) {
            followingFragment = (FollowsListFragment) pagerAdapter.getCachedFragment(0);
            if (followingFragment != null && followingFragment.getActivity() != null) {
                followingFragment.setFollowsData(followingPlayers);
            }
        }

        if (followersFragment == null) {
            followersFragment = (FollowsListFragment) pagerAdapter.getCachedFragment(1);
            if (followersFragment != null && followersFragment.getActivity() != null) {
                followersFragment.setFollowsData(followersPlayers);
            }
        }

    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Page 0 is following and page 1 is followers, matching the header clicks below.
        pagerAdapter = new FollowsPagerAdapter(getChildFragmentManager(), 2);

        // With two pages and a limit of one, both pages stay alive, so both can be found in the
        // cache.
        viewPager.setOffscreenPageLimit(1);
        // Added before setCurrentItem, so the listener is in place when the pager moves to
        // initialPosition.
        viewPager.addOnPageChangeListener(new ConnectionsPageChangeListener(this));
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(initialPosition);
    }

    @Override
    public void onClick(View view) {
        // A header click selects its page and recolours both headers at once.
        switch (view.getId()) {
            case R.id.txt_fielder1:
                viewPager.setCurrentItem(0);
                highlightFollowingTab();
                break;
            case R.id.txt_fielder2:
                viewPager.setCurrentItem(1);
                highlightFollowersTab();
                break;
        }
    }

    public final void highlightFollowersTab() {
        // The selected header gets white text on the dark colour; the other gets the dark colour
        // on the light one.
        txtFielder2.setTextColor(Color.WHITE);
        txtFielder1.setTextColor(Color.parseColor("#2A373F"));
        txtFielder2.setBackgroundColor(Color.parseColor("#2A373F"));
        txtFielder1.setBackgroundColor(Color.parseColor("#E7E8EA"));
    }

    public final void highlightFollowingTab() {
        txtFielder2.setTextColor(Color.parseColor("#2A373F"));
        txtFielder1.setTextColor(Color.WHITE);
        txtFielder2.setBackgroundColor(Color.parseColor("#E7E8EA"));
        txtFielder1.setBackgroundColor(Color.parseColor("#2A373F"));
    }

    @Override
    public void onStop() {
        // Cancels the request queued by fetchConnections under the same tag.
        ApiCallManager.cancelCall("get_player_connection");
        super.onStop();
    }

    // Static forwarders the follow callback, refresher and page listener call.
    public static List<Player> getFollowingPlayers(ConnectionsFragment f) { return f.followingPlayers; }
    public static List<Player> getFollowersPlayers(ConnectionsFragment f) { return f.followersPlayers; }
    public static void populateTabFragments(ConnectionsFragment f) { f.populateTabFragments(); }
    /**
     * Setting a field back to null makes the next populateTabFragments look the page up again.
     */
    public static void setFollowingFragment(ConnectionsFragment f, FollowsListFragment fragment) { f.followingFragment = fragment; }
    public static void setFollowersFragment(ConnectionsFragment f, FollowsListFragment fragment) { f.followersFragment = fragment; }
    public static void fetchConnections(ConnectionsFragment f) { f.fetchConnections(); }
    public static void highlightFollowingTab(ConnectionsFragment f) { f.highlightFollowingTab(); }
    public static void highlightFollowersTab(ConnectionsFragment f) { f.highlightFollowersTab(); }
}
