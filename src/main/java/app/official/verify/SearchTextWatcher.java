/*
 * Debounces the search field. Each edit cancels the pending timer and schedules a
 * SearchDebounceTask 1500 ms later, so a search runs only after typing pauses that long. Text of
 * two characters or fewer hides the list and the related views at once. Longer text shows the
 * progress bar and hides the list.
 */
package app.official.verify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.norvirex.search.SearchActivity;
import com.norvirex.fcl.R;

import java.util.Timer;

public class SearchTextWatcher implements TextWatcher {
    public final SearchActivity activity;
    public final long delayMillis;
    /**
     * Replaced on every edit, because a cancelled Timer cannot schedule new tasks.
     */
    public Timer timer;


    public SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
        timer = new Timer();
        delayMillis = 1500;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Checks the text before the edit; when it already has three or more characters, the list
        // is made visible.
        if (activity.edtSearch.getText().toString().length() > 2) {
            SearchActivity.setListVisibility(activity, true);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().length() <= 2) {

            SearchActivity.setListVisibility(activity, false);
            activity.tvAddNew.setVisibility(View.GONE);
            activity.tvNodata.setVisibility(View.GONE);
            activity.layNoData.setVisibility(View.GONE);
            activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
        }
    }


    @Override
    public void afterTextChanged(final Editable s) {
        // Restart the timer so the search only runs once typing pauses
        timer.cancel();
        timer = new Timer();
        // Typing "abc" shows the spinner and hides the results, and 1.5 s later the task searches.
        // Deleting back to "ab" hides the spinner, and the task still runs to reset the views.
        if (s.toString().length() > 2) {
            activity.dialogProgressBar.setVisibility(View.VISIBLE);
            activity.recyclerView.setVisibility(View.GONE);
        } else {
            activity.dialogProgressBar.setVisibility(View.GONE);
        }
        timer.schedule(
            new SearchDebounceTask(this, s),
            delayMillis
        );

    }
}
