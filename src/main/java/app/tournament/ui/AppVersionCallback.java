/*
 * Handles the reply to the app-version update request. An error is logged and ignored. On success,
 * a signed-in user gets a fixed marker stored under a version-specific preference key, and any
 * returned payload is logged.
 */
package app.tournament.ui;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.orhanobut.logger.Logger;

public class AppVersionCallback extends CallbackAdapter {
    public final AssociationMainActivity activity;

    public AppVersionCallback(AssociationMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse res) {
        if (err != null) {
            Logger.e("update-app-version err " + err);
            return;
        }
        // The cast assumes the response data is a JSON object. A null data value passes through
        // and only skips the success log below.
        JsonObject jsonObject = (JsonObject) res.getData();
        if (!NorviRex.getInstance().isLoggedOut()) {
            // The key includes the installed app version, so each new version starts with no
            // stored value until this runs. The stored string is fixed.
            PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putString("key_app_version" + AppUtils.getAppVersion(activity), "1.1");
        }
        if (jsonObject != null) {
            Logger.e("update-app-version succ " + jsonObject.toString());
        }
    }
}
