package app.award.listeners;

import com.norvirex.norvirex.login.AwardListFragment;

import com.orhanobut.logger.Logger;

/**
 * Closes load-more on the award list's adapter when the fragment's isLoading flag is set;
 * otherwise it does nothing.
 */
public class LoadMoreRunnable implements Runnable {
  public final AwardListFragment fragment;

  public LoadMoreRunnable(AwardListFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void run() {
    if (fragment.isLoading()) {
      Logger.d("END LOAD MORE");
      // Calls getAdapter() without a null check, so it relies on the adapter having been set
      // first.
      fragment.getAdapter().loadMoreEnd(true);
    }
  }
}
