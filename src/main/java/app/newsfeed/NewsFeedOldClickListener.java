/*
 * Turns taps on news feed rows into app actions for NewsFeedActivityOld: opening screens, sharing
 * a card, liking, muting a video, or starting a quiz or poll. Both click callbacks first look up
 * the tapped MainNewsFeed in the activity's feed adapter by position, then branch on the tapped
 * view id or on the item's numeric item type. Feed state such as the selected feed, captured share
 * view, share title and share URL lives on the activity and is read and written through static
 * accessors that take the activity as their first argument. Row clicks also log an analytics event
 * first and report the click to the activity last.
 */
package app.newsfeed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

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
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.model.TournamentWinner;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.norvirex.newsfeed.ViewAllPlayerActivity;
import com.norvirex.norvirex.premium.PremiumFeatureActivity;
import com.norvirex.norvirex.quiz.PollActivity;
import com.norvirex.norvirex.quiz.QuizActivity;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.norvirex.tournament.InviteFriendsActivity;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.chad.library.adapter.base.BaseQuickAdapter;
import adapters.base.listener.BaseItemClickAdapter;
import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.logging.Logger;

/**
 * Handles the two kinds of taps the feed list reports, child-view taps and whole-row taps, for one
 * NewsFeedActivityOld.
 */
public class NewsFeedOldClickListener extends BaseItemClickAdapter {

    /**
     * The activity whose adapter, recycler view, share state and navigation helpers every handler
     * uses; it also serves as the Context for each Intent, toast and string lookup.
     */
    public final NewsFeedActivityOld activity;

