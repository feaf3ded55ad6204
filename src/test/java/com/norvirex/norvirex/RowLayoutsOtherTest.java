/*
 * Checks that list rows in several BaseQuickAdapter subclasses show what their adapters bind, and
 * tests two screens under Robolectric with an ApiStandInRule whose stubbed endpoints answer their
 * network calls. Each row test builds model objects from inline JSON or Gson and passes them to an
 * adapter. The row helper then lays that adapter out in a fresh RecyclerView, and text reads the
 * bound item views back. The dialog test drives TournamentMatchesActivity directly. The
 * service-profile test stubs one endpoint and polls the main looper until the answer has been
 * bound.
 */
package com.norvirex.norvirex;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.model.AwardModel;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.norvirex.model.ContactInviteModel;
import com.norvirex.norvirex.model.Content;
import com.norvirex.norvirex.model.CricketShopsModel;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamData;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import app.award.listeners.AwardAdapter;
import app.award.listeners.TeamListAdapter;
import app.booking.ui.GroundsAdapter;
import app.booking.ui.CricketShopsAdapter;
import app.fragment.InviteContactsAdapter;
import app.newsfeed.SuggestedPlayerAdapter;
import app.official.verify.PlayerAdapter;
import app.premium.feature.ContentMultiTypeAdapter;
import app.tournament.ui.PlayerHeroesAdapter;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.standin.ApiStandInRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Rows of the award, booking, invite, search, team and premium lists bind what their adapters set. */
@RunWith(RobolectricTestRunner.class)
public class RowLayoutsOtherTest {
    /**
     * The rule supplies the stubbed backend; in this class only the service-profile test registers
     * a stub on it.
     */
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();
    /**
     * JUnit creates a new instance for every test method, so each test gets its own host activity,
     * whose content the row helper replaces.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Installs the adapter in a new RecyclerView as the activity's whole content, then measures
     * and lays it out at exactly 480 by 4000 pixels so the layout manager creates and binds
     * holders. findViewHolderForAdapterPosition returns null for a position that was not laid out,
     * so the tall height is what lets later rows of these short lists be read. Every call rebuilds
     * the list, so a row taken earlier is detached but still holds its bound text.
     */
    private View row(BaseQuickAdapter<?, ?> adapter, int position) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Throws a ClassCastException if the id is not a TextView, and a NullPointerException if the
     * row has no such view.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void awardHeroAndBoundaryRowsShowTheirValues() throws Exception {
        // An award with an opposing team and no tournament name: the row shows "Individual match"
        // in place of a tournament, and total_endorse_count 3 as the like text.
        AwardModel match = new AwardModel(new JSONObject("{\"player_id\":9,\"award_name\":\"BEST BATSMAN\",\"team_name\":\"Lions\",\"opp_team_name\":\"Tigers\",\"total_endorse_count\":3}"));
        // A tournament award: its ISO from and to dates come out as day, short month name and
        // year, and the "vs" view is hidden.
        AwardModel tournament = new AwardModel(new JSONObject("{\"player_id\":0,\"award_name\":\"BEST BOWLER\",\"team_name\":\"Lions\",\"tournament_name\":\"Summer Cup\",\"from_date\":\"2020-01-02T00:00:00\",\"to_date\":\"2020-02-03T00:00:00\"}"));
        AwardAdapter awards = new AwardAdapter(activity, R.layout.raw_awards, new ArrayList<>(Arrays.asList(match, tournament)), 1);
        View matchRow = row(awards, 0);
        assertEquals("Lions", text(matchRow, R.id.txt_teama_name));
        assertEquals("Individual match", text(matchRow, R.id.tvTournament));
        assertEquals("Like (3)", text(matchRow, R.id.tvEndorse));
        View tournamentRow = row(awards, 1);
        assertEquals("Summer Cup", text(tournamentRow, R.id.tvTournament));
        assertEquals("Date: 02 Jan, 2020 to 03 Feb, 2020", text(tournamentRow, R.id.tv_tourn_Date));
        assertEquals(View.GONE, tournamentRow.findViewById(R.id.txt_vs).getVisibility());

        Player hero = new Player(new JSONObject("{\"player_id\":4,\"player_name\":\"Asha\",\"team_name\":\"Lions\"}"), "MAN OF THE SERIES", false);
        // The endorse count set after construction is what the row's like text shows, formatted as
        // "Like (n)".
        hero.setEndorse(12);
        View heroRow = row(new PlayerHeroesAdapter(activity, R.layout.raw_tournament_heroes, new ArrayList<>(Arrays.asList(hero))), 0);
        assertEquals("Asha", text(heroRow, R.id.txtPlayerName));
        assertEquals("Like (12)", text(heroRow, R.id.tvLikeText));

        Player hitter = new Player();
        // The fours leaderboard setter reads total_four, which the boundary column shows as plain
        // digits.
        hitter.setFoursLeaderboardData(new JSONObject("{\"player_id\":6,\"player_name\":\"Ravi\",\"total_four\":14}"));
        // Named by its full package, since no import brings in this PlayerStatsAdapter.
        View boundaryRow = row(new app.tournament.ui.PlayerStatsAdapter(activity, R.layout.raw_boundary_tacker, new ArrayList<>(Arrays.asList(hitter)), true), 0);
        assertEquals("Ravi", text(boundaryRow, R.id.tvPlayerName));
        assertEquals("14", text(boundaryRow, R.id.tvBoundary));
    }

