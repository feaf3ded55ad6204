package com.norvirex.norvirex.login;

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

@RunWith(RobolectricTestRunner.class)
public class MiniPlayerProfileFragmentTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    /** A player's mini profile, opened over a screen, shows the player the API describes. */
    @Test
    public void showsTheLoadedPlayer() throws Exception {
        api.standIn().stub("getPlayerProfileMini", "{\"data\":{\"name\":\"Ravi\",\"city_name\":\"Pune\",\"playing_role\":\"Batsman\",\"is_player_pro\":1}}");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AppUtils.openPlayerProfile(host, 7, null, null);
        api.await(1);

        MiniPlayerProfileFragment profile = (MiniPlayerProfileFragment) host.getSupportFragmentManager().findFragmentByTag("fragment_alert");
        assertEquals("Ravi", profile.tvPlayerName.getText().toString());
        assertEquals("(Pune)", profile.tvCity.getText().toString());
        assertEquals(View.VISIBLE, profile.ivProTag.getVisibility());
    }
}
