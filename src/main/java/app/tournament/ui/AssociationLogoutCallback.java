/*
 * Runs when the sign-out request returns, and reads neither err nor resp. It hides the progress
 * dialog, clears the session preferences, blanks the stored token and clears the app's in-memory
 * user data. Only then does it start sign-up and finish this activity.
 */
package app.tournament.ui;

import android.app.ProgressDialog;
import android.content.Intent;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.SignUpActivity;
import com.norvirex.norvirex.tournament.AssociationMainActivity;

/**
 * Ends the session after the sign-out request, whatever the server answered, and opens sign-up in
 * a new task.
 */
public class AssociationLogoutCallback extends CallbackAdapter {
    public final AssociationMainActivity activity;
    public final ProgressDialog progressDialog;

    public AssociationLogoutCallback(AssociationMainActivity activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        AppUtils.dismissProgressDialog(progressDialog);
        PrefsHelper.getPrefs(activity, PrefKeys.PREF_SESSION).clear();
        // The token key is written through the PREF_NAME preferences rather than PREF_SESSION, so
        // it is blanked here on its own with an empty string.
        PrefsHelper.getInstance(activity, PrefKeys.PREF_NAME).putString(PrefKeys.PREF_KEY_TOKEN, "");
        NorviRex.getInstance().clearUserData();
        Intent intent = new Intent(activity, SignUpActivity.class);
        // CLEAR_TASK together with NEW_TASK drops the whole back stack, so Back from sign-up
        // cannot reach signed-in screens. finish() then ends this activity as well.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
