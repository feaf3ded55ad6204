/*
 * API callback that loads tournament details into MainActivity fields and then requests sponsors.
 * The loading dialog is dismissed first; an error is logged and shown as a long toast. On success
 * the Gson object is re-parsed as org.json through its string form and stored, and a
 * TournamentModel is built from it. Several activity fields are derived from these before the
 * about fragment is refreshed.
 */
package app.ui.handlers;

import android.widget.Toast;

import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;
import app.logging.Logger;
import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class TournamentDetailCallback extends CallbackAdapter {


	public final MainActivity activity;

	public TournamentDetailCallback(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onApiResponse(ErrorResponse err, BaseResponse response) {

		AppUtils.dismissDialog(activity.loadingDialog);
		if (err != null) {
			Logger.log("err " + err);
			AppUtils.showToast(activity, err.getMessage(), Toast
					.LENGTH_LONG, false);

		} else {
			JsonObject jsonObject = (JsonObject) response.getData();
			Logger.log("getTournamentDetail " + jsonObject);
			if (jsonObject != null) {
				try {
					activity.tournamentDetails = new JSONObject(jsonObject
							.toString());
					activity.tournamentModel = new TournamentModel(activity
							.tournamentDetails);
					// pendingTab takes the model's tournament inning value.
					activity.pendingTab = activity
							.tournamentModel.getTournamentInning();
					// optInt yields 0 when the key is missing or not numeric.
					activity.selectedCount = activity
							.tournamentDetails.optInt(
							"is_smart_NRR_calculator_enable");
					activity.teamsArray = activity.tournamentDetails.
							optJSONArray("teams");
					// The about fragment is updated only if it already exists, with
					// about_blank_stat as its blank-stat text.
					if (activity.aboutUsFragment != null) {
						activity.aboutUsFragment.setAboutData
								(activity.tournamentDetails,
										activity
												.getResources().getString(R
												.string.about_blank_stat));
					}
					// Runs only after every field above is set; a null payload or a JSONException
					// skips it.
					MainActivity.fetchSponsors(activity, activity
							.tournamentId);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}


}
