package com.norvirex.norvirex.insights;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.NorviRexClient;
import com.norvirex.norvirex.api.RequestHeaderInterceptor;
import com.norvirex.norvirex.api.ServiceGenerator;
import com.norvirex.standin.ApiStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

import app.insights.ui.BattingInsightFragment;
import app.insights.ui.InsightsScrollChangedListener;
import app.insights.ui.MatchScoreCallback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PastMatchInsightActivityKTTest {
    /**
     * Owned by this class and created fresh in every setUp.
     */
    private ApiStandIn standIn;

    @Before
    public void setUp() throws Exception {
        standIn = new ApiStandIn(null).start(0);
        System.setProperty(ServiceGenerator.BASE_URL_PROPERTY, standIn.url());
        NorviRex.apiClient = ServiceGenerator.createService(NorviRexClient.class, new RequestHeaderInterceptor());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(ServiceGenerator.BASE_URL_PROPERTY);
        standIn.shutdown();
    }

    /**
     * Polls every 10 ms for up to 600 rounds, about six seconds, idling the main looper between
     * checks; it never fails by itself, so the assertions after it decide.
     */
    private static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 600 && !done.call(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void scoreNamesTheMatchThenCardsFillOrHideAndTheBowlingTabLoadsWhenSelected() throws Exception {
        standIn.stub("getMatchScoreInsights", "{\"team_a\":{\"name\":\"Lions\"},\"team_b\":{\"name\":\"Tigers\"}}");
        // inning 2 and one statement: the filter icon is expected to show and the statement list
        // to have one row.
        standIn.stub("getBestBatsmanInInningInsights", "{\"graph_config\":{\"name\":\"Best batsman\"},\"match_info\":{\"inning\":2},\"statement\":[\"<b>Asha</b> made 60\"]}");
        standIn.stub("getBoundaryComparisonInsights", "{\"graph_config\":{\"name\":\"Boundaries\"},\"match_info\":{\"inning\":2},\"statement\":[]}");
        // inning 1 for the best bowler answer, which the bowling tab's card is expected to show
        // without a filter icon.
        standIn.stub("getBestBowlerInInningInsights", "{\"graph_config\":{\"name\":\"Best bowler\"},\"match_info\":{\"inning\":1},\"statement\":[]}");
        PastMatchInsightActivityKT activity = Robolectric.buildActivity(PastMatchInsightActivityKT.class,
                new Intent().putExtra("match_id", 31)).setup().get();
        // The batting fragment is added first, at index 0.
        Fragment batting = activity.getSupportFragmentManager().getFragments().get(0);
        assertTrue(batting instanceof BattingInsightFragment);
        // Also waits for at least 7 requests, so the batting tab's calls are out before any card
        // is checked.
        waitFor(() -> batting.requireView().findViewById(R.id.cardBestBatsman).getVisibility() == View.VISIBLE
                && standIn.requests().size() >= 7);

        assertTrue(standIn.takeRequest().getBody().readUtf8().contains("match_id=31"));
        // The title joins the two team names from the score answer with "vs".
        assertEquals("Lions vs Tigers", activity.getMatchTitle());
        assertEquals(View.VISIBLE, batting.requireView().findViewById(R.id.ivFilterBestBatsman).getVisibility());
        assertEquals(1, ((RecyclerView) batting.requireView().findViewById(R.id.recycleStatementBestBatsman)).getAdapter().getItemCount());
        // the boundary card is titled from its own answer, not from the best batsman's
        waitFor(() -> batting.requireView().findViewById(R.id.cardBoundaryComparision).getVisibility() == View.VISIBLE);
        assertEquals("Boundaries", ((android.widget.TextView) batting.requireView().findViewById(R.id.tvBoundaryComparisionTitle)).getText().toString());
        // nothing stored for the best five overs: the server's error hides the card
        assertEquals(View.GONE, batting.requireView().findViewById(R.id.cardBestFiveOver).getVisibility());

        TabLayout tabs = activity.findViewById(R.id.tabLayoutTournament);
        // Selecting the second tab adds the bowling fragment and starts its calls.
        tabs.getTabAt(1).select();
        Fragment bowling = activity.getSupportFragmentManager().getFragments().get(1);
        waitFor(() -> bowling.requireView().findViewById(R.id.cardBestBatsman).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, bowling.requireView().findViewById(R.id.cardBestBatsman).getVisibility());
        // a one-inning answer has nothing to filter
        assertEquals(View.GONE, bowling.requireView().findViewById(R.id.ivFilterBestBatsman).getVisibility());
    }

    @Test
    public void scrollingTheSecondInningsBowlingTabDropsTheBestFiveOversCard() throws Exception {
        // inning 2 here is what lets the scroll listener act on the best five overs card.
        standIn.stub("getBestBowlerInInningInsights", "{\"graph_config\":{\"name\":\"Best bowler\"},\"match_info\":{\"inning\":2},\"statement\":[]}");
        PastMatchInsightActivityKT activity = Robolectric.buildActivity(PastMatchInsightActivityKT.class,
                new Intent().putExtra("match_id", 31)).setup().get();
        ((TabLayout) activity.findViewById(R.id.tabLayoutTournament)).getTabAt(1).select();
        MatchBowlingInsightFragment bowling = (MatchBowlingInsightFragment) activity.getSupportFragmentManager().getFragments().get(1);
        // all answers in, so no callback hides the card after this
        waitFor(() -> bowling.getBestBowlerData() != null && standIn.requests().size() >= 13);
        // Lets late answers arrive and run on the main looper, so none can change the card after
        // it is set below.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        View bestFiveOvers = bowling.requireView().findViewById(R.id.cardBestFiveOver);
        // Forced visible, so a GONE result can only come from the listener.
        bestFiveOvers.setVisibility(View.VISIBLE);

        // Called directly instead of scrolling a view.
        new InsightsScrollChangedListener(bowling).onScrollChanged();

        assertEquals(View.GONE, bestFiveOvers.getVisibility());
    }

    @Test
    public void aMatchScoreAnswerAfterTheTabIsGoneStillClosesItsProgressDialog() {
        PastMatchInsightActivityKT activity = Robolectric.buildActivity(PastMatchInsightActivityKT.class,
                new Intent().putExtra("match_id", 31)).setup().get();
        // Kotlin's Ref.ObjectRef is the holder Kotlin uses for captured mutable locals, so the
        // callback gets the dialog in the form it expects.
        kotlin.jvm.internal.Ref.ObjectRef<android.app.Dialog> progress = new kotlin.jvm.internal.Ref.ObjectRef<>();
        progress.element = new android.app.Dialog(activity);
        progress.element.show();

        // A fresh fragment that was never added stands in for a tab that is gone, and the response
        // is null.
        new MatchScoreCallback(new BattingInsightFragment(), progress).onApiResponse(null, null);

        assertFalse(progress.element.isShowing());
    }
}
