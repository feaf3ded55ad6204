/*
 * Drives the marketplace city filter screen under Robolectric. It opens the screen with three
 * cities, of which only one is checked, and checks how the list is ordered. It then taps a row
 * with real touch events, applies the filter and resets it. The apply result is read from the
 * activity's result intent, and the reset is checked against the activity's own locations list, so
 * every step relies on the order the screen set when it opened.
 */
package com.norvirex.norvirex.marketplace;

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
public class MarketPlaceFilterActivityTest {

    @Test
    public void checkedCitiesComeFirstTappedCityIsAppliedAndResetClearsAll() {
        ArrayList<FilterModel> cities = new ArrayList<>();
        cities.add(new FilterModel("3", "Mumbai", false));
        cities.add(new FilterModel("2", "Delhi", false));
        cities.add(new FilterModel("1", "Agra", true));
        // The cities go in under the "location" extra. setup() runs the lifecycle through resume,
        // and visible() attaches the window so the RecyclerView can hold rows.
        MarketPlaceFilterActivity activity = Robolectric.buildActivity(MarketPlaceFilterActivity.class,
                new Intent().putExtra("location", cities)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        // checked first, then the rest by name
        assertEquals("Agra", activity.locations.get(0).getName());
        assertEquals("Delhi", activity.locations.get(1).getName());

        RecyclerView list = activity.findViewById(R.id.recycle_filter);
        // The list is measured and laid out at 480 by 800 by hand so that rows exist as children
        // before the tap; getChildAt(1) depends on this.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        // After sorting, the order is Agra (checked), Delhi, Mumbai, so child 1 is Delhi, the
        // unchecked city this tap should check.
        View row = list.getChildAt(1);
        long t = android.os.SystemClock.uptimeMillis();
        // The touch lands 10 pixels in from the row's left edge, halfway down the row.
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        // A down, then an up 50 ms later at the same point, forms a single tap on that row.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();

        activity.findViewById(R.id.btnApplyFilter).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<FilterModel> back = shadow.getResultIntent().getParcelableArrayListExtra("extra_location");
        // The result keeps the sorted order: Agra was checked from the start, Delhi by the tap,
        // and Mumbai stays unchecked.
        assertTrue(back.get(0).isCheck());
        assertTrue(back.get(1).isCheck());
        assertFalse(back.get(2).isCheck());

        activity.findViewById(R.id.btnResetFilter).performClick();
        for (FilterModel city : activity.locations) {
            assertFalse(city.isCheck());
        }
    }
}
