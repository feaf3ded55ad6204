/*
 * Text watcher that debounces typing in the officials search box. Each edit cancels the pending
 * Timer and schedules a DebounceTask 1.5 seconds later, so only the last edit in a burst reaches
 * OfficialsSearchTask. Text of two characters or fewer resets the search views right away, and
 * again when the task fires.
 */
package app.official.verify;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.norvirex.norvirex.search.SearchMatchOfficialsActivity;
import com.norvirex.fcl.R;

import java.util.Timer;

public class OfficialsSearchWatcher implements TextWatcher {
  public final SearchMatchOfficialsActivity activity;
  public final long delayMillis;
  public Timer timer;

  public OfficialsSearchWatcher(SearchMatchOfficialsActivity activity) {
    this.activity = activity;
    timer = new Timer();
    delayMillis = 1500L;
  }

  public void onTextChanged(CharSequence s, int start, int before, int count) {
    if (s.toString().length() <= 2) {
      SearchMatchOfficialsActivity.setSearchActive(this.activity, false);
      this.activity.tvAddNew.setVisibility(View.GONE);
      this.activity.tvNodata.setVisibility(View.GONE);
      this.activity.layNoData.setVisibility(View.GONE);
      this.activity.ivCross.setImageResource(R.drawable.ic_clear_enabled);
    }
  }

  public void afterTextChanged(Editable text) {
    // A cancelled java.util.Timer cannot schedule again, so a new one is made on every edit.
    this.timer.cancel();
    this.timer = new Timer();
    if (text.toString().length() > 2) {
      // When a search is due, progress is shown and the list hidden at once, before the delay
      // ends.
      this.activity.dialogProgressBar.setVisibility(View.VISIBLE);
      this.activity.recyclerView.setVisibility(View.GONE);
    } else {
      this.activity.dialogProgressBar.setVisibility(View.GONE);
    }
    this.timer.schedule(new DebounceTask(this, text), this.delayMillis);
  }

  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    // Reads edtSearch rather than s, so the flag reflects the box's current text.
    if (this.activity.edtSearch.getText().toString().length() > 2) {
      SearchMatchOfficialsActivity.setSearchActive(this.activity, true);
    }
  }
}
