/*
 * Covers the team-and-status filter screen. It receives team and status lists as extras and sorts
 * teams by name ignoring case. A row tap toggles a team. Apply finishes with RESULT_OK and returns
 * both lists with their check flags, and Reset unchecks the teams. The whole cycle runs in one
 * test so that the sort order, the toggled row and the returned lists can be checked against one
 * another.
 */
package com.norvirex.norvirex.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentDetailsFilterActivityTest {

    @Test
    public void checkedTeamGoesBackOnApplyAndResetClearsIt() {
        ArrayList<FilterModel> teams = new ArrayList<>();
        teams.add(new FilterModel("12", "Tigers", false));
        // "eagles" in lower case tells the two sorts apart. A case-sensitive sort puts upper-case
        // "Tigers" first; only a case-insensitive one puts eagles first.
        teams.add(new FilterModel("5", "eagles", false));
        ArrayList<FilterModel> statuses = new ArrayList<>();
        statuses.add(new FilterModel("1", "Live", false));
        Intent intent = new Intent().putExtra("teams", teams).putExtra("extra_status", statuses);
        TournamentDetailsFilterActivity activity = Robolectric.buildActivity(TournamentDetailsFilterActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // sorted by name, ignoring case: eagles first
        assertEquals("eagles", activity.teamFilters.get(0).getName());

        RecyclerView list = activity.findViewById(R.id.recycle_filter);
        // The list is measured and laid out by hand at 480x800, so it has bound child rows with
        // real bounds to touch; before this, getChildAt(0) has no row to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(0);
        long t = android.os.SystemClock.uptimeMillis();
        // The touch point is 10 px in from the row's left edge and halfway down it, inside the
        // first row, which after sorting is eagles.
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // An UP 50 ms after a DOWN at the same point reads as a tap, not a drag or a long press.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.teamFilters.get(0).isCheck());

        activity.findViewById(R.id.btnApplyFilter).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<FilterModel> back = shadow.getResultIntent().getParcelableArrayListExtra("teams");
        // The returned teams keep the sorted order, so eagles (id "5") is first and carries the
        // check set by the tap.
        assertEquals("5", back.get(0).getId());
        assertTrue(back.get(0).isCheck());
        assertFalse(back.get(1).isCheck());
        ArrayList<FilterModel> statusBack = shadow.getResultIntent().getParcelableArrayListExtra("extra_status");
        // The status list was not touched, so it comes back with its flag still false.
        assertFalse(statusBack.get(0).isCheck());

        // Reset is pressed after Apply, and it is expected to clear the check on the activity's
        // own team list.
        activity.findViewById(R.id.btnResetFilter).performClick();
        assertFalse(activity.teamFilters.get(0).isCheck());
    }
}
