package app.core.main;

import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;

/**
 * The "clear" link of the recent searches: clears them on the server and hides the list.
 */
public class ClearRecentSearchClickListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public ClearRecentSearchClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.clearRecentSearch();
    }
}
