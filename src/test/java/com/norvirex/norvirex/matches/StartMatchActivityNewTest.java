/*
 * Drives the new-match form of StartMatchActivityNew under Robolectric. A current user with an
 * access token is saved before each test and cleared after it, and each test stubs API answers by
 * endpoint name through the ApiStandInRule. Some tests hand results straight to onActivityResult.
 * Others tap the real widgets on a 360x640dp xxhdpi screen through tap and pick, which scroll to
 * each view, check its touch size and feed back what the opened screen returns. The outgoing
 * createMatch body is read from the rule's recorded requests and searched for JSON fragments, so a
 * change in how the activity writes that request fails these tests.
 */
package com.norvirex.norvirex.matches;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;

import com.google.gson.JsonParser;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.norvirex.standin.ApiStandInRule;
import app.db.TeamPlayerMappingTable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.app.DatePickerDialog;

import com.norvirex.norvirex.model.Player;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

import app.db.CityTable;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** A new match set up on the start-match screen. */
@RunWith(RobolectricTestRunner.class)
public class StartMatchActivityNewTest {
    /**
     * Being a JUnit rule, it is set up and torn down around every test, and each test adds only
     * the stubs it needs.
     */
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Before
    public void setUp() throws Exception {
        // The user is saved before any activity is built in a test, and tearDown clears it so one
        // test's user never carries into the next.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":7,\"name\":\"Asha\",\"access_token\":\"tok-7\"}").getAsJsonObject());
    }

    @After
    public void tearDown() throws Exception {
        NorviRex.getInstance().clearUserData();
    }

    @Test
    public void theMatchIsCreatedWithTheCheckedBallTypeLabel() throws Exception {
        // One city row goes into the local city table before the form opens, and the same name is
        // typed into acCityOrTown below.
        ContentValues pune = new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue();
        NorviRex.getInstance().getAppManager().bulkInsert(CityTable.cityTable, new ContentValues[]{pune});
        // The stubbed createMatch reply carries match id 55, but only the request body sent to it
        // is checked here.
        api.standIn().stub("createMatch", "{\"match_details\":{\"match_id\":55,\"ball_type\":\"Tennis\"}}");
        StartMatchActivityNew activity = Robolectric.buildActivity(StartMatchActivityNew.class, new Intent()).setup().get();
        // Request codes 1 and 2 hand two teams to the activity directly, skipping the team screens
        // that the phone test opens by tapping.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("Selected Team", new Team(5, "Lions")));
        activity.onActivityResult(2, Activity.RESULT_OK, new Intent().putExtra("Selected Team", new Team(6, "Tigers")));
        activity.acCityOrTown.setText("Pune");
        activity.acGround.setText("Shivaji Ground");
        activity.etOvers.setText("20");

        // The radio button's label must read exactly Tennis, the same value the request body is
        // expected to carry as ball_type.
        assertEquals("Tennis", activity.rbTennis.getText().toString());
        activity.rbTennis.setChecked(true);
        activity.findViewById(com.norvirex.norvirex.R.id.btnMatchOfficial).performClick();
        // Polls up to 300 times until some recorded request has the createMatch path. If none
        // arrives, findFirst().get() below throws NoSuchElementException, so the test errors
        // instead of failing an assertion.
        for (int i = 0; i < 300 && api.standIn().requests().stream().noneMatch(r -> "/api/createMatch".equals(r.getPath())); i++) {
            api.await(0);
        }

        RecordedRequest sent = api.standIn().requests().stream().filter(r -> "/api/createMatch".equals(r.getPath())).findFirst().get();
        // The body is cloned before readUtf8 because reading an okio Buffer consumes it, and the
        // clone leaves the recorded body intact.
        assertTrue(sent.getBody().clone().readUtf8().contains("\"ball_type\":\"Tennis\""));
    }

