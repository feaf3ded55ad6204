package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentDetailsFilterActivity;
import com.norvirex.norvirex.tournament.TournamentDetailsFilterFragment;
import com.norvirex.android.util.AppUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class FilterItemClickListener extends OnItemClickListener {

	public final TournamentDetailsFilterFragment fragment;
	public final int position;

	public FilterItemClickListener(TournamentDetailsFilterFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The position parameter is the tapped row. this.position is the filter index reported to
		// the activity, and it is marked set only while getSelectedIds() is not empty.
		fragment.adapter.toggleCheck(position);
		((TournamentDetailsFilterActivity) fragment.getActivity()).setFilterSelected(this.position, !AppUtils.isEmpty(fragment.adapter.getSelectedIds()));
	}

}
