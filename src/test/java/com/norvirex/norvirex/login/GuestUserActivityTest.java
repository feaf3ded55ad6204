/*
 * Checks the guest flow end to end. AppUtils.goGuestLogin starts the guest screen with a reason,
 * and the screen shows the tournament message for that reason. Its login button then starts sign
 * up and closes the guest screen.
 */
package com.norvirex.norvirex.login;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GuestUserActivityTest {

    @Test
    public void aGuestIsToldWhyAndSentToSignIn() {
        // A bare Activity is enough as the caller, because only the intent it starts is checked.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        AppUtils.goGuestLogin(caller, GuestUserActivity.GUEST_LOGIN_TOURNAMENT);
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(GuestUserActivity.class.getName(), started.getComponent().getClassName());

        // Starts the guest screen from the exact intent captured, so the reason extra arrives as
        // sent.
        GuestUserActivity guest = Robolectric.buildActivity(GuestUserActivity.class, started).setup().get();
        assertEquals(guest.getString(R.string.please_login_to_create_tournament),
                ((TextView) guest.findViewById(R.id.tvGuestMessage)).getText().toString());
        guest.findViewById(R.id.btnGuestLogin).performClick();
        assertEquals("com.norvirex.norvirex.login.SignUpActivity", shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        // The guest screen finishes itself when it sends the user to sign up.
        assertTrue(guest.isFinishing());
    }
}
