/*
 * Shows the members list in one of two modes. setTeamFilters stores a team id with four filter
 * strings, setAssociation stores an association id with its years, and both then call
 * refreshMembers. load picks the association request when an association id is set, otherwise the
 * team request, and passes the fragment to that request's callback. setMembersData turns a members
 * JSON array into TeamPlayers entries in the shared list. The static accessors give the callbacks
 * and tasks access to the adapter, the list, the empty view and the loading flag.
 */
package com.norvirex.norvirex.team;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.TeamPlayers;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import app.challenges.AssociationTeamsCallback;
import app.challenges.MemberClickListener;
import app.challenges.MemberReloadTask;
import app.challenges.TeamMembersCallback;
import app.match.ui.SquadSectionAdapter;
import app.match.ui.TeamPlayersAdapter;

/**
 * Members tab: the players of a team (team profile) or of an association (association screen).
 * A team list is grouped by tournament once a tournament filter is set.
 */
public class MeamberFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView txtEmpty;
    public TeamPlayersAdapter playersAdapter;
    public SquadSectionAdapter sectionAdapter;
    /**
     * This one list instance is handed to TeamPlayersAdapter, so clearing and adding to it and
     * then calling notifyDataSetChanged updates the rows.
     */
    public ArrayList<TeamPlayers> members = new ArrayList<>();
    /**
     * Set true when load starts a request; it is turned off only through setLoading.
     */
    public boolean loading;

    public String teamId;
    public String tournamentIds;
    public String ballTypeIds;
    public String inningIds;
    public String oversIds;
    /**
     * A non-null association id takes precedence over teamId in both load and setMembersData.
     */
    public String associationId;
    public String associationYearIds;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_team_members, container, false);
        recyclerView = view.findViewById(R.id.rvMembers);
        txtEmpty = view.findViewById(R.id.txtEmpty);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    /** Team mode: the members of the team, with the profile screen's filters. */
    public void setTeamFilters(String teamId, String tournamentIds, String ballTypeIds, String inningIds, String oversIds) {
        this.teamId = teamId;
        this.tournamentIds = tournamentIds;
        this.ballTypeIds = ballTypeIds;
        this.inningIds = inningIds;
        this.oversIds = oversIds;
        refreshMembers();
    }

    /** Association mode: the players of the association in the chosen years. */
    public void setAssociation(String associationId, String associationYearIds) {
        this.associationId = associationId;
        this.associationYearIds = associationYearIds;
        refreshMembers();
    }

    /** Empties the list and loads it again. */
    public void refreshMembers() {
        // A filter set before the view exists is only stored; this call does not load anything.
        if (recyclerView != null) {
            // run() is called directly, so the task runs on the calling thread.
            new MemberReloadTask(this, "").run();
        }
    }

    /** Adds the players of a members array to the list; clear drops the earlier ones first. */
    public void setMembersData(JSONArray membersJsonArray, boolean clear) {
        // With clear false, new entries are appended after the earlier ones, as paged loading
        // needs.
        if (clear) {
            members.clear();
        }
        for (int i = 0; i < membersJsonArray.length(); i++) {
            JSONObject json = membersJsonArray.optJSONObject(i);
            // Entries that are not JSON objects are skipped without stopping the loop.
            if (json == null) {
                continue;
            }
            TeamPlayers player = new TeamPlayers();
            // Missing fields default to 0 for the optInt reads and to "" for the optString reads.
            player.setPlayerId(json.optInt("player_id"));
            player.setCountryCod(json.optString("country_code"));
            player.setMobile(json.optString("mobile"));
            player.setName(json.optString("name"));
            player.setProfilePhoto(json.optString("profile_photo"));
            player.setPlayerSkills(json.optString("player_skill"));
            player.setIsVerified(json.optInt("is_verified"));
            player.setIsCaptain(json.optInt("is_captain"));
            player.setIsAdmin(json.optInt("is_admin"));
            player.setIsPlayerPro(json.optInt("is_player_pro"));
            player.setAssociationTag(json.optString("association_tag", ""));
            members.add(player);
        }
        // The association callback builds its own paged adapter over this list.
        if (associationId != null) {
            return;
        }
        // The adapter and touch listener are created on the first call only, so later calls just
        // notify and never add a second listener.
        if (playersAdapter == null) {
            playersAdapter = new TeamPlayersAdapter(R.layout.raw_team_player, members, getActivity());
            recyclerView.setAdapter(playersAdapter);
            recyclerView.addOnItemTouchListener(new MemberClickListener(this));
        } else {
            playersAdapter.notifyDataSetChanged();
        }
    }

    /**
     * searchText, role, sortBy and the dates go only to the association request. The team request
     * uses the filters stored by setTeamFilters.
     */
    public final void load(String searchText, String role, String sortBy, String fromDate, String toDate) {
        loading = true;
        // When both ids are set, the association request wins. When neither is set, no request is
        // queued.
        if (associationId != null) {
            ApiCallManager.enqueue("get_association_players", NorviRex.apiClient.getAssociationPlayers(AppUtils.getApiHeader(getActivity()),
                    NorviRex.getInstance().getAuthToken(), associationId, associationYearIds, searchText, role, sortBy, fromDate, toDate),
                    new AssociationTeamsCallback(this));
        } else if (teamId != null) {
            // A tournament filter turns the answer into tournament groups.
            ApiCallManager.enqueue("get_team_member", NorviRex.apiClient.getTeamMember(AppUtils.getApiHeader(getActivity()),
                    NorviRex.getInstance().getAuthToken(), teamId, tournamentIds, ballTypeIds, inningIds, oversIds),
                    new TeamMembersCallback(this, tournamentIds));
        }
    }

    /**
     * Both tags are cancelled, since either request may be in flight depending on the mode.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_association_players");
        ApiCallManager.cancelCall("get_team_member");
        super.onStop();
    }

    /**
     * These static accessors are the way the callbacks and tasks read and change the fragment's
     * state.
     */
    public static TeamPlayersAdapter getPlayersAdapter(MeamberFragment fragment) {
        return fragment.playersAdapter;
    }

    public static void setPlayersAdapter(MeamberFragment fragment, TeamPlayersAdapter adapter) {
        fragment.playersAdapter = adapter;
    }

    public static ArrayList<TeamPlayers> getMembers(MeamberFragment fragment) {
        return fragment.members;
    }

    /**
     * txtEmpty exists only after onCreateView, so this must not be called before the view is
     * created.
     */
    public static void showEmptyView(MeamberFragment fragment, boolean show) {
        fragment.txtEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public static void setLoading(MeamberFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    public static String getAssociationId(MeamberFragment fragment) {
        return fragment.associationId;
    }

    public static String getTeamId(MeamberFragment fragment) {
        return fragment.teamId;
    }

    /**
     * Shorthand for a search-only load; role, sort and date filters go out as null.
     */
    public static void loadMembers(MeamberFragment fragment, String searchText) {
        fragment.load(searchText, null, null, null, null);
    }

    public static void loadMembers(MeamberFragment fragment, String searchText, String role, String sortBy, String fromDate, String toDate) {
        fragment.load(searchText, role, sortBy, fromDate, toDate);
    }
}
