package com.norvirex.norvirex.scorecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Button;


import com.google.gson.JsonParser;
import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.SplashActivity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt;
import com.norvirex.standin.ApiStandInRule;
import com.norvirex.standin.LocalBroker;

import app.scorecard.listeners.MatchInfoFragment;

import io.moquette.broker.Server;

import org.eclipse.paho.android.service.MqttService;
import org.eclipse.paho.client.mqttv3.MqttClient;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The match centre as a user opens it: the scorecard deep link of a past match, and a live match from its notification. */
@RunWith(RobolectricTestRunner.class)
public class ScoreBoardActivityTest {
    private static final int MATCH = 77;
    private static final String INNING_A = "{\"team_id\":31,\"inning\":1,\"total_run\":150,\"total_wicket\":6,\"over_played\":\"20\",\"score_summary\":\"150/6\",\"over_summary\":\"(20 Ov)\",\"run_rate_summary\":\"7.50\"}";
    private static final String INNING_B = "{\"team_id\":32,\"inning\":2,\"total_run\":140,\"total_wicket\":9,\"over_played\":\"20\",\"score_summary\":\"140/9\",\"over_summary\":\"(20 Ov)\",\"run_rate_summary\":\"7.00\"}";
    private static final String CARD_A = "{\"batting\":[{\"player_id\":1,\"name\":\"Asha\",\"how_to_out\":\"not out\",\"runs\":70,\"balls\":40,\"SR\":\"175.00\"}],"
            + "\"bowling\":[{\"player_id\":21,\"name\":\"Ravi\",\"overs\":\"4\",\"maidens\":0,\"runs\":30,\"wickets\":2,\"wide\":\"1\",\"noball\":\"0\",\"economy_rate\":\"7.50\"}]}";
    private static final String CARD_B = "{\"batting\":[{\"player_id\":21,\"name\":\"Ravi\",\"how_to_out\":\"b Asha\",\"runs\":40,\"balls\":30,\"SR\":\"133.33\"}],"
            + "\"bowling\":[{\"player_id\":1,\"name\":\"Asha\",\"overs\":\"4\",\"maidens\":1,\"runs\":20,\"wickets\":3,\"wide\":\"0\",\"noball\":\"0\",\"economy_rate\":\"5.00\"}]}";
    private static final String PAST_MATCH = "\"match_id\":" + MATCH + ",\"status\":\"past\",\"match_inning\":1,\"current_inning\":2,\"overs\":20,"
            + "\"ground_name\":\"Oval\",\"city_name\":\"Pune\",\"match_summary\":{\"summary\":\"Tigers won by 10 runs\"},\"match_notes\":[],\"match_official\":[],"
            + "\"team_a\":{\"id\":31,\"name\":\"Tigers\",\"summary\":\"150/6\",\"innings\":[" + INNING_A + "],\"scorecard\":[" + CARD_A + "]},"
            + "\"team_b\":{\"id\":32,\"name\":\"Lions\",\"summary\":\"140/9\",\"innings\":[" + INNING_B + "],\"scorecard\":[" + CARD_B + "]}";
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
        NorviRex app = NorviRex.getInstance();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class),
                Robolectric.setupService(MqttService.class).onBind(new Intent()));
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A signed-in user opens the scorecard deep link: the splash routes it, and the scoreboard loads the stand-in's past match. */
    private ScoreBoardActivity openPastMatchLink() throws InterruptedException {
        api.standIn().stub("checkAppVersion", "{\"data\":{\"code\":0}}");
        api.standIn().stub("getMatchType", "{\"data\":{\"type\":3}}");
        api.standIn().stub("getMatchSummary", "{\"data\":{" + PAST_MATCH + "}}");
        api.standIn().stub("getMatchSettings", "{\"data\":{\"is_post_match_edit\":1,\"is_change_match_heroes\":1}}");
        api.standIn().stub("getScorecard", "{\"data\":{" + PAST_MATCH + "}}");
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"mobile\":\"99\",\"access_token\":\"t\"}").getAsJsonObject());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://scoreapp.example/scorecard/" + MATCH + "/final"))).setup().get();
        idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent link = shadowOf(splash).getNextStartedActivity();
        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class, link).setup().get();
        idleUntil(() -> activity.editScorecardEnabled && firstInnings(activity) != null);
        return activity;
    }

    private static TeamFullScoreFragment firstInnings(ScoreBoardActivity activity) {
        TeamScoreCardFragment scorecard = (TeamScoreCardFragment) activity.pagerAdapter.getCachedFragment(2);
        return (TeamFullScoreFragment) scorecard.getChildFragmentManager().findFragmentById(R.id.lay1stInn);
    }

    @Test
    public void thePastMatchScorecardHoldsACardPerInnings() throws Exception {
        ScoreBoardActivity activity = openPastMatchLink();
        activity.tabLayoutScoreCard.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();

        TeamScoreCardFragment scorecard = (TeamScoreCardFragment) activity.pagerAdapter.getCachedFragment(2);
        TeamFullScoreFragment second = (TeamFullScoreFragment) scorecard.getChildFragmentManager().findFragmentById(R.id.lay2ndInn);
        assertEquals("Tigers", firstInnings(activity).txtTeamName.getText().toString());
        assertEquals("150/6", firstInnings(activity).txtScore.getText().toString());
        assertEquals("Lions", second.txtTeamName.getText().toString());
        assertEquals("140/9", second.txtScore.getText().toString());
    }

    @Test
    public void theEditorOpensFromTheMenuAndStoresTheMatchTeams() throws Exception {
        ScoreBoardActivity activity = openPastMatchLink();
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_edit_scorecard));
        Intent edit = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreboardEditActivityKt.class.getName(), edit.getComponent().getClassName());

        api.standIn().stub("getPostMatchScorecardDetail", "{\"data\":[]}");
        api.standIn().stub("getSyncScoringDataForEdit", "{\"data\":{\"tbl_UserMaster\":[{\"pk_playerID\":1,\"name\":\"Asha\"}],"
                + "\"tbl_TeamMaster\":[{\"pk_teamID\":31,\"name\":\"Tigers\"},{\"pk_teamID\":32,\"name\":\"Lions\"}]}}");
        Robolectric.buildActivity(ScoreboardEditActivityKt.class, edit).setup();
        idleUntil(() -> api.standIn().requests().stream().anyMatch(r -> r.getPath().endsWith("getSyncScoringDataForEdit")));
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Tigers", NorviRex.appManager.getTeamById(31).getName());
        assertEquals("Lions", NorviRex.appManager.getTeamById(32).getName());
    }

    @Test
    public void theLandscapeIconOfAnInningsCardTurnsTheScoreboard() throws Exception {
        ScoreBoardActivity activity = openPastMatchLink();
        firstInnings(activity).imgScoreLand.performClick();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
    }

    @Test
    public void theBowlingCardOpensTheBowlingDetail() throws Exception {
        ScoreBoardActivity activity = openPastMatchLink();
        firstInnings(activity).cardBowl.performClick();

        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(BowlingScoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        BowlingScoreDetailActivity bowling = Robolectric.buildActivity(BowlingScoreDetailActivity.class, detail).setup().get();
        assertEquals("Lions", bowling.txt_title.getText().toString());
        assertEquals("Ravi", bowling.inningBowlingDetails.get(0).getPlayerName());
    }

    @Test
    public void loadedInfoAndMediaTabsHideTheirEmptyTextsAndTheHeroDialogNamesItsButtons() throws Exception {
        api.standIn().stub("getMatchMedia", "{\"data\":[{\"media_id\":1,\"media\":\"a.jpg\",\"media_type\":\"image\"}]}");
        api.standIn().stub("getMatchHeroes", "{\"data\":{\"player_of_the_match\":{\"player_id\":1,\"player_name\":\"Asha\","
                + "\"batting\":[{\"bat_run\":\"70\",\"bat_four\":\"6\",\"bat_six\":\"3\",\"strike_rate\":\"175.00\"}],"
                + "\"bowling\":[{\"bowl_over\":\"4\",\"maiden_overs\":\"0\",\"bowl_run\":\"20\",\"bowl_wicket\":\"3\",\"bowl_eco\":\"5.00\"}]}}}");
        ScoreBoardActivity activity = openPastMatchLink();
        MatchInfoFragment info = (MatchInfoFragment) activity.pagerAdapter.getCachedFragment(0);
        assertFalse(info.getView().findViewById(R.id.txt_error).isShown());

        activity.tabLayoutScoreCard.getTabAt(7).select();
        MediaFragment media = (MediaFragment) activity.pagerAdapter.getCachedFragment(7);
        idleUntil(() -> media.mediaAdapter != null);
        assertTrue(media.recyclerView.isShown());
        assertFalse(media.tvTitle.isShown());

        activity.tabLayoutScoreCard.getTabAt(5).select();
        HeroesFragment heroes = (HeroesFragment) activity.pagerAdapter.getCachedFragment(5);
        idleUntil(() -> heroes.selectedPlayer != null && heroes.btnChanHero.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.title_change_hero), heroes.btnChanHero.getText().toString());
        heroes.btnChanHero.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("Selected Player", new Player(2, "Ravi")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.btn_cancel), ((Button) dialog.findViewById(R.id.btnNegative)).getText().toString());
        assertNull(dialog.findViewById(R.id.btnChanHero));
    }

    /** A live match opened from its notification, with the match's live messages coming through this machine's broker. */
    private ScoreBoardActivity openLiveMatch(String liveMatch) throws InterruptedException {
        api.standIn().stub("getMiniScorecard", "{\"data\":{" + liveMatch + "}}");
        Intent notification = AppUtils.getNotificationIntent(NorviRex.getInstance(), "MATCH", MATCH, 0, true, false);
        ScoreBoardActivity activity = Robolectric.buildActivity(ScoreBoardActivity.class, notification).setup().get();
        SummaryFragment summary = (SummaryFragment) activity.pagerAdapter.getCachedFragment(1);
        idleUntil(() -> summary.matchData != null);
        return activity;
    }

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
        assertEquals("Required run rate", summary.tvRROrProjectedScoreText.getText().toString());
        assertEquals("10.00", summary.tvRROrProjectedScore.getText().toString());
    }

    @Test
    public void aLiveScorecardShowsTheSideYetToBat() throws Exception {
        ScoreBoardActivity activity = openLiveMatch(liveMatch("{\"ball\":\"17.6\",\"run\":1,\"commentry\":\"single\"}"));
        api.standIn().stub("getScorecard", "{\"data\":{\"match_id\":" + MATCH + ",\"status\":\"live\",\"match_inning\":1,\"current_inning\":1,"
                + "\"team_a\":{\"id\":31,\"name\":\"Tigers\",\"innings\":[" + INNING_A + "],\"scorecard\":[" + CARD_A + "]},"
                + "\"team_b\":{\"id\":32,\"name\":\"Lions\",\"innings\":[],\"scorecard\":[]}}}");
        activity.tabLayoutScoreCard.getTabAt(2).select();
        TeamScoreCardFragment scorecard = (TeamScoreCardFragment) activity.pagerAdapter.getCachedFragment(2);
        idleUntil(() -> scorecard.getChildFragmentManager().findFragmentById(R.id.lay2ndInn) != null);

        TeamFullScoreFragment second = (TeamFullScoreFragment) scorecard.getChildFragmentManager().findFragmentById(R.id.lay2ndInn);
        assertEquals("Lions", second.txtTeamName.getText().toString());
        assertEquals("Yet To Bat", second.tvTitle.getText().toString());
    }

    @Test
    public void aLiveFourFromTheBrokerPlaysTheBoundaryAnimation() throws Exception {
        Server broker = LocalBroker.start(port);
        try {
            NorviRex app = NorviRex.getInstance();
            ScoreBoardActivity activity = openLiveMatch(liveMatch("{\"ball\":\"17.6\",\"run\":1,\"commentry\":\"single\"}"));
            idleUntil(app::isMqttConnected);

            MqttClient publisher = new MqttClient("tcp://127.0.0.1:" + port, "test-publisher", new MemoryPersistence());
            publisher.connect();
            MqttMessage ball = new MqttMessage(("{\"data\":{" + liveMatch("{\"ball\":\"18.1\",\"run\":4,\"is_boundry\":1,\"commentry\":\"four\"}") + "}}").getBytes("UTF-8"));
            ball.setRetained(true);
            publisher.publish("miniscorecard-" + MATCH, ball);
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
