/*
 * Checks the end-innings dialog. Done starts disabled, the declaration option hides the reason
 * field, and picking all out then Done reports that reason with penalty 1. The host stores both
 * callback arguments, and penalty starts at -1 so a missing call stays visible.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class EndInningDialogFragmentTest {

    public static class Host extends AppCompatActivity implements EndInningDialogFragment.EndInningListener {
        String reason;
        /**
         * Starts at -1, so a penalty of 1 can only come from the callback.
         */
        int penalty = -1;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onInningEnd(String reason, int applyPenalty) {
            this.reason = reason;
            this.penalty = applyPenalty;
        }
    }

    @Test
    public void theChosenEndingReachesTheScoringScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        EndInningDialogFragment dialog = EndInningDialogFragment.newInstance("End Innings");
        dialog.show(host.getSupportFragmentManager(), "end");
        ShadowLooper.idleMainLooper();

        // Done is disabled until an ending is chosen.
        assertFalse(dialog.btnDone.isEnabled());
        dialog.viewEndDec.performClick();
        // The reason field is hidden as soon as the declaration option is clicked, before any
        // idling.
        assertEquals(View.GONE, dialog.edtReason.getVisibility());
        ShadowLooper.idleMainLooper();
        // Picking all out replaces the earlier choice, and that choice is what Done reports.
        dialog.viewAllOut.performClick();
        // ButterKnife re-enables its debounced clicks from the main looper.
        ShadowLooper.idleMainLooper();
        dialog.btnDone.performClick();

        // The reason sent is the all-out label from resources, compared in the host's locale.
        assertEquals(host.getString(R.string.opt_all_out), host.reason);
        assertEquals(1, host.penalty);
    }
}
