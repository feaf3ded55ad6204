/*
 * Checks that the penalty runs screen will not submit without a reason and that, once a reason is
 * picked and the confirmation dialog accepted, it returns the runs, the chosen team's id and the
 * reason text. The batting side is team 3 and the bowling side team 4; checking rbTeamB makes team
 * 4 the one credited. The reason is chosen by calling the list's click listener directly at
 * position 1, and the expected text is read from the penalty_run_reasons array at the same index.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import com.norvirex.fcl.R;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.scorecard.listeners.PenaltyRunItemClickListener;

@RunWith(RobolectricTestRunner.class)
public class PenaltyRunActivityKtTest {

    /**
     * Builds a MatchScore holding only a team id, enough for the activity to tell the two sides
     * apart.
     */
    private static MatchScore score(int teamId) {
        MatchScore score = new MatchScore();
        score.setFkTeamId(teamId);
        return score;
    }

    @Test
    public void penaltyNeedsAReasonThenGoesToTheChosenSide() {
        Intent intent = new Intent()
                .putExtra("match", new Match())
                .putExtra("bat_match_detail", score(3))
                .putExtra("bowl_match_detail", score(4))
                .putExtra("extra_is_bonus", false);
        PenaltyRunActivityKt activity = Robolectric.buildActivity(PenaltyRunActivityKt.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.etRuns)).setText("5");
        ((RadioButton) activity.findViewById(R.id.rbTeamB)).setChecked(true);

        activity.findViewById(R.id.btnPenaltySubmit).performClick();
        ShadowLooper.idleMainLooper();
        // No dialog after the first submit shows that, with runs and team set but no reason
        // picked, the confirmation step is not reached.
        assertNull(ShadowDialog.getLatestDialog());

        // Position 1 of the adapter corresponds to entry 1 of penalty_run_reasons, which is what
        // the final assertion relies on.
        new PenaltyRunItemClickListener(activity).onSimpleItemClick(activity.getAdapter(), activity.findViewById(R.id.rvPenaltyReasons), 1);
        activity.findViewById(R.id.btnPenaltySubmit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        ShadowLooper.idleMainLooper();

        Intent result = Shadows.shadowOf(activity).getResultIntent();
        assertEquals(5, result.getIntExtra("run", 0));
        // 4 is the bowling score's team id, selected by checking rbTeamB above.
        assertEquals(4, result.getIntExtra("teamId", 0));
        assertEquals(activity.getResources().getStringArray(R.array.penalty_run_reasons)[1],
                result.getStringExtra("extra_end_reason"));
    }
}
