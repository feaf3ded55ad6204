/*
 * Lets the user pick a captain, a wicket keeper and, when substitutes exist, a substitute for one
 * team, each on its own tab, and returns the picks to the caller in a RESULT_OK intent. onCreate
 * reads the team, the player lists and the initial ids from the intent, builds two or three
 * PlayerListFragment tabs, and posts a CaptainSquadInitTask to run 500 ms later. initTabFragment
 * hands each tab's fragment its player list the first time that tab is selected, and keeps the
 * fragment in a field. The done button, the back press and the up arrow all read the selections
 * from those fields to build the result.
 */
package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.google.android.material.tabs.TabLayout;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.match.ui.CaptainSquadInitTask;
import app.match.ui.PlayerListFragment;
import app.tournament.ui.TabPagerAdapter;

import java.util.ArrayList;

public class CaptainSelectionActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {
    public Team team;
    public String teamName;

    @BindView(R.id.recyclerCaptain)
    public RecyclerView recyclerCaptain;
    @BindView(R.id.recyclerWicketKeeper)
    public RecyclerView recyclerWicketKeeper;
    @BindView(R.id.recyclerSubstitute)
    public RecyclerView recyclerSubstitute;
    @BindView(R.id.laySubstitute)
    public LinearLayout laySubstitute;

    @BindView(R.id.btnDonePlayingSquad)
    public com.norvirex.android.view.Button btnDonePlayingSquad;

    @BindView(com.norvirex.fcl.R.id.viewPager)
    public ViewPager viewPager;

    @BindView(com.norvirex.fcl.R.id.tabLayout)
    public TabLayout tabLayout;

    public TabPagerAdapter pagerAdapter;

    /**
     * The playing players from the intent. They are returned unchanged under player_list and also
     * serve as the wicket keeper list.
     */
    public ArrayList<Player> selectedPlayers;
    public ArrayList<Player> wicketKeeperPlayers, substitutePlayers;
    public int defaultGravity = Gravity.START;

    /**
     * Initial selections read from the intent, 0 when the extra is absent, and passed to each
     * fragment when it is first bound.
     */
    public int captainId, substituteId, keeperId;
    /**
     * Each stays null until that tab's fragment is bound. While the keeper or substitute field is
     * null, the result code sends 0 for that id.
     */
    public PlayerListFragment captainFragment, keeperFragment, substituteFragment;

    @OnClick(R.id.btnDonePlayingSquad)
    public void btnDonePlayingSquad(View view) {
        // Only a captain pick is required. Without one, a toast is shown and the activity stays
        // open.
        if (captainFragment.playerAdapterCaptain.selectedPlayer == null) {
            AppUtils.showToast(this, getString(R.string.error_msg_please_select_any_player), Toast.LENGTH_LONG, true);
        } else {
            Intent returnIntent = new Intent();
            returnIntent.putParcelableArrayListExtra("player_list", selectedPlayers);
            returnIntent.putExtra("captain_id", captainFragment.playerAdapterCaptain.selectedPlayer.getPkPlayerId());
            returnIntent.putExtra("player_captain", captainFragment.playerAdapterCaptain.selectedPlayer);
            // Keeper and substitute are optional. Each id falls back to 0 when its fragment was
            // never bound or nothing is selected in it, and the substitute adapter itself is also
            // checked for null.
            returnIntent.putExtra("extra_keeper_id", keeperFragment != null && keeperFragment.playerAdapterkeeper.selectedPlayer != null ? keeperFragment.playerAdapterkeeper.selectedPlayer.getPkPlayerId() : 0);
            returnIntent.putExtra("extra_substitute_id", substituteFragment != null && substituteFragment.playerAdapterSubstitute!=null && substituteFragment.playerAdapterSubstitute.selectedPlayer != null ? substituteFragment.playerAdapterSubstitute.selectedPlayer.getPkPlayerId() : 0);
            setResult(RESULT_OK, returnIntent);
            finish();
            AppUtils.applyFinishTransition(this, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Back does not cancel. It returns RESULT_OK with whatever is currently selected,
        // including captain id 0 and a null player_captain when no captain is picked.
        returnResult();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.prepareActivity();
        setContentView(R.layout.activity_captain_selection);
        ButterKnife.bind(this);
        team = getIntent().getParcelableExtra("selected_team_name");
        teamName = team.getName();
        setTitle(String.format(getString(R.string.title_playing_captain),teamName));

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        captainId = getIntent().getIntExtra("captain_id", 0);
        keeperId = getIntent().getIntExtra("extra_keeper_id", 0);
        substituteId = getIntent().getIntExtra("extra_substitute_id", 0);
        selectedPlayers = getIntent().getParcelableArrayListExtra("player_list");
        substitutePlayers = getIntent().getParcelableArrayListExtra("player_list_substitute");
        // This is the same list object, not a copy, so the captain and keeper tabs are built from
        // the same Player instances.
        wicketKeeperPlayers = selectedPlayers;

        // The page count depends on the substitutes. For example, an empty substitute list gives 2
        // pages (captain and keeper) and no substitute tab, so position 2 is never bound, while
        // any substitute gives 3 pages.
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), substitutePlayers.size() > 0 ? 3 : 2);
        pagerAdapter.addFragment(new PlayerListFragment(), getString(R.string.captain));
        pagerAdapter.addFragment(new PlayerListFragment(), getString(R.string.wicketKeeper));
        if (substitutePlayers.size() > 0) {
            pagerAdapter.addFragment(new PlayerListFragment(), getString(R.string.substitute));
        }
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.addOnTabSelectedListener(this);

        // setupWithViewPager comes before setAdapter. The tab loop below runs after both, so the
        // tabs for the adapter's pages exist when they are given custom views.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setAdapter(pagerAdapter);


        // Setting the offscreen limit to the page count keeps every page's fragment alive, so
        // ViewPager does not destroy the fragment of a tab scrolled away from, and its selection
        // survives tab switches.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null)
                tab.setCustomView(pagerAdapter.createTabView(i, this));
        }

