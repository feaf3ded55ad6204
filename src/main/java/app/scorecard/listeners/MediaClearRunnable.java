/*
 * Resets MediaFragment's media list and starts a fresh load. If an adapter exists, it is emptied
 * and the recycled view pool is cleared. Then the loading state is cleared, the adapter and
 * backing list are dropped, and reloadMedia is called with two nulls.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.MediaFragment;

import java.util.ArrayList;

public class MediaClearRunnable implements Runnable {
    public final MediaFragment fragment;

    public MediaClearRunnable(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mediaAdapter != null) {
            fragment.mediaAdapter.setNewData(new ArrayList<>());
            fragment.mediaAdapter.notifyDataSetChanged();
            // Clearing the pool discards cached row views, so none built for the old items are
            // reused.
            MediaFragment.getRecyclerView(fragment).getRecycledViewPool().clear();
        }
        MediaFragment.setLoadingState(fragment, false);
        fragment.mediaAdapter = null;
        fragment.mediaList.clear();
        MediaFragment.reloadMedia(fragment, null, null);
    }
}
