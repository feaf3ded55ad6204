/*
 * Routes taps on a bowling style list row to the fragment's style adapter, so a tap selects that
 * row or clears it if it was already selected.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.BowlingStyleFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class BowlingStyleItemClickListener extends OnItemClickListener {
    public final BowlingStyleFragment fragment;

    public BowlingStyleItemClickListener(BowlingStyleFragment bowlingStyleFragment) {
        this.fragment = bowlingStyleFragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
        // The row position i is passed on as given, and the adapter compares it with the selection
        // it holds.
        fragment.styleAdapter.toggleSelection(i);
    }
}
