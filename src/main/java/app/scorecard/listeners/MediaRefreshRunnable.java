/*
 * Marks the media adapter's load-more as finished, but only when MediaFragment.canLoadMore returns
 * true for the fragment; otherwise the run does nothing.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.MediaFragment;

public class MediaRefreshRunnable implements Runnable {
    public final MediaFragment fragment;

    public MediaRefreshRunnable(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (MediaFragment.canLoadMore(fragment)) {
            fragment.mediaAdapter.loadMoreEnd(true);
        }
    }
}
