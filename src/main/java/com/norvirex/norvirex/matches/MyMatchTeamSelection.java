package com.norvirex.norvirex.matches;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import android.widget.Button;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;

import com.norvirex.android.util.AppUtils;
import app.match.ui.MatchTeamSelectionClickListener;
import app.match.ui.MyMatchFragmentRunnable;
import app.match.ui.TournamentListCallback;

/**
 * The user's teams (MyTeamsFragment) with a "create team" button. Creating a team first asks for
 * the tournament it belongs to when the user scores for any (request 3), then shows the add team
 * form (AddTeamFragment) in place of the list. Extras: "displayAddFragment" opens the form at
 * once, "tournament_id" presets the tournament, "activity_title" the title; MyTeamsFragment and
 * AddTeamFragment read "MainActivity", "teamId" and "city_id" themselves.
 */
public class MyMatchTeamSelection extends AppCompatActivity {
    public static final int REQUEST_TOURNAMENT = 3;

    public Button btnCreateTeam;
    public Fragment fragment;
    public int tournamentId = 0;
    public boolean addTeamClicked = false;
    public boolean isRequiredPermissionEnabled = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_match_team_selection);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (getIntent().hasExtra("activity_title")) {
            setTitle(getIntent().getStringExtra("activity_title"));
        }
        tournamentId = getIntent().getIntExtra("tournament_id", 0);
        btnCreateTeam = findViewById(R.id.btnCreateTeam);
        btnCreateTeam.setOnClickListener(new MatchTeamSelectionClickListener(this));
        if (savedInstanceState != null) {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            return;
        }
        if (getIntent().getBooleanExtra("displayAddFragment", false)) {
            openTeamSelection(this);
        } else {
            fragment = new MyTeamsFragment();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    /**
     * Asks the server for the tournaments this user scores for; TournamentListCallback opens the
     * picker or, with none, the add team form.
     */
    public static void fetchTournaments(MyMatchTeamSelection selection) {
        Dialog dialog = AppUtils.showProgress(selection, true);
        ApiCallManager.enqueue("get-tournaments-by-scorer",
                NorviRex.apiClient.getTournamentByScorer(AppUtils.getRequestHeader(selection), NorviRex.getInstance().getAuthToken()),
                new TournamentListCallback(selection, dialog));
    }

    /**
     * Replaces the team list with the add team form, which reads tournamentId from this host.
     */
    public static void openTeamSelection(MyMatchTeamSelection selection) {
        selection.btnCreateTeam.setVisibility(View.GONE);
        new Handler(Looper.getMainLooper()).post(new MyMatchFragmentRunnable(selection));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TOURNAMENT && resultCode == RESULT_OK && data != null) {
            tournamentId = data.getIntExtra("tournament_id", 0);
            openTeamSelection(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
