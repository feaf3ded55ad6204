/*
 * Handles the badges list API response for BadgesActivity. On success it rebuilds the activity's
 * unlimited and limited badge lists from the JSON, counts each unlocked badge as earned, and shows
 * earned over total on the donut progress view. The error path and the success path both set up
 * the view pager, hide the progress dialog and call onBadgesLoaded, so the screen is built even
 * when the request fails.
 */
package app.badge.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.badges.BadgesActivity;
import com.norvirex.norvirex.model.Gamification;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class BadgesListCallback extends CallbackAdapter {
	public final Dialog dialog;
	public final BadgesActivity activity;

	public BadgesListCallback(BadgesActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onApiResponse(ErrorResponse err, BaseResponse resp) {
		// On error the badge lists are left as they are, and the pager is set up with whatever the
		// activity already holds.
		if (err != null) {
			AppUtils.hideProgress(dialog);
			Logger.d("err " + err);
			BadgesActivity.setupViewPager(activity);
			BadgesActivity.onBadgesLoaded(activity);
			return;
		}
		try {
			JSONObject data = resp.getJsonObject();
			Logger.d("Badges " + data.toString());
			// optJSONArray returns null for a missing key, which the null checks below treat the
			// same as an empty array: no badges added.
			JSONArray earnedBadgesArray = data.optJSONArray("UNLIMITED");
			JSONArray limitedBadgesArray = data.optJSONArray("LIMITED");
			// Both lists are cleared before filling, so a repeated response replaces the badges
			// instead of appending to them.
			BadgesActivity.getLimitedBadges(activity).clear();
			BadgesActivity.getUnlimitedBadges(activity).clear();
			if (earnedBadgesArray != null && earnedBadgesArray.length() > 0) {
				for (int i = 0; i < earnedBadgesArray.length(); i++) {
					Gamification model = new Gamification(earnedBadgesArray.getJSONObject(i));
					BadgesActivity.getUnlimitedBadges(activity).add(model);

					if (!model.isLocked())
						BadgesActivity.incrementEarnedCount(activity);
				}
			}
			if (limitedBadgesArray != null && limitedBadgesArray.length() > 0) {
				for (int i = 0; i < limitedBadgesArray.length(); i++) {
					Gamification model = new Gamification(limitedBadgesArray.getJSONObject(i));
					BadgesActivity.getLimitedBadges(activity).add(model);
					if (!model.isLocked())
						BadgesActivity.incrementEarnedCount(activity);
				}
			}
			// Total is the combined size of both lists; for example 7 unlimited plus 3 limited
			// gives 10, shown beside the earned count as 4/10.
			BadgesActivity.setTotalCount(activity, BadgesActivity.getLimitedBadges(activity).size() + BadgesActivity.getUnlimitedBadges(activity).size());

			//calculate badges earned/total badges and show progress
			activity.donutProgress.setMax(BadgesActivity.getTotalCount(activity));
			activity.donutProgress.setProgress(BadgesActivity.getEarnedCount(activity));
			activity.donutProgress.setText(BadgesActivity.getEarnedCount(activity) + "/" + BadgesActivity.getTotalCount(activity));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		BadgesActivity.setupViewPager(activity);
		AppUtils.hideProgress(dialog);
		BadgesActivity.onBadgesLoaded(activity);
	}
}
