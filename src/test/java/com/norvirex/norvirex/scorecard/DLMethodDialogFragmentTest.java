/*
 * Checks that ending a match by the named method needs both a chosen winner and a run margin.
 * Match details for both sides and both teams are passed as parcelable arguments. A host activity
 * turns each listener call into a string, so a missing call leaves it null.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Team;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DLMethodDialogFragmentTest {

    /**
     * ended stays null until a listener method runs. It then holds the end arguments joined by
     * "|", or "continue".
     */
    public static class Host extends AppCompatActivity implements DLMethodDialogFragment.DLMethodListener {
        String ended;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onDLMethodEnd(int winTeamDetailId, int winByRuns, boolean noResult) {
            ended = winTeamDetailId + "|" + winByRuns + "|" + noResult;
        }

        @Override
        public void onDLMethodContinue() {
            ended = "continue";
        }
    }

    /**
     * Builds a team with only its id and name set.
     */
    private static Team team(int id, String name) {
        Team team = new Team();
        team.setPk_teamID(id);
        team.setName(name);
        return team;
    }

    /**
     * Builds a score that links a match detail id to a team id.
     */
    private static MatchScore score(int detailId, int teamId) {
        MatchScore score = new MatchScore();
        score.setPkMatchDetId(detailId);
        score.setFkTeamId(teamId);
        return score;
    }

    @Test
    public void theDlsWinnerNeedsAMarginToEndTheMatch() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Bundle args = new Bundle();
        // Team 2 is batting with detail 501, and team 1 is bowling with detail 500.
        args.putParcelable("bat_match_detail", score(501, 2));
        args.putParcelable("bowl_match_detail", score(500, 1));
        args.putParcelable("team_A", team(1, "Lions"));
        args.putParcelable("team_B", team(2, "Tigers"));
        DLMethodDialogFragment dialog = DLMethodDialogFragment.newInstance("DLS");
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "dls");
        ShadowLooper.idleMainLooper();

        // Choosing the second team (Tigers, id 2) should make 501, its batting detail, the
        // winner's id.
        dialog.viewTeam2.performClick();
        ShadowLooper.idleMainLooper();
        dialog.getView().findViewById(R.id.viewEnd).performClick();
        ShadowLooper.idleMainLooper();
        // With a winner but no margin, End does not call the listener.
        assertNull(host.ended);

        dialog.edtRunsWin.setText("14");
        dialog.getView().findViewById(R.id.viewEnd).performClick();
        // The callback receives detail 501, a 14-run margin and noResult false.
        assertEquals("501|14|false", host.ended);
    }
}
