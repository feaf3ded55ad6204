/*
 * Checks, under Robolectric, how notification types map to screens and actions.
 * AppUtils.getNotificationIntent turns a type and ids into an explicit Intent,
 * NotificationActionReceiver handles the buttons of a posted notification, and PrefsHelper flags
 * link screens that never call each other. The ApiStandInRule answers and records the HTTP calls a
 * started screen makes, so a test can stub an endpoint, wait for the call and inspect its body.
 * Broadcast tests idle the main looper after sending, because the receiver only runs once its
 * message is processed there.
 */
package com.norvirex.android.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.util.HashMap;

import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;
import com.norvirex.norvirex.notification.NotificationActionReceiver;
import com.norvirex.norvirex.scorecard.MatchScoreNotificationService;
import com.norvirex.standin.ApiStandInRule;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class NotificationRoutingTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    @Test
    public void eachNotificationTypeOpensADeclaredScreenWithItsId() {
        Context context = RuntimeEnvironment.getApplication();
        // Each row pairs a notification type, spelled and cased exactly as getNotificationIntent
        // matches it, with the expected activity class relative to com.norvirex.norvirex.
        String[][] routes = {{"MATCH", "scorecard.ScoreBoardActivity"}, {"upcoming_match", "matches.MatchTeamActivity"},
                {"ARRANGE_MATCH", "team.TeamDetailProfileActivity"}, {"ADMIN_NEWSFEED", "newsfeed.NewsFeedDetailActivity"},
                {"BOWLER_TOURNAMENT", "tournament.TournamentMatchesActivity"}, {"PRO_FEATURE", "insights.GoProActivityKt"},
                {"PRO_FOLLOWER_NOTIFY", "login.PlayerProfileActivity"}};
        for (String[] route : routes) {
            // Every route is built with the same id "12", the same extra id 3 and the same two
            // flags, so only the type decides the target.
            Intent intent = AppUtils.getNotificationIntent(context, route[0], "12", 3, true, false);
            assertEquals(route[0], "com.norvirex.norvirex." + route[1], intent.getComponent().getClassName());
            // resolveActivity returns null unless the manifest declares the component, so this
            // catches a routed class that exists but is not registered.
            assertNotNull(route[0] + " opens a screen of the manifest", context.getPackageManager().resolveActivity(intent, 0));
        }
        // This overload takes the id as an int, and for MATCH it arrives as the int extra
        // "match_id"; reading back 12 against a default of 0 proves it was set.
        assertEquals(12, AppUtils.getNotificationIntent(context, "MATCH", 12, 0, true, false).getIntExtra("match_id", 0));
        // A challenge carries both ids: the string id as "teamId" and the int 3 as
        // "arrangeMatchId".
        Intent challenge = AppUtils.getNotificationIntent(context, "ARRANGE_MATCH", "12", 3, true, false);
        assertEquals("12", challenge.getStringExtra("teamId"));
        assertEquals(3, challenge.getIntExtra("arrangeMatchId", 0));
        // a type without a screen leaves the caller where it is
        assertNull(AppUtils.getNotificationIntent(context, "SUPER_SPONSOR", "12", 0, true, false));
        // A null type also yields null rather than throwing, so callers must check for null before
        // starting the intent.
        assertNull(AppUtils.getNotificationIntent(context, null, "12", 0, true, false));
    }

    @Test
    public void aFeedNotificationOpensThatFeed() throws Exception {
        // The detail screen's load request is answered with an empty data object, enough for the
        // call to complete.
        api.standIn().stub("getNewsFeedsDetail", "{\"data\":{}}");
        // The intent is built for the feed with id "77" and handed straight to the activity
        // instead of being started.
        Intent intent = AppUtils.getNotificationIntent(RuntimeEnvironment.getApplication(), "ADMIN_NEWSFEED", "77", 0, true, true);
        Robolectric.buildActivity(NewsFeedDetailActivity.class, intent).setup();
        // Waits for the one request the screen sends while it is set up.
        api.await(1);

        RecordedRequest sent = api.standIn().takeRequest();
        assertEquals("/api/getNewsFeedsDetail", sent.getPath());
        // The body must carry feed_id=77, showing that the id travelled from the notification
        // intent into the API call.
        assertTrue(sent.getBody().readUtf8().contains("feed_id=77"));
    }

    @Test
    public void theLiveScoreNotificationsCloseStopsTheScoreService() {
        Application app = RuntimeEnvironment.getApplication();
        // the action the pinned score notification sends
        app.sendBroadcast(new Intent("ACTION_CLOSE").setComponent(new ComponentName(app, NotificationActionReceiver.class)));
        // The broadcast is queued on the main looper; idling it runs the receiver's onReceive
        // before the check.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The shadow records stopService calls, so the next stopped service must be the score
        // notification service.
        assertEquals(MatchScoreNotificationService.class.getName(),
                Shadows.shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aMatchNotificationsShareOpensTheShareChooser() {
        Application app = RuntimeEnvironment.getApplication();
        // The payload travels as a serializable HashMap extra; share_message is the text the
        // chooser must offer.
        HashMap<String, String> data = new HashMap<>();
        data.put("type", "MATCH");
        data.put("id", "12");
        data.put("share_message", "Follow the final live");
        // the share button (ACTION_TWO) of a match notification
        app.sendBroadcast(new Intent("ACTION_TWO").setComponent(new ComponentName(app, NotificationActionReceiver.class))
                .putExtra("id", 4).putExtra("filter_data_list", data));
        // Runs the queued broadcast so the receiver can start its activity.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // The receiver starts a chooser rather than a share screen directly; the wrapped send
        // intent sits in EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Follow the final live", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void flagsOneScreenWritesAreTheOnesAnotherReads() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsHelper prefs = PrefsHelper.getInstance(context, PrefKeys.PREFS_NAME);
        // the insights intro, once seen, sends the insights purchase straight to Go Pro
        prefs.putBoolean(PrefKeys.KEY_INSIGHTS_INTRO, false);
        // After false is written under KEY_INSIGHTS_INTRO, a read under KEY_INSIGHTS_ACCESS must
        // give false even with a default of true, so the test fails if the two keys point at
        // different entries.
        assertFalse(prefs.getBoolean(PrefKeys.KEY_INSIGHTS_ACCESS, true));
        // the standings page learns of a tournament's rounds and groups from the screens that add them
        prefs.putBoolean(PrefKeys.KEY_ROUNDS_ADDED + 5, true);
        prefs.putBoolean(PrefKeys.KEY_GROUPS_ADDED + 5, true);
        assertTrue(prefs.getBoolean(PrefKeys.STANDINGS_SHOWN_KEY + 5, false));
        assertTrue(prefs.getBoolean(PrefKeys.STANDINGS_SETUP_KEY + 5, false));
        // Tournament 6 was never written, so its setup flag falls back to the false default.
        assertFalse(prefs.getBoolean(PrefKeys.STANDINGS_SETUP_KEY + 6, false));
    }
}