    /**
     * The qualifiers give a 360x640dp screen at xxhdpi, 3 px per dp, so the window is 1080x1920
     * px, the sizes that tap checks against.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aMatchIsSetUpOnAPhoneAndReachesTheToss() throws Exception {
        ContentValues pune = new City(new JSONObject().put(CityTable.cityPrimaryKey, 7).put(CityTable.cityName, "Pune")).getContentValue();
        NorviRex.getInstance().getAppManager().bulkInsert(CityTable.cityTable, new ContentValues[]{pune});
        api.standIn().stub("createMatch", "{\"match_details\":{\"match_id\":55,\"ball_type\":\"Leather\"}}");
        // Both squad endpoints reply with an empty object.
        api.standIn().stub("removePlayingSquad", "{}");
        api.standIn().stub("addPlayingSquad", "{}");
        StartMatchActivityNew activity = Robolectric.buildActivity(StartMatchActivityNew.class, new Intent()).setup().visible().get();

        pick(activity, activity.cvTeamA, new Intent().putExtra("Selected Team", new Team(5, "Lions")));
        pick(activity, activity.cvTeamB, new Intent().putExtra("Selected Team", new Team(6, "Tigers")));
        // Either of two squad labels may be the visible one, so whichever is shown gets tapped,
        // since tap fails its assertion on a hidden view.
        pick(activity, activity.tvTeamASquad.isShown() ? activity.tvTeamASquad : activity.tvTeamASquad1, squad(11, 12));
        pick(activity, activity.tvTeamBSquad.isShown() ? activity.tvTeamBSquad : activity.tvTeamBSquad1, squad(21, 22));
        tap(activity, activity.acCityOrTown);
        activity.acCityOrTown.setText("Pune");
        tap(activity, activity.acGround);
        activity.acGround.setText("Shivaji Ground");
        // Tapping two innings then one innings, and Tennis then Leather, checks that the last
        // choice in each group wins: the assertion below needs Tennis and two innings both
        // unchecked.
        tap(activity, activity.rbTwoInning);
        tap(activity, activity.rbOneInning);
        tap(activity, activity.etOvers);
        activity.etOvers.setText("20");
        tap(activity, activity.rbTennis);
        tap(activity, activity.rbLeather);
        assertFalse(activity.rbTennis.isChecked() || activity.rbTwoInning.isChecked());
        tap(activity, activity.btnNext);
        // Waits up to 300 rounds for the activity to finish, idling the main looper each round so
        // that work posted to the main thread runs.
        for (int i = 0; i < 300 && !activity.isFinishing(); i++) {
            api.await(0);
            shadowOf(Looper.getMainLooper()).idle();
        }

        String sent = api.standIn().requests().stream().filter(r -> "/api/createMatch".equals(r.getPath())).findFirst().get().getBody().clone().readUtf8();
        // The body doubles as the failure message, so a failure prints what was sent. It must hold
        // Leather, overs as the bare number 20, and match_inning 1.
        assertTrue(sent, sent.contains("\"ball_type\":\"Leather\"") && sent.contains("\"overs\":20") && sent.contains("\"match_inning\":1"));
        // The toss screen must be the next activity this one started.
        assertEquals(TossActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aTapOnANewMatchsDateOpensThePickerSetToIt() {
        StartMatchActivityNew activity = Robolectric.buildActivity(StartMatchActivityNew.class, new Intent()).setup().visible().get();
        // The field must begin with today's date in this US-locale pattern followed by a space, so
        // anything after the space is not checked.
        String today = new SimpleDateFormat("EE, MMM dd yyyy", Locale.US).format(new Date());
        assertTrue(activity.etDateTime.getText().toString(), activity.etDateTime.getText().toString().startsWith(today + " "));

        Rect onScreen = new Rect();
        // Scrolls the field fully on screen and idles before reading its global rect, so the touch
        // point below lands on the field.
        activity.etDateTime.requestRectangleOnScreen(new Rect(0, 0, activity.etDateTime.getWidth(), activity.etDateTime.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        activity.etDateTime.getGlobalVisibleRect(onScreen);
        // A down then an up at the field's centre, sent through the decor view, goes through real
        // touch dispatch instead of calling performClick.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, onScreen.centerX(), onScreen.centerY(), 0));
        }
        shadowOf(Looper.getMainLooper()).idle();

        DatePicker picker = ((DatePickerDialog) ShadowDialog.getLatestDialog()).getDatePicker();
        // DatePicker months count from 0 like GregorianCalendar's, so the picker's three fields
        // rebuild the same day and must format to today's string.
        assertEquals(today, new SimpleDateFormat("EE, MMM dd yyyy", Locale.US).format(new GregorianCalendar(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()).getTime()));
    }

    @Test
    public void aSquadReturnedWithNoCaptainLeavesTheCaptainEmpty() {
        StartMatchActivityNew activity = Robolectric.buildActivity(StartMatchActivityNew.class, new Intent()).setup().get();
        // Request code 3 carries team A's squad. This intent has captain_id 0 and no
        // player_captain, and the activity must leave the captain id at 0 while still counting
        // both players in the label.
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("Selected Team", new Team(5, "Lions")));
        Intent noCaptain = squad(11, 12).putExtra("captain_id", 0);
        noCaptain.removeExtra("player_captain");
        activity.onActivityResult(3, Activity.RESULT_OK, noCaptain);
        assertEquals(0, activity.captainIdTeamA);
        assertEquals("Squad (2)", activity.tvTeamASquad.getText().toString());
    }

    /**
     * Builds a two-player squad result with the first player as captain, both as captain_id and as
     * the player_captain parcelable. For example, squad(11, 12) gives players 11 and 12 with
     * captain 11.
     */
    private static Intent squad(int first, int second) {
        ArrayList<Player> players = new ArrayList<>();
        players.add(new Player(first, "P" + first));
        players.add(new Player(second, "P" + second));
        return new Intent().putParcelableArrayListExtra("player_list", players).putExtra("captain_id", first).putExtra("player_captain", players.get(0));
    }

