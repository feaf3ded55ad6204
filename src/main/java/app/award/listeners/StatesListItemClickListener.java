/*
 * Item click listener for the states list fragment; its handler is empty, so tapping a list item
 * has no effect.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.StatesListFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class StatesListItemClickListener extends OnItemClickListener {
    public final StatesListFragment fragment;

    /**
     * The fragment is stored, but the empty click handler never reads it.
     */
    public StatesListItemClickListener(final StatesListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
