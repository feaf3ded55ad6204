/*
 * Checks the booking screens' empty states and labels. It covers an academy list that fails or
 * comes back empty, academy detail with null data, the location bar naming the city held in the
 * local city table and the saved preference, and the scorer list's filter reset. The page
 * fragments are found by scanning the support fragment manager for the wanted type. Each list test
 * waits on the rule for a request count before checking views.
 */
package com.norvirex.norvirex.booking;

import android.content.ContentValues;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.TitleValueModel;
import com.norvirex.standin.ApiStandInRule;

import app.db.CityTable;

import org.json.JSONObject;

import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BookingActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void aFailedAcademyListShowsTheEmptyStateInPlaceOfTheList() throws Exception {
        // The "pos" extra chooses the starting page: 0 is expected to yield a BookCoachFragment
        // and 4 a BookScorerFragment.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class).putExtra("pos", 0);
        BookingActivity activity = Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
        // This test stubs no getCoachingCenterList reply. The list must still end in the empty
        // view, with the recycler hidden.
        api.await(2);
        BookCoachFragment coaches = null;
        // If several BookCoachFragment instances are present, the loop keeps the last one.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookCoachFragment) coaches = (BookCoachFragment) f;
        }
        assertNotNull(coaches);
        assertEquals(View.VISIBLE, coaches.viewEmpty.getVisibility());
        assertEquals(View.GONE, coaches.recyclerView.getVisibility());
    }

    @Test
    public void anEmptyLastAcademyPageStillShowsTheEmptyStateASecondLater() throws Exception {
        api.standIn().stub("getCoachingCenterList", "{\"data\":[],\"page\":{\"next_page\":0}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class).putExtra("pos", 0);
        BookingActivity activity = Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
        api.await(2);
        // Idling 1.5 seconds runs any delayed view change, so the empty view must still be visible
        // after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        BookCoachFragment coaches = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookCoachFragment) coaches = (BookCoachFragment) f;
        }
        assertEquals(View.VISIBLE, coaches.viewEmpty.getVisibility());
    }

    @Test
    public void theAcademyScreenOpensWithItsOwnToolbarAsTheActionBar() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachDetailActivity.class)
                .putExtra("centerId", 3).putExtra("title", "Academy");
        CoachDetailActivity activity = Robolectric.buildActivity(CoachDetailActivity.class, intent).setup().get();
        // getSupportActionBar returns null unless the activity installed a toolbar as its action
        // bar.
        assertNotNull(activity.getSupportActionBar());
    }

    /** An academy answer without its detail shows the empty state. */
    @Test
    public void anAcademyAnswerWithoutDetailShowsTheEmptyState() throws Exception {
        // The reply has a data key set to null, so the activity has no detail object to show.
        api.standIn().stub("getCoachingDetail", "{\"data\":null}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CoachDetailActivity.class)
                .putExtra("centerId", 3).putExtra("title", "Academy")
                .putExtra("key_eco_latitude", 0d).putExtra("key_eco_longitude", 0d);
        CoachDetailActivity activity = Robolectric.buildActivity(CoachDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        api.await(1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.viewEmpty).getVisibility());
    }

    @Test
    public void theLocationBarNamesTheCityTheListsAreFor() throws Exception {
        // A city row with primary key 7 and the name Pune goes into the city table. The preference
        // key_eco_system_city_id is then set to 7, so the label must read "Location: " followed by
        // that row's name.
        ContentValues pune = new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue();
        NorviRex.getInstance().getAppManager().bulkInsert(CityTable.cityTable, new ContentValues[]{pune});
        PrefsHelper.getInstance(RuntimeEnvironment.getApplication(), PrefKeys.PREF_NAME).putInteger("key_eco_system_city_id", 7);
        BookingActivity activity = Robolectric.buildActivity(BookingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class)).setup().get();
        assertEquals("Location: Pune", ((TextView) activity.findViewById(R.id.tvLocation)).getText().toString());
    }

    @Test
    public void resettingTheFilterOfAnEmptyScorerListAsksWithoutThePickedFilter() throws Exception {
        api.standIn().stub("getBookServiceData", "{\"data\":[],\"page\":{\"next_page\":0}}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookingActivity.class).putExtra("pos", 4);
        BookingActivity activity = Robolectric.buildActivity(BookingActivity.class, intent).setup().get();
        api.await(2);
        BookScorerFragment scorers = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof BookScorerFragment) scorers = (BookScorerFragment) f;
        }
        // Choosing the filter with value 7 makes the fragment reload. The third awaited request is
        // that filtered list.
        scorers.onFilterSelected(new TitleValueModel("Nearby", "7"));
        api.await(3);

        // The action button on the empty scorer list resets the filter. The fourth request, index
        // 3, must not carry selected_filter=7.
        scorers.btnAction.performClick();
        api.await(4);

        String body = api.standIn().requests().get(3).getBody().readUtf8();
        assertFalse(body, body.contains("selected_filter=7"));
    }
}
