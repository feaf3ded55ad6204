/*
 * Item-click listener that keeps a StatesListFragment reference and leaves list rows inert. Its
 * click callback returns without reading the adapter, the tapped view or the position, so
 * attaching it only consumes taps.
 */
package app.award.listeners;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.login.StatesListFragment;

public class CaptainStatesNoOpClick extends OnItemClickListener {
    public final StatesListFragment fragment;

    public CaptainStatesNoOpClick(final StatesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // No action on item click.
    }
}
