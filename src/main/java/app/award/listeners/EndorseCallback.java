/*
 * Applies a like-request result to one award row. It animates the tapped view, copies the returned
 * count and endorsed flag into the adapter's item at the saved position, and rebinds that row.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class EndorseCallback extends CallbackAdapter {
	public final AwardAdapter adapter;
	public final View view;
	public final int position;

	public EndorseCallback(AwardAdapter adapter, View view, int position) {
		this.adapter = adapter;
		this.view = view;
		this.position = position;
	}

	@Override public void onApiResponse(ErrorResponse err, BaseResponse response) {
		// On an error, the row is left unchanged and the error is only logged.
		if (err != null) {
			Logger.d("err " + err);
			return;
		}

		JsonObject jsonObject = (JsonObject) response.getData();
		if (jsonObject != null) {
			Logger.d("jsonObject " + jsonObject.toString());
			try {
				JSONObject endorseData = new JSONObject(jsonObject.toString());

				AppUtils.animateView(adapter.context, view);
				// optInt gives 0 for a missing key, so a reply without "total_endorse_count" shows
				// plain "Like", and one without "is_loggedin_endorse" shows the unliked icon.
				adapter.items.get(position).setEndorseCount(endorseData.optInt("total_endorse_count"));
				adapter.items.get(position).setIsEndorsed(endorseData.optInt("is_loggedin_endorse"));
				adapter.notifyItemChanged(position);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
