/*
 * Fills MatchesFragment's match list one page at a time from the replies to team-matches requests.
 * The first successful reply builds a MatchCardAdapter over the fragment's items and registers the
 * fragment as its load-more listener. Later replies append to that adapter. On both success and
 * error, the data-loaded flag is set and the load-more flag is cleared.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.team.MatchesFragment;
import com.google.gson.JsonArray;

import app.ui.handlers.MatchCardAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamMatchesCallback extends CallbackAdapter {
	public final MatchesFragment fragment;

	public TeamMatchesCallback(MatchesFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onApiResponse(ErrorResponse err,
			BaseResponse baseResponse) {
		fragment.progressBar.setVisibility(View.GONE);
		fragment.recyclerView.setVisibility(View.VISIBLE);
		if (err != null) {
			// The flags are set before the early return below, so they change even when the
			// existing rows are kept.
			MatchesFragment.setDataLoaded(fragment, true);
			MatchesFragment.setLoadMore(fragment, false);
			Logger.d("tean matches err " + err);
			if (fragment.adapter != null) {
				// An error ends load-more instead of marking it failed.
				fragment.adapter.loadMoreEnd(true);
			}
			// When rows are already shown, the error leaves them in place and shows no empty view.
			if (fragment.items.size() > 0) {
				return;
			}
			MatchesFragment.showEmptyView(fragment, true, err.getMessage());
			fragment.recyclerView.setVisibility(View.GONE);
		} else {
			// The response is stored before parsing, so MatchesRetryTask and the paging checks
			// below see this reply even if parsing later fails.
			MatchesFragment.setBaseResponse(fragment, baseResponse);
			ArrayList<MultipleMatchItem> tempItems = new ArrayList<>();
			JsonArray jsonArray = (JsonArray) baseResponse.getData();

			try {
				JSONArray jsonArray1 = new JSONArray(jsonArray.toString());
				Logger.d("Team matches " + jsonArray);

				MatchesFragment.showEmptyView(fragment, false, "");

				// Each array element becomes one MultipleMatchItem. An element that is not an
				// object throws, which drops the whole page, including the adapter update.
				for (int i = 0; i < jsonArray1.length(); i++) {
					JSONObject jsonObject = jsonArray1.getJSONObject(i);
					tempItems.add(new MultipleMatchItem(jsonObject));
				}

				// A null adapter means no page has been shown yet.
				if (fragment.adapter == null) {
					fragment.items.addAll(tempItems);

					fragment.adapter = new MatchCardAdapter(fragment.getActivity(), fragment.items, false);
					fragment.adapter.showNotificationIcon = false;
					fragment.adapter.setEnableLoadMore(true);
					fragment.recyclerView.setAdapter(fragment.adapter);

					fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);
					if (MatchesFragment.getBaseResponse(fragment) != null && !MatchesFragment.getBaseResponse(fragment).hasPage()) {
						fragment.adapter.loadMoreEnd(true);
					}
				} else {
					fragment.adapter.addData((Collection) tempItems);
					fragment.adapter.loadMoreComplete();
					// A next page of 0 marks the last page. For example, next page 2 keeps
					// load-more open, while next page 0 closes it after appending.
					if (MatchesFragment.getBaseResponse(fragment) != null && MatchesFragment.getBaseResponse(fragment).hasPage() && MatchesFragment.getBaseResponse(fragment).getPage().getNextPage() == 0) {
						fragment.adapter.loadMoreEnd(true);
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			MatchesFragment.setDataLoaded(fragment, true);
			MatchesFragment.setLoadMore(fragment, false);
		}
	}
}
