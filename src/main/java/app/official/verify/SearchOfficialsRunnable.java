/*
 * Ends load-more on the search adapter when the activity reports firstTime and an adapter already
 * exists; with no adapter yet, it does nothing.
 */
package app.official.verify;

import com.norvirex.norvirex.search.SearchMatchOfficialsActivity;

public class SearchOfficialsRunnable implements Runnable {

    public final SearchMatchOfficialsActivity activity;

    public SearchOfficialsRunnable(SearchMatchOfficialsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (SearchMatchOfficialsActivity.isFirstTime(activity) && SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity) != null) {
            SearchMatchOfficialsActivity.getMatchOfficialsAdapter(activity).loadMoreEnd(true);
        }
    }

}
