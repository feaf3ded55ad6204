package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norvirex.android.view.Switch;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Round;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** "Add rounds", opened from the tournament's rounds screen with the rounds it has. */
@RunWith(RobolectricTestRunner.class)
public class AddRoundsActivityKtTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void allRoundsListWithTheBonusPointSection() throws Exception {
        api.standIn().stub("getAllRounds", "{\"roundRobin\":[{\"round_id\":1,\"round_name\":\"League\"},{\"round_id\":2,\"round_name\":\"Super six\"}],"
                + "\"knockOut\":[{\"round_id\":3,\"round_name\":\"Final\"}],\"header\":\"Bonus point\",\"title\":\"Reward big wins\","
                + "\"detail\":\"One extra point for a win by a wide margin\",\"switch_text\":\"Bonus point on\",\"is_bonus_point_enable\":1}");
        Intent intent = new Intent().putExtra("tournament_id", 7).putExtra("extra_tournament_rounds", new ArrayList<Round>());
        AddRoundsActivityKt activity = Robolectric.buildActivity(AddRoundsActivityKt.class, intent).setup().get();
        api.await(1);

        assertEquals(2, activity.getRoundRobinAdapter().getData().size());
        assertEquals("Final", activity.getKnockOutAdapter().getData().get(0).getRoundName());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layBonus).getVisibility());
        assertEquals("Reward big wins", ((TextView) activity.findViewById(R.id.tvBonusTitle)).getText().toString());
        assertTrue(((Switch) activity.findViewById(R.id.switchBonusPoint)).isChecked());
    }
}
