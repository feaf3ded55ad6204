/*
 * Searches match officials through static helpers on SearchMatchOfficialsActivity, waits until the
 * adapter exists, and checks the search text and official type in the form body sent. It then
 * calls the verified callback for the found official and checks that the result carries that
 * official, plus the position and match_official_id from the launch intent, unchanged.
 */
package com.norvirex.norvirex.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchMatchOfficialsActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void foundUmpireGoesBackToTheSlotItWasAskedFor() throws Exception {
        api.standIn().stub("searchMatchOfficials", "{\"data\":[{\"name\":\"Ravi Umpire\",\"primary_number\":\"9876512345\",\"match_service_type\":\"Umpire\"}]}");
        // official_type 1 goes into the search request; position 3 and match_official_id 44 are
        // only expected back unchanged in the result.
        Intent intent = new Intent().putExtra("official_type", 1).putExtra("position", 3).putExtra("match_official_id", 44);
        SearchMatchOfficialsActivity activity = Robolectric.buildActivity(SearchMatchOfficialsActivity.class, intent).setup().get();
        SearchMatchOfficialsActivity.setSearchText(activity, "Rav");
        SearchMatchOfficialsActivity.searchOfficials(activity, null, null);
        // Polls for up to about 5 s (500 rounds of 10 ms) while the answer travels from the
        // network thread to the main thread.
        for (int i = 0; i < 500 && activity.officialsAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String sent = api.standIn().takeRequest().getBody().readUtf8();
        assertTrue(sent.contains("search_text=Rav") && sent.contains("official_type=1"));
        assertEquals(1, activity.officials.size());

        // Calls the verified callback directly, so the result path is tested without any
        // verification step.
        activity.onOfficialVerified(activity.officials.get(0));
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        MatchOfficials back = shadow.getResultIntent().getParcelableExtra("selected_official");
        assertEquals("Ravi Umpire", back.getName());
        // The slot and the id come back exactly as they arrived in the launch intent.
        assertEquals(3, shadow.getResultIntent().getIntExtra("position", 0));
        assertEquals(44, shadow.getResultIntent().getIntExtra("match_official_id", 0));
    }
}
