/*
 * Turns taps on news-feed cards into navigation, sharing and feed actions for the fragment that
 * owns the feed list. onItemClick handles a tap on a whole card: it reads the card at the tapped
 * position from the fragment's feed adapter, logs an analytics event, then picks a target screen
 * or fragment helper by the card's item type and records a feed click at the end. onItemChildClick
 * handles taps on controls inside a card, chosen by view id: bookmark, like, share, poll vote,
 * quiz, video full screen and similar. Both handlers read and write the fragment's shared state
 * (selected feed, share view, share title and URL, share-from-action flag) through the fragment's
 * static helpers, and many actions stop with a login toast for a logged-out user.
 */
package app.newsfeed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvirex.android.view.SquaredImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.norvirex.booking.BookGroundDetailActivity;
import com.norvirex.norvirex.booking.BookingActivity;
import com.norvirex.norvirex.booking.CoachDetailActivity;
import com.norvirex.norvirex.model.BookCoachModel;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.model.NewsfeedCommonType;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.model.TournamentWinner;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.norvirex.newsfeed.ViewAllPlayerActivity;
import com.norvirex.norvirex.premium.PremiumFeatureActivity;
import com.norvirex.norvirex.quiz.QuizActivity;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.norvirex.user.ConnectionsActivityKt;
import com.norvirex.norvirex.user.UserProfileActivityKt;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.lanvodex.PollAnswerAdapter;
import com.orhanobut.logger.Logger;
import com.chad.library.adapter.base.BaseQuickAdapter;
import adapters.base.listener.BaseItemClickAdapter;

/**
 * Click adapter for feed cards; it keeps no state of its own apart from the owning fragment, so
 * every lookup, navigation and share goes through that fragment.
 */
public class NewsFeedClickListener extends BaseItemClickAdapter {
    /**
     * The fragment that owns the feed; the adapter data, the RecyclerView used for view lookups,
     * activity starts and the share fields are all reached through it.
     */
    public final NewsFeedFragment fragment;

