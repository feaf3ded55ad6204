package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.norvirex.standin.ApiStandInRule;

@RunWith(RobolectricTestRunner.class)
public class MatchMVPFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aRefusedMvpListShowsTheServersMessageInsteadOfTheList() throws Exception {
        api.standIn().stub("getMVPData", "{\"error\":{\"code\":400,\"message\":\"MVP comes after the match\"}}");
        // The match id travels only on the host activity's intent, and the body check below
        // expects match_id=77, so the fragment takes the id from its activity.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class,
                new Intent().putExtra("match_id", 77)).setup().get();
        MatchMVPFragment fragment = new MatchMVPFragment();
        // commitNow attaches the fragment at once, so its views exist before loadMvpData is
        // called.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.loadMvpData();
        // takeRequest returns the request the load sent, and its form body must carry the host's
        // match id.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("match_id=77"));
        // Polls up to 300 times at 10 ms each while the error text is still empty, draining the
        // main looper each pass so the response callback can run.
        for (int i = 0; i < 300 && fragment.tvMvpError.getText().length() == 0; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("MVP comes after the match", fragment.tvMvpError.getText().toString());
        assertEquals(View.GONE, fragment.recycleMVPPlayer.getVisibility());
    }
}