    /**
     * Keeps only the activity reference, so one listener instance serves every row of that
     * activity's feed.
     */
    public NewsFeedOldClickListener(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    /**
     * Handles taps on buttons inside a feed row, choosing the action by the tapped view's id and,
     * for several ids, also by the row's item type.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // With no feed adapter on the activity there is no data list to index, so the tap is
        // ignored before any state changes.
        if (NewsFeedActivityOld.getFeedAdapter(activity) == null) {
            return;
        }

        // position must be a valid index into the adapter's current data list, or the get call
        // throws IndexOutOfBoundsException.
        MainNewsFeed data = NewsFeedActivityOld.getFeedAdapter(activity).getData().get(position);
        // Records the tapped item on the activity before the id switch, so it is set even for view
        // ids the switch does not handle.
        NewsFeedActivityOld.setSelectedFeed(activity, data);

        // View ids not listed below fall through the switch and do nothing beyond the
        // selected-feed update above.
        switch (view.getId()) {
            // Logged-out users get a login toast; only logged-in users reach the follower pro
            // feature card.
            case R.id.btnGoPro: {
                if (NorviRex.getInstance().isLoggedOut())
                    AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
                else {
                    activity.openFeatureCard("FOLLOWER_PRO_CARD", "");
                }
                break;
            }
            // Same login gate as above; the poll screen gets the item's type id as the poll id and
            // the feed item's own id, so it has both values.
            case R.id.btnStartPoll: {
                if (NorviRex.getInstance().isLoggedOut())
                    AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
                else {
                    Intent intent = new Intent(activity, PollActivity.class);
                    intent.putExtra("extra_poll_id", data.getTypeId());
                    intent.putExtra("extra_news_feed_id", data.getId());
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                }
                break;
            }
            // Mirrors the poll branch but opens the quiz screen, passing the type id as the quiz
            // id.
            case R.id.btnStartQuiz: {
                if (NorviRex.getInstance().isLoggedOut())
                    AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
                else {
                    Intent intent = new Intent(activity, QuizActivity.class);
                    intent.putExtra("extra_quiz_id", data.getTypeId());
                    intent.putExtra("extra_news_feed_id", data.getId());
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                }
                break;
            }
            // Only item types 12 and 11 act here, opening BookingActivity on page 0 or page 2
            // respectively; any other type ignores the tap.
            case R.id.btnViewAll: {
                if (data.getItemType() == 12) {
                    Intent intent = new Intent(activity, BookingActivity.class);
                    intent.putExtra("pos", 0);
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getItemType() == 11) {
                    Intent intent = new Intent(activity, BookingActivity.class);
                    intent.putExtra("pos", 2);
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                }
                break;
            }
            // The instanceof check guards the cast, so a view with this id that is not a
            // SquaredImageView is silently ignored.
            case R.id.ivSoundController: {
                if(view instanceof SquaredImageView) {
                    SquaredImageView imageView = (SquaredImageView) view;
                    activity.toggleMute(imageView, position);
                }
                break;
            }
            // Shares the row's card through the activity's share flow with the status flag set;
            // unlike the plain share button, this path requires a login.
            case R.id.layAction: {
                // The flag is set before the login check, so it stays true even when a logged-out
                // user only sees the toast.
                activity.whatsAppStatusShare = true;
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
                } else {
                    // The card body is captured as the view to share; getViewByPosition can return
                    // null, for example when no view holder is bound at that position.
                    NewsFeedActivityOld.setCaptureView(activity, adapter.getViewByPosition(activity.recyclerViewNewsFeed, position, R.id.layCenterCard));
                    // Reset so a URL left by an earlier share never carries over to this card.
                    NewsFeedActivityOld.setShareUrl(activity, "");

                    // The share title is only replaced when a title view exists, so otherwise the
                    // previous title stays on the activity.
                    TextView tvTitle = (TextView) adapter.getViewByPosition(activity.recyclerViewNewsFeed, position, R.id.tvTitle);
                    if (tvTitle != null) {
                        NewsFeedActivityOld.setShareTitle(activity, tvTitle.getText().toString());
                    }

                    // Without a captured view nothing is shared and the double-click guard is not
                    // applied.
                    if (NewsFeedActivityOld.getCaptureView(activity) != null) {
                        AppUtils.preventDoubleClick(activity, view.findViewById(R.id.tvShare));
                        // Only item types 4 and 6 build a URL here; every other type is shared
                        // with the empty URL set above.
                        switch (data.getItemType()) {
                            case 4: {
                                // Example: type id 42 with teams "Red Lions" and "Blue Hawks"
                                // gives a path ending 42/individual/Red Lions-vs-Blue Hawks, which
                                // the replace below turns into Red-Lions-vs-Blue-Hawks.
                                NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/scorecard/" + data.getTypeId() + "/individual/" + data.getMatchHero().getTeamName() + "-vs-" + data.getMatchHero().getOppTeamName());
                                break;
                            }
                            case 6: {
                                NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/tournament/" + data.getTypeId() + "/" + data.getTournamentHero().getTournamentName());
                                break;
                            }
                        }
                        // Spaces anywhere in the URL become hyphens, so names made of several
                        // words form a single path segment.
                        NewsFeedActivityOld.setShareUrl(activity, NewsFeedActivityOld.getShareUrl(activity).replace(" ", "-"));
                        // Hands the captured card view to the activity's share routine, which runs
                        // after the URL has been finalised.
                        NewsFeedActivityOld.shareCapturedView(activity, NewsFeedActivityOld.getCaptureView(activity));
                    }
                }


                break;
            }
            // Logged-in users toggle the like through the activity, which also receives the
            // position and the tapped view.
            case R.id.layLike: {
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
                } else {
                    NewsFeedActivityOld.likeUnlikePost(activity, data, position, view);
                }
                break;
            }
            // The likers list only opens when the count is above zero; a zero count ignores the
            // tap. is_suggested is passed as false.
            case R.id.layLikes: {
                if (data.getTotalLikes() > 0) {
                    Intent intent = new Intent(activity, ViewAllPlayerActivity.class);
                    intent.putExtra("is_suggested", false);
                    intent.putExtra("extra_news_feed_id", data.getId());
                    activity.startActivity(intent);
                }
                break;
            }
            // Plain share: needs no login, clears the status flag and then follows the same
            // capture, title and URL steps as the action branch, but builds a URL for many more
            // item types.
            case R.id.layShare: {
                // Cleared here so a previous status share does not leave the flag set for this
                // one.
                activity.whatsAppStatusShare = false;
                NewsFeedActivityOld.setShareUrl(activity, "");
                // Captured after the URL reset; a null capture skips the whole share below.
                NewsFeedActivityOld.setCaptureView(activity, adapter.getViewByPosition(activity.recyclerViewNewsFeed, position, R.id.layCenterCard));


                TextView tvTitle = (TextView) adapter.getViewByPosition(activity.recyclerViewNewsFeed, position, R.id.tvTitle);
                if (tvTitle != null) {
                    NewsFeedActivityOld.setShareTitle(activity, tvTitle.getText().toString());
                }
                if (NewsFeedActivityOld.getCaptureView(activity) != null) {
                    AppUtils.preventDoubleClick(activity, view.findViewById(R.id.tvShare));
                    // Each item type builds its URL from its own model object; types not listed
                    // keep the empty URL yet are still shared.
                    switch (data.getItemType()) {
                        // When the sub type matches the international news string, ignoring case,
                        // that string is used as the city segment instead of the news item's city.
                        case 8: {
                            String cityName = null;
                            if (data.getSubType().equalsIgnoreCase(activity.getString(R.string.news_international))) {
                                cityName = activity.getString(R.string.news_international);
                            } else {
                                cityName = data.getNews().getCityName();
                            }
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/cricket-news/" + data.getTypeId() + "/" + cityName + "/" + data.getNews().getTitle());
                            break;
                        }
                        // Same city choice as type 8, with one extra fallback: an empty city is
                        // replaced by the item's type string, so the city segment is not left
                        // blank.
                        case 28:
                        case 29: {
                            String cityName = null;
                            if (data.getSubType().equalsIgnoreCase(activity.getString(R.string.news_international))) {
                                cityName = activity.getString(R.string.news_international);
                            } else {
                                cityName = data.getNews().getCityName();
                            }

                            // Example: a local item whose news city is empty and whose type is
                            // "NEWS" gets NEWS as its city segment.
                            if (AppUtils.isEmptyString(cityName)) {
                                cityName = data.getType();
                            }
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/cricket-news/" + data.getTypeId() + "/" + cityName + "/" + data.getNews().getTitle());
                            break;
                        }
                        // Ground URLs are built from the ground's city and name rather than from
                        // the news model.
                        case 11:
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/cricket-ground-detail/" + data.getTypeId() + "/" + data.getGround().getCityName() + "/" + data.getGround().getName());
                            break;
                        case 4: {
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/scorecard/" + data.getTypeId() + "/individual/" + data.getMatchHero().getTeamName() + "-vs-" + data.getMatchHero().getOppTeamName());
                            break;
                        }
                        // A live match without a tournament name uses the word individual as the
                        // middle segment, matching the format used for type 4.
                        case 1: {
                            String tournamentName = data.getMatchLive().getTournamentName();
                            if (AppUtils.isEmptyString(tournamentName)) {
                                tournamentName = "individual";
                            }

                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/scorecard/" + data.getTypeId() + "/" + tournamentName + "/" + data.getMatchLive().getTeamA() + "-vs-" + data.getMatchLive().getTeamB());
                            break;
                        }
                        case 3: {
                            // The activity decides whether the past match has a usable result:
                            // valid results get a scorecard URL, others get a match-detail URL
                            // made of both team names, both team ids and the match id.
                            if (NewsFeedActivityOld.isMatchResultValid(activity, data.getMatchPast())) {
                                String tournamentName = data.getMatchPast().getTournamentName();
                                if (AppUtils.isEmptyString(tournamentName)) {
                                    tournamentName = "individual";
                                }
                                NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/scorecard/" + data.getTypeId() + "/" + tournamentName + "/" + data.getMatchPast().getTeamA() + "-vs-" + data.getMatchPast().getTeamB());
                            } else {
                                NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/match-detail/" + data.getMatchPast().getTeamA() + "/" + data.getMatchPast().getTeamB() + "/" + data.getMatchPast().getTeamAId() + "/" + data.getMatchPast().getTeamBId() + "/" + data.getMatchPast().getMatchId());
                            }
                            break;
                        }
                        // Upcoming matches always use the match-detail style path made of team
                        // names, team ids and match id, never the scorecard path.
                        case 2: {
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/upcoming-match/" + data.getMatchUpcoming().getTeamA() + "/" + data.getMatchUpcoming().getTeamB() + "/" + data.getMatchUpcoming().getTeamAId() + "/" + data.getMatchUpcoming().getTeamBId() + "/" + data.getMatchUpcoming().getMatchId());
                            break;
                        }
                        case 5: {
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/gamification/" + data.getTypeId());
                            break;
                        }
                        // When the tournament object is null, the letter t is used in place of the
                        // name, so the URL still has its second segment.
                        case 9: {
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/tournament/" + data.getTypeId() + "/" + (data.getTournament() != null ? data.getTournament().getName() : "t"));
                            break;
                        }
                        case 12:
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/cricket-academy/" + data.getTypeId() + "/" + data.getAcademy().getCityName() + "/" + data.getAcademy().getCenterName());
                            break;
                        // These item types share a generic feed URL keyed by the feed item's own
                        // id, not by its type id.
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 21:
                        case 22:
                        case 23:
                        case 24:
                        case 30:
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/cricketfeed/" + data.getId());
                            break;
                        case 6:
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/tournament/" + data.getTypeId() + "/" + data.getTournamentHero().getTournamentName());
                            break;
                        // Winner and runner-up cards take the tournament id from the team object
                        // rather than the type id, and fall back to t when the tournament name is
                        // null.
                        case 26:
                            TournamentWinner tournamentWinner = data.getWinningTeam();
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/tournament/" + tournamentWinner.getTournamentId() + "/" + (tournamentWinner.getTournamentName() != null ? tournamentWinner.getTournamentName() : "t"));
                            break;
                        case 27:
                            TournamentWinner runnerUpTeam = data.getRunnerUpTeam();
                            NewsFeedActivityOld.setShareUrl(activity, "https://sportsapp.example/tournament/" + runnerUpTeam.getTournamentId() + "/" + (runnerUpTeam.getTournamentName() != null ? runnerUpTeam.getTournamentName() : "t"));
                            break;
                    }
                    // Same space-to-hyphen pass as in the action branch, applied after the switch
                    // so it covers every URL built above.
                    NewsFeedActivityOld.setShareUrl(activity, NewsFeedActivityOld.getShareUrl(activity).replace(" ", "-"));
                    NewsFeedActivityOld.shareCapturedView(activity, NewsFeedActivityOld.getCaptureView(activity));
                }

                break;
            }
            // Only types 16 and 13 act, passing the redirect URL from the video or tips model
            // along with the data sub type; other types ignore the tap.
            case R.id.btnAction:
                switch (data.getItemType()) {
                    case 16:
                        NewsFeedActivityOld.handleFeedAction(activity, data.getDataSubType(), data.getCricketVideo().getRedirectUrl(), data);
                        break;
                    case 13:
                        NewsFeedActivityOld.handleFeedAction(activity, data.getDataSubType(), data.getCricketTips().getRedirectUrl(), data);
                        break;
                }

                break;
            // Opens the full-screen player for any item type, but only types 16 and 13 add a video
            // id and seek position.
            case R.id.ivFullScreen: {
                Intent intent = new Intent(activity, VideoYouTubePlayerActivity.class);
                switch (data.getItemType()) {
                    case 16:
                        intent.putExtra("extra_video_id", data.getCricketVideo().getVideoId());
                        // The playback position is passed as a String, so the player must read the
                        // seek extra as a string.
                        intent.putExtra("video_seek_seconds", String.valueOf(data.getCricketVideo().getCurrentTime()));
                        break;
                    case 13:
                        intent.putExtra("extra_video_id", data.getCricketTips().getVideoId());
                        intent.putExtra("video_seek_seconds", String.valueOf(data.getCricketTips().getCurrentTime()));
                        break;
                }
                // The whole feed item travels as an extra, which the Intent API only allows for
                // Parcelable or Serializable objects.
                intent.putExtra("extra_news_feed_data", data);
                activity.startActivity(intent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
        }
    }

    /**
     * Handles taps on a whole feed row: logs analytics, opens the screen for the item type, then
     * reports the click to the activity.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (NewsFeedActivityOld.getFeedAdapter(activity) == null) {
            return;
        }

        MainNewsFeed data = NewsFeedActivityOld.getFeedAdapter(activity).getData().get(position);
        // Logged for every row click before the type switch, including clicks on types with no
        // action; the type id is turned into a String by concatenating it with an empty string.
        AnalyticsHelper.getInstance(activity).logEventWithParams("News-Feed-Click", "item_name", data.getType(), "item_id", data.getId(), "item_category", data.getSubType(), "Content Type Id", data.getTypeId() + "", "Date Time", AppUtils.getCurrentDateTime());
        // Item types not listed do nothing here, but still reach the analytics call above and the
        // tracking call at the end.
        switch (data.getItemType()) {
            // Live match: opens the scoreboard without heroes, using the match id from the
            // live-match model.
            case 1: {
                Intent intent = new Intent(activity, ScoreBoardActivity.class);
                intent.putExtra("showHeroes", false);
                intent.putExtra("fromMatch", true);
                intent.putExtra("match_id", data.getMatchLive().getMatchId());
                activity.startActivity(intent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Passes both team names and ids plus the tournament id from the upcoming-match model
            // to the upcoming match info screen.
            case 2: {
                Intent intent = new Intent(activity, UpcomingMatchInfoActivityKt.class);
                intent.putExtra("matchId", data.getMatchUpcoming().getMatchId());
                intent.putExtra("team1", data.getMatchUpcoming().getTeamA());
                intent.putExtra("team2", data.getMatchUpcoming().getTeamB());
                intent.putExtra("team_A", data.getMatchUpcoming().getTeamAId());
                intent.putExtra("team_B", data.getMatchUpcoming().getTeamBId());
                intent.putExtra("tournament_id", data.getMatchUpcoming().getTournamentId());
                activity.startActivity(intent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Past matches are opened through the activity's helper, which receives the whole
            // past-match model.
            case 3: {
                NewsFeedActivityOld.openMatchDetail(activity, data.getMatchPast());
                break;
            }
            // Unlike type 1, this scoreboard shows heroes and takes the match id from the item's
            // type id.
            case 4: {
                Intent intent = new Intent(activity, ScoreBoardActivity.class);
                intent.putExtra("showHeroes", true);
                intent.putExtra("fromMatch", true);
                intent.putExtra("match_id", data.getTypeId());
                activity.startActivity(intent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // The badge screen gets an empty badge list, position 0 and the gamification id from
            // the type id, plus a flag marking that it was opened from the news feed.
            case 5: {
                Intent intent = new Intent(activity, BadgeDetailActivity.class);
                intent.putExtra("position", 0);
                intent.putExtra("my_badges", false);
                intent.putExtra("extra_is_news_feed", true);
                intent.putExtra("badges_list", new ArrayList<>());
                intent.putExtra("gamification_id", data.getTypeId());
                activity.startActivity(intent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Takes the tournament id straight from the type id; the transition animation call is
            // made twice.
            case 6: {
                Intent intent = new Intent(activity, TournamentMatchesActivity.class);
                intent.putExtra("tournamentId", data.getTypeId());
                activity.startActivity(intent);
                AppUtils.applyTransitionAnimation(activity, true);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Unlike type 6, the id, title, logo and cover all come from the tournament model, so
            // a null tournament here would throw.
            case 9: {
                TournamentModel tournament = data.getTournament();
                Intent intent = new Intent(activity, TournamentMatchesActivity.class);
                intent.putExtra("title", tournament.getName());
                intent.putExtra("tournamentId", tournament.getTournamentId());
                intent.putExtra("tournament_logo", tournament.getLogo());
                intent.putExtra("tournament_cover", tournament.getCoverPhoto());
                activity.startActivity(intent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Winner card opens the tournament's matches using the tournament id and name held on
            // the winning team object.
            case 26: {
                TournamentWinner tournamentWinner = data.getWinningTeam();
                Intent intent = new Intent(activity, TournamentMatchesActivity.class);
                intent.putExtra("title", tournamentWinner.getTournamentName());
                intent.putExtra("tournamentId", tournamentWinner.getTournamentId());

                activity.startActivity(intent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Same as the winner card but reads the runner-up team object.
            case 27: {
                TournamentWinner tournamentRunnerUp = data.getRunnerUpTeam();
                Intent intent = new Intent(activity, TournamentMatchesActivity.class);
                intent.putExtra("title", tournamentRunnerUp.getTournamentName());
                intent.putExtra("tournamentId", tournamentRunnerUp.getTournamentId());
                activity.startActivity(intent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Opens the news detail with the news model's own news id, not the feed item's type
            // id.
            case 8: {
                NewsFeed.News newsItem = data.getNews();
                Intent newsIntent = new Intent(activity, NewsDetailActivity.class);
                newsIntent.putExtra("newsId", newsItem.getNewsId());
                activity.startActivity(newsIntent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Identical navigation to type 8; only the share URL above treats these types
            // differently.
            case 28:
            case 29: {
                NewsFeed.News newsItem = data.getNews();
                Intent newsIntent = new Intent(activity, NewsDetailActivity.class);
                newsIntent.putExtra("newsId", newsItem.getNewsId());
                activity.startActivity(newsIntent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Ground detail receives the ground id and name from the ground model.
            case 11: {
                BookGroundModel item = data.getGround();
                Intent groundIntent = new Intent(activity, BookGroundDetailActivity.class);
                groundIntent.putExtra("groundId", item.getGroundId());
                groundIntent.putExtra("title", item.getName());
                activity.startActivity(groundIntent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Coach detail receives the center id and center name from the academy model.
            case 12: {
                BookCoachModel item = data.getAcademy();
                Intent coachIntent = new Intent(activity, CoachDetailActivity.class);
                coachIntent.putExtra("centerId", item.getCenterId());
                coachIntent.putExtra("title", item.getCenterName());
                activity.startActivity(coachIntent);
                AppUtils.applyTransitionAnimation(activity, true);
                break;
            }
            // Banner rows act on the page the ViewPager currently shows; if no pager view is found
            // at this position, nothing happens.
            case 30: {
                ViewPager viewPager = (ViewPager) adapter.getViewByPosition(activity.recyclerViewNewsFeed, position, R.id.imageViewPager);
                if (viewPager != null) {
                    // A media item with an empty redirect type goes through the generic feed
                    // action with its redirect URL; any other redirect type goes to the
                    // media-specific redirect handler.
                    if (AppUtils.isEmptyString(data.getBannerOnly().getMediaList().get(viewPager.getCurrentItem()).getRedirectType())) {
                        NewsFeedActivityOld.handleFeedAction(activity, data.getDataSubType(), data.getBannerOnly().getMediaList().get(viewPager.getCurrentItem()).getRedirectUrl(), data);
                    } else {
                        NewsFeedActivityOld.handleMediaRedirect(activity, data.getBannerOnly().getMediaList().get(viewPager.getCurrentItem()), data.getBannerOnly().getMediaList().get(viewPager.getCurrentItem()).getRedirectUrl(), data);
                    }
                }
                break;
            }
            // Announcements pass their redirect URL and the data sub type to the generic feed
            // action after logging the URL.
            case 14: {
                NewsfeedCommonType item = data.getAnnouncement();

                Logger.debug("URL " + item.getRedirectUrl());
                NewsFeedActivityOld.handleFeedAction(activity, data.getDataSubType(), item.getRedirectUrl(), data);

                break;
            }
            // Same login gate and extras as the quiz button in onItemChildClick.
            case 21: {
                if (NorviRex.getInstance().isLoggedOut())
                    AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
                else {
                    Intent intent = new Intent(activity, QuizActivity.class);
                    intent.putExtra("extra_quiz_id", data.getTypeId());
                    intent.putExtra("extra_news_feed_id", data.getId());
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                }
                break;
            }
            // Sponsor rows: known sub types, compared ignoring case and checked in this order,
            // open a fixed screen; only when none match is the sponsor's redirect URL used.
            case 15: {
                NewsfeedCommonType item = data.getSponsor();
                Logger.debug("URL " + item.getRedirectUrl());
                // Seven of these sub types open PremiumFeatureActivity with the same sub type
                // string as the feature type.
                if (data.getDataSubType().equalsIgnoreCase("POWER_PROMOTE")) {
                    Intent intent = new Intent(activity, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "POWER_PROMOTE");
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("SUPER_SPONSOR")) {
                    Intent intent = new Intent(activity, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "SUPER_SPONSOR");
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("WHITE_LABEL_APP")) {
                    Intent intent = new Intent(activity, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "WHITE_LABEL_APP");
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("YOUR_NEWS")) {
                    Intent intent = new Intent(activity, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "YOUR_NEWS");
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("LIVE_STREAMING")) {
                    Intent intent = new Intent(activity, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "LIVE_STREAMING");
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("SCORE_TICKER")) {
                    Intent intent = new Intent(activity, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "SCORE_TICKER");
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("EMBED_CODE")) {
                    Intent intent = new Intent(activity, PremiumFeatureActivity.class);
                    intent.putExtra("PREMIUM_FEATURE_TYPE", "EMBED_CODE");
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("INVITE_WIN")) {
                    // The invite sub type opens the invite screen with no extras.
                    Intent intent = new Intent(activity, InviteFriendsActivity.class);
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("PROMOTE_TOURNAMENT") &&
                        !AppUtils.isEmptyString(data.getRedirectId()) && AppUtils.isEmptyString(item.getRedirectUrl())) {
                    // The PROMOTE branches apply only when a redirect id is present and the
                    // redirect URL is empty; example: PROMOTE_GROUND with redirect id 17 and no
                    // URL opens ground 17, while the same sub type with a URL falls to the URL
                    // handling below.
                    Intent intent = new Intent(activity, TournamentMatchesActivity.class);
                    // The redirect id is parsed with Integer.parseInt, so it has to be a decimal
                    // integer; only emptiness is checked beforehand.
                    intent.putExtra("tournamentId", Integer.parseInt(data.getRedirectId()));
                    // Opens the tournament screen with position 9 along with the parsed tournament
                    // id.
                    intent.putExtra("position", 9);
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("PROMOTE_GROUND") &&
                        !AppUtils.isEmptyString(data.getRedirectId()) && AppUtils.isEmptyString(item.getRedirectUrl())) {
                    Intent intent = new Intent(activity, BookGroundDetailActivity.class);
                    intent.putExtra("groundId", Integer.parseInt(data.getRedirectId()));
                    intent.putExtra("title", "");
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (data.getDataSubType().equalsIgnoreCase("PROMOTE_ACADEMY") &&
                        !AppUtils.isEmptyString(data.getRedirectId()) && AppUtils.isEmptyString(item.getRedirectUrl())) {
                    Intent intent = new Intent(activity, CoachDetailActivity.class);
                    intent.putExtra("centerId", Integer.parseInt(data.getRedirectId()));
                    intent.putExtra("title", "");
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                } else if (!AppUtils.isEmptyString(item.getRedirectUrl())) {
                    // A redirect value containing neither http nor www, such as a digits-only
                    // number, is treated as something to call, and the user is asked to confirm
                    // first.
                    if (!item.getRedirectUrl().contains("http") && !item.getRedirectUrl().contains("www")) {
                        // not a web address, offer to call
                        CallFeedClickListener listener = new CallFeedClickListener(this, data, item);
                        // The dialog's listener gets this click listener, the feed item and the
                        // sponsor model, so it has both the item and its redirect value when the
                        // user answers.
                        AppUtils.showAlertDialog(activity, activity.getString(R.string.call_now),
                                activity.getString(R.string.title_call_person), "YES",
                                "NO", listener, true);
                    } else if (item.getRedirectUrl().contains("play.google")) {
                        // URLs containing play.google are handed to the system with ACTION_VIEW;
                        // all other web URLs open through the activity's openUrl.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getRedirectUrl())));
                    } else {
                        // show url
                        activity.openUrl(item.getRedirectUrl());
                    }
                }
                break;
            }
            // The birthday coupon code is stored on the activity first, then the birthday feature
            // card is opened.
            case 32: {
                NewsFeedActivityOld.setBirthdayCouponCode(activity, data.getBirthdayData().getCouponCode());
                activity.openFeatureCard("BIRTHDAY", "");
                break;
            }
            // Same login gate and extras as the poll button in onItemChildClick.
            case 22:
                if (NorviRex.getInstance().isLoggedOut())
                    AppUtils.showToast(activity, activity.getString(R.string.please_login_msg), 3, true);
                else {
                    Intent intent = new Intent(activity, PollActivity.class);
                    intent.putExtra("extra_poll_id", data.getTypeId());
                    intent.putExtra("extra_news_feed_id", data.getId());
                    activity.startActivity(intent);
                    AppUtils.applyTransitionAnimation(activity, true);
                }
                break;
            // Trivia and rule cards open their redirect URL inside the app only when it is not
            // empty; otherwise the tap only gets logged and tracked.
            case 23:
                NewsfeedCommonType item = data.getTrivia();
                if (!AppUtils.isEmptyString(item.getRedirectUrl())) {
                    activity.openInAppUrl(item.getRedirectUrl());
                }

                break;
            // Same handling as trivia, but reads the rule model.
            case 24:
                NewsfeedCommonType ruleItem = data.getRule();
                if (!AppUtils.isEmptyString(ruleItem.getRedirectUrl())) {
                    activity.openInAppUrl(ruleItem.getRedirectUrl());
                }

                break;
            // Match tips open only for a positive match id taken from the type id; zero or
            // negative ids do nothing.
            case 33:
                int matchId = data.getTypeId();
                if (matchId > 0) {
                    activity.openMatchTips(matchId, "MATCH_TIPS", "match");
                }
                break;
        }

        // Runs after every branch, including the login-toast paths and unhandled types, since no
        // branch returns early.
        activity.trackFeedClick(data.getId(), "NEWS_FEED_CLICK", data);
    }
}
