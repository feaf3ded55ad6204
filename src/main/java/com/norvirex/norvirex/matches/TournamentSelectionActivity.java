/*
 * Shows the tournaments handed in by the caller as a vertical list and returns a tournament id
 * when Done is tapped. The list comes from the "tournaments" parcelable extra and feeds a
 * TournamentListAdapter, while taps on rows go to a TournamentSelectionClickListener given this
 * activity. Done sends whatever tournamentId holds at the moment of the tap, so anything that sets
 * it must do so before Done is pressed.
 */
package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.TournamentModel;

import com.norvirex.android.util.AppUtils;
import app.match.ui.TournamentListAdapter;
import app.match.ui.TournamentSelectionClickListener;

import java.util.ArrayList;

/**
 * Lists the tournaments the user scores for ("tournaments" extra) so a new team or match can be
 * tied to one. Next returns RESULT_OK with "tournament_id": the picked tournament, or 0 for none.
 */
public class TournamentSelectionActivity extends AppCompatActivity {
    public TournamentListAdapter tournamentAdapter;
    /**
     * Starts at 0, so pressing Done before any selection reports no tournament; nothing in this
     * class assigns it after creation, and Done reads it at tap time, not in onCreate.
     */
    public int tournamentId = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tournament_selection);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        ArrayList<TournamentModel> tournaments = getIntent().getParcelableArrayListExtra("tournaments");
        // A missing extra gives null; swapping in an empty list keeps the adapter and the Done
        // button working instead of failing on a null list.
        if (tournaments == null) {
            tournaments = new ArrayList<>();
        }
        RecyclerView rvTournaments = findViewById(R.id.rvTournaments);
        rvTournaments.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        tournamentAdapter = new TournamentListAdapter(this, tournaments);
        rvTournaments.setAdapter(tournamentAdapter);
        rvTournaments.addOnItemTouchListener(new TournamentSelectionClickListener(this));
        findViewById(R.id.btnDone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("tournament_id", tournamentId);
                setResult(RESULT_OK, data);
                finish();
                // Called after finish(), with false as its second argument.
                AppUtils.applyActivityTransition(TournamentSelectionActivity.this, false);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed and sets no result, so the caller gets RESULT_CANCELED
            // with no tournament_id rather than 0.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
