/*
 * Drives the dismissal screen under Robolectric and reads back the activity's result intent. Each
 * test opens the activity with striker 11, non-striker 12, bowler 21, an empty batting score and a
 * bowling score for team 2, then presses a dismissal button and answers the AlertDialog it raises.
 * LBW confirmed with the positive button returns the striker with dismiss type 5 and no "run"
 * extra. Obstruction answered with the negative button, then given 2 completed runs and confirmed,
 * returns the non-striker marked "OUT" with a "run" extra of 2.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.fcl.R;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OutHowActivityTest {

    /**
     * Batsmen get a PlayerBattingInfo because the results are checked through it (dismiss type,
     * status); the bowler is passed as a bare Player.
     */
    private static Player batsman(int id, String name) {
        Player player = new Player(id, name);
        player.setBattingInfo(new PlayerBattingInfo());
        return player;
    }

    /**
     * Match 9 and the bowling side's team id 2 are set; the batting MatchScore is left empty.
     */
    private OutHowActivity open() {
        Match match = new Match();
        match.setPkMatchId(9);
        MatchScore bowling = new MatchScore();
        bowling.setFkTeamId(2);
        Intent intent = new Intent()
                .putExtra("striker", batsman(11, "Striker"))
                .putExtra("non_striker", batsman(12, "Runner"))
                .putExtra("select_bowler", new Player(21, "Bowler"))
                .putExtra("bat_match_detail", new MatchScore())
                .putExtra("bowl_match_detail", bowling)
                .putExtra("match", match);
        // setup() runs the create, start and resume steps, so the buttons and fields exist before
        // the test clicks them.
        ActivityController<OutHowActivity> controller = Robolectric.buildActivity(OutHowActivity.class, intent);
        return controller.setup().get();
    }

    /**
     * Clicks a button on the most recent dialog, then idles the main looper so work the click
     * posted has run before the caller reads the result.
     */
    private static void clickLatest(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void lbwDismissesTheStrikerWithoutRuns() {
        OutHowActivity activity = open();
        activity.findViewById(R.id.btnLBW).performClick();
        // A single positive answer is enough for LBW; the striker (11) is the batsman returned.
        clickLatest(DialogInterface.BUTTON_POSITIVE);

        Intent result = org.robolectric.Shadows.shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(activity).getResultCode());
        assertEquals("lbw", result.getStringExtra("out_type"));
        Player out = result.getParcelableExtra("dismissed_batsman");
        assertEquals(11, out.getPkPlayerId());
        assertEquals(5, out.getBattingInfo().getFkDismissTypeId());
        // LBW carries no runs, so the result intent has no "run" extra at all rather than a zero.
        assertFalse(result.hasExtra("run"));
    }

    @Test
    public void obstructionCanDismissTheNonStrikerAfterRuns() {
        OutHowActivity activity = open();
        activity.findViewById(R.id.btnObstrTheField).performClick();
        // The negative answer is the branch that ends with the non-striker (12) dismissed, as the
        // assertions below check.
        clickLatest(DialogInterface.BUTTON_NEGATIVE);
        // The runs field is filled before the final confirmation; its 2 comes back as the "run"
        // extra.
        activity.etRunsCompleted.setText("2");
        clickLatest(DialogInterface.BUTTON_POSITIVE);

        Intent result = org.robolectric.Shadows.shadowOf(activity).getResultIntent();
        assertEquals("obstructing_the_field", result.getStringExtra("out_type"));
        assertEquals(2, result.getIntExtra("run", -1));
        Player out = result.getParcelableExtra("dismissed_batsman");
        assertEquals(12, out.getPkPlayerId());
        assertEquals("OUT", out.getBattingInfo().getStatus());
    }
}
