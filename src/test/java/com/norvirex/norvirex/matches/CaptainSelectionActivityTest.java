/*
 * Tests the captain selection screen with a two-player squad and no substitutes. The done helper
 * opens the screen, advances the main looper past the delayed filling of the captain list, checks
 * the pager's height, presses Done and returns the result intent. The second test presses back
 * before the list is filled and checks what the screen returns then.
 */
package com.norvirex.norvirex.matches;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CaptainSelectionActivityTest {

    /**
     * Builds the launch intent: team 5, players 11 and 22, an empty substitute list, and the
     * captain id under test.
     */
    private Intent intent(int captainId) {
        ArrayList<Player> squad = new ArrayList<>();
        squad.add(new Player(11, "Asha"));
        squad.add(new Player(22, "Ravi"));
        return new Intent().putExtra("selected_team_name", new Team(5, "Tigers")).putExtra("captain_id", captainId)
                .putParcelableArrayListExtra("player_list", squad).putParcelableArrayListExtra("player_list_substitute", new ArrayList<Player>());
    }

    private Intent done(int captainId) {
        CaptainSelectionActivity activity = Robolectric.buildActivity(CaptainSelectionActivity.class, intent(captainId)).setup().visible().get();
        // The captain list is filled half a second after the screen opens.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        // The player pages take the screen below the Done button and the tabs.
        assertTrue(activity.viewPager.getHeight() > activity.findViewById(android.R.id.content).getHeight() / 2);
        // Done is pressed only after the looper has run past the delay, so the captain list is
        // filled by then.
        activity.btnDonePlayingSquad.performClick();
        // Lets the debounced click listener enable clicks again before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent();
    }

    @Test
    public void keepsTheCaptainItWasGivenAndOtherwiseTakesTheFirstPlayer() {
        // When captain 22 is passed in, the result keeps 22.
        assertEquals(22, done(22).getIntExtra("captain_id", 0));
        // Captain 0 means no captain was given.
        Intent result = done(0);
        // With no captain given, the result falls back to the first player in the squad, id 11.
        assertEquals(11, result.getIntExtra("captain_id", 0));
        // The default is -1, so a 0 here shows that the keeper id was written, as 0.
        assertEquals(0, result.getIntExtra("extra_keeper_id", -1));
    }

    @Test
    public void backBeforeTheCaptainListIsFilledReturnsTheSquadWithNoCaptain() {
        // The screen is not made visible and the looper is not advanced, so the delayed captain
        // list is still empty when back is pressed.
        CaptainSelectionActivity activity = Robolectric.buildActivity(CaptainSelectionActivity.class, intent(0)).setup().get();
        activity.onBackPressed();
        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // With -1 as the default, this shows captain_id was written as 0, and the next check shows
        // both squad players still come back.
        assertEquals(0, shadow.getResultIntent().getIntExtra("captain_id", -1));
        assertEquals(2, shadow.getResultIntent().getParcelableArrayListExtra("player_list").size());
    }
}
