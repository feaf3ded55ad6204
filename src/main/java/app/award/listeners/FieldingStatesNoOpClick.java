/*
 * Inert item-click listener for a StatesListFragment list. It stores the fragment it is built
 * with, and its click callback ignores every argument, so a tapped row triggers no navigation,
 * selection or state change.
 */
package app.award.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.login.StatesListFragment;

public class FieldingStatesNoOpClick extends OnItemClickListener {
    public final StatesListFragment fragment;

    public FieldingStatesNoOpClick(final StatesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No action on item click.
    }
}
