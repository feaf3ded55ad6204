/*
 * API callback for setting the user's PIN from the news feed screen. It closes the progress dialog
 * and shows the server error on failure. On success it records that a PIN is set, swaps the PIN
 * layout for the bottom navigation and rebuilds the menus. It then shows a success alert whose OK
 * button leads to PinSetOkListener.
 */
package app.newsfeed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;

public class NewsFeedSetPinCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;
    public final Dialog dialog;

    public NewsFeedSetPinCallback(NewsFeedActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        // The dialog is dismissed on both outcomes before anything else happens.
        AppUtils.dismissDialog(dialog);
        if (error != null) {
            com.orhanobut.logger.Logger.d("error: %s", error);
            AppUtils.showMessage(activity, error.getMessage(), 1, false);
        } else {
            com.orhanobut.logger.Logger.e("SET PIN RESPONSE: %s" + baseResponse);

            // The flag is stored in the PREF_PIN preferences before the UI changes, so it persists
            // even if building the alert fails later.
            PrefsHelper prefs = PrefsHelper.getPrefs(activity, PrefKeys.PREF_PIN);
            prefs.putBoolean("pref_is_set_pin", true);

            activity.layPin.setVisibility(View.GONE);
            activity.navigation.setVisibility(View.VISIBLE);

            // The menus are rebuilt after the navigation is made visible and before the alert is
            // shown.
            NewsFeedActivity.setupNavigationMenus(activity);
            try {
                JSONObject dataJsonObject = new JSONObject(baseResponse.getData().toString());
                // The alert's OK handler goes through PinSetOkListener, which reaches the activity
                // via this callback's activity field.
                DialogInterface.OnClickListener clickListener = new PinSetOkListener(this);
                // optString returns an empty string when the reply has no message. A JSONException
                // skips the alert entirely, so the OK path to the version check never runs.
                AppUtils.showAlertDialog(activity, activity.getString(R.string.title_success), dataJsonObject.optString("message"), "OK", "", clickListener, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
