/*
 * Handles the reply to the request that saves a new tournament's grounds. On error it closes the
 * registration progress dialog and shows the server message. Otherwise it stores each returned
 * ground locally as active, then moves on to the activity's pending media upload for the
 * tournament id it was built with.
 */
package app.tournament.ui;

import android.content.ContentValues;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;
import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;

import app.db.GroundTable;

public class GroundSaveCallback extends CallbackAdapter {

	/**
	 * The registration callback that sent the request; only its activity is read here.
	 */
	public final TournamentRegistrationCallback owner;
	public final int tournamentId;

	public GroundSaveCallback(TournamentRegistrationCallback owner, int tournamentId) {
		this.owner = owner;
		this.tournamentId = tournamentId;
	}

	@Override
	public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
		if (errorResponse != null) {
			AppUtils.dismissDialog(TournamentRegistrationActivity.getProgressDialog(owner.activity));
			AppUtils.showToast(owner.activity, errorResponse.getMessage(), 1, false);
		} else {
			try {
				JSONArray groundData = baseResponse.getJsonArray();

				Logger.log("add_tournament_ground_and_city: " + groundData);

				// An empty array inserts nothing but still reaches the upload below.
				for (int i = 0; i < groundData.length(); i++) {
					Ground ground = new Ground(groundData.getJSONObject(i));
					ground.setIsActive(1);
					NorviRex.getInstance();
					// Grounds are inserted one row per call, each marked active just above.
					NorviRex.appManager.insert(GroundTable.groundTable, new ContentValues[]{ground.getContentValue()});
				}
			} catch (JSONException e) {
				// A JSON failure stops the loop, but rows already inserted stay and the upload
				// below still runs.
				e.printStackTrace();
			}

			TournamentRegistrationActivity.uploadPendingMedia(owner.activity, tournamentId);
		}
	}

}
