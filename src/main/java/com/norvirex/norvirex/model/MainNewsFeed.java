/*
 * Turns one item of the news-feed API into a feed card. The JSON constructor reads the shared
 * fields, looks up the upper-cased type in CARD_TYPES to set itemType, then fills only the content
 * field or list that belongs to that type, so every other content field stays null or empty. The
 * feed adapter reads getItemType to pick a layout and then the matching getter for content. Media
 * cards, and common cards that carry media, also get a MediaPagerAdapter built with the given
 * Context.
 */
package com.norvirex.norvirex.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.norvirex.norvirex.marketplace.model.MarketPlaceAds;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.newsfeed.MediaPagerAdapter;
import app.newsfeed.SuggestedPlayerAdapter;
import app.ui.adapter.PlayerAdapter;
import app.ui.adapter.TournamentAdapter;

/**
 * One card of the news feed. The item's "type" names the card, which is the view type the feed
 * adapter binds (CARD_TYPES); its "data" holds the card's content: an object, or an array for
 * the list cards. A parcel carries the card's identity and its video, which is what the player
 * screen it is handed to reads.
 */
public class MainNewsFeed implements MultiItemEntity, Parcelable {
    /** The card names of the feed API and the view types that show them. */
    public static final Map<String, Integer> CARD_TYPES = new HashMap<>();

    static {
        // The position of each name fixes its view type, index plus one, and the constructor's
        // switch uses those numbers directly. Inserting, removing or reordering a name shifts
        // every later number and sends cards to the wrong case. For example, "MATCH_LIVE" is 1,
        // "MEDIA" is 7, "RELATED_FEED_TITLE" is 31 and "FIND_FRIENDS" is 36.
        String[] names = {"MATCH_LIVE", "MATCH_UPCOMING", "MATCH_PAST", "MATCH_HERO", "SUPER_HERO", "TOURNAMENT_HERO",
                "MEDIA", "NEWS", "TOURNAMENT", "SUGGESTED_PLAYERS", "GROUND", "ACADEMY", "CRICKET_TIPS", "ANNOUNCEMENT",
                "SPONSOR", "CRICKET_VIDEO", "MATCHES", "TOURNAMENTS", "NEWS_LIST", "HEROES", "QUIZ", "POLL", "TRIVIA",
                "RULE", "FOLLOWER_PRO", "TOURNAMENT_WINNER", "TOURNAMENT_RUNNER_UP", "NEWS_ANNOUNCEMENT", "STADIUM_NEWS",
                "BANNER", "RELATED_FEED_TITLE", "BIRTHDAY", "MATCH_TIPS", "OFFERS", "MARKETPLACE_ADS", "FIND_FRIENDS"};
        // Numbering starts at 1 so that 0 stays free for a type the map does not know.
        for (int i = 0; i < names.length; i++)
            CARD_TYPES.put(names[i], i + 1);
    }

    /**
     * One Gson instance is reused for every card this class parses.
     */
    private static final Gson GSON = new Gson();

    /**
     * Holds the view type from CARD_TYPES, or 0; getItemType hands this value to the multi-type
     * adapter.
     */
    private int itemType;
    private String id;
    private String type;
    private String subType;
    private String dataSubType;
    private int typeId;
    private String redirectId;
    private String headerTitle;
    private String publishedDate;
    private int totalLikes;
    private int totalViews;
    private int isLike;
    private int isBookMark;
    private int isPromote;
    private boolean hasRelatedFeed;
    private String relatedFeedTitle;
    private String relatedFeedType;
    /**
     * Not read from JSON: it is false on every new card until setViewSavedCollection changes it.
     */
    private boolean viewSavedCollection;

