/*
 * Click handler wired through the team fragment's view binding that asks the fragment to add
 * teams.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.norvirex.tournament.TournamentTeamFragment_ViewBinding;

public class AddTeamsClickListener extends DebouncingOnClickListener {

	public final TournamentTeamFragment_ViewBinding binding;
	public final TournamentTeamFragment fragment;

	public AddTeamsClickListener(TournamentTeamFragment_ViewBinding binding, TournamentTeamFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	/**
	 * DebouncingOnClickListener ignores further clicks until the current one has been handled on
	 * the main thread, so a quick double tap calls addTeams once.
	 */
	@Override
	public void doClick(View v) {
		fragment.addTeams();
	}

}
