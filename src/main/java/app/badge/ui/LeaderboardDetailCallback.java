/*
 * Handles one page of a badge leaderboard response for BadgeLederboardActivity. It stores the
 * response along with the badge name, icon and help text, and parses the leaderboard array into
 * Player objects. The first response builds the player adapter; later ones replace the list when
 * clearExisting is set or append the page for load-more. Load-more state is updated afterwards,
 * and the empty view appears when no players are held. On error the empty view is shown only if
 * the list is still empty.
 */
package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.badges.BadgeLederboardActivity;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class LeaderboardDetailCallback extends CallbackAdapter {
	public final BadgeLederboardActivity activity;
	/**
	 * Chooses between replacing the shown players and appending this page; it is consulted only
	 * once the adapter already exists.
	 */
	public final boolean clearExisting;

	public LeaderboardDetailCallback(BadgeLederboardActivity activity, boolean clearExisting) {
		this.activity = activity;
		this.clearExisting = clearExisting;
	}

	@Override
	public void onApiResponse(ErrorResponse err, BaseResponse resp) {
		// Both loading indicators stop before the error check, so they end on the failure path
		// too.
		activity.progressBar.setVisibility(View.GONE);
		activity.swipeLayout.setRefreshing(false);
		if (err != null) {
			BadgeLederboardActivity.setLoadMore(activity, true);
			BadgeLederboardActivity.setLoadingData(activity, false);
			Logger.d("err " + err);
			// After a failed load-more the players already shown stay visible; the error message
			// replaces the list only when nothing has been loaded.
			if (activity.playerList.size() == 0)
				BadgeLederboardActivity.showEmptyView(activity, true, err.getMessage());
			return;
		}
		BadgeLederboardActivity.showEmptyView(activity, false, "");
		BadgeLederboardActivity.setBaseResponse(activity, resp);
		try {
			JSONObject jsonObject = resp.getJsonObject();
			Logger.d("getGamificationDeail " + jsonObject.toString());
			// detail, name, icon and leaderboard are required keys: a missing one throws, skipping
			// the rest of this method and leaving the loading flags unchanged. help_text falls
			// back to an empty string.
			JSONObject jsonGamificationDetail = jsonObject.getJSONObject("detail");
			BadgeLederboardActivity.setBadgeName(activity, jsonGamificationDetail.getString("name"));
			BadgeLederboardActivity.setBadgeIcon(activity, jsonGamificationDetail.getString("icon"));
			BadgeLederboardActivity.setHelpText(activity, jsonGamificationDetail.optString("help_text"));

			JSONArray jsonArrayPlayers = jsonObject.getJSONArray("leaderboard");
			List<Player> tempLeaderboardPlayers = new ArrayList<>();
			if (jsonArrayPlayers != null) {
				for (int i = 0; i < jsonArrayPlayers.length(); i++) {
					JSONObject jsonPlayerData = jsonArrayPlayers.getJSONObject(i);
					Player player = new Player();
					player.setBadgesLeaderboardData(jsonPlayerData);
					tempLeaderboardPlayers.add(player);
				}
			}

			// The first successful response sets the title, creates the adapter and wires item
			// clicks and load-more to the activity; later responses reuse that adapter.
			if (activity.adapter == null) {
				activity.setTitle(BadgeLederboardActivity.getBadgeName(activity));
				activity.playerList.addAll(tempLeaderboardPlayers);

				//setup players recyclerview
				activity.adapter = new PlayerLeaderboardAdapter(activity, activity.playerList);
				activity.adapter.setEnableLoadMore(true);
				activity.recyclePlayers.setAdapter(activity.adapter);
				activity.recyclePlayers.addOnItemTouchListener(new LeaderboardItemClickListener(LeaderboardDetailCallback.this));
				activity.adapter.setOnLoadMoreListener(activity, activity.recyclePlayers);
				// When the response carries no paging info at all, this first page is treated as
				// the only one and load-more is ended.
				if (BadgeLederboardActivity.getBaseResponse(activity) != null && !BadgeLederboardActivity.getBaseResponse(activity).hasPage()) {
					activity.adapter.loadMoreEnd(true);
				}
			} else {
				// Refresh: the held list is replaced by this page and load-more is re-enabled for
				// the pages after it.
				if (clearExisting) {
					activity.adapter.getData().clear();
					activity.playerList.clear();
					activity.playerList.addAll(tempLeaderboardPlayers);
					activity.adapter.setNewData(activity.playerList);
					activity.adapter.setEnableLoadMore(true);
				} else {
					// Load-more: this page is appended and the adapter is told the load finished,
					// so it can request the next page.
					activity.adapter.addData((Collection) tempLeaderboardPlayers);
					activity.adapter.loadMoreComplete();
				}
				// A paged response whose next page is 0 has no further page, so load-more is
				// ended.
				if (BadgeLederboardActivity.getBaseResponse(activity) != null && BadgeLederboardActivity.getBaseResponse(activity).hasPage() &&
						BadgeLederboardActivity.getBaseResponse(activity).getPage().getNextPage() == 0) {
					activity.adapter.loadMoreEnd(true);
				}
			}

			activity.swipeLayout.setRefreshing(false);
			BadgeLederboardActivity.setLoadMore(activity, true);
			// The empty view depends on the list after merging, for example a refresh that returns
			// zero players.
			if (activity.playerList.size() == 0)
				BadgeLederboardActivity.showEmptyView(activity, true, activity.getString(R.string.no_player_data_found));
			BadgeLederboardActivity.setLoadingData(activity, false);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
