package com.norvirex.norvirex.scorecard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.matches.TeamPlayerActivity;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.sync.SyncIntentService;
import com.norvirex.standin.ApiStandInRule;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.db.AppDatabase;
import app.db.FallOfWicketTable;
import app.db.MatchOverSummaryTable;
import app.db.MatchPlayingSquadTable;
import app.db.PartnershipTable;
import app.scorecard.listeners.ScoringState;
import app.scorecard.listeners.RunInputDialogFragment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MatchScoreCardActivityTest {

    /**
     * Fixed ids: match 901, batting team 31 and bowling team 32. Player ids are the team times 100
     * plus the squad place, so 3101 is team A's first player and 3201 is team B's first.
     */
    private static final int MATCH = 901, TEAM_A = 31, TEAM_B = 32;

    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /** The match, innings and openers as the match setup and start-innings screens store them. */
    private Intent startedInnings(String overs) {
        NorviRex app = (NorviRex) RuntimeEnvironment.getApplication();
        // A logged-in user is stored under current_user before any screen runs.
        PrefsHelper.getInstance(app, PrefKeys.PREF_NAME).putString("current_user", "{\"user_id\":7,\"access_token\":\"t\",\"name\":\"Scorer\"}");
        AppDatabase db = NorviRex.appManager;
        Team a = new Team(TEAM_A, "Tigers"), b = new Team(TEAM_B, "Lions");
        // The overs argument sets the innings length. 20 leaves room for any test, while 2 lets
        // the whole-match test finish an innings in twelve legal balls.
        Match match = db.createMatchRequest(MATCH, "Limited Overs", "Tennis", overs, 0, "2026-12-15T08:00:00", 7, "d", 1, a, b, 0, 0);
        match.setCurrentInning(1);
        match.setFkBatFirstTeamID(TEAM_A);
        // Both squads get eleven non-substitute players, ids 3101 to 3111 and 3201 to 3211; these
        // rows are what the player picker lists.
        for (int team : new int[]{TEAM_A, TEAM_B}) {
            for (int p = 1; p <= 11; p++) {
                ContentValues v = new ContentValues();
                v.put(MatchPlayingSquadTable.fkMatchId, MATCH);
                v.put(MatchPlayingSquadTable.fkTeamId, team);
                v.put(MatchPlayingSquadTable.fkPlayerId, team * 100 + p);
                v.put(MatchPlayingSquadTable.playerName, "Player " + (team * 100 + p));
                v.put(MatchPlayingSquadTable.isSubstitute, 0);
                db.insert(MatchPlayingSquadTable.tableName, v);
            }
        }
        // Team A's score row is inning 1 and team B's is inning 2, each starting at 0 overs.
        MatchScore bat = score(db, TEAM_A, 1), bowl = score(db, TEAM_B, 2);
        // 3101 opens with status SB at position 1 and 3102 with NSB at position 2.
        Player striker = batsman(db, TEAM_A * 100 + 1, "SB", 1), nonStriker = batsman(db, TEAM_A * 100 + 2, "NSB", 2);
        Player bowler = new Player(TEAM_B * 100 + 1, "Bowler");
        // The bowler 3201 gets a bowling row for inning 1 at 0 overs, saved before the screen
        // opens.
        PlayerBowlingInfo bowling = new PlayerBowlingInfo();
        bowling.setFkTeamId(TEAM_B);
        bowling.setFkMatchId(MATCH);
        bowling.setFkPlayerId(bowler.getPkPlayerId());
        bowling.setOvers("0");
        bowling.setInning(1);
        db.saveBowlingInfo(bowling);
        bowler.setBowlingInfo(bowling);
        return new Intent(app, MatchScoreCardActivity.class).putExtra("match", match).putExtra("striker", striker)
                .putExtra("non_striker", nonStriker).putExtra("select_bowler", bowler).putExtra("team_A", a).putExtra("team_B", b)
                .putExtra("bat_match_detail", bat).putExtra("bowl_match_detail", bowl).putExtra("match_sync_ball", 6);
    }

    private MatchScore score(AppDatabase db, int team, int inning) {
        MatchScore s = new MatchScore();
        s.setFkMatchId(MATCH);
        s.setFkTeamId(team);
        s.setInning(inning);
        s.setOversPlayed("0");
        db.insertMatchScore(s);
        return s;
    }

    private Player batsman(AppDatabase db, int id, String status, int position) {
        Player p = new Player(id, "Batsman " + id);
        PlayerBattingInfo info = new PlayerBattingInfo();
        info.setStatus(status);
        info.setFkTeamId(TEAM_A);
        info.setFkMatchId(MATCH);
        info.setFkPlayerId(id);
        info.setInning(1);
        info.setPosition(position);
        db.saveBattingInfo(info);
        p.setBattingInfo(info);
        return p;
    }

    /** The scoring screen as its opener starts it, the wagon wheel turned off for this match. */
    private MatchScoreCardActivity open(Intent intent) {
        PrefsHelper prefs = PrefsHelper.getInstance(RuntimeEnvironment.getApplication(), PrefKeys.PREF_FILE);
        // The three wagon-wheel prefs for this match are keyed by prefix plus match id, for
        // example waagon_eneble-901. Setting them false keeps a run tap from starting the wagon
        // wheel screen first; the wagon wheel test turns the first one back on.
        for (String wheel : new String[]{"waagon_eneble-", "waagon_eneble_dot_ball-", "waagon_eneble_boundaries-"}) {
            prefs.putBoolean(wheel + MATCH, false);
        }
        MatchScoreCardActivity activity = Robolectric.buildActivity(MatchScoreCardActivity.class, intent).setup().get();
        // Two seconds of looper time let the work the screen posts during start run before the
        // first tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        return activity;
    }

    /** A scorer's tap, a little over the screen's one-second guard after the last. */
    private static void tap(View view) {
        // Advancing the clock 1.1 s before each click gets past the screen's one-second guard, so
        // taps in a row are not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The player picker the screen opened answers with that player, as a tap on his row does. */
    private static void pick(Activity screen, int playerId) {
        // Takes the next activity started for a result, which must be the player picker here, and
        // builds it from that intent.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        TeamPlayerActivity picker = Robolectric.buildActivity(TeamPlayerActivity.class, started.intent).setup().get();
        // Selects each row whose player id matches. If no row matches, nothing is selected and
        // whatever result the picker holds is returned.
        for (int i = 0; i < picker.players.size(); i++) {
            if (picker.players.get(i).getPkPlayerId() == playerId) {
                picker.onPlayerSelected(null, picker.players.get(i), i);
            }
        }
        // The picker's result code and intent are delivered to the screen as the answer to its
        // request.
        shadowOf(screen).receiveResult(started.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The out button, and bowled picked on the out screen it opens. */
    private static void bowled(MatchScoreCardActivity activity) {
        out(activity, com.norvirex.fcl.R.id.btnBowled);
    }

    /** The out button, that way out picked on the out screen (and its first fielder, where it asks one), then OK. */
    private static void out(MatchScoreCardActivity activity, int way) {
        tap(activity.btnOut);
        ShadowActivity.IntentForResult outScreen = shadowOf(activity).getNextStartedActivityForResult();
        // The out-type screen is built from the intent the out button started, and clicking the
        // given view picks the way out.
        OutHowActivity outHow = Robolectric.buildActivity(OutHowActivity.class, outScreen.intent).setup().get();
        outHow.findViewById(way).performClick();
        // Some ways out open a list of fielders, and the first row is chosen when there is one.
        // The positive button then confirms in either case.
        if (((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView() != null) {
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        }
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The out screen's result goes back to the scoring screen as the answer to its request.
        shadowOf(activity).receiveResult(outScreen.intent, shadowOf(outHow).getResultCode(), shadowOf(outHow).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu's Replace batsman: the first batsman, that player picked in his place, and yes. */
    private static void replaceStriker(MatchScoreCardActivity activity, int playerId) {
        // Calls the navigation listener directly with the Replace batsman item rather than opening
        // the drawer. Batsman 1 is then chosen in the dialog that appears.
        activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(R.id.navReplaceBatsMan));
        Dialog which = ShadowDialog.getLatestDialog();
        which.findViewById(com.norvirex.fcl.R.id.viewBatsman1).performClick();
        which.findViewById(com.norvirex.fcl.R.id.btnPositive).performClick();
        // The picker answers with the replacement, and the confirmation dialog that follows is
        // accepted.
        pick(activity, playerId);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /** The undo button, and yes on its question. */
    private static void undo(MatchScoreCardActivity activity) {
        tap(activity.btnUndo);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main button of the over (or innings) complete dialog the screen shows. */
    private static void overCompleteButton(MatchScoreCardActivity activity) {
        ((OverCompleteFragment) activity.getSupportFragmentManager().findFragmentByTag("Dialog Fragment")).btnStartNextOver.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the sync the screen started last, as the system would, and waits for the calls that follow it. */
    private void sync(int calls) throws InterruptedException {
        Intent service = null;
        // Drains the queue of started services and keeps the last one, so any earlier sync the
        // test started is skipped.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            service = next;
        }
        // Counts the requests already seen, so that the wait below is for new calls only.
        int sent = api.standIn().requests().size();
        // onHandleIntent runs on the test thread here, so the sync's calls start before await.
        Robolectric.buildIntentService(SyncIntentService.class, service).create().get().onHandleIntent(service);
        api.await(sent + calls);
    }

    /** The next screen started (not for a result) of that class. */
    private static Intent started(Activity screen, Class<?> type) {
        // Started screens of other classes are consumed from the queue while searching, so a later
        // call will not see them.
        for (Intent next; (next = shadowOf(screen).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
        }
        // Fails the test when no started screen of that class is left in the queue.
        throw new AssertionError(type.getSimpleName() + " not started");
    }

    /** Those columns of each row, spaced, the rows after commas (as the sync sends the innings' rows). */
    private static String rows(JSONArray rows, String... columns) {
        // Two rows whose columns a and b hold 1, 2 and 3, 4 give "1 2, 3 4". A missing column
        // becomes an empty string through optString.
        List<String> text = new ArrayList<>();
        for (int i = 0; i < rows.length(); i++) {
            List<String> values = new ArrayList<>();
            for (String column : columns) {
                values.add(rows.optJSONObject(i).optString(column));
            }
            text.add(String.join(" ", values));
        }
        return String.join(", ", text);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSettingsButtonOpensTheScorersMenu() {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        // A new scorer is first shown round the screen: each tap on the lit view lights the next, settings last.
        for (int id : new int[]{R.id.btnZero, R.id.tvRunStatics, R.id.layPlayerA, R.id.btnUndo, R.id.btnShare, R.id.btn_setting}) {
            // touch dispatches real down and up events through the window, so whatever is drawn
            // over the view receives them as a finger's tap.
            touch(activity, activity.findViewById(id));
        }
        ImageButton settings = activity.findViewById(R.id.btn_setting);
        assertTrue(settings.getDrawable() != null && settings.getHeight() >= 144);

        touch(activity, settings);
        // The frames that slide the menu in.
        View window = activity.getWindow().getDecorView();
        Bitmap frame = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        // Forty steps of 16 ms, about 640 ms, each followed by a full draw, let the drawer's slide
        // run through to the open state.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            window.draw(new Canvas(frame));
        }
        assertTrue(activity.drawer.isDrawerOpen(GravityCompat.END));
    }

    /** A finger's tap on the middle of the view, through the window. */
    private static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The view's centre in window coordinates is its top-left corner from getLocationInWindow
        // plus half its width and height.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down and up are sent at the same point 50 ms apart to the decor view, so normal hit
        // testing chooses the receiving view.
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void runsGoOnTheScoreAndTheFirstInningsGoesOnPastThem() {
        MatchScoreCardActivity activity = open(startedInnings("20"));

        tap(activity.btnOne);
        // After a single by 3101, the ends change: the static nonStriker (3102) is now on strike,
        // and the bowler has conceded 1.
        assertEquals(1, MatchScoreCardActivity.striker.getBattingInfo().getRunScored());
        assertTrue(MatchScoreCardActivity.nonStriker.getBattingInfo().isStriker());
        assertEquals(1, MatchScoreCardActivity.currentBowler.getBowlingInfo().getRun());

        // The side bowling has not batted yet, so it sets no target to pass.
        tap(activity.btnFour);
        // 1 + 4 = 5 runs from two legal balls, which is 0.2 overs. The four went to 3102, who is
        // still held in the nonStriker field.
        MatchScore stored = NorviRex.appManager.getMatchScore(MATCH, 1);
        assertEquals(5, stored.getTotalRun());
        assertEquals("0.2", stored.getOversPlayed());
        assertEquals("5/0", activity.tvRunStatics.getText().toString());
        assertEquals(4, MatchScoreCardActivity.nonStriker.getBattingInfo().getRunScored());
    }

    @Test
    public void theOversBallsShowTheListTheyAreUpdatedWith() {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        BallTypeText four = new BallTypeText();
        four.setType("four");
        four.setText("4");
        List<BallTypeText> balls = new ArrayList<>();
        balls.add(four);

        // One ball is fed straight to the adapter. The list is then measured and laid out at 1080
        // by 200, so a view holder exists at position 0.
        activity.ballTypeAdapter.updateItems(balls);
        shadowOf(Looper.getMainLooper()).idle();
        activity.lvItems.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        activity.lvItems.layout(0, 0, 1080, 200);

        assertEquals(1, activity.ballTypeAdapter.getItemCount());
        TextView shown = activity.lvItems.findViewHolderForAdapterPosition(0).itemView.findViewById(com.norvirex.fcl.R.id.scoredcard_item_text_view);
        assertEquals("4", shown.getText().toString());
    }

    @Test
    public void aNoBallWithALegByeChargesTheBowlerTheNoBallOnly() {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        // A four off a legal ball first, so the total and the bowler's runs both start at 4.
        tap(activity.btnFour);

        tap(activity.btnNoBall);
        // The no-ball tap shows a RunInputDialogFragment tagged run_type_NB, where one run is
        // entered and marked as a leg bye.
        RunInputDialogFragment noBall = (RunInputDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("run_type_NB");
        noBall.runEdit.setText("1");
        noBall.legByeRadio.performClick();
        tap(noBall.doneButton);

        // The total gains the no-ball and the leg bye, 4 + 1 + 1 = 6, while the bowler is charged
        // only the no-ball, 4 + 1 = 5.
        assertEquals(6, NorviRex.appManager.getMatchScore(MATCH, 1).getTotalRun());
        assertEquals(5, NorviRex.appManager.getBowlingInfo(TEAM_B * 100 + 1, TEAM_B, MATCH, 1).getRun());
    }

    @Test
    public void theBowlerPickedAfterAnOverBowlsTheNext() {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        // Six dot balls complete the first over. The over-complete button then opens the bowler
        // picker, which answers with 3202.
        for (int i = 0; i < 6; i++) {
            tap(activity.btnZero);
        }
        overCompleteButton(activity);
        pick(activity, TEAM_B * 100 + 2);

        tap(activity.btnOne);
        // The new bowler's row starts fresh: one ball (0.1) with the single charged, while the
        // innings reads 1.1.
        assertEquals(TEAM_B * 100 + 2, MatchScoreCardActivity.currentBowler.getPkPlayerId());
        assertEquals("0.1", MatchScoreCardActivity.currentBowler.getBowlingInfo().getOvers());
        assertEquals(1, MatchScoreCardActivity.currentBowler.getBowlingInfo().getRun());
        assertEquals("1.1", NorviRex.appManager.getMatchScore(MATCH, 1).getOversPlayed());
        // The ends changed with the over, so the batsman who was at the other end faced it.
        assertEquals(1, MatchScoreCardActivity.nonStriker.getBattingInfo().getRunScored());
    }

    @Test
    public void aBowledBatsmanIsOutAndTheNewBatsmanTakesHisEnd() throws Exception {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        // 3101 takes a single, so 3102 is on strike when bowled.
        tap(activity.btnOne);

        bowled(activity);

        // The next tap asks for the new batsman, who then faces.
        tap(activity.btnTwo);
        pick(activity, TEAM_A * 100 + 3);
        // The new batsman 3103 scores two off his first ball.
        tap(activity.btnTwo);

        AppDatabase db = NorviRex.appManager;
        PlayerBattingInfo out = db.getBattingInfo(MATCH, TEAM_A, TEAM_A * 100 + 2, 1);
        assertEquals("OUT", out.getStatus());
        // The out row holds the dismiss type that bowled stores, with bowler 3201 and the one ball
        // 3102 faced.
        assertEquals(1, out.getFkDismissTypeId());
        assertEquals(TEAM_B * 100 + 1, out.getFkBowlerId());
        assertEquals(1, out.getBallFaced());
        PlayerBattingInfo in = db.getBattingInfo(MATCH, TEAM_A, TEAM_A * 100 + 3, 1);
        assertEquals(2, in.getRunScored());
        assertEquals(1, in.getBallFaced());
        // 3103 comes in at position 3 and, having taken 3102's place, is held in the static
        // nonStriker field while on strike.
        assertEquals(3, in.getPosition());
        assertEquals(TEAM_A * 100 + 3, MatchScoreCardActivity.nonStriker.getPkPlayerId());
        assertTrue(MatchScoreCardActivity.nonStriker.getBattingInfo().isStriker());
        // The fall of wicket is 1 run, 1 wicket at 0.2 with 3102 out, and the score then becomes 1
        // + 2 = 3 for 1.
        JSONObject fall = db.getFallOfWicketData(MATCH, 1).getJSONObject(0);
        assertEquals(1, fall.getInt(FallOfWicketTable.run));
        assertEquals(1, fall.getInt(FallOfWicketTable.wicket));
        assertEquals("0.2", fall.getString(FallOfWicketTable.over));
        assertEquals(TEAM_A * 100 + 2, fall.getInt(FallOfWicketTable.dismissPlayerForeignKey));
        assertEquals(1, MatchScoreCardActivity.currentBowler.getBowlingInfo().getWickets());
        assertEquals("3/1", activity.tvRunStatics.getText().toString());
    }

    @Test
    public void aCatchMidOverAsksWhoIsOnStrikeOnceTheNewBatsmanIsIn() {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        tap(activity.btnOne);
        // Caught picks the first fielder in the out screen's list.
        out(activity, com.norvirex.fcl.R.id.btnCaught);

        tap(activity.btnTwo);
        pick(activity, TEAM_A * 100 + 3);

        // Once the new batsman is picked after a mid-over catch, the latest dialog must be the
        // striker choice, titled by title_select_striker.
        Dialog choice = ShadowDialog.getLatestDialog();
        assertTrue(choice.isShowing());
        assertEquals(activity.getString(R.string.title_select_striker), ((TextView) choice.findViewById(com.norvirex.fcl.R.id.tvTitle)).getText().toString());
    }

    @Test
    public void aReplacedBatsmanKeepsHisCardRowOnTheNextBall() {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        tap(activity.btnFour);
        // After a four by 3101, the first batsman is replaced by 3103.
        replaceStriker(activity, TEAM_A * 100 + 3);

        tap(activity.btnOne);
        // 3101's batting row is gone and 3103's holds the 4 plus the next single, 5, so the
        // replacement takes over the row.
        assertNull(NorviRex.appManager.getBattingInfo(MATCH, TEAM_A, TEAM_A * 100 + 1, 1));
        assertEquals(5, NorviRex.appManager.getBattingInfo(MATCH, TEAM_A, TEAM_A * 100 + 3, 1).getRunScored());
    }

    /** Replace batsman: the partnership synced holds the new batsman with the runs and balls of the place he took and his own. */
    @Test
    public void aReplacedBatsmansRunsAreSyncedInThePartnership() throws Exception {
        // An empty JSON object answers syncScoring, so the upload gets a reply.
        api.standIn().stub("syncScoring", "{}");
        MatchScoreCardActivity activity = open(startedInnings("20"));
        tap(activity.btnFour);
        replaceStriker(activity, TEAM_A * 100 + 3);

        tap(activity.btnTwo);
        // Waits for one request beyond those already made.
        sync(1);
        // The body of the last syncScoring request is parsed as JSON to read its partnership rows.
        JSONObject sent = new JSONObject(api.standIn().requests().stream().filter(r -> r.getPath().endsWith("syncScoring"))
                .reduce((a, b) -> b).get().getBody().readUtf8());
        // Player A is 3103 with 6 runs (the 4 taken over plus his own 2) in 2 balls, and the stand
        // totals 6.
        assertEquals("3103 6 2 6", rows(sent.getJSONArray(PartnershipTable.tableName), PartnershipTable.fkAPlayerId,
                PartnershipTable.playerARuns, PartnershipTable.playerABalls, PartnershipTable.runs));
    }

    /** A four on a first use: the wagon wheel's guide, aimed at the keeper a four hides, closes with its word. */
    @Test
    public void theWagonWheelsFirstGuideOverAFourClosesByItsWord() {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        // The wagon wheel is turned on for this match after the screen opens, so the four starts
        // the wagon wheel screen for a result.
        PrefsHelper.getInstance(activity, PrefKeys.PREF_FILE).putBoolean("waagon_eneble-" + MATCH, true);
        tap(activity.btnFour);
        WagonWheelActivityKt wheel = Robolectric.buildActivity(WagonWheelActivityKt.class, shadowOf(activity).getNextStartedActivityForResult().intent).setup().get();
        // A second of looper time lets the guide appear over the wheel.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ArrayList<View> close = new ArrayList<>();
        // The guide view comes from the shared ScoringState. Its button is found by the
        // guide_got_it text, must be shown, and after the click the view has no parent.
        ScoringState.INSTANCE.getMatchDetail().findViewsWithText(close, wheel.getString(R.string.guide_got_it), View.FIND_VIEWS_WITH_TEXT);
        assertTrue(close.get(0).isShown());
        close.get(0).performClick();
        assertNull(ScoringState.INSTANCE.getMatchDetail().getParent());
    }

    @Test
    public void undoingABallPutsItsRowsBackAndItsPlaceIsBowledAgain() {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        // A single then a four. Undo removes the four: the total goes back to 1 at 0.1, the last
        // ball row is 0.1, 3102's runs and balls go back to 0, and the bowler goes back to 1 run
        // at 0.1.
        tap(activity.btnOne);
        tap(activity.btnFour);

        undo(activity);

        AppDatabase db = NorviRex.appManager;
        MatchScore score = db.getMatchScore(MATCH, 1);
        assertEquals(1, score.getTotalRun());
        assertEquals("0.1", score.getOversPlayed());
        assertEquals("0.1", db.getLastBall(MATCH, TEAM_A, 1).getBall());
        assertEquals(0, db.getBattingInfo(MATCH, TEAM_A, TEAM_A * 100 + 2, 1).getRunScored());
        assertEquals(0, db.getBattingInfo(MATCH, TEAM_A, TEAM_A * 100 + 2, 1).getBallFaced());
        PlayerBowlingInfo bowling = db.getBowlingInfo(TEAM_B * 100 + 1, TEAM_B, MATCH, 1);
        assertEquals(1, bowling.getRun());
        assertEquals("0.1", bowling.getOvers());
        assertEquals("1/0", activity.tvRunStatics.getText().toString());
        Partnership stand = db.getPartnership(MATCH, TEAM_A, 1);
        // The stand reads 1 run, all of it player A's and none of it player B's.
        assertEquals("1 1 0", stand.getRuns() + " " + stand.getPlayerARuns() + " " + stand.getPlayerBRuns());

        // The six takes the undone ball's place at 0.2, faced by 3102, who is on strike after the
        // single; the total is 1 + 6 = 7.
        tap(activity.btnSix);
        BallStatistics six = db.getLastBall(MATCH, TEAM_A, 1);
        assertEquals("0.2", six.getBall());
        assertEquals(TEAM_A * 100 + 2, six.getFkSbPlayerId());
        assertEquals(7, db.getMatchScore(MATCH, 1).getTotalRun());
    }

    @Test
    public void undoingAWicketPutsTheOutBatsmanBackAndDropsTheNewOne() throws Exception {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        tap(activity.btnOne);
        bowled(activity);
        // Undo asks for the new batsman first, then undoes the wicket.
        tap(activity.btnUndo);
        pick(activity, TEAM_A * 100 + 3);
        undo(activity);

        AppDatabase db = NorviRex.appManager;
        // 3103's batting row is deleted, 3102 is back in the nonStriker field, and only the first
        // stand remains, with an empty end time.
        assertNull(db.getBattingInfo(MATCH, TEAM_A, TEAM_A * 100 + 3, 1));
        assertEquals(TEAM_A * 100 + 2, MatchScoreCardActivity.nonStriker.getPkPlayerId());
        JSONArray stands = db.getPartnershipData(MATCH, 1);
        assertEquals(1, stands.length());
        assertEquals("", stands.getJSONObject(0).getString(PartnershipTable.endDateTime));
    }

    @Test
    public void undoingASixthBallWicketDropsTheNextBowlersRow() {
        MatchScoreCardActivity activity = open(startedInnings("20"));
        // Five dots and then bowled on the sixth ball end the over. The next bowler 3202 is picked
        // before undo asks for the new batsman.
        for (int i = 0; i < 5; i++) {
            tap(activity.btnZero);
        }
        bowled(activity);
        overCompleteButton(activity);
        pick(activity, TEAM_B * 100 + 2);
        tap(activity.btnUndo);
        pick(activity, TEAM_A * 100 + 3);
        undo(activity);

        // Undo removes 3202's bowling row, made when he was picked, and leaves 3201 at 0.5 with
        // the sixth ball taken back.
        assertNull(NorviRex.appManager.getBowlingInfo(TEAM_B * 100 + 2, TEAM_B, MATCH, 1));
        assertEquals("0.5", NorviRex.appManager.getBowlingInfo(TEAM_B * 100 + 1, TEAM_B, MATCH, 1).getOvers());
    }

    @Test
    public void aWholeMatchIsScoredToItsResult() throws Exception {
        // Stubs the three endpoints called as innings start, sync and end, each answered with an
        // empty object.
        for (String endpoint : new String[]{"setMatchStartInning", "syncScoring", "setMatchEndInning"}) {
            api.standIn().stub(endpoint, "{}");
        }
        MatchScoreCardActivity first = open(startedInnings("2"));

        // The first over: a single, a four, a wicket (undone and taken again), then the new batsman's two, a dot and a six.
        tap(first.btnOne);
        tap(first.btnFour);
        bowled(first);
        tap(first.btnUndo);
        pick(first, TEAM_A * 100 + 3);
        undo(first);
        bowled(first);
        // This tap only asks for the new batsman; the next tap of two is the ball that counts.
        // Over one is 1, 4, W, 2, 0, 6: 13 runs for 1.
        tap(first.btnTwo);
        pick(first, TEAM_A * 100 + 3);
        tap(first.btnTwo);
        tap(first.btnZero);
        tap(first.btnSix);
        overCompleteButton(first);
        pick(first, TEAM_B * 100 + 2);
        // The second over, its third ball undone and bowled again.
        tap(first.btnOne);
        tap(first.btnOne);
        tap(first.btnFour);
        undo(first);
        for (View ball : new View[]{first.btnTwo, first.btnZero, first.btnZero, first.btnOne}) {
            tap(ball);
        }

        // The overs are done: the next tap offers the next innings.
        tap(first.btnZero);
        // Two further requests follow the end of the first innings.
        overCompleteButton(first);
        sync(2);
        // The innings-start screen is built and given openers 3203 and 3204, with 3105 picked
        // through viewFielder1; 3105 is the chase's bowler in the figures below.
        StartInningsActivity chaseStart = Robolectric.buildActivity(StartInningsActivity.class, started(first, StartInningsActivity.class)).setup().get();
        chaseStart.viewBatsman1.performClick();
        pick(chaseStart, TEAM_B * 100 + 3);
        chaseStart.viewBatsman2.performClick();
        pick(chaseStart, TEAM_B * 100 + 4);
        chaseStart.viewFielder1.performClick();
        pick(chaseStart, TEAM_A * 100 + 5);
        chaseStart.btnStartInnings.performClick();
        // The first innings had started at eight.
        AppDatabase db = NorviRex.appManager;
        MatchScore started = db.getMatchScore(MATCH, 1);
        // The start time is written back through updateMatchScore, so the final assertion can
        // compare it exactly.
        started.setInningStartTime("2026-12-15T08:00:00");
        db.updateMatchScore(started.getPkMatchDetId(), started.getContentValues());

        // The chase: 19 to win.
        MatchScoreCardActivity chase = open(started(chaseStart, MatchScoreCardActivity.class));
        // Target 18 + 1 = 19 with two overs, 12 balls, left.
        assertEquals("Need 19 in 12", chase.tvTarget.getText().toString());
        // 6 + 6 + 6 + 1 by 3203 makes 19 off four balls, winning with all 10 wickets in hand.
        for (View ball : new View[]{chase.btnSix, chase.btnSix, chase.btnSix, chase.btnOne}) {
            tap(ball);
        }
        assertEquals("Lions won by 10 wickets", chase.tvTarget.getText().toString());
        // A tap after the win opens the result dialog. Batsman 1 is chosen, the all-out box is
        // cleared, and the dialog is confirmed; two requests follow, and the scoreboard is started
        // for this match.
        tap(chase.btnZero);
        androidx.appcompat.app.AlertDialog result = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        result.findViewById(com.norvirex.fcl.R.id.viewBatsman1).performClick();
        ((android.widget.CheckBox) result.findViewById(R.id.cbIsAllOut)).setChecked(false);
        result.findViewById(com.norvirex.fcl.R.id.btnPositive).performClick();
        sync(2);
        assertEquals(MATCH, started(chase, ScoreBoardActivity.class).getIntExtra("match_id", 0));

        Match match = db.getMatch(MATCH);
        assertEquals("Resulted", match.getMatchResult());
        assertEquals("10 wickets", match.getWinBy());
        assertEquals(TEAM_B, match.getFkWonTeamID());
        MatchScore firstInnings = db.getMatchScore(MATCH, 1), secondInnings = db.getMatchScore(MATCH, 2);
        assertEquals("2026-12-15T08:00:00", firstInnings.getInningStartTime());
        assertTrue(secondInnings.getInningStartTime().compareTo(firstInnings.getInningEndTime()) >= 0);
        assertEquals("18/1 2", firstInnings.getTotalRun() + "/" + firstInnings.getTotalWicket() + " " + firstInnings.getOversPlayed());
        assertEquals("19/0 0.4", secondInnings.getTotalRun() + "/" + secondInnings.getTotalWicket() + " " + secondInnings.getOversPlayed());
        assertEquals(12, db.getBallByBallData(MATCH, 1).length());
        assertEquals(4, db.getBallByBallData(MATCH, 2).length());
        // Runs and balls per batsman. 3101 has 1+1+2+0+0+1 = 5 off 6, 3102 has 4 off 2, 3103 has
        // 2+0+6+1 = 9 off 4, and 3203 has 19 off 4.
        int[][] batting = {{TEAM_A * 100 + 1, 5, 6}, {TEAM_A * 100 + 2, 4, 2}, {TEAM_A * 100 + 3, 9, 4}, {TEAM_B * 100 + 3, 19, 4}, {TEAM_B * 100 + 4, 0, 0}};
        for (int[] batsman : batting) {
            // The team is the id divided by 100, and the inning follows from it: team A batted in
            // 1 and team B in 2.
            PlayerBattingInfo info = db.getBattingInfo(MATCH, batsman[0] / 100, batsman[0], batsman[0] / 100 == TEAM_A ? 1 : 2);
            assertEquals(batsman[0] + " runs", batsman[1], info.getRunScored());
            assertEquals(batsman[0] + " balls", batsman[2], info.getBallFaced());
        }
        assertEquals("OUT", db.getBattingInfo(MATCH, TEAM_A, TEAM_A * 100 + 2, 1).getStatus());
        String[][] bowling = {{"3201", "1", "13", "1"}, {"3202", "1", "5", "0"}, {"3105", "0.4", "19", "0"}};
        for (String[] bowler : bowling) {
            int id = Integer.parseInt(bowler[0]);
            // The same derivation for bowlers: team B bowled in inning 1 and team A in inning 2.
            PlayerBowlingInfo info = db.getBowlingInfo(id, id / 100, MATCH, id / 100 == TEAM_B ? 1 : 2);
            assertEquals(bowler[0], bowler[1] + " " + bowler[2] + " " + bowler[3], info.getOvers() + " " + info.getRun() + " " + info.getWickets());
        }
        JSONObject fall = db.getFallOfWicketData(MATCH, 1).getJSONObject(0);
        // 3102 fell at 5 for 1 on the third ball, 0.3.
        assertEquals("5/1 0.3 3102", fall.getInt(FallOfWicketTable.run) + "/" + fall.getInt(FallOfWicketTable.wicket) + " "
                + fall.getString(FallOfWicketTable.over) + " " + fall.getInt(FallOfWicketTable.dismissPlayerForeignKey));
        String[] over = {MatchOverSummaryTable.over, MatchOverSummaryTable.run, MatchOverSummaryTable.score, MatchOverSummaryTable.fkABowlerId};
        // Over summary columns are the over number, runs in the over, score at its end and bowler:
        // 13 in over one, then 5 more for 18.
        assertEquals("1 13 13/1 3201, 2 5 18/1 3202", rows(db.getMatchOverSummaryData(MATCH, 1), over));
        assertEquals("1 19 19/0 3105", rows(db.getMatchOverSummaryData(MATCH, 2), over));
        // The chase won at 0.4: its run rate is over the four balls bowled.
        assertEquals("28.50", rows(db.getMatchOverSummaryData(MATCH, 2), MatchOverSummaryTable.runRate));
        // Each stand's overs are the legal balls bowled during it, its run rate over them.
        String[] stand = {PartnershipTable.runs, PartnershipTable.overs, PartnershipTable.runRate, PartnershipTable.fkAPlayerId, PartnershipTable.fkBPlayerId};
        // Stand one made 5 runs in 3 legal balls, 0.3 overs, and 5 / 0.5 = 10.00. Stand two made
        // 13 runs in 9 balls, 1.3 overs, and 13 / 1.5 = 8.67.
        assertEquals("5 0.3 10.00 3101 3102, 13 1.3 8.67 3101 3103", rows(db.getPartnershipData(MATCH, 1), stand));
        // The chase stand made 19 runs in 4 balls, and 19 / (4/6) = 28.50.
        assertEquals("19 0.4 28.50 3203 3204", rows(db.getPartnershipData(MATCH, 2), stand));
    }

    /**
     * A two-innings match's chase, its innings screen reopened with no batsmen in (as the scoring
     * screen does), ended from the menu with the chasing side picked: 11 a side, 10 down in its
     * first innings and 3 in the chase, it wins by the 7 wickets it has left.
     */
    @Test
    public void aChasePickedAsWinnerWinsByTheWicketsItHasLeftInTheChase() {
        // Reuses the seeded rows, then recasts the match with inning 2 and current inning 4.
        Match match = startedInnings("20").getParcelableExtra("match");
        match.setInning(2);
        match.setCurrentInning(4);
        AppDatabase db = NorviRex.appManager;
        // Team B's inning-2 row gets 10 wickets, and a new inning-4 row for team B gets 3.
        MatchScore firstInnings = db.getMatchScore(MATCH, 2), chase = score(db, TEAM_B, 4);
        firstInnings.setTotalWicket(10);
        db.updateMatchScore(firstInnings.getPkMatchDetId(), firstInnings.getContentValues());
        chase.setTotalWicket(3);
        db.updateMatchScore(chase.getPkMatchDetId(), chase.getContentValues());
        // Lions (team B) bat as team_A and Tigers bowl as team_B, with a fresh inning-3 row for
        // team A as the bowling detail.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StartInningsActivity.class).putExtra("match", match)
                .putExtra("bat_match_detail", chase).putExtra("bowl_match_detail", score(db, TEAM_A, 3)).putExtra("team_A", new Team(TEAM_B, "Lions"))
                .putExtra("team_B", new Team(TEAM_A, "Tigers")).putExtra("FromStartMatch", true).putExtra("extra_change_inning", true);
        StartInningsActivity screen = Robolectric.buildActivity(StartInningsActivity.class, intent).setup().get();

        // End match is picked from the menu, and batsman 1 in the result dialog is the chasing
        // side.
        shadowOf(screen).clickMenuItem(R.id.navEndMatch);
        Dialog result = ShadowDialog.getLatestDialog();
        result.findViewById(com.norvirex.fcl.R.id.viewBatsman1).performClick();
        result.findViewById(com.norvirex.fcl.R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With 11 a side there are 10 wickets to lose, and 10 - 3 lost in the chase leaves 7. The
        // 10 lost in the first innings do not count.
        assertEquals("7 wickets", screen.getSupportFragmentManager().findFragmentByTag("Dialog Fragment").getArguments().getString("wonBy"));
    }
}
