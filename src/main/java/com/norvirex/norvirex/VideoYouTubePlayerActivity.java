/*
 * Plays a YouTube video full screen with the screen kept on, taking the video id, start second,
 * match and feed item from the launching intent, and overlays a rotating tournament sponsor
 * banner. onCreate requests the sponsors, and their handler passes the JSON to loadSponsorBanners.
 * showBannerSponsor and the bannerRotator runnable then cycle banners on a Handler, recording each
 * shown sponsor id. The action button routes through openFeed to the screen the feed item targets,
 * then reports the click. Recorded impression and click ids are posted on back press, and static
 * helpers give the separate listener and callback classes access to members.
 */
package com.norvirex.norvirex;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.booking.AddCommentatorActivityKt;
import com.norvirex.norvirex.booking.AddScorerActivityKt;
import com.norvirex.norvirex.booking.AddUmpireActivityKt;
import com.norvirex.norvirex.booking.BookingActivity;
import com.norvirex.norvirex.booking.RegisterAcademyActivityKt;
import com.norvirex.norvirex.booking.RegisterGroundActivityKt;
import com.norvirex.norvirex.booking.RegisterShopActivityKt;
import com.norvirex.norvirex.model.CricketTips;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.norvirex.premium.PremiumFeatureActivity;
import com.norvirex.norvirex.team.ArrangeMatchActivityKt;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.norvirex.user.ConnectionsActivityKt;
import com.norvirex.norvirex.user.UserProfileActivityKt;
import com.google.gson.JsonObject;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import androidx.fragment.app.FragmentManager;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.VideoShareClickListener;
import app.ui.handlers.CallDialogClickListener;
import app.ui.handlers.SponsorClickListener;
import app.main.listeners.SponsorFadeInListener;
import app.ui.handlers.SponsorLogoAnimationListener;
import app.ui.handlers.SponsorsErrorCallback;
import app.ui.handlers.SponsorsListCallback;
import app.ui.handlers.VideoPlayerLogCallback;
import app.ui.handlers.VideoSponsorRotator;
import app.ui.handlers.VideoSponsorsCallback;
import app.ui.handlers.VideoYouTubeStateListener;
import app.logging.Logger;

