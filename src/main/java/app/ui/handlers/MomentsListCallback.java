/*
 * API callback that fills a MomentsActivity's media list and adapter from one page of moments. On
 * error it keeps paging enabled, fails the pending load-more, and shows the error text only if
 * nothing is loaded yet. On success it parses each array element into Media. It then either builds
 * the adapter on the first response, or replaces or appends the data, and ends load-more when the
 * page info says nothing follows. An empty media list after the success path shows the no-moments
 * message.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.MomentsActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import app.logging.Logger;
import app.ui.adapter.MomentsAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MomentsListCallback extends CallbackAdapter {

	public final MomentsActivity activity;

	/**
	 * True replaces the current moments instead of appending; this only matters once an adapter
	 * exists.
	 */
	public final boolean refresh;

	public MomentsListCallback(MomentsActivity activity, boolean
			refresh) {
		this.activity = activity;
		this.refresh = refresh;
	}

	@Override
	public void onApiResponse(ErrorResponse err, BaseResponse response) {
		// The spinner is hidden and the list shown on both paths.
		activity.progressBar.setVisibility(View.GONE);
		activity.mRecycleView.setVisibility(View.VISIBLE);
		if (err != null) {
			MomentsActivity.setHasMore(activity, true);
			Logger.log("err " + err);
			activity.mSwipeRefreshLayout.setRefreshing(false);

			if (MomentsActivity.getAdapter(activity) != null) {
				MomentsActivity.getAdapter(activity).loadMoreFail();
			}

			// Already loaded moments stay visible; the error text replaces the list only when it
			// is empty.
			if (MomentsActivity.getMediaList(activity).size() > 0) {
				return;
			}

			activity.txt_error.setText(err.getMessage());
			activity.txt_error.setVisibility(View.VISIBLE);
			activity.mRecycleView.setVisibility(View.GONE);

		} else {
			// Stored first, because the hasPage checks below read it back from the activity.
			MomentsActivity.setLastResponse(activity, response);
			ArrayList<Media> groupList = new ArrayList<>();

			Logger.log("getTournamentList " + response);
			JsonArray jsonArray = (JsonArray) response.getData();

			activity.txt_error.setVisibility(View.GONE);

			if (jsonArray != null) {
				try {
					// The Gson array is re-parsed as org.json through its string form, because
					// Media is built from a JSONObject.
					JSONArray jsonarray = new JSONArray(jsonArray.toString());
					int count = 0;
					while (count < jsonarray.length()) {
						JSONObject jsonobject = jsonarray.getJSONObject(count);
						groupList.add(new Media(jsonobject));
						count++;

					}

					// First response: the activity's media list is filled and given to a new
					// adapter. The load-more and item-touch listeners are attached only here, so
					// they are added once.
					if (MomentsActivity.getAdapter(activity) == null) {
						MomentsActivity.getMediaList(activity).addAll(groupList);
						MomentsActivity.setAdapter(activity, new MomentsAdapter(activity, MomentsActivity.getMediaList(activity), false));
						MomentsActivity.getAdapter(activity).setEnableLoadMore(true);
						activity.mRecycleView.setAdapter(MomentsActivity.getAdapter(activity));

						activity.mRecycleView.addOnItemTouchListener(new SlideshowItemClickListener(this));

						MomentsActivity.getAdapter(activity).setOnLoadMoreListener(activity, activity
								.mRecycleView);
						// On first load, a response with no page info ends load-more.
						if (MomentsActivity.getLastResponse(activity) != null &&
								!MomentsActivity.getLastResponse(activity).hasPage()) {
							MomentsActivity.getAdapter(activity).loadMoreEnd(true);
						}
					} else {

						// Refresh clears both the adapter data and the activity list before
						// refilling, then re-enables load-more.
						if (refresh) {
							MomentsActivity.getAdapter(activity).getData().clear();
							MomentsActivity.getMediaList(activity).clear();
							MomentsActivity.getMediaList(activity).addAll(groupList);
							MomentsActivity.getAdapter(activity).setNewData(MomentsActivity.getMediaList(activity));
							MomentsActivity.getAdapter(activity).setEnableLoadMore(true);
						} else {
							MomentsActivity.getAdapter(activity).addData(groupList);
							MomentsActivity.getAdapter(activity).loadMoreComplete();
						}

						// On later loads the end is decided differently: page info must be present
						// and its next page must be 0.
						if (MomentsActivity.getLastResponse(activity) != null &&
								MomentsActivity.getLastResponse(activity).hasPage() &&
								MomentsActivity.getLastResponse(activity).getPage()
										.getNextPage() == 0) {
							MomentsActivity.getAdapter(activity).loadMoreEnd(true);
						}
					}


				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				// Data missing shows the message, but the refresh and count checks below still
				// run.
				activity.txt_error.setText(activity.getString(R.string
						.error_no_moments));
				activity.txt_error.setVisibility(View.VISIBLE);
			}

			activity.mSwipeRefreshLayout.setRefreshing(false);
			// Set to true on the success path as well as the error path.
			MomentsActivity.setHasMore(activity, true);

			if (MomentsActivity.getMediaList(activity).size() == 0) {
				activity.txt_error.setText(activity.getString(R.string
						.error_no_moments));
				activity.txt_error.setVisibility(View.VISIBLE);
			}
		}
	}
}
