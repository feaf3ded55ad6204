/*
 * Handles the reply to the check for matches that already exist. An API error falls through to the
 * activity's challenge check. Otherwise the response data is parsed as JSON, and a non-empty
 * "matches" array raises a YES/NO confirm dialog whose buttons SameMatchDialogListener handles.
 */
package app.match.ui;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExistingMatchCallback extends CallbackAdapter {
  public final StartMatchActivityNew activity;

  public ExistingMatchCallback(StartMatchActivityNew activity) {
    this.activity = activity;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
    if (errorResponse != null) {
      com.orhanobut.logger.Logger.d("err " + errorResponse);
      this.activity.checkChallengeActive();
    } else {
      try {
        // The data is turned into a string and parsed again, so it must serialise as JSON object
        // text. A JSONException is only printed, so neither the dialog nor the challenge check
        // follows.
        JSONObject jsonObject = new JSONObject(response.getData().toString());
        com.orhanobut.logger.Logger.d("checkExistingMatch " + jsonObject);
        JSONArray matches = jsonObject.optJSONArray("matches");
        // A missing or empty "matches" array shows nothing and goes straight to the challenge check.
        if (matches != null && matches.length() > 0) {
          // The listener keeps this callback to reach the activity, and keeps the array so that a
          // single match can be loaded directly.
          SameMatchDialogListener dialogListener = new SameMatchDialogListener(this, matches);
          AppUtils.showConfirmDialog(this.activity,
              this.activity.getString(R.string.same_match_alert),
              this.activity.getString(R.string.same_upcoming_match_alert_mesg), "YES", "NO",
              dialogListener, true);
        } else {
          this.activity.checkChallengeActive();
        }
      } catch (JSONException e) {
        e.printStackTrace();
      }
    }
  }
}