    /**
     * The content fields: the JSON constructor sets at most one of them, the one its switch picks
     * for itemType, and leaves the rest null.
     */
    private MultipleMatchItem matchLive;
    private MultipleMatchItem matchUpcoming;
    private MultipleMatchItem matchPast;
    private Player matchHero;
    private Player tournamentHero;
    private Gamification superHero;
    private NewsFeed.News news;
    private TournamentModel tournament;
    private BookGroundModel ground;
    private BookCoachModel academy;
    private CricketTips cricketTips;
    private CricketTips cricketVideo;
    private NewsfeedCommonType announcement;
    private NewsfeedCommonType sponsor;
    private NewsfeedCommonType quiz;
    private NewsfeedCommonType trivia;
    private NewsfeedCommonType rule;
    private NewsfeedCommonType followerPro;
    private NewsfeedCommonType bannerOnly;
    private NewsfeedCommonType birthdayData;
    private NewsfeedCommonType matchTips;
    private NewsfeedCommonType findFriends;
    private QuizModel pollNew;
    private TournamentWinner winningTeam;
    private TournamentWinner runnerUpTeam;
    /**
     * The lists start empty, so a card of another type, or one rebuilt from a parcel, returns an
     * empty list from their getters rather than null.
     */
    private List<Media> mediaList = new ArrayList<>();
    /**
     * Built only for a MEDIA card, over mediaList; it is null for every other type.
     */
    private MediaPagerAdapter newsFeedPagerAdapter;
    private List<MultipleMatchItem> matchesList = new ArrayList<>();
    private List<TournamentModel> tournamentsList = new ArrayList<>();
    private List<NewsFeed.News> newsList = new ArrayList<>();
    private List<Player> heroesList = new ArrayList<>();
    private List<Player> suggestedPlayerList = new ArrayList<>();
    /**
     * Holds every suggested player read, while suggestedPlayerList holds at most the first ten.
     */
    private List<Player> suggestedPlayerListAll = new ArrayList<>();
    private List<OfferModel> offerList = new ArrayList<>();
    private List<MarketPlaceAds> marketPlaceAdsList = new ArrayList<>();
    /**
     * No constructor creates these adapters; each stays null until its setter stores one.
     */
    private SuggestedPlayerAdapter playerAdapter;
    private PlayerAdapter dashboardPlayerAdapter;
    private TournamentAdapter tournamentAdapter;

    /** A header card, such as the related-feed title of the detail screen. */
    public MainNewsFeed() {
    }

