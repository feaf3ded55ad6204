/*
 * Checks that the end-match dialog submits the match id, the end reason and a result sentence
 * built from the team name and the margin. The arguments are passed as a bundle, and the host
 * records the submit call as one joined string.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Match;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EndMatchDialogFragmentTest {

    /**
     * submitted holds the joined submit arguments, or "closed" if closeMatch runs.
     */
    public static class Host extends AppCompatActivity implements EndMatchDialogFragment.EndMatchListener {
        String submitted;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void submitEndMatch(int matchId, String resultType, String resultText) {
            submitted = matchId + "|" + resultType + "|" + resultText;
        }

        @Override
        public void closeMatch() {
            submitted = "closed";
        }
    }

    @Test
    public void theWorkedOutResultIsSubmitted() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Match match = new Match();
        // Only the match id is set on the Match, and it must come back as 44.
        match.setPkMatchId(44);
        Bundle args = new Bundle();
        args.putParcelable("match", match);
        args.putString("extra_end_reason", "Resulted");
        args.putString("wonBy", "12 runs");
        args.putString("team_name", "Lions");
        EndMatchDialogFragment dialog = EndMatchDialogFragment.newInstance();
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "end");
        ShadowLooper.idleMainLooper();

        dialog.getView().findViewById(R.id.btnSubmit).performClick();
        // The result text joins team_name and wonBy around "won by".
        assertEquals("44|Resulted|Lions won by 12 runs", host.submitted);
    }
}
