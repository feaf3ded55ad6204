/*
 * API callback that turns a filter-options response into FilterModel lists on a
 * TournamentFragmentHome and then opens its filter screen. A response arriving after the fragment
 * is detached is ignored. Otherwise the dialog is dismissed and errors are shown as a long toast.
 * On success three arrays are read in turn (ball_type, status, cities), and each entry goes to the
 * "my", "all" or "upcoming" list chosen by filterType and filterMode.
 */
package app.ui.handlers;

import android.app.Dialog;
import android.widget.Toast;

import com.norvirex.norvirex.TournamentFragmentHome;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.FilterModel;
import app.logging.Logger;
import com.norvirex.android.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterOptionsCallback extends CallbackAdapter {

	/**
	 * Fragment that owns the target lists and the filter screen.
	 */
	public final TournamentFragmentHome home;

	public final Dialog dialog;

	/**
	 * The filter type.
	 */
	public final String filterType;

	/**
	 * The Filter mode.
	 */
	public final int filterMode;

	public FilterOptionsCallback(TournamentFragmentHome home, Dialog dialog,
	                             String filterType, int filterMode) {
		this.home = home;
		this.dialog = dialog;
		this.filterType = filterType;
		this.filterMode = filterMode;
	}

	@Override
	public void onApiResponse(ErrorResponse err, BaseResponse response) {
		// Returning here also leaves the dialog undismissed.
		if (!home.isAdded()) {
			return;
		}
		AppUtils.dismissDialog(dialog);

		if (err != null) {
			Logger.log("err " + err);
			AppUtils.showToast(home.getActivity(), err.getMessage(), Toast
					.LENGTH_LONG, false);
		} else {
			try {
				JSONObject jsonObject = response.getJsonObject();
				Logger.logWithTag("", "onApiResponse: " + jsonObject);
				if (jsonObject != null) {

					// Ball-type entries are plain strings, used as both name and id.
					JSONArray jArrayBall = jsonObject.optJSONArray
							("ball_type");

					for (int i = 0; i < jArrayBall.length(); i++) {
						FilterModel ol = new FilterModel();
						try {
							ol.setName(jArrayBall.getString(i));
							ol.setId(jArrayBall.getString(i));
							ol.setCheck(false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Example: filterType "MyTournaments" sends entries to myBallTypes
						// whatever the mode; filterType "" with mode 2 sends them to
						// upcomingBallTypes.
						if (filterType.equalsIgnoreCase
								("mytournaments")) {
							home.myBallTypes.add(ol);
						} else if (filterMode == -1) {
							home.allBallTypes.add(ol);
						} else if (filterMode == 2) {
							home.upcomingBallTypes.add(ol);
						}

					}

					JSONArray jArrayStatus = jsonObject.optJSONArray
							("status");

					// Status entries are objects with status_id and type. There is no upcoming
					// status list, so statuses are discarded in mode 2.
					for (int i = 0; i < jArrayStatus.length(); i++) {
						FilterModel ol = new FilterModel();
						try {
							ol.setId(jArrayStatus.getJSONObject(i).optString
									("status_id"));
							ol.setName(jArrayStatus.getJSONObject(i).optString
									("type"));
							ol.setCheck(false);
						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (filterType.equalsIgnoreCase
								("mytournaments")) {
							home.myStatuses.add(ol);
						} else if (filterMode == -1) {
							home.allStatuses.add(ol);
						}

					}


					JSONArray jArrayCities = jsonObject.optJSONArray
							("cities");

					for (int i = 0; i < jArrayCities.length(); i++) {
						FilterModel ol = new FilterModel();
						try {
							ol.setId(jArrayCities.getJSONObject(i).optString
									("city_id"));
							ol.setName(jArrayCities.getJSONObject(i).optString
									("city_name"));
							// A city starts checked only when its city_id text equals home.cityId
							// as text and filterType is empty. For example, cityId 12 checks the
							// entry with "12".
							if (String.valueOf(home.cityId).equalsIgnoreCase
									(ol.getId()) && filterType.equalsIgnoreCase
									("")) {
								ol.setCheck(true);
							} else {
								ol.setCheck(false);
							}

						} catch (JSONException e) {
							e.printStackTrace();
						}
						if (filterType.equalsIgnoreCase
								("mytournaments")) {
							home.myLocations.add(ol);
						} else if (filterMode == -1) {
							home.allLocations.add(ol);
						} else if (filterMode == 2) {
							home.upcomingLocations.add(ol);
						}

					}


					// Reached only when the response object is non-null, after all three arrays
					// have filled their lists.
					home.openFilterScreen();
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
