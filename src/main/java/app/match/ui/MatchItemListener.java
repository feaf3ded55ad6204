/*
 * Callback for a chosen match item, giving its position, the match and the chosen sub item.
 */
package app.match.ui;

import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;

public interface MatchItemListener {

    void onMatchItemSelected(int position, NewsFeed.Match match, MultipleMatchItem subItem);

}
