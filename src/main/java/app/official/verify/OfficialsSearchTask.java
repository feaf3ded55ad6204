/*
 * Runs on the UI thread once the debounce delay ends, and either starts a fresh officials search
 * or resets the search views, depending on the length of the text held by the DebounceTask.
 */
package app.official.verify;

import android.view.View;

import com.norvirex.norvirex.search.SearchMatchOfficialsActivity;
import com.norvirex.fcl.R;

public class OfficialsSearchTask implements Runnable {
  public final DebounceTask task;

  public OfficialsSearchTask(DebounceTask task) {
    this.task = task;
  }

  @Override public void run() {
    // Three or more characters start a search; for example "ab" (length 2) takes the reset branch.
    if (task.text.toString().length() > 2) {
      SearchMatchOfficialsActivity.setSearchText(task.watcher.activity, task.watcher.activity.edtSearch.getText().toString());
      // The list, the paging flags and the adapter are all reset before searchOfficials is called,
      // so nothing from the previous query is kept.
      SearchMatchOfficialsActivity.getOfficialsList(task.watcher.activity).clear();
      SearchMatchOfficialsActivity.setLoadingData(task.watcher.activity, false);
      SearchMatchOfficialsActivity.setLoadMore(task.watcher.activity, false);
      SearchMatchOfficialsActivity.setOfficialsAdapter(task.watcher.activity, (OfficialsAdapter) null);
      SearchMatchOfficialsActivity.searchOfficials(task.watcher.activity, null, null);
    } else {
      // Same reset as the watcher's onTextChanged for short text.
      SearchMatchOfficialsActivity.setSearchActive(task.watcher.activity, false);
      task.watcher.activity.tvAddNew.setVisibility(View.GONE);
      task.watcher.activity.tvNodata.setVisibility(View.GONE);
      task.watcher.activity.layNoData.setVisibility(View.GONE);
      task.watcher.activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
    }
  }
}
