/*
 * Resets a MediaFragment to an empty, unpaged list. If an adapter exists, it is given empty data
 * and its recycled views are dropped. Then the adapter reference, the media list and the paging
 * data are cleared, and the empty flag is set to false.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.scorecard.MediaFragment;

import java.util.ArrayList;

public class ClearMediaRunnable implements Runnable {
    public final MediaFragment fragment;

    public ClearMediaRunnable(MediaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.mediaAdapter != null) {
            fragment.mediaAdapter.setNewData(new ArrayList());
            fragment.mediaAdapter.notifyDataSetChanged();
            MediaFragment.getRecyclerView(fragment).getRecycledViewPool().clear();
        }
        MediaFragment.setEmpty(fragment, false);
        fragment.mediaAdapter = null;
        fragment.mediaList.clear();
        MediaFragment.setPagingData(fragment, null, null);
    }
}
