/*
 * Checks that a premium feature chosen on the selection screen is posted together with the
 * tournament id from the intent. The feature list loads first as request 0. A real touch down and
 * up on the first row selects it, and Next sends request 1, whose path and JSON body are checked.
 * Both stubs are registered before the activity is built.
 */
package com.norvirex.norvirex.premium;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PremiumFeatureSelectionActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aTappedFeatureIsSentWithTheTournament() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // Two media rows with features "5" and "6". The first row carries "5", the id the test
        // expects in the body.
        api.standIn().stub("getPremiumFeatureList", "{\"title\":\"Premium features\",\"media\":["
                + "{\"media_id\":1,\"media\":\"\",\"feature\":[{\"id\":\"5\"}]},{\"media_id\":2,\"media\":\"\",\"feature\":[{\"id\":\"6\"}]}]}");
        api.standIn().stub("setInterestedPremiumFeatureList", "{}");
        // The tournament_id 44 extra is expected to come back in the posted body.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumFeatureSelectionActivity.class).putExtra("tournament_id", 44);
        // visible() attaches the window, so the RecyclerView gets laid out and can receive touch
        // events.
        PremiumFeatureSelectionActivity activity = Robolectric.buildActivity(PremiumFeatureSelectionActivity.class, intent).setup().visible().get();
        api.await(1);
        RecyclerView list = activity.findViewById(R.id.recyclerPremium);
        // Idles up to 100 times until the adapter has produced row views.
        for (int i = 0; i < 100 && list.getChildCount() == 0; i++) shadowOf(Looper.getMainLooper()).idle();

        View row = list.getChildAt(0);
        // Touches the centre of the first row, in the list's own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and up pair 50 ms apart counts as a tap, so the row's own click handling runs
        // through touch dispatch.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btnNext).performClick();
        api.await(2);

        // Index 1 is the second request. Index 0 is the feature list load.
        RecordedRequest sent = api.standIn().requests().get(1);
        assertEquals("/api/setInterestedPremiumFeatureList", sent.getPath());
        // Reads a clone of the recorded body buffer, so the recorded request keeps its bytes.
        String body = sent.getBody().clone().readUtf8();
        assertTrue(body, body.contains("\"tournament_id\":44") && body.contains("\"premium_feature_id\":\"5\""));
    }
}
