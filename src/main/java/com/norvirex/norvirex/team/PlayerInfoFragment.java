package com.norvirex.norvirex.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.model.TeamData;

/**
 * Profile tab of the team profile: the team's city, since when it plays and its match record.
 */
public class PlayerInfoFragment extends Fragment {
    public TextView tvTeamCity;
    public TextView tvTeamSince;
    public TextView tvTeamRecord;
    public TeamData teamData;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_info, container, false);
        tvTeamCity = view.findViewById(R.id.tvTeamCity);
        tvTeamSince = view.findViewById(R.id.tvTeamSince);
        tvTeamRecord = view.findViewById(R.id.tvTeamRecord);
        showTeam();
        return view;
    }

    /** The team arrives when the tab is first shown; null (profile not loaded yet) shows nothing. */
    public void setTeamData(TeamData teamData) {
        this.teamData = teamData;
        showTeam();
    }

    private void showTeam() {
        if (teamData == null || tvTeamCity == null) {
            return;
        }
        tvTeamCity.setText(getString(R.string.team_info_city, teamData.getCity()));
        tvTeamSince.setText(getString(R.string.team_info_since, teamData.getDate()));
        tvTeamRecord.setText(getString(R.string.team_info_record, teamData.getMatchPlayed(), teamData.getMatchWon(), teamData.getMatchLost()));
    }
}
