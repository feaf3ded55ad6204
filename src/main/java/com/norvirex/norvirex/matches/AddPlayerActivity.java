package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.R;

/**
 * Adds a player to a team ("team_name", the team; "player_ids", ids already in it) or a scorer to
 * a tournament ("isAddScorer", "city_id"): AddOrSearchPlayerFragment searches or creates the player
 * and returns it as "Selected Player" with RESULT_OK.
 */
public class AddPlayerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_player);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new AddOrSearchPlayerFragment()).commit();
        }
    }

    /**
     * The search screen's "ADD" row came back without a player: the new-player form opens with the
     * typed name.
     */
    public void onSearchAddNew(Intent resultIntent) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (!(fragment instanceof AddOrSearchPlayerFragment)) {
            return;
        }
        AddOrSearchPlayerFragment addFragment = (AddOrSearchPlayerFragment) fragment;
        if (resultIntent != null && resultIntent.hasExtra("search")) {
            addFragment.etName.setText(resultIntent.getStringExtra("search"));
        }
        addFragment.layoutAddNewplayer.setVisibility(View.VISIBLE);
        addFragment.btnAdd.setText(getString(R.string.btn_add));
        addFragment.btnAdd.setVisibility(View.VISIBLE);
        addFragment.btnCancel.setVisibility(View.VISIBLE);
        addFragment.searchMode = false;
        addFragment.etName.requestFocus();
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
