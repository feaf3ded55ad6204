/*
 * Turns a list of MainNewsFeed items into a scrolling feed of cricket cards, where each numeric
 * item type from 1 to 36 selects one layout and one branch of binding code. The constructor
 * records the type-to-layout pairs. onCreateDefViewHolder() inflates a holder from them and does
 * the wiring that happens once per holder: inner layout managers, snap helpers, touch listeners
 * and YouTube lifecycle observers. convert() then fills the holder on every bind by switching on
 * the same type, and most branches call bindSocialStats() and bindBookmarkSection() for the shared
 * like, share, view and bookmark rows. Adapter-wide state such as isMuted, currentUserId and the
 * two HTML separators is read by every card.
 */
package app.newsfeed;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvirex.android.util.AppUtils;
import app.common.widget.GravitySnapHelper;
import com.bumptech.glide.Glide;
import app.ui.adapter.MarketPlaceAdsAdapter;
import app.ui.handlers.MatchCardAdapter;
import app.ui.adapter.OfferAdapter;
import app.ui.adapter.PlayerAdapter;
import app.ui.adapter.TournamentAdapter;

import com.norvirex.android.util.CircleIndicator;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.android.viewindicator.ScrollingPagerIndicator;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.marketplace.model.MarketPlaceAds;
import com.norvirex.norvirex.model.BookCoachModel;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.norvirex.model.CricketTips;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.model.NewsfeedCommonType;
import com.norvirex.norvirex.model.OfferModel;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.QuizModel;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.model.TournamentWinner;
import com.norvirex.norvirex.model.User;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * BaseMultiItemQuickAdapter picks the layout for each row from the item's type, so every
 * MainNewsFeed must report one of the numeric types registered in the constructor.
 * NewsFeedViewHolder is the holder for all of them, and only the video types give it a YouTube
 * player view.
 */
public class NewsFeedAdapter extends com.chad.library.adapter.base.BaseMultiItemQuickAdapter<MainNewsFeed, NewsFeedAdapter.NewsFeedViewHolder> {
    /**
     * In the binding code below, the only call on this listener is the view report made at the top
     * of convert(); the interface at the end of the class lists the other callbacks a host
     * implements.
     */
    public NewsFeedListener listener;
    /**
     * Holds the list reference given to the constructor, the same reference that was handed to the
     * base class through super().
     */
    public List<MainNewsFeed> newsFeedList;
    /**
     * Set once in the constructor from the logged-in user. It keeps Java's default of 0 when
     * nobody is logged in. Cases 4, 5 and 6 compare it with the featured player's id to decide
     * whether the action row is shown.
     */
    public int currentUserId;
    public String greenSeparator = "";
    public String greySeparator = "";
    public boolean hasLoaded = false;
    /**
     * displayMetrics, newsImage and imageHeight are overwritten by several binds (types 8, 14, 15,
     * 22, 28, 29 and 32). After any bind they hold only the values of the most recently bound card
     * of those types, not of any particular row.
     */
    public DisplayMetrics displayMetrics;
    public ImageView newsImage;
    public int imageHeight;
    /**
     * Read only in onCreateDefViewHolder(). It must be set before video holders are created for their player views to
     * be attached.
     */
    public androidx.lifecycle.Lifecycle youTubeLifecycle;
    /**
     * One mute flag is shared by every video card (types 13 and 16). Each bind of such a card
     * draws the sound icon from it and passes it to setMuted(), so after the flag changes, each
     * card picks up the new value the next time it is bound.
     */
    public boolean isMuted = true;
    /**
     * Filled in the constructor. onCreateDefViewHolder() looks up the layout for each new holder here.
     */
    public HashMap<Integer, Integer> layoutIdByViewType = new HashMap<>();

    /**
     * The context the adapter's rows were made with, for the listeners of its inner lists.
     */
    public static android.content.Context getContext(NewsFeedAdapter adapter) {
        return adapter.mContext;
    }

    /**
     * Registers every view type twice, once in layoutIdByViewType and once with the base class,
     * then stores the listener and list. It also reads the current user id a single time, so a
     * login or logout after construction does not change currentUserId.
     */
    public NewsFeedAdapter(NewsFeedListener listener, List<MainNewsFeed> newsFeedList) {
        super(newsFeedList);

        // layout used for each feed view type
        this.layoutIdByViewType.put(1, R.layout.raw_news_feed_match_past);
        this.layoutIdByViewType.put(2, R.layout.raw_news_feed_match_past);
        this.layoutIdByViewType.put(3, R.layout.raw_news_feed_match_past);
        this.layoutIdByViewType.put(4, R.layout.raw_news_feed_match_hero);
        this.layoutIdByViewType.put(5, R.layout.raw_news_feed_super_hero);
        this.layoutIdByViewType.put(6, R.layout.raw_news_feed_match_hero);
        this.layoutIdByViewType.put(10, R.layout.raw_suggested_list_item);
        this.layoutIdByViewType.put(7, R.layout.raw_news_feed_media);
        this.layoutIdByViewType.put(9, R.layout.raw_news_feed_tournament);
        this.layoutIdByViewType.put(26, R.layout.raw_news_feed_tournament_result);
        this.layoutIdByViewType.put(27, R.layout.raw_news_feed_tournament_result);
        this.layoutIdByViewType.put(8, R.layout.raw_news_feed_news);
        this.layoutIdByViewType.put(11, R.layout.raw_news_feed_ground);
        this.layoutIdByViewType.put(12, R.layout.raw_news_feed_ground);
        this.layoutIdByViewType.put(13, R.layout.raw_news_video_item);
        this.layoutIdByViewType.put(14, R.layout.raw_news_feed_news);
        this.layoutIdByViewType.put(15, R.layout.raw_news_feed_news);
        this.layoutIdByViewType.put(16, R.layout.raw_news_video_item);
        this.layoutIdByViewType.put(17, R.layout.raw_suggested_list_item);
        this.layoutIdByViewType.put(18, R.layout.raw_suggested_list_item);
        this.layoutIdByViewType.put(19, R.layout.raw_suggested_list_item);
        this.layoutIdByViewType.put(20, R.layout.raw_suggested_list_item);
        this.layoutIdByViewType.put(21, R.layout.raw_news_feed_quiz);
        this.layoutIdByViewType.put(22, R.layout.raw_news_feed_poll_new);
        this.layoutIdByViewType.put(23, R.layout.raw_news_feed_trivia_rule);
        this.layoutIdByViewType.put(24, R.layout.raw_news_feed_trivia_rule);
        this.layoutIdByViewType.put(25, R.layout.raw_news_feed_follower_pro);
        this.layoutIdByViewType.put(28, R.layout.raw_news_feed_news);
        this.layoutIdByViewType.put(29, R.layout.raw_news_feed_news);
        this.layoutIdByViewType.put(30, R.layout.raw_news_feed_media);
        this.layoutIdByViewType.put(31, R.layout.raw_related_news_feed_divider);
        this.layoutIdByViewType.put(32, R.layout.raw_news_feed_birthday);
        this.layoutIdByViewType.put(33, R.layout.raw_news_feed_quick_tips);
        this.layoutIdByViewType.put(34, R.layout.raw_suggested_list_item);
        this.layoutIdByViewType.put(35, R.layout.raw_suggested_list_item);
        this.layoutIdByViewType.put(36, R.layout.raw_news_feed_find_friends);

        // These pairs are the same ones stored in layoutIdByViewType above.
        // onCreateDefViewHolder() inflates from layoutIdByViewType rather than from this
        // registration, so a new view type needs an entry in that map before a holder for it can
        // be created.
        addItemType(1, R.layout.raw_news_feed_match_past);
        addItemType(2, R.layout.raw_news_feed_match_past);
        addItemType(3, R.layout.raw_news_feed_match_past);
        addItemType(4, R.layout.raw_news_feed_match_hero);
        addItemType(5, R.layout.raw_news_feed_super_hero);
        addItemType(6, R.layout.raw_news_feed_match_hero);
        addItemType(10, R.layout.raw_suggested_list_item);
        addItemType(7, R.layout.raw_news_feed_media);
        addItemType(9, R.layout.raw_news_feed_tournament);
        addItemType(26, R.layout.raw_news_feed_tournament_result);
        addItemType(27, R.layout.raw_news_feed_tournament_result);
        addItemType(8, R.layout.raw_news_feed_news);
        addItemType(11, R.layout.raw_news_feed_ground);
        addItemType(12, R.layout.raw_news_feed_ground);
        addItemType(13, R.layout.raw_news_video_item);
        addItemType(14, R.layout.raw_news_feed_news);
        addItemType(15, R.layout.raw_news_feed_news);
        addItemType(16, R.layout.raw_news_video_item);

        addItemType(17, R.layout.raw_suggested_list_item);
        addItemType(18, R.layout.raw_suggested_list_item);
        addItemType(19, R.layout.raw_suggested_list_item);
        addItemType(20, R.layout.raw_suggested_list_item);

        addItemType(21, R.layout.raw_news_feed_quiz);

        addItemType(22, R.layout.raw_news_feed_poll_new);
        addItemType(23, R.layout.raw_news_feed_trivia_rule);
        addItemType(24, R.layout.raw_news_feed_trivia_rule);

        addItemType(25, R.layout.raw_news_feed_follower_pro);
        addItemType(28, R.layout.raw_news_feed_news);
        addItemType(29, R.layout.raw_news_feed_news);
        addItemType(30, R.layout.raw_news_feed_media);
        addItemType(31, R.layout.raw_related_news_feed_divider);

        addItemType(32, R.layout.raw_news_feed_birthday);
        addItemType(33, R.layout.raw_news_feed_quick_tips);
        addItemType(34, R.layout.raw_suggested_list_item);
        addItemType(35, R.layout.raw_suggested_list_item);
        addItemType(36, R.layout.raw_news_feed_find_friends);

        this.listener = listener;
        this.newsFeedList = newsFeedList;

        // Each separator is a coloured " | " padded with &#160 entities, which HTML whitespace
        // handling does not collapse.
        greenSeparator = "<font color='#14987D'>&#160&#160 | &#160&#160</font>";
        greySeparator = "<font color='#444444'>&#160&#160 | &#160&#160</font>";

        // When the user is logged out, the id is not read and currentUserId stays 0.
        if (!NorviRex.getInstance().isLoggedOut()) {
            currentUserId = NorviRex.getInstance().getCurrentUser().getUserId();
        }
    }

