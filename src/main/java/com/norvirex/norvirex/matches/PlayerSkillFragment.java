/*
 * A DialogFragment made through newInstance, which packs the player, the verified and edit flags,
 * the team and the row position into its arguments. onCreate unpacks them into the public fields
 * and picks up the host activity as the listener. onCreateView shows the player's name and skills
 * and hands this fragment to the listener object of each of the three buttons. The edit flag alone
 * decides whether remove shows; it decides together with the verified flag whether verify shows.
 */
package com.norvirex.norvirex.matches;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayers;

import app.award.listeners.TeamPlayersListener;
import app.match.ui.PlayerSkillConfirmListener;
import app.match.ui.PlayerSkillProfileClickListener;
import app.match.ui.PlayerSkillSelectListener;

/**
 * Options for one player of a team profile: open the player's profile (the editor when the team
 * can be edited), verify an unverified player, or remove the player from the team. The host that
 * implements TeamPlayersListener receives verify (onPlayerSelected) and remove (onPlayerChanged
 * with the player's row).
 */
public class PlayerSkillFragment extends DialogFragment {
    /**
     * These are public so that the click listeners, which are given this fragment, can read them;
     * onCreate sets them all from the arguments.
     */
    public TeamPlayers player;
    public Team teamName;
    public int teamId;
    public int position;
    public boolean isVerified;
    public boolean canEdit;
    public boolean isViewOnly;
    public TeamPlayersListener skillListener;

    /**
     * The keys written here must match the ones read in onCreate. Keeping the values in arguments
     * rather than in fields lets the framework restore them when it recreates the fragment.
     */
    public static PlayerSkillFragment newInstance(TeamPlayers player, boolean isVerified, boolean canEdit, Team team, int position) {
        PlayerSkillFragment fragment = new PlayerSkillFragment();
        Bundle args = new Bundle();
        args.putParcelable("Selected Player", player);
        args.putBoolean("is_verified", isVerified);
        args.putBoolean("can_edit", canEdit);
        args.putParcelable("team_name", team);
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no arguments an empty Bundle is read instead, so player and team come back null,
        // both flags false and position 0.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        player = args.getParcelable("Selected Player");
        isVerified = args.getBoolean("is_verified");
        canEdit = args.getBoolean("can_edit");
        teamName = args.getParcelable("team_name");
        position = args.getInt("position");
        // Example: a team whose getPk_teamID() returns 42 gives teamId 42; a null team gives 0.
        teamId = teamName != null ? teamName.getPk_teamID() : 0;
        // Without edit rights the player's profile is only shown.
        isViewOnly = !canEdit;
        // skillListener stays null when the host activity does not implement TeamPlayersListener.
        if (getActivity() instanceof TeamPlayersListener) {
            skillListener = (TeamPlayersListener) getActivity();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_player_skill, container, false);
        ((TextView) view.findViewById(R.id.tvPlayerName)).setText(player.getName());
        ((TextView) view.findViewById(R.id.tvPlayerSkills)).setText(player.getPlayerSkills());
        view.findViewById(R.id.btnViewProfile).setOnClickListener(new PlayerSkillProfileClickListener(this));
        View btnVerify = view.findViewById(R.id.btnVerifyPlayer);
        // Verify shows only when canEdit is true and isVerified is false. A verified player, or
        // any user without edit rights, leaves it hidden.
        btnVerify.setVisibility(canEdit && !isVerified ? View.VISIBLE : View.GONE);
        // The listener is attached even when the button is hidden; a GONE view takes no touches,
        // so it only acts while visible.
        btnVerify.setOnClickListener(new PlayerSkillSelectListener(this));
        View btnRemove = view.findViewById(R.id.btnRemovePlayer);
        btnRemove.setVisibility(canEdit ? View.VISIBLE : View.GONE);
        btnRemove.setOnClickListener(new PlayerSkillConfirmListener(this));
        return view;
    }
}
