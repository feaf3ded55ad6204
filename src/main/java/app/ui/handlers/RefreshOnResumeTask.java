package app.ui.handlers;

import com.norvirex.norvirex.MatchesLiveFragment;

import com.orhanobut.logger.Logger;

// Refetches the matches on resume, unless a request is already running or the fragment has no activity
public class RefreshOnResumeTask implements Runnable {

  public final MatchesLiveFragment fragment;

  public RefreshOnResumeTask(final MatchesLiveFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    // Skips while a fetch is in flight, and when detached, because fetching needs the activity.
    if (MatchesLiveFragment.isRequesting(fragment) || fragment.getActivity() == null) {

    } else {
      Logger.d("Resume call");
      // Reuses the current search text, match type and ground filter.
      fragment.fetchMatches(fragment.searchText, fragment.matchType, fragment.groundId,
        null, null, true, false);
    }
  }
}
