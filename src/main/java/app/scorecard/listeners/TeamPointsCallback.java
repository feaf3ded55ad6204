/*
 * Handles the reply for the match teams' points on the scoreboard. After the dialog closes,
 * success opens a bonus point dialog fragment with no title that cannot be cancelled and carries
 * the reply JSON. An error is only logged.
 */
package app.scorecard.listeners;

import android.app.Dialog;
import android.os.Bundle;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;
import androidx.fragment.app.DialogFragment;

public class TeamPointsCallback extends CallbackAdapter {
    public final Dialog dialog;
    public final ScoreBoardActivity activity;

    public TeamPointsCallback(ScoreBoardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(this.dialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }
        try {
            // getData is turned into a string and parsed again, so the fragment receives plain
            // JSON text under the json_data key.
            JSONObject jsonObject = new JSONObject(baseResponse.getData().toString());
            Logger.d("get_match_teams_points " + jsonObject);
            BonusPointDialogFragment dialogFragment = BonusPointDialogFragment.Companion.newInstance();
            // Because it cannot be cancelled, back presses and outside taps do not close it, so
            // the fragment has to dismiss itself.
            dialogFragment.setCancelable(false);
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            Bundle bundle = new Bundle();
            bundle.putString("json_data", jsonObject.toString());
            dialogFragment.setArguments(bundle);
            // show commits through the activity's fragment manager. The activity must not have
            // saved its state yet, or the commit throws.
            dialogFragment.show(this.activity.getSupportFragmentManager(), "Dialog Fragment");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
