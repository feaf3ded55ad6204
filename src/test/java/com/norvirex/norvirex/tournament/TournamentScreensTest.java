/*
 * Checks three tournament-related screens for a signed-in user against stubbed API answers. The
 * leaderboard opened from the main drawer builds four list pages. An association page requests its
 * association and fills its header. A tournament's About tab shows the detail's description in a
 * web view. Each test builds the activity, waits for requests where the screen makes them, and
 * idles the main looper before reading views and adapters.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.standin.ApiStandInRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.handlers.MainDrawerItemClickListener;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentScreensTest {
    @Rule
    public ApiStandInRule api = new ApiStandInRule();

    @Before
    public void signIn() {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
    }

    /** The tournament screen's leaderboard entry shows four list pages: batting, bowling, fielding and MVP. */
    @Test
    public void tournamentLeaderboardHasTheBattingBowlingFieldingAndMvpPages() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("tournamentId", 3);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().visible().get();

        // Calls the drawer handler for position 1 directly, with no real view or item; idling then
        // lets the leaderboard fragment attach.
        new MainDrawerItemClickListener(activity).onSimpleItemClick(null, null, 1);
        shadowOf(Looper.getMainLooper()).idle();

        LeaderBoardFragment leaderboard = activity.leaderBoardFragment;
        assertEquals(4, leaderboard.pagerAdapter.getCount());
        assertTrue(((LeaderBoardListFragment) leaderboard.pagerAdapter.getFragment(0)).isBatsmanTab);
        LeaderBoardListFragment bowling = (LeaderBoardListFragment) leaderboard.pagerAdapter.getFragment(1);
        // The bowling page is the one with none of the batsman, fielder or MVP flags set, so the
        // page order is batting, bowling, fielding, MVP.
        assertTrue(!bowling.isBatsmanTab && !bowling.isFielderTab && !bowling.isMvpTab);
        assertTrue(((LeaderBoardListFragment) leaderboard.pagerAdapter.getFragment(2)).isFielderTab);
        assertTrue(((LeaderBoardListFragment) leaderboard.pagerAdapter.getFragment(3)).isMvpTab);
    }

    /** An association's page asks the API for that association and shows its name and cities in the header. */
    @Test
    public void associationPageShowsTheAssociationTheApiReturns() throws Exception {
        api.standIn().stub("getAssociationDetail", "{\"name\":\"Pune District Association\",\"association_category_id\":\"4\",\"cities\":[{\"text\":\"Pune\"},{\"text\":\"Baramati\"}]}");
        // association_id is passed as a string, and the request body is expected to carry it as
        // association_id=9.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssociationDetailActivity.class).putExtra("association_id", "9");
        AssociationDetailActivity activity = Robolectric.buildActivity(AssociationDetailActivity.class, intent).setup().get();
        api.await(1);

        // Finds the detail request by its path, so its place among the recorded requests does not
        // matter. clone() lets the body be read without draining the recorded buffer.
        RecordedRequest detail = api.standIn().requests().stream()
                .filter(r -> "/api/getAssociationDetail".equals(r.getPath())).findFirst().get();
        assertTrue(detail.getBody().clone().readUtf8().contains("association_id=9"));
        assertEquals("Pune District Association", activity.tvTitle.getText().toString());
        // The header puts a "City(s): " prefix before each city's text, taken in answer order and
        // joined by a comma and a space.
        assertEquals("City(s): Pune, Baramati", activity.tvDetail.getText().toString());
        assertEquals(8, activity.pagerAdapter.getCount());
    }

    /** A tournament's About tab shows the description of the tournament's detail, not the empty card. */
    @Test
    public void tournamentAboutTabShowsTheDetailsDescription() throws Exception {
        api.standIn().stub("getTournamentDetail", "{\"name\":\"Kent Cup\",\"description\":\"<p>Kent Cup rules</p>\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TournamentMatchesActivity.class).putExtra("tournamentId", 3);
        TournamentMatchesActivity activity = Robolectric.buildActivity(TournamentMatchesActivity.class, intent).setup().visible().get();
        api.await(1);
        shadowOf(Looper.getMainLooper()).idle();

        // The About tab is the last pager page, so its index is the page count minus one.
        int about = activity.pagerAdapter.getCount() - 1;
        activity.tabLayoutScoreCard.getTabAt(about).select();
        shadowOf(Looper.getMainLooper()).idle();

        TournamentAboutUsFragment page = (TournamentAboutUsFragment) activity.pagerAdapter.getCachedFragment(about);
        assertEquals(View.VISIBLE, page.web.getVisibility());
        assertEquals(View.GONE, page.viewEmpty.getVisibility());
        // The description is loaded unchanged as HTML data through loadDataWithBaseURL and read
        // back from the web view's shadow.
        assertEquals("<p>Kent Cup rules</p>", shadowOf(page.web).getLastLoadDataWithBaseURL().data);
    }
}
