/*
 * Toggles a filter option when its row is tapped. It then tells the host TournamentFilterActivity
 * whether this filter page, identified by fragment.position, now has any selection.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentFilterActivity;
import com.norvirex.norvirex.tournament.TournamentFilterFragment;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TournamentFilterItemClickListener extends OnItemClickListener {

    public final TournamentFilterFragment fragment;

    public TournamentFilterItemClickListener(TournamentFilterFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The toggle comes first so that getSelectedIds reflects the tap; for example, unchecking
        // the last checked item leaves the list empty and passes false. The host must be a
        // TournamentFilterActivity for the cast that follows to succeed.
        fragment.adapter.toggleCheck(position);

        ((TournamentFilterActivity) fragment.getActivity()).setFilterSelected(fragment.position, !AppUtils.isNullOrEmpty(fragment.adapter.getSelectedIds()));
    }
}
