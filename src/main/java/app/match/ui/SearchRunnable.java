/*
 * Runs the delayed team search on the UI thread for SearchTimerTask. Non-empty text starts a new
 * search in MyTeamsFragment from a cleared state. Empty text puts the fragment back to its normal
 * list.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.matches.MyTeamsFragment;

import com.norvirex.android.util.AppUtils;

public class SearchRunnable implements Runnable {

    public final SearchTimerTask searchTask;

    public SearchRunnable(SearchTimerTask searchTask1) {
        this.searchTask = searchTask1;
    }

    @Override
    public void run() {
        // Tests the text held by the timer task, while the query stored below is read fresh from
        // edtSearch.
        if (searchTask.text.toString().length() > 0) {
            MyTeamsFragment.setSearching(searchTask.owner.fragment, true);
            MyTeamsFragment.setSearchQuery(searchTask.owner.fragment, searchTask.owner.fragment.edtSearch.getText().toString());
            searchTask.owner.fragment.searchTeams.clear();
            if (searchTask.owner.fragment.searchAdapter != null) {
                searchTask.owner.fragment.searchAdapter.notifyDataSetChanged();
            }

            // Both flags and the adapter reference are reset before the fetch, so each search
            // starts with no request marked in progress and no adapter kept from an earlier
            // search.
            MyTeamsFragment.setRequestInProgress(searchTask.owner.fragment, false);
            MyTeamsFragment.setLoading(searchTask.owner.fragment, false);
            searchTask.owner.fragment.searchAdapter = null;
            MyTeamsFragment.invokeFetchMyTeamSearch(searchTask.owner.fragment, null, null, false);
        } else {
            // Empty text hides the keyboard and returns to the swipe list, matching what the
            // watcher does when the box is cleared.
            AppUtils.hideKeyboard(searchTask.owner.fragment.getActivity(), searchTask.owner.fragment.edtSearch);
            MyTeamsFragment.invokeUpdateEmptyView(searchTask.owner.fragment, false, "");
            MyTeamsFragment.setSearching(searchTask.owner.fragment, false);
            searchTask.owner.fragment.swipeLayout.setVisibility(View.VISIBLE);
            searchTask.owner.fragment.mRecyclerViewSearch.setVisibility(View.GONE);
        }
    }
}
