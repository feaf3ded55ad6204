/*
 * Shows, in a dialog, the teams one player belongs to. newInstance puts the player into the
 * arguments and hands the team list straight to the fragment. onCreate reads the player back and
 * replaces a missing list with an empty one. onCreateView then fills the title, shows or hides the
 * empty text and binds each TeamData to a row through a BaseQuickAdapter. The list has to be set
 * before onCreate runs, because onCreateView reads it without a null check.
 */
package com.norvirex.norvirex.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.TeamData;

import com.norvirex.android.util.AppUtils;

import java.util.ArrayList;

/**
 * Dialog listing the teams a searched player plays for (name, city, logo), so the user can tell
 * players of the same name apart.
 */
public class TeamListFragment extends DialogFragment {
    /**
     * Read from the arguments in onCreate; null leaves the title's name part empty.
     */
    public Player player;
    /**
     * The same list instance backs the adapter, so rows follow whatever the list holds when
     * onCreateView runs.
     */
    public ArrayList<TeamData> teams;

    public static TeamListFragment newInstance(Player player, ArrayList<TeamData> teams) {
        TeamListFragment fragment = new TeamListFragment();
        Bundle args = new Bundle();
        // The player travels in the arguments under "Selected Player", the key onCreate reads
        // back.
        args.putParcelable("Selected Player", player);
        fragment.setArguments(args);
        // TeamData is not Parcelable, so the list is handed over directly; a recreated dialog shows no teams.
        fragment.teams = teams;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            player = getArguments().getParcelable("Selected Player");
        }
        // An empty list lets onCreateView call isEmpty() and build the adapter without a null
        // check.
        if (teams == null) {
            teams = new ArrayList<>();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_player_teams, container, false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText(getString(R.string.teams_of_player, player != null ? player.getName() : ""));
        // The empty text and the list view are both set up; with no teams the adapter simply has
        // no rows.
        view.findViewById(R.id.txt_no_data).setVisibility(teams.isEmpty() ? View.VISIBLE : View.GONE);
        RecyclerView rvTeams = view.findViewById(R.id.rvTeams);
        rvTeams.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        // convert runs once per visible row, with the TeamData at that row's position.
        rvTeams.setAdapter(new BaseQuickAdapter<TeamData, BaseViewHolder>(R.layout.raw_player_team, teams) {
            @Override
            public void convert(BaseViewHolder holder, TeamData team) {
                holder.setText(R.id.tvTeamName, team.getTeamName());
                holder.setText(R.id.tvCity, team.getCity());
                CircleImageView imgTeam = (CircleImageView) holder.getView(R.id.imgTeam);
                // A team without a logo gets the player placeholder image instead of an image
                // request.
                if (AppUtils.isEmptyString(team.getLogo())) {
                    imgTeam.setImageResource(R.drawable.ic_placeholder_player);
                } else {
                    AppUtils.loadImage(mContext, team.getLogo(), imgTeam, false, false, -1, false, null, "s", "team_logo/");
                }
            }
        });
        view.findViewById(R.id.ivClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
