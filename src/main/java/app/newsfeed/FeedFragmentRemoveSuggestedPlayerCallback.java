/*
 * API callback that removes a suggested player from a news feed card once the server accepts the
 * request. The constructor records the card and player objects found at the given indexes. The
 * response handler then finds those objects again by identity, removes the player and, if the
 * card's list becomes empty, removes the whole card from the feed. If the card or player can no
 * longer be found, the feed is left unchanged.
 */
package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MainNewsFeed;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.google.gson.JsonObject;

import java.util.List;

public class FeedFragmentRemoveSuggestedPlayerCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    public final int actionType;
    public final int feedIndex;
    public final int playerIndex;
    /**
     * Card found at feedIndex when the callback was built. It is null if the data was null or the
     * index was out of range, and it is later compared by reference.
     */
    private final MainNewsFeed feedItem;
    /**
     * Player object from the card's suggested list at playerIndex, or null under the same
     * conditions. It is held as Object because the list is typed List<?>.
     */
    private final Object player;

    public FeedFragmentRemoveSuggestedPlayerCallback(NewsFeedFragment fragment, int actionType, int feedIndex, int playerIndex) {
        this.fragment = fragment;
        this.actionType = actionType;
        this.feedIndex = feedIndex;
        this.playerIndex = playerIndex;
        List<?> data = NewsFeedFragment.getFeedAdapter(fragment).getData();
        // Bounds are checked so that a bad index gives null rather than an exception; for example,
        // feedIndex 5 with 3 items gives null.
        MainNewsFeed item = (data != null && feedIndex >= 0 && feedIndex < data.size()) ? (MainNewsFeed) data.get(feedIndex) : null;
        List<?> players = item != null ? item.getSuggestedPlayerList() : null;
        this.feedItem = item;
        this.player = (players != null && playerIndex >= 0 && playerIndex < players.size()) ? players.get(playerIndex) : null;
    }

    /**
     * Finds the exact same instance using ==, not equals, so an equal but distinct copy is not
     * matched. Returns -1 when the item is absent.
     */
    private static int indexOfSame(List<?> list, Object item) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == item) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (!(fragment.isAdded())) {
            return;
        }
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
        } else {
            JsonObject jsonObject = (JsonObject) baseResponse.getData();
            if (jsonObject != null) {
                com.orhanobut.logger.Logger.d("pricingPlanPaymentKt " + jsonObject.toString());
                // 10: suggested players card
                if (actionType == 10) {
                    // Only actionType 10 changes anything. The card and player are looked up again,
                    // as the feed may have changed since the request.
                    List<?> data = NewsFeedFragment.getFeedAdapter(fragment).getData();
                    // For example, if an item above the card was removed after the request, the
                    // card has moved from index 4 to 3, and this search returns 3.
                    int currentFeedIndex = (data != null && feedItem != null) ? indexOfSame(data, feedItem) : -1;
                    List<?> players = currentFeedIndex >= 0 ? feedItem.getSuggestedPlayerList() : null;
                    int currentPlayerIndex = (players != null && player != null) ? indexOfSame(players, player) : -1;
                    if (currentPlayerIndex >= 0) {
                        // This is the int overload of remove, so it removes the element at that
                        // position rather than searching for an object.
                        players.remove(currentPlayerIndex);
                        if (feedItem.getPlayerAdapter() != null) {
                            // Notifying with the exact removed position keeps the inner adapter's
                            // rows in step with the shortened list.
                            feedItem.getPlayerAdapter().notifyItemRemoved(currentPlayerIndex);
                        }
                        // When the last player goes, the whole card is removed at its current index,
                        // and every later feed item moves up by one.
                        if (players.size() == 0) {
                            data.remove(currentFeedIndex);
                            NewsFeedFragment.getFeedAdapter(fragment).notifyItemRemoved(currentFeedIndex);
                        }
                    }
                }
            }
        }
    }
}