    /**
     * The Context is used only to build media pager adapters and the poll's QuizModel. The JSON
     * object must not be null, since every read dereferences it.
     */
    public MainNewsFeed(Context context, JSONObject json) {
        id = json.optString("id");
        type = json.optString("type");
        subType = json.optString("sub_type");
        dataSubType = json.optString("data_sub_type");
        typeId = json.optInt("type_id");
        redirectId = json.optString("redirect_id");
        headerTitle = json.optString("header_title");
        publishedDate = json.optString("published_date");
        totalLikes = json.optInt("total_likes");
        totalViews = json.optInt("total_views");
        isLike = json.optInt("is_like");
        isBookMark = json.optInt("is_bookmark");
        isPromote = json.optInt("is_promote");
        // Only the value 1 counts as true; 0, 2 or a missing key all give false.
        hasRelatedFeed = json.optInt("has_related_feed") == 1;
        relatedFeedTitle = json.optString("related_feed_title");
        relatedFeedType = json.optString("related_feed_type");
        // Upper-casing with Locale.ROOT makes lower-case types match on any device locale, so
        // "media" finds MEDIA and gives 7. A type that is not in the map gives null, which becomes
        // item type 0.
        Integer cardType = CARD_TYPES.get(type.toUpperCase(Locale.ROOT));
        itemType = cardType == null ? 0 : cardType;

        // The same "data" key is read both as an object and as an array; a value can be only one
        // of those, so at most one of data and list is non-null.
        JSONObject data = json.optJSONObject("data");
        JSONArray list = json.optJSONArray("data");
        // Replacing a missing or array value with an empty object means the object cases below
        // never receive null.
        if (data == null)
            data = new JSONObject();
        switch (itemType) {
            case 1: matchLive = new MultipleMatchItem(data); break;
            case 2: matchUpcoming = new MultipleMatchItem(data); break;
            case 3: matchPast = new MultipleMatchItem(data); break;
            // Match heroes and tournament heroes both become a Player built from the same data;
            // the boolean passed third tells the two apart, and hero_type is read from the data.
            case 4: matchHero = new Player(data, headerTitle, true, data.optInt("hero_type")); break;
            case 5: superHero = new Gamification(data); break;
            case 6: tournamentHero = new Player(data, headerTitle, false, data.optInt("hero_type")); break;
            case 7:
                // The list != null test ends each loop at once when "data" was not an array, which
                // leaves the list empty.
                for (int i = 0; list != null && i < list.length(); i++)
                    mediaList.add(new Media(list.optJSONObject(i)));
                // The pager is built even when mediaList is empty.
                newsFeedPagerAdapter = new MediaPagerAdapter(context, mediaList, false);
                break;
            // NEWS, NEWS_ANNOUNCEMENT and STADIUM_NEWS all fill the same news field.
            case 8: case 28: case 29: news = new NewsFeed.News(data); break;
            case 9: tournament = new TournamentModel(data); break;
            case 10:
                for (int i = 0; list != null && i < list.length(); i++)
                    suggestedPlayerListAll.add(new Player(list.optJSONObject(i), false));
                // Math.min keeps subList in range. With 25 players read, all 25 stay in
                // suggestedPlayerListAll and the first 10 are copied into suggestedPlayerList;
                // with 4 read, all 4 are copied.
                suggestedPlayerList.addAll(suggestedPlayerListAll.subList(0, Math.min(10, suggestedPlayerListAll.size())));
                break;
            case 11: ground = new BookGroundModel(data); break;
            case 12: academy = new BookCoachModel(data); break;
            // CRICKET_TIPS and CRICKET_VIDEO share the CricketTips class, which Gson parses from
            // the data's text; both are carried through a parcel.
            case 13: cricketTips = GSON.fromJson(data.toString(), CricketTips.class); break;
            case 14: announcement = common(context, data); break;
            case 15: sponsor = common(context, data); break;
            case 16: cricketVideo = GSON.fromJson(data.toString(), CricketTips.class); break;
            case 17:
                // MATCHES stores NewsFeed.Match items in the list typed for MultipleMatchItem.
                for (int i = 0; list != null && i < list.length(); i++)
                    matchesList.add(new NewsFeed.Match(list.optJSONObject(i)));
                break;
            case 18:
                for (int i = 0; list != null && i < list.length(); i++)
                    tournamentsList.add(new TournamentModel(list.optJSONObject(i)));
                break;
            case 19:
                for (int i = 0; list != null && i < list.length(); i++)
                    newsList.add(new NewsFeed.News(list.optJSONObject(i)));
                break;
            case 20:
                for (int i = 0; list != null && i < list.length(); i++)
                    heroesList.add(new Player(list.optJSONObject(i), false));
                break;
            case 21: quiz = common(context, data); break;
            case 22: pollNew = new QuizModel(data, true, context); break;
            case 23: trivia = common(context, data); break;
            case 24: rule = common(context, data); break;
            case 25: followerPro = common(context, data); break;
            case 26: winningTeam = GSON.fromJson(data.toString(), TournamentWinner.class); break;
            case 27: runnerUpTeam = GSON.fromJson(data.toString(), TournamentWinner.class); break;
            case 30: bannerOnly = common(context, data); break;
            case 32: birthdayData = common(context, data); break;
            case 33: matchTips = common(context, data); break;
            case 34:
                for (int i = 0; list != null && i < list.length(); i++)
                    offerList.add(GSON.fromJson(list.optJSONObject(i).toString(), OfferModel.class));
                break;
            case 35:
                for (int i = 0; list != null && i < list.length(); i++)
                    marketPlaceAdsList.add(GSON.fromJson(list.optJSONObject(i).toString(), MarketPlaceAds.class));
                break;
            case 36: findFriends = common(context, data); break;
            // Item type 0 and RELATED_FEED_TITLE (31) have no case, so such a card keeps only the
            // shared fields and no content.
            default: break;
        }
    }

