/*
 * Checks IntroActivity's skip button: one click must record the intro as seen in the MAIN_PREFS
 * store, start SignUpActivity and finish the intro. getNextStartedActivity returns the intent
 * Robolectric recorded, not a running screen.
 */
package com.norvirex.norvirex;

import android.content.Intent;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.login.SignUpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {

    /** Skipping the intro marks it seen and goes on to sign-up. */
    @Test
    public void skipMarksTheIntroSeenAndOpensSignUp() {
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class).setup().get();

        activity.btnSkip.performClick();

        // The flag is read back through PrefsHelper from the same store, with false as the
        // default, so only a real write passes.
        assertTrue(PrefsHelper.getInstance(activity, PrefKeys.MAIN_PREFS).getBoolean(PrefKeys.KEY_INTRO, false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignUpActivity.class.getName(), next.getComponent().getClassName());
        // Finishing keeps the intro from staying behind sign-up on the back stack.
        assertTrue(activity.isFinishing());
    }
}
