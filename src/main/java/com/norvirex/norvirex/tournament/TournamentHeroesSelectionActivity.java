/*
 * Lets the user pick a tournament hero, batsman or bowler. The "position" extra chooses the mode.
 * For 0, 1 or 2 it adds a LeaderBoardListFragment with "mvp" true, "batsman" true or "batsman"
 * false, and sets the matching title. 500 ms later it runs a mode-specific runnable with the
 * activity and the fragment. setLeaderBoard() stores the chosen entry and reveals the Done button,
 * and getLeaderBoard() reads that entry back.
 */
package com.norvirex.norvirex.tournament;

import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.fcl.R;

import app.tournament.ui.LeaderBoardResetRunnable;
import app.tournament.ui.LeaderBoardClearRunnable;
import app.tournament.ui.LeaderBoardHideRunnable;
import app.tournament.ui.HeroesSelectionDoneListener;

/**
 * This activity shows the list of players and user can select tournament hero, batsman and bowler
 */
public class TournamentHeroesSelectionActivity extends BaseActivity {
    @BindView(R.id.btnDone)
    public Button btnDone;
    /**
     * Overwritten from the intent in onCreate().
     */
    public int selectionType = 1;
    /**
     * The chosen entry, null until setLeaderBoard() is called.
     */
    public LeaderBoardModel leaderBoard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.norvirex.norvirex.R.layout.activity_moments_of_match);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Binding must follow setContentView so that btnDone can be found.
        ButterKnife.bind(TournamentHeroesSelectionActivity.this);
        // The intent must carry extras, or getExtras() is null and this line throws. A missing
        // "position" key reads as 0, the tournament-hero mode. Any value other than 0, 1 or 2 adds
        // no list and sets no title.
        selectionType = getIntent().getExtras().getInt("position");
        if (selectionType == 0) //tournament hero
        {
            setTitle(getString(com.norvirex.norvirex.R.string.tournament_hero_selection_title));
            LeaderBoardListFragment listFragment = new LeaderBoardListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("mvp", true);
            listFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(com.norvirex.norvirex.R.id.layContainer, listFragment);
            // commit() is asynchronous, so the fragment may not be attached yet. The delayed
            // runnable runs 500 ms later with both the activity and the fragment.
            transaction.commit();

            //after showing list on fragment, wait for some time
            new Handler().postDelayed(new LeaderBoardResetRunnable(this, listFragment), 500);
        } else if (selectionType == 1) //set batsman
        {
            setTitle(getString(com.norvirex.norvirex.R.string.tournament_batsman_selection_title));
            LeaderBoardListFragment listFragment = new LeaderBoardListFragment();
            Bundle bundle = new Bundle();
            // Batsman and bowler modes use the same key, true here and false for bowlers.
            bundle.putBoolean("batsman", true);
            listFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(com.norvirex.norvirex.R.id.layContainer, listFragment);
            transaction.commit();

            //after showing list on fragment, wait for some time
            new Handler().postDelayed(new LeaderBoardClearRunnable(this, listFragment), 500);
        } else if (selectionType == 2) //set bowler
        {
            setTitle(getString(com.norvirex.norvirex.R.string.tournament_bowler_selection_title));
            LeaderBoardListFragment listFragment = new LeaderBoardListFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("batsman", false);
            listFragment.setArguments(bundle);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(com.norvirex.norvirex.R.id.layContainer, listFragment);
            transaction.commit();

            //after showing list on fragment, wait for some time
            new Handler().postDelayed(new LeaderBoardHideRunnable(this, listFragment), 500);
        }
        // Attached in every mode, including an unknown position.
        btnDone.setOnClickListener(new HeroesSelectionDoneListener(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // After finish(), control still falls through to super, and its result is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    public void setLeaderBoard(LeaderBoardModel leaderBoard) {
        // Done stays hidden until a choice is stored.
        btnDone.setVisibility(View.VISIBLE);
        this.leaderBoard = leaderBoard;
    }

    /**
     * A static accessor that returns the stored choice, or null if none was set.
     */
    public static LeaderBoardModel getLeaderBoard(TournamentHeroesSelectionActivity activity) {
        return activity.leaderBoard;
    }
}
