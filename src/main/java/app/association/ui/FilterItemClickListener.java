package app.association.ui;

import android.view.View;

import com.norvirex.norvirex.association.AssociationFilterActivity;
import com.norvirex.norvirex.association.AssociationFilterFragment;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;

public class FilterItemClickListener extends OnItemClickListener {
    public final AssociationFilterFragment fragment;

    public FilterItemClickListener(AssociationFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter mAdapter, View view, int position) {
        // Runs before the tab update, so the selected ids are read after the tapped position has been applied.
        // The tab is flagged whenever they are non-empty.
        fragment.filterAdapter.toggleCheck(position);

        ((AssociationFilterActivity) fragment.getActivity()).updateFilterTab(AssociationFilterFragment.getPosition(fragment),
                !AppUtils.isEmptyString(fragment.filterAdapter.getSelectedIds()));
    }
}
