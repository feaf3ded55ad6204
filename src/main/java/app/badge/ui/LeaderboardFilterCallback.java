/*
 * Fills the leaderboard screen's filter options from a filter API response. Each ball_type string
 * becomes a FilterModel whose id and name are both that string, and each cities entry becomes one
 * built from city_id and city_name. Every option starts unchecked. The progress dialog is hidden
 * first on both paths; success ends with onFilterDataLoaded, and an error shows its message as a
 * toast.
 */
package app.badge.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.badges.BadgeLederboardActivity;
import com.norvirex.norvirex.model.FilterModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class LeaderboardFilterCallback extends CallbackAdapter {
	public final Dialog dialog;
	public final BadgeLederboardActivity activity;

	public LeaderboardFilterCallback(BadgeLederboardActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onApiResponse(ErrorResponse err, BaseResponse resp) {
		AppUtils.hideProgress(dialog);
		if (err != null) {
			Logger.d("err " + err);
			AppUtils.showToast(activity, err.getMessage(), 1, false);
			return;
		}

		try {
			JSONObject jsonObject = resp.getJsonObject();
			Logger.d("", "onApiResponse: " + jsonObject);
			// A null JSON object skips both lists and onFilterDataLoaded.
			if (jsonObject != null) {
				JSONArray jsonBallTypes = jsonObject.optJSONArray("ball_type");
				for (int i = 0; jsonBallTypes != null && i < jsonBallTypes.length(); i++) {
					FilterModel model = new FilterModel();
					// An entry that throws is still added, keeping whatever fields were set before
					// the exception.
					try {
						model.setName(jsonBallTypes.getString(i));
						model.setId(jsonBallTypes.getString(i));
						model.setCheck(false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					activity.ballTypeFilters.add(model);
				}

				// The location list is cleared before refilling, while the ball type options above
				// are added to the existing list.
				activity.locationFilters.clear();
				JSONArray jsonCities = jsonObject.optJSONArray("cities");
				for (int i = 0; jsonCities != null && i < jsonCities.length(); i++) {
					FilterModel model = new FilterModel();
					try {
						model.setId(jsonCities.getJSONObject(i).optString("city_id"));
						model.setName(jsonCities.getJSONObject(i).optString("city_name"));
						model.setCheck(false);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					activity.locationFilters.add(model);
				}
				activity.onFilterDataLoaded();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
