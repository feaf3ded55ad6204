package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.os.Looper;


import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import app.insights.ui.InsightsType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CurrentFormViewAllActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * One match row as JSON with only the given id varying, so rows built from consecutive ids
     * stay distinct in the adapter.
     */
    private static String match(int id) {
        return "{\"match_id\":" + id + ",\"player_team_name\":\"Hawks\",\"team_a_name\":\"Hawks\",\"team_b_name\":\"Owls\",\"overs\":\"4\",\"match_date_time\":\"2025-05-01T10:00:00\"}";
    }

    /** A first page that fills the window, so its end (the load-more row) is not yet in sight. */
    private static String page(int firstId, int count) {
        // Joins count rows with commas and no surrounding brackets, so the caller wraps the result
        // in the data array; page(11, 10) yields ids 11 through 20.
        StringBuilder rows = new StringBuilder(match(firstId));
        for (int i = 1; i < count; i++) rows.append(",").append(match(firstId + i));
        return rows.toString();
    }

    @Test
    public void aBowlersInningsLoadPageByPageForTheCheckedFilters() throws Exception {
        // The screen's calls need a current user with an access token, so one is saved before
        // launch.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // next_page 2 in this answer is what the later load-more request must send back.
        api.standIn().stub("getBowlingInsightsAllCurrentForm",
                "{\"data\":[" + page(11, 10) + "],\"page\":{\"next_page\":2,\"datetime\":5}}");
        ArrayList<FilterModel> tournaments = new ArrayList<>();
        // Only tournament 5 is checked, so the request must name 5 and not 6.
        tournaments.add(new FilterModel("5", "Cup", true));
        tournaments.add(new FilterModel("6", "League", false));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CurrentFormViewAllActivity.class)
                .putExtra("extra_type", InsightsType.BOWLING_INSIGHTS)
                .putExtra("Conntent Id", 9)
                .putExtra("tournaments", tournaments);
        // setup() runs the activity through create, start and resume, which starts its loading
        // before await waits for two requests.
        CurrentFormViewAllActivity activity = Robolectric.buildActivity(CurrentFormViewAllActivity.class, intent).setup().get();
        api.await(2);
        shadowOf(Looper.getMainLooper()).idle();

        String body = null;
        // Two requests are recorded; whichever carries next_page or tournament_ids is the
        // current-form call whose body is checked.
        for (int i = 0; i < 2; i++) {
            String sent = api.standIn().takeRequest().getBody().readUtf8();
            if (sent.contains("next_page") || sent.contains("tournament_ids")) body = sent;
        }
        // "%2C6" is a URL-encoded comma before 6, so this fails if the unchecked tournament is
        // appended to the id list.
        assertTrue(body, body.contains("player_id=9") && body.contains("tournament_ids=5") && !body.contains("%2C6"));
        assertEquals(10, activity.getAdapter().getData().size());

        // The next page joins the list; the last one (next page 0) ends the paging.
        api.standIn().stub("getBowlingInsightsAllCurrentForm", "{\"data\":[" + match(13) + "],\"page\":{\"next_page\":0}}");
        // Called directly rather than by scrolling, since the first page fills the window and the
        // load-more row is not shown.
        activity.onLoadMoreRequested();
        api.await(3);
        shadowOf(Looper.getMainLooper()).idle();
        // The next request repeats the page number from the previous answer.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("next_page=2"));
        // 10 rows from the first page plus the one from the last page make 11.
        assertEquals(11, activity.getAdapter().getData().size());
    }
}
