/*
 * Handles the set-PIN response for NewsFeedActivityOld, and always closes the passed dialog first.
 * On error it shows the error message as a toast. On success it stores "pref_is_set_pin" as true,
 * shows the swipe-refresh layout, hides the PIN layout and calls onPinSetSuccess. It then shows a
 * success alert with the response's "message", whose button goes to PinSuccessDialogListener.
 */
package app.newsfeed;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class SetPinCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;
    public final Dialog dialog;

    public SetPinCallback(NewsFeedActivityOld activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        AppUtils.dismissDialog(dialog);

        if (error != null) {
            Logger.d("error: %s", error);
            AppUtils.showToast(activity, error.getMessage(), 1, false);
        } else {
            Logger.e("SET PIN RESPONSE: %s" + response);

            PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putBoolean("pref_is_set_pin", true);

            activity.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            activity.layPin.setVisibility(View.GONE);
            NewsFeedActivityOld.onPinSetSuccess(activity);

            try {
                // The data is parsed from its string form. On a parse failure the exception is
                // printed and no alert appears, but the preference and layout changes above have
                // already been applied.
                JSONObject jsonObject = new JSONObject(response.getData().toString());
                PinSuccessDialogListener listener = new PinSuccessDialogListener(this);

                AppUtils.showAlertDialog(activity, activity.getString(R.string.title_success), jsonObject.optString("message"), "OK", "",
                        listener, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
