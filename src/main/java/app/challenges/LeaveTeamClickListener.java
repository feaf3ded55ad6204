/*
 * Forwards a click on the leave-team button to TeamDetailProfileActivity.btnLeaveTeam. Clicks go
 * through Butter Knife's DebouncingOnClickListener, which drops taps that arrive close behind an
 * accepted one.
 */
package app.challenges;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.norvirex.team.TeamDetailProfileActivity_ViewBinding;

public class LeaveTeamClickListener extends DebouncingOnClickListener {
	public final TeamDetailProfileActivity activity;
	public final TeamDetailProfileActivity_ViewBinding binding;

	public LeaveTeamClickListener(TeamDetailProfileActivity_ViewBinding binding, TeamDetailProfileActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	/**
	 * The debouncing parent calls this only for clicks it accepts, and the view is passed on
	 * unchanged.
	 */
	@Override
	public void doClick(View v) {
		activity.btnLeaveTeam(v);
	}
}
