/*
 * Checks GlobalSearchActivity opened with an empty search type: the trend chips it builds on
 * start, and the message it shows when a search comes back with no results. The ApiStandInRule
 * answers the search endpoint. The test waits for the request and then idles the main looper so
 * the response handler updates the views.
 */
package com.norvirex.norvirex;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.norvirex.standin.ApiStandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** The feed's search (as its toolbar action opens it) shows each trend chip under its title. */
    @Test
    public void trendChipsShowTheirTitles() {
        // The activity reads extra_search_type on start, so it is given explicitly as an empty
        // string.
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class,
                new Intent().putExtra("extra_search_type", "")).setup().get();

        // The first and the last chip pin both ends of the list, so a chip added in between does
        // not break the test.
        assertEquals("Cricket associations", ((TextView) search.chipCloud.getChildAt(0)).getText().toString());
        assertEquals(search.getString(R.string.cricket_tips),
                ((TextView) search.chipCloud.getChildAt(search.chipCloud.getChildCount() - 1)).getText().toString());
    }

    /** A search that finds nothing says so on the screen, where the results would be. */
    @Test
    public void aSearchThatFindsNothingSaysSo() throws Exception {
        // Every result list is empty, the case that must show the error text.
        api.standIn().stub("globalSearch", "{\"data\":{\"players\":[],\"teams\":[],\"tournaments\":[],\"matches\":[]}}");
        GlobalSearchActivity search = Robolectric.buildActivity(GlobalSearchActivity.class,
                new Intent().putExtra("extra_search_type", "")).setup().get();

        // Runs the search directly with the query zzzz and no extra filters.
        search.requestSearch("zzzz", false, "", null, null);
        api.await(1);
        // The answer is handled on the main looper, which must be idled before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, search.txt_error.getVisibility());
        assertEquals("Nothing found. Try another search.", search.txt_error.getText().toString());
    }
}
