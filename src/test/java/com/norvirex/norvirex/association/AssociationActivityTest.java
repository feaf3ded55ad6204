/*
 * Covers the associations and clubs lists, an association's detail page, its Tournaments and teams
 * tabs and its year filters. These run against stubbed getAssociationList, getAssociationDetail,
 * getAssociationTournament and getAssociationTeams answers. Screens are built visible so their
 * fragments attach, and waitFor pumps the main looper until the state a test needs is there, such
 * as a fragment's adapter. last reads back the newest request to an endpoint, so after a reload
 * the test sees the form body actually sent. tapFirstRow lays a list out and sends a touch down
 * and up on its first row to fire the adapter's click handling, and filter results are fed back by
 * calling onActivityResult directly with the edited year list.
 */
package com.norvirex.norvirex.association;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.tournament.TournamentFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AssociationActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Two associations with ids 11 and 12, a next page of 2, and two filter years: id 7 pairs with
     * 2020 and id 8 with 2021.
     */
    private static final String TWO_ASSOCIATIONS = "{\"data\":[{\"association_id\":11,\"name\":\"North Zone\"},"
            + "{\"association_id\":12,\"name\":\"South Zone\"}],\"page\":{\"next_page\":2,\"datetime\":100},"
            + "\"filter\":{\"years\":[{\"association_year_id\":\"7\",\"year\":\"2020\"},{\"association_year_id\":\"8\",\"year\":\"2021\"}]}}";

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 passes of 10 ms, with the main looper drained on each pass; it returns
        // silently on timeout, so each test asserts its own result afterwards.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The last request the stand-in saw for the endpoint. */
    private RecordedRequest last(String endpoint) {
        RecordedRequest found = null;
        for (RecordedRequest r : api.standIn().requests()) {
            // There is no break, so the loop keeps the latest match; it returns null if the
            // endpoint was never called.
            if (("/api/" + endpoint).equals(r.getPath())) found = r;
        }
        return found;
    }

    private static void tapFirstRow(RecyclerView list) {
        // Holders only exist after measure and layout, done here at exactly 480 by 800 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        long t = SystemClock.uptimeMillis();
        // Two pixels in from the row's left edge and halfway down, so the touch lands inside the
        // first row.
        float x = row.getLeft() + 2, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event comes 50 ms after the down at the same point, which makes the pair a tap
        // rather than a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static AssociationFragment listPage(AssociationActivity activity) throws InterruptedException {
        // Both the cached first page and its adapter must exist before the test reads rows from
        // it.
        waitFor(() -> activity.pagerAdapter.getCachedFragment(0) != null
                && AssociationFragment.getAdapter((AssociationFragment) activity.pagerAdapter.getCachedFragment(0)) != null);
        return (AssociationFragment) activity.pagerAdapter.getCachedFragment(0);
    }

    /** The associations screen (the drawer's item) asks for its list, pages on, and a tapped row opens that association. */
    @Test
    public void associationsListPageByPageAndATappedRowOpensItsDetail() throws Exception {
        api.standIn().stub("getAssociationList", TWO_ASSOCIATIONS);
        AssociationActivity activity = Robolectric.buildActivity(AssociationActivity.class, new Intent()).setup().visible().get();
        AssociationFragment page = listPage(activity);
        assertEquals(2, AssociationFragment.getAdapter(page).getData().size());

        // The stub returns the same two rows again, so loading the second page brings the total to
        // 4.
        page.onLoadMoreRequested();
        waitFor(() -> AssociationFragment.getAdapter(page).getData().size() == 4);
        String sent = last("getAssociationList").getBody().readUtf8();
        // The follow-up request must carry the next_page from the first answer, and type=1 for
        // associations.
        assertTrue(sent, sent.contains("next_page=2") && sent.contains("type=1"));

        tapFirstRow(page.rvAssociation);

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AssociationDetailActivity.class.getName(), opened.getComponent().getClassName());
        // The id is passed on as a string extra, "11" for the first row.
        assertEquals("11", opened.getStringExtra("association_id"));
    }

    /** The year filter offers the years of the list's answer; the checked ones show as a badge and the list is asked again for them. */
    @Test
    public void yearFilterOffersTheListsYearsAndReloadsForTheCheckedOnes() throws Exception {
        api.standIn().stub("getAssociationList", TWO_ASSOCIATIONS);
        AssociationActivity activity = Robolectric.buildActivity(AssociationActivity.class, new Intent()).setup().visible().get();
        listPage(activity);

        activity.findViewById(R.id.action_filter).performClick();
        Intent filter = shadowOf(activity).getNextStartedActivity();
        // The filter screen receives the list answer's years in order, so index 1 is 2021 with id
        // 8.
        ArrayList<FilterModel> years = filter.getParcelableArrayListExtra("associations_years");
        assertEquals(2, years.size());
        assertEquals("2021", years.get(1).getName());

        years.get(1).setCheck(true);
        // Feeds back the filter screen's result with 2021 checked.
        activity.onActivityResult(AssociationActivity.REQUEST_FILTER, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("associations_years", years));
        // The body is cloned because reading a recorded body consumes it; without the clone, the
        // assertion below would read an empty body.
        waitFor(() -> last("getAssociationList").getBody().clone().readUtf8().contains("association_year_ids="));

        // One checked year gives a badge count of 1, and the reload sends that year's id 8.
        assertEquals("1", activity.tvFilterCount.getText().toString());
        assertTrue(last("getAssociationList").getBody().readUtf8().contains("association_year_ids=8"));
    }

    /** Cricket clubs, opened as the drawer opens them (position 2), ask for clubs; with none found they say so, not "No more news". */
    @Test
    public void clubsWithNoneFoundSaySo() throws Exception {
        api.standIn().stub("getAssociationList", "{\"data\":[]}");
        // The 600 ms idle that follows lets the screen add its fragment to layContainer before the
        // fragment is looked up.
        ClubsActivityKt clubs = Robolectric.buildActivity(ClubsActivityKt.class, new Intent().putExtra("position", 2)).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        AssociationFragment page = (AssociationFragment) clubs.getSupportFragmentManager().findFragmentById(R.id.layContainer);
        waitFor(() -> page.viewEmpty.getVisibility() == View.VISIBLE);

        assertEquals("No associations or clubs found", page.tvTitle.getText().toString());
        // type=2 marks a clubs request, where the associations list above sent type=1.
        assertTrue(last("getAssociationList").getBody().readUtf8().contains("type=2"));
    }

    /** An association whose answer names no cities opens and shows its zone. */
    @Test
    public void associationWithoutCitiesShowsItsZone() throws Exception {
        api.standIn().stub("getAssociationDetail", "{\"data\":{\"name\":\"Kent\",\"zone\":\"South\"}}");
        AssociationDetailActivity detail = Robolectric.buildActivity(AssociationDetailActivity.class,
                new Intent().putExtra("association_id", "12")).setup().visible().get();
        waitFor(() -> detail.tvDetail.getText().toString().startsWith("Zone"));

        // With no cities field the districts part stays empty, but its label is still written.
        assertEquals("Zone: South\nDistricts: ", detail.tvDetail.getText().toString());
    }

    /** An association's page with its Tournaments tab loaded from an answer naming 2025 and 2026. */
    private AssociationDetailActivity associationTournaments() throws InterruptedException {
        api.standIn().stub("getAssociationDetail", "{\"data\":{\"name\":\"Kent\",\"cities\":[]}}");
        // One tournament with id 31, plus filter years 2025 and 2026 with ids 5 and 6.
        api.standIn().stub("getAssociationTournament", "{\"data\":[{\"tournament_id\":31,\"tournament_name\":\"Kent Cup\"}],"
                + "\"filter\":{\"years\":[{\"association_year_id\":\"5\",\"year\":\"2025\"},{\"association_year_id\":\"6\",\"year\":\"2026\"}]}}");
        AssociationDetailActivity detail = Robolectric.buildActivity(AssociationDetailActivity.class,
                new Intent().putExtra("association_id", "12")).setup().visible().get();
        // The Tournaments tab is the pager's first page, and it counts as ready once its adapter
        // has been set.
        waitFor(() -> ((TournamentFragment) detail.pagerAdapter.getCachedFragment(0)).adapter != null);
        return detail;
    }

    /** A tournament tapped in the association's Tournaments tab opens that tournament. */
    @Test
    public void tappedTournamentRowOpensTheTournament() throws Exception {
        AssociationDetailActivity detail = associationTournaments();
        tapFirstRow(((TournamentFragment) detail.pagerAdapter.getCachedFragment(0)).recycleTournament);

        Intent opened = shadowOf(detail).getNextStartedActivity();
        assertEquals(TournamentMatchesActivity.class.getName(), opened.getComponent().getClassName());
        // The row's tournament_id 31 is passed on as an int extra.
        assertEquals(31, opened.getIntExtra("tournamentId", 0));
    }

    /** The association's year filter lists the years of the Tournaments tab's answer, and the checked one filters the tab. */
    @Test
    public void yearFilterListsTheTournamentAnswersYearsAndFiltersByOne() throws Exception {
        AssociationDetailActivity detail = associationTournaments();

        detail.filterActionView.performClick();
        ArrayList<FilterModel> years = shadowOf(detail).getNextStartedActivity().getParcelableArrayListExtra("associations_years");
        assertEquals(2, years.size());
        assertEquals("2026", years.get(1).getName());

        years.get(1).setCheck(true);
        // The result is delivered under request code 501; checking 2026 must send its id 6 as
        // filter_name.
        detail.onActivityResult(501, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("associations_years", years));
        waitFor(() -> last("getAssociationTournament").getBody().clone().readUtf8().contains("filter_name=6"));
        assertTrue(last("getAssociationTournament").getBody().readUtf8().contains("filter_name=6"));
    }

    /** A Tournaments answer without a year list still opens the association's year filter, with no years. */
    @Test
    public void yearFilterOpensWithNoYearsWhenTheTournamentAnswerHasNone() throws Exception {
        api.standIn().stub("getAssociationDetail", "{\"data\":{\"name\":\"Kent\",\"cities\":[]}}");
        // The filter object is empty, with no years key.
        api.standIn().stub("getAssociationTournament", "{\"data\":[{\"tournament_id\":31,\"tournament_name\":\"Kent Cup\"}],\"filter\":{}}");
        AssociationDetailActivity detail = Robolectric.buildActivity(AssociationDetailActivity.class,
                new Intent().putExtra("association_id", "12")).setup().visible().get();
        waitFor(() -> ((TournamentFragment) detail.pagerAdapter.getCachedFragment(0)).adapter != null);

        detail.filterActionView.performClick();
        ArrayList<FilterModel> years = shadowOf(detail).getNextStartedActivity().getParcelableArrayListExtra("associations_years");
        // The extra is still there as an empty list rather than missing, since size() is called on
        // it.
        assertEquals(0, years.size());
    }

    /** An association's teams tab asks for its teams by the association's name, not its year id. */
    @Test
    public void teamsTabAsksForTheAssociationsTeamsByItsName() throws Exception {
        api.standIn().stub("getAssociationDetail", "{\"data\":{\"name\":\"Kent\",\"association_year_id\":\"7\",\"association_year\":\"2020\",\"cities\":[]}}");
        AssociationDetailActivity detail = Robolectric.buildActivity(AssociationDetailActivity.class,
                new Intent().putExtra("association_id", "12")).setup().visible().get();
        // Waits until the detail answer's association_year_id 7 has been stored, so the teams
        // request is made with that year id already known.
        waitFor(() -> "7".equals(detail.selectedYearIds));

        // Index 5 is the teams tab; the 500 ms idle lets the tab switch create and load its page.
        detail.tabLayout.getTabAt(5).select();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> last("getAssociationTeams") != null);

        // Both checks below matter: the association's name must be sent as the search text, and
        // the year id 7 known from the detail answer must not.
        String sent = last("getAssociationTeams").getBody().readUtf8();
        assertTrue(sent, sent.contains("search_text=Kent"));
        assertFalse(sent.contains("search_text=7"));
    }
}
