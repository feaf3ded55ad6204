package com.norvirex.norvirex.team;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.standin.ApiStandInRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A team's Leaderboard tab, opened from the team's page. */
@RunWith(RobolectricTestRunner.class)
public class TeamLeaderBoardListFragmentTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    /** Batting rows read the matches and innings as sent, and no empty team drop-down shows. */
    @Test
    public void battingRowsReadTheCountsAsSentWithoutATeamDropDown() throws Exception {
        api.standIn().stub("getTeamBattingLeaderboard", "[{\"player_id\":4,\"name\":\"Asha\",\"total_match\":\"12\",\"innings\":\"11\",\"total_runs\":\"340\"},"
                + "{\"player_id\":8,\"name\":\"Ravi\",\"total_match\":\"10\",\"innings\":\"8\",\"total_runs\":\"200\"}]");
        TeamDetailProfileActivity activity = Robolectric.buildActivity(TeamDetailProfileActivity.class,
                new Intent().putExtra("teamId", "5")).setup().visible().get();
        activity.tabLayoutScoreCard.getTabAt(3).select();
        for (int i = 0; i < 300 && (activity.leaderboardFragment == null || activity.leaderboardFragment.firstTabFragment.leaderList.isEmpty()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        TeamLeaderBoardFragment leaderboard = activity.leaderboardFragment;
        String detail = leaderboard.firstTabFragment.leaderList.get(0).getDetail();
        assertTrue(detail, detail.contains("Mat: 12<") && detail.contains("Inn: 11<"));
        for (TeamLeaderBoardListFragment page : new TeamLeaderBoardListFragment[]{leaderboard.firstTabFragment, leaderboard.secondTabFragment, leaderboard.thirdTabFragment}) {
            assertEquals(View.GONE, page.spinnerFilterTeam.getVisibility());
        }
    }
}