    /** Taps the view as a person would and hands back what the screen it opened returns. */
    private static void pick(StartMatchActivityNew activity, View view, Intent result) {
        tap(activity, view);
        // The tap must have started an activity for result. receiveResult then delivers RESULT_OK
        // with the given intent back to the activity, as the opened screen would on returning.
        ShadowActivity.IntentForResult opened = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(opened.intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Scrolls the form to the view, checks a finger can reach it on a 1080x1920 phone (48dp, on the window), and taps it. */
    private static void tap(StartMatchActivityNew activity, View view) {
        Rect onScreen = new Rect();
        // Asks the scroll parents to bring the whole view on screen immediately, then idles so the
        // scroll is applied before the view's position is read.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.isShown() && view.getGlobalVisibleRect(onScreen));
        // 144 px is 48dp at xxhdpi's factor of 3, and 1920 px is the 640dp screen height. So the
        // view must be at least a finger high and end inside the screen; the rect is printed if it
        // fails.
        assertTrue(onScreen.toString(), onScreen.height() >= 144 && onScreen.bottom <= 1920);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aSquadListThatCannotBeReadKeepsTheTeamsStoredPlayers() throws Exception {
        // Team 5 starts with two stored mapping rows, for players 21 and 22.
        NorviRex.appManager.bulkInsert(TeamPlayerMappingTable.tableName, new ContentValues[]{
                new TeamPlayerMapping(5, 21, 1, "Batsman").getContentValue(),
                new TeamPlayerMapping(5, 22, 0, "Bowler").getContentValue()});
        // The stubbed player list has different ids, 31 and 34, and its second entry has no
        // player_skill.
        api.standIn().stub("getTeamPlayer", "{\"data\":[{\"player_id\":31,\"name\":\"Ravi\",\"player_skill\":\"Batsman\"},{\"player_id\":34,\"name\":\"Kiran\"}]}");
        StartMatchActivityNew activity = Robolectric.buildActivity(StartMatchActivityNew.class, new Intent()).setup().get();

        activity.loadTeamPlayers(new Team(5, "Lions"));
        api.await(1);

        // After the load, team 5 must still have exactly two mapping rows, counted straight from
        // the table with SQL.
        assertEquals(2, NorviRex.appManager.queryInt("SELECT COUNT(*) FROM " + TeamPlayerMappingTable.tableName
                + " WHERE " + TeamPlayerMappingTable.fkTeamId + " = 5"));
    }
}
