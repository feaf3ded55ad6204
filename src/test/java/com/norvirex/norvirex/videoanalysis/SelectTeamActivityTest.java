/*
 * Tests SelectTeamActivity's batch list against a stubbed getBatchList. It covers the request the
 * screen sends, the teams loaded into the adapter, the empty state for an error or an empty list,
 * and the selection mark on a tapped card. Each test opens the screen through open, which polls
 * until the first load has settled.
 */
package com.norvirex.norvirex.videoanalysis;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SelectTeamActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    private SelectTeamActivity open() throws InterruptedException {
        SelectTeamActivity activity = Robolectric.buildActivity(SelectTeamActivity.class).setup().visible().get();
        // Keeps polling, up to 500 passes of 10 ms, only while the screen is still loading, cannot
        // load more and has no response; a change in any one of these ends the wait early.
        for (int i = 0; i < 500 && activity.isLoading() && activity.getCanLoadMore() == false && activity.getLastResponse() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void batchTeamsLoadIntoTheSingleChoiceList() throws Exception {
        api.standIn().stub("getBatchList", "{\"data\":[{\"team_id\":5,\"team_name\":\"Lions\"},{\"team_id\":6,\"team_name\":\"Tigers\"}]}");
        SelectTeamActivity activity = open();

        // takeRequest returns the first request the server received, which is the batch list load.
        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getBatchList", sent.getPath());
        // The parameters travel in the form body; 10 is the page size the first load asks for.
        assertTrue(sent.getBody().readUtf8().contains("page_size=10"));
        assertEquals(2, activity.getAdapter().getData().size());
        assertEquals("Tigers", activity.getTeams().get(1).getName());
    }

    @Test
    public void anErrorShowsTheEmptyStateWithItsMessage() throws Exception {
        api.standIn().stub("getBatchList", "{\"error\":{\"code\":404,\"message\":\"No batches\"}}");
        SelectTeamActivity activity = open();

        // An error response shows the empty view, with the error's message as its detail text.
        assertEquals(View.VISIBLE, activity.findViewById(com.norvirex.norvirex.R.id.viewEmpty).getVisibility());
        assertEquals("No batches", ((android.widget.TextView) activity.findViewById(com.norvirex.norvirex.R.id.tvDetail)).getText().toString());
    }

    @Test
    public void anEmptyBatchListShowsTheEmptyStateAndStopsLoading() throws Exception {
        api.standIn().stub("getBatchList", "{\"data\":[]}");
        SelectTeamActivity activity = open();

        assertEquals(View.VISIBLE, activity.findViewById(com.norvirex.norvirex.R.id.viewEmpty).getVisibility());
        // isLoading must be false after an empty page and not left set by the load.
        assertFalse(activity.isLoading());
    }

    @Test
    public void aTappedTeamIsHighlightedOnItsCard() throws Exception {
        api.standIn().stub("getBatchList", "{\"data\":[{\"team_id\":5,\"team_name\":\"Lions\"},{\"team_id\":6,\"team_name\":\"Tigers\"}]}");
        SelectTeamActivity activity = open();
        RecyclerView list = activity.findViewById(com.norvirex.norvirex.R.id.rvList);
        // Measuring and laying out the list at 480×800 px by hand creates the view holders the
        // lookup below needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        long t = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart, 2 px inside the second row's top-left corner, make a tap
        // on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getLeft() + 2, row.getTop() + 2, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, row.getLeft() + 2, row.getTop() + 2, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again after the click so the rebound card shows its new selection
        // state.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals("Tigers", activity.getAdapter().getSelectedTeam().getName());
        CardView card = (CardView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(View.VISIBLE, card.findViewById(com.norvirex.norvirex.R.id.imgSelected).getVisibility());
    }
}
