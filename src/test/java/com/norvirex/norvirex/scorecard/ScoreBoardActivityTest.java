/*
 * Exercises the scoreboard activity end to end under Robolectric, with the API rule serving canned
 * JSON built from the fragments below. One path reaches a past match through the splash screen's
 * deep-link routing and checks its scorecard tabs, the post-match scorecard editor (ball edits, a
 * bowler change, the preview and the sync body), hero and media pages, and a download handed to
 * the installer. The other opens a live match from a notification intent, including one ball
 * published through a local MQTT broker. Before each test the MqttService binder is registered so
 * the app's live connection binds in-process, and the helpers pump the main looper until a
 * condition holds.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import android.os.AsyncTask;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import app.db.DismissTypeTable;
import app.scorecard.edit.ChangesPlayerSecondItemClickListener;
import app.scorecard.edit.FirstInningsBowlerClickListener;
import app.scorecard.listeners.BattingDetailAdapter;
import app.scorecard.listeners.MatchBowlingAdapter;
import app.scorecard.listeners.MatchInfoFragment;

import com.google.gson.JsonParser;
import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.model.InningBowlingDetail;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecardedit.ChangesPlayerActivityKt;
import com.norvirex.norvirex.scorecardedit.EditBallActivity;
import com.norvirex.norvirex.scorecardedit.EditBallOutActivity;
import com.norvirex.norvirex.scorecardedit.PreviewScoreboardActivity;
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt;
import com.norvirex.standin.ApiStandInRule;
import com.norvirex.standin.LocalBroker;

import io.moquette.broker.Server;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import java.io.File;
import java.io.FileOutputStream;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The match centre as a user opens it: the scorecard deep link of a past match, and a live match from its notification. */
@RunWith(RobolectricTestRunner.class)
public class ScoreBoardActivityTest {
    /**
     * Match id used by the stubs, the deep link, the notification intent and the MQTT topic; the
     * BALL template below spells 77 out itself, so a new value must be changed there too.
     */
    private static final int MATCH = 77;
    /**
     * First innings of team 31 (150/6 in 20 overs) and second innings of team 32 (140/9); the
     * score summaries are the texts the innings cards show.
     */
    private static final String INNING_A = "{\"team_id\":31,\"inning\":1,\"total_run\":150,\"total_wicket\":6,\"over_played\":\"20\",\"score_summary\":\"150/6\",\"over_summary\":\"(20 Ov)\",\"run_rate_summary\":\"7.50\"}";
    private static final String INNING_B = "{\"team_id\":32,\"inning\":2,\"total_run\":140,\"total_wicket\":9,\"over_played\":\"20\",\"score_summary\":\"140/9\",\"over_summary\":\"(20 Ov)\",\"run_rate_summary\":\"7.00\"}";
    /**
     * Team 31's card: batter 1 and bowler 21 of the other side; one test swaps bowler 21's "7.50"
     * economy for "-".
     */
    private static final String CARD_A = "{\"batting\":[{\"player_id\":1,\"name\":\"Asha\",\"how_to_out\":\"not out\",\"runs\":70,\"balls\":40,\"SR\":\"175.00\"}],"
            + "\"bowling\":[{\"player_id\":21,\"name\":\"Ravi\",\"overs\":\"4\",\"maidens\":0,\"runs\":30,\"wickets\":2,\"wide\":\"1\",\"noball\":\"0\",\"economy_rate\":\"7.50\"}]}";
    private static final String CARD_B = "{\"batting\":[{\"player_id\":21,\"name\":\"Ravi\",\"how_to_out\":\"b Asha\",\"runs\":40,\"balls\":30,\"SR\":\"133.33\"}],"
            + "\"bowling\":[{\"player_id\":1,\"name\":\"Asha\",\"overs\":\"4\",\"maidens\":1,\"runs\":20,\"wickets\":3,\"wide\":\"0\",\"noball\":\"0\",\"economy_rate\":\"5.00\"}]}";
    /**
     * The contents of a "data" object without its braces, so callers wrap it as {"data":{...}}.
     * Tests change it with exact String.replace calls, and a replace that finds nothing leaves the
     * text as it is, so reformatting this string would quietly turn those tests into plain
     * past-match tests.
     */
    private static final String PAST_MATCH = "\"match_id\":" + MATCH + ",\"status\":\"past\",\"match_inning\":1,\"current_inning\":2,\"overs\":20,"
            + "\"ground_name\":\"Oval\",\"city_name\":\"Pune\",\"match_summary\":{\"summary\":\"Tigers won by 10 runs\"},\"match_notes\":[],\"match_official\":[],"
            + "\"team_a\":{\"id\":31,\"name\":\"Tigers\",\"summary\":\"150/6\",\"innings\":[" + INNING_A + "],\"scorecard\":[" + CARD_A + "]},"
            + "\"team_b\":{\"id\":32,\"name\":\"Lions\",\"summary\":\"140/9\",\"innings\":[" + INNING_B + "],\"scorecard\":[" + CARD_B + "]}";
    /**
     * Set once for the whole class by pickBrokerPort, before any test runs.
     */
    private static int port;

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @BeforeClass
    public static void pickBrokerPort() throws IOException {
        port = LocalBroker.pickPort();
    }

