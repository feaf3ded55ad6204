/*
 * Checks that confirming the declare dialog's positive button reports a declaration to the host.
 * The host implements the listener and joins the two arguments into one string for the assertion.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class DeclareInningFragmentTest {

    /**
     * answer stays null unless onInningDeclared runs.
     */
    public static class Host extends AppCompatActivity implements DeclareInningFragment.DeclareInningListener {
        String answer;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.AppTheme);
            super.onCreate(savedInstanceState);
        }

        @Override
        public void onInningDeclared(boolean isDeclare, int declareResult) {
            answer = isDeclare + "|" + declareResult;
        }
    }

    @Test
    public void declaringReachesTheScoringScreen() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // The host is passed to newInstance, and the result is checked through the host's answer
        // field.
        DeclareInningFragment dialog = DeclareInningFragment.newInstance(host);
        dialog.show(host.getSupportFragmentManager(), "declare");
        ShadowLooper.idleMainLooper();

        ((AlertDialog) dialog.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The positive button reports isDeclare true with result 1.
        assertEquals("true|1", host.answer);
    }
}
