/*
 * Runs on the UI thread after typing pauses and restarts the search from scratch. With more than
 * two characters typed, it records the search text, clears the current player or team list, resets
 * the loading flags and adapter, and requests results. With two or fewer, it hides the list and
 * the add and no-data views and sets the clear icon.
 */
package app.official.verify;

import android.view.View;

import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.fcl.R;

public class SearchRunnable implements Runnable {
    public final SearchDebounceTask task;

    public SearchRunnable(SearchDebounceTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        // The threshold is three characters: "ab" only hides views, while "abc" starts a search.
        if (task.text.toString().length() > 2) {
            if (SearchActivity.getSearchType(task.watcher.activity).equalsIgnoreCase("player")) {

                SearchActivity.setPlayerSearchText(task.watcher.activity, task.watcher.activity.edtSearch.getText().toString());
                // The list is cleared and redrawn before the adapter is dropped, so old rows
                // vanish at once.
                SearchActivity.getPlayers(task.watcher.activity).clear();
                if (null != SearchActivity.getPlayerAdapter(task.watcher.activity)) {
                    SearchActivity.getPlayerAdapter(task.watcher.activity).notifyDataSetChanged();
                }
                // Both flags are set false and the adapter is nulled before the request, so every
                // new query reaches searchPlayersPage from the same reset state.
                SearchActivity.setLoading(task.watcher.activity, false);
                SearchActivity.setDataLoaded(task.watcher.activity, false);
                SearchActivity.setPlayerAdapter(task.watcher.activity, null);
                SearchActivity.searchPlayersPage(task.watcher.activity, null, null);
            } else {
                // The team branch mirrors the player branch, except that the search text is stored
                // after the reset instead of before it.
                SearchActivity.getTeams(task.watcher.activity).clear();
                if (null != SearchActivity.getTeamAdapter(task.watcher.activity)) {
                    SearchActivity.getTeamAdapter(task.watcher.activity).notifyDataSetChanged();
                }

                SearchActivity.setLoading(task.watcher.activity, false);
                SearchActivity.setDataLoaded(task.watcher.activity, false);
                SearchActivity.setTeamAdapter(task.watcher.activity, null);
                SearchActivity.setTeamSearchText(task.watcher.activity, task.watcher.activity.edtSearch.getText().toString());

                SearchActivity.searchTeamsPage(task.watcher.activity, null, null);
            }
        } else {
            SearchActivity.setListVisibility(task.watcher.activity, false);
            task.watcher.activity.tvAddNew.setVisibility(View.GONE);
            task.watcher.activity.tvNodata.setVisibility(View.GONE);
            task.watcher.activity.layNoData.setVisibility(View.GONE);
            task.watcher.activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
        }
    }
}
