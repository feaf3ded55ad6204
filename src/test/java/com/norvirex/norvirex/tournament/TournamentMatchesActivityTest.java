package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.google.gson.JsonParser;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.LeaderBoardModel;
import com.norvirex.standin.ApiStandInRule;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import widget.popup.ShowcaseView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tournament page opened on one of its tabs, as its notification opens it. */
@RunWith(RobolectricTestRunner.class)
public class TournamentMatchesActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
        // creator_id 9 differs from the signed-in user 7, so by default the user is not the
        // tournament's creator.
        api.standIn().stub("getTournamentDetail", "{\"name\":\"Monsoon Cup\",\"tournament_logo\":\"\",\"tournament_cover\":\"\",\"organizer_name\":\"Ravi\","
                + "\"organizer_contact_number\":\"9876543210\",\"organizer_country_code\":\"+91\",\"creator_id\":9,\"is_smart_NRR_calculator_enable\":1,"
                + "\"teams\":[{\"team_id\":3,\"team_name\":\"Lions\"},{\"team_id\":4,\"team_name\":\"Tigers\"}]}");
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    /**
     * requests counts every call since the page opened. For example, open(2, 2) waits for the
     * detail call plus the Standings tab's own call.
     */
    private TournamentMatchesActivity open(int position, int requests) throws InterruptedException {
        Intent intent = new Intent().putExtra("tournamentId", 12).putExtra("position", position);
        TournamentMatchesActivity activity = Robolectric.buildActivity(TournamentMatchesActivity.class, intent).setup().visible().get();
        // Waiting for the first request makes sure the detail call is on its way before looper
        // time is advanced.
        api.await(1);
        // Two seconds of looper time apply the detail reply and any delayed posts, which lets the
        // selected tab's fragment send its own request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        api.await(requests);
        return activity;
    }

    @Test
    public void standingsOfATwoInningsTournamentShowTheDrawnQuotientTableAndTheNrrRoleShowsTheCalculator() throws Exception {
        // tournament_inning 2 marks a two-innings tournament, and this stub has no creator_id.
        api.standIn().stub("getTournamentDetail", "{\"name\":\"Test Cup\",\"tournament_logo\":\"\",\"tournament_cover\":\"\",\"organizer_name\":\"Ravi\","
                + "\"organizer_contact_number\":\"9876543210\",\"organizer_country_code\":\"+91\",\"is_smart_NRR_calculator_enable\":1,\"tournament_inning\":2}");
        // Only Lions has net_rr and quotient; Tigers gives just points, to check that missing
        // figures do not break the table.
        api.standIn().stub("getTournamentStandings", "{\"data\":[{\"group\":\"Group A\",\"standing\":[{\"team_name\":\"Lions\",\"matches\":\"2\",\"points\":\"4\","
                + "\"net_rr\":\"0.5\",\"quotient\":\"1.25\"},{\"team_name\":\"Tigers\",\"points\":\"2\"}]}]}");
        TournamentMatchesActivity activity = open(2, 2);

        StandingsFragment standings = activity.standingsFragment;
        // One group with two teams gives three rows: the group heading, then Lions at position 1,
        // then Tigers.
        assertEquals(3, standings.standingsAdapter.getData().size());
        standings.recyclerView.scrollToPosition(1);
        // An exact 1080x2000 measure and layout make the list bind its rows, so
        // findViewHolderForAdapterPosition returns a holder instead of null.
        standings.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        standings.recyclerView.layout(0, 0, 1080, 2000);
        View lions = standings.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // In a two-innings tournament the rate column shows the quotient, 1.25, instead of net_rr
        // 0.5.
        assertEquals("1.25", ((TextView) lions.findViewById(com.norvirex.fcl.R.id.tvNetRR)).getText().toString());
        assertFalse(standings.tvTitle.isShown());
        assertEquals(View.VISIBLE, standings.recyclerView.getVisibility());
        assertEquals(View.VISIBLE, standings.layNrrKink.getVisibility());
        // This stub names no creator, yet with the calculator flag on the role is expected to be 1
        // and the drawer's NRR entry visible.
        assertEquals(1, activity.userRole);
        assertTrue(activity.navigationView.getMenu().findItem(com.norvirex.norvirex.R.id.navNrr).isVisible());
    }

    @Test
    public void leaderboardTabShowsMostRunsAndMostWickets() throws Exception {
        api.standIn().stub("getLeaderboardFilter", "{\"batting\":[{\"player_id\":4,\"name\":\"Asha\",\"total_match\":\"3\"},{\"player_id\":8,\"name\":\"Ravi\",\"total_match\":\"3\"}],"
                + "\"bowling\":[{\"player_id\":5,\"name\":\"Kiran\",\"total_match\":\"2\"},{\"player_id\":6,\"name\":\"Dev\",\"total_match\":\"2\"}]}");
        // Tab 1 is the leaderboard; its two requests are the detail and getLeaderboardFilter.
        TournamentMatchesActivity activity = open(1, 2);

        LeaderBoardFragment leaderboard = activity.leaderBoardFragment;
        // The filter call is found by path among all recorded requests, so the test does not
        // depend on their order.
        assertTrue(api.standIn().requests().stream().anyMatch(r -> "/api/getLeaderboardFilter".equals(r.getPath())));
        // Both batters have equal total_match, and Asha, first in the reply, is expected at the
        // top.
        LeaderBoardModel topBatter = leaderboard.battingList.adapter.getData().get(0);
        assertEquals("Asha", topBatter.getName());
        assertEquals(2, leaderboard.bowlingList.adapter.getData().size());
    }

    /** The leaderboard opens on Bat, and its heading is marked as a tap marks it. */
    @Test
    public void leaderboardOpensWithBatMarked() throws Exception {
        api.standIn().stub("getLeaderboardFilter", "{\"batting\":[{\"player_id\":4,\"name\":\"Asha\"}],\"bowling\":[]}");
        LeaderBoardFragment leaderboard = open(1, 2).leaderBoardFragment;
        // Bat counts as marked when it has white text on a #2A373F fill. The MVP heading uses that
        // same colour for its text, which is the unmarked look.
        assertEquals(Color.WHITE, leaderboard.txtFielder1.getCurrentTextColor());
        assertEquals(Color.parseColor("#2A373F"), ((ColorDrawable) leaderboard.txtFielder1.getBackground()).getColor());
        assertEquals(Color.parseColor("#2A373F"), leaderboard.tvMVP.getCurrentTextColor());
    }

    /** Field page: "Most run outs", picked by its name, asks for run_outs and puts the row's R/O in bold. */
    @Test
    public void pickingMostRunOutsOnTheFieldPageBoldsRunOuts() throws Exception {
        api.standIn().stub("getLeaderboardFilter", "{\"batting\":[],\"bowling\":[]}");
        api.standIn().stub("getFieldingLeaderboard", "[{\"player_id\":4,\"name\":\"Asha\",\"total_match\":\"3\",\"total_dismissal\":\"5\","
                + "\"catches\":\"2\",\"stumpings\":\"1\",\"run_outs\":\"2\",\"assist_run_outs\":\"0\"}]");
        // Waits for three requests, one more than the other leaderboard tests.
        LeaderBoardFragment leaderboard = open(1, 3).leaderBoardFragment;
        leaderboard.txt_fielding.performClick();
        // Switching to the field page needs looper time before its list fragment and spinner can
        // be used.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LeaderBoardListFragment field = leaderboard.fieldingList;

        // Counting first pins down the index of the request made by the pick, which the last
        // assertion reads.
        int sent = api.standIn().requests().size();
        pick(field, "Most run outs");
        api.await(sent + 1);
        String detail = field.adapter.getData().get(0).getDetail();
        // Only the picked statistic is bolded: R/O is wrapped in <b> while stumpings are not.
        assertTrue(detail, detail.contains("<b>R/O: 2</b>") && !detail.contains("<b>St."));
        // The request at index sent is the one triggered by the pick, and its body must name
        // run_outs as the filter code.
        assertTrue(api.standIn().requests().get(sent).getBody().readUtf8().contains("filter_code=run_outs"));
    }

    /** Bat's "Best average" ranks the higher average first, Bowl's "Best economy" the lower economy. */
    @Test
    public void pickingBestAverageAndBestEconomyRanksTheBetterFigureFirst() throws Exception {
        api.standIn().stub("getLeaderboardFilter", "{\"batting\":[{\"player_id\":4,\"name\":\"Asha\",\"average\":\"40.00\"},"
                + "{\"player_id\":8,\"name\":\"Ravi\",\"average\":\"44.00\"}],\"bowling\":[{\"player_id\":5,\"name\":\"Kiran\",\"economy\":\"6.20\"},"
                + "{\"player_id\":6,\"name\":\"Dev\",\"economy\":\"5.10\"}]}");
        LeaderBoardFragment leaderboard = open(1, 2).leaderBoardFragment;

        pick(leaderboard.battingList, "Best average");
        // Ravi's 44.00 beats Asha's 40.00, so Ravi moves to the top even though the reply lists
        // him second.
        assertEquals("Ravi", leaderboard.battingList.adapter.getData().get(0).getName());
        // Tapping the second heading switches to the bowling page before its spinner is used.
        leaderboard.txtFielder2.performClick();
        pick(leaderboard.bowlingList, "Best economy");
        // Dev's 5.10 is lower than Kiran's 6.20, so for economy the lower figure is ranked first.
        assertEquals("Dev", leaderboard.bowlingList.adapter.getData().get(0).getName());
    }

    /**
     * Finds the spinner entry equal to name by walking positions from 0, so tests pick by label
     * rather than by a fixed index.
     */
    private static void pick(LeaderBoardListFragment page, String name) {
        int position = 0;
        while (!name.equals(page.spinnerFilter.getItemAtPosition(position))) {
            position++;
        }
        page.spinnerFilter.setSelection(position);
        // A second of looper time lets the selection listener fire and the re-sorted or reloaded
        // list settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void boundaryTrackerHidesTheLastFourOfTheTeamPickedBeforeWhenTheNextTeamHasNone() throws Exception {
        // The first reply carries totals and the team list but no four_counter, which fills the
        // tracker's team spinner.
        api.standIn().stub("getBoundaryData", "{\"total_boundary\":{\"total_four\":\"9\",\"total_six\":\"3\"},"
                + "\"team\":[{\"team_id\":3,\"team_name\":\"Lions\"},{\"team_id\":4,\"team_name\":\"Tigers\"}]}");
        // Tab 3 is the boundary tracker; four requests are awaited before the test goes on.
        BoundaryTrackerFragment tracker = open(3, 4).boundaryTrackerFragment;

        api.standIn().stub("getBoundaryData", "{\"total_boundary\":{\"total_four\":\"5\",\"total_six\":\"1\"},\"four_counter\":{"
                + "\"leaderboard\":[{\"player_id\":4,\"player_name\":\"Kiran\",\"team_name\":\"Lions\",\"total_four\":5}],"
                + "\"last_four\":{\"player_id\":4,\"player_name\":\"Kiran\",\"team_name\":\"Lions\"}}}");
        int sent = api.standIn().requests().size();
        // Entry 1 asks for a fresh getBoundaryData, answered by the stub just set, whose last_four
        // names Kiran. The false argument selects without animation.
        tracker.spinnerFilter.setSelection(1, false);
        api.await(sent + 1);
        assertEquals(View.VISIBLE, tracker.layLastFour.getVisibility());
        assertEquals("Kiran", tracker.tvPlayerNameFour.getText().toString());

        // This reply has a leaderboard but no last_four, which is the case that must not reuse the
        // previous team's player.
        api.standIn().stub("getBoundaryData", "{\"total_boundary\":{\"total_four\":\"4\",\"total_six\":\"2\"},\"four_counter\":{"
                + "\"leaderboard\":[{\"player_id\":6,\"player_name\":\"Ravi\",\"team_name\":\"Tigers\",\"total_four\":4}]}}");
        sent = api.standIn().requests().size();
        tracker.spinnerFilter.setSelection(2, false);
        api.await(sent + 1);
        // The last-four block must be hidden, not left showing Kiran from the earlier selection.
        assertEquals(View.GONE, tracker.layLastFour.getVisibility());
    }

    @Test
    public void aPastTournamentsOrganiserIsToldAddRoundsIsNotForAPastTournament() throws Exception {
        // This detail makes user 7 the creator and a scorer, and sets type 3.
        api.standIn().stub("getTournamentDetail", "{\"name\":\"Old Cup\",\"tournament_logo\":\"\",\"tournament_cover\":\"\",\"organizer_name\":\"Asha\","
                + "\"organizer_contact_number\":\"9876543210\",\"organizer_country_code\":\"+91\",\"creator_id\":7,\"type\":3,\"user_is_tournament_scores\":1}");
        TournamentMatchesActivity activity = open(0, 2);

        // performIdentifierAction runs the drawer item's handler directly, without opening the
        // drawer.
        activity.navigationView.getMenu().performIdentifierAction(com.norvirex.norvirex.R.id.navRounds, 0);
        assertEquals(activity.getString(com.norvirex.norvirex.R.string.error_not_applicable_in_past), ShadowToast.getTextOfLatestToast());
        // The toast alone must answer; no screen is started for adding rounds.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** Share's guide seen before: opened on Standings, where the Filter is hidden, no guide covers the page and Leaderboard's tab takes the tap. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void theFilterGuideStaysOffATabWithoutTheFilter() throws Exception {
        // Marking the share guide as seen keeps it away, so any ShowcaseView found would be the
        // filter guide.
        PrefsHelper.getInstance(NorviRex.getInstance(), PrefKeys.PREF_FILE).putBoolean("key_share_help", true);
        TournamentMatchesActivity activity = open(2, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Only the decor view's direct children are scanned, which is where a guide added over the
        // window would sit.
        for (int i = 0; i < decor.getChildCount(); i++) {
            assertFalse(decor.getChildAt(i) instanceof ShowcaseView);
        }
        // Child 1 of the tab strip is the Leaderboard tab, and the touch aims 10 px inside its
        // top-left corner.
        View leaderboardTab = ((ViewGroup) activity.tabLayoutScoreCard.getChildAt(0)).getChildAt(1);
        int[] at = new int[2];
        leaderboardTab.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The pager moving from 2 to 1 shows the touch reached the tab and was not swallowed by an
        // overlay.
        assertEquals(1, activity.viewPager.getCurrentItem());
    }

    /** An organiser's new tournament with no standings yet: Standings' "Go to tournament settings" opens the end drawer. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void goToTournamentSettingsOpensTheDrawer() throws Exception {
        // Native graphics let frames() really draw the window, which is what advances the pager
        // and drawer slides.
        PrefsHelper.getInstance(NorviRex.getInstance(), PrefKeys.PREF_FILE).putBoolean("key_share_help", true);
        api.standIn().stub("getTournamentDetail", "{\"name\":\"New Cup\",\"tournament_logo\":\"\",\"tournament_cover\":\"\",\"organizer_name\":\"Asha\","
                + "\"organizer_contact_number\":\"9876543210\",\"organizer_country_code\":\"+91\",\"creator_id\":7,\"user_is_tournament_scores\":1}");
        // An error reply leaves Standings empty, which makes the page show its settings link in
        // tvActionOne.
        api.standIn().stub("getTournamentStandings", "{\"error\":{\"code\":404,\"message\":\"No standings yet\"}}");
        TournamentMatchesActivity activity = open(2, 2);
        View decor = activity.getWindow().getDecorView();
        // Drawing frames settles the pager on Standings, so the link has a real position in the
        // window.
        frames(decor);

        assertFalse(activity.drawerLayout.isDrawerOpen(GravityCompat.END));
        View link = activity.standingsFragment.tvActionOne;
        int[] at = new int[2];
        link.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        // A real DOWN/UP through the decor view checks that the link receives the tap, not just
        // that its click handler works.
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + 10, at[1] + 10, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + 10, at[1] + 10, 0));
        frames(decor);
        // Further frames let the drawer finish sliding before its END side is checked.
        assertTrue(activity.drawerLayout.isDrawerOpen(GravityCompat.END));
    }

    /** The Sponsor tab draws each logo inside its tile's card, with no empty card above it. */
    @Test
    public void sponsorTabShowsEachLogoInItsCard() throws Exception {
        // Two image sponsors come under one empty key; the test checks the first tile.
        api.standIn().stub("getTournamentSponsorsList", "[{\"key\":\"\",\"values\":[{\"tournament_sponsor_id\":1,\"type\":\"image\",\"logo\":\"a.png\",\"orientation\":\"\"},"
                + "{\"tournament_sponsor_id\":2,\"type\":\"image\",\"logo\":\"b.png\",\"orientation\":\"\"}]}]");
        SponsorsFragment sponsors = open(4, 2).sponsorsFragment;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        View tile = sponsors.recyclerView.findViewHolderForAdapterPosition(0).itemView;
        ViewGroup card = tile.findViewById(com.norvirex.fcl.R.id.card_top);
        // isShown requires the logo and every ancestor up to the window to be visible, so a hidden
        // card_top fails it.
        assertTrue(card.findViewById(com.norvirex.fcl.R.id.imgTeamLogo).isShown());
    }

    /** A sponsor answer that is not a list leaves the Sponsor tab with no tiles instead of closing the app. */
    @Test
    public void aSponsorAnswerThatIsNotAListLeavesTheSponsorTabWithNoTiles() throws Exception {
        // The reply is an object where a list is expected.
        api.standIn().stub("getTournamentSponsorsList", "{}");
        SponsorsFragment sponsors = open(4, 2).sponsorsFragment;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // The fragment still has its presenter and an empty media list, so it was set up and
        // simply shows no tiles.
        assertNotNull(SponsorsFragment.getPresenter(sponsors));
        assertEquals(0, SponsorsFragment.getMedia(sponsors).size());
    }

    /** A scorer of the tournament who opens its Media tab with photos in it gets the take-photo button. */
    @Test
    public void aScorerSeesTheTakePhotoButtonOverTheTournamentsPhotos() throws Exception {
        // The user is the creator and a scorer here, which the take-photo button is expected to
        // depend on.
        api.standIn().stub("getTournamentDetail", "{\"name\":\"Monsoon Cup\",\"creator_id\":7,\"user_is_tournament_scores\":1}");
        api.standIn().stub("getTournamentMedia", "[{\"media_id\":5,\"media\":\"a.jpg\",\"media_type\":\"image\"}]");
        // Tab 7 is Media, and its one image should yield one adapter item.
        TournamentMatchesActivity activity = open(7, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals(1, activity.mediaFragment.getAdapter().getData().size());
        assertEquals(View.VISIBLE, activity.mediaFragment.btnTakePhoto.getVisibility());
    }

    /** The frames that slide the pager and the drawer. */
    private static void frames(View window) {
        // The bitmap matches the window's size, so the window must already be laid out with
        // non-zero width and height.
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Forty 16 ms steps, about 640 ms, each idling the looper and then drawing, so draw-driven
        // animations advance frame by frame.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(frame));
        }
    }

    /** Leaving the page while its details load and coming back loads them and closes the progress dialog. */
    @Test
    public void detailsLoadWhenTheUserComesBackAfterLeavingWhileTheyLoaded() throws Exception {
        // No position extra is given, and the page is created, started and resumed so its details
        // request begins.
        ActivityController<TournamentMatchesActivity> controller = Robolectric.buildActivity(TournamentMatchesActivity.class,
                new Intent().putExtra("tournamentId", 12)).create().start().resume();
        // Pausing and stopping right away leaves the page while the details may still be in
        // flight.
        controller.pause().stop();
        // Coming back through restart, start and resume is the path whose reload and dialog
        // handling are under test.
        controller.restart().start().resume();
        api.await(1);

        // "Monsoon Cup" is the name in setUp's default detail stub, so this shows the reply was
        // applied after the return.
        assertEquals("Monsoon Cup", controller.get().tournamentName);
        assertFalse(controller.get().progressDialog.isShowing());
    }
}
