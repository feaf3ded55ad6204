/*
 * Item-click listener for a states list in StatesListFragment that does nothing on a tap. It keeps
 * a reference to the owning fragment, and its click callback ignores the adapter, view and
 * position it receives, so rows stay inert.
 */
package app.award.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.login.StatesListFragment;

public class BowlingStatesNoOpClick extends OnItemClickListener {
    public final StatesListFragment fragment;

    public BowlingStatesNoOpClick(final StatesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No action on item click.
    }
}
