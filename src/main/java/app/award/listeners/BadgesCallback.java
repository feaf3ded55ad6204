/*
 * Handles the badge-list API response for BadgesFragment. On the first page it builds the adapter,
 * and on later pages it appends to it. It drives the adapter's load-more state from the response's
 * paging data. The callback changes the fragment's badge list, adapter, last response and loading
 * flags, which BadgesResetRunnable and BadgeItemClickListener also read.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.BadgesFragment;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import app.badge.ui.GamificationBadgeAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BadgesCallback extends CallbackAdapter {
	public final BadgesFragment fragment;

	public BadgesCallback(BadgesFragment fragment) {
		this.fragment = fragment;
	}

	@Override public void onApiResponse(ErrorResponse err, BaseResponse response) {
		// The progress bar is hidden and the list shown before branching, so both outcomes leave
		// the spinner off.
		fragment.progressBar.setVisibility(View.GONE);
		fragment.recyclerView.setVisibility(View.VISIBLE);

		// On failure, badges already on screen stay visible with a failed load-more footer. The
		// empty state with the error message appears only when nothing was loaded yet.
		if (err != null) {
			BadgesFragment.setLoading(fragment, true);
			BadgesFragment.setLoadingMore(fragment, false);
			Logger.d("getPlayerTeams err " + err);

			if (fragment.adapter != null) {
				fragment.adapter.loadMoreFail();
			}

			if (BadgesFragment.getBadges(fragment).size() > 0) {
				return;
			}
			BadgesFragment.showEmptyState(fragment, true, err.getMessage());
			fragment.recyclerView.setVisibility(View.GONE);
			return;
		}

		BadgesFragment.setLastResponse(fragment, response);

		ArrayList<Gamification> myBadges = new ArrayList<Gamification>();
		// The data must be a Gson JsonArray. It is re-parsed into org.json objects because each
		// Gamification is built from a JSONObject.
		JsonArray jsonArray = (JsonArray) response.getData();
		JSONArray array = null;
		try {
			array = new JSONArray(jsonArray.toString());
			Logger.d("getPlayerBadges " + jsonArray);
			// When the fragment is detached, nothing is parsed or added, and the empty-state check
			// below is skipped as well.
			if (fragment.getActivity() != null) {
				for (int i = 0; i < array.length(); i++) {
					JSONObject notification = array.getJSONObject(i);
					myBadges.add(new Gamification(notification));
				}

				// A null adapter means the first page, or the first page after
				// BadgesResetRunnable. On later pages, addData appends to the same badge list.
				if (fragment.adapter == null) {
					(BadgesFragment.getBadges(fragment)).addAll(myBadges);
					fragment.adapter = new GamificationBadgeAdapter(fragment.getActivity(), R.layout.raw_badge_item, BadgesFragment.getBadges(fragment));
					fragment.adapter.setEnableLoadMore(true);
					// The touch listener is added only while the RecyclerView has no adapter.
					// After a reset, the old adapter is still attached, so listeners do not pile
					// up.
					if (fragment.recyclerView.getAdapter() == null) {
						fragment.recyclerView.addOnItemTouchListener(new BadgeItemClickListener(this));
					}
					fragment.recyclerView.setAdapter(fragment.adapter);
					fragment.adapter.setOnLoadMoreListener(fragment, fragment.recyclerView);

					// A first response without paging data ends load-more at once, so a
					// single-page result asks for nothing further.
					if (BadgesFragment.getLastResponse(fragment) != null && !BadgesFragment.getLastResponse(fragment).hasPage()) {
						fragment.adapter.loadMoreEnd(true);
					}
				} else {
					// appends the new page to the existing items
					fragment.adapter.addData((Collection) myBadges);
					fragment.adapter.loadMoreComplete();
					// A next page of 0 marks the last page. For example, page data with nextPage 0
					// stops further load-more calls.
					if (BadgesFragment.getLastResponse(fragment) != null && BadgesFragment.getLastResponse(fragment).hasPage() && BadgesFragment.getLastResponse(fragment).getPage().getNextPage() == 0) {
						fragment.adapter.loadMoreEnd(true);
					}
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}

		BadgesFragment.setLoading(fragment, true);

		if (BadgesFragment.getBadges(fragment).size() == 0 && fragment.getActivity() != null) {
			BadgesFragment.showEmptyState(fragment, true, fragment.getString(R.string.no_badges_found));
		}

		BadgesFragment.setLoadingMore(fragment, false);
	}
}
