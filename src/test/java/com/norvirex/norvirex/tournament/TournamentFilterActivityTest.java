/*
 * Covers the tournament filter screen. It takes location, ball type and status lists as extras and
 * shows one tab per list, with the status tab only when extra_is_show_status is true. list()
 * builds unchecked FilterModels numbered from 1 in argument order. open() builds, shows and idles
 * the activity with a fixed set of lists. The tests check the tab count, the case-insensitive sort
 * of locations, the lists returned on Apply, and when the search box starts narrowing rows.
 */
package com.norvirex.norvirex.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TournamentFilterActivityTest {

    private static ArrayList<FilterModel> list(String... names) {
        ArrayList<FilterModel> out = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            // Ids are 1-based positions: list("Pune", "mumbai", "Puri") yields ids "1", "2", "3".
            out.add(new FilterModel(String.valueOf(i + 1), names[i], false));
        }
        return out;
    }

    private static TournamentFilterActivity open(boolean showStatus) {
        Intent intent = new Intent().putExtra("extra_location", list("Pune", "mumbai", "Puri"))
                .putExtra("ball_type", list("Leather", "Tennis")).putExtra("extra_status", list("Live"))
                .putExtra("extra_is_show_status", showStatus);
        TournamentFilterActivity activity = Robolectric.buildActivity(TournamentFilterActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void statusTabOnlyWhenAskedAndApplyReturnsTheLists() {
        // Without the status flag only the location and ball type tabs exist; with it a third tab
        // is added.
        assertEquals(2, open(false).tabLayout.getTabCount());
        TournamentFilterActivity activity = open(true);
        assertEquals(3, activity.tabLayout.getTabCount());
        // locations sorted by name, ignoring case
        assertEquals("mumbai", activity.locationFilters.get(0).getName());

        activity.findViewById(R.id.btnApplyFilter).performClick();
        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        ArrayList<FilterModel> back = shadow.getResultIntent().getParcelableArrayListExtra("ball_type");
        // Ball types come back in the order given, Leather then Tennis, so index 1 is Tennis.
        assertEquals("Tennis", back.get(1).getName());
    }

    @Test
    public void searchNarrowsFromTwoCharacters() {
        TournamentFilterActivity activity = open(true);
        EditText search = activity.findViewById(R.id.edt_search);
        RecyclerView rows = activity.findViewById(R.id.recycle_filter);
        // "pu" matches Pune and Puri but not mumbai, giving two rows. This shows the search runs
        // over the location rows and ignores case.
        search.setText("pu");
        assertEquals(2, rows.getAdapter().getItemCount());
        // A single character leaves all three rows. Filtering therefore only starts at two
        // characters.
        search.setText("p");
        assertEquals(3, rows.getAdapter().getItemCount());
    }
}
