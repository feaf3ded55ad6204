/*
 * Drives AddRoundsActivityKt under Robolectric against stubbed getAllRounds answers and checks
 * what its round lists and bonus-point section show. Each test stubs the answer, builds the
 * activity with tournament 7 and an empty round list, and waits for the one request before reading
 * adapters or views. The header test runs a full measure, layout and draw pass before and after
 * tapping the round-robin header, so the list's visibility reflects the click.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.view.Switch;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Round;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "Add rounds", opened from the tournament's rounds screen with the rounds it has. */
@RunWith(RobolectricTestRunner.class)
public class AddRoundsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void allRoundsListWithTheBonusPointSection() throws Exception {
        // The answer holds two round-robin rounds and one knock-out round plus the bonus texts, so
        // the adapters should hold 2 and 1 items; is_bonus_point_enable 1 is the case behind the
        // checked switch.
        api.standIn().stub("getAllRounds", "{\"roundRobin\":[{\"round_id\":1,\"round_name\":\"League\"},{\"round_id\":2,\"round_name\":\"Super six\"}],"
                + "\"knockOut\":[{\"round_id\":3,\"round_name\":\"Final\"}],\"header\":\"Bonus point\",\"title\":\"Reward big wins\","
                + "\"detail\":\"One extra point for a win by a wide margin\",\"switch_text\":\"Bonus point on\",\"is_bonus_point_enable\":1}");
        // The empty ArrayList of Round fills the extra_tournament_rounds extra, so no rounds are
        // handed in from the calling screen.
        Intent intent = new Intent().putExtra("tournament_id", 7).putExtra("extra_tournament_rounds", new ArrayList<Round>());
        AddRoundsActivityKt activity = Robolectric.buildActivity(AddRoundsActivityKt.class, intent).setup().get();
        // Both adapters are filled from the single getAllRounds answer, so they are read only
        // after it has come in.
        api.await(1);

        assertEquals(2, activity.getRoundRobinAdapter().getData().size());
        assertEquals("Final", activity.getKnockOutAdapter().getData().get(0).getRoundName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layBonus).getVisibility());
        assertEquals("Reward big wins", ((TextView) activity.findViewById(R.id.tvBonusTitle)).getText().toString());
        assertTrue(((Switch) activity.findViewById(R.id.switchBonusPoint)).isChecked());
    }

    @Test
    public void roundRobinHeaderCollapsesItsList() throws Exception {
        // No bonus fields here; only the header's effect on the list is checked.
        api.standIn().stub("getAllRounds", "{\"roundRobin\":[{\"round_id\":1,\"round_name\":\"League\"}],"
                + "\"knockOut\":[{\"round_id\":3,\"round_name\":\"Final\"}]}");
        Intent intent = new Intent().putExtra("tournament_id", 7).putExtra("extra_tournament_rounds", new ArrayList<Round>());
        AddRoundsActivityKt activity = Robolectric.buildActivity(AddRoundsActivityKt.class, intent).setup().get();
        api.await(1);
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 1920 measure and layout gives the views real sizes before the click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        RecyclerView list = null;
        // The round-robin list is found as a sibling of its header by matching R.id.rvRoundRobin
        // among the parent's children; list stays null if no child has that id.
        ViewGroup screen = (ViewGroup) activity.findViewById(R.id.tvRoundRobin).getParent();
        for (int i = 0; i < screen.getChildCount(); i++) {
            if (screen.getChildAt(i).getId() == R.id.rvRoundRobin) {
                list = (RecyclerView) screen.getChildAt(i);
            }
        }

        activity.findViewById(R.id.tvRoundRobin).performClick();
        // Runs what the click posted, up to one second of main-looper time, before the second
        // layout and draw apply the collapse.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        root.draw(new Canvas(Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)));

        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aTournamentWithLeagueRoundsOnlyListsThem() throws Exception {
        // Only roundRobin is present; the knockOut key and every bonus field are absent.
        api.standIn().stub("getAllRounds", "{\"roundRobin\":[{\"round_id\":1,\"round_name\":\"League\"}]}");
        Intent intent = new Intent().putExtra("tournament_id", 7).putExtra("extra_tournament_rounds", new ArrayList<Round>());
        AddRoundsActivityKt activity = Robolectric.buildActivity(AddRoundsActivityKt.class, intent).setup().get();
        api.await(1);

        assertEquals("League", activity.getRoundRobinAdapter().getData().get(0).getRoundName());
        // The bonus layout is still expected visible although this answer carries no bonus fields.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layBonus).getVisibility());
    }
}
