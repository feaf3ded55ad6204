/*
 * Toggles the check state of a tapped filter row in MatchFilterFragment. The fragment's tab in
 * MatchFilterActivity stays active while any row is selected. The fragment must be hosted by
 * MatchFilterActivity, or the cast throws.
 */
package app.match.ui;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.norvirex.norvirex.matches.MatchFilterActivity;
import com.norvirex.norvirex.matches.MatchFilterFragment;

import com.norvirex.android.util.AppUtils;

public class MatchFilterItemClickListener extends OnItemClickListener {
    public final MatchFilterFragment fragment;

    public MatchFilterItemClickListener(MatchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The toggle comes first so the selection count used next includes this tap. Unchecking
        // the last selected row turns the tab inactive.
        fragment.adapter.toggleCheck(position);
        ((MatchFilterActivity) fragment.getActivity()).setTabActive(fragment.position, !(AppUtils.isEmptyList(fragment.adapter.getSelectedItems())));
    }
}
