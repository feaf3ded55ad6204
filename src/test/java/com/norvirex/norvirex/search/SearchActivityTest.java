/*
 * Exercises team search paging and team verification. Team search is started through static
 * helpers on SearchActivity; the test then polls the main looper until the team adapter exists,
 * checks the form body sent and the filtered list, and waits for the load-more request. The
 * verification tests show TeamVerificationFragment with one selected player. They check that the
 * team is returned to the host with RESULT_OK only for a code equal to the last five digits of the
 * player's mobile, or for the code found in an OTP answer.
 */
package com.norvirex.norvirex.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.standin.ApiStandInRule;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void teamSearchLeavesOutTheOwnTeamAndAllowsTheNextPage() throws Exception {
        // The first answer lists teams 4 and 9 and a page block with next_page 2.
        api.standIn().stub("searchTeamAssociation", "{\"data\":[{\"team_id\":4,\"team_name\":\"Tigers\"},{\"team_id\":9,\"team_name\":\"Tiger Sharks\"}],"
                + "\"page\":{\"next_page\":2,\"datetime\":100}}");
        // teamId 4 is the caller's own team, so that team is expected to be left out of the
        // results.
        Intent intent = new Intent().putExtra("extra_search_type", "team").putExtra("teamId", 4);
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        SearchActivity.setTeamSearchText(activity, "Tig");
        SearchActivity.searchTeamsPage(activity, null, null);
        // At most 500 rounds of a 10 ms sleep and a looper idle (about 5 s), because the answer
        // comes back on a network thread and is posted to the main thread. The loop ends as soon
        // as teamAdapter is set.
        for (int i = 0; i < 500 && activity.teamAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // takeRequest returns the first recorded request, and its form body must carry the typed
        // text.
        assertTrue(api.standIn().takeRequest().getBody().readUtf8().contains("team_search_text=Tig"));
        // Only team 9 remains after team 4 is dropped as the caller's own team.
        assertEquals(1, activity.teams.size());
        assertEquals("Tiger Sharks", activity.teams.get(0).getName());
        // The answer ends the request, so the load-more hook asks for page 2 once the list's end shows.
        api.await(2);
        // The second request asks for next_page=2, the value from the first answer's page block.
        assertTrue(api.standIn().requests().get(1).getBody().readUtf8().contains("next_page=2"));
    }

    @Test
    public void teamSearchsNextPageIsAddedBelowTheFirst() throws Exception {
        // Page 1 holds one team and points to page 2.
        api.standIn().stub("searchTeamAssociation", "{\"data\":[{\"team_id\":9,\"team_name\":\"Tiger Sharks\"}],\"page\":{\"next_page\":2,\"datetime\":100}}");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("extra_search_type", "team")).setup().get();
        SearchActivity.setTeamSearchText(activity, "Tig");
        SearchActivity.searchTeamsPage(activity, null, null);
        for (int i = 0; i < 500 && activity.teamAdapter == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The stub is replaced before the load-more request arrives, so that request gets page 2,
        // which has one more team and next_page 0.
        api.standIn().stub("searchTeamAssociation", "{\"data\":[{\"team_id\":12,\"team_name\":\"Tigresses\"}],\"page\":{\"next_page\":0,\"datetime\":100}}");
        api.await(2);

        // Page 2's team is added after page 1's instead of replacing it.
        assertEquals(2, activity.teamAdapter.getData().size());
        assertEquals("Tiger Sharks", activity.teamAdapter.getData().get(0).getName());
        assertEquals("Tigresses", activity.teamAdapter.getData().get(1).getName());
    }

    /** The verification dialog of team 9 over the host, with its one player, Asha (mobile 9876512345), picked. */
    private static TeamVerificationFragment verifyingWithAsha(FragmentActivity host) throws Exception {
        ArrayList<Player> players = new ArrayList<>();
        // The mobile ends in 12345, the code the first verification test treats as correct.
        players.add(new Player(new JSONObject().put("player_id", 31).put("name", "Asha").put("mobile", "9876512345"), false));
        TeamVerificationFragment fragment = TeamVerificationFragment.newInstance(new Team(9, "Tiger Sharks"), players, false);
        fragment.show(host.getSupportFragmentManager(), "verify");
        // Idling lets the dialog create its views and adapter before a player is selected.
        shadowOf(Looper.getMainLooper()).idle();
        // Selects the only player, whose mobile number the entered code is checked against.
        fragment.playerAdapter.selectPosition(0);
        return fragment;
    }

    @Test
    public void teamIsReturnedOnlyWithTheLastFiveDigitsOfAPlayersNumber() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeamVerificationFragment fragment = verifyingWithAsha(host);
        // 12346 differs from the last five digits in one place, so verification must fail.
        fragment.etCode.setText("12346");
        fragment.btnVerify.performClick();
        ShadowActivity shadow = shadowOf(host);
        // No result intent means the host was given no team.
        assertNull(shadow.getResultIntent());

        fragment.etCode.setText("12345");
        fragment.btnVerify.performClick();
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        // The team comes back under "Selected Team", and from_search is set to true.
        Team team = shadow.getResultIntent().getParcelableExtra("Selected Team");
        assertEquals(9, team.getPk_teamID());
        assertTrue(shadow.getResultIntent().getBooleanExtra("from_search", false));
    }

    @Test
    public void teamIsReturnedWithTheCodeOfTheOtpSentToAPlayer() throws Exception {
        // The code 48213 is inside the message text, and the fragment is expected to take it from
        // there.
        api.standIn().stub("sendOTPToPlayer", "{\"message\":\"OTP 48213 sent to the player\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeamVerificationFragment fragment = verifyingWithAsha(host);
        // Resend sends sendOTPToPlayer; await(1) blocks until that request has arrived.
        fragment.btnResendCode.performClick();
        api.await(1);
        fragment.etCode.setText("48213");
        // Entering the code taken from the OTP answer is accepted in place of the mobile's last
        // five digits.
        fragment.btnVerify.performClick();
        ShadowActivity shadow = shadowOf(host);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Team team = shadow.getResultIntent().getParcelableExtra("Selected Team");
        assertEquals(9, team.getPk_teamID());
    }

    @Test
    public void anOtpAnswerWithoutACodeShowsItsMessageAsItIs() throws Exception {
        // This message contains no digits to use as a code.
        api.standIn().stub("sendOTPToPlayer", "{\"message\":\"OTP sent to the player\"}");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TeamVerificationFragment fragment = verifyingWithAsha(host);
        fragment.btnResendCode.performClick();
        api.await(1);
        // An extra idle lets the toast posted for the answer appear.
        shadowOf(Looper.getMainLooper()).idle();
        // With no code found, the message is toasted word for word.
        assertEquals("OTP sent to the player", ShadowToast.getTextOfLatestToast());
    }
}
