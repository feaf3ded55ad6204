/*
 * Opens a batter's match analysis under Robolectric with the API rule answering
 * getPlayerBattingMatchData from canned JSON, then checks the request, the headline figures, the
 * wagon wheel page and the head-to-head page. The launch extras match_id 5, playerId 9 and
 * extra_match_innings 1 must appear as match_id, player_id and innings fields in the request body.
 * The response's runs and balls fill the headline, its off-side and on-side areas feed the wagon
 * wheel fragment, and its single head_to_head entry becomes one row on the second page.
 */
package com.norvirex.norvirex.scorecard;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PlayerMatchDetailActivityTest {
    /**
     * The rule answers each API method with the body given to stub, records requests for
     * takeRequest, and await waits on a count of calls.
     */
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void loadsTheBattersMatchAnalysisIntoTheWagonWheelAndHeadToHeadPages() throws Exception {
        // Runs 45 off 30 balls; the off side holds 28 runs and the on side 17, the numbers the
        // wagon wheel assertions expect; head_to_head has exactly one entry.
        api.standIn().stub("getPlayerBattingMatchData", "{\"data\":{\"player_name\":\"Asha\",\"share_text\":\"Asha 45\",\"runs\":45,\"balls\":30,"
                + "\"wagon_wheel\":{\"statistics\":[{\"title\":\"SR\",\"value\":\"150\"}],"
                + "\"wagon_wheel_area\":{\"off_side\":{\"runs\":28,\"area\":[{\"title\":\"Cover\",\"value\":\"28\"}]},"
                + "\"on_side\":{\"runs\":17,\"area\":[{\"title\":\"Mid wicket\",\"value\":\"17\"}]}},"
                + "\"wagon_wheel_data\":[{\"wagon_degrees\":\"40\",\"wagon_percentage\":\"80\",\"run\":4,\"extra_run\":0,\"is_boundary\":1,\"is_out\":0,\"inning\":1}],"
                + "\"wagon_wheel_player_filter\":[{\"id\":\"3\",\"name\":\"Ravi\"}],"
                + "\"wagon_wheel_statistics\":[{\"title\":\"4's\",\"value\":\"1\"}]},"
                + "\"head_to_head\":[{\"id\":3,\"name\":\"Ravi\",\"runs\":20,\"balls\":12,\"dots\":3,\"data\":[]}]}}");
        Intent intent = new Intent().putExtra("match_id", 5).putExtra("playerId", 9).putExtra("extra_match_innings", 1)
                .putExtra("match", "Lions vs Tigers").putExtra("extra_tournament_name", "Summer Cup").putExtra("isBatsman", true);
        PlayerMatchDetailActivity activity = Robolectric.buildActivity(PlayerMatchDetailActivity.class, intent).setup().get();
        // Waiting for the one call before reading keeps the request and view checks from racing
        // the response.
        api.await(1);

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getPlayerBattingMatchData", sent.getPath());
        String body = sent.getBody().readUtf8();
        // Each extra reaches the body as a form field: match_id=5, player_id=9 and innings=1.
        assertTrue(body.contains("match_id=5") && body.contains("player_id=9") && body.contains("innings=1"));
        // The headline joins runs and balls as "runs (balls)", so 45 and 30 give "45 (30)".
        assertEquals("45 (30)", ((TextView) activity.findViewById(R.id.tvRun)).getText().toString());

        // The wagon wheel page shows the off side first; checking on side swaps in its runs.
        android.view.View wagon = activity.playerWagonWheelFragmentKt.requireView();
        assertEquals("28 runs", ((TextView) wagon.findViewById(R.id.tvRun)).getText().toString());
        ((android.widget.RadioButton) wagon.findViewById(R.id.rbOnSide)).setChecked(true);
        assertEquals("17 runs", ((TextView) wagon.findViewById(R.id.tvRun)).getText().toString());

        // The second tab shows the head-to-head list.
        activity.findViewById(R.id.txtFielder2).performClick();
        // Idling lets the tab click's page change finish before the pager's current item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
        RecyclerView headToHead = activity.playerHeadToHeadFragmentKt.requireView().findViewById(R.id.recycleHeadToHead);
        // One head_to_head entry in the response gives an adapter count of 1.
        assertEquals(1, headToHead.getAdapter().getItemCount());
    }
}
