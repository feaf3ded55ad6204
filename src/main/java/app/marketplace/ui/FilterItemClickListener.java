/*
 * Toggles the tapped filter row in the fragment's adapter, then marks that fragment's tab in the
 * host filter activity as active when any item is still selected, so the tab follows the selection
 * after each tap.
 */
package app.marketplace.ui;

import android.view.View;

import com.norvirex.norvirex.marketplace.MarketPlaceFilterActivity;
import com.norvirex.norvirex.marketplace.MarketPlaceFilterFragment;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import adapters.base.listener.BaseItemClickAdapter;

public class FilterItemClickListener extends BaseItemClickAdapter {

    public final MarketPlaceFilterFragment fragment;

    public FilterItemClickListener(final MarketPlaceFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final BaseQuickAdapter baseItemAdapter, final View itemView, final int position) {
        // The toggle must run first so the emptiness check below sees the updated selection.
        fragment.adapter.toggleCheck(position);
        ((MarketPlaceFilterActivity) fragment.getActivity()).setTabActive(MarketPlaceFilterFragment.getPosition(fragment), !AppUtils.isEmpty(fragment.adapter.getSelectedItems()));
    }
}
