/*
 * Checks the association year filter screen in Robolectric. open builds the activity from an
 * intent that carries two FilterModel years under "associations_years". tapRow checks a row by
 * sending a real touch pair to the RecyclerView. The tests then read back either the result intent
 * or the search adapter of the fragment. Each test calls open itself, so no state passes from one
 * test to the next.
 */
package com.norvirex.norvirex.association;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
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
public class AssociationFilterActivityTest {
    private static FilterModel year(String id, String name) {
        FilterModel model = new FilterModel();
        model.setId(id);
        model.setName(name);
        return model;
    }

    /**
     * The years go in out of name order (2020 before 2019), so the first test can see the activity
     * sort them by name. The ids 7 and 3 differ from the names, so a sort by id would give a
     * different order.
     */
    private static AssociationFilterActivity open() {
        ArrayList<FilterModel> years = new ArrayList<>();
        years.add(year("7", "2020"));
        years.add(year("3", "2019"));
        Intent intent = new Intent().putExtra("associations_years", years);
        return Robolectric.buildActivity(AssociationFilterActivity.class, intent).setup().visible().get();
    }

    private static void tapRow(AssociationFilterActivity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycle_filter);
        // A RecyclerView creates its child rows only during layout. Measuring and laying it out by
        // hand at 480x800 makes getChildAt return a row instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getChildAt(position);
        long t = android.os.SystemClock.uptimeMillis();
        // The touch lands 10 px inside the row's left edge, at its vertical middle. For example, a
        // row with top 0 and height 100 gets x = 10 and y = 50.
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // The UP event comes 50 ms after DOWN at the same point, well under the long-press
        // timeout, so the list treats the pair as a tap.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // A view runs its click on touch-up by posting it to the main looper. Idling the looper
        // runs that click before the caller makes its checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void checkedYearGoesBackOnApply() {
        AssociationFilterActivity activity = open();
        // sorted by name: 2019 first
        assertEquals("2019", activity.getYearList().get(0).getName());
        // After the sort, row 0 is 2019. That is why the result list is expected to have index 0
        // checked and index 1 unchecked.
        tapRow(activity, 0);
        activity.findViewById(R.id.btnApplyFilter).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<FilterModel> back = shadow.getResultIntent().getParcelableArrayListExtra("associations_years");
        assertTrue(back.get(0).isCheck());
        assertFalse(back.get(1).isCheck());
    }

    @Test
    public void resetClearsChecksAndSearchNarrowsTheList() {
        AssociationFilterActivity activity = open();
        tapRow(activity, 0);
        activity.findViewById(R.id.btnResetFilter).performClick();
        assertFalse(activity.getYearList().get(0).isCheck());

        // Search filters on the year name: "202" matches 2020 but not 2019, which leaves 1 item.
        // Clearing the text brings back both.
        AssociationFilterFragment fragment = (AssociationFilterFragment) activity.pagerAdapter.getCachedFragment(0);
        fragment.edtSearch.setText("202");
        assertEquals(1, fragment.filterAdapter.getData().size());
        fragment.edtSearch.setText("");
        assertEquals(2, fragment.filterAdapter.getData().size());
    }
}
