package app.award.listeners;

import com.norvirex.norvirex.login.AwardListFragment;

import d.n.a.e_2;

public class LoadMoreRunnable implements Runnable {
  public final AwardListFragment fragment;

  public LoadMoreRunnable(AwardListFragment fragment) {
    this.fragment = fragment;
  }

  /**
   * Acts only while the fragment reports loading; otherwise the run does nothing.
   */
  @Override public void run() {
    if (fragment.isLoading()) {
      e_2.a("END LOAD MORE");
      fragment.getAdapter().a(true);
    }
  }
}
