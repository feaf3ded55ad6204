/*
 * Handles the reply to creating a tournament and starts the next registration step. On error it
 * closes the progress dialog and shows the server message. On success it reads tournament_id from
 * the first reply element into the activity. If a city is chosen, it builds a grounds request from
 * the comma-separated ground field and sends it with a GroundSaveCallback, which later runs the
 * pending media upload; with no city it goes straight to that upload.
 */
package app.tournament.ui;

import android.text.TextUtils;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;
import com.norvirex.android.util.AppUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import app.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class TournamentRegistrationCallback extends CallbackAdapter {

	public final TournamentRegistrationActivity activity;

	public TournamentRegistrationCallback(TournamentRegistrationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
		if (errorResponse != null) {
			AppUtils.dismissDialog(TournamentRegistrationActivity.getProgressDialog(activity));
			AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
		} else {
			JsonArray response = (JsonArray) baseResponse.getData();
			Logger.log("Response" + response);

			try {
				if (response.size() > 0) {
					// Only the first element is read; an empty array keeps whatever tournamentId
					// the activity already had, and a missing key gives 0 through optInt.
					JSONObject data = new JSONObject(response.get(0).toString());
					activity.tournamentId = data.optInt("tournament_id");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

			Logger.log("Tournament_id onApiResponse: " + activity.tournamentId);

			JSONObject groundAndCityParams = new JSONObject();
			JSONArray groundAndCityArry = new JSONArray();
			JsonObject groundData = null;

			// Joining "" with an int never yields an empty string, so this choice rests on the
			// city id being above 0.
			if (!TextUtils.isEmpty("" + activity.tournamentId) && TournamentRegistrationActivity.getCityId(activity) > 0) {
				try {
					groundAndCityParams.put("tournament_id", activity.tournamentId);

					// Example: "Park, Oval" gives "Park" and " Oval"; each piece is trimmed before
					// matching, and split drops trailing empty pieces.
					String[] groundArray = activity.atGround.getText().toString().trim().split(",");
					for (int j = 0; j < groundArray.length; j++) {
						JSONObject param = new JSONObject();
						param.put("city_id", TournamentRegistrationActivity.getCityId(activity));

						// Names match ignoring case; the first match wins and its id is stored as
						// the activity's ground id.
						for (Ground temp : activity.grounds) {
							String groundName = groundArray[j].trim();
							if (groundName.equalsIgnoreCase(temp.getGroundName())) {
								TournamentRegistrationActivity.setGroundId(activity, temp.getPkGroundId());
								break;
							}
						}

						/* Known ground: send city_id and ground_id */
						if (TournamentRegistrationActivity.getGroundId(activity) > 0) {
							param.put("ground_id", TournamentRegistrationActivity.getGroundId(activity));
							// Reset to 0 so the next piece starts unmatched; without it, a later
							// unknown name would be sent with this id.
							TournamentRegistrationActivity.setGroundId(activity, 0);
						} else if (!AppUtils.isEmpty(groundArray[j])) {
							/* Unknown ground: send city_id and ground_name only */
							param.put("ground_name", groundArray[j].trim());
						}

						// A param is added for every piece, so a piece with neither a match nor a
						// name still sends just city_id.
						groundAndCityArry.put(param);
					}

					groundAndCityParams.put("grounds", groundAndCityArry);
					Gson gson = new GsonBuilder().create();
					// The org.json tree is turned into a Gson JsonObject because the API call
					// below takes that type.
					groundData = gson.fromJson(groundAndCityParams.toString(), JsonObject.class);

				} catch (Exception e) {
					e.printStackTrace();
				}

				// If building failed above, groundData stays null and the call is still made with
				// it.
				Call<JsonObject> call = NorviRex.apiClient.addTournamentGroundAndCity(AppUtils.getDeviceId(activity), NorviRex.getInstance().getAuthToken(), groundData);
				// The tournament id is passed in now, so the later upload uses the id read from
				// this reply.
				ApiCallManager.enqueue("add_tournament_ground_and_city", call, new GroundSaveCallback(this, activity.tournamentId));
			} else {
				/* No city set: skip saving grounds and go on with the pending uploads */
				TournamentRegistrationActivity.uploadPendingMedia(activity, activity.tournamentId);
			}
		}
	}
}
