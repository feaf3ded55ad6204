/*
 * Checks the MVP page that the tournament heroes screen hosts at position 0: a good answer fills
 * its adapter, while an error answer leaves the list hidden and shows the server's message.
 * openHeroSelection builds the activity with tournament 12, takes the fragment from layContainer
 * and polls, up to 500 rounds of 10 ms, until its progress bar is no longer visible.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.norvirex.norvirex.model.MVPPLayerModel;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardListFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** The tournament-hero screen (position 0) hosts the MVP page, which fetches its players itself. */
    private LeaderBoardListFragment openHeroSelection() throws InterruptedException {
        TournamentHeroesSelectionActivity activity = Robolectric.buildActivity(TournamentHeroesSelectionActivity.class,
                new Intent().putExtra("position", 0).putExtra("tournamentId", 12)).setup().get();
        LeaderBoardListFragment fragment = (LeaderBoardListFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.norvirex.norvirex.R.id.layContainer);
        // The progress bar leaves VISIBLE once an answer is handled, success or error, so one wait
        // serves both tests; the loop gives up after about 5 s.
        for (int i = 0; i < 500 && fragment.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return fragment;
    }

    @Test
    public void mvpPageLoadsItsPlayersFromTheApi() throws Exception {
        api.standIn().stub("getTournamentMVPData", "{\"data\":[{\"player_id\":4,\"name\":\"Asha\"},{\"player_id\":8,\"name\":\"Ravi\"}],\"help_link\":\"https://help/mvp\"}");
        LeaderBoardListFragment fragment = openHeroSelection();

        // takeRequest returns the first recorded request, and its drained body must carry
        // tournament_id=12 from the intent.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("tournament_id=12"));
        assertEquals(2, fragment.mvpAdapter.getData().size());
        // The cast to MVPPLayerModel is needed to read the second player's name from the adapter's
        // data.
        assertEquals("Ravi", ((MVPPLayerModel) fragment.mvpAdapter.getData().get(1)).getName());
        assertEquals(View.VISIBLE, fragment.tvMvpCalculation.getVisibility());
        assertEquals(View.GONE, fragment.viewEmpty.getVisibility());
    }

    @Test
    public void failedMvpPageHidesTheListAndShowsTheServerMessage() throws Exception {
        // An error object with code 404 and a message, and no data.
        api.standIn().stub("getTournamentMVPData", "{\"error\":{\"code\":404,\"message\":\"No MVP yet\"}}");
        LeaderBoardListFragment fragment = openHeroSelection();

        // On the error path the adapter is never built, so it stays null.
        assertNull(fragment.mvpAdapter);
        assertEquals(View.GONE, fragment.recyclerBatsmen.getVisibility());
        assertEquals(View.VISIBLE, fragment.viewEmpty.getVisibility());
        assertEquals("No MVP yet", fragment.tvDetail.getText().toString());
        // The static getLeaderBoardContent reports the same server message for the fragment.
        assertEquals("No MVP yet", LeaderBoardListFragment.getLeaderBoardContent(fragment));
    }
}