    /** The app's live connection binds the MQTT service of this process. */
    @Before
    public void bindMqttService() {
        // The binder comes from a freshly set-up MqttService and is registered on the application
        // instance the app itself uses to bind.
        NorviRex app = NorviRex.getInstance();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
    }

    /**
     * Each of up to 500 rounds sleeps 10 ms of real time, letting background threads move on, then
     * advances the main looper 10 ms to run what they posted; the loop ends early once the
     * condition holds. It does not fail on a timeout, so a condition that never comes true shows
     * up as a failed assertion in the caller after about five seconds.
     */
    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // A final idle runs anything posted by the step that made the condition true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in user opens the scorecard deep link: the splash routes it, and the scoreboard loads the stand-in's past match. */
    private ScoreBoardActivity openPastMatchLink() throws InterruptedException {
        return openPastMatchLink(PAST_MATCH);
    }

    /**
     * Stubs app version, match type, summary, settings and scorecard, saves a signed-in user, and
     * starts the splash with an ACTION_VIEW intent whose path carries MATCH. The settings'
     * is_post_match_edit of 1 is what lets the wait below for editScorecardEnabled finish.
     */
    private ScoreBoardActivity openPastMatchLink(String pastMatch) throws InterruptedException {
        api.standIn().stub("checkAppVersion", "{\"data\":{\"code\":0}}");
        api.standIn().stub("getMatchType", "{\"data\":{\"type\":3}}");
        api.standIn().stub("getMatchSummary", "{\"data\":{" + pastMatch + "}}");
        api.standIn().stub("getMatchSettings", "{\"data\":{\"is_post_match_edit\":1,\"is_change_match_heroes\":1}}");
        api.standIn().stub("getScorecard", "{\"data\":{" + pastMatch + "}}");
        // The user must be saved before the splash starts so the link is routed for a signed-in
        // user.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"mobile\":\"99\",\"access_token\":\"t\"}").getAsJsonObject());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://scoreapp.example/scorecard/" + MATCH + "/final"))).setup().get();
        // peekNextStartedActivity polls without consuming; getNextStartedActivity then takes the
        // routed intent.
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent link = shadowOf(splash).getNextStartedActivity();
        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class, link).setup().get();
        // Waits for both the settings response (editor enabled) and the scorecard data (first
        // innings card created), so callers can use either at once.
        idleUntil(() -> activity.editScorecardEnabled && firstInnings(activity) != null);
        return activity;
    }

    /**
     * Pager position 2 is the scorecard tab; each innings card is a child fragment placed in
     * lay1stInn or lay2ndInn.
     */
    private static TeamFullScoreFragment firstInnings(ScoreBoardActivity activity) {
        TeamScoreCardFragment scorecard = (TeamScoreCardFragment) activity.pagerAdapter.getCachedFragment(2);
        return (TeamFullScoreFragment) scorecard.getChildFragmentManager().findFragmentById(R.id.lay1stInn);
    }

    @Test
    public void thePastMatchScorecardHoldsACardPerInnings() throws Exception {
        ScoreBoardActivity activity = openPastMatchLink();
        // the match has no chat, so its chat button stays hidden
        assertFalse(activity.layChat.isShown());
        // Selecting tab 2 and idling makes the scorecard page current before its cards are read.
        activity.tabLayoutScoreCard.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();

        TeamScoreCardFragment scorecard = (TeamScoreCardFragment) activity.pagerAdapter.getCachedFragment(2);
        TeamFullScoreFragment second = (TeamFullScoreFragment) scorecard.getChildFragmentManager().findFragmentById(R.id.lay2ndInn);
        assertEquals("Tigers", firstInnings(activity).txtTeamName.getText().toString());
        assertEquals("150/6", firstInnings(activity).txtScore.getText().toString());
        assertEquals("Lions", second.txtTeamName.getText().toString());
        assertEquals("140/9", second.txtScore.getText().toString());
        View screen = activity.findViewById(android.R.id.content);
        // Measured and laid out at a fixed 1080x1920 so view heights are real numbers; the
        // scorecard page must then be taller than 1000 px.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(scorecard.requireView().getHeight() > 1000);
        // Tapping the second innings header and letting a second pass hides its batting list,
        // bowling list and total row together.
        second.relTop.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(second.recyclerBatting.isShown() || second.recyclerBowling.isShown() || second.rltTotal.isShown());
    }

    @Test
    public void aPastMatchWithoutOfficialsStillOffersTheScorecardEditor() throws Exception {
        // Drops the match_official key entirely, so the match JSON has no officials field at all.
        ScoreBoardActivity activity = openPastMatchLink(PAST_MATCH.replace(",\"match_official\":[]", ""));
        assertTrue(activity.editScorecardEnabled);
    }

    /**
     * Ball template. Plain %d takes arguments in order: 1 stat id, 2 striker, 3 non-striker, 4
     * runs, 5 boundary flag, 6 out flag, 7 dismiss type, 8 dismissed player; %1$d, %5$d, %7$d and
     * %8$d repeat some of these under a second key spelling and as the ball number. Example:
     * format(BALL, 2, 2, 1, 4, 1, 0, 0, 0) is ball "0.2", striker 2, non-striker 1, a four.
     */
    private static final String BALL = "{\"pk_matchStatID\":%d,\"fk_matchID\":77,\"fk_teamID\":31,\"inning\":1,\"ball\":\"0.%1$d\",\"currentOver\":1,"
            + "\"isCountBall\":1,\"fk_bowler_playerID\":21,\"fk_SB_playerID\":%d,\"fk_NSB_playerID\":%d,\"run\":%d,\"isBoundary\":%d,\"isOut\":%d,"
            + "\"fk_dismissTypeID\":%d,\"fk_dismissPlayerID\":%d,\"match_stat_id\":%1$d,\"team_id\":31,\"bowler_player_id\":21,"
            + "\"is_boundry\":%5$d,\"dismiss_type_id\":%7$d,\"dismiss_player_id\":%8$d}";

    /**
     * Tigers' innings: Asha 1, Dev 4 and Dev caught off Ravi, then a dot of Kiran's over to Asha (5/1, Lions 3/0); the edit
     * makes the four a six and the catch a run out.
     */
    /** The scorecard editor opened from the past match's menu, over the stand-in's data of that innings. */
    private ScoreboardEditActivityKt openEditor() throws Exception {
        // The editor is reached through the past match's menu item, and the intent it starts is
        // checked to target ScoreboardEditActivityKt.
        ScoreBoardActivity activity = openPastMatchLink();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit_scorecard));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreboardEditActivityKt.class.getName(), edit.getComponent().getClassName());

        // Dismiss types 2 and 6 go into the local table before the editor opens; the preview's
        // "Run Out" text for type 6 is expected to come from here.
        for (Object[] type : new Object[][]{{2, "Caught"}, {6, "Run Out"}}) {
            ContentValues row = new ContentValues();
            row.put(DismissTypeTable.dismissTypePrimaryKey, (Integer) type[0]);
            row.put(DismissTypeTable.type, (String) type[1]);
            NorviRex.appManager.insert(DismissTypeTable.dismissTypeTable, row);
        }
        // Over 1, bowler 21: striker 1 takes one run, striker 2 hits a four, then striker 2 is out
        // with dismiss type 2. That gives the innings 5/1.
        String balls = String.format(BALL, 1, 1, 2, 1, 0, 0, 0, 0) + "," + String.format(BALL, 2, 2, 1, 4, 1, 0, 0, 0)
                + "," + String.format(BALL, 3, 2, 1, 0, 0, 1, 2, 2);
        // Ball 4 becomes ball 1.1 of over 2, and bowler 21 becomes 22 under both key spellings;
        // the batter ids are not 21, so the replaces touch only the bowler.
        String kiran = String.format(BALL, 4, 1, 3, 0, 0, 0, 0, 0).replace("\"0.4\",\"currentOver\":1", "\"1.1\",\"currentOver\":2")
                .replace("playerID\":21", "playerID\":22").replace("bowler_player_id\":21", "bowler_player_id\":22");
        // The post-match detail groups the balls by over: over 1 with its bowler entry and three
        // balls, over 2 with the single rewritten ball.
        api.standIn().stub("getPostMatchScorecardDetail", "{\"data\":[{\"over\":1,\"bowlers\":[{\"player_id\":21,\"player_name\":\"Ravi\",\"team_id\":32}],\"balls\":[" + balls + "]},{\"over\":2,\"balls\":[" + kiran + "]}]}");
        // Appended only after the over stub is built, so the sync tables below hold all four balls
        // in one list.
        balls += "," + kiran;
        // Sync tables: team 32's squad includes player 23, the replacement bowler of a later test;
        // team 31 scored 5/1 against team 32's 3 with winBy "2 runs"; bowler 21 has 0.3 overs, 5
        // runs, 1 wicket, one dot and one four; player 2 is out with type 2.
        api.standIn().stub("getSyncScoringDataForEdit", "{\"data\":{\"tbl_UserMaster\":[{\"pk_playerID\":1,\"name\":\"Asha\"},{\"pk_playerID\":2,\"name\":\"Dev\"},{\"pk_playerID\":23,\"name\":\"Tej\"}],"
                + "\"tbl_MatchPlayingSquad\":[{\"pk_squadID\":1,\"fk_matchID\":77,\"fk_teamID\":32,\"fk_playerID\":21,\"playerName\":\"Ravi\"},"
                + "{\"pk_squadID\":2,\"fk_matchID\":77,\"fk_teamID\":32,\"fk_playerID\":23,\"playerName\":\"Tej\"}],"
                + "\"tbl_TeamMaster\":[{\"pk_teamID\":31,\"name\":\"Tigers\"},{\"pk_teamID\":32,\"name\":\"Lions\"}],\"tbl_BallByBallStatistics\":[" + balls + "],"
                + "\"tbl_MatchMaster\":[{\"pk_matchID\":77,\"fk_A_teamID\":31,\"fk_B_teamID\":32,\"fk_wonTeamID\":31,\"winBy\":\"2 runs\"}],"
                + "\"tbl_MatchScore\":[{\"pk_matchScoreID\":1,\"fk_matchID\":77,\"fk_teamID\":31,\"inning\":1,\"totalRun\":5,\"totalWicket\":1},"
                + "{\"pk_matchScoreID\":2,\"fk_matchID\":77,\"fk_teamID\":32,\"inning\":2,\"totalRun\":3}],"
                + "\"tbl_MatchPlayerBowl\":[{\"fk_matchID\":77,\"fk_teamID\":32,\"fk_playerID\":21,\"inning\":1,\"overs\":\"0.3\",\"runs\":5,\"wickets\":1,"
                + "\"rn0s\":1,\"rn4s\":1,\"rn6s\":0,\"economyRate\":\"10.00\"},"
                + "{\"fk_matchID\":77,\"fk_teamID\":32,\"fk_playerID\":22,\"inning\":1,\"overs\":\"0.1\",\"runs\":0,\"rn0s\":1,\"economyRate\":\"0.00\"}],"
                + "\"tbl_MatchPlayerBat\":[{\"fk_matchID\":77,\"fk_teamID\":31,\"fk_playerID\":2,\"inning\":1,\"runScored\":4,\"status\":\"OUT\",\"fk_dismissTypeID\":2}]}}");
        ScoreboardEditActivityKt editor = Robolectric.buildActivity(ScoreboardEditActivityKt.class, edit).setup().get();
        // The request being recorded does not mean its response has been applied; the real-time
        // sleep and the idle give it time to arrive and run on the main thread.
        idleUntil(() -> api.standIn().requests().stream().anyMatch(r -> r.getPath().endsWith("getSyncScoringDataForEdit")));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        return editor;
    }

    /** Publish, then the preview's first innings card as it opens. */
    private View publish(ScoreboardEditActivityKt editor) throws Exception {
        // Publishing starts the preview; its intent is kept in previewed so sendEdit can later
        // answer that same request.
        editor.findViewById(R.id.btnPublish).performClick();
        idleUntil(() -> shadowOf(editor).peekNextStartedActivity() != null);
        previewed = shadowOf(editor).getNextStartedActivity();
        return Robolectric.buildActivity(PreviewScoreboardActivity.class, previewed).setup().get().findViewById(R.id.lay1stInn);
    }

    /**
     * Written by publish and read by sendEdit, so a test must publish before it sends.
     */
    private Intent previewed;

    /** OK on the preview, then the body syncScoringAfterEdit sends. */
    private JSONObject sendEdit(ScoreboardEditActivityKt editor) throws Exception {
        // The stub must be in place before RESULT_OK for the preview is delivered, since that
        // result is what makes the editor send syncScoringAfterEdit; its body is then parsed as
        // JSON.
        api.standIn().stub("syncScoringAfterEdit", "{\"data\":{}}");
        shadowOf(editor).receiveResult(previewed, Activity.RESULT_OK, null);
        idleUntil(() -> api.standIn().requests().stream().anyMatch(r -> r.getPath().endsWith("syncScoringAfterEdit")));
        return new JSONObject(api.standIn().requests().stream().filter(r -> r.getPath().endsWith("syncScoringAfterEdit"))
                .findFirst().get().getBody().readUtf8());
    }

    @Test
    public void theEditorFromTheMenuStoresTheTeamsAndPublishesTheEditedScoreFiguresAndDismissal() throws Exception {
        ScoreboardEditActivityKt editor = openEditor();
        assertEquals("Tigers", NorviRex.appManager.getTeamById(31).getName());
        assertEquals("Lions", NorviRex.appManager.getTeamById(32).getName());

        // Ball index 1 of the first over is the four; the run editor sets it to 6 and its result
        // intent is handed back to the editor.
        editor.onBallEdit(editor.getOverData1stInn().get(0).getBalls().get(1), 1, 0, 1);
        Intent asked = shadowOf(editor).getNextStartedActivity();
        EditBallActivity runs = Robolectric.buildActivity(EditBallActivity.class, asked).setup().get();
        ((EditText) runs.findViewById(R.id.edtRun)).setText("6");
        runs.findViewById(R.id.btnSaveBall).performClick();
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, shadowOf(runs).getResultIntent());
        // Ball index 2 is the wicket; its out editor takes dismiss type 6 from the type picker's
        // result before saving.
        editor.onBallEdit(editor.getOverData1stInn().get(0).getBalls().get(2), 2, 0, 1);
        asked = shadowOf(editor).getNextStartedActivity();
        EditBallOutActivity out = Robolectric.buildActivity(EditBallOutActivity.class, asked).setup().get();
        out.findViewById(R.id.btnChangeOutType).performClick();
        shadowOf(out).receiveResult(shadowOf(out).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("extra_dismiss_type_id", 6));
        out.findViewById(R.id.btnSaveBall).performClick();
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, shadowOf(out).getResultIntent());
        View card = publish(editor);
        ArrayList<View> score = new ArrayList<>();
        // Score 1 + 6 + 0 = 7 with the wicket still standing, so "7/1" must appear exactly once in
        // the first innings card.
        card.findViewsWithText(score, "7/1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, score.size());
        RecyclerView batting = card.findViewById(R.id.recycle_batting);
        // Row 1 is the batter dismissed on the edited ball, now shown as run out.
        assertEquals("Run Out", ((BattingDetailAdapter) batting.getAdapter()).getData().get(1).getOutType());
        RecyclerView bowling = card.findViewById(R.id.recycle_bowling);
        InningBowlingDetail ravi = ((MatchBowlingAdapter) bowling.getAdapter()).getData().get(0);
        // Bowler 21 now has 0.3 overs, 1 + 6 + 0 = 7 runs and no wicket, since the run out is not
        // counted among his wickets in these figures.
        assertEquals("0.3-7-0", ravi.getTotalOver() + "-" + ravi.getTotalRun() + "-" + ravi.getTotalWkt());
        // Seven runs off three balls (half an over) is 7 / 0.5 = 14 an over.
        assertEquals(14f, ravi.getEconomy(), 0);

        JSONObject sent = sendEdit(editor);
        assertEquals(7, sent.getJSONArray("tbl_MatchScore").getJSONObject(0).getInt("totalRun"));
        assertEquals(7, sent.getJSONArray("tbl_MatchPlayerBowl").getJSONObject(0).getInt("runs"));
        assertEquals(0, sent.getJSONArray("tbl_MatchPlayerBowl").getJSONObject(0).getInt("wickets"));
        JSONObject sentRavi = sent.getJSONArray("tbl_MatchPlayerBowl").getJSONObject(0);
        // After the edit bowler 21 has one dot, no four and one six, with economy sent as the text
        // "14.00".
        assertEquals("1 0 1 14.00", sentRavi.getInt("rn0s") + " " + sentRavi.getInt("rn4s") + " " + sentRavi.getInt("rn6s") + " " + sentRavi.getString("economyRate"));
        // each over has its summary, Kiran's one-ball second over too
        assertEquals(2, sent.getJSONArray("tbl_MatchOverSummary").length());
        // The second summary belongs to the one-ball over 2, bowled by 22.
        assertEquals(22, sent.getJSONArray("tbl_MatchOverSummary").getJSONObject(1).getInt("fk_A_bowlerID"));
        assertEquals(6, sent.getJSONArray("tbl_MatchPlayerBat").getJSONObject(1).getInt("fk_dismissTypeID"));
        // The winning margin follows the edited score: team 31 now has 7 against 3, so "2 runs"
        // becomes "4 runs".
        assertEquals("4 runs", sent.getJSONArray("tbl_MatchMaster").getJSONObject(0).getString("winBy"));
    }

    /** Over 1's bowler changed from Ravi to Tej (his label, the player picker, Yes): Tej has its figures, Ravi no row. */
    @Test
    public void anOversNewBowlerHasItsFiguresInThePreviewAndTheSentCard() throws Exception {
        ScoreboardEditActivityKt editor = openEditor();
        RecyclerView overs = editor.findViewById(R.id.recycle1stInn);
        // A RecyclerView creates its view holders during layout, so it is laid out first for
        // findViewHolderForAdapterPosition(0) to return over 1's row.
        overs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        overs.layout(0, 0, 1080, 1920);
        View label = overs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBowler);
        // The listener is called directly with over 1's bowler label and position 0, which starts
        // the player picker.
        new FirstInningsBowlerClickListener(editor).onItemChildClick(editor.adapter1stInn, label, 0);
        Intent asked = shadowOf(editor).getNextStartedActivity();
        ChangesPlayerActivityKt picker = Robolectric.buildActivity(ChangesPlayerActivityKt.class, asked).setup().get();
        // Picks player 23 by id, wherever he sits in the picker's list.
        for (int i = 0; i < picker.getPlayerList().size(); i++) {
            if (picker.getPlayerList().get(i).getPkPlayerId() == 23) {
                new ChangesPlayerSecondItemClickListener(picker).onSimpleItemClick(null, label, i);
            }
        }
        picker.findViewById(R.id.btnDone).performClick();
        shadowOf(editor).receiveResult(asked, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The editor asks to confirm the change; the positive button applies it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();

        ArrayList<String> shown = new ArrayList<>();
        for (InningBowlingDetail bowler : ((MatchBowlingAdapter) ((RecyclerView) publish(editor).findViewById(R.id.recycle_bowling)).getAdapter()).getData()) {
            shown.add(bowler.getPlyearId() + " " + bowler.getTotalOver() + "-" + bowler.getTotalRun() + "-" + bowler.getTotalWkt());
        }
        // Bowler 22 keeps his one-ball over 2; bowler 23 takes all of over 1's figures (0.3 overs,
        // 5 runs, 1 wicket) and bowler 21 has no row left.
        assertEquals("[22 0.1-0-0, 23 0.3-5-1]", shown.toString());
        JSONArray sent = sendEdit(editor).getJSONArray("tbl_MatchPlayerBowl");
        assertEquals(2, sent.length());
        // Row 1 of the sent bowling table is the new bowler, on team 32 (the fielding side), with
        // over 1's figures.
        assertEquals("23 32 0.3 5 1", sent.getJSONObject(1).getInt("fk_playerID") + " " + sent.getJSONObject(1).getInt("fk_teamID") + " "
                + sent.getJSONObject(1).getString("overs") + " " + sent.getJSONObject(1).getInt("runs") + " " + sent.getJSONObject(1).getInt("wickets"));
    }

    /** A bowler whose economy the server gives as "-" is still listed on the scorecard. */
    @Test
    public void aBowlerWithADashForEconomyIsStillListed() throws Exception {
        // A "-" economy must not keep bowler 21 out of the first innings bowling list.
        ScoreBoardActivity activity = openPastMatchLink(PAST_MATCH.replace("\"economy_rate\":\"7.50\"", "\"economy_rate\":\"-\""));
        MatchBowlingAdapter bowling = (MatchBowlingAdapter) firstInnings(activity).recyclerBowling.getAdapter();
        assertEquals("Ravi", bowling.getData().get(0).getPlayerName());
    }

    @Test
    public void theLandscapeIconOfAnInningsCardTurnsTheScoreboard() throws Exception {
        ScoreBoardActivity activity = openPastMatchLink();
        // The landscape icon asks the activity itself for landscape orientation, which is what
        // getRequestedOrientation reports.
        firstInnings(activity).imgScoreLand.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void theBowlingCardOpensTheBowlingDetail() throws Exception {
        ScoreBoardActivity activity = openPastMatchLink();
        // The first innings bowling card opens the bowling detail for team 31's innings, bowled by
        // team 32.
        firstInnings(activity).cardBowl.performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BowlingScoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        BowlingScoreDetailActivity bowling = Robolectric.buildActivity(BowlingScoreDetailActivity.class, detail).setup().get();
        // The title names the bowling side, Lions, and the first listed bowler is player 21 from
        // CARD_A.
        assertEquals("Lions", bowling.txt_title.getText().toString());
        assertEquals("Ravi", bowling.inningBowlingDetails.get(0).getPlayerName());
    }

    @Test
    public void loadedTabsHideTheirEmptyTextsAndRetryButtonAndTheHeroPageAndDialogShowOnlyWorkingButtons() throws Exception {
        // Media and heroes are stubbed before the match opens, since their tabs request them later
        // from the same rule.
        api.standIn().stub("getMatchMedia", "{\"data\":[{\"media_id\":1,\"media\":\"a.jpg\",\"media_type\":\"image\"}]}");
        api.standIn().stub("getMatchHeroes", "{\"data\":{\"player_of_the_match\":{\"player_id\":1,\"player_name\":\"Asha\","
                + "\"batting\":[{\"bat_run\":\"70\",\"bat_four\":\"6\",\"bat_six\":\"3\",\"strike_rate\":\"175.00\"}],"
                + "\"bowling\":[{\"bowl_over\":\"4\",\"maiden_overs\":\"0\",\"bowl_run\":\"20\",\"bowl_wicket\":\"3\",\"bowl_eco\":\"5.00\"}]}}}");
        ScoreBoardActivity activity = openPastMatchLink();
        MatchInfoFragment info = (MatchInfoFragment) activity.pagerAdapter.getCachedFragment(0);
        // Once loaded, the info tab hides its error text and round line, and the commentary tab
        // hides its retry button.
        assertFalse(info.getView().findViewById(R.id.txt_error).isShown());
        assertFalse(info.getView().findViewById(R.id.tvMatchRound).isShown());
        assertFalse(((CommentaryFragment) activity.pagerAdapter.getCachedFragment(3)).btnTryAgain.isShown());

        // Position 7 is the media tab; its adapter is set only after the media response, hence the
        // wait.
        activity.tabLayoutScoreCard.getTabAt(7).select();
        MediaFragment media = (MediaFragment) activity.pagerAdapter.getCachedFragment(7);
        idleUntil(() -> media.mediaAdapter != null);
        assertTrue(media.recyclerView.isShown());
        assertFalse(media.tvTitle.isShown());

        // Position 5 is the heroes tab; the wait covers both the player of the match loading and
        // the change button appearing.
        activity.tabLayoutScoreCard.getTabAt(5).select();
        HeroesFragment heroes = (HeroesFragment) activity.pagerAdapter.getCachedFragment(5);
        idleUntil(() -> heroes.selectedPlayer != null && heroes.btnChanHero.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.title_change_hero), heroes.btnChanHero.getText().toString());
        // The hero card on the pager's first page carries no positive button.
        assertNull(heroes.viewPager.getChildAt(0).findViewById(R.id.btnPositive));
        heroes.btnChanHero.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        // The picked player comes back under "Selected Player"; the dialog that follows offers
        // Cancel and has no change button of its own.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Selected Player", new Player(2, "Ravi")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.btn_cancel), ((Button) dialog.findViewById(R.id.btnNegative)).getText().toString());
        assertNull(dialog.findViewById(R.id.btnChanHero));
    }

    /** The streaming app the menu downloads lands in the app's own folder and goes to the installer from there. */
    @Test
    @SuppressWarnings("unchecked")
    public void theDownloadedStreamingAppIsKeptInTheAppsOwnFolderAndHandedToTheInstaller() throws Exception {
        // FileProvider keeps its per-authority path lookups in the static sCache; emptying it
        // before and after keeps another test's application directories out of this one.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ScoreBoardActivity activity = openPastMatchLink();
        // Empties the started-activity queue, so the next intent read below is the one the
        // download starts.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // only what the download starts is looked at
        }
        // The download source is a small file in the cache dir, passed to the task as its file:
        // URI.
        File served = new File(activity.getCacheDir(), "LiveStreaming.apk");
        try (FileOutputStream out = new FileOutputStream(served)) {
            out.write(new byte[]{'P', 'K', 3, 4});
        }
        // ApkDownloadTask is a nested class of the activity, built with the activity as its
        // constructor argument. Its steps are called in the order execute would use, onPreExecute
        // then doInBackground then onPostExecute, on the test thread.
        Class<?> type = Class.forName(ScoreBoardActivity.class.getName() + "$ApkDownloadTask");
        AsyncTask<String, String, String> task = (AsyncTask<String, String, String>) ReflectionHelpers.callConstructor(type,
                ClassParameter.from(ScoreBoardActivity.class, activity));
        ReflectionHelpers.callInstanceMethod(task, "onPreExecute");
        String message = ReflectionHelpers.callInstanceMethod(task, "doInBackground",
                ClassParameter.from(String[].class, new String[]{served.toURI().toString()}));
        ReflectionHelpers.callInstanceMethod(task, "onPostExecute", ClassParameter.from(String.class, message));

        String[] saved = new File(activity.getExternalFilesDir(null), "StreamingApp").list();
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        // Exactly one file must land in the external files dir's StreamingApp folder, its name
        // ending in "_LiveStreaming.apk".
        assertTrue(saved != null && saved.length == 1 && saved[0].endsWith("_LiveStreaming.apk"));
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("com.norvirex.fcl.provider", install.getData().getAuthority());
        // The installer gets a content URI from the app's provider, under the external_app_files
        // root, pointing at the saved file.
        assertEquals("/external_app_files/StreamingApp/" + saved[0], install.getData().getPath());
    }

    /** A live match opened from its notification, with the match's live messages coming through this machine's broker. */
    private ScoreBoardActivity openLiveMatch(String liveMatch) throws InterruptedException {
        // Opens the scoreboard from the intent AppUtils builds for a "MATCH" notification of
        // MATCH, then waits until the summary tab (pager position 1) holds match data.
        api.standIn().stub("getMiniScorecard", "{\"data\":{" + liveMatch + "}}");
        Intent notification = AppUtils.getNotificationIntent(NorviRex.getInstance(), "MATCH", MATCH, 0, true, false);
        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class, notification).setup().get();
        SummaryFragment summary = (SummaryFragment) activity.pagerAdapter.getCachedFragment(1);
        idleUntil(() -> summary.matchData != null);
        return activity;
    }

    /**
     * Team 32 chasing 151, at 131/4 after 18 overs, with a required rate of 10.00; the given
     * commentary ball or balls fill the only over in the list.
     */
    private static String liveMatch(String commentary) {
        return "\"match_id\":" + MATCH + ",\"status\":\"live\",\"match_inning\":1,\"current_inning\":2,\"overs\":20,"
                + "\"match_summary\":{\"summary\":\"Lions need 20 runs\",\"rrr\":\"10.00\",\"target\":\"151\"},\"match_notes\":[],"
                + "\"last_wicket\":\"-\",\"current_partnership\":\"12(8)\","
                + "\"team_a\":{\"id\":31,\"name\":\"Tigers\",\"innings\":[" + INNING_A + "]},"
                + "\"team_b\":{\"id\":32,\"name\":\"Lions\",\"innings\":[{\"team_id\":32,\"inning\":2,\"total_run\":131,\"total_wicket\":4,\"over_played\":\"18\",\"score_summary\":\"131/4\",\"over_summary\":\"(18 Ov)\",\"run_rate_summary\":\"7.27\"}]},"
                + "\"commentary_with_over_summary\":[{\"match_over_summary\":{},\"match_over_balls\":[" + commentary + "]}]";
    }

    @Test
    public void theLiveSummaryLabelsTheRequiredRunRate() throws Exception {
        ScoreBoardActivity activity = openLiveMatch(liveMatch("{\"ball\":\"17.6\",\"run\":1,\"commentry\":\"single\"}"));
        SummaryFragment summary = (SummaryFragment) activity.pagerAdapter.getCachedFragment(1);
        // In the chase the summary shows the required run rate from match_summary's rrr, labelled
        // as such.
        assertEquals("Required run rate", summary.tvRROrProjectedScoreText.getText().toString());
        assertEquals("10.00", summary.tvRROrProjectedScore.getText().toString());
    }

    /** A signed-in user opens a live match whose settings turn chat on: the chat button shows over the Summary. */
    @Test
    public void aLiveMatchWithChatOnShowsTheChatButton() throws Exception {
        // Chat needs both a signed-in user and settings with is_match_chat set to 1.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        api.standIn().stub("getMatchSettings", "{\"data\":{\"is_match_chat\":1}}");
        ScoreBoardActivity activity = openLiveMatch(liveMatch("{\"ball\":\"17.6\",\"run\":1,\"commentry\":\"single\"}"));
        idleUntil(() -> activity.chatEnabled);
        assertEquals(View.VISIBLE, activity.layChat.getVisibility());
    }

    /** On a first visit, once the settings turn chat on, the first-run guide starts on the chat button with its words. */
    @Test
    public void aFirstVisitShowsTheChatGuideOnTheChatButton() throws Exception {
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        api.standIn().stub("getMatchSettings", "{\"data\":{\"is_match_chat\":1}}");
        ScoreBoardActivity activity = openLiveMatch(liveMatch("{\"ball\":\"17.6\",\"run\":1,\"commentry\":\"single\"}"));
        // The guide is drawn after the chat setting arrives, so the wait covers both creation and
        // display.
        idleUntil(() -> activity.showcaseView != null && activity.showcaseView.isShown());
        assertTrue(activity.showcaseView.isShown());
        // The title is the first child of the guide's first child view.
        TextView title = (TextView) ((ViewGroup) activity.showcaseView.getChildAt(0)).getChildAt(0);
        assertEquals(activity.getString(R.string.chat_help_title), title.getText().toString());
    }

    @Test
    public void aLiveScorecardShowsTheSideYetToBat() throws Exception {
        ScoreBoardActivity activity = openLiveMatch(liveMatch("{\"ball\":\"17.6\",\"run\":1,\"commentry\":\"single\"}"));
        // Stubbed after the live match opens but before tab 2 is selected, so the scorecard tab's
        // request gets this body: innings 1 in progress and team 32 with no innings or card yet.
        api.standIn().stub("getScorecard", "{\"data\":{\"match_id\":" + MATCH + ",\"status\":\"live\",\"match_inning\":1,\"current_inning\":1,"
                + "\"team_a\":{\"id\":31,\"name\":\"Tigers\",\"innings\":[" + INNING_A + "],\"scorecard\":[" + CARD_A + "]},"
                + "\"team_b\":{\"id\":32,\"name\":\"Lions\",\"innings\":[],\"scorecard\":[]}}}");
        activity.tabLayoutScoreCard.getTabAt(2).select();
        TeamScoreCardFragment scorecard = (TeamScoreCardFragment) activity.pagerAdapter.getCachedFragment(2);
        idleUntil(() -> scorecard.getChildFragmentManager().findFragmentById(R.id.lay2ndInn) != null);

        TeamFullScoreFragment second = (TeamFullScoreFragment) scorecard.getChildFragmentManager().findFragmentById(R.id.lay2ndInn);
        assertEquals("Lions", second.txtTeamName.getText().toString());
        // A side with no innings gets a second card titled "Yet To Bat" rather than no card.
        assertEquals("Yet To Bat", second.tvTitle.getText().toString());
    }

    @Test
    public void aLiveFourFromTheBrokerPlaysTheBoundaryAnimation() throws Exception {
        // The broker runs on the port picked for the class and is stopped in finally, even when an
        // assertion fails.
        Server broker = LocalBroker.start(port);
        try {
            NorviRex app = NorviRex.getInstance();
            ScoreBoardActivity activity = openLiveMatch(liveMatch("{\"ball\":\"17.6\",\"run\":1,\"commentry\":\"single\"}"));
            // Publishing before the app's MQTT connection is up could miss it, so the test waits
            // for isMqttConnected.
            idleUntil(app::isMqttConnected);

            MqttClient publisher = new MqttClient("tcp://127.0.0.1:" + port, "test-publisher", new MemoryPersistence());
            publisher.connect();
            MqttMessage ball = new MqttMessage(("{\"data\":{" + liveMatch("{\"ball\":\"18.1\",\"run\":4,\"is_boundry\":1,\"commentry\":\"four\"}") + "}}").getBytes("UTF-8"));
            // Retained, so a subscription that is made after the publish still receives the ball.
            ball.setRetained(true);
            // The live topic is "miniscorecard-" followed by the match id.
            publisher.publish("miniscorecard-" + MATCH, ball);
            // A boundary ball (4 runs, is_boundry 1) gives the animation view a two-frame
            // AnimationDrawable that is running, with its container shown.
            idleUntil(() -> activity.animateImageView.getBackground() != null);
            publisher.disconnect();

            AnimationDrawable frames = (AnimationDrawable) activity.animateImageView.getBackground();
            assertTrue(frames.isRunning());
            assertEquals(2, frames.getNumberOfFrames());
            assertEquals(View.VISIBLE, activity.layAnimation.getVisibility());
        } finally {
            broker.stopServer();
        }
    }
}