import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoYouTubePlayerActivity extends BaseActivity {
    /**
     * Default video id, kept only when the intent has no extra_video_id.
     */
    public String videoId = "imw4MyTvIEU";
    /**
     * Start position in seconds; stays 0 unless a video_seek_seconds extra comes together with a
     * video id and passes the isEmptyString check.
     */
    public float seekSeconds = 0;
    public MainNewsFeed newsFeed;
    /**
     * Set by bindFeedData only for feed item types 13 and 16; null for any other type or when no
     * feed item was passed.
     */
    public CricketTips cricketTips = null;
    /**
     * Index into sponsors of the banner now shown; showBannerSponsor reads it to pick the rotation
     * delay.
     */
    public int bannerIndex = 0;
    public int matchId = 0;
    /**
     * Zero unless a tournament_id extra is given; also sent with the impression and visit reports.
     */
    public int tournamentId;
    /**
     * Sponsors that passed the is_deleted filter, appended to by loadSponsorBanners.
     */
    public ArrayList<SponsorModel> sponsors = new ArrayList<>();
    /**
     * Sponsor ids are kept in sets, so a sponsor shown or clicked many times is reported once;
     * sendSponsorImpressions sends both sets together, and the clicked set is exposed through
     * getClickedSponsorIds.
     */
    public HashSet<Integer> clickedSponsorIds = new HashSet<>();
    public HashSet<Integer> impressionSponsorIds = new HashSet<>();
    public boolean isLive = false;
    /**
     * Replaced by a new Handler on each showBannerSponsor call after the old one's pending
     * rotation is removed, so the previous handler does not also fire.
     */
    public Handler handler;
    /**
     * Bound by ButterKnife.bind in onCreate; null before that call and after unbind.
     */
    @BindView(com.norvirex.fcl.R.id.ivBannerView)
    public ImageView ivBannerView;
    @BindView(R.id.layMain)
    public RelativeLayout layMain;
    @BindView(R.id.tvActionButton)
    public TextView tvActionButton;
    // Rotates the sponsor banner to the next sponsor
    public Runnable bannerRotator = new VideoSponsorRotator(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen and keep-screen-on window flags hide the status bar and stop the display
        // from sleeping while the video plays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.activity_video_player);

        // Must run before bindFeedData and setActionButtonListener, which both use tvActionButton.
        ButterKnife.bind(this);

        // Sponsors are only requested for a positive tournament id; 0 or a missing extra means no
        // request is made.
        if (getIntent() != null && getIntent().hasExtra("tournament_id")) {
            tournamentId = getIntent().getIntExtra("tournament_id", 0);
            if (tournamentId > 0) {
                fetchTournamentSponsors(tournamentId);
            }
        }

        if (getIntent() != null && getIntent().hasExtra("extra_news_feed_data")) {
            // bindFeedData is skipped when the parcel is null, leaving the action button as laid
            // out.
            newsFeed = getIntent().getExtras().getParcelable("extra_news_feed_data");

            if (newsFeed != null) {
                bindFeedData();
            }
        }

        // Any exception from here on, such as a non-numeric seek string, jumps to the catch and
        // skips the remaining steps, including player listener registration;
        // setActionButtonListener below still runs.
        try {
            if (getIntent() != null && getIntent().hasExtra("match_id")) {
                matchId = getIntent().getExtras().getInt("match_id");
                // isLive stays false when the match extras carry no extra_is_live flag.
                isLive = getIntent().getExtras().getBoolean("extra_is_live");
            }
            if (getIntent() != null && getIntent().hasExtra("extra_video_id")) {
                videoId = getIntent().getStringExtra("extra_video_id");

                // The seek position arrives as a string with "0" as default; for example "42.5"
                // becomes 42.5f.
                String second = getIntent().getExtras().getString("video_seek_seconds", "0");

                if (!AppUtils.isEmptyString(second)) {
                    seekSeconds = Float.parseFloat(second);
                }
            }

            Logger.log("Video second" + seekSeconds);
            // videoId and seekSeconds are already read above when the state listener is created
            // with a reference to this activity.
            YouTubePlayerView youTubePlayerView = findViewById(R.id.youtube_player_view);
            // The player library served (11.x) has no live-video switch on its built-in controls,
            // so a live stream shows the same controls as a recorded video.
            youTubePlayerView.addYouTubePlayerListener(new VideoYouTubeStateListener(this));

            // Registering the view as a lifecycle observer lets the player library pause and
            // release the player along with the activity's lifecycle, without manual calls.
            getLifecycle().addObserver(youTubePlayerView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs outside the try, so the share button is wired even if player setup failed.
        setActionButtonListener();
    }

    public final void setActionButtonListener() {
        tvActionButton.setOnClickListener(new VideoShareClickListener(this));
    }

    @Override
    public void onDestroy() {
        if (handler != null) {
            // Drops a pending banner rotation so bannerRotator does not run once the activity and
            // its views are gone.
            handler.removeCallbacks(bannerRotator);
        }
        super.onDestroy();
    }

    /**
     * Requests the tournament's sponsors; the result is handled by SponsorsListCallback.
     */
    public final void fetchTournamentSponsors(int tourId) {
        // The last update time is read per tournament under a key with the id appended, e.g.
        // tournament_ad_date_time-12; a stored value of 0 or less is sent as null instead of a
        // timestamp.
        long lastUpdateDate = PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getLong("tournament_ad_date_time-" + tourId, 0);

        // Queued under the get-tournament-sponsor-detail tag, with the tournament id handed to
        // SponsorsListCallback.
        ApiCallManager.enqueue("get-tournament-sponsor-detail",
                NorviRex.apiClient.getTournamentAddSponsorsList(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), tourId, lastUpdateDate <= 0 ? null : lastUpdateDate),
                new SponsorsListCallback(this, tourId));
    }

    /**
     * Appends non-deleted entries to sponsors without clearing it, picks the starting index, then
     * shows that banner or hides the view when no sponsor is usable.
     */
    public final void loadSponsorBanners(JSONArray data, int tourId, boolean isPremium, int cityID) {
        ivBannerView.setVisibility(View.VISIBLE);
        for (int i = 0; i < data.length(); i++) {
            JSONObject sponsorJson = data.optJSONObject(i);
            // optInt yields 0 for a missing is_deleted key, so entries without it are kept; only a
            // non-zero value drops the entry.
            if (sponsorJson != null && sponsorJson.optInt("is_deleted") == 0) {
                SponsorModel sponsorModel = new SponsorModel(sponsorJson);
                sponsors.add(sponsorModel);
            }
        }
        if (isPremium) {
            // Resume from the last shown banner, clamped to the list size
            bannerIndex = PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getInteger("tournament_ad_current_page-" + tourId);
            // Only the upper end is clamped: with 3 sponsors a stored 7 becomes 2, and with no
            // sponsors any non-negative value becomes -1, which fails the size check below and
            // hides the banner.
            bannerIndex = bannerIndex > sponsors.size() - 1 ? sponsors.size() - 1 : bannerIndex;
        } else {
            // Non-premium tournaments always start from the first sponsor.
            bannerIndex = 0;
        }
        if (sponsors.size() > 0 && bannerIndex < sponsors.size()) {
            ivBannerView.setOnClickListener(new SponsorClickListener(this, tourId, cityID, isPremium));
            ivBannerView.setVisibility(View.VISIBLE);
            // The full count is passed so a single sponsor is drawn directly instead of animated.
            showBannerSponsor(sponsors.size(), isPremium, sponsors, sponsors.get(bannerIndex));
        } else {
            ivBannerView.setVisibility(View.GONE);
        }
        invalidateOptionsMenu();
    }

    @Override
    public void onBackPressed() {
        // With recorded ids the report is sent and this method does not finish the activity
        // itself; with none, it finishes at once through AppUtils.finishActivity.
        if (impressionSponsorIds.size() > 0 || clickedSponsorIds.size() > 0) {
            sendSponsorImpressions();
        } else {
            AppUtils.finishActivity(VideoYouTubePlayerActivity.this);
        }
    }

    public final void sendSponsorImpressions() {
        JsonObject request = new JsonObject();
        // The sets are copied into lists for indexing; HashSet iteration order is not defined, so
        // the id order in the joined string is arbitrary.
        ArrayList<Integer> sponsorImpression = new ArrayList<>(impressionSponsorIds);
        String sponsorIds = "";
        String clickIds = "";
        // Joins ids with commas and no trailing separator: {4, 9} becomes "4,9", one id gives "4",
        // and an empty set leaves "".
        for (int i = 0; i < sponsorImpression.size(); i++) {
            if (i == 0)
                sponsorIds = sponsorImpression.get(i) + "";
            else
                sponsorIds = sponsorIds + "," + sponsorImpression.get(i);
        }

        ArrayList<Integer> sponsorClickImpression = new ArrayList<>(clickedSponsorIds);

        // Click ids are joined the same way.
        for (int i = 0; i < sponsorClickImpression.size(); i++) {
            if (i == 0)
                clickIds = sponsorClickImpression.get(i) + "";
            else
                clickIds = clickIds + "," + sponsorClickImpression.get(i);
        }

        request.addProperty("ad_sponsor_id", sponsorIds);
        request.addProperty("add_clicked_ids", clickIds);
        request.addProperty("tournament_id", tournamentId);
        // The premium-impression type separates this report from the premium-visit report that
        // trackSponsorVisit sends to the same endpoint.
        request.addProperty("type", "premium-impression");
        Logger.log(request);

        // Sent directly rather than through ApiCallManager; VideoSponsorsCallback receives this
        // activity.
        NorviRex.apiClient.setAdSponsorImpression(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request)
                .enqueue(new VideoSponsorsCallback(this));
    }

    public final void bindFeedData() {
        // Types 16 and 13 read the tip from different getters; any other type leaves cricketTips
        // null and the button untouched.
        switch (newsFeed.getItemType()) {
            case 16:
                cricketTips = newsFeed.getCricketVideo();
                if (!AppUtils.isEmptyString(cricketTips.getActionText())) {
                    tvActionButton.setText(cricketTips.getActionText());
                }
                break;
            case 13:
                cricketTips = newsFeed.getCricketTips();
                if (!AppUtils.isEmptyString(cricketTips.getActionText())) {
                    tvActionButton.setText(cricketTips.getActionText());
                }
                break;
            default:
                break;
        }
        Logger.log("get feed fdata");

        // A non-empty action text shows the button underlined and an empty one hides it; the
        // underline flag is ORed into the existing paint flags so the others are kept.
        if (cricketTips != null) {
            if (!AppUtils.isEmptyString(cricketTips.getActionText())) {
                tvActionButton.setVisibility(View.VISIBLE);
                tvActionButton.setPaintFlags(tvActionButton.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tvActionButton.setText(cricketTips.getActionText());
            } else {
                tvActionButton.setVisibility(View.GONE);
            }
        }
    }

    public final void showRateDialog() {
        // Non-cancelable dialog, so back and outside taps do not close it, shown under the tag
        // fragment_alert only while the activity is not finishing.
        if (!VideoYouTubePlayerActivity.this.isFinishing()) {
            final FragmentManager fm = getSupportFragmentManager();
            RateNorvirexFragment alertDialog = RateNorvirexFragment.newInstance("");
            Bundle args = new Bundle();

            alertDialog.setArguments(args);
            alertDialog.setCancelable(false);
            alertDialog.show(fm, "fragment_alert");
        }
    }

    /**
     * Checks run in order, mostly on the feed's data sub-type, with CHALLENGE_MATCH and
     * MARKETPLACE tested on feedAction partway through and the register and profile actions only
     * in the final else. The first match wins: a GROUND item with action CHALLENGE_MATCH opens
     * booking, while an UPDATE_PROFILE item with action MARKETPLACE opens the news feed.
     * Comparisons ignore case, and each in-app screen except the web view opens with the
     * transition animation.
     */
    public final void openFeed(String feedAction, String feedActionData, MainNewsFeed feed) {
        if (feed.getDataSubType().equalsIgnoreCase("POWER_PROMOTE")) {
            // The seven premium sub-types all open the premium feature screen, passing the
            // sub-type name as PREMIUM_FEATURE_TYPE.
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "POWER_PROMOTE");
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("SUPER_SPONSOR")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("WHITE_LABEL_APP")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "WHITE_LABEL_APP");
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("YOUR_NEWS")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "YOUR_NEWS");
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("LIVE_STREAMING")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "LIVE_STREAMING");
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("SCORE_TICKER")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "SCORE_TICKER");
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("EMBED_CODE")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, PremiumFeatureActivity.class);
            intent.putExtra("PREMIUM_FEATURE_TYPE", "EMBED_CODE");
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("INVITE_WIN")) {
            startActivity(new Intent(VideoYouTubePlayerActivity.this, InviteFriendsActivity.class));
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("RATE_APP")) {
            showRateDialog();
        } else if (feed.getDataSubType().equalsIgnoreCase("GROUND")) {
            // Booking sub-types open BookingActivity with these pos values: ACADEMY 0, SHOP 1,
            // GROUND 2, SERVICES and UMPIRE 3, SCORER 4, COMMENTATOR 5.
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, BookingActivity.class);
            intent.putExtra("pos", 2);
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("ACADEMY")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, BookingActivity.class);
            intent.putExtra("pos", 0);
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("SERVICES")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, BookingActivity.class);
            intent.putExtra("pos", 3);
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("SHOP")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, BookingActivity.class);
            intent.putExtra("pos", 1);
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("SCORER")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, BookingActivity.class);
            intent.putExtra("pos", 4);
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("UMPIRE")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, BookingActivity.class);
            intent.putExtra("pos", 3);
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("COMMENTATOR")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, BookingActivity.class);
            intent.putExtra("pos", 5);
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("CONTACT_US")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, ContactUsActivity.class);
            intent.putExtra("extra_contact_type", "HOME");
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feedAction.equalsIgnoreCase("CHALLENGE_MATCH")) {
            startActivity(new Intent(VideoYouTubePlayerActivity.this, ArrangeMatchActivityKt.class));
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feedAction.equalsIgnoreCase("MARKETPLACE")) {
            Intent intent = new Intent(VideoYouTubePlayerActivity.this, NewsFeedActivity.class);
            intent.putExtra("position", 1);
            startActivity(intent);
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("UPDATE_PROFILE")) {
            // No action for profile update feeds
        } else if (feed.getDataSubType().equalsIgnoreCase("CRICINSIGHT_ANNOUNCEMENT")) {
            // Both announcement sub-types open the same fixed Play Store listing through
            // ACTION_VIEW, with no transition animation.
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norvirex.norvirex.alpha")));
        } else if (feed.getDataSubType().equalsIgnoreCase("MATCH_INSIGHTS")) {
            startActivity(new Intent(VideoYouTubePlayerActivity.this, MatchesActivity.class));
            AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
        } else if (feed.getDataSubType().equalsIgnoreCase("WAGON_WHEEL_ANNOUNCEMENT")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.norvirex.norvirex.alpha")));
        } else {
            // Register and profile actions need a signed-in user; when logged out, each shows the
            // please-login message instead of opening its screen.
            if (feedAction.equalsIgnoreCase("REGISTER_GROUND")) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    startActivity(new Intent(VideoYouTubePlayerActivity.this, RegisterGroundActivityKt.class));
                    AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
                } else {
                    AppUtils.showMessage(VideoYouTubePlayerActivity.this, getString(R.string.please_login_msg), 3, true);
                }
            } else if (feedAction.equalsIgnoreCase("REGISTER_ACADEMY")) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    startActivity(new Intent(VideoYouTubePlayerActivity.this, RegisterAcademyActivityKt.class));
                    AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
                } else {
                    AppUtils.showMessage(VideoYouTubePlayerActivity.this, getString(R.string.please_login_msg), 3, true);
                }
            } else if (feedAction.equalsIgnoreCase("REGISTER_SHOP")) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    startActivity(new Intent(VideoYouTubePlayerActivity.this, RegisterShopActivityKt.class));
                    AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
                } else {
                    AppUtils.showMessage(VideoYouTubePlayerActivity.this, getString(R.string.please_login_msg), 3, true);
                }
            } else if (feedAction.equalsIgnoreCase("REGISTER_UMPIRE")) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    startActivity(new Intent(VideoYouTubePlayerActivity.this, AddUmpireActivityKt.class));
                    AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
                } else {
                    AppUtils.showMessage(VideoYouTubePlayerActivity.this, getString(R.string.please_login_msg), 3, true);
                }
            } else if (feedAction.equalsIgnoreCase("REGISTER_SCORER")) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    startActivity(new Intent(VideoYouTubePlayerActivity.this, AddScorerActivityKt.class));
                    AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
                } else {
                    AppUtils.showMessage(VideoYouTubePlayerActivity.this, getString(R.string.please_login_msg), 3, true);
                }
            } else if (feedAction.equalsIgnoreCase("REGISTER_COMMENTATOR")) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    startActivity(new Intent(VideoYouTubePlayerActivity.this, AddCommentatorActivityKt.class));
                    AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
                } else {
                    AppUtils.showMessage(VideoYouTubePlayerActivity.this, getString(R.string.please_login_msg), 3, true);
                }
            } else if (feedAction.equalsIgnoreCase("FIND_FRIENDS")) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    startActivity(new Intent(VideoYouTubePlayerActivity.this, ConnectionsActivityKt.class));
                    AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
                } else {
                    AppUtils.showMessage(VideoYouTubePlayerActivity.this, getString(R.string.please_login_msg), 3, true);
                }
            } else if (feedAction.equalsIgnoreCase("MY_PROFILE")) {
                if (!NorviRex.getInstance().isLoggedOut()) {
                    Intent intent = new Intent(VideoYouTubePlayerActivity.this, UserProfileActivityKt.class);
                    intent.putExtra("myProfile", true);
                    intent.putExtra("edit", true);
                    // Opens the current user's own profile in edit mode, keyed by their user id.
                    intent.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                    startActivity(intent);
                    AppUtils.activityChangeAnimation(VideoYouTubePlayerActivity.this, true);
                } else {
                    AppUtils.showMessage(VideoYouTubePlayerActivity.this, getString(R.string.please_login_msg), 3, true);
                }
            } else {
                // Fallback for any other action, and empty data does nothing. Data without "http"
                // or "www" goes through the call dialog after confirmation. Play Store links open
                // through ACTION_VIEW, and other links open in the app's web view.
                if (!AppUtils.isEmptyString(feedActionData)) {
                    if (!(feedActionData.contains("http") || feedActionData.contains("www"))) {
                        CallDialogClickListener listener = new CallDialogClickListener(VideoYouTubePlayerActivity.this, feed, feedActionData);
                        AppUtils.showAlertDialog(VideoYouTubePlayerActivity.this, getString(R.string.call_now), getString(R.string.title_call_person), "YES", "NO", listener, true);
                    } else {
                        if (feedActionData.contains("play.google")) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(feedActionData)));
                        } else {
                            Intent web = new Intent(VideoYouTubePlayerActivity.this, WebViewActivity.class);
                            web.putExtra("extra_url", feedActionData);
                            startActivity(web);
                        }
                    }
                }
            }
        }

        // Click tracking runs after every branch above, including the ones that do nothing: type
        // 30 items always report a click, and types 13 and 16 only when their sub-type equals
        // sponsered ignoring case.
        if (feed.getItemType() == 30) {
            sendFeedView(feed.getId(), "NEWS_FEED_CLICK", feed);
        } else if (feed.getItemType() == 13 || feed.getItemType() == 16) {
            if (feed.getSubType().equalsIgnoreCase("sponsered"))
                sendFeedView(feed.getId(), "NEWS_FEED_CLICK", feed);
        }
    }

    public final void sendFeedView(String id, String type, MainNewsFeed feed) {
        JsonObject request = new JsonObject();
        request.addProperty("id", id);
        // Exactly one flag is 1 for each of the three known types and all are 0 for any other:
        // NEWS_FEED_CLICK gives is_viewed 0, is_clicked 1, is_called 0.
        request.addProperty("is_viewed", type.equalsIgnoreCase("NEWS_FEED_VIEW") ? 1 : 0);
        request.addProperty("is_clicked", type.equalsIgnoreCase("NEWS_FEED_CLICK") ? 1 : 0);
        request.addProperty("is_called", type.equalsIgnoreCase("FEED_CALL_YES") ? 1 : 0);

        Logger.log("request " + request);

        sendFeedClickView(request);
    }


    public final void sendFeedClickView(JsonObject request) {
        // Queued under the set-news-feed-view-and-click tag, with VideoPlayerLogCallback handling
        // the response.
        ApiCallManager.enqueue("set-news-feed-view-and-click",
                NorviRex.apiClient.setSponsoredNewsfeedClickView(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request),
                new VideoPlayerLogCallback(this));
    }

    /**
     * The rotation delay is read from sponsors at bannerIndex rather than from sponsorBanner, so
     * callers must set bannerIndex to the banner being shown first.
     */
    public void showBannerSponsor(int adCount, boolean isPremium, ArrayList<SponsorModel> sponsors, SponsorModel sponsorBanner) {
        if (handler != null) {
            handler.removeCallbacks(bannerRotator);
        }
        handler = new Handler();
        if (sponsors.size() > 1) {
            // The next rotation is scheduled only when there is more than one sponsor, after the
            // current sponsor's interval in seconds, or 5 seconds when that is 0 or less: an
            // interval of 8 gives 8000 ms.
            handler.postDelayed(bannerRotator, sponsors.get(bannerIndex).getTimeInterval() > 0 ? sponsors.get(bannerIndex).getTimeInterval() * 1000 : 5000L);
        }
        if (sponsorBanner != null) {
            if (ivBannerView.getVisibility() == View.GONE) {
                ivBannerView.setVisibility(View.VISIBLE);
            }
            // A single sponsor is loaded straight into the view; with several, the change is
            // animated with a fade.
            if (adCount == 1) {
                AppUtils.loadImage(this, sponsorBanner.getLogo(), ivBannerView, false, false, -1, false, null, "", "");
            } else {
                animateBanner(ivBannerView, sponsorBanner);
            }
            // Counted as an impression as soon as it is put on screen; the set keeps each id once.
            impressionSponsorIds.add(sponsorBanner.getSponsorId());
        }

    }

    /**
     * Reports one sponsor visit immediately, unlike impressions and clicks, which are held until
     * back press.
     */
    public final void trackSponsorVisit(SponsorModel sponsorModel) {
        JsonObject request = new JsonObject();
        request.addProperty("tournament_id", tournamentId);
        request.addProperty("ad_sponsor_id", sponsorModel.getSponsorId());
        request.addProperty("type", "premium-visit");
        Logger.log(request);

        ApiCallManager.enqueue("get-tournament-sponsor-detail",
                NorviRex.apiClient.setAdSponsorImpression(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request),
                new SponsorsErrorCallback(this));
    }

    public final void animateBanner(ImageView ivSponsorBanner, SponsorModel adModel) {
        // A fade from full to zero opacity and a fade from zero to full, each lasting 150 ms after
        // a 300 ms start offset. Only the fade-out is started here; its listener is handed the
        // fade-in animation and the sponsor.
        final Animation animationOut = new AlphaAnimation(1.0f, 0.0f);
        final Animation anim = new AlphaAnimation(0.0f, 1.0f);

        animationOut.setDuration(150);
        animationOut.setStartOffset(300);
        try {
            animationOut.setAnimationListener(new SponsorLogoAnimationListener(this, ivSponsorBanner, anim, adModel));
        } catch (Exception e) {
        }

        anim.setDuration(150);
        anim.setStartOffset(300);
        try {
            anim.setAnimationListener(new SponsorFadeInListener(this));
        } catch (Exception e) {
        }


        ivSponsorBanner.startAnimation(animationOut);

    }

    /**
     * Static entry points that take the activity as an argument and delegate directly to its
     * instance members.
     */
    public static void shareVideo(VideoYouTubePlayerActivity activity, String feedAction, String feedActionData, MainNewsFeed feed) {
        activity.openFeed(feedAction, feedActionData, feed);
    }

    public static void trackFeedView(VideoYouTubePlayerActivity activity, String id, String type, MainNewsFeed feed) {
        activity.sendFeedView(id, type, feed);
    }

    /**
     * Returns the live set, not a copy, so ids a caller adds are the ones sendSponsorImpressions
     * later reports.
     */
    public static HashSet<Integer> getClickedSponsorIds(VideoYouTubePlayerActivity activity) {
        return activity.clickedSponsorIds;
    }

    public static void trackSponsorVisitFor(VideoYouTubePlayerActivity activity, SponsorModel sponsorModel) {
        activity.trackSponsorVisit(sponsorModel);
    }

    public static String getVideoId(VideoYouTubePlayerActivity activity) {
        return activity.videoId;
    }

    public static float getStartTime(VideoYouTubePlayerActivity activity) {
        return activity.seekSeconds;
    }

    public static void loadSponsorBannersFor(VideoYouTubePlayerActivity activity, JSONArray data, int tourId, boolean isPremium, int cityId) {
        activity.loadSponsorBanners(data, tourId, isPremium, cityId);
    }
}
