/*
 * Handles the reply to checking whether the user may view the team's QR code. Any successful reply
 * whose data parses as a JSON object grants access and rebuilds the options menu.
 */
package app.challenges;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class QrCodeAccessCallback extends CallbackAdapter {
    public final TeamDetailProfileActivity activity;
    public final Dialog dialog;

    public QrCodeAccessCallback(TeamDetailProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            // On error the access flag is left unchanged and nothing is shown to the user.
            Logger.d("err " + errorResponse);
        } else {
            try {
                JSONObject data = new JSONObject(baseResponse.getData().toString());
                Logger.d("checkUserCanViewTeamQrCode " + data);
                // The reply's contents are only logged; a successful parse alone sets the flag,
                // and a JSONException leaves it unset.
                TeamDetailProfileActivity.setCanViewQrCode(activity, true);
                // The options menu is rebuilt here so it reflects the new flag.
                activity.invalidateOptionsMenu();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
