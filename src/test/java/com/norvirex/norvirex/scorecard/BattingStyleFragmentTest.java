/*
 * Checks that the batting style dialog sends no profile update until a hand is chosen, and that
 * once left hand is chosen its code LHB is posted. The dialog is shown over a bare
 * AppCompatActivity with the app theme set, and the main looper is idled after each click.
 */
package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Player;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattingStyleFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void onlyAChosenHandIsSentAsTheProfileUpdate() throws Exception {
        api.standIn().stub("updateUserProfile", "{\"data\":{}}");
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        // Player 31 is the profile being updated.
        BattingStyleFragment dialog = BattingStyleFragment.newInstance(new Player(31, "Ravi"));
        dialog.show(activity.getSupportFragmentManager(), "batting");
        shadowOf(Looper.getMainLooper()).idle();

        // Pressing OK before any hand is chosen must send nothing.
        dialog.btnOk.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(api.standIn().requests().isEmpty());

        dialog.viewLeftHand.performClick();
        // the hand card's debounced listener is enabled again on the main looper
        shadowOf(Looper.getMainLooper()).idle();
        dialog.btnOk.performClick();
        // takeRequest returns the first and only request, the profile update.
        String body = api.standIn().takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("LHB"));
    }
}
