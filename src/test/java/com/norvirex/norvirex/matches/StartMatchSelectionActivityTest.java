/*
 * Tests StartMatchSelectionActivity started with one tournament, id 4, in its tournaments extra.
 * It fetches that tournament's rounds through getTournamentRound, lists them with one extra entry
 * at the end, and passes the tapped tournament and round on to StartMatchActivityNew. Each test
 * saves a user, stubs the rounds reply, builds the activity and calls api.await(1) before checking
 * views or the recorded request. The tap helper uses a real down and up touch pair on a 1080x1920
 * px window.
 */
package com.norvirex.norvirex.matches;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.standin.ApiStandInRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A match of a tournament is started from the start-match choice. */
@RunWith(RobolectricTestRunner.class)
public class StartMatchSelectionActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void theTournamentChoiceShowsItsTournamentsAndLoadsTheFirstOnesRounds() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getTournamentRound", "{\"data\":[{\"round_id\":31,\"round_name\":\"League\"}]}");
        ArrayList<TournamentModel> tournaments = new ArrayList<>();
        tournaments.add(new TournamentModel(new JSONObject().put("tournament_id", 4).put("tournament_name", "Summer Cup")));
        Intent intent = new Intent().putParcelableArrayListExtra("tournaments", tournaments);
        StartMatchSelectionActivity activity = Robolectric.buildActivity(StartMatchSelectionActivity.class, intent).setup().get();
        api.await(1);
        // This activity is never made visible, so its content view is measured and laid out by
        // hand at 1080x1920 px. Without this, every height stays 0 and the card check below fails.
        View root = activity.findViewById(android.R.id.content);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);

        assertTrue(activity.cardTournament.getHeight() > 0);
        // The tournament card shows its selected mark, so the tournament choice is already active
        // when the screen opens.
        assertEquals(View.VISIBLE, activity.cardTournament.findViewById(R.id.imgSelected).getVisibility());
        assertEquals(View.VISIBLE, activity.relTour.getVisibility());
        assertEquals(1, activity.recyclerViewTournament.getAdapter().getItemCount());
        // The first recorded request is the rounds fetch, and the next line checks that its body
        // holds the tournament id 4.
        assertEquals("/api/getTournamentRound", api.standIn().requests().get(0).getPath());
        assertTrue(api.standIn().requests().get(0).getBody().readUtf8().contains("4"));
        // One stubbed round yields two adapter rows: the round itself plus the trailing entry,
        // which the last test shows has round id -1.
        assertEquals(2, activity.recyclerViewRound.getAdapter().getItemCount());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTournamentAndItsRoundPickedByTapsStartTheTournamentMatch() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // Two rounds are stubbed, and the first child tapped below is round 31.
        api.standIn().stub("getTournamentRound", "{\"data\":[{\"round_id\":31,\"round_name\":\"League\"},{\"round_id\":32,\"round_name\":\"Final\"}]}");
        ArrayList<TournamentModel> tournaments = new ArrayList<>();
        tournaments.add(new TournamentModel(new JSONObject().put("tournament_id", 4).put("tournament_name", "Summer Cup")));
        Intent intent = new Intent().putParcelableArrayListExtra("tournaments", tournaments);
        StartMatchSelectionActivity activity = Robolectric.buildActivity(StartMatchSelectionActivity.class, intent).setup().visible().get();
        api.await(1);
        // Idling runs pending main-thread work before the recycler views' children are read.
        shadowOf(Looper.getMainLooper()).idle();

        tap(activity, activity.recyclerViewTournament.getChildAt(0));
        tap(activity, activity.recyclerViewRound.getChildAt(0));
        tap(activity, activity.btn_next);

        Intent next = shadowOf(activity).getNextStartedActivity();
        // Building the next screen from the started intent checks the extras as
        // StartMatchActivityNew reads them: a tournament match, with tournament 4 and round 31.
        StartMatchActivityNew setup = Robolectric.buildActivity(StartMatchActivityNew.class, next).setup().get();
        assertTrue(setup.isTournamentMatch);
        assertEquals(4, setup.tournamentId);
        assertEquals(31, setup.tournamentRoundId);
    }

    @Test
    public void aRoundListWithAnUnreadableEntryStillEndsWithAddNewRound() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // The second list entry is a bare number, not a round object.
        api.standIn().stub("getTournamentRound", "{\"data\":[{\"round_id\":31,\"round_name\":\"League\"},5]}");
        ArrayList<TournamentModel> tournaments = new ArrayList<>();
        tournaments.add(new TournamentModel(new JSONObject().put("tournament_id", 4).put("tournament_name", "Summer Cup")));
        Intent intent = new Intent().putParcelableArrayListExtra("tournaments", tournaments);
        StartMatchSelectionActivity activity = Robolectric.buildActivity(StartMatchSelectionActivity.class, intent).setup().get();
        api.await(1);
        shadowOf(Looper.getMainLooper()).idle();

        // Only the readable round and the appended entry with id -1 are left, so the list and the
        // adapter both hold 2.
        assertEquals(2, StartMatchSelectionActivity.getRounds(activity).size());
        assertEquals(-1, StartMatchSelectionActivity.getRounds(activity).get(1).getRoundId());
        assertEquals(2, activity.recyclerViewRound.getAdapter().getItemCount());
    }

    /** A finger's tap on the middle of the view, which must lie on the window and be 48dp high. */
    private static void tap(StartMatchSelectionActivity activity, View view) {
        View window = activity.getWindow().getDecorView();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view must be at least 144 px high (48dp at xxhdpi) and lie wholly inside the decor
        // view vertically.
        assertTrue(view.getHeight() >= 144 && at[1] >= 0 && at[1] + view.getHeight() <= window.getHeight());
        // The centre point is in window coordinates, the same space the decor view dispatches
        // touches in.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up share the down time t, and the up comes 50 ms later, making a short press
        // rather than a long one.
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
