/*
 * Handles the reply to a member-list request for MeamberFragment by showing the rows, the empty
 * view or a load-more failure. On success the returned array goes to the fragment's
 * setMembersData. Whether the fragment holds an adapter picks the path. Without one, a
 * TeamPlayersAdapter is built over the fragment's member list and a click listener is attached.
 * With one, only the load-more state moves on.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.TeamPlayers;
import com.norvirex.norvirex.team.MeamberFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import app.match.ui.TeamPlayersAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;

public class AssociationTeamsCallback extends CallbackAdapter {
    public final MeamberFragment fragment;

    public AssociationTeamsCallback(MeamberFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {

        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (err != null) {
            Logger.d("getAssociationPlayers err " + err);
            if (MeamberFragment.getPlayersAdapter(fragment) != null) {
                MeamberFragment.getPlayersAdapter(fragment).loadMoreFail();
            }
            // When rows are already on screen, a failed page only marks load-more as failed. The
            // empty view is shown only when nothing has been loaded yet.
            if (MeamberFragment.getMembers(fragment).size() > 0) {
                return;
            }

            MeamberFragment.showEmptyView(fragment, true);
            fragment.recyclerView.setVisibility(View.GONE);

        } else {
            ArrayList<TeamPlayers> tempItems = new ArrayList<>();
            JsonArray jsonArray = (JsonArray) baseResponse.getData();
            JSONArray teamsArray;
            try {
                teamsArray = new JSONArray(jsonArray.toString());
                Logger.d("getPlayerTeams " + jsonArray);
                fragment.setMembersData(teamsArray, false);

                // A null adapter means no page has been shown since the last reset;
                // MemberReloadTask clears the adapter this way before it reloads.
                if (MeamberFragment.getPlayersAdapter(fragment) == null) {
                    MeamberFragment.getMembers(fragment).addAll(tempItems);
                    MeamberFragment.setPlayersAdapter(fragment, new TeamPlayersAdapter(R.layout.raw_team_player, MeamberFragment.getMembers(fragment), fragment.getActivity()));
                    MeamberFragment.getPlayersAdapter(fragment).setEnableLoadMore(true);
                    fragment.recyclerView.setAdapter(MeamberFragment.getPlayersAdapter(fragment));

                    // A reply with no paging info has no further pages, so load-more is closed
                    // straight away.
                    if (baseResponse != null && !baseResponse.hasPage()) {
                        MeamberFragment.getPlayersAdapter(fragment).loadMoreEnd(true);
                    }

                    // The listener reads the fragment back through this callback. It is added on
                    // every pass through this branch.
                    fragment.recyclerView.addOnItemTouchListener(new AssociationTeamClickListener(this));
                } else {
                    MeamberFragment.getPlayersAdapter(fragment).addData((Collection) tempItems);
                    MeamberFragment.getPlayersAdapter(fragment).loadMoreComplete();
                    // A next page of 0 marks the last page. For example, a reply whose page has
                    // next page 3 keeps load-more open, while next page 0 closes it.
                    if (baseResponse != null && baseResponse.hasPage() && baseResponse.getPage().getNextPage() == 0) {
                        MeamberFragment.getPlayersAdapter(fragment).loadMoreEnd(true);
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            // This runs after both branches and after a parse failure. So an empty or unparsable
            // reply, with no stored members, shows the empty view.
            if (MeamberFragment.getMembers(fragment).size() == 0) {
                MeamberFragment.showEmptyView(fragment, true);
            }
        }
    }
}