    @Override
    public void convert(NewsFeedViewHolder holder, MainNewsFeed item) {
        // Collects the substrings that AppUtils.getBoldSpannable() will make bold inside a title.
        // Several cases fill it step by step, and a few replace it with a fresh list before adding
        // their own entries.
        ArrayList<String> strBold = new ArrayList<>();

        // report the card as viewed, except for the horizontal list cards
        if ((holder.getItemViewType() != 10 && holder.getItemViewType() != 18 && holder.getItemViewType() != 17 && holder.getItemViewType() != 19 && holder.getItemViewType() != 20) && mContext instanceof NewsFeedActivity) {
            // Runs on every bind, not once per item, so a card that is scrolled away and back is
            // reported again. The report reuses onFeedShareClick with the fixed type string
            // NEWS_FEED_VIEW, and it is sent only when the adapter's context is a
            // NewsFeedActivity.
            listener.onFeedShareClick(item.getId(), "NEWS_FEED_VIEW", item);
        }
        // Switches on the holder's view type, which is the item type that was used to create the
        // holder. Every type from 1 to 36 has a branch, and the default branch binds nothing.
        switch (holder.getItemViewType()) {
            case 3:
                bindSocialStats(holder, item);
                // Result card for a finished match. The title reads "Here's the result of <round>
                // of <tournament>, <place>", with the round, the tournament and the place in bold,
                // and the status chip shows the result string.
                MultipleMatchItem past = item.getMatchPast();

                // The place line is the city followed by the start time, converted from the server
                // pattern yyyy-MM-dd'T'HH:mm:ss to dd-MMM-yy (two-digit day, short month name,
                // two-digit year). The same string appears in the title and in the info line.
                String placeMatch = past.getCityName() + ", " + AppUtils.formatDate(past.getMatchStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy");

                String matchTitle = "";
                CardView cv = (CardView) holder.getView(R.id.cvMatchStatus);
                cv.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.match_team_b_bg_color));
                holder.setText(R.id.tvMatchStatus, mContext.getString(R.string.result));
                // When there is a round name, the title joins it with " of ", so a round "Final"
                // and a tournament "Cup" give "Final of Cup". Without a round name, the match_of
                // string is followed by a single space. When there is no tournament at all, the
                // individual_match_type string replaces both and is the part made bold.
                if (!AppUtils.isEmptyString(past.getTournamentName())) {
                    String tournamentRoundName;
                    if (!AppUtils.isEmptyString(past.getTournamentRoundName())) {
                        tournamentRoundName = past.getTournamentRoundName();
                        matchTitle = "Here's the result of " + tournamentRoundName + " of " + past.getTournamentName() + ", " + placeMatch;
                    } else {
                        tournamentRoundName = mContext.getString(R.string.match_of);
                        matchTitle = "Here's the result of " + tournamentRoundName + " " + past.getTournamentName() + ", " + placeMatch;
                    }
                    strBold.add(tournamentRoundName);
                    strBold.add(past.getTournamentName());
                } else {
                    matchTitle = "Here's the result of " + mContext.getString(R.string.individual_match_type) + ", " + placeMatch;
                    strBold.add(mContext.getString(R.string.individual_match_type));
                }

                strBold.add(placeMatch);

                // The event, when present, is appended in parentheses: a summary "A won by 5 runs"
                // with event "Final" becomes "A won by 5 runs (Final)". An empty event adds
                // nothing.
                String ms = past.getMatchSummary() + (AppUtils.isEmptyString(past.getMatchEvent()) ? "" : " (" + past.getMatchEvent() + ")");
                holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, matchTitle, strBold));
                holder.setText(R.id.tvTeamAName, past.getTeamA());
                holder.setText(R.id.tvTeamBName, past.getTeamB());
                holder.setText(R.id.tvSummary, ms);
                holder.setTextColor(R.id.tvTeamAScore, Color.parseColor("#FFFFFF"));
                holder.setTextColor(R.id.tvTeamBScore, Color.parseColor("#FFFFFF"));

                // With matchInning 1, each team shows its first innings score and overs, and the
                // info line appends the match overs after a grey separator, for example place + "
                // | 20 Ov.". Otherwise, each team shows its summary and the overs text is cleared.
                // A team with a null or empty innings list gets empty strings, so no text from an
                // earlier bind of this holder is left behind.
                if (past.getMatchInning() == 1) {
                    holder.setText(R.id.tvMatchInfo, Html.fromHtml(placeMatch + greySeparator + past.getOvers() + " Ov."));
                    if (past.getTeamAInnings() != null && past.getTeamAInnings().size() > 0) {
                        holder.setText(R.id.tvTeamAScore, past.getTeamAInnings().get(0).getScoreSummary());
                        holder.setText(R.id.tvTeamAOvers, past.getTeamAInnings().get(0).getOverSummary());
                    } else {
                        holder.setText(R.id.tvTeamAScore, "");
                        holder.setText(R.id.tvTeamAOvers, "");
                    }

                    if (past.getTeamBInnings() != null && past.getTeamBInnings().size() > 0) {
                        holder.setText(R.id.tvTeamBScore, past.getTeamBInnings().get(0).getScoreSummary());
                        holder.setText(R.id.tvTeamBOvers, past.getTeamBInnings().get(0).getOverSummary());
                    } else {
                        holder.setText(R.id.tvTeamBScore, "");
                        holder.setText(R.id.tvTeamBOvers, "");
                    }
                } else {
                    holder.setText(R.id.tvMatchInfo, Html.fromHtml(placeMatch));
                    if (past.getTeamAInnings() != null && past.getTeamAInnings().size() > 0) {
                        holder.setText(R.id.tvTeamAScore, past.getTeamASummary());
                        holder.setText(R.id.tvTeamAOvers, "");
                    } else {
                        holder.setText(R.id.tvTeamAScore, "");
                        holder.setText(R.id.tvTeamAOvers, "");
                    }

                    if (past.getTeamBInnings() != null && past.getTeamBInnings().size() > 0) {
                        holder.setText(R.id.tvTeamBScore, past.getTeamBSummary());
                        holder.setText(R.id.tvTeamBOvers, "");
                    } else {
                        holder.setText(R.id.tvTeamBScore, "");
                        holder.setText(R.id.tvTeamBOvers, "");
                    }
                }

                // The winner is matched case-insensitively against team A and then team B. The
                // matching name turns green and semibold, and the other turns white and regular.
                // When neither name matches, both are set to white regular. getWinningTeam() is
                // dereferenced directly, so it must not be null.
                if (past.getWinningTeam().equalsIgnoreCase(past.getTeamA())) {
                    holder.setTextColor(R.id.tvTeamAName, Color.parseColor("#41AA85"));
                    TextView tvTeamAName = (TextView) holder.getView(R.id.tvTeamAName);
                    AppUtils.setTypeface(mContext, tvTeamAName, mContext.getString(R.string.font_sourcesans_pro_semibold));

                    holder.setTextColor(R.id.tvTeamBName, Color.parseColor("#FFFFFF"));
                    TextView tvTeamBName = (TextView) holder.getView(R.id.tvTeamBName);
                    AppUtils.setTypeface(mContext, tvTeamBName, mContext.getString(R.string.font_sourcesans_pro_regular));
                } else if (past.getWinningTeam().equalsIgnoreCase(past.getTeamB())) {
                    holder.setTextColor(R.id.tvTeamBName, Color.parseColor("#41AA85"));
                    TextView tvTeamBName = (TextView) holder.getView(R.id.tvTeamBName);
                    AppUtils.setTypeface(mContext, tvTeamBName, mContext.getString(R.string.font_sourcesans_pro_semibold));

                    holder.setTextColor(R.id.tvTeamAName, Color.parseColor("#FFFFFF"));
                    TextView tvTeamAName = (TextView) holder.getView(R.id.tvTeamAName);
                    AppUtils.setTypeface(mContext, tvTeamAName, mContext.getString(R.string.font_sourcesans_pro_regular));
                } else {
                    holder.setTextColor(R.id.tvTeamAName, Color.parseColor("#FFFFFF"));
                    holder.setTextColor(R.id.tvTeamBName, Color.parseColor("#FFFFFF"));

                    TextView tvTeamBName = (TextView) holder.getView(R.id.tvTeamBName);
                    AppUtils.setTypeface(mContext, tvTeamBName, mContext.getString(R.string.font_sourcesans_pro_regular));
                    TextView tvTeamAName = (TextView) holder.getView(R.id.tvTeamAName);
                    AppUtils.setTypeface(mContext, tvTeamAName, mContext.getString(R.string.font_sourcesans_pro_regular));
                }

                break;
            case 4:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Match hero card. It shows a badge, a photo, a pro tag, the team line, and a
                // title of the form "<player> won the <award> award in this match." The award name
                // and player name are bold, and batting and bowling figures are built as HTML
                // lines.
                Player matchPlayer = item.getMatchHero();

                holder.setText(R.id.tvPlayerName, matchPlayer.getPlayerName());
                holder.setImageResource(R.id.ivBadgeIcon, matchPlayer.getResHeroIcon());

                // The team line reads "<team> vs <opponent>", and only the player's own team is
                // made bold.
                String title = matchPlayer.getTeamName() + " vs " + matchPlayer.getOppTeamName();
                ArrayList<String> strBoldstat = new ArrayList<>();
                strBoldstat.add(matchPlayer.getTeamName());
                holder.setText(R.id.tvTeams, AppUtils.getBoldSpannable(mContext, title, strBoldstat));

                if (AppUtils.isEmptyString(matchPlayer.getPhoto()))
                    holder.setImageResource(R.id.ivPlayerPhoto, R.drawable.ic_placeholder_player);
                else
                    AppUtils.loadImage(mContext, matchPlayer.getPhoto(), (SquaredImageView) holder.getView(R.id.ivPlayerPhoto), true, true, -1, false, null, "m", "user_profile/");

                // setGone(id, true) shows the view and false hides it. The pro tag is therefore
                // visible only when getIsPlayerPro() is exactly 1.
                if (matchPlayer.getIsPlayerPro() == 1) {
                    holder.setGone(R.id.ivProTag, true);
                } else {
                    holder.setGone(R.id.ivProTag, false);
                }

                String awardText = "";
                // With no first-innings batting info, the batting block is hidden and the award
                // comes from the first bowling info, which must then be non-null. A bowling line
                // joins overs, maidens, runs, wickets and economy with the green separator, for
                // example 4 | 1 | 20 | 3 | 5.0. A second line follows a <br/> only when
                // second-innings bowling has overs.
                if (matchPlayer.getScoreInfoBat1st() == null) {
                    holder.setGone(R.id.layBatting, false);
                    holder.setText(R.id.tvAwardName, matchPlayer.getScoreInfoBowl1st().getMatchTitle());

                    awardText = matchPlayer.getPlayerName() + " won the " + matchPlayer.getScoreInfoBowl1st().getMatchTitle() + " award in this match.";
                    strBold.add(matchPlayer.getScoreInfoBowl1st().getMatchTitle());

                    if (matchPlayer.getScoreInfoBowl1st().getBowlOver() != null) {
                        holder.setGone(R.id.layBowling, true);
                        String bowl = matchPlayer.getScoreInfoBowl1st().getBowlOver() + greenSeparator + matchPlayer.getScoreInfoBowl1st().getMaidenOvers() + greenSeparator + matchPlayer.getScoreInfoBowl1st().getBowlRun() + greenSeparator + matchPlayer.getScoreInfoBowl1st().getBowlWicket() + greenSeparator + matchPlayer.getScoreInfoBowl1st().getBowlEco();
                        if (matchPlayer.getScoreInfoBowl2nd() != null && matchPlayer.getScoreInfoBowl2nd().getBowlOver() != null) {
                            bowl = bowl + "<br/>" + matchPlayer.getScoreInfoBowl2nd().getBowlOver() + greenSeparator + matchPlayer.getScoreInfoBowl2nd().getMaidenOvers() + greenSeparator + matchPlayer.getScoreInfoBowl2nd().getBowlRun() + greenSeparator + matchPlayer.getScoreInfoBowl2nd().getBowlWicket() + greenSeparator + matchPlayer.getScoreInfoBowl2nd().getBowlEco();
                        }
                        holder.setText(R.id.tvBowling, Html.fromHtml(bowl));
                    } else {
                        holder.setGone(R.id.layBowling, false);
                    }
                } else {
                    // With batting info present, the batting line joins runs, fours, sixes and
                    // strike rate, for example 45 | 4 | 2 | 150.0. A second batting line is added
                    // only when the second-innings entry has a non-null fours value. Bowling is
                    // shown only when first bowling info and its overs exist.
                    holder.setGone(R.id.layBatting, true);
                    holder.setText(R.id.tvAwardName, matchPlayer.getScoreInfoBat1st().getMatchTitle());

                    awardText = matchPlayer.getPlayerName() + " won the " + matchPlayer.getScoreInfoBat1st().getMatchTitle() + " award in this match.";

                    strBold.add(matchPlayer.getScoreInfoBat1st().getMatchTitle());
                    String batting = matchPlayer.getScoreInfoBat1st().getBatRun() + greenSeparator + matchPlayer.getScoreInfoBat1st().getBatFour() + greenSeparator + matchPlayer.getScoreInfoBat1st().getBatSix() + greenSeparator + matchPlayer.getScoreInfoBat1st().getStrikeRate();
                    if (matchPlayer.getScoreInfoBat2nd() != null && matchPlayer.getScoreInfoBat2nd().getBatFour() != null) {
                        batting = batting + "<br/>" + matchPlayer.getScoreInfoBat2nd().getBatRun() + greenSeparator + matchPlayer.getScoreInfoBat2nd().getBatFour() + greenSeparator + matchPlayer.getScoreInfoBat2nd().getBatSix() + greenSeparator + matchPlayer.getScoreInfoBat2nd().getStrikeRate();
                    }
                    holder.setText(R.id.tvBatting, Html.fromHtml(batting));

                    if (matchPlayer.getScoreInfoBowl1st() != null && matchPlayer.getScoreInfoBowl1st().getBowlOver() != null) {
                        holder.setGone(R.id.layBowling, true);
                        String bowl = matchPlayer.getScoreInfoBowl1st().getBowlOver() + greenSeparator + matchPlayer.getScoreInfoBowl1st().getMaidenOvers() + greenSeparator + matchPlayer.getScoreInfoBowl1st().getBowlRun() + greenSeparator + matchPlayer.getScoreInfoBowl1st().getBowlWicket() + greenSeparator + matchPlayer.getScoreInfoBowl1st().getBowlEco();
                        if (matchPlayer.getScoreInfoBowl2nd() != null && matchPlayer.getScoreInfoBowl2nd().getBowlOver() != null) {
                            bowl = bowl + "<br/>" + matchPlayer.getScoreInfoBowl2nd().getBowlOver() + greenSeparator + matchPlayer.getScoreInfoBowl2nd().getMaidenOvers() + greenSeparator + matchPlayer.getScoreInfoBowl2nd().getBowlRun() + greenSeparator + matchPlayer.getScoreInfoBowl2nd().getBowlWicket() + greenSeparator + matchPlayer.getScoreInfoBowl2nd().getBowlEco();
                        }
                        holder.setText(R.id.tvBowling, Html.fromHtml(bowl));
                    } else {
                        holder.setGone(R.id.layBowling, false);
                    }
                }

                // This check runs after both branches above and overrides them. Type 2 always
                // hides the bowling block and type 3 always hides the batting block, whatever the
                // code above made visible.
                if (matchPlayer.getType() == 2) {
                    holder.setGone(R.id.layBowling, false);
                } else if (matchPlayer.getType() == 3) {
                    holder.setGone(R.id.layBatting, false);
                }

                // The player name is added last, so the bold list holds the award name and the
                // player name when the title is built from awardText.
                strBold.add(matchPlayer.getPlayerName());
                holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, awardText, strBold));

                // The action row and its click id are set up only when the hero's id equals
                // currentUserId. For any other player the row is hidden and no click id is
                // registered for it on this path.
                if (currentUserId == matchPlayer.getPkPlayerId()) {
                    holder.setGone(R.id.layAction, true);
                    holder.addOnClickListener(new int[]{R.id.layAction});
                } else {
                    holder.setGone(R.id.layAction, false);
                }
                break;
            case 5:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Super hero card. The title comes from the super_heroes string formatted with the
                // player name, which is made bold. The player photo and unlocked badge each fall
                // back to the placeholder drawable when their URL is empty.
                Gamification superHero = item.getSuperHero();

                holder.setText(R.id.tvPlayerName, superHero.getPlayerName());
                holder.setText(R.id.tvName, superHero.getName());
                holder.setText(R.id.tvDesc, superHero.getDescription());
                if (AppUtils.isEmptyString(superHero.getPlayerPhoto()))
                    holder.setImageResource(R.id.ivPlayerPhoto, R.drawable.ic_placeholder_player);
                else
                    AppUtils.loadImage(mContext, superHero.getPlayerPhoto(), (CircleImageView) holder.getView(R.id.ivPlayerPhoto), true, true, -1, false, null, "m", "user_profile/");

                if (AppUtils.isEmptyString(superHero.getIcon()))
                    holder.setImageResource(R.id.ivUnlockedBadge, R.drawable.ic_placeholder_player);
                else
                    AppUtils.loadImage(mContext, superHero.getIcon(), (CircleImageView) holder.getView(R.id.ivUnlockedBadge), true, true, -1, false, null, "m", "gamification_icon/");
                String superHeroTitle = mContext.getString(R.string.super_heroes, superHero.getPlayerName());
                strBold.add(superHero.getPlayerName());
                holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, superHeroTitle, strBold));

                if (superHero.getIsPlayerPro() == 1) {
                    holder.setGone(R.id.ivProTag, true);
                } else {
                    holder.setGone(R.id.ivProTag, false);
                }

                // This uses the same own-profile rule as the match hero card, but compares
                // currentUserId with getPlayerId().
                if (currentUserId == superHero.getPlayerId()) {
                    holder.setGone(R.id.layAction, true);
                    holder.addOnClickListener(new int[]{R.id.layAction});
                } else {
                    holder.setGone(R.id.layAction, false);
                }
                break;
            case 6:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Tournament hero card. It is built like the match hero card, but the tournament
                // name takes the place of the team line, and the title ends with "award in
                // <tournament>." instead of "in this match."
                Player player = item.getTournamentHero();

                holder.setImageResource(R.id.ivBadgeIcon, player.getResHeroIcon());
                holder.setText(R.id.tvPlayerName, player.getPlayerName());
                holder.setText(R.id.tvTeams, player.getTournamentName());
                // the tournament hero's bowling figures have no runs (below): its column titles leave Runs out
                holder.setText(R.id.tvBowlingColumns, mContext.getString(R.string.bowling_columns_no_runs));

                if (AppUtils.isEmptyString(player.getPhoto()))
                    holder.setImageResource(R.id.ivPlayerPhoto, R.drawable.ic_placeholder_player);
                else
                    AppUtils.loadImage(mContext, player.getPhoto(), (SquaredImageView) holder.getView(R.id.ivPlayerPhoto), true, true, -1, false, null, "m", "user_profile/");

                if (player.getIsPlayerPro() == 1) {
                    holder.setGone(R.id.ivProTag, true);
                } else {
                    holder.setGone(R.id.ivProTag, false);
                }

                String awardTitle = "";
                if (player.getScoreInfoBat1st() == null) {
                    holder.setGone(R.id.layBatting, false);
                    holder.setText(R.id.tvAwardName, player.getScoreInfoBowl1st().getMatchTitle());

                    // Example: a player "P" with award "Best Batter" in tournament "Cup" gives "P
                    // won the Best Batter award in Cup.", with the award and player name in bold.
                    awardTitle = player.getPlayerName() + " won the " + player.getScoreInfoBowl1st().getMatchTitle() + " award in " + player.getTournamentName() + ".";

                    strBold.add(player.getScoreInfoBowl1st().getMatchTitle());

                    if (player.getScoreInfoBowl1st().getBowlOver() != null) {
                        holder.setGone(R.id.layBowling, true);
                        // Four fields are joined here instead of five: overs 4, maidens 1, wickets
                        // 3 and economy 5.0 render as 4 | 1 | 3 | 5.0 with green separators.
                        String bowl = player.getScoreInfoBowl1st().getBowlOver() + greenSeparator + player.getScoreInfoBowl1st().getMaidenOvers() + greenSeparator + player.getScoreInfoBowl1st().getBowlWicket() + greenSeparator + player.getScoreInfoBowl1st().getBowlEco();
                        if (player.getScoreInfoBowl2nd() != null && player.getScoreInfoBowl2nd().getBowlOver() != null) {
                            bowl = bowl + "<br/>" + player.getScoreInfoBowl2nd().getBowlOver() + greenSeparator + player.getScoreInfoBowl2nd().getMaidenOvers() + greenSeparator + player.getScoreInfoBowl2nd().getBowlWicket() + greenSeparator + player.getScoreInfoBowl2nd().getBowlEco();
                        }
                        holder.setText(R.id.tvBowling, Html.fromHtml(bowl));
                    } else {
                        holder.setGone(R.id.layBowling, false);
                    }
                } else {
                    holder.setGone(R.id.layBatting, true);
                    holder.setText(R.id.tvAwardName, player.getScoreInfoBat1st().getMatchTitle());

                    awardTitle = player.getPlayerName() + " won the " + player.getScoreInfoBat1st().getMatchTitle() + " award in " + player.getTournamentName() + ".";

                    strBold.add(player.getScoreInfoBat1st().getMatchTitle());

                    String batting = player.getScoreInfoBat1st().getBatRun() + greenSeparator + player.getScoreInfoBat1st().getBatFour() + greenSeparator + player.getScoreInfoBat1st().getBatSix() + greenSeparator + player.getScoreInfoBat1st().getStrikeRate();
                    if (player.getScoreInfoBat2nd() != null && player.getScoreInfoBat2nd().getBatFour() != null) {
                        batting = batting + "<br/>" + player.getScoreInfoBat2nd().getBatRun() + greenSeparator + player.getScoreInfoBat2nd().getBatFour() + greenSeparator + player.getScoreInfoBat2nd().getBatSix() + greenSeparator + player.getScoreInfoBat2nd().getStrikeRate();
                    }
                    holder.setText(R.id.tvBatting, Html.fromHtml(batting));

                    if (player.getScoreInfoBowl1st() != null && player.getScoreInfoBowl1st().getBowlOver() != null) {
                        holder.setGone(R.id.layBowling, true);
                        String bowl = player.getScoreInfoBowl1st().getBowlOver() + greenSeparator + player.getScoreInfoBowl1st().getMaidenOvers() + greenSeparator + player.getScoreInfoBowl1st().getBowlWicket() + greenSeparator + player.getScoreInfoBowl1st().getBowlEco();
                        if (player.getScoreInfoBowl2nd() != null && player.getScoreInfoBowl2nd().getBowlOver() != null) {
                            bowl = bowl + "<br/>" + player.getScoreInfoBowl2nd().getBowlOver() + greenSeparator + player.getScoreInfoBowl2nd().getMaidenOvers() + greenSeparator + player.getScoreInfoBowl2nd().getBowlWicket() + greenSeparator + player.getScoreInfoBowl2nd().getBowlEco();
                        }
                        holder.setText(R.id.tvBowling, Html.fromHtml(bowl));
                    } else {
                        holder.setGone(R.id.layBowling, false);
                    }
                }

                // As in the match hero card, type 2 hides bowling and type 3 hides batting after
                // both branches have run.
                if (player.getType() == 2) {
                    holder.setGone(R.id.layBowling, false);
                } else if (player.getType() == 3) {
                    holder.setGone(R.id.layBatting, false);
                }

                strBold.add(player.getPlayerName());
                holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, awardTitle, strBold));

                if (currentUserId == player.getPkPlayerId()) {
                    holder.setGone(R.id.layAction, true);
                    holder.addOnClickListener(new int[]{R.id.layAction});
                } else {
                    holder.setGone(R.id.layAction, false);
                }
                break;

            case 1:
                bindSocialStats(holder, item);
                // Live match card. It sets a red status chip with the live string and hides both
                // score views. The title uses the same round and tournament wording as the result
                // card, but without the "Here's the result of" prefix.
                MultipleMatchItem live = item.getMatchLive();

                CardView cvLive = (CardView) holder.getView(R.id.cvMatchStatus);
                cvLive.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.red_text));
                holder.setText(R.id.tvMatchStatus, mContext.getString(R.string.live));

                holder.setGone(R.id.tvTeamBScore, false);
                holder.setGone(R.id.tvTeamAScore, false);

                String place = live.getCityName() + ", " + AppUtils.formatDate(live.getMatchStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy");
                // title is the variable declared in case 4. All cases of the switch share one
                // scope, so it is assigned here before use rather than declared again.
                title = "";
                if (!AppUtils.isEmptyString(live.getTournamentName())) {
                    String tournamentRoundName;
                    if (!AppUtils.isEmptyString(live.getTournamentRoundName())) {
                        tournamentRoundName = live.getTournamentRoundName();
                    } else {
                        tournamentRoundName = mContext.getString(R.string.match_of);
                    }
                    // Example: round "Semi Final", tournament "Cup" and place "City, <date>" give
                    // "Semi Final of Cup, City, <date>". With no round name, the match_of string
                    // and a space come before "Cup".
                    title = tournamentRoundName + (AppUtils.isEmptyString(live.getTournamentRoundName()) ? " " : " of ") + live.getTournamentName() + ", " + place;
                    strBold.add(tournamentRoundName);
                    strBold.add(live.getTournamentName());
                } else {
                    title = mContext.getString(R.string.individual_match_type) + ", " + place;
                    strBold.add(mContext.getString(R.string.individual_match_type));
                }
                strBold.add(place);

                holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, title, strBold));
                holder.setText(R.id.tvTeamAName, live.getTeamA());
                holder.setText(R.id.tvTeamBName, live.getTeamB());

                // Only when matchInning is 1 does the info line add the overs after the grey
                // separator. Otherwise it shows the place alone.
                if (live.getMatchInning() == 1) {
                    holder.setText(R.id.tvMatchInfo, Html.fromHtml(place + greySeparator + live.getOvers() + " Ov."));
                } else {
                    holder.setText(R.id.tvMatchInfo, Html.fromHtml(place));
                }

                ArrayList<String> teams = new ArrayList<>();
                teams.add(live.getTeamA());
                teams.add(live.getTeamB());

                // Both names are first reset to white, then at most one turns green. Team A's
                // first and second innings are checked before team B's, and the first whose inning
                // number equals getCurrentInning() wins. For example, current inning 2 with team
                // B's first innings numbered 2 highlights team B. The innings lists are read
                // without a null check, so they must be non-null.
                holder.setTextColor(R.id.tvTeamAName, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.setTextColor(R.id.tvTeamBName, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));

                if (live.getTeamAInnings().size() > 0 && live.getCurrentInning() == live.getTeamAInnings().get(0).getInning()) {
                    holder.setTextColor(R.id.tvTeamAName, androidx.core.content.ContextCompat.getColor(mContext, R.color.green_background_color));
                } else if (live.getTeamAInnings().size() > 1 && live.getCurrentInning() == live.getTeamAInnings().get(1).getInning()) {
                    holder.setTextColor(R.id.tvTeamAName, androidx.core.content.ContextCompat.getColor(mContext, R.color.green_background_color));
                } else if (live.getTeamBInnings().size() > 0 && live.getCurrentInning() == live.getTeamBInnings().get(0).getInning()) {
                    holder.setTextColor(R.id.tvTeamBName, androidx.core.content.ContextCompat.getColor(mContext, R.color.green_background_color));
                } else if (live.getTeamBInnings().size() > 1 && live.getCurrentInning() == live.getTeamBInnings().get(1).getInning()) {
                    holder.setTextColor(R.id.tvTeamBName, androidx.core.content.ContextCompat.getColor(mContext, R.color.green_background_color));
                } else {
                    holder.setTextColor(R.id.tvTeamBName, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                }

                // The summary row is shown only when the summary text is non-empty, and both team
                // names inside it are made bold.
                if (!AppUtils.isEmptyString(live.getMatchSummary())) {
                    holder.setGone(R.id.tvSummary, true);
                    holder.setText(R.id.tvSummary, AppUtils.getBoldSpannable(mContext, live.getMatchSummary(), teams));
                } else {
                    holder.setGone(R.id.tvSummary, false);
                }
                break;
            case 2:
                bindSocialStats(holder, item);
                // Upcoming match card. The summary and both scores are hidden, and the status chip
                // is orange. The place text reads "<city>, is about begin on <date>", and the
                // whole of that text is added to the bold list.
                MultipleMatchItem upCommimg = item.getMatchUpcoming();
                holder.setGone(R.id.tvSummary, false);

                CardView cvUpcoming = (CardView) holder.getView(R.id.cvMatchStatus);
                cvUpcoming.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.orange_light));
                holder.setText(R.id.tvMatchStatus, mContext.getString(R.string.upcoming));

                holder.setGone(R.id.tvTeamBScore, false);
                holder.setGone(R.id.tvTeamAScore, false);

                String upcomingMatch = upCommimg.getCityName() + ", is about begin on " + AppUtils.formatDate(upCommimg.getMatchStartTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy");
                String upcomingTitle = "";
                if (!AppUtils.isEmptyString(upCommimg.getTournamentName())) {
                    String tournamentRoundName;
                    if (!AppUtils.isEmptyString(upCommimg.getTournamentRoundName())) {
                        tournamentRoundName = upCommimg.getTournamentRoundName();
                        upcomingTitle = tournamentRoundName + " of " + upCommimg.getTournamentName() + ", " + upcomingMatch;
                    } else {
                        tournamentRoundName = mContext.getString(R.string.match_of);
                        upcomingTitle = tournamentRoundName + " " + upCommimg.getTournamentName() + ", " + upcomingMatch;
                    }
                    strBold.add(tournamentRoundName);
                    strBold.add(upCommimg.getTournamentName());
                } else {
                    upcomingTitle = mContext.getString(R.string.individual_match_type) + ", " + upcomingMatch;
                    strBold.add(mContext.getString(R.string.individual_match_type));
                }
                strBold.add(upcomingMatch);

                holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, upcomingTitle, strBold));
                holder.setText(R.id.tvTeamAName, upCommimg.getTeamA());
                holder.setText(R.id.tvTeamBName, upCommimg.getTeamB());

                // The overs are appended after the grey separator only when matchInning is 1, the
                // same rule as the other match cards.
                if (upCommimg.getMatchInning() == 1) {
                    holder.setText(R.id.tvMatchInfo, Html.fromHtml(upcomingMatch + greySeparator + upCommimg.getOvers() + " Ov."));
                } else {
                    holder.setText(R.id.tvMatchInfo, Html.fromHtml(upcomingMatch));
                }

                break;
            case 7:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);

                // Media card. Only the first entry of the media list decides the title. When the
                // list is empty, subType stays null and tvTitle is not written on this bind.
                Media subType = null;
                if (item.getMediaList().size() > 0) {
                    subType = item.getMediaList().get(0);
                }

                if (subType != null) {
                    String title1 = "";
                    // Without a tournament name, the title subject becomes "<team A> vs <team B>".
                    // That subject is put into media_title_news_feed and is the only bold part.
                    if (AppUtils.isEmptyString(subType.getTournamentName())) {
                        title1 = subType.getTeamA() + " vs " + subType.getTeamB();
                    } else {
                        title1 = subType.getTournamentName();
                    }

                    title = mContext.getString(R.string.media_title_news_feed, title1);
                    strBold = new ArrayList<>();
                    strBold.add(title1);

                    holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, title, strBold));
                }

                final ViewPager imageViewPager = (ViewPager) holder.getView(R.id.imageViewPager);

                // The counter always starts at "1/N", with N taken from the pager adapter's getCount().
                // The page listener added in onCreateDefViewHolder() updates it afterwards.
                holder.setText(R.id.tvPager, "1/" + item.getNewsFeedPagerAdapter().getCount());
                CircleIndicator us_indicator = (CircleIndicator) holder.getView(R.id.indicator);
                // Each item carries its own pager adapter. Setting it on the recycled ViewPager
                // replaces whatever adapter the previous item left, and the indicator is attached
                // only after the new adapter is in place.
                imageViewPager.setAdapter(item.getNewsFeedPagerAdapter());
                us_indicator.setViewPager(imageViewPager);
                // With exactly one media entry, the dots are hidden and the counter is gone. With
                // more than one, both are shown.
                us_indicator.setVisibility(item.getMediaList().size() == 1 ? View.GONE : View.VISIBLE);
                holder.setGone(R.id.tvPager, item.getMediaList().size() > 1 ? true : false);
                break;

            case 8:
                bindSocialStats(holder, item);
                // News card. The promote label shows the international or the local string, the
                // description is limited to one line, and the header falls back to
                // feed_cricket_news_title when the item has none.
                bindBookmarkSection(holder, item);

                holder.setGone(R.id.tvIsPromote, true);
                // getSubType() is compared case-insensitively with the news_international string,
                // and any other value shows the local label. getSubType() must be non-null.
                holder.setText(R.id.tvIsPromote, item.getSubType().equalsIgnoreCase(mContext.getString(R.string.news_international)) ? mContext.getString(R.string.news_international) : mContext.getString(R.string.news_local));
                TextView tvDescNews = (TextView) holder.getView(R.id.tvNewsDesc);
                tvDescNews.setMaxLines(1);
                NewsFeed.News news = item.getNews();

                holder.setText(R.id.tvCardTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_cricket_news_title) : item.getHeaderTitle());

                // The title and description go through Html.fromHtml, so markup in the server text
                // is rendered rather than shown literally.
                holder.setText(R.id.tvTitle, Html.fromHtml(news.getTitle()));
                if (!AppUtils.isEmptyString(news.getDescription())) {
                    holder.setGone(R.id.tvNewsDesc, true);
                    holder.setText(R.id.tvNewsDesc, Html.fromHtml(news.getDescription()));
                } else {
                    holder.setGone(R.id.tvNewsDesc, false);
                }

                // The image box spans the full screen width, and its height is 66 percent of that
                // width in integer arithmetic. The multiplication comes first so the percentage is
                // not lost to integer division. A 1080 px wide screen gives 1080 * 66 / 100 = 712
                // px, since 712.8 is truncated.
                displayMetrics = mContext.getResources().getDisplayMetrics();
                newsImage = (ImageView) holder.getView(R.id.ivNewsImage);
                imageHeight = displayMetrics.widthPixels * 66 / 100;
                newsImage.getLayoutParams().height = imageHeight;
                newsImage.getLayoutParams().width = displayMetrics.widthPixels;
                newsImage.setScaleType(ImageView.ScaleType.CENTER_CROP);

                if (AppUtils.isEmptyString(news.getMediaUrl())) {
                    holder.setImageResource(R.id.ivNewsImage, R.drawable.ic_placeholder_player);
                } else {
                    // URLs that already contain newsfeed_content/ are passed with that folder
                    // argument. All other URLs are passed with news_media/. An empty URL shows the
                    // placeholder and registers no zoom.
                    if (news.getMediaUrl().contains("newsfeed_content/"))
                        AppUtils.loadImage(mContext, news.getMediaUrl(), (ImageView) holder.getView(R.id.ivNewsImage), true, true, -1, false, null, "l", "newsfeed_content/");
                    else
                        AppUtils.loadImage(mContext, news.getMediaUrl(), (ImageView) holder.getView(R.id.ivNewsImage), true, true, -1, false, null, "l", "news_media/");

                    // Zoomy.Builder takes an Activity, so this cast requires the adapter's context
                    // to be an Activity. Any other context fails with a ClassCastException here.
                    // The same requirement applies to every card that registers zoom on its image.
                    com.ablanco.zoomy.Zoomy.Builder zoomage = new com.ablanco.zoomy.Zoomy.Builder((Activity) mContext);
                    zoomage.target((ImageView) holder.getView(R.id.ivNewsImage));
                    zoomage.register();
                }
                break;
            case 28:
                // Announcement card built on the news layout. The promote label is hidden, the
                // header falls back to feed_anouncement_title, the description is set without an
                // emptiness check, and the image keeps its layout's scale type because none is set
                // here.
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);

                holder.setGone(R.id.tvIsPromote, false);
                holder.setText(R.id.tvIsPromote, item.getSubType().equalsIgnoreCase(mContext.getString(R.string.news_international)) ? mContext.getString(R.string.news_international) : mContext.getString(R.string.news_local));
                NewsFeed.News newsItem = item.getNews();

                holder.setText(R.id.tvCardTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_anouncement_title) : item.getHeaderTitle());
                holder.setText(R.id.tvTitle, Html.fromHtml(newsItem.getTitle()));
                holder.setText(R.id.tvNewsDesc, Html.fromHtml(newsItem.getDescription()));

                displayMetrics = mContext.getResources().getDisplayMetrics();
                newsImage = (ImageView) holder.getView(R.id.ivNewsImage);
                imageHeight = displayMetrics.widthPixels * 66 / 100;
                newsImage.getLayoutParams().height = imageHeight;
                newsImage.getLayoutParams().width = displayMetrics.widthPixels;

                if (AppUtils.isEmptyString(newsItem.getMediaUrl())) {
                    holder.setImageResource(R.id.ivNewsImage, R.drawable.ic_placeholder_player);
                } else {
                    if (newsItem.getMediaUrl().contains("newsfeed_content/"))
                        AppUtils.loadImage(mContext, newsItem.getMediaUrl(), (ImageView) holder.getView(R.id.ivNewsImage), true, false, -1, false, null, "", "newsfeed_content/");
                    else
                        AppUtils.loadImage(mContext, newsItem.getMediaUrl(), (ImageView) holder.getView(R.id.ivNewsImage), true, false, -1, false, null, "", "news_media/");

                    com.ablanco.zoomy.Zoomy.Builder zoomage = new com.ablanco.zoomy.Zoomy.Builder((Activity) mContext);
                    zoomage.target((ImageView) holder.getView(R.id.ivNewsImage));
                    zoomage.register();
                }
                break;
            case 29:
                // Stadium variant of the news layout. The stadium background, title, city and row
                // are shown and the plain title is hidden, although the plain title still receives
                // the text. The city is written only when it is non-empty.
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);

                holder.setGone(R.id.tvIsPromote, false);
                holder.setGone(R.id.ivStadiumBg, true);
                holder.setGone(R.id.tvStadiumTitle, true);
                holder.setGone(R.id.tvStadiumCity, true);
                holder.setGone(R.id.lnrStadium, true);
                holder.setGone(R.id.tvTitle, false);
                holder.setText(R.id.tvIsPromote, item.getSubType().equalsIgnoreCase(mContext.getString(R.string.news_international)) ? mContext.getString(R.string.news_international) : mContext.getString(R.string.news_local));
                NewsFeed.News stadiumNews = item.getNews();

                holder.setText(R.id.tvCardTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_anouncement_title) : item.getHeaderTitle());
                holder.setText(R.id.tvTitle, Html.fromHtml(stadiumNews.getTitle()));
                holder.setText(R.id.tvStadiumTitle, Html.fromHtml(stadiumNews.getTitle()));
                if (!AppUtils.isEmptyString(stadiumNews.getCityName())) {
                    holder.setText(R.id.tvStadiumCity, Html.fromHtml(stadiumNews.getCityName()));
                }
                holder.setText(R.id.tvNewsDesc, Html.fromHtml(stadiumNews.getDescription()));

                displayMetrics = mContext.getResources().getDisplayMetrics();
                newsImage = (ImageView) holder.getView(R.id.ivNewsImage);
                imageHeight = displayMetrics.widthPixels * 66 / 100;
                newsImage.getLayoutParams().height = imageHeight;
                newsImage.getLayoutParams().width = displayMetrics.widthPixels;

                if (AppUtils.isEmptyString(stadiumNews.getMediaUrl())) {
                    holder.setImageResource(R.id.ivNewsImage, R.drawable.ic_placeholder_player);
                } else {
                    if (stadiumNews.getMediaUrl().contains("newsfeed_content/"))
                        AppUtils.loadImage(mContext, stadiumNews.getMediaUrl(), (ImageView) holder.getView(R.id.ivNewsImage), true, false, -1, false, null, "", "newsfeed_content/");
                    else
                        AppUtils.loadImage(mContext, stadiumNews.getMediaUrl(), (ImageView) holder.getView(R.id.ivNewsImage), true, false, -1, false, null, "", "news_media/");

                    com.ablanco.zoomy.Zoomy.Builder zoomage = new com.ablanco.zoomy.Zoomy.Builder((Activity) mContext);
                    zoomage.target((ImageView) holder.getView(R.id.ivNewsImage));
                    zoomage.register();
                }
                break;
            case 9:
                bindSocialStats(holder, item);
                // Tournament card. The promoted label is visible only when getIsPromote() is 1.
                holder.setGone(R.id.tvIsPromote, item.getIsPromote() == 1 ? true : false);
                holder.setText(R.id.tvIsPromote, mContext.getString(R.string.promoted));
                TournamentModel tournament = item.getTournament();
                String tournamentCard;

                // The card's tournament type chooses both the sentence and the status chip. Type 2
                // gets "<name>, <city> will begin on <from>" with an orange upcoming chip. Type 1
                // gets "is going on from <from> to <to>" with the ongoing chip. Any other value
                // gets "ended on <to>" with a grey past chip. The name and the dates shown are
                // made bold.
                if (tournament.getType() == 2) {
                    tournamentCard = tournament.getName() + ", " + tournament.getCityName() + " will begin on " + AppUtils.formatDate(tournament.getFromDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy");
                    strBold = new ArrayList<>();
                    strBold.add(tournament.getName());
                    strBold.add(AppUtils.formatDate(tournament.getFromDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy"));

                    CardView statusCard = (CardView) holder.getView(R.id.cvMatchStatus);
                    statusCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.orange_light));
                    holder.setText(R.id.tvMatchStatus, mContext.getString(R.string.upcoming));
                } else if (tournament.getType() == 1) {
                    tournamentCard = tournament.getName() + ", " + tournament.getCityName() + "  is going on from " + AppUtils.formatDate(tournament.getFromDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy") + " to " + AppUtils.formatDate(tournament.getToDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy");

                    strBold = new ArrayList<>();
                    strBold.add(tournament.getName());
                    strBold.add(AppUtils.formatDate(tournament.getFromDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy"));
                    strBold.add(AppUtils.formatDate(tournament.getToDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy"));

                    CardView statusCard = (CardView) holder.getView(R.id.cvMatchStatus);
                    statusCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.red_link));
                    holder.setText(R.id.tvMatchStatus, mContext.getString(R.string.ongoing));
                } else {
                    tournamentCard = tournament.getName() + ", " + tournament.getCityName() + " ended on " + AppUtils.formatDate(tournament.getToDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy");
                    strBold = new ArrayList<>();
                    strBold.add(tournament.getName());
                    strBold.add(AppUtils.formatDate(tournament.getToDate(), "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy"));

                    CardView statusCard = (CardView) holder.getView(R.id.cvMatchStatus);
                    statusCard.setCardBackgroundColor(androidx.core.content.ContextCompat.getColor(mContext, R.color.dark_gray));
                    holder.setText(R.id.tvMatchStatus, mContext.getString(R.string.past));
                }

                holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, tournamentCard, strBold));

                final ImageView ivTournament = (ImageView) holder.getView(R.id.ivTournament);

                // An empty cover shows the placeholder. Otherwise, covers whose URL contains
                // newsfeed_content/ are passed with that folder argument and all others with
                // tournament_cover/, and zoom is registered only in that case.
                if (AppUtils.isEmptyString(tournament.getCoverPhoto())) {
                    holder.setImageResource(R.id.ivTournament, R.drawable.ic_placeholder_player);
                } else {
                    if (tournament.getCoverPhoto().contains("newsfeed_content/"))
                        AppUtils.loadImage(mContext, tournament.getCoverPhoto(), ivTournament, true, true, -1, false, null, "l", "newsfeed_content/");
                    else
                        AppUtils.loadImage(mContext, tournament.getCoverPhoto(), ivTournament, true, true, -1, false, null, "l", "tournament_cover/");

                    com.ablanco.zoomy.Zoomy.Builder zoomage = new com.ablanco.zoomy.Zoomy.Builder((Activity) mContext);
                    zoomage.target(ivTournament);
                    zoomage.register();
                }
                break;
            case 10:
                // Suggested players list. The header is fixed, the bottom view-more button is
                // shown and the top more button hidden. A new SuggestedPlayerAdapter is built on
                // every bind from getSuggestedPlayerList(), then given a copy of
                // getSuggestedPlayerListAll() through setPlayers().
                holder.setText(R.id.tvTitle, mContext.getString(R.string.suggested_player_to_follow));
                holder.setGone(R.id.btnBottomViewMore, true);
                holder.setGone(R.id.btnMore, false);
                RecyclerView dataViewer = (RecyclerView) holder.getView(R.id.dataViewer);
                // The null check guards layouts without a dataViewer. When the view is missing, no
                // adapter is built or stored for this bind.
                if (dataViewer != null) {
                    SuggestedPlayerAdapter suggestedPlayerAdapter = new SuggestedPlayerAdapter(R.layout.raw_news_feed_suggested_player, mContext, item.getSuggestedPlayerList(), true);
                    dataViewer.setAdapter(suggestedPlayerAdapter);
                    suggestedPlayerAdapter.setPlayers(new ArrayList<>(item.getSuggestedPlayerListAll()));

                    //store adapter to list
                    ((MainNewsFeed) getData().get(holder.getLayoutPosition())).setPlayerAdapter(suggestedPlayerAdapter);
                }
                break;
            case 14:
                bindSocialStats(holder, item);
                // Announcement card with an optional photo. Everything about the image and the
                // action button is configured only when the photo URL is non-empty. Without a
                // photo, the placeholder is set and btnAction's visibility is not changed on this
                // bind.
                bindBookmarkSection(holder, item);
                NewsfeedCommonType announcement = item.getAnnouncement();
                holder.setText(R.id.tvCardTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_anouncement_title) : item.getHeaderTitle());
                holder.setText(R.id.tvTitle, announcement.getTitle());
                if (!AppUtils.isEmptyString(announcement.getDescription())) {
                    holder.setGone(R.id.tvNewsDesc, true);
                    holder.setText(R.id.tvNewsDesc, Html.fromHtml(announcement.getDescription()));
                } else {
                    holder.setGone(R.id.tvNewsDesc, false);
                }

                if (AppUtils.isEmptyString(announcement.getPhoto())) {
                    holder.setImageResource(R.id.ivNewsImage, R.drawable.ic_placeholder_player);
                } else {
                    newsImage = (ImageView) holder.getView(R.id.ivNewsImage);
                    displayMetrics = mContext.getResources().getDisplayMetrics();
                    // The photo box is 52 percent of the screen width in height. A 1080 px screen
                    // gives 1080 * 52 / 100 = 561 px (561.6 truncated).
                    imageHeight = displayMetrics.widthPixels * 52 / 100;
                    newsImage.getLayoutParams().height = imageHeight;
                    newsImage.getLayoutParams().width = displayMetrics.widthPixels;

                    AppUtils.loadImage(mContext, announcement.getPhoto(), newsImage, true, false, -1, false, null, "", "newsfeed_content/");
                    com.ablanco.zoomy.Zoomy.Builder zoomage = new com.ablanco.zoomy.Zoomy.Builder((Activity) mContext);
                    zoomage.target(newsImage);
                    zoomage.register();
                    if (!AppUtils.isEmptyString(announcement.getActionText())) {
                        holder.setGone(R.id.btnAction, true);
                        holder.setText(R.id.btnAction, announcement.getActionText());
                        if (!AppUtils.isEmptyString(announcement.getActionButtonColor())) {
                            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and
                            // throws IllegalArgumentException for anything it cannot parse. A
                            // malformed colour string from the item therefore fails the bind.
                            holder.setBackgroundColor(R.id.btnAction, Color.parseColor(announcement.getActionButtonColor()));
                        } else {
                            // With no explicit colour, the same photo is requested again through
                            // Glide and delivered to ActionButtonBitmapHandler together
                            // with this holder.
                            Glide.with(newsImage.getContext())
                                    .asBitmap()
                                    .load(announcement.getPhoto())
                                    .into(new ActionButtonBitmapHandler(this, holder));
                        }
                        if (!AppUtils.isEmptyString(announcement.getActionButtonTextColor()))
                            holder.setTextColor(R.id.btnAction, Color.parseColor(announcement.getActionButtonTextColor()));
                    } else {
                        holder.setGone(R.id.btnAction, false);
                    }
                }
                break;
            case 15:
                bindSocialStats(holder, item);
                // Sponsored card. It follows the announcement card with three differences: the
                // promoted label depends on getIsPromote(), the header falls back to
                // feed_sponsered_title, and the Glide colour fallback goes to
                // ActionButtonBitmapLoader. Here the photo box is resized after the image load
                // call rather than before it.
                bindBookmarkSection(holder, item);
                holder.setGone(R.id.tvIsPromote, item.getIsPromote() == 1);
                holder.setText(R.id.tvIsPromote, mContext.getString(R.string.promoted));
                NewsfeedCommonType sponsered = item.getSponsor();
                holder.setText(R.id.tvCardTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_sponsered_title) : item.getHeaderTitle());
                holder.setText(R.id.tvTitle, sponsered.getTitle());
                if (!AppUtils.isEmptyString(sponsered.getDescription())) {
                    holder.setGone(R.id.tvNewsDesc, true);
                    holder.setText(R.id.tvNewsDesc, Html.fromHtml(sponsered.getDescription()));
                } else {
                    holder.setGone(R.id.tvNewsDesc, false);
                }

                if (AppUtils.isEmptyString(sponsered.getPhoto())) {
                    holder.setImageResource(R.id.ivNewsImage, R.drawable.ic_placeholder_player);
                } else {
                    newsImage = (ImageView) holder.getView(R.id.ivNewsImage);
                    AppUtils.loadImage(mContext, sponsered.getPhoto(), newsImage, true, false, -1, false, null, "", "newsfeed_content/");
                    com.ablanco.zoomy.Zoomy.Builder zoomage = new com.ablanco.zoomy.Zoomy.Builder((Activity) mContext);
                    zoomage.target(newsImage);
                    zoomage.register();
                    displayMetrics = mContext.getResources().getDisplayMetrics();
                    imageHeight = displayMetrics.widthPixels * 52 / 100;
                    newsImage.getLayoutParams().height = imageHeight;
                    newsImage.getLayoutParams().width = displayMetrics.widthPixels;

                    if (!AppUtils.isEmptyString(sponsered.getActionText())) {
                        holder.setGone(R.id.btnAction, true);
                        holder.setText(R.id.btnAction, sponsered.getActionText());
                        if (!AppUtils.isEmptyString(sponsered.getActionButtonColor())) {
                            holder.setBackgroundColor(R.id.btnAction, Color.parseColor(sponsered.getActionButtonColor()));
                        } else {
                            Glide.with(newsImage.getContext())
                                    .asBitmap()
                                    .load(sponsered.getPhoto())
                                    .into(new ActionButtonBitmapLoader(this, holder));
                        }
                        if (!AppUtils.isEmptyString(sponsered.getActionButtonTextColor()))
                            holder.setTextColor(R.id.btnAction, Color.parseColor(sponsered.getActionButtonTextColor()));
                    } else {
                        holder.setGone(R.id.btnAction, false);
                    }
                }
                break;
            case 26:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Tournament winner card. Types 26 and 27 share one layout, so each sets its own
                // card background, every text colour and both divider colours instead of relying
                // on the layout defaults.
                TournamentWinner tournamentWinner = item.getWinningTeam();
                holder.setBackgroundRes(R.id.layCenterCard, R.drawable.tournament_winner_card_bg);
                strBold = new ArrayList<>();
                strBold.add(tournamentWinner.getTeamName());
                strBold.add(tournamentWinner.getTournamentName());
                // The title is formatted from the team and tournament names, and both names are
                // made bold inside it.
                holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, mContext.getString(R.string.title_tournament_winner, tournamentWinner.getTeamName(), tournamentWinner.getTournamentName()), strBold));
                holder.setText(R.id.tvWinner, mContext.getString(R.string.winner_of));
                holder.setText(R.id.tvTournamentName, tournamentWinner.getTournamentName());

                if (AppUtils.isEmptyString(tournamentWinner.getTeamLogo())) {
                    holder.setImageResource(R.id.ivTeamPhoto, R.drawable.ic_placeholder_player);
                } else {
                    AppUtils.loadImage(mContext, tournamentWinner.getTeamLogo(), (SquaredImageView) holder.getView(R.id.ivTeamPhoto), true, true, -1, false, null, "m", "team_logo/");
                }

                holder.setText(R.id.tvTeamName, tournamentWinner.getTeamName());
                holder.setText(R.id.tvOppTeamName, tournamentWinner.getOppositionTeamName());
                // The match date is converted from yyyy-MM-dd'T'HH:mm:ss to dd/MM/yyyy before
                // being placed in the match_date string.
                holder.setText(R.id.tvMatchDate, mContext.getString(R.string.match_date, AppUtils.formatDate(tournamentWinner.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy")));

                //change text color
                holder.setTextColor(R.id.tvWinner, androidx.core.content.ContextCompat.getColor(mContext, R.color.dark_bold_text));
                holder.setTextColor(R.id.tvTournamentName, androidx.core.content.ContextCompat.getColor(mContext, R.color.dark_bold_text));
                holder.setTextColor(R.id.tvTeamName, androidx.core.content.ContextCompat.getColor(mContext, R.color.dark_bold_text));
                holder.setTextColor(R.id.tvOppTeamName, androidx.core.content.ContextCompat.getColor(mContext, R.color.dark_bold_text));
                holder.setTextColor(R.id.tvMatchDate, androidx.core.content.ContextCompat.getColor(mContext, R.color.dark_bold_text));
                holder.setTextColor(R.id.tvVs, androidx.core.content.ContextCompat.getColor(mContext, R.color.dark_bold_text));

                holder.setBackgroundRes(R.id.viewLeftLine, R.color.black_10_opacity);
                holder.setBackgroundRes(R.id.viewRightLine, R.color.black_10_opacity);

                break;
            case 27:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Runner-up card. It uses the same fields as the winner card, but with its own
                // background drawable, white text and white-tinted divider lines instead of dark
                // ones.
                TournamentWinner tournamentRunnerUP = item.getRunnerUpTeam();
                holder.setBackgroundRes(R.id.layCenterCard, R.drawable.tournament_runner_up_card_bg);
                strBold = new ArrayList<>();
                strBold.add(tournamentRunnerUP.getTeamName());
                strBold.add(tournamentRunnerUP.getTournamentName());
                holder.setText(R.id.tvTitle, AppUtils.getBoldSpannable(mContext, mContext.getString(R.string.title_tournament_runnerUp, tournamentRunnerUP.getTeamName(), tournamentRunnerUP.getTournamentName()), strBold));
                holder.setText(R.id.tvWinner, mContext.getString(R.string.runner_up_of));
                holder.setText(R.id.tvTournamentName, tournamentRunnerUP.getTournamentName());

                if (AppUtils.isEmptyString(tournamentRunnerUP.getTeamLogo())) {
                    holder.setImageResource(R.id.ivTeamPhoto, R.drawable.ic_placeholder_player);
                } else {
                    AppUtils.loadImage(mContext, tournamentRunnerUP.getTeamLogo(), (SquaredImageView) holder.getView(R.id.ivTeamPhoto), true, true, -1, false, null, "m", "team_logo/");
                }

                holder.setText(R.id.tvTeamName, tournamentRunnerUP.getTeamName());
                holder.setText(R.id.tvOppTeamName, tournamentRunnerUP.getOppositionTeamName());
                holder.setText(R.id.tvMatchDate, mContext.getString(R.string.match_date, AppUtils.formatDate(tournamentRunnerUP.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss", "dd/MM/yyyy")));

                //change text color
                holder.setTextColor(R.id.tvWinner, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.setTextColor(R.id.tvTournamentName, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.setTextColor(R.id.tvTeamName, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.setTextColor(R.id.tvOppTeamName, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.setTextColor(R.id.tvMatchDate, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.setTextColor(R.id.tvVs, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));

                holder.setBackgroundRes(R.id.viewLeftLine, R.color.white_10_opacity);
                holder.setBackgroundRes(R.id.viewRightLine, R.color.white_10_opacity);
                break;
            case 11:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Ground card. tvGround is shown with the ground type, the title comes from
                // AppUtils.getSpannableString() with the ground string, and btnViewAll is
                // relabelled for grounds.
                holder.setGone(R.id.tvIsPromote, item.getIsPromote() == 1);
                holder.setText(R.id.tvIsPromote, mContext.getString(R.string.promoted));

                BookGroundModel ground = item.getGround();
                holder.setText(R.id.tvTitle, AppUtils.getSpannableString(mContext, mContext.getString(R.string.newsfeed_ground_title), mContext.getString(R.string.ground)));
                holder.setText(R.id.tvName, ground.getName());
                holder.setText(R.id.tvLocation, ground.getCityName());
                holder.setText(R.id.tvGround, ground.getGroundType());
                holder.setText(R.id.btnViewAll, mContext.getString(R.string.view_other_grounds));
                holder.setGone(R.id.tvGround, true);
                // The price is split on "/": "500/Hour" gives tvCost "500" and tvUnit "Per Hour".
                // A price without a slash writes only tvCost, and an empty price shows N/A.
                if (AppUtils.isEmptyString(ground.getPrice())) {
                    holder.setText(R.id.tvCost, "N/A");
                } else {
                    String[] groundPrice = ground.getPrice().split("/");
                    holder.setText(R.id.tvCost, groundPrice[0]);
                    if (groundPrice.length > 1)
                        holder.setText(R.id.tvUnit, "Per " + groundPrice[1]);
                }

                if (AppUtils.isEmptyString(ground.getMedia())) {
                    holder.setImageResource(R.id.ivGround, R.drawable.ic_placeholder_player);
                } else {
                    // Media URLs containing newsfeed_content/ are passed with that folder
                    // argument, and all others with ground_media/.
                    if (ground.getMedia().contains("newsfeed_content/"))
                        AppUtils.loadImage(mContext, ground.getMedia(), (ImageView) holder.getView(R.id.ivGround), true, true, -1, false, null, "l", "newsfeed_content/");
                    else
                        AppUtils.loadImage(mContext, ground.getMedia(), (ImageView) holder.getView(R.id.ivGround), true, true, -1, false, null, "l", "ground_media/");

                    com.ablanco.zoomy.Zoomy.Builder zoomage = new com.ablanco.zoomy.Zoomy.Builder((Activity) mContext);
                    zoomage.target((ImageView) holder.getView(R.id.ivGround));
                    zoomage.register();
                }

                // The view-all click id is registered on every bind of this card, not once when
                // the holder is created.
                holder.addOnClickListener(new int[]{R.id.btnViewAll});
                break;
            case 12:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                holder.setGone(R.id.tvIsPromote, item.getIsPromote() == 1);
                holder.setText(R.id.tvIsPromote, mContext.getString(R.string.promoted));

                // Academy card on the ground layout. tvGround is hidden, the name line is a styled
                // span, and btnViewAll is relabelled for academies.
                BookCoachModel coachAcademy = item.getAcademy();
                holder.setText(R.id.tvTitle, AppUtils.getSpannableString(mContext, mContext.getString(R.string.newsfeed_coach_title), mContext.getString(R.string.academy)));
                // The center name and age group are joined with no separator. For example, "Alpha"
                // and "U14" give "AlphaU14". The center span covers 0 to 5 in Roboto Slab with a
                // dark colour, so getCenterName() must be non-null.
                String centerNameAgeGroup = coachAcademy.getCenterName() + coachAcademy.getAgrGroup();
                Typeface bookMedium = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_roboto_slab_regular));
                SpannableString spannableString = new SpannableString(centerNameAgeGroup);
                spannableString.setSpan(new CustomTypefaceSpan("", bookMedium), 0, coachAcademy.getCenterName().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#2A373F")), 0, coachAcademy.getCenterName().length(), 0);

                // indexOf() returns the first occurrence of the age group in the joined text; for
                // "AlphaU14" that is 5, so 5 to 8 receives the grey colour, the typeface and an
                // AbsoluteSizeSpan of 38 px.
                if (!AppUtils.isEmptyString(coachAcademy.getAgrGroup())) {
                    spannableString.setSpan(new CustomTypefaceSpan("", bookMedium), centerNameAgeGroup.indexOf(coachAcademy.getAgrGroup()), centerNameAgeGroup.indexOf(coachAcademy.getAgrGroup()) + coachAcademy.getAgrGroup().length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#72797F")), centerNameAgeGroup.indexOf(coachAcademy.getAgrGroup()), centerNameAgeGroup.indexOf(coachAcademy.getAgrGroup()) + coachAcademy.getAgrGroup().length(), 0);
                    spannableString.setSpan(new AbsoluteSizeSpan(38), centerNameAgeGroup.indexOf(coachAcademy.getAgrGroup()), centerNameAgeGroup.indexOf(coachAcademy.getAgrGroup()) + coachAcademy.getAgrGroup().length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }

                holder.setText(R.id.tvName, spannableString);
                holder.setText(R.id.tvLocation, coachAcademy.getAddress());
                holder.setGone(R.id.tvGround, false);

                if (AppUtils.isEmptyString(coachAcademy.getPrice())) {
                    holder.setText(R.id.tvCost, "N/A");
                } else {
                    // The price uses the same "/" split as the ground card: the text before the
                    // slash goes to tvCost and the text after it to tvUnit with a "Per " prefix.
                    String[] groundPrice = coachAcademy.getPrice().split("/");
                    holder.setText(R.id.tvCost, groundPrice[0]);
                    if (groundPrice.length > 1)
                        holder.setText(R.id.tvUnit, "Per " + groundPrice[1]);
                }

                if (AppUtils.isEmptyString(coachAcademy.getMedia())) {
                    holder.setImageResource(R.id.ivGround, R.drawable.ic_placeholder_player);
                } else {
                    if (coachAcademy.getMedia().contains("newsfeed_content/"))
                        AppUtils.loadImage(mContext, coachAcademy.getMedia(), (ImageView) holder.getView(R.id.ivGround), true, true, -1, false, null, "l", "newsfeed_content/");
                    else
                        AppUtils.loadImage(mContext, coachAcademy.getMedia(), (ImageView) holder.getView(R.id.ivGround), true, true, -1, false, null, "l", "coaching_center/");

                    com.ablanco.zoomy.Zoomy.Builder zoomage = new com.ablanco.zoomy.Zoomy.Builder((Activity) mContext);
                    zoomage.target((ImageView) holder.getView(R.id.ivGround));
                    zoomage.register();
                }

                holder.setText(R.id.btnViewAll, mContext.getString(R.string.view_other_academies));
                holder.addOnClickListener(new int[]{R.id.btnViewAll});
                break;

            case 13:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);

                // Cricket tips video card. The header falls back to feed_cricket_tips_title. The
                // action button, when there is action text, gets a click id and optional colours,
                // and the video is loaded through the holder.
                CricketTips tips = item.getCricketTips();

                holder.setText(R.id.tvCardTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_cricket_tips_title) : item.getHeaderTitle());
                holder.setText(R.id.tvTitle, tips.getTitle());
                if (!AppUtils.isEmptyString(tips.getDescription())) {
                    holder.setGone(R.id.tvNewsDesc, true);
                    holder.setText(R.id.tvNewsDesc, Html.fromHtml(tips.getDescription()));
                } else {
                    holder.setGone(R.id.tvNewsDesc, false);
                }

                if (!AppUtils.isEmptyString(tips.getActionText())) {
                    holder.setGone(R.id.btnAction, true);
                    holder.addOnClickListener(new int[]{R.id.btnAction});
                    holder.setText(R.id.btnAction, tips.getActionText());
                    if (!AppUtils.isEmptyString(tips.getActionButtonColor())) {
                        holder.setBackgroundColor(R.id.btnAction, Color.parseColor(tips.getActionButtonColor()));
                    }
                    if (!AppUtils.isEmptyString(tips.getActionButtonTextColor())) {
                        holder.setTextColor(R.id.btnAction, Color.parseColor(tips.getActionButtonTextColor()));
                    }
                } else {
                    holder.setGone(R.id.btnAction, false);
                }

                // Fullscreen and sound click ids are registered on every bind, and the sound icon
                // mirrors the shared isMuted flag. loadVideo() runs before setMuted(), so the
                // volume is applied to whichever player state loadVideo() left. Both calls do
                // nothing with the player until the holder has one.
                holder.addOnClickListener(new int[]{R.id.ivFullScreen});
                holder.addOnClickListener(new int[]{R.id.ivSoundController});
                holder.setImageResource(R.id.ivSoundController, isMuted ? R.drawable.ic_mute_icon : R.drawable.ic_unmute_icon);
                holder.loadVideo(tips.getVideoId());
                holder.setMuted(isMuted);
                break;
            case 16:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);

                // Sponsored or general video card. Apart from the promote label and a three-line
                // description, it binds the same way as the tips card.
                CricketTips video = item.getCricketVideo();

                // The label is shown only when getSubType() equals "sponsered", ignoring case. Its
                // text is always feed_sponsered_title, whichever way visibility goes.
                if (item.getSubType().equalsIgnoreCase("sponsered"))
                    holder.setGone(R.id.tvIsPromote, true);
                else
                    holder.setGone(R.id.tvIsPromote, false);
                holder.setText(R.id.tvIsPromote, mContext.getString(R.string.feed_sponsered_title));

                holder.setText(R.id.tvCardTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_cricket_video_title) : item.getHeaderTitle());
                holder.setText(R.id.tvTitle, video.getTitle());

                TextView tvDescVideo = (TextView) holder.getView(R.id.tvNewsDesc);
                tvDescVideo.setMaxLines(3);
                if (!AppUtils.isEmptyString(video.getDescription())) {
                    holder.setGone(R.id.tvNewsDesc, true);
                    holder.setText(R.id.tvNewsDesc, Html.fromHtml(video.getDescription()));
                } else {
                    holder.setGone(R.id.tvNewsDesc, false);
                }

                if (!AppUtils.isEmptyString(video.getActionText())) {
                    holder.setGone(R.id.btnAction, true);
                    holder.addOnClickListener(new int[]{R.id.btnAction});
                    holder.setText(R.id.btnAction, video.getActionText());
                    if (!AppUtils.isEmptyString(video.getActionButtonColor())) {
                        holder.setBackgroundColor(R.id.btnAction, Color.parseColor(video.getActionButtonColor()));
                    }
                    if (!AppUtils.isEmptyString(video.getActionButtonTextColor())) {
                        holder.setTextColor(R.id.btnAction, Color.parseColor(video.getActionButtonTextColor()));
                    }
                } else {
                    holder.setGone(R.id.btnAction, false);
                }

                holder.addOnClickListener(new int[]{R.id.ivFullScreen});
                holder.addOnClickListener(new int[]{R.id.ivSoundController});
                holder.setImageResource(R.id.ivSoundController, isMuted ? R.drawable.ic_mute_icon : R.drawable.ic_unmute_icon);
                holder.loadVideo(video.getVideoId());
                holder.setMuted(isMuted);
                break;
            case 17:
                holder.setText(R.id.tvTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.matches_around_you) : item.getHeaderTitle());
                RecyclerView dataViewerAroundMatch = (RecyclerView) holder.getView(R.id.dataViewer);
                if (dataViewerAroundMatch != null) {
                    // The match list is copied into a new ArrayList before it is handed over, so
                    // the inner adapter does not hold the item's own list object.
                    MatchCardAdapter matchesAdapter = new MatchCardAdapter(mContext, new ArrayList<>(item.getMatchesList()), false);
                    dataViewerAroundMatch.setAdapter(matchesAdapter);
                }
                break;
            case 18:
                // Tournaments list. The header falls back to tournaments_around_you, a new
                // TournamentAdapter is built on every bind, and the page indicator is hidden when
                // there is exactly one tournament.
                title = AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.tournaments_around_you) : item.getHeaderTitle();
                holder.setText(R.id.tvTitle, title);

                RecyclerView dataViewerAroundTournament = (RecyclerView) holder.getView(R.id.dataViewer);
                ScrollingPagerIndicator recyclerViewIndicator = (ScrollingPagerIndicator) holder.getView(R.id.recyclerViewIndicator);
                if (dataViewerAroundTournament != null) {
                    TournamentAdapter tournamentAdapter = new TournamentAdapter(item.getTournamentsList(), mContext);
                    dataViewerAroundTournament.setAdapter(tournamentAdapter);

                    recyclerViewIndicator.setVisibility(item.getTournamentsList().size() == 1 ? View.GONE : View.VISIBLE);
                    recyclerViewIndicator.attachToRecyclerView(dataViewerAroundTournament);

                    //store adapter to list
                    ((MainNewsFeed) getData().get(holder.getLayoutPosition())).setTournamentAdapter(tournamentAdapter);
                }
                break;

            case 19:
                // Local news list. Its header falls back to local_cricket_news.
                holder.setText(R.id.tvTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.local_cricket_news) : item.getHeaderTitle());
                RecyclerView dataViewerAroundNews = (RecyclerView) holder.getView(R.id.dataViewer);

                ScrollingPagerIndicator recyclerViewIndicatorAtNews = (ScrollingPagerIndicator) holder.getView(R.id.recyclerViewIndicator);

                if (dataViewerAroundNews != null) {
                    // app.ui.handlers.NewsFeedAdapter is a different class with the same simple
                    // name as this adapter, which is why it is written fully qualified here.
                    app.ui.handlers.NewsFeedAdapter newsListAdapter = new app.ui.handlers.NewsFeedAdapter(mContext, R.layout.fragment_dashboard_news_item, item.getNewsList(), false);
                    dataViewerAroundNews.setAdapter(newsListAdapter);

                    // As with tournaments, a single news entry hides the indicator. Otherwise the
                    // indicator is shown and attached to the list.
                    recyclerViewIndicatorAtNews.setVisibility(item.getNewsList().size() == 1 ? View.GONE : View.VISIBLE);
                    recyclerViewIndicatorAtNews.attachToRecyclerView(dataViewerAroundNews);
                }
                break;

            case 20:
                holder.setText(R.id.tvTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feature_cric_heroes) : item.getHeaderTitle());
                RecyclerView dataViewerHeroes = (RecyclerView) holder.getView(R.id.dataViewer);
                if (dataViewerHeroes != null) {
                    // Featured players grid. The three-column layout manager set in
                    // onCreateDefViewHolder() arranges the PlayerAdapter's rows, and the adapter
                    // is stored on the item through setDashboardPlayerAdapter().
                    PlayerAdapter playerAdapter = new PlayerAdapter(R.layout.raw_news_feed_suggested_player_new, mContext, item.getHeroesList(), true);
                    dataViewerHeroes.setAdapter(playerAdapter);

                    //store adapter to list
                    ((MainNewsFeed) getData().get(holder.getLayoutPosition())).setDashboardPlayerAdapter(playerAdapter);
                }
                break;

            case 21:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Quiz card. The description is trimmed, so getDescription() must be non-null.
                NewsfeedCommonType quizModel = item.getQuiz();

                holder.setText(R.id.tvTitle, quizModel.getTitle());
                holder.setText(R.id.tvDesc, quizModel.getDescription().trim());
                final ImageView imQuiz = (ImageView) holder.getView(R.id.ivImage);
                if (AppUtils.isEmptyString(quizModel.getPhoto())) {
                    holder.setImageResource(R.id.ivImage, R.drawable.ic_placeholder_player);
                } else {
                    AppUtils.loadImage(mContext, quizModel.getPhoto(), imQuiz, true, true, -1, false, null, "", "survey_media/");
                    com.ablanco.zoomy.Zoomy.Builder zoomage = new com.ablanco.zoomy.Zoomy.Builder((Activity) mContext);
                    zoomage.target(imQuiz);
                    zoomage.register();

                    // The quiz image is resized only when it has a photo. Its height is 60 percent
                    // of the screen width, so a 1080 px screen gives 648 px.
                    DisplayMetrics displayMetricsQuiz = mContext.getResources().getDisplayMetrics();
                    int height = displayMetricsQuiz.widthPixels * 60 / 100;

                    imQuiz.getLayoutParams().height = height;
                    imQuiz.getLayoutParams().width = displayMetricsQuiz.widthPixels;
                }
                break;
            case 22:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Poll card. The title comes straight from the item header with no fallback, and
                // the vote count and remaining time are formatted into string resources.
                QuizModel poll = item.getPollNew();

                holder.setText(R.id.tvTitle, item.getHeaderTitle());
                holder.setText(R.id.tvVotes, mContext.getString(R.string.votes, String.valueOf(poll.getTotalVotes())));

                // The dot and time-left text are tied to whether the remaining time is non-empty.
                // When it is empty, the dot is hidden and tvLeftTIme is not written.
                if (!AppUtils.isEmptyString(poll.getRemainingTime())) {
                    holder.setGone(R.id.ivDot, true);
                    holder.setText(R.id.tvLeftTIme, mContext.getString(R.string.time_left, String.valueOf(poll.getRemainingTime())));
                } else {
                    holder.setGone(R.id.ivDot, false);
                }

                RecyclerView pollResultList = (RecyclerView) holder.getView(R.id.recycleAnswersResult);
                final ImageView imageView = (ImageView) holder.getView(R.id.ivQuestion);

                // getIsApplied() equal to 1 switches the card to results: the question image is
                // hidden, the button reads share, and the result adapter is attached. Any other
                // value shows the image, a vote button and the answers adapter. Only the first
                // question is displayed in both cases.
                if (poll.getIsApplied() == 1) {
                    imageView.setVisibility(View.GONE);
                    holder.setText(R.id.btnVoteShare, mContext.getString(R.string.share));
                    if (poll.getListQuestions() != null && poll.getListQuestions().size() > 0) {
                        holder.setText(R.id.tvQuestion, poll.getListQuestions().get(0).getQuestion());
                        pollResultList.setAdapter(poll.getPollAnswersResultAdapter());
                    }
                } else {
                    imageView.setVisibility(View.VISIBLE);

                    if (poll.getPhoto() == null) {
                        imageView.setImageResource(R.drawable.ic_placeholder_player);
                    } else {
                        AppUtils.loadImage(mContext, poll.getPhoto(), imageView, false, false, -1, false, null, "", "question/");

                        displayMetrics = mContext.getResources().getDisplayMetrics();
                        // The question image box is 38 percent of the screen width in height. A
                        // 1080 px screen gives 1080 * 38 / 100 = 410 px (410.4 truncated).
                        imageHeight = displayMetrics.widthPixels * 38 / 100;

                        imageView.getLayoutParams().height = imageHeight;
                        imageView.getLayoutParams().width = displayMetrics.widthPixels;
                    }
                    holder.setText(R.id.btnVoteShare, mContext.getString(R.string.vote));
                    if (poll.getListQuestions() != null && poll.getListQuestions().size() > 0) {
                        holder.setText(R.id.tvQuestion, poll.getListQuestions().get(0).getQuestion());
                        pollResultList.setAdapter(poll.getAnswersAdapter());
                    }
                }
                break;

            case 25:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Pro upsell card. The description is trimmed and rendered as HTML, so it must be
                // non-null, and the go-pro button's click id is registered on every bind.
                NewsfeedCommonType pro = item.getFollowerPro();
                holder.setText(R.id.tvTitle, pro.getTitle());
                holder.setText(R.id.tvPlayerName, pro.getPlayerName());
                holder.setText(R.id.tvDesc, Html.fromHtml(pro.getDescription().trim()));
                holder.addOnClickListener(new int[]{R.id.btnGoPro});

                if (AppUtils.isEmptyString(pro.getPhoto())) {
                    holder.setImageResource(R.id.ivPlayerPhoto, R.drawable.ic_placeholder_player);
                } else {
                    AppUtils.loadImage(mContext, pro.getPhoto(), (ImageView) holder.getView(R.id.ivPlayerPhoto), true, true, -1, false, null, "m", "user_profile/");
                }
                break;

            case 23:
                bindSocialStats(holder, item);

                // Trivia uses the same layout as the rule card (type 24), but with dark detail
                // text on trivia_bg and without the bookmark section.
                NewsfeedCommonType trivia = item.getTrivia();

                holder.setText(R.id.tvLabel, mContext.getString(R.string.trivia));
                holder.setText(R.id.tvTitle, trivia.getTitle());
                holder.setText(R.id.tvDetail, Html.fromHtml(trivia.getDescription().trim()));
                holder.setTextColor(R.id.tvDetail, androidx.core.content.ContextCompat.getColor(mContext, R.color.dark_bold_text));
                holder.setBackgroundRes(R.id.layCenterCard, R.color.trivia_bg);
                break;
            case 24:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);

                // Rule card. It shares the trivia layout, with white detail text on rule_bg, and
                // includes the bookmark section.
                NewsfeedCommonType rule = item.getRule();

                holder.setText(R.id.tvLabel, mContext.getString(R.string.rule));
                holder.setText(R.id.tvTitle, rule.getTitle());
                holder.setText(R.id.tvDetail, Html.fromHtml(rule.getDescription().trim()));
                holder.setTextColor(R.id.tvDetail, androidx.core.content.ContextCompat.getColor(mContext, R.color.white));
                holder.setBackgroundRes(R.id.layCenterCard, R.color.rule_bg);
                break;
            case 30:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Banner card. A paged set of images with an optional action button whose colours
                // follow the page shown.
                NewsfeedCommonType banner = item.getBannerOnly();

                // As in the video card, the sponsored label is shown only for the subtype
                // "sponsered", ignoring case.
                holder.setGone(R.id.tvIsPromote, item.getSubType().equalsIgnoreCase("sponsered"));
                holder.setText(R.id.tvIsPromote, mContext.getString(R.string.feed_sponsered_title));

                holder.setText(R.id.tvTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_anouncement_title) : item.getHeaderTitle());
                Typeface bookMediumAnouncement = Typeface.createFromAsset(mContext.getAssets(), mContext.getString(R.string.font_sourcesans_pro_semibold));
                holder.setTypeface(R.id.tvTitle, bookMediumAnouncement);

                // With no media list or no pager adapter, the action button is hidden and the
                // method returns at once. The pager, counter and page listener are then left as
                // this holder last had them.
                if (banner.getMediaList() == null || banner.getNewsFeedPagerAdapter() == null) {
                    holder.setGone(R.id.btnAction, false);
                    return;
                }
                final ViewPager viewPageAnnouncemt = (ViewPager) holder.getView(R.id.imageViewPager);
                displayMetrics = mContext.getResources().getDisplayMetrics();
                // The pager height is set to the screen width, which gives a square area on
                // screens of any size.
                viewPageAnnouncemt.getLayoutParams().height = displayMetrics.widthPixels;
                holder.setText(R.id.tvPager, "1/" + banner.getNewsFeedPagerAdapter().getCount());
                CircleIndicator indicator = (CircleIndicator) holder.getView(R.id.indicator);
                viewPageAnnouncemt.setAdapter(banner.getNewsFeedPagerAdapter());
                indicator.setViewPager(viewPageAnnouncemt);
                indicator.setVisibility(banner.getMediaList().size() == 1 ? View.GONE : View.VISIBLE);
                holder.setGone(R.id.tvPager, banner.getMediaList().size() > 1);

                if (!AppUtils.isEmptyString(banner.getActionText())) {
                    holder.setGone(R.id.btnAction, true);
                    holder.setText(R.id.btnAction, banner.getActionText());
                    // Explicit button colours come from the media entry on the pager's current
                    // page. When that entry has no background colour, the first media URL is
                    // loaded as a bitmap through Glide and handed to ActionButtonBitmapTarget with
                    // this holder. If that URL is also empty, the background is not set on this
                    // bind.
                    if (!AppUtils.isEmptyString(banner.getMediaList().get(viewPageAnnouncemt.getCurrentItem()).getActionButtonColor())) {
                        holder.setBackgroundColor(R.id.btnAction, Color.parseColor(banner.getMediaList().get(viewPageAnnouncemt.getCurrentItem()).getActionButtonColor()));
                    } else {
                        if (!AppUtils.isEmptyString(banner.getMediaList().get(0).getMediaUrl()))
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(banner.getMediaList().get(0).getMediaUrl())
                                    .into(new ActionButtonBitmapTarget(this, holder));
                    }
                    if (!AppUtils.isEmptyString(banner.getMediaList().get(viewPageAnnouncemt.getCurrentItem()).getActionButtonTextColor()))
                        holder.setTextColor(R.id.btnAction, Color.parseColor(banner.getMediaList().get(viewPageAnnouncemt.getCurrentItem()).getActionButtonTextColor()));
                } else {
                    holder.setGone(R.id.btnAction, false);
                }

                TextView bannerPageTxt = (TextView) holder.getView(R.id.tvPager);
                // The previous listener is kept in the pager's tag under the key
                // R.id.imageViewPager. Removing it before adding the new one stops a recycled
                // holder from collecting listeners that point at banners bound earlier.
                Object oldPageListener = viewPageAnnouncemt.getTag(R.id.imageViewPager);
                if (oldPageListener instanceof ViewPager.OnPageChangeListener) {
                    viewPageAnnouncemt.removeOnPageChangeListener((ViewPager.OnPageChangeListener) oldPageListener);
                }
                PagerPageChangeListener bannerPageListener = new PagerPageChangeListener(this, banner, bannerPageTxt, viewPageAnnouncemt, holder);
                viewPageAnnouncemt.setTag(R.id.imageViewPager, bannerPageListener);
                viewPageAnnouncemt.addOnPageChangeListener(bannerPageListener);
                break;
            case 31:
                // Divider before related feeds. The title row is shown only when there is a
                // related-feed title.
                if (AppUtils.isEmptyString(item.getRelatedFeedTitle())) {
                    holder.setGone(R.id.tvRelatedFeedTitle, false);
                } else {
                    holder.setGone(R.id.tvRelatedFeedTitle, true);
                    holder.setText(R.id.tvRelatedFeedTitle, item.getRelatedFeedTitle());
                }
                break;
            case 32:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Birthday card. The header and card title both fall back to feed_birthday_title.
                // The user's name is blank when logged out, and the action button defaults to
                // colorPrimary when no colour is given.
                NewsfeedCommonType birthdayData = item.getBirthdayData();

                holder.setText(R.id.tvCardTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_birthday_title) : item.getHeaderTitle());

                holder.setText(R.id.tvBirthdayTitle, AppUtils.isEmptyString(birthdayData.getTitle()) ? mContext.getString(R.string.feed_birthday_title) : birthdayData.getTitle());
                holder.setText(R.id.tvPlayerName, NorviRex.getInstance().isLoggedOut() ? "" : NorviRex.getInstance().getCurrentUser().getName());
                holder.setText(R.id.tvOfferDesc, Html.fromHtml(birthdayData.getDescription()));

                if (!AppUtils.isEmptyString(birthdayData.getActionText())) {
                    holder.setGone(R.id.btnAction, true);
                    holder.setText(R.id.btnAction, birthdayData.getActionText());
                    if (!AppUtils.isEmptyString(birthdayData.getActionButtonColor())) {
                        holder.setBackgroundColor(R.id.btnAction, Color.parseColor(birthdayData.getActionButtonColor()));
                    } else {
                        holder.setBackgroundRes(R.id.btnAction, R.color.colorPrimary);
                    }
                    if (!AppUtils.isEmptyString(birthdayData.getActionButtonTextColor())) {
                        holder.setTextColor(R.id.btnAction, Color.parseColor(birthdayData.getActionButtonTextColor()));
                    }
                } else {
                    holder.setGone(R.id.btnAction, false);
                }

                ImageView ivProfileBg = (ImageView) holder.getView(R.id.ivNewsImage);
                displayMetrics = mContext.getResources().getDisplayMetrics();
                // The background image is made square at the full screen width.
                imageHeight = displayMetrics.widthPixels;
                ivProfileBg.getLayoutParams().height = imageHeight;
                ivProfileBg.getLayoutParams().width = displayMetrics.widthPixels;

                // Two fixed images, the background and the photo frame, are loaded by absolute URL
                // with empty size and folder arguments. The user's own profile photo follows, or
                // an empty string when logged out.
                AppUtils.loadImage(mContext, "https://media.feedapp.example/android_resources/bg_img.png", ivProfileBg, false, false, -1, false, null, "", "");
                AppUtils.loadImage(mContext, "https://media.feedapp.example/android_resources/photo_frame.png", (ImageView) holder.getView(R.id.ivFrame), false, false, -1, false, null, "", "");
                AppUtils.loadImage(mContext, !NorviRex.getInstance().isLoggedOut() ? NorviRex.getInstance().getCurrentUser().getProfilePhoto() : "", (ImageView) holder.getView(R.id.ivPlayerPhoto), false, false, -1, false, null, "", "");
                break;

            case 33:
                bindSocialStats(holder, item);
                bindBookmarkSection(holder, item);
                // Quick tips card. The header and tips title both fall back to quick_tips, and the
                // statements list goes to a new TipsAdapter on every bind.
                NewsfeedCommonType matchTips = item.getMatchTips();
                holder.setText(R.id.tvCardTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.quick_tips) : item.getHeaderTitle());

                holder.setText(R.id.tvTipsTitle, AppUtils.isEmptyString(matchTips.getTitle()) ? mContext.getString(R.string.quick_tips) : matchTips.getTitle());
                User user = NorviRex.getInstance().getCurrentUser();
                // The || stops early, so getIsPro() is read only when a user is logged in.
                // Logged-out and non-pro users see the unlock panel and a fixed go-pro button, and
                // only pro users see the item's own action text.
                if (NorviRex.getInstance().isLoggedOut() || user.getIsPro() != 1) {
                    holder.setGone(R.id.lnrUnlockPro, true);
                    // The unlock message is coloured with yellow_text on the part matching
                    // unlock_quick_tips_title, through AppUtils.getColoredSpannable().
                    holder.setText(R.id.tvUnlockQuickInsightsText, AppUtils.getColoredSpannable(mContext, mContext.getString(R.string.unlock_quick_tips_msg), mContext.getString(R.string.unlock_quick_tips_title), androidx.core.content.ContextCompat.getColor(mContext, R.color.yellow_text), 1.0f));
                    holder.setGone(R.id.btnAction, true);
                    holder.setText(R.id.btnAction, mContext.getString(R.string.go_pro_today));
                    holder.setBackgroundRes(R.id.btnAction, R.color.win_team);
                } else {
                    holder.setGone(R.id.lnrUnlockPro, false);
                    if (!AppUtils.isEmptyString(matchTips.getActionText())) {
                        holder.setGone(R.id.btnAction, true);
                        holder.setText(R.id.btnAction, matchTips.getActionText());
                        if (!AppUtils.isEmptyString(matchTips.getActionButtonColor())) {
                            holder.setBackgroundColor(R.id.btnAction, Color.parseColor(matchTips.getActionButtonColor()));
                        } else {
                            holder.setBackgroundRes(R.id.btnAction, R.color.colorPrimary);
                        }
                        if (!AppUtils.isEmptyString(matchTips.getActionButtonTextColor())) {
                            holder.setTextColor(R.id.btnAction, Color.parseColor(matchTips.getActionButtonTextColor()));
                        }
                    } else {
                        holder.setGone(R.id.btnAction, false);
                    }
                }

                RecyclerView tipsList = (RecyclerView) holder.getView(R.id.dataViewer);
                if (tipsList != null) {
                    TipsAdapter tipsAdapter = new TipsAdapter(matchTips.getStatements());
                    tipsList.setAdapter(tipsAdapter);
                }
                break;
            case 34:
                if (!NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().getCurrentUser() != null) {
                    // With a header such as "Offers for {{name}}", the placeholder is replaced
                    // with the user's name. An empty header uses feed_offer_title. A logged-out
                    // user always gets feed_offer_title, even when the header is set.
                    holder.setText(R.id.tvTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.feed_offer_title) : item.getHeaderTitle().replace("{{name}}", NorviRex.getInstance().getCurrentUser().getName()));
                } else {
                    holder.setText(R.id.tvTitle, mContext.getString(R.string.feed_offer_title));
                }

                RecyclerView recycleViewOffers = (RecyclerView) holder.getView(R.id.dataViewer);
                ScrollingPagerIndicator recyclerViewIndicatorOffers = (ScrollingPagerIndicator) holder.getView(R.id.recyclerViewIndicator);

                if (recycleViewOffers != null) {
                    OfferAdapter offerAdapter = new OfferAdapter(mContext, item.getOfferList());
                    recycleViewOffers.setAdapter(offerAdapter);

                    // As in the other horizontal lists, exactly one offer hides the page
                    // indicator.
                    recyclerViewIndicatorOffers.setVisibility(item.getOfferList().size() == 1 ? View.GONE : View.VISIBLE);
                    recyclerViewIndicatorOffers.attachToRecyclerView(recycleViewOffers);
                }
                break;

            case 35:
                // Recent marketplace ads list. Its header falls back to latest_market_ads, and a
                // new MarketPlaceAdsAdapter is built on every bind.
                holder.setText(R.id.tvTitle, AppUtils.isEmptyString(item.getHeaderTitle()) ? mContext.getString(R.string.latest_market_ads) : item.getHeaderTitle());

                RecyclerView rvMarketAds = (RecyclerView) holder.getView(R.id.dataViewer);
                if (rvMarketAds != null) {
                    MarketPlaceAdsAdapter marketPlaceAdsAdapter = new MarketPlaceAdsAdapter(R.layout.raw_news_feed_recent_market, mContext, item.getMarketPlaceAdsList());
                    rvMarketAds.setAdapter(marketPlaceAdsAdapter);
                }
                break;

            case 36:
                // Find friends card. The title is rendered as HTML, and the button appears only
                // when there is action text; no click id is registered here.
                NewsfeedCommonType findFriendsModel = item.getFindFriends();

                holder.setText(R.id.tvTitle, Html.fromHtml(findFriendsModel.getTitle()));
                if (!AppUtils.isEmptyString(findFriendsModel.getActionText())) {
                    holder.setGone(R.id.btnAction, true);
                    holder.setText(R.id.btnAction, findFriendsModel.getActionText());
                } else
                    holder.setGone(R.id.btnAction, false);
                break;
            default:
                break;
        }
    }

    /**
     * Inflates the holder from layoutIdByViewType, then does setup that is attached once per
     * holder rather than on every bind: inner layout managers, snap helpers, touch and click
     * listeners, and YouTube lifecycle observers. Anything added here stays with the holder for
     * its whole life, across all the items later bound to it.
     */
    @Override
    public NewsFeedViewHolder onCreateDefViewHolder(final ViewGroup parent, int viewType) {
        com.orhanobut.logger.Logger.d("VIEW TYPE " + viewType);
        // getItemView() takes an int layout id, so a view type that has no entry in
        // layoutIdByViewType fails here when the null from get() is unboxed.
        NewsFeedViewHolder newsFeedViewHolder = new NewsFeedViewHolder(getItemView(layoutIdByViewType.get(viewType), parent), viewType);
        switch (viewType) {
            case 7:
                ViewPager imageViewPager = (ViewPager) newsFeedViewHolder.getView(R.id.imageViewPager);
                TextView tvPager = (TextView) newsFeedViewHolder.getView(R.id.tvPager);

                // The page counter listener for media cards is added here once per holder, so
                // rebinding a media card does not stack extra listeners on its pager.
                imageViewPager.addOnPageChangeListener(new PageCounterListener(this, tvPager, imageViewPager));
                break;
            case 10:
                final RecyclerView recycleViewPlayers = (RecyclerView) newsFeedViewHolder.getView(R.id.dataViewer);

                // The suggested players list scrolls horizontally. Its fling listener is cleared
                // before the snap helper attaches, because a RecyclerView holds a single
                // OnFlingListener.
                recycleViewPlayers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recycleViewPlayers.setOnFlingListener(null);
                GravitySnapHelper snapHelperPlayers = new GravitySnapHelper(Gravity.START, false);
                snapHelperPlayers.attachToRecyclerView(recycleViewPlayers);

                // The bottom view-more button gets a listener built with this adapter and the
                // inner list, and the info icon is made visible with its own listener.
                newsFeedViewHolder.getView(R.id.btnBottomViewMore).setOnClickListener(new RecyclerShareClickListener(this, recycleViewPlayers));

                ImageView ivInfoPlayers = (ImageView) newsFeedViewHolder.getView(R.id.ivInfo);
                ivInfoPlayers.setVisibility(View.VISIBLE);
                ivInfoPlayers.setOnClickListener(new PlayersInfoClickListener(this));
                // Item taps on the inner list are caught by a touch listener that receives this
                // holder, so it can tell which feed row the tap belongs to.
                recycleViewPlayers.addOnItemTouchListener(new PlayerItemChildClickListener(this, newsFeedViewHolder));
                break;
            case 17:
                final RecyclerView recycleViewMatch = (RecyclerView) newsFeedViewHolder.getView(R.id.dataViewer);

                // Matches list setup: a horizontal layout manager, the fling listener cleared, a
                // start-gravity snap helper, and a visible more button.
                recycleViewMatch.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recycleViewMatch.setOnFlingListener(null);
                GravitySnapHelper snapHelperMatch = new GravitySnapHelper(Gravity.START, false);
                snapHelperMatch.attachToRecyclerView(recycleViewMatch);

                View btnMoreMatch = newsFeedViewHolder.getView(R.id.btnMore);
                btnMoreMatch.setVisibility(View.VISIBLE);
                btnMoreMatch.setOnClickListener(new MoreMatchesClickListener(this));
                recycleViewMatch.addOnItemTouchListener(new MatchItemChildClickListener(this));
                break;

            case 18:
                final RecyclerView recycleViewTournament = (RecyclerView) newsFeedViewHolder.getView(R.id.dataViewer);

                // Tournaments list setup: the same horizontal snapping as the matches list, plus a
                // touch listener that receives this holder.
                recycleViewTournament.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recycleViewTournament.setOnFlingListener(null);

                GravitySnapHelper snapHelperTournament = new GravitySnapHelper(Gravity.START, false);
                snapHelperTournament.attachToRecyclerView(recycleViewTournament);

                View btnMoreTournament = newsFeedViewHolder.getView(R.id.btnMore);
                btnMoreTournament.setVisibility(View.VISIBLE);

                btnMoreTournament.setOnClickListener(new MoreTournamentsClickListener(this));

                recycleViewTournament.addOnItemTouchListener(new TournamentItemChildClickListener(this, newsFeedViewHolder));
                break;

            case 19:
                final RecyclerView recycleViewNews = (RecyclerView) newsFeedViewHolder.getView(R.id.dataViewer);
                // News list setup: horizontal snapping and a visible more button.
                recycleViewNews.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recycleViewNews.setOnFlingListener(null);

                GravitySnapHelper snapHelperNews = new GravitySnapHelper(Gravity.START, false);
                snapHelperNews.attachToRecyclerView(recycleViewNews);

                View btnMoreNews = newsFeedViewHolder.getView(R.id.btnMore);
                btnMoreNews.setVisibility(View.VISIBLE);

                btnMoreNews.setOnClickListener(new HomeClickListener(this));
                recycleViewNews.addOnItemTouchListener(new NewsItemClickListener(this));
                break;

            case 20:
                final RecyclerView recycleViewHeroes = (RecyclerView) newsFeedViewHolder.getView(R.id.dataViewer);

                // The featured players are laid out in a three-column grid. Nested scrolling is
                // turned off so the inner grid does not take scroll gestures from the outer feed,
                // and the more button is hidden.
                recycleViewHeroes.setLayoutManager(new GridLayoutManager(mContext, 3));
                recycleViewHeroes.setOnFlingListener(null);
                recycleViewHeroes.setNestedScrollingEnabled(false);

                View btnMoreHeroes = newsFeedViewHolder.getView(R.id.btnMore);
                btnMoreHeroes.setVisibility(View.GONE);

                ImageView ivInfoHeroes = (ImageView) newsFeedViewHolder.getView(R.id.ivInfo);
                ivInfoHeroes.setVisibility(View.VISIBLE);
                ivInfoHeroes.setOnClickListener(new SecondaryActionClickListener(this));

                recycleViewHeroes.addOnItemTouchListener(new PlayerAdapterClickListener(this, newsFeedViewHolder));
                break;

            case 21:
                // The start-quiz click id is registered once when the holder is created, unlike
                // most click ids, which convert() registers on every bind.
                newsFeedViewHolder.addOnClickListener(new int[]{R.id.btnStartQuiz});
                break;

            case 22:
                newsFeedViewHolder.addOnClickListener(new int[]{R.id.btnVoteShare});
                final RecyclerView pollResultList = (RecyclerView) newsFeedViewHolder.getView(R.id.recycleAnswersResult);
                // The poll answers are a vertical list inside the card with nested scrolling
                // turned off. Answer taps go to a touch listener that receives this holder.
                pollResultList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                pollResultList.setNestedScrollingEnabled(false);

                pollResultList.addOnItemTouchListener(new PollAnswerClickListener(this, newsFeedViewHolder));
                break;

            case 13:
                // Video holders of type 13 are registered with youTubeLifecycle here, when that
                // lifecycle is set.
                YouTubePlayerView youtubePlayerViewTips = (YouTubePlayerView) newsFeedViewHolder.getView(R.id.youtubePlayerView);
                if (youTubeLifecycle != null) {
                    youTubeLifecycle.addObserver(youtubePlayerViewTips);
                }
                break;

            case 16:
                // Video holders of type 16 get the same lifecycle registration as type 13.
                YouTubePlayerView youtubePlayerView = (YouTubePlayerView) newsFeedViewHolder.getView(R.id.youtubePlayerView);
                if (youTubeLifecycle != null) {
                    youTubeLifecycle.addObserver(youtubePlayerView);
                }
                break;

            case 33:
                final RecyclerView tipsList = (RecyclerView) newsFeedViewHolder.getView(R.id.dataViewer);
                // The tips statements are a vertical list, with nested scrolling turned off.
                tipsList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                tipsList.setNestedScrollingEnabled(false);
                break;

            case 34:
                final RecyclerView recycleViewOffers = (RecyclerView) newsFeedViewHolder.getView(R.id.dataViewer);

                // Offers list setup: horizontal snapping, with the more button hidden.
                recycleViewOffers.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                recycleViewOffers.setOnFlingListener(null);

                GravitySnapHelper snapHelperNOffersews = new GravitySnapHelper(Gravity.START, false);
                snapHelperNOffersews.attachToRecyclerView(recycleViewOffers);

                newsFeedViewHolder.setGone(R.id.btnMore, false);

                recycleViewOffers.addOnItemTouchListener(new OfferItemClickListener(this));
                break;
            case 35:
                final RecyclerView rvMarketAds = (RecyclerView) newsFeedViewHolder.getView(R.id.dataViewer);

                // Market ads list setup: horizontal snapping, and a more button that is shown with
                // its own click listener.
                rvMarketAds.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
                rvMarketAds.setOnFlingListener(null);

                GravitySnapHelper snapHelperMarketAds = new GravitySnapHelper(Gravity.START, false);
                snapHelperMarketAds.attachToRecyclerView(rvMarketAds);

                newsFeedViewHolder.setGone(R.id.btnMore, true);
                View btnMoreMarket = newsFeedViewHolder.getView(R.id.btnMore);
                btnMoreMarket.setVisibility(View.VISIBLE);

                btnMoreMarket.setOnClickListener(new PrimaryActionClickListener(this));

                rvMarketAds.addOnItemTouchListener(new MarketPlaceAdClickListener(this));
                break;
            case 30:
                ViewPager vpBannerImage = (ViewPager) newsFeedViewHolder.getView(R.id.imageViewPager);
                break;
            default:
                break;
        }
        return newsFeedViewHolder;
    }

    /**
     * Prepares the bookmark row for cards that support saving. It registers click ids for the
     * bookmark icon and the saved-collection row. When the item asks for it, it also expands a
     * saved-collection hint.
     */
    public final void bindBookmarkSection(NewsFeedViewHolder holder, MainNewsFeed item) {
        // The bookmark icon is hidden, while its click id and image are still set on every bind.
        holder.setGone(R.id.imgBookMark, false);
        holder.addOnClickListener(new int[]{R.id.imgBookMark});
        holder.addOnClickListener(new int[]{R.id.rtlSavedCollection});
        // A bookmark flag of 0 gives the empty icon, and any other value gives the filled one.
        if (item.getIsBookMark() == 0) {
            holder.setImageResource(R.id.imgBookMark, R.drawable.ic_bookmark_empty);
        } else {
            holder.setImageResource(R.id.imgBookMark, R.drawable.ic_bookmark_fill);
        }
        // The hint row gets a right arrow, is expanded, and 3000 ms later SavedCollectionResetTask
        // runs with the row and the item. Handler() with no looper argument posts to the calling
        // thread's looper, which during binding is the UI thread.
        if (item.isViewSavedCollection()) {
            RelativeLayout rtlSavedCollection = (RelativeLayout) holder.getView(R.id.rtlSavedCollection);
            ((TextView) holder.getView(R.id.tvViewSavedCollection)).setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, AppUtils.getDrawable(R.drawable.ic_right_arrow_white, mContext), null);
            AppUtils.expand(rtlSavedCollection);
            // hide the saved collection hint again after a few seconds
            new Handler().postDelayed(new SavedCollectionResetTask(this, rtlSavedCollection, item), 3000L);
        }
    }

    /**
     * Fills the shared footer: like count, publish date, like icon and view count. It also
     * registers the like, share and likes-list click ids. It takes a plain BaseViewHolder, so it
     * works with any holder type.
     */
    public final void bindSocialStats(com.chad.library.adapter.base.BaseViewHolder holder, MainNewsFeed item) {
        // A like count of 0 or less shows empty text instead of "0".
        if (item.getTotalLikes() > 0) {
            holder.setText(R.id.tvLikes, String.valueOf(item.getTotalLikes()));
        } else {
            holder.setText(R.id.tvLikes, "");
        }
        holder.setText(R.id.tvDateTime, item.getPublishedDate());
        ((TextView) holder.getView(R.id.tvLike)).setCompoundDrawablesWithIntrinsicBounds(item.getIsLike() == 1 ? R.drawable.like_filled_news_feed : R.drawable.like_newsfeed, 0, 0, 0);
        holder.addOnClickListener(new int[]{R.id.layLike});
        holder.addOnClickListener(new int[]{R.id.layShare});
        holder.addOnClickListener(new int[]{R.id.layLikes});
        // The views row is shown only for a positive count. When the row is hidden, tvViews is not
        // written.
        holder.setGone(R.id.layViews, item.getTotalViews() > 0);
        if (item.getTotalViews() > 0) {
            holder.setText(R.id.tvViews, String.valueOf(item.getTotalViews()));
        }
    }

    /**
     * This is a non-static inner class, so it can pass NewsFeedAdapter.this to its player
     * listener. The player fields are used only by the video types.
     */
    class NewsFeedViewHolder extends com.chad.library.adapter.base.BaseViewHolder {
        public com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer youTubePlayer;
        public String videoId;
        public com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState playerState;
        public YouTubePlayerView youTubePlayerView;

        public NewsFeedViewHolder(View view, int viewType) {
            super(view);
            // Only types 13 and 16 look up the player view and attach MediaStateListener, giving
            // it this holder, the adapter and the type. For all other types, youTubePlayerView
            // stays null.
            if (viewType == 13 || viewType == 16) {
                youTubePlayerView = (YouTubePlayerView) view.findViewById(R.id.youtubePlayerView);
                youTubePlayerView.addYouTubePlayerListener(new MediaStateListener(this, NewsFeedAdapter.this, viewType));
            }
        }

        /**
         * Sets the volume to 0 when muted and 70 otherwise, on the player's 0 to 100 scale. It
         * does nothing while youTubePlayer is null. Any exception is printed and swallowed, so a
         * failing player never breaks the bind.
         */
        public void setMuted(boolean isMuted) {
            try {
                if (youTubePlayer == null) {
                    return;
                }

                youTubePlayer.setVolume(isMuted ? 0 : 70);

                com.orhanobut.logger.Logger.d("jsonObject muteUnmuteVolume" + playerState);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * The video id is stored before the null check, so the holder keeps the latest id even
         * when no player is available yet.
         */
        public void loadVideo(String videoId) {
            this.videoId = videoId;
            if (youTubePlayer == null) {
                return;
            }

            com.orhanobut.logger.Logger.d("jsonObject stateeee while playing" + this.playerState + " ID " + videoId);
            com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState state = this.playerState;
            // only (re)load when the player is not already playing something
            if (state == com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.PLAYING || state != com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.UNSTARTED) {
                if (state != com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.UNKNOWN && state != com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.VIDEO_CUED && state != com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants.PlayerState.PAUSED) {
                    return;
                }
            }
            // The second argument is the start position in seconds, so every load begins at the
            // beginning of the video.
            youTubePlayer.loadVideo(videoId, 0.0f);
        }
    }

    /**
     * Callbacks a host implements for feed interactions, covering match, news, tournament, player,
     * offer and marketplace taps, follows, selection and view-more actions.
     */
    public interface NewsFeedListener {
        void onMatchClick(NewsFeed.Match match);

        void onNewsClick(NewsFeed.News news);

        void onTournamentCardClick(TournamentModel model, int fromWhichSection, int side);

        void onPlayerClick(Player player);

        void onTournamentClick(TournamentModel tournament);

        void onOfferClick(OfferModel offer);

        void onPlayersSelected(ArrayList<Player> playerSelected);

        void onMarketAdClick(MarketPlaceAds view);

        void onPlayerFollowClick(int position, Player player, int layout, int icon);

        /**
         * Besides sharing, convert() calls this method with the type string NEWS_FEED_VIEW to
         * report that a card was viewed.
         */
        void onFeedShareClick(String id, String type, MainNewsFeed item);

        void onViewMoreClick(int position);

        void onPlayerCardClick(int position, Player player, int layout, int icon);

    }

}