    public NewsFeedClickListener(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Handles a tap on a whole card: log analytics, open the screen for the card's item type, then
     * log a feed click event for that card.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // With no feed adapter there is no data to index, so the method returns before any
        // analytics or feed-click logging.
        if (NewsFeedFragment.getFeedAdapter(fragment) == null) {
            return;
        }
        // The tapped position indexes the adapter's data list directly; a position outside that
        // list makes get throw IndexOutOfBoundsException.
        final MainNewsFeed mainNewsFeed = NewsFeedFragment.getFeedAdapter(fragment).getData().get(position);
        Intent intent;
        // Logged before dispatch, so every tapped card is counted even when its item type opens
        // nothing; the type id is turned into a string by concatenating it with an empty string.
        AnalyticsHelper.getInstance(fragment.getActivity()).logEventWithParams("News_Feed_Card_Click",
                "item_name", mainNewsFeed.getType(),
                "item_id", mainNewsFeed.getId(),
                "item_category", mainNewsFeed.getSubType(),
                "Content Type Id", "" + mainNewsFeed.getTypeId(),
                "Date Time", AppUtils.currentDateTime());
        // Item types not listed in this switch open nothing but still reach the feed-click log
        // after the switch.
        switch (mainNewsFeed.getItemType()) {
            case 1:
                // Item type 1 opens the scoreboard with heroes hidden, taking the match id from
                // the card's live-match payload.
                intent = new Intent(fragment.getActivity(), ScoreBoardActivity.class);
                intent.putExtra("showHeroes", false);
                intent.putExtra("fromMatch", true);
                intent.putExtra("match_id", mainNewsFeed.getMatchLive().getMatchId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition(fragment.getActivity(), true);
                break;
            case 2:
                // Item type 2 passes the upcoming match's id, both team names, both team ids and
                // its tournament id to the upcoming match screen.
                intent = new Intent(fragment.getActivity(), UpcomingMatchInfoActivityKt.class);
                intent.putExtra("matchId", mainNewsFeed.getMatchUpcoming().getMatchId());
                intent.putExtra("team1", mainNewsFeed.getMatchUpcoming().getTeamA());
                intent.putExtra("team2", mainNewsFeed.getMatchUpcoming().getTeamB());
                intent.putExtra("team_A", mainNewsFeed.getMatchUpcoming().getTeamAId());
                intent.putExtra("team_B", mainNewsFeed.getMatchUpcoming().getTeamBId());
                intent.putExtra("tournament_id", mainNewsFeed.getMatchUpcoming().getTournamentId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition(fragment.getActivity(), true);
                break;
            case 3:
                // Item type 3 leaves the choice of past-match screen to the fragment's
                // openPastMatch helper.
                NewsFeedFragment.openPastMatch(fragment, mainNewsFeed.getMatchPast());
                break;
            case 4:
                // Item type 4 also opens the scoreboard, but with heroes shown and the match id
                // taken from the card's type id instead of a match payload.
                intent = new Intent(fragment.getActivity(), ScoreBoardActivity.class);
                intent.putExtra("showHeroes", true);
                intent.putExtra("fromMatch", true);
                intent.putExtra("match_id", mainNewsFeed.getTypeId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition(fragment.getActivity(), true);
                break;
            case 5:
                // The badge screen gets position 0 and an empty badge list together with the
                // news-feed flag, and the gamification id comes from the card's type id.
                intent = new Intent(fragment.getActivity(), BadgeDetailActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("my_badges", false);
                intent.putExtra("extra_is_news_feed", true);
                intent.putExtra("badges_list", new ArrayList<>());
                intent.putExtra("gamification_id", mainNewsFeed.getTypeId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition(fragment.getActivity(), true);
                break;
            case 6:
                // Item type 6 opens the tournament matches screen with the card's type id as the
                // tournament id.
                intent = new Intent(fragment.getActivity(), TournamentMatchesActivity.class);
                intent.putExtra("tournamentId", mainNewsFeed.getTypeId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition(fragment.getActivity(), true);
                AppUtils.applyOpenTransition(fragment.getActivity(), true);
                break;
            case 23:
                // Trivia cards open their redirect link only when the link is non-empty; otherwise
                // the tap just falls through to the feed-click log.
                final NewsfeedCommonType trivia = mainNewsFeed.getTrivia();
                if (!AppUtils.isEmptyString(trivia.getRedirectUrl())) {
                    fragment.openRedirectLink(trivia.getRedirectUrl());
                }
                break;
            case 14:
                final NewsfeedCommonType announcement = mainNewsFeed.getAnnouncement();
                // Debug log of the announcement link before it is handed on.
                Logger.d("URL " + announcement.getRedirectUrl());
                // Unlike trivia and rule cards, announcements always go to openRedirect, with the
                // card's data subtype, even when the link is empty, so that helper decides what an
                // empty link does.
                NewsFeedFragment.openRedirect(fragment, mainNewsFeed.getDataSubType(), announcement.getRedirectUrl(), mainNewsFeed);
                break;
            case 24:
                // Rule cards follow the same pattern as trivia: open the redirect link only when
                // it is non-empty.
                final NewsfeedCommonType rule = mainNewsFeed.getRule();
                if (!AppUtils.isEmptyString(rule.getRedirectUrl())) {
                    fragment.openRedirectLink(rule.getRedirectUrl());
                }
                break;
            case 15:
                // Sponsor cards are routed by data subtype first and by redirect URL only when no
                // subtype branch matches; the first matching branch wins.
                final NewsfeedCommonType sponsor = mainNewsFeed.getSponsor();
                Logger.d("URL " + sponsor.getRedirectUrl());

                // Subtype comparisons ignore case, so "power_promote" also lands here; the first
                // seven subtypes each open the premium feature screen with that subtype as
                // PREMIUM_FEATURE_TYPE.
                if (mainNewsFeed.getDataSubType().equalsIgnoreCase("POWER_PROMOTE")) {
                    intent = new Intent(fragment.getActivity(), PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "POWER_PROMOTE");
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("SUPER_SPONSOR")) {
                    intent = new Intent(fragment.getActivity(), PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("WHITE_LABEL_APP")) {
                    intent = new Intent(fragment.getActivity(), PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "WHITE_LABEL_APP");
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("YOUR_NEWS")) {
                    intent = new Intent(fragment.getActivity(), PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "YOUR_NEWS");
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("LIVE_STREAMING")) {
                    intent = new Intent(fragment.getActivity(), PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "LIVE_STREAMING");
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("SCORE_TICKER")) {
                    intent = new Intent(fragment.getActivity(), PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "SCORE_TICKER");
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("EMBED_CODE")) {
                    intent = new Intent(fragment.getActivity(), PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "EMBED_CODE");
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("INVITE_WIN")) {
                    // INVITE_WIN opens the invite screen with no extras.
                    intent = new Intent(fragment.getActivity(), InviteFriendsActivity.class);
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("PROMOTE_TOURNAMENT") && !AppUtils.isEmptyString(mainNewsFeed.getRedirectId()) && AppUtils.isEmptyString(sponsor.getRedirectUrl())) {
                    intent = new Intent(fragment.getActivity(), TournamentMatchesActivity.class);
                    // The redirect id is parsed as an int, so a redirect id "42" becomes
                    // tournament id 42; a non-numeric id makes Integer.parseInt throw
                    // NumberFormatException.
                    intent.putExtra("tournamentId", Integer.parseInt(mainNewsFeed.getRedirectId()));
                    intent.putExtra("position", 9);
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("PROMOTE_GROUND") && !AppUtils.isEmptyString(mainNewsFeed.getRedirectId()) && AppUtils.isEmptyString(sponsor.getRedirectUrl())) {
                    intent = new Intent(fragment.getActivity(), BookGroundDetailActivity.class);
                    // Same parsing as above, used here as the ground id; the title extra is left
                    // empty.
                    intent.putExtra("groundId", Integer.parseInt(mainNewsFeed.getRedirectId()));
                    intent.putExtra("title", "");
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getDataSubType().equalsIgnoreCase("PROMOTE_ACADEMY") && !AppUtils.isEmptyString(mainNewsFeed.getRedirectId()) && AppUtils.isEmptyString(sponsor.getRedirectUrl())) {
                    intent = new Intent(fragment.getActivity(), CoachDetailActivity.class);
                    // Same parsing again, used as the academy centre id with an empty title.
                    intent.putExtra("centerId", Integer.parseInt(mainNewsFeed.getRedirectId()));
                    intent.putExtra("title", "");
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (!AppUtils.isEmptyString(sponsor.getRedirectUrl())) {
                    // A redirect value that contains neither "http" nor "www", such as a bare
                    // digit string, is handled as something to call, so the user is asked to
                    // confirm in a dialog and CallConfirmDialogListener gets the card and sponsor
                    // data.
                    if (!sponsor.getRedirectUrl().contains("http") && !sponsor.getRedirectUrl().contains("www")) {
                        // Open call dialog
                        AppUtils.showAlertDialog(fragment.getActivity(), fragment.getString(R.string.call_now), fragment.getString(R.string.title_call_person), "YES", "NO", new CallConfirmDialogListener(this, mainNewsFeed, sponsor), true);
                    } else {
                        // Values containing "play.google" go out through a plain ACTION_VIEW
                        // intent so the system can pick the handler; every other web value goes
                        // through the fragment's openExternalLink.
                        if (sponsor.getRedirectUrl().contains("play.google")) {
                            fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(sponsor.getRedirectUrl())));
                        } else {
                            fragment.openExternalLink(sponsor.getRedirectUrl());
                        }
                    }
                }

                break;
            case 21:
                // For a logged-out user, the break leaves only the switch, so unlike the returns
                // in onItemChildClick the feed-click log after the switch still runs.
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast((fragment.getActivity()), fragment.getString(R.string.please_login_msg), 3, true);
                    break;
                }
                // The quiz screen gets the quiz id from the card's type id plus the feed item id,
                // the same extras used by the start quiz button below.
                intent = new Intent(fragment.getActivity(), QuizActivity.class);
                intent.putExtra("extra_quiz_id", mainNewsFeed.getTypeId());
                intent.putExtra("extra_news_feed_id", mainNewsFeed.getId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);

                break;
            case 26:
                // Winner cards and runner-up cards take the tournament id and name from their own
                // TournamentWinner payload rather than from the type id.
                final TournamentWinner winningTeam = mainNewsFeed.getWinningTeam();
                intent = new Intent(fragment.getActivity(), TournamentMatchesActivity.class);
                intent.putExtra("title", winningTeam.getTournamentName());
                intent.putExtra("tournamentId", winningTeam.getTournamentId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case 27:
                final TournamentWinner runnerUpTeam = mainNewsFeed.getRunnerUpTeam();
                intent = new Intent(fragment.getActivity(), TournamentMatchesActivity.class);
                intent.putExtra("title", runnerUpTeam.getTournamentName());
                intent.putExtra("tournamentId", runnerUpTeam.getTournamentId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case 8:
                // Item types 8, 28 and 29 follow the same path: open news detail with the news id
                // from the card's news payload.
                final NewsFeed.News news = mainNewsFeed.getNews();
                intent = new Intent(fragment.getActivity(), NewsDetailActivity.class);
                intent.putExtra("newsId", news.getNewsId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case 28:
                final NewsFeed.News newsCity = mainNewsFeed.getNews();

                intent = new Intent(fragment.getActivity(), NewsDetailActivity.class);
                intent.putExtra("newsId", newsCity.getNewsId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case 29:
                final NewsFeed.News newsInternational = mainNewsFeed.getNews();
                intent = new Intent(fragment.getActivity(), NewsDetailActivity.class);
                intent.putExtra("newsId", newsInternational.getNewsId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case 9:
                // Tournament cards also pass logo and cover photo so the matches screen receives
                // them as extras along with the name and id.
                final TournamentModel tournamentModel = mainNewsFeed.getTournament();

                intent = new Intent(fragment.getActivity(), TournamentMatchesActivity.class);
                intent.putExtra("title", tournamentModel.getName());
                intent.putExtra("tournamentId", tournamentModel.getTournamentId());
                intent.putExtra("tournament_logo", tournamentModel.getLogo());
                intent.putExtra("tournament_cover", tournamentModel.getCoverPhoto());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case 11:
                // Ground cards open ground detail using the ground's id and name as the title.
                final BookGroundModel ground = mainNewsFeed.getGround();
                intent = new Intent(fragment.getActivity(), BookGroundDetailActivity.class);
                intent.putExtra("groundId", ground.getGroundId());
                intent.putExtra("title", ground.getName());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case 12:
                // Academy cards open coach detail with the academy's centre id and centre name.
                final BookCoachModel academy = mainNewsFeed.getAcademy();
                intent = new Intent(fragment.getActivity(), CoachDetailActivity.class);
                intent.putExtra("centerId", academy.getCenterId());
                intent.putExtra("title", academy.getCenterName());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case 30:
                // The clicked row's image pager is looked up through the adapter; when no pager
                // view is found for that row, the tap opens nothing.
                ViewPager pager = (ViewPager) adapter.getViewByPosition(fragment.recyclerViewNewsFeed, position, R.id.imageViewPager);

                if (pager != null) {
                    // The pager's current page picks the media entry, so with page 2 showing,
                    // element 2 of the banner's media list is used; media with a redirect type
                    // goes to openMediaRedirect, otherwise openRedirect is called with the card's
                    // data subtype and that media's URL.
                    if (!AppUtils.isEmptyString(mainNewsFeed.getBannerOnly().getMediaList().get(pager.getCurrentItem()).getRedirectType())) {
                        NewsFeedFragment.openMediaRedirect(fragment, mainNewsFeed.getBannerOnly().getMediaList().get(pager.getCurrentItem()), mainNewsFeed.getBannerOnly().getMediaList().get(pager.getCurrentItem()).getRedirectUrl(), mainNewsFeed);
                    } else {
                        NewsFeedFragment.openRedirect(fragment, mainNewsFeed.getDataSubType(), mainNewsFeed.getBannerOnly().getMediaList().get(pager.getCurrentItem()).getRedirectUrl(), mainNewsFeed);
                    }

                }
                break;
            case 32:
                // The birthday coupon code is stored on the fragment first, then pro plans open
                // with source "BIRTHDAY".
                NewsFeedFragment.setCouponCode(fragment, mainNewsFeed.getBirthdayData().getCouponCode());
                fragment.openProPlans("BIRTHDAY", "");
                break;
            case 33:
                final int typeId = mainNewsFeed.getTypeId();
                // Premium match tips open only for a positive type id; 0 or a negative id does
                // nothing.
                if (typeId > 0) {
                    fragment.openPremiumContent(typeId, "MATCH_TIPS", "match");
                }
                break;
            case 36:
                // The connections screen needs a logged-in user; otherwise the same login toast
                // used elsewhere is shown.
                if (!NorviRex.getInstance().isLoggedOut()) {
                    intent = new Intent(fragment.getActivity(), ConnectionsActivityKt.class);
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else {
                    AppUtils.showToast((fragment.getActivity()), fragment.getString(R.string.please_login_msg), 3, true);
                }
                break;
        }
        // Runs for every card that passes the adapter check, whatever branch ran above, including
        // item types not handled here.
        fragment.logFeedEvent(mainNewsFeed.getId(), "NEWS_FEED_CLICK", mainNewsFeed);
    }

    /**
     * Handles taps on controls inside a card; the control is identified by the tapped view's id,
     * and for some controls the card's item type then picks the behaviour.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Same guard as onItemClick: with no feed adapter there is no card to act on.
        if (NewsFeedFragment.getFeedAdapter(fragment) == null) {
            return;
        }

        final MainNewsFeed mainNewsFeed = NewsFeedFragment.getFeedAdapter(fragment).getData().get(position);

        // The tapped card is stored as the fragment's selected feed before any login check, so it
        // is set even when the action then stops for a logged-out user.
        NewsFeedFragment.setSelectedFeed(fragment, mainNewsFeed);
        Intent intent;
        switch (view.getId()) {
            case R.id.imgBookMark:
                // Bookmarking needs a login; a logged-out user gets the toast and the method
                // returns without touching the bookmark.
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast((fragment.getActivity()), fragment.getString(R.string.please_login_msg), 3, true);
                    return;
                }
                // The fragment's toggleBookmark receives the position and the tapped view to do
                // the toggle.
                NewsFeedFragment.toggleBookmark(fragment, mainNewsFeed, position, view);

                break;
            case R.id.btnViewAll:
                // View all opens the booking screen on tab 0 for item type 12 and on tab 2 for
                // item type 11; other item types do nothing.
                if (mainNewsFeed.getItemType() == 12) {
                    intent = new Intent(fragment.getActivity(), BookingActivity.class);
                    intent.putExtra("pos", 0);
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                } else if (mainNewsFeed.getItemType() == 11) {
                    intent = new Intent(fragment.getActivity(), BookingActivity.class);
                    intent.putExtra("pos", 2);
                    fragment.startActivity(intent);
                    AppUtils.applyOpenTransition((fragment.getActivity()), true);
                }

                break;
            case R.id.layLikes:
                // The list of players who liked the card opens only when the card has at least one
                // like.
                if (mainNewsFeed.getTotalLikes() > 0) {
                    intent = new Intent(fragment.getActivity(), ViewAllPlayerActivity.class);
                    intent.putExtra("is_suggested", false);
                    intent.putExtra("extra_news_feed_id", mainNewsFeed.getId());
                    fragment.startActivity(intent);
                }
                break;
            case R.id.layLike:
                // Liking needs a login; a logged-out user gets the toast and the method returns
                // before the toggle.
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast((fragment.getActivity()), fragment.getString(R.string.please_login_msg), 3, true);
                    return;
                }
                NewsFeedFragment.toggleLike(fragment, mainNewsFeed, position, view);
                break;
            case R.id.ivSoundController:
                // The sound toggle is applied only when the tapped view really is a
                // SquaredImageView, since toggleSound takes that type.
                if (view instanceof SquaredImageView) {
                    fragment.toggleSound(((SquaredImageView) view), position);
                }
                break;
            case R.id.ivFullScreen:
                // Full screen reads video id and current time from the cricket video payload for
                // item type 16 and from the cricket tips payload for item type 13; the time is
                // passed as a string, and any other item type sends only the feed data extra.
                intent = new Intent(fragment.getActivity(), VideoYouTubePlayerActivity.class);
                switch (mainNewsFeed.getItemType()) {
                    case 16:
                        intent.putExtra("extra_video_id", mainNewsFeed.getCricketVideo().getVideoId());
                        intent.putExtra("video_seek_seconds", String.valueOf(mainNewsFeed.getCricketVideo().getCurrentTime()));
                        break;
                    case 13:
                        intent.putExtra("extra_video_id", mainNewsFeed.getCricketTips().getVideoId());
                        intent.putExtra("video_seek_seconds", String.valueOf(mainNewsFeed.getCricketTips().getCurrentTime()));
                        break;
                }

                // The whole feed item is attached so the player screen gets the card's data along
                // with the video id.
                intent.putExtra("extra_news_feed_data", mainNewsFeed);
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case R.id.layAction:
                // The flag is set before the login check, so it stays true even when the method
                // then returns for a logged-out user.
                fragment.shareFromAction = true;
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast((fragment.getActivity()), fragment.getString(R.string.please_login_msg), 3, true);
                    return;
                }
                // The share view is the card's centre layout found through the adapter; it is null
                // when the row's view cannot be found, and then nothing is shared.
                NewsFeedFragment.setShareView(fragment, adapter.getViewByPosition(fragment.recyclerViewNewsFeed, position, R.id.layCenterCard));
                // The share URL is cleared first, so item types not handled below share with an
                // empty URL.
                NewsFeedFragment.setShareUrl(fragment, "");
                TextView tvShare;

                // The share title is taken from the card's title text when the row has one;
                // otherwise the previous share title is left as it was.
                if ((tvShare = (TextView) adapter.getViewByPosition(fragment.recyclerViewNewsFeed, position, R.id.tvTitle)) != null) {
                    NewsFeedFragment.setShareTitle(fragment, tvShare.getText().toString());
                }
                if (NewsFeedFragment.getShareView(fragment) != null) {
                    // Plays the share animation on the tvShare view inside the tapped control.
                    AppUtils.animateView((fragment.getActivity()), view.findViewById(R.id.tvShare));

                    // The action button builds a link only for item types 6 (tournament path with
                    // the tournament hero's name) and 4 (scorecard path marked individual with
                    // both team names).
                    switch (mainNewsFeed.getItemType()) {
                        case 6:
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/tournament/" + mainNewsFeed.getTypeId() + "/" + mainNewsFeed.getTournamentHero().getTournamentName());
                            break;
                        case 4:
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/scorecard/" + mainNewsFeed.getTypeId() + "/individual" + "/" + mainNewsFeed.getMatchHero().getTeamName() + "-vs-" + mainNewsFeed.getMatchHero().getOppTeamName());
                            break;
                    }

                    // Spaces in the built URL become hyphens, so a team named "Red Lions" appears
                    // as "Red-Lions"; an empty URL stays empty.
                    NewsFeedFragment.setShareUrl(fragment, NewsFeedFragment.getShareUrl(fragment).replace(" ", "-"));
                    NewsFeedFragment.shareView(fragment, NewsFeedFragment.getShareView(fragment));
                }

                break;
            case R.id.layShare:
                // Sharing from the share button clears the flag that the action button sets, and
                // it has no login check.
                fragment.shareFromAction = false;
                NewsFeedFragment.setShareUrl(fragment, "");
                NewsFeedFragment.setShareView(fragment, adapter.getViewByPosition(fragment.recyclerViewNewsFeed, position, R.id.layCenterCard));
                TextView tvShareAll;
                if ((tvShareAll = (TextView) adapter.getViewByPosition(fragment.recyclerViewNewsFeed, position, R.id.tvTitle)) != null) {
                    NewsFeedFragment.setShareTitle(fragment, tvShareAll.getText().toString());
                }
                if (NewsFeedFragment.getShareView(fragment) != null) {
                    AppUtils.animateView((fragment.getActivity()), view.findViewById(R.id.tvShare));

                    // Each item type builds its own site path from the card data; item types not
                    // listed here share with the empty URL set before.
                    switch (mainNewsFeed.getItemType()) {
                        case 1:
                            // Live matches use the scorecard path with the tournament name, or
                            // "individual" when it is empty, so type id 55 with teams "Red Lions"
                            // and "Blue Stars" and no tournament gives scorecard/55/individual/Red
                            // Lions-vs-Blue Stars, which the space replacement below turns into
                            // Red-Lions-vs-Blue-Stars.
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/scorecard/" + mainNewsFeed.getTypeId() + "/" + (AppUtils.isEmptyString(mainNewsFeed.getMatchLive().getTournamentName()) ? "individual" : mainNewsFeed.getMatchLive().getTournamentName()) + "/" + mainNewsFeed.getMatchLive().getTeamA() + "-vs-" + mainNewsFeed.getMatchLive().getTeamB());
                            break;
                        case 2:
                            // Upcoming matches use both team names, both team ids and the match id
                            // as path segments.
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/upcoming-match/" + mainNewsFeed.getMatchUpcoming().getTeamA() + "/" + mainNewsFeed.getMatchUpcoming().getTeamB() + "/" + mainNewsFeed.getMatchUpcoming().getTeamAId() + "/" + mainNewsFeed.getMatchUpcoming().getTeamBId() + "/" + mainNewsFeed.getMatchUpcoming().getMatchId());
                            break;
                        case 3:
                            // Past matches with a scorecard get the scorecard path built like the
                            // live-match one; without one they get the match detail path made from
                            // team names, team ids and match id.
                            if (NewsFeedFragment.hasScorecard(fragment, mainNewsFeed.getMatchPast())) {
                                NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/scorecard/" + mainNewsFeed.getTypeId() + "/" + (AppUtils.isEmptyString(mainNewsFeed.getMatchPast().getTournamentName()) ? "individual" : mainNewsFeed.getMatchPast().getTournamentName()) + "/" + mainNewsFeed.getMatchPast().getTeamA() + "-vs-" + mainNewsFeed.getMatchPast().getTeamB());
                            } else {
                                NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/match-detail/" + mainNewsFeed.getMatchPast().getTeamA() + "/" + mainNewsFeed.getMatchPast().getTeamB() + "/" + mainNewsFeed.getMatchPast().getTeamAId() + "/" + mainNewsFeed.getMatchPast().getTeamBId() + "/" + mainNewsFeed.getMatchPast().getMatchId());
                            }
                            break;
                        case 4:
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/scorecard/" + mainNewsFeed.getTypeId() + "/individual" + "/" + mainNewsFeed.getMatchHero().getTeamName() + "-vs-" + mainNewsFeed.getMatchHero().getOppTeamName());
                            break;
                        case 5:
                            // Badge cards share a gamification path with just the type id.
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/gamification/" + mainNewsFeed.getTypeId());
                            break;
                        case 6:
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/tournament/" + mainNewsFeed.getTypeId() + "/" + mainNewsFeed.getTournamentHero().getTournamentName());
                            break;
                        case 26:
                            final TournamentWinner winningTeam = mainNewsFeed.getWinningTeam();
                            // For winner and runner-up cards a missing tournament name is replaced
                            // by "t", so the path always has a name segment.
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/tournament/" + winningTeam.getTournamentId() + "/" + (winningTeam.getTournamentName() != null ? winningTeam.getTournamentName() : "t"));
                            break;
                        case 27:
                            final TournamentWinner runnerUpTeam = mainNewsFeed.getRunnerUpTeam();
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/tournament/" + runnerUpTeam.getTournamentId() + "/" + (runnerUpTeam.getTournamentName() != null ? runnerUpTeam.getTournamentName() : "t"));
                            break;
                        case 8:
                            // News place segment: if the card's subtype matches the localized
                            // international-news string ignoring case, that string is used,
                            // otherwise the news city name; item type 8 uses it as is.
                            final String place = mainNewsFeed.getSubType().equalsIgnoreCase(fragment.getString(R.string.news_international)) ? fragment.getString(R.string.news_international) : mainNewsFeed.getNews().getCityName();
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/cricket-news/" + mainNewsFeed.getTypeId() + "/" + place + "/" + mainNewsFeed.getNews().getTitle());
                            break;
                        case 28:
                            final String city = mainNewsFeed.getSubType().equalsIgnoreCase(fragment.getString(R.string.news_international)) ? fragment.getString(R.string.news_international) : mainNewsFeed.getNews().getCityName();
                            // For item types 28 and 29 an empty place segment is replaced by the
                            // card's type string.
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/cricket-news/" + mainNewsFeed.getTypeId() + "/" + (AppUtils.isEmptyString(city) ? mainNewsFeed.getType() : city) + "/" + mainNewsFeed.getNews().getTitle());
                            break;
                        case 29:
                            final String cityName = mainNewsFeed.getSubType().equalsIgnoreCase(fragment.getString(R.string.news_international)) ? fragment.getString(R.string.news_international) : mainNewsFeed.getNews().getCityName();
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/cricket-news/" + mainNewsFeed.getTypeId() + "/" + (AppUtils.isEmptyString(cityName) ? mainNewsFeed.getType() : cityName) + "/" + mainNewsFeed.getNews().getTitle());
                            break;
                        case 9:
                            // A tournament card with no tournament payload uses "t" as the name
                            // segment.
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/tournament/" + mainNewsFeed.getTypeId() + "/" + (mainNewsFeed.getTournament() != null ? mainNewsFeed.getTournament().getName() : "t"));
                            break;
                        case 11:
                            // Ground and academy paths combine the type id, the city name and the
                            // ground or centre name.
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/cricket-ground-detail/" + mainNewsFeed.getTypeId() + "/" + mainNewsFeed.getGround().getCityName() + "/" + mainNewsFeed.getGround().getName());
                            break;
                        case 12:
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/cricket-academy/" + mainNewsFeed.getTypeId() + "/" + mainNewsFeed.getAcademy().getCityName() + "/" + mainNewsFeed.getAcademy().getCenterName());
                            break;
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 30:
                        case 33:
                            // These item types have no page of their own and share the generic
                            // feed path built from the feed item id.
                            NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/cricketfeed/" + mainNewsFeed.getId());
                            break;
                    }
                    // The hyphen replacement runs after the switch, so it applies to every path
                    // built above.
                    NewsFeedFragment.setShareUrl(fragment, NewsFeedFragment.getShareUrl(fragment).replace(" ", "-"));
                    NewsFeedFragment.shareView(fragment, NewsFeedFragment.getShareView(fragment));

                    // Analytics for the share run after the share has started; any exception there
                    // is caught and printed so it cannot stop the share flow.
                    try {
                        AnalyticsHelper.getInstance(fragment.getActivity()).logEventWithParams("News_Feed_Card_Share",
                                "item_name", mainNewsFeed.getType(),
                                "item_id", mainNewsFeed.getId());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                break;
            case R.id.btnVoteShare:
                // Voting needs a login; a logged-out user gets the toast and nothing is submitted.
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast((fragment.getActivity()), fragment.getString(R.string.please_login_msg), 3, true);
                    return;
                }
                QuizModel pollNew = mainNewsFeed.getPollNew();
                // A poll the user has already answered (isApplied equal to 1) is shared through
                // the generic feed link instead of being submitted again, and the share happens
                // only if the card view is found.
                if (pollNew.getIsApplied() == 1) {
                    NewsFeedFragment.setShareUrl(fragment, "https://norvirex.in/cricketfeed/" + mainNewsFeed.getId());
                    NewsFeedFragment.setShareUrl(fragment, NewsFeedFragment.getShareUrl(fragment).replace(" ", "-"));
                    NewsFeedFragment.setShareView(fragment, adapter.getViewByPosition(fragment.recyclerViewNewsFeed, position, R.id.layCenterCard));
                    if (NewsFeedFragment.getShareView(fragment) != null) {
                        NewsFeedFragment.shareView(fragment, NewsFeedFragment.getShareView(fragment));
                    }

                    break;
                }
                // The answers list inside the card holds the user's choice; its adapter is cast to
                // PollAnswerAdapter to read the selected position.
                RecyclerView recycleView = (RecyclerView) adapter.getViewByPosition(fragment.recyclerViewNewsFeed, position, R.id.recycleAnswersResult);
                PollAnswerAdapter answerAdapter = (PollAnswerAdapter) recycleView.getAdapter();
                // NO_POSITION (-1) means no answer has been picked yet, so the user is told to
                // choose one and nothing is submitted.
                if (answerAdapter != null && answerAdapter.selectedPosition == RecyclerView.NO_POSITION) {
                    AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.error_select_answer_poll), 1, true);
                    return;
                }
                if (pollNew != null && answerAdapter != null) {
                    // Only the first question's answers are used, so with selectedPosition 2 the
                    // third answer of question 0 is marked as answered before the poll goes to
                    // submitPoll with its position and feed item.
                    pollNew.getListQuestions().get(0).getListAnswers().get(answerAdapter.selectedPosition).setIsAnswered(1);
                    NewsFeedFragment.submitPoll(fragment, pollNew, position, mainNewsFeed);
                }
                break;
            case R.id.btnStartQuiz:
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast((fragment.getActivity()), fragment.getString(R.string.please_login_msg), 3, true);
                    return;
                }

                // Starting a quiz from the button uses the same extras as tapping a quiz card:
                // quiz id from the type id and the feed item id.
                intent = new Intent(fragment.getActivity(), QuizActivity.class);
                intent.putExtra("extra_quiz_id", mainNewsFeed.getTypeId());
                intent.putExtra("extra_news_feed_id", mainNewsFeed.getId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;
            case R.id.btnGoPro:
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast((fragment.getActivity()), fragment.getString(R.string.please_login_msg), 3, true);
                    return;
                }
                // Logged-in users see the pro plans screen with source "FOLLOWER_PRO_CARD" and an
                // empty second argument.
                fragment.openProPlans("FOLLOWER_PRO_CARD", "");
                break;
            case R.id.btnAction:
                // The action button on tips (item type 13) and video (item type 16) cards sends
                // that payload's redirect URL to openRedirect together with the card's data
                // subtype; other item types do nothing.
                switch (mainNewsFeed.getItemType()) {
                    case 13:
                        NewsFeedFragment.openRedirect(fragment, mainNewsFeed.getDataSubType(), mainNewsFeed.getCricketTips().getRedirectUrl(), mainNewsFeed);
                        break;
                    case 16:
                        NewsFeedFragment.openRedirect(fragment, mainNewsFeed.getDataSubType(), mainNewsFeed.getCricketVideo().getRedirectUrl(), mainNewsFeed);
                        break;
                }
                break;
            case R.id.rtlSavedCollection:
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast((fragment.getActivity()), fragment.getString(R.string.please_login_msg), 3, true);
                    return;
                }
                // The saved collection opens the current user's own profile in edit mode, using
                // the logged-in user's id, so it needs a login first.
                intent = new Intent(fragment.getActivity(), UserProfileActivityKt.class);
                intent.putExtra("myProfile", true);
                intent.putExtra("edit", true);
                intent.putExtra("playerId", NorviRex.getInstance().getCurrentUser().getUserId());
                fragment.startActivity(intent);
                AppUtils.applyOpenTransition((fragment.getActivity()), true);
                break;

        }
    }
}
