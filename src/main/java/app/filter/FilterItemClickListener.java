/*
 * Passes a tap on a filter row to the fragment's adapter. The adapter flips that row's checked
 * state and rebinds the list.
 */
package app.filter;

import android.view.View;

import com.norvirex.norvirex.filter.FilterFragment;

public class FilterItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

   public final FilterFragment fragment;

    public FilterItemClickListener(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        fragment.adapter.toggleCheck(position);
    }
}
