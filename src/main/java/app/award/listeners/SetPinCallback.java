/*
 * Handles the reply to setting a PIN. It closes the progress dialog, and on failure it shows the
 * error and stops. On success it records in preferences that a PIN is set, then shows a success
 * dialog with the server's message. The dialog's OK button continues through
 * ResetPinSuccessDialogListener.
 */
package app.award.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.ResetPinActivity;
import com.norvirex.fcl.R;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPinCallback extends CallbackAdapter {
    public final ResetPinActivity activity;
    public final Dialog dialog;

    public SetPinCallback(final ResetPinActivity activity, final Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.d("error: %s", errorResponse);
            AppUtils.showMessage(activity, errorResponse.getMessage(), 1, false);
            return;
        }

        Logger.d("SET PIN RESPONSE: %s", baseResponse);
        // The flag is written before parsing, so it is set even when the reply data cannot be
        // parsed as JSON.
        PrefsHelper.getPrefs(activity, PrefKeys.PREFS).putBoolean("pref_is_set_pin", true);

        try {
            // The data's string form is re-parsed as org.json. A missing "message" key gives an
            // empty dialog body instead of an exception.
            JSONObject resp = new JSONObject(baseResponse.getData().toString());

            DialogInterface.OnClickListener listener = new ResetPinSuccessDialogListener(this);

            AppUtils.showConfirmDialog(activity, activity.getString(R.string.title_success), resp.optString("message"), "OK", "", listener, false);
        } catch (JSONException e) {
            // On a parse failure only the stack trace is printed, so no dialog appears and the
            // user is not moved on.
            e.printStackTrace();
        }
    }
}
