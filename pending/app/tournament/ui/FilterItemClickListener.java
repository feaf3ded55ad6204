package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentDetailsFilterActivity;
import com.norvirex.norvirex.tournament.TournamentDetailsFilterFragment;
import com.norvirex.android.util.AppUtils;

import d.g.a.a.a.c.a_2;
import d.g.a.a.a.g_2;

public class FilterItemClickListener extends a_2 {

	public final TournamentDetailsFilterFragment fragment;
	public final int position;

	public FilterItemClickListener(TournamentDetailsFilterFragment fragment, int position) {
		this.fragment = fragment;
		this.position = position;
	}

	@Override
	public void e(g_2 adapter, View view, int position) {
		// The position parameter is the tapped row. this.position is the filter index reported to
		// the activity, and it is marked set only while w() is not empty.
		fragment.adapter.i(position);
		((TournamentDetailsFilterActivity) fragment.getActivity()).setFilterSelected(this.position, !AppUtils.isEmpty(fragment.adapter.w()));
	}

}