    @Test
    public void groundAndShopRowsShowNamePriceAndType() throws Exception {
        // An empty price string is shown as N/A, and total_rating 2 becomes "2 Reviews"; rating is
        // not asserted.
        BookGroundModel ground = new BookGroundModel(new JSONObject("{\"name\":\"Oval\",\"city_name\":\"Pune\",\"ground_type\":\"Turf\",\"price\":\"\",\"total_rating\":2,\"rating\":4}"));
        View groundRow = row(new GroundsAdapter(activity, R.layout.raw_book_ground, new ArrayList<>(Arrays.asList(ground))), 0);
        assertEquals("Oval", text(groundRow, R.id.txt_name));
        assertEquals("Turf", text(groundRow, R.id.txt_ground));
        assertEquals("N/A", text(groundRow, R.id.txt_cost));
        assertEquals("2 Reviews", text(groundRow, R.id.tvTotalRatings));

        // The shop model is filled by Gson field mapping rather than by a JSONObject constructor,
        // so these JSON keys must match the model's serialized names.
        CricketShopsModel shop = new Gson().fromJson("{\"shop_name\":\"Bat House\",\"address\":\"MG Road\",\"total_rating\":0,\"is_promote\":0,\"distance\":\"0\"}", CricketShopsModel.class);
        View shopRow = row(new CricketShopsAdapter(R.layout.raw_cricket_shops, new ArrayList<>(Arrays.asList(shop)), activity), 0);
        assertEquals("Bat House", text(shopRow, R.id.txt_name));
        assertEquals("MG Road", text(shopRow, R.id.txt_location));
    }

    @Test
    public void playerRowsOfInviteSearchSuggestedAndTeams() throws Exception {
        // The +91 contact with invite "1" shows the send-SMS frame, while the +44 contact with no
        // invite field hides it; the test does not separate which of the two fields decides.
        ContactInviteModel india = new ContactInviteModel(new JSONObject("{\"contact_name\":\"Ravi\",\"country_code\":\"+91\",\"invite\":\"1\"}"));
        ContactInviteModel abroad = new ContactInviteModel(new JSONObject("{\"contact_name\":\"Sam\",\"country_code\":\"+44\"}"));
        InviteContactsAdapter invite = new InviteContactsAdapter(R.layout.raw_player_to_invite, new ArrayList<>(Arrays.asList(india, abroad)), activity);
        View indiaRow = row(invite, 0);
        assertEquals("Ravi", text(indiaRow, R.id.tvPlayerName));
        assertEquals(View.VISIBLE, indiaRow.findViewById(R.id.frmInviteSendSMS).getVisibility());
        assertEquals(View.GONE, row(invite, 1).findViewById(R.id.frmInviteSendSMS).getVisibility());

        // With is_verified 0 the unverified label shows, and the ten-digit mobile is masked to its
        // first two and last three digits with five asterisks between.
        Player found = new Player(new JSONObject("{\"name\":\"Kiran\",\"city_name\":\"Goa\",\"mobile\":\"9876543210\",\"is_verified\":0}"), false);
        View searchRow = row(new PlayerAdapter(R.layout.raw_player_search, new ArrayList<>(Arrays.asList(found)), activity, true), 0);
        assertEquals("Kiran", text(searchRow, R.id.tvPlayerName));
        assertEquals("98*****210", text(searchRow, R.id.tvMobile));
        assertEquals(View.VISIBLE, searchRow.findViewById(R.id.tvUnverified).getVisibility());

        Player suggested = new Player(new JSONObject("{\"player_id\":5,\"name\":\"Meena\",\"followers_count\":40}"), false);
        // The followers count 40 is shown with the suffix " followers".
        View suggestedRow = row(new SuggestedPlayerAdapter(R.layout.raw_all_suggested_player, activity, new ArrayList<>(Arrays.asList(suggested)), false), 0);
        assertEquals("Meena", text(suggestedRow, R.id.tvName));
        assertEquals("40 followers", text(suggestedRow, R.id.tvFollowersCount));

        // Counts arrive as strings; the won column shows match_won unchanged.
        TeamData team = new TeamData(new JSONObject("{\"team_name\":\"Lions\",\"city\":\"Pune\",\"match_played\":\"10\",\"match_won\":\"7\",\"match_lost\":\"3\"}"));
        View teamRow = row(new TeamListAdapter(activity, R.layout.raw_association_team, new ArrayList<>(Arrays.asList(team))), 0);
        assertEquals("Lions", text(teamRow, R.id.tvTeamName));
        assertEquals("7", text(teamRow, R.id.txt_player_won));
    }

