/*
 * Checks the player mini profile that AppUtils.openPlayerProfile shows over a host screen. It
 * loads the mini profile for player 7, fills the name, city and pro tag, and can share the profile
 * as a picture. Both tests wait for the profile call and then find the fragment by the tag
 * fragment_alert, so openPlayerProfile must add it under that tag.
 */
package com.norvirex.norvirex.login;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.norvirex.android.util.AppUtils;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MiniPlayerProfileFragmentTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /** A player's mini profile, opened over a screen, shows the player the API describes. */
    @Test
    public void showsTheLoadedPlayer() throws Exception {
        api.standIn().stub("getPlayerProfileMini", "{\"data\":{\"name\":\"Ravi\",\"city_name\":\"Pune\",\"playing_role\":\"Batsman\",\"is_player_pro\":1}}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Only the player id is passed; both nulls are left out of the check.
        AppUtils.openPlayerProfile(host, 7, null, null);
        api.await(1);

        MiniPlayerProfileFragment profile = (MiniPlayerProfileFragment) host.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertEquals("Ravi", profile.tvPlayerName.getText().toString());
        // The city is shown in parentheses.
        assertEquals("(Pune)", profile.tvCity.getText().toString());
        // is_player_pro 1 makes the pro tag visible.
        assertEquals(View.VISIBLE, profile.ivProTag.getVisibility());
    }

    /** Share on the mini profile, with the storage grant, draws the profile into a picture and offers it to share. */
    @Test
    public void sharesTheMiniProfileAsAPicture() throws Exception {
        api.standIn().stub("getPlayerProfileMini", "{\"data\":{\"name\":\"Ravi\",\"city_name\":\"Pune\",\"playing_role\":\"Batsman\"}}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Grants the storage write permission that sharing the picture relies on.
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppUtils.openPlayerProfile(host, 7, null, null);
        api.await(1);
        // Idles again after the call so the answer is on screen before the share tap.
        shadowOf(Looper.getMainLooper()).idle();

        MiniPlayerProfileFragment profile = (MiniPlayerProfileFragment) host.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        profile.cardShare.performClick();
        // Idles so the share work finishes before the started activities are read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent chooser = shadowOf(host).getNextStartedActivity();
        assertNotNull("share chooser", chooser);
        // The chooser wraps the real share intent in EXTRA_INTENT, which must carry an image type
        // and a stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("image/*", share.getType());
        assertNotNull("the picture", share.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