    /**
     * Reads back exactly what writeToParcel wrote, in the same order; changing one order without
     * the other mixes up the fields. Anything not written comes back at its default: counts are 0,
     * flags false, content fields and adapters null, and lists empty from their initializers.
     */
    protected MainNewsFeed(Parcel in) {
        itemType = in.readInt();
        id = in.readString();
        type = in.readString();
        subType = in.readString();
        dataSubType = in.readString();
        typeId = in.readInt();
        headerTitle = in.readString();
        // The CricketTips class loader lets the parcel rebuild that class.
        cricketTips = in.readParcelable(CricketTips.class.getClassLoader());
        cricketVideo = in.readParcelable(CricketTips.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(itemType);
        dest.writeString(id);
        dest.writeString(type);
        dest.writeString(subType);
        dest.writeString(dataSubType);
        dest.writeInt(typeId);
        dest.writeString(headerTitle);
        dest.writeParcelable(cricketTips, flags);
        dest.writeParcelable(cricketVideo, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild cards and arrays of them.
     */
    public static final Creator<MainNewsFeed> CREATOR = new Creator<MainNewsFeed>() {
        @Override
        public MainNewsFeed createFromParcel(Parcel in) {
            return new MainNewsFeed(in);
        }

        @Override
        public MainNewsFeed[] newArray(int size) {
            return new MainNewsFeed[size];
        }
    };

    /** A card of the common shape; its media, if any, get a pager. */
    private static NewsfeedCommonType common(Context context, JSONObject data) {
        // Gson maps the whole data object onto NewsfeedCommonType.
        NewsfeedCommonType card = GSON.fromJson(data.toString(), NewsfeedCommonType.class);
        // A pager is attached only when the card has at least one media item; with a null or empty
        // list, no pager is set.
        if (card.getMediaList() != null && !card.getMediaList().isEmpty())
            card.setNewsFeedPagerAdapter(new MediaPagerAdapter(context, card.getMediaList(), false));
        return card;
    }

    /**
     * The multi-type adapter reads this value to choose the card's layout; it is 0 for an unknown
     * type or for a card built with the no-arg constructor.
     */
    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The only way to give a card made by the no-arg constructor a view type.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getSubType() {
        return subType;
    }

    public String getDataSubType() {
        return dataSubType;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getRedirectId() {
        return redirectId;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getPublishedDate() {
        return publishedDate;
    }

    public int getTotalLikes() {
        return totalLikes;
    }

    /**
     * Likes, like state and bookmark state can change in memory, but none of these changes is
     * written to a parcel.
     */
    public void setTotalLikes(int totalLikes) {
        this.totalLikes = totalLikes;
    }

    public int getTotalViews() {
        return totalViews;
    }

    public int getIsLike() {
        return isLike;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public int getIsBookMark() {
        return isBookMark;
    }

    public void setIsBookMark(int isBookMark) {
        this.isBookMark = isBookMark;
    }

    public int getIsPromote() {
        return isPromote;
    }

    public boolean isHasRelatedFeed() {
        return hasRelatedFeed;
    }

    public String getRelatedFeedTitle() {
        return relatedFeedTitle;
    }

    public String getRelatedFeedType() {
        return relatedFeedType;
    }

    public boolean isViewSavedCollection() {
        return viewSavedCollection;
    }

    public void setViewSavedCollection(boolean viewSavedCollection) {
        this.viewSavedCollection = viewSavedCollection;
    }

    public MultipleMatchItem getMatchLive() {
        return matchLive;
    }

    public MultipleMatchItem getMatchUpcoming() {
        return matchUpcoming;
    }

    public MultipleMatchItem getMatchPast() {
        return matchPast;
    }

    public Player getMatchHero() {
        return matchHero;
    }

    public Player getTournamentHero() {
        return tournamentHero;
    }

    public Gamification getSuperHero() {
        return superHero;
    }

    public NewsFeed.News getNews() {
        return news;
    }

    public TournamentModel getTournament() {
        return tournament;
    }

    public BookGroundModel getGround() {
        return ground;
    }

    public BookCoachModel getAcademy() {
        return academy;
    }

    public CricketTips getCricketTips() {
        return cricketTips;
    }

    public CricketTips getCricketVideo() {
        return cricketVideo;
    }

    public NewsfeedCommonType getAnnouncement() {
        return announcement;
    }

    public NewsfeedCommonType getSponsor() {
        return sponsor;
    }

    public NewsfeedCommonType getQuiz() {
        return quiz;
    }

    public NewsfeedCommonType getTrivia() {
        return trivia;
    }

    public NewsfeedCommonType getRule() {
        return rule;
    }

    public NewsfeedCommonType getFollowerPro() {
        return followerPro;
    }

    public NewsfeedCommonType getBannerOnly() {
        return bannerOnly;
    }

    public NewsfeedCommonType getBirthdayData() {
        return birthdayData;
    }

    public NewsfeedCommonType getMatchTips() {
        return matchTips;
    }

    public NewsfeedCommonType getFindFriends() {
        return findFriends;
    }

    public QuizModel getPollNew() {
        return pollNew;
    }

    public void setPollNew(QuizModel pollNew) {
        this.pollNew = pollNew;
    }

    public TournamentWinner getWinningTeam() {
        return winningTeam;
    }

    public TournamentWinner getRunnerUpTeam() {
        return runnerUpTeam;
    }

    public List<Media> getMediaList() {
        return mediaList;
    }

    public MediaPagerAdapter getNewsFeedPagerAdapter() {
        return newsFeedPagerAdapter;
    }

    public List<MultipleMatchItem> getMatchesList() {
        return matchesList;
    }

    public List<TournamentModel> getTournamentsList() {
        return tournamentsList;
    }

    public List<NewsFeed.News> getNewsList() {
        return newsList;
    }

    public List<Player> getHeroesList() {
        return heroesList;
    }

    public List<Player> getSuggestedPlayerList() {
        return suggestedPlayerList;
    }

    public List<Player> getSuggestedPlayerListAll() {
        return suggestedPlayerListAll;
    }

    public List<OfferModel> getOfferList() {
        return offerList;
    }

    public List<MarketPlaceAds> getMarketPlaceAdsList() {
        return marketPlaceAdsList;
    }

    public SuggestedPlayerAdapter getPlayerAdapter() {
        return playerAdapter;
    }

    public void setPlayerAdapter(SuggestedPlayerAdapter playerAdapter) {
        this.playerAdapter = playerAdapter;
    }

    public PlayerAdapter getDashboardPlayerAdapter() {
        return dashboardPlayerAdapter;
    }

    public void setDashboardPlayerAdapter(PlayerAdapter dashboardPlayerAdapter) {
        this.dashboardPlayerAdapter = dashboardPlayerAdapter;
    }

    public TournamentAdapter getTournamentAdapter() {
        return tournamentAdapter;
    }

    public void setTournamentAdapter(TournamentAdapter tournamentAdapter) {
        this.tournamentAdapter = tournamentAdapter;
    }

    /**
     * Lets a header card built with the no-arg constructor carry a related-feed title.
     */
    public void setRelatedFeedTitle(String relatedFeedTitle) {
        this.relatedFeedTitle = relatedFeedTitle;
    }
}
