/*
 * Debounces the team search box of MyTeamsFragment. Each text change cancels the pending Timer,
 * switches the fragment between its search list and its normal swipe list, and schedules a
 * SearchTimerTask for 1.5 seconds later. That task moves to the UI thread and runs SearchRunnable,
 * so only the last edit in a burst of typing starts a fetch.
 */
package app.match.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.norvirex.matches.MyTeamsFragment;

import java.util.Timer;

import com.norvirex.android.util.AppUtils;

/**
 * Starts a team search once the text has stopped changing for a short delay.
 */
public class MyTeamsSearchTextWatcher implements TextWatcher {

    public final long delayMillis;
    /**
     * Replaced on every edit, because a cancelled java.util.Timer cannot schedule any new tasks.
     */
    public Timer timer;
    public final MyTeamsFragment fragment;

    public MyTeamsSearchTextWatcher(MyTeamsFragment fragment) {
        this.fragment = fragment;
        timer = new Timer();
        this.delayMillis = 1500L;
    }

    @Override
    public void afterTextChanged(final Editable s) { // NOSONAR

        // Cancelling drops the task left by the previous keystroke; typing "a" and then "ab"
        // within 1.5 s leaves only the "ab" task.
        timer.cancel();
        timer = new Timer();

        // Non-empty text shows the spinner and the search list and empties the old results at
        // once, before the delayed fetch.
        if (s.toString().length() > 0) {
            fragment.progressBar.setVisibility(View.VISIBLE);
            fragment.swipeLayout.setVisibility(View.GONE);
            fragment.mRecyclerViewSearch.setVisibility(View.VISIBLE);

            if (fragment.searchAdapter != null) {
                fragment.searchAdapter.getData().clear();
                fragment.searchAdapter.notifyDataSetChanged();
            }
        } else {


            MyTeamsFragment.invokeUpdateEmptyView(fragment, false, "");
            fragment.swipeLayout.setVisibility(View.VISIBLE);
            fragment.mRecyclerViewSearch.setVisibility(View.GONE);
            fragment.progressBar.setVisibility(View.GONE);
        }

        // Scheduled even for empty text, in which case SearchRunnable takes its reset branch.
        timer.schedule(new SearchTimerTask(this, s), delayMillis);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { //does nothing
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Clearing the box resets the searching flag and the views right away, without waiting for
        // the timer.
        if (s.toString().length() == 0) {
            MyTeamsFragment.setSearching(fragment, false);
            fragment.swipeLayout.setVisibility(View.VISIBLE);
            fragment.mRecyclerViewSearch.setVisibility(View.GONE);
            AppUtils.hideKeyboard(fragment.getActivity(), fragment.edtSearch);
            fragment.btnDone.setVisibility(View.GONE);
        }
    }
}
