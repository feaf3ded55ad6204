/*
 * Robolectric test of the match event dialog. A bare host activity implements the dialog's
 * selection listener and records the two strings it receives. The test shows the dialog on that
 * host with a match in its arguments. Pressing OK with the other option chosen and no description
 * must not reach the listener. Once a description is typed, OK passes the option's label and the
 * typed reason.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
public class MatchEventDialogFragmentTest {

    /**
     * Host activity that the dialog reports to. Its two fields stay null until onEventSelected
     * runs, which is how the test tells whether OK got through.
     */
    public static class Host extends AppCompatActivity implements MatchEventDialogFragment.OnEventSelectedListener {
        String event, reason;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that the AppCompat dialog and its widgets
            // inflate under the app's theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onEventSelected(String eventDesc, String reason) {
            this.event = eventDesc;
            this.reason = reason;
        }
    }

    private MatchEventDialogFragment open(Host host) {
        // Only the inning is set on the match. It travels as a parcelable argument under the key
        // match and is set before show, so the fragment has it when it is created.
        Match match = new Match();
        match.setInning(2);
        MatchEventDialogFragment dialog = MatchEventDialogFragment.newInstance();
        Bundle args = new Bundle();
        args.putParcelable("match", match);
        dialog.setArguments(args);
        dialog.show(host.getSupportFragmentManager(), "event");
        // Runs the pending fragment transaction so that the dialog's views exist before the test
        // touches them.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void anOtherEventNeedsItsReasonBeforeTheScoringScreenHearsIt() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        MatchEventDialogFragment dialog = open(host);
        dialog.rbOther.setChecked(true);
        dialog.btnOk.performClick();
        // With no reason typed, OK is refused and the host's event stays null.
        assertNull(host.event);

        dialog.edtDesc.setText("Bad light");
        dialog.btnOk.performClick();
        // The event passed on is the other option's string resource and the reason is the typed
        // text.
        assertEquals(host.getString(R.string.opt_event_other), host.event);
        assertEquals("Bad light", host.reason);
    }
}
