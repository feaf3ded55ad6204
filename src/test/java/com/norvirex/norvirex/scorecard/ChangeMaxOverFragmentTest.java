/*
 * Checks that the max-overs picker lists only overs from one past those completed up to the match
 * length, starts on the match length, and reports the chosen value. A nested host activity
 * implements the fragment's listener and records the string it receives.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.fcl.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChangeMaxOverFragmentTest {

    /**
     * The listener call lands in this host, which keeps the last reported value in overs.
     */
    public static class Host extends AppCompatActivity implements ChangeMaxOverFragment.OverSelectionListener {
        String overs;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme is set before super.onCreate so that AppCompat views inflate with an
            // AppCompat theme.
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onOverSelected(String overs) {
            this.overs = overs;
        }
    }

    @Test
    public void offersOnlyOversNotYetBowledAndReportsTheChoice() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        ChangeMaxOverFragment fragment = ChangeMaxOverFragment.newInstance();
        Bundle args = new Bundle();
        // 7 overs completed of a 20-over match.
        args.putInt("over_completed", 7);
        args.putInt("match_overs", 20);
        fragment.setArguments(args);
        fragment.show(host.getSupportFragmentManager(), "fragment_alert");
        ShadowLooper.idleMainLooper();

        // The options run from 8 to 20, and 20 starts selected.
        assertEquals("8", fragment.spOverPicker.getItemAtPosition(0));
        assertEquals("20", fragment.spOverPicker.getSelectedItem());
        // Position 4 counts from 8, giving 8, 9, 10, 11, 12, so the reported value is "12".
        fragment.spOverPicker.setSelection(4);
        fragment.getView().findViewById(R.id.btnMaxOverDone).performClick();
        assertEquals("12", host.overs);
    }
}
