/*
 * Handles the profile photo upload response on the badge detail screen. On success it writes the
 * returned url into the current user, saves that user and upserts it in the user master table,
 * then sets the url on the screen's player. The badge pager adapter is rebuilt with the updated
 * player. Finally it clears the pending photo path preference and, if a share was pending, clears
 * that flag and runs BadgeDetailLoadRunnable after 200 ms. Errors show a toast.
 */
package app.badge.ui;

import android.app.Dialog;
import android.content.ContentValues;
import android.os.Handler;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.norvirex.model.User;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import app.db.UserMasterTable;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.orhanobut.logger.Logger;

public class UploadProfilePicCallback extends CallbackAdapter {
	public final Dialog dialog;
	public final BadgeDetailActivity activity;

	public UploadProfilePicCallback(BadgeDetailActivity activity, Dialog dialog) {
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
		// The payload is a Gson JsonObject, reparsed into an org.json JSONObject through its
		// string form; a missing url yields an empty string through optString.
		JsonObject jsonResp = (JsonObject) resp.getData();
		Logger.d("uploadPlayerProfilePic " + jsonResp);
		try {
			User user = NorviRex.getInstance().getCurrentUser();
			JSONObject jsonObject = new JSONObject(jsonResp.toString());
			user.setProfilePhoto(jsonObject.optString("url"));
			NorviRex.getInstance().getCurrentUser().setProfilePhoto(jsonObject.optString("url"));
			NorviRex.getInstance().saveCurrentUser(user.toJson());
			NorviRex.getInstance();
			NorviRex.appManager.insertOrUpdate(UserMasterTable.userMasterTable, new ContentValues[]{user.getContentValue()});
			BadgeDetailActivity.getPlayer(activity).setPhoto(jsonObject.optString("url"));
			BadgeDetailActivity.setPagerAdapter(activity,
					new BadgePagerAdapter(activity, BadgeDetailActivity.getBadges(activity), BadgeDetailActivity.getPlayer(activity)));
			activity.viewPagerBadge.setAdapter(BadgeDetailActivity.getPagerAdapter(activity));

			// The pending photo path is cleared only after a successful update; it stays set on an
			// error response or a JSONException.
			PrefsHelper.getInstance(activity, PrefKeys.PREF_FILE_NAME).putString(PrefKeys.KEY_PENDING_PHOTO_PATH, "");
			if (BadgeDetailActivity.isPendingShare(activity)) {
				// The flag is cleared before posting, so one upload resumes the pending share
				// once, 200 ms later on the current thread's looper.
				BadgeDetailActivity.setPendingShare(activity, false);
				new Handler().postDelayed(new BadgeDetailLoadRunnable(UploadProfilePicCallback.this), 200);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