        Handler handler = new Handler();
        // The task runs on the main thread half a second after onCreate posts it, by which time
        // the pager has had time to create its fragments.
        handler.postDelayed(new CaptainSquadInitTask(this), 500);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up is handled like back: it returns a result and finishes, and super is still called
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            returnResult();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Restyles the custom tab view set in onCreate. onTabUnselected restores the gray
        // background and black text.
        View view = tab.getCustomView();
        if (view != null) {
            view.setBackgroundResource(R.drawable.round_corner_green_fill);
            ((TextView) view.findViewById(R.id.tvTabText)).setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        initTabFragment(tab.getPosition());
    }

    // Binds the player list of the tab at the given position the first time its fragment is available
    public final void initTabFragment(int position) {
        // Each case binds only once. The fragment field is filled from the adapter's cache only
        // while it is null; if the cache holds no fragment yet, the field stays null and a later
        // selection retries. Positions outside 0 to 2 are ignored.
        switch (position) {
            case 0:
                if (captainFragment == null) {

                    captainFragment = (PlayerListFragment) pagerAdapter.getCachedFragment(position);
                    if (captainFragment != null) {
                        captainFragment.setCaptainPlayers(selectedPlayers, captainId);
                    }
                }
                break;
            case 1:
                if (keeperFragment == null) {

                    keeperFragment = (PlayerListFragment) pagerAdapter.getCachedFragment(position);
                    if (keeperFragment != null) {
                        keeperFragment.setKeeperPlayers(wicketKeeperPlayers, keeperId);
                    }
                }
                break;
            case 2:
                if (substituteFragment == null) {
                    substituteFragment = (PlayerListFragment) pagerAdapter.getCachedFragment(position);
                    if (substituteFragment != null) {
                        substituteFragment.setSubstitutePlayers(substitutePlayers, substituteId);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        View view = tab.getCustomView();
        if (view != null) {
            view.setBackgroundResource(R.drawable.round_corner_gray_fill);
            ((TextView) view.findViewById(R.id.tvTabText)).setTextColor(ContextCompat.getColor(this, R.color.black_text));
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    @Override
    public void setTitle(CharSequence title) {
        // The span runs from 0 to the title's length, so the font named by
        // R.string.font_roboto_slab_regular covers every character. Without an action bar, the
        // plain platform title is used.
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.updateActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    public final void returnResult() {
        Intent returnIntent = new Intent();
        returnIntent.putParcelableArrayListExtra("player_list", selectedPlayers);
        Player captain = captainFragment != null ? captainFragment.playerAdapterCaptain.selectedPlayer : null;
        returnIntent.putExtra("captain_id", captain != null ? captain.getPkPlayerId() : 0);
        returnIntent.putExtra("player_captain", captain);
        returnIntent.putExtra("extra_keeper_id", keeperFragment != null && keeperFragment.playerAdapterkeeper.selectedPlayer != null ? keeperFragment.playerAdapterkeeper.selectedPlayer.getPkPlayerId() : 0);
        returnIntent.putExtra("extra_substitute_id", substituteFragment != null && substituteFragment.playerAdapterSubstitute!=null && substituteFragment.playerAdapterSubstitute.selectedPlayer != null ? substituteFragment.playerAdapterSubstitute.selectedPlayer.getPkPlayerId() : 0);
        // The extras use the same keys as the done button's result, so the caller reads both paths
        // the same way.
        setResult(RESULT_OK, returnIntent);
        finish();
        AppUtils.applyFinishTransition(this, false);
    }
}
