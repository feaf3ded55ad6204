package com.norvirex.norvirex.insights;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.standin.ApiStandInRule;

import app.insights.ui.InsightsFragment;
import app.insights.ui.InsightsTournamentsFragment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class InsightsHistoryTournamentsTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void thePlayersTabLoadsOnOpen() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // The same stub answers every tab, so each list gets two rows.
        api.standIn().stub("getInsightHistory", "{\"data\":[{\"player_id\":12,\"name\":\"Ravi\"},{\"player_id\":13,\"name\":\"Vik\"}]}");
        InsightsHistoryActivityKt activity = Robolectric.buildActivity(InsightsHistoryActivityKt.class).setup().get();
        api.await(1);

        RecordedRequest sent = historyRequests().get(0);
        // The players tab asks with insight_type=PLAYER.
        assertEquals(true, sent.getBody().clone().readUtf8().contains("insight_type=PLAYER"));
        InsightsFragment page = (InsightsFragment) activity.pagerAdapter.getFragment(0);
        assertEquals(2, page.getAdapter().getData().size());
        // The fragment's adapter must be the one attached to its list.
        assertEquals(page.getAdapter(), ((RecyclerView) page.requireView().findViewById(R.id.rvMatches)).getAdapter());
    }

    @Test
    public void anEmptyLastPageShowsTheBlankState() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // An empty list with next_page 0 means there is nothing more to load, so the blank view
        // should show.
        api.standIn().stub("getInsightHistory", "{\"data\":[],\"page\":{\"next_page\":0,\"datetime\":100}}");
        InsightsHistoryActivityKt activity = Robolectric.buildActivity(InsightsHistoryActivityKt.class).setup().get();
        api.await(1);

        InsightsFragment page = (InsightsFragment) activity.pagerAdapter.getFragment(0);
        assertEquals(android.view.View.VISIBLE, page.requireView().findViewById(R.id.viewEmpty).getVisibility());
    }

    @Test
    public void aRevisitedTabKeepsItsList() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getInsightHistory", "{\"data\":[{\"player_id\":12,\"name\":\"Rohit\"},{\"player_id\":13,\"name\":\"Vijay\"}]}");
        InsightsHistoryActivityKt activity = Robolectric.buildActivity(InsightsHistoryActivityKt.class).setup().get();
        api.await(1);
        ViewPager pager = activity.findViewById(R.id.pager);
        // Moving to tab 1 makes the second request, and moving back to tab 0 must not add a third.
        pager.setCurrentItem(1);
        api.await(2);
        pager.setCurrentItem(0);
        api.await(2);

        assertEquals(2, ((InsightsFragment) activity.pagerAdapter.getFragment(0)).getAdapter().getData().size());
        // One request for players and one for teams; a third would mean the revisited tab asked
        // again.
        assertEquals(2, historyRequests().size());
    }

    @Test
    public void aTabVisitedWhileItsListIsOnItsWayAsksOnce() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getInsightHistory", "{\"data\":[{\"player_id\":12,\"name\":\"Rohit\"},{\"player_id\":13,\"name\":\"Vijay\"}]}");
        InsightsHistoryActivityKt activity = Robolectric.buildActivity(InsightsHistoryActivityKt.class).setup().get();
        // No answer is taken in until the looper idles: Players is visited three times while loading.
        ViewPager pager = activity.findViewById(R.id.pager);
        // setCurrentItem with smoothScroll false switches pages at once; the answers are only
        // taken in when the looper idles, so the players tab is selected again while its own
        // request is still out.
        for (int page : new int[]{1, 0, 1, 0}) pager.setCurrentItem(page, false);
        api.await(2);

        assertEquals(2, ((InsightsFragment) activity.pagerAdapter.getFragment(0)).getAdapter().getData().size());
        // Repeated visits while a load is in flight must not start another request for the same
        // tab.
        assertEquals(2, historyRequests().size());
    }

    @Test
    public void theShownTabAsksAgainOnReturnFromHome() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getInsightHistory", "{\"data\":[{\"player_id\":12,\"name\":\"Rohit\"},{\"player_id\":13,\"name\":\"Vijay\"}]}");
        ActivityController<InsightsHistoryActivityKt> screen = Robolectric.buildActivity(InsightsHistoryActivityKt.class).setup();
        // Home while the players' list is on its way: the stop cancels it.
        screen.pause().stop();
        // Coming back through restart and resume must request the shown tab again, or its list
        // would stay empty.
        screen.restart().resume();
        api.await(1);

        assertEquals(2, ((InsightsFragment) screen.get().pagerAdapter.getFragment(0)).getAdapter().getData().size());
    }

    /** The history lists asked for; a call an earlier test's screen left scheduled may reach this test's stand-in too. */
    private List<RecordedRequest> historyRequests() {
        // Filters the recorded requests by exact path and keeps their order.
        List<RecordedRequest> sent = new ArrayList<>();
        for (RecordedRequest request : api.standIn().requests()) {
            if ("/api/getInsightHistory".equals(request.getPath())) sent.add(request);
        }
        return sent;
    }

    @Test
    public void aTabWhoseListFailedLoadsAgainOnItsNextVisit() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // Nothing is stubbed yet, so the first players request gets an error answer.
        InsightsHistoryActivityKt activity = Robolectric.buildActivity(InsightsHistoryActivityKt.class).setup().get();
        api.await(1);
        // The stub is only set now, so the retry gets rows.
        api.standIn().stub("getInsightHistory", "{\"data\":[{\"player_id\":12,\"name\":\"Rohit\"},{\"player_id\":13,\"name\":\"Vijay\"}]}");
        ViewPager pager = activity.findViewById(R.id.pager);
        pager.setCurrentItem(1);
        api.await(2);
        pager.setCurrentItem(0);
        // A third request means the players tab asked again after its earlier failure.
        api.await(3);

        assertEquals(2, ((InsightsFragment) activity.pagerAdapter.getFragment(0)).getAdapter().getData().size());
    }

    @Test
    public void aTeamsTabWithNoHistoryShowsItsEmptyState() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getInsightHistory", "{\"data\":[],\"page\":{\"next_page\":0}}");
        InsightsHistoryActivityKt activity = Robolectric.buildActivity(InsightsHistoryActivityKt.class).setup().get();
        api.await(1);
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(1);
        api.await(2);

        InsightsFragment page = (InsightsFragment) activity.pagerAdapter.getFragment(1);
        assertEquals(android.view.View.VISIBLE, page.requireView().findViewById(R.id.viewEmpty).getVisibility());
        assertEquals("No team insights viewed yet", ((android.widget.TextView) page.requireView().findViewById(R.id.tvDetail)).getText().toString());
    }

    @Test
    public void theTournamentsTabListsTheTournamentInsightsHistory() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        api.standIn().stub("getTournamentInsightHistory", "{\"data\":[{\"tournament_id\":4,\"tournament_name\":\"Summer Cup\"},{\"tournament_id\":5,\"tournament_name\":\"Winter Cup\"}]}");
        InsightsHistoryActivityKt activity = Robolectric.buildActivity(InsightsHistoryActivityKt.class).setup().get();
        api.await(1);
        // The count is taken first because earlier loads may already have recorded requests.
        int before = api.standIn().requests().size();
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(3);
        api.await(before + 1);

        // The newest recorded request must be the tournaments history call.
        RecordedRequest last = api.standIn().requests().get(api.standIn().requests().size() - 1);
        assertEquals("/api/getTournamentInsightHistory", last.getPath());
        InsightsTournamentsFragment page = (InsightsTournamentsFragment) activity.pagerAdapter.getFragment(3);
        assertEquals(2, ((RecyclerView) page.requireView().findViewById(R.id.rvMatches)).getAdapter().getItemCount());
        assertEquals("Summer Cup", page.getTournaments().get(0).getName());
    }
}
