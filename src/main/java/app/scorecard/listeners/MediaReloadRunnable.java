/*
 * Calls loadMoreEnd(true) on the fragment's media adapter when MediaFragment.canLoadMore allows
 * it, and otherwise leaves the adapter untouched.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.MediaFragment;

public class MediaReloadRunnable implements Runnable {
    public final MediaFragment fragment;

    public MediaReloadRunnable(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (MediaFragment.canLoadMore(fragment)) {
            fragment.mediaAdapter.loadMoreEnd(true);
        }
    }
}
