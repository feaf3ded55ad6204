/*
 * Checks that TournamentTeamFragment, added to a bare FragmentActivity whose intent carries
 * tournament_id 12, binds its list and progress bar and that its add button starts
 * AddTeamsInTournamentActivityKt. The id is set only on the host activity's intent, so finding 12
 * on the started intent shows the fragment passes the host's id along.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentTeamFragmentTest {
    @Test
    public void theBoundAddTeamsButtonOpensTheTeamPickerForThisTournament() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class,
                new Intent().putExtra("tournament_id", 12)).setup().get();
        TournamentTeamFragment fragment = new TournamentTeamFragment();
        // commitNow attaches the fragment synchronously, so its bound views exist for the checks
        // that follow.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertNotNull(fragment.recyclerView);
        assertEquals(View.VISIBLE, fragment.progressBar.getVisibility());
        fragment.btnAction.performClick();
        // ButterKnife's debounce re-enables every click listener from the main looper; let it run.
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddTeamsInTournamentActivityKt.class.getName(), started.getComponent().getClassName());
        assertEquals(12, started.getIntExtra("tournament_id", 0));
    }
}