    @Test
    public void premiumFeatureRowsAreNumbered() {
        // item_type 1 and 2 select different row layouts in the multi-type adapter. The first
        // row's title is prefixed with its position plus one, zero-padded to two digits, and the
        // second row's detail shows the content text.
        Content right = new Gson().fromJson("{\"header\":\"Live score\",\"content\":\"Ball by ball\",\"item_type\":1}", Content.class);
        Content left = new Gson().fromJson("{\"header\":\"Ticker\",\"content\":\"On stream\",\"item_type\":2}", Content.class);
        ContentMultiTypeAdapter adapter = new ContentMultiTypeAdapter(activity, new ArrayList<>(Arrays.asList(right, left)));
        assertEquals("01. Live score", text(row(adapter, 0), R.id.tvTitle));
        assertEquals("On stream", text(row(adapter, 1), R.id.tvDetail));
    }

    @Test
    public void downloadAppDialogNamesTheTournamentAndNotNowCloses() {
        // Built with tournamentId and title extras; the title is what the download dialog's
        // message must contain.
        TournamentMatchesActivity screen = Robolectric.buildActivity(TournamentMatchesActivity.class,
                new android.content.Intent().putExtra("tournamentId", 5).putExtra("title", "Summer Cup")).setup().get();
        screen.showDownloadAppDialog();
        // getLatestDialog returns the last dialog shown in this test, which is the one just
        // opened.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        // text needs a view to search from, so the dialog's root view is taken from tvInfoMsg
        // itself.
        assertTrue(text(dialog.findViewById(R.id.tvInfoMsg).getRootView(), R.id.tvInfoMsg).contains("Summer Cup"));
        // Tapping Not now must dismiss the dialog, so isShowing turns false.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void serviceProfileShowsNameServiceTypeAndAvatar() throws Exception {
        // Only getServicesDetails is stubbed; the activity is opened with ecosystemId 3 in its
        // intent.
        api.standIn().stub("getServicesDetails", "{\"data\":{\"service_id\":3,\"name\":\"Ajay\",\"type\":\"Umpire\",\"price\":\"500\"}}");
        com.norvirex.norvirex.booking.ServicesProfileActivity screen = Robolectric.buildActivity(com.norvirex.norvirex.booking.ServicesProfileActivity.class,
                new android.content.Intent().putExtra("ecosystemId", 3)).setup().get();
        View content = screen.findViewById(android.R.id.content);
        // The answer arrives off the main thread, so the loop sleeps 10 ms and drains the main
        // looper up to 300 times, about three seconds. It stops as soon as the name is bound, and
        // the assertions below still fail if it never is.
        for (int i = 0; i < 300 && !"Ajay".equals(text(content, R.id.tvPlayerName)); i++) {
            Thread.sleep(10);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals("Ajay", text(content, R.id.tvPlayerName));
        assertEquals("(Umpire)", text(content, R.id.tvServiceType));
        // Only the ending is checked, since the cost text carries a prefix before the 500.
        assertTrue(text(content, R.id.tvCost).endsWith("500"));
        // with no photo the header's avatar shows the placeholder (the reviews tab has an imgPlayer of its own)
        ImageView avatar = screen.findViewById(R.id.layoutcollapse).findViewById(R.id.imgPlayer);
        // Besides the placeholder drawable, the avatar must have a click listener even without a
        // photo.
        assertTrue(avatar.getDrawable() != null && avatar.hasOnClickListeners());
    }
}
