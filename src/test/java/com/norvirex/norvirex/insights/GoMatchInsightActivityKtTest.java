/*
 * Checks that the intro screen for match insights fills its pager from the "what's included"
 * answer. A user is saved, the one endpoint is stubbed and the screen is opened with a match id.
 * The test then waits for that single request and reads the first page's text.
 */
package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class GoMatchInsightActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void theIntroPagesShowWhatIsIncluded() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // header_text_list has three entries, and the pager count assertion below depends on that
        // number.
        api.standIn().stub("getWhatsIncluded", "{\"title1\":\"Batting\",\"title2\":\"Bowling\",\"batting\":[\"Wagon wheel\"],\"bowling\":[\"Economy\"],"
                + "\"header_text_list\":[\"Before the match\",\"During the match\",\"After the match\"]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoMatchInsightActivityKt.class).putExtra("match_id", 31);
        // visible() attaches the views to a window, so the pager lays out its pages and
        // getChildAt(0) has a child.
        GoMatchInsightActivityKt activity = Robolectric.buildActivity(GoMatchInsightActivityKt.class, intent).setup().visible().get();
        api.await(1);

        ViewPager pager = activity.findViewById(R.id.viewPager);
        // One page per header text, so three pages.
        assertEquals(3, pager.getAdapter().getCount());
        // The first page shows the first header text.
        assertEquals("Before the match", ((TextView) pager.getChildAt(0).findViewById(R.id.tvInsightDetail)).getText().toString());
    }
}
