package com.norvirex.norvirex.newsfeed;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.AudioManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.google.gson.JsonParser;
import com.norvirex.standin.ApiStandInRule;

import org.eclipse.paho.android.service.MqttService;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsFeedActivityTest {
    @Rule
    public final ApiStandInRule api = new ApiStandInRule();

    /**
     * Shortcut for feedScreen when a test needs only the activity and not its lifecycle
     * controller.
     */
    private static NewsFeedActivity openFeed(Intent intent) {
        return feedScreen(intent).get();
    }

    private static ActivityController<NewsFeedActivity> feedScreen(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric starts no services by itself. setupService creates the MqttService, and the
        // shadow application is told to answer any bindService for that component with the
        // service's onBind binder.
        MqttService mqtt = Robolectric.setupService(MqttService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, MqttService.class), mqtt.onBind(new Intent()));
        // setup runs create, start, post-create and resume. visible attaches the window so views
        // can be laid out. The idle then runs the main-looper work posted during startup.
        ActivityController<NewsFeedActivity> feed = Robolectric.buildActivity(NewsFeedActivity.class, intent).setup().visible();
        shadowOf(Looper.getMainLooper()).idle();
        return feed;
    }

    /** The feed's cards, once the stand-in's answer is bound and laid out. */
    private static RecyclerView cards(NewsFeedActivity feed) throws InterruptedException {
        // Polls up to 300 times at 10 ms intervals (about three seconds) until the feed fragment
        // has an adapter, running posted work on each pass.
        for (int i = 0; i < 300 && NewsFeedFragment.getFeedAdapter(feed.feedFragment) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = feed.feedFragment.recyclerViewNewsFeed;
        // An exact 1080 by 4000 px measure and layout attaches the first cards as children.
        // Without it, findViewHolderForAdapterPosition would find no holders.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** Taps the middle of a view inside the list, as a finger would. */
    private static void tap(RecyclerView list, View target) {
        Rect rect = new Rect();
        // getDrawingRect gives the target's bounds in its own coordinates. The offset turns them
        // into the list's coordinates, so a button 30 px from the top of a card placed at y 600
        // ends near y 630.
        target.getDrawingRect(rect);
        list.offsetDescendantRectToMyCoords(target, rect);
        long t = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, read as a tap rather than a drag or a
        // long press. The tap is routed through the list, so nested lists pass it on to their
        // children.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0));
        // The view posts its click handling, so the looper has to be drained before the tap's
        // effects can be seen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first screen the activity started of the given class. */
    private static Intent started(NewsFeedActivity feed, Class<?> screen) {
        // Each call to getNextStartedActivity takes the next recorded start. Intents before the
        // match are therefore used up, later ones are left for another lookup, and null comes back
        // when nothing matches. Intents with no explicit component, such as a chooser or a browser
        // view, never match.
        for (Intent i = shadowOf(feed).getNextStartedActivity(); i != null; i = shadowOf(feed).getNextStartedActivity()) {
            if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) return i;
        }
        return null;
    }

    /** The address of the next page the activity sent to a browser. */
    private static String viewed(NewsFeedActivity feed) {
        // Takes started intents in order up to the first one with ACTION_VIEW. Two calls in a row
        // therefore read two successive pages.
        Intent i = shadowOf(feed).getNextStartedActivity();
        while (!Intent.ACTION_VIEW.equals(i.getAction())) i = shadowOf(feed).getNextStartedActivity();
        return i.getDataString();
    }

    /** The feed detail's marketplace link opens the feed on its market page. */
    @Test
    public void marketplaceLinkOpensTheFeedOnTheMarket() {
        NewsFeedActivity feed = openFeed(new Intent());
        // openSubType is called with the feed activity as its context, so its start is recorded on
        // that activity. The intent it started is then opened as a new screen, which must show
        // pager page 1.
        NewsFeedDetailActivity.openSubType(feed, "MARKETPLACE");
        Intent market = started(feed, NewsFeedActivity.class);

        assertEquals(1, openFeed(market).viewPager.getCurrentItem());
    }

    /** An invite-and-win announcement without a link opens the invite screen. */
    @Test
    public void inviteAnnouncementWithoutALinkOpensTheInviteScreen() throws Exception {
        // The tap below goes to adapter position 0, the INVITE_WIN announcement, which has no link
        // in its data.
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"1\",\"type\":\"ANNOUNCEMENT\",\"data_sub_type\":\"INVITE_WIN\","
                + "\"data\":{\"title\":\"Invite and win\"}},{\"id\":\"2\",\"type\":\"ANNOUNCEMENT\",\"data\":{\"title\":\"Welcome\"}}]}");
        NewsFeedActivity feed = openFeed(new Intent());
        RecyclerView list = cards(feed);

        tap(list, list.findViewHolderForAdapterPosition(0).itemView);

        assertNotNull(started(feed, InviteFriendsActivity.class));
    }

    /** A feed video's full-screen button shows and opens the video player. */
    @Test
    public void videoFullScreenButtonOpensThePlayer() throws Exception {
        // The two cards have different video ids. A player extra of abc123 therefore shows the tap
        // reached the full-screen button of card 0 and not that of card 1.
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"3\",\"type\":\"CRICKET_VIDEO\",\"data\":{\"title\":\"Cover drive\",\"video_id\":\"abc123\"}},"
                + "{\"id\":\"4\",\"type\":\"CRICKET_VIDEO\",\"data\":{\"title\":\"Yorker\",\"video_id\":\"def456\"}}]}");
        NewsFeedActivity feed = openFeed(new Intent());
        RecyclerView list = cards(feed);

        tap(list, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivFullScreen));

        Intent player = started(feed, VideoYouTubePlayerActivity.class);
        assertEquals("abc123", player.getStringExtra("extra_video_id"));
    }

    /** Ten video cards scrolled through with a finger: each card shown shows its own title. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void scrolledCardsShowTheirOwnTitles() throws Exception {
        // Builds ten CRICKET_VIDEO cards whose id, title and video id all follow the index; card
        // 3, for example, has title T3 and video_id v3. A card's expected title is therefore T
        // followed by its adapter position.
        StringBuilder videos = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            videos.append(i == 0 ? "" : ",").append(String.format("{\"id\":\"%d\",\"type\":\"CRICKET_VIDEO\",\"data\":{\"title\":\"T%d\",\"video_id\":\"v%d\"}}", i, i, i));
        }
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[" + videos + "]}");
        NewsFeedActivity feed = openFeed(new Intent());
        // The same wait as in cards, but with no forced measure. The list keeps the size the 360
        // by 640 dp window gives it, so scrolling goes through the normal layout.
        for (int i = 0; i < 300 && NewsFeedFragment.getFeedAdapter(feed.feedFragment) == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = feed.feedFragment.recyclerViewNewsFeed;

        // Twelve swipes, each a DOWN at three quarters of the list's height and ten MOVEs of 60 px
        // each, 20 ms apart, for 600 px in all. The release comes 800 ms after the last move at
        // the same point, so the scroll is carried mostly by the drag and not by a fling.
        for (int swipe = 0; swipe < 12; swipe++) {
            long t = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f, y = list.getHeight() * 3 / 4f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int step = 1; step <= 10; step++) {
                list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y - step * 60, 0));
            }
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 600, 0));
            shadowOf(Looper.getMainLooper()).idle();
            // After each swipe, every attached child that has a title must show T plus its adapter
            // position. A reused holder still showing an older card's title fails here.
            for (int c = 0; c < list.getChildCount(); c++) {
                View card = list.getChildAt(c);
                TextView title = card.findViewById(R.id.tvTitle);
                if (title != null) assertEquals("T" + list.getChildAdapterPosition(card), title.getText().toString());
            }
        }
        // The last attached child must be position 9, so the swipes reached the end of the ten
        // cards.
        assertEquals(9, list.getChildAdapterPosition(list.getChildAt(list.getChildCount() - 1)));
    }

    /** A feed video's sound button unmutes the videos and its sign, and a second tap mutes them again. */
    @Test
    public void videoSoundButtonMutesAndUnmutes() throws Exception {
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"3\",\"type\":\"CRICKET_VIDEO\",\"data\":{\"title\":\"Cover drive\",\"video_id\":\"abc123\"}}]}");
        NewsFeedActivity feed = openFeed(new Intent());
        RecyclerView list = cards(feed);
        ImageView sound = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSoundController);

        // The first tap must show the unmute icon and leave the adapter unmuted, so the card
        // starts out muted.
        tap(list, sound);
        assertEquals(R.drawable.ic_unmute_icon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertFalse(NewsFeedFragment.getFeedAdapter(feed.feedFragment).isMuted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap, not a double tap
        // The second tap comes a second after the first and must restore the mute icon and the
        // adapter's muted flag.
        tap(list, sound);
        assertEquals(R.drawable.ic_mute_icon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertTrue(NewsFeedFragment.getFeedAdapter(feed.feedFragment).isMuted);
    }

    /** A video muted with its sound button leaves the phone's media muted no longer than the feed's screen, as on the old feed. */
    @Test
    public void leavingTheFeedUnmutesTheMusicStream() throws Exception {
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"3\",\"type\":\"CRICKET_VIDEO\",\"data\":{\"title\":\"Cover drive\",\"video_id\":\"abc123\"}}]}");
        ActivityController<NewsFeedActivity> screen = feedScreen(new Intent());
        RecyclerView list = cards(screen.get());
        View sound = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ivSoundController);
        // The AudioManager is taken from the activity's context, the same one the screen uses for
        // the music stream.
        AudioManager audio = (AudioManager) screen.get().getSystemService(Context.AUDIO_SERVICE);

        // A tap that unmutes and a second tap that mutes leave the music stream muted before the
        // screen is torn down.
        tap(list, sound);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap, not a double tap
        tap(list, sound);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Going through pause, stop and destroy must unmute the stream again.
        screen.pause().stop().destroy();
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
    }

    /** A post's related feed, laid out in its window: a video card's sound button unmutes and mutes again, as in the feed. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    public void aPostsRelatedVideoSoundButtonMutesAndUnmutes() throws Exception {
        // Card template with has_related_feed set to 1 and a related feed title. Its format
        // arguments are the id, the title and the video id, in that order.
        String video = "{\"id\":\"%s\",\"type\":\"CRICKET_VIDEO\",\"has_related_feed\":1,\"related_feed_title\":\"More videos\",\"data\":{\"title\":\"%s\",\"video_id\":\"%s\"}}";
        api.standIn().stub("getNewsFeedsDetail", "{\"data\":" + String.format(video, "3", "Cover drive", "abc123") + "}");
        api.standIn().stub("getRelatedNewsFeed", "{\"data\":[" + String.format(video, "4", "Yorker", "def456") + "," + String.format(video, "5", "Hook", "ghi789") + "]}");
        // Opens the post detail screen by feed id 3 and waits up to about three seconds for its
        // adapter to hold four rows. With the post and two related videos, row 2 is a card that
        // carries a sound button.
        NewsFeedDetailActivity post = Robolectric.buildActivity(NewsFeedDetailActivity.class, new Intent().putExtra("EXTRA_DEEPLINK_FEED_ID", "3")).setup().visible().get();
        for (int i = 0; i < 300 && (post.adapter == null || post.adapter.getData().size() < 4); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        RecyclerView list = post.recycleFeed;

        tap(list, list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivSoundController));
        // The holder at position 2 is looked up again after the tap, so the check reads whichever
        // view now holds that row.
        ImageView sound = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivSoundController);
        assertEquals(R.drawable.ic_unmute_icon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertFalse(post.adapter.isMuted);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a second tap, not a double tap
        tap(list, sound);
        sound = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.ivSoundController);
        assertEquals(R.drawable.ic_mute_icon, shadowOf(sound.getDrawable()).getCreatedFromResId());
        assertTrue(post.adapter.isMuted);
    }

    /** A signed-in user's post: the next page of its related feed asks for the same city as the first. */
    @Test
    public void aPostsRelatedFeedKeepsItsCityOnTheNextPage() throws Exception {
        // The signed-in user saved here has city_id 12, the value both related-feed requests must
        // carry.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\",\"city_id\":12}").getAsJsonObject());
        String video = "{\"id\":\"%s\",\"type\":\"CRICKET_VIDEO\",\"has_related_feed\":1,\"data\":{\"title\":\"%s\",\"video_id\":\"%s\"}}";
        api.standIn().stub("getNewsFeedsDetail", "{\"data\":" + String.format(video, "3", "Cover drive", "abc123") + "}");
        // The related answer's page block gives next_page 2, so a next page is there to be asked
        // for.
        api.standIn().stub("getRelatedNewsFeed", "{\"data\":[" + String.format(video, "4", "Yorker", "def456") + "],\"page\":{\"next_page\":2,\"datetime\":100}}");
        NewsFeedDetailActivity post = Robolectric.buildActivity(NewsFeedDetailActivity.class, new Intent().putExtra("EXTRA_DEEPLINK_FEED_ID", "3")).setup().get();
        // With only one related video, three rows mark a loaded screen, one fewer than in the test
        // above.
        for (int i = 0; i < 300 && (post.adapter == null || post.adapter.getData().size() < 3); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        // Asks for the next page directly, as the list would when scrolled to its end.
        post.onLoadMoreRequested();
        java.util.List<String> cities = new java.util.ArrayList<>();
        // Rebuilds the list of cities on every pass from all recorded requests until two
        // related-feed requests are seen. Each body is cloned before it is read, so the recorded
        // buffer is still readable on the next pass. The regex keeps just the city_id pair, so a
        // body containing city_id=12 becomes city_id=12.
        for (int i = 0; i < 300 && cities.size() < 2; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
            cities.clear();
            for (okhttp3.mockwebserver.RecordedRequest r : api.standIn().requests()) {
                if ("/api/getRelatedNewsFeed".equals(r.getPath())) {
                    cities.add(r.getBody().clone().readUtf8().replaceAll(".*(city_id=[0-9]*).*", "$1"));
                }
            }
        }
        assertEquals(java.util.Arrays.asList("city_id=12", "city_id=12"), cities);
    }

    /** Under the tool bar and the guest's Log in bar the feed starts; a quiz card's Share opens the share chooser with the quiz's title and link. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void quizCardShareOpensTheChooser() throws Exception {
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"5\",\"type\":\"QUIZ\",\"data\":{\"title\":\"Guess the bowler\",\"description\":\"Five questions\"}},"
                + "{\"id\":\"6\",\"type\":\"QUIZ\",\"data\":{\"title\":\"Name the ground\",\"description\":\"Three questions\"}}]}");
        NewsFeedActivity feed = openFeed(new Intent());
        // The pager must start exactly at the toolbar's height plus the log-in bar's height, with
        // no gap and no overlap.
        assertEquals(feed.toolbar.getHeight() + feed.lnrBtm.getHeight(), feed.viewPager.getTop());
        RecyclerView list = cards(feed);

        tap(list, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layShare));

        // Skips started intents until the chooser. The share intent inside it carries the quiz
        // card's title, a colon and a link ending in the card's id, 5.
        Intent chooser = shadowOf(feed).getNextStartedActivity();
        while (!Intent.ACTION_CHOOSER.equals(chooser.getAction())) chooser = shadowOf(feed).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Guess the bowler: https://norvirex.in/cricketfeed/5", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** A hero opens his profile, the heroes' info its note and the matches' View all the matches, as on the older feed. */
    @Test
    public void theFeedsHeroInfoAndViewAllOpenTheirScreens() throws Exception {
        // A HEROES card with a single hero and a MATCHES card with an empty list, so the matches
        // card shows only its View all button.
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"7\",\"type\":\"HEROES\",\"data\":[{\"player_id\":41,\"name\":\"Arun\"}]},"
                + "{\"id\":\"8\",\"type\":\"MATCHES\",\"data\":[]}]}");
        NewsFeedActivity feed = openFeed(new Intent());
        RecyclerView list = cards(feed);
        View heroes = list.findViewHolderForAdapterPosition(0).itemView;

        // Tapping the first row of the heroes card's inner list opens the profile as a fragment
        // tagged fragment_alert. The info icon shows a dialog, and the More button of card 1
        // starts the matches screen.
        tap(list, ((RecyclerView) heroes.findViewById(R.id.dataViewer)).getChildAt(0));
        assertNotNull(feed.getSupportFragmentManager().findFragmentByTag("fragment_alert"));
        tap(list, heroes.findViewById(R.id.ivInfo));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        tap(list, list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.btnMore));
        assertNotNull(started(feed, MatchesActivity.class));
    }

    /** A match tapped in the Matches around you card opens its scoreboard. */
    @Test
    public void aMatchOfTheMatchesCardOpensItsScoreboard() throws Exception {
        // One MATCHES card holding match 55. Tapping the first row of its inner list must start
        // the scoreboard with match_id 55; 0 is only the fallback when the extra is missing.
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"11\",\"type\":\"MATCHES\",\"data\":[{\"match_id\":55,\"type\":3,"
                + "\"team_a\":\"Tigers\",\"team_b\":\"Lions\",\"team_a_id\":31,\"team_b_id\":32,\"bat_first_team_id\":31,"
                + "\"match_result\":\"Resulted\",\"win_by\":\"12 runs\"}]}]}");
        NewsFeedActivity feed = openFeed(new Intent());
        RecyclerView list = cards(feed);

        tap(list, ((RecyclerView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dataViewer)).getChildAt(0));

        assertEquals(55, started(feed, ScoreBoardActivity.class).getIntExtra("match_id", 0));
    }

    /** A signed-in user's Follow on a feed hero sends the follow of that hero. */
    @Test
    public void followOnAFeedHeroSendsTheFollow() throws Exception {
        // Signs in a user before the screen opens, because the test is about a signed-in user's
        // Follow.
        NorviRex.getInstance().saveCurrentUser(JsonParser.parseString("{\"user_id\":5,\"name\":\"Asha\",\"access_token\":\"t\"}").getAsJsonObject());
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"7\",\"type\":\"HEROES\",\"data\":[{\"player_id\":41,\"name\":\"Arun\"},"
                + "{\"player_id\":42,\"name\":\"Bhavesh\"}]}]}");
        api.standIn().stub("followPlayer", "{\"data\":{}}");
        NewsFeedActivity feed = openFeed(new Intent());
        RecyclerView list = cards(feed);
        // Child 1 of the inner list is the second hero, id 42. A body containing "42" therefore
        // shows that the follow names the tapped hero and not the first one.
        View hero = ((RecyclerView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.dataViewer)).getChildAt(1);

        // Counting requests before the tap means the await expects exactly one more than the feed
        // loads already made.
        int before = api.standIn().requests().size();
        tap(list, hero.findViewById(R.id.btnFollow));
        api.await(before + 1);

        assertTrue(api.standIn().requests().stream().anyMatch(r -> "/api/followPlayer".equals(r.getPath())
                && r.getBody().clone().readUtf8().contains("\"42\"")));
    }

    /** A media card bound again (a Like, a scroll back) keeps its pager's dots. */
    @Test
    public void aMediaCardBoundAgainStays() throws Exception {
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"9\",\"type\":\"MEDIA\",\"data\":[{\"media_id\":1},{\"media_id\":2}]},"
                + "{\"id\":\"10\",\"type\":\"MEDIA\",\"data\":[{\"media_id\":3},{\"media_id\":4}]}]}");
        NewsFeedActivity feed = openFeed(new Intent());
        // notifyDataSetChanged rebinds the media cards already on screen. cards is called again so
        // the list is laid out once more before the dots are read.
        cards(feed).getAdapter().notifyDataSetChanged();
        RecyclerView list = cards(feed);

        assertEquals(View.VISIBLE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.indicator).getVisibility());
    }

    /** A sponsor card whose slides carry the sponsor flag as the server sends it, 0 or 1, is shown. */
    @Test
    public void aSponsorCardWithFlaggedSlidesIsShown() throws Exception {
        // The sponsor flag is sent as the number 1. An item count of 1 shows the card survives
        // parsing and is shown.
        api.standIn().stub("getNewsFeedsMain", "{\"data\":[{\"id\":\"12\",\"type\":\"SPONSOR\","
                + "\"data\":{\"title\":\"Bat maker\",\"media\":[{\"media_id\":5,\"is_sponsor\":1}]}}]}");
        NewsFeedActivity feed = openFeed(new Intent());

        assertEquals(1, cards(feed).getAdapter().getItemCount());
    }

    /** The drawer's Laws of cricket and Terms of paid services open their pages. */
    @Test
    public void drawerLawsAndPaidTermsOpenTheirPages() {
        NewsFeedActivity feed = openFeed(new Intent());

        // performIdentifierAction runs the drawer item's handler as a tap would. viewed then reads
        // the browser intent it started, and the second call reads the next one.
        feed.navigationSub.getMenu().performIdentifierAction(R.id.navLawsOfCricket, 0);
        assertEquals("https://sports-app.example/laws-of-cricket", viewed(feed));
        feed.navigationSub.getMenu().performIdentifierAction(R.id.navPaidTerm, 0);
        assertEquals("https://sports.example/paid-service-terms", viewed(feed));
    }
}
