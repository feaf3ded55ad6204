/*
 * Checks what a row tap does in two tournament pick lists. In select mode, the officials screen
 * finishes with the tapped official as its result. The heroes selection screen records the tapped
 * player and returns it through its done button. Each test stubs the list endpoint, builds the
 * screen, polls with settle() until the list's adapter exists, then taps a row with real touch
 * events through tapRow().
 */
package com.norvirex.norvirex.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.standin.ApiStandInRule;

import app.tournament.ui.OfficialsFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Row taps of the tournament lists: picking an official, picking the tournament hero. */
@RunWith(RobolectricTestRunner.class)
public class TournamentRowTapsTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    /**
     * Each round sleeps 10 ms so that background answers can arrive, then runs everything queued
     * on the paused main looper.
     */
    private static void settle(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Visible to other tests in this package. It measures and lays out the list at exactly 480x800
     * px so that view holders exist for on-screen positions; a position with no holder makes the
     * itemView lookup throw a NullPointerException.
     */
    static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        long t = SystemClock.uptimeMillis();
        // Touches 2 px in from the row's left edge at half its height, so the point lies inside
        // the row whatever its width.
        float x = row.getLeft() + 2, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // A DOWN and an UP at the same point 50 ms apart read as a tap rather than a scroll;
        // idling the looper then runs anything the tap posted.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tappedUmpireIsHandedBackInSelectMode() throws Exception {
        api.standIn().stub("getTournamentOfficials", "{\"data\":[{\"name\":\"R. Rao\",\"url\":\"\"},{\"name\":\"K. Das\",\"url\":\"\"}]}");
        // extra_select_tournament turns on select mode, and official_type 1 is the type the result
        // must echo back.
        Intent intent = new Intent().putExtra("tournament_id", 5).putExtra("extra_select_tournament", true).putExtra("official_type", 1);
        TournamentOfficialsActivityKt activity = Robolectric.buildActivity(TournamentOfficialsActivityKt.class, intent).setup().visible().get();
        OfficialsFragment umpires = (OfficialsFragment) activity.getPagerAdapter().getCachedFragment(0);
        // Waits up to about 3 s, one settle round at a time, until the umpires fragment has built
        // its adapter.
        for (int i = 0; i < 300 && umpires.getAdapter() == null; i++) {
            settle(1);
        }

        // row 0 is the add tile; row 2 is the second umpire
        tapRow((RecyclerView) umpires.requireView().findViewById(com.norvirex.norvirex.R.id.rvReviews), 2);

        ShadowActivity shadow = shadowOf(activity);
        // In select mode a tap must finish the screen with RESULT_OK. The result carries the
        // tapped official as a parcelable and the requested official type.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        MatchOfficials picked = shadow.getResultIntent().getParcelableExtra("selected_official");
        assertEquals("K. Das", picked.getName());
        assertEquals(1, shadow.getResultIntent().getIntExtra("official_type", 0));
    }

    @Test
    public void tappedMvpPlayerBecomesTheTournamentHero() throws Exception {
        api.standIn().stub("getTournamentMVPData", "{\"data\":[{\"player_id\":4,\"name\":\"Asha\"},{\"player_id\":8,\"name\":\"Ravi\"}]}");
        // position 0 makes the heroes screen show the MVP list loaded from getTournamentMVPData.
        TournamentHeroesSelectionActivity activity = Robolectric.buildActivity(TournamentHeroesSelectionActivity.class,
                new Intent().putExtra("position", 0).putExtra("tournamentId", 12)).setup().visible().get();
        LeaderBoardListFragment fragment = (LeaderBoardListFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.norvirex.norvirex.R.id.layContainer);
        for (int i = 0; i < 500 && fragment.mvpAdapter == null; i++) {
            settle(1);
        }

        tapRow(fragment.recyclerBatsmen, 0);

        // Row 0 is the first player in the answer. getLeaderBoard returns the player held for this
        // activity, and the done button appears once a player is picked.
        assertEquals(4, TournamentHeroesSelectionActivity.getLeaderBoard(activity).getPlayerId());
        assertEquals("Asha", TournamentHeroesSelectionActivity.getLeaderBoard(activity).getName());
        assertEquals(View.VISIBLE, activity.btnDone.getVisibility());
    }

    @Test
    public void bestBatterListLoadsAndDoneReturnsTheTappedPlayer() throws Exception {
        api.standIn().stub("getLeaderboardFilter", "{\"batting\":[{\"player_id\":4,\"name\":\"Asha\"},{\"player_id\":8,\"name\":\"Ravi\"}],\"bowling\":[]}");
        // position 1 makes the screen load the best-batter list, whose rows come from the batting
        // array of the getLeaderboardFilter answer.
        TournamentHeroesSelectionActivity activity = Robolectric.buildActivity(TournamentHeroesSelectionActivity.class,
                new Intent().putExtra("position", 1).putExtra("tournamentId", 12)).setup().visible().get();
        LeaderBoardListFragment fragment = (LeaderBoardListFragment) activity.getSupportFragmentManager()
                .findFragmentById(com.norvirex.norvirex.R.id.layContainer);
        for (int i = 0; i < 500 && fragment.adapter == null; i++) {
            settle(1);
        }
        // The done button stays hidden until a player is tapped, so nothing can be returned
        // without a pick.
        assertEquals(View.GONE, activity.btnDone.getVisibility());

        tapRow(fragment.recyclerBatsmen, 0);
        activity.btnDone.performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The result carries the tapped player under extra_best_batsman, read back through the
        // extras bundle as a LeaderBoardModel.
        LeaderBoardModel picked = (LeaderBoardModel) shadow.getResultIntent().getExtras().get("extra_best_batsman");
        assertEquals(4, picked.getPlayerId());
    }
}
