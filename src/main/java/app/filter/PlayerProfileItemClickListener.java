/*
 * Handles taps in a player-profile filter list. It toggles the tapped row through the fragment's
 * adapter and then tells the hosting FilterPlayerProfileActivity to restyle that fragment's tab
 * according to whether anything is still selected.
 */
package app.filter;

import android.view.View;

import com.norvirex.norvirex.filter.FilterPlayerProfileActivity;
import com.norvirex.norvirex.filter.FilterPlayerProfileFragment;

import com.norvirex.android.util.AppUtils;

public class PlayerProfileItemClickListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

   public final FilterPlayerProfileFragment fragment;

    public PlayerProfileItemClickListener(FilterPlayerProfileFragment filterPlayerProfileFragment) {
        this.fragment = filterPlayerProfileFragment;
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // After the toggle, the flag passed to updateTabStyle is true when at least one entry is
        // checked, because getSelectedIds returns "" only when none are.
        fragment.adapter.toggleCheck(position);
        ((FilterPlayerProfileActivity) fragment.getActivity()).updateTabStyle(FilterPlayerProfileFragment.getTabPosition(fragment), !AppUtils.isEmpty(fragment.adapter.getSelectedIds()));
    }
}
