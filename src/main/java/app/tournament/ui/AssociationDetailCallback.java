/*
 * Handles the association-detail reply. The loading dialog is hidden before anything else, and an
 * error shows its message as a toast. On success the Gson payload is turned into an org.json
 * object kept on the activity, then handed to the about fragment only if that fragment exists and
 * is attached.
 */
package app.tournament.ui;

import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The association's details for the home screen: kept in detailObject for the about page, and
 * shown there at once when that page is open.
 */
public class AssociationDetailCallback extends CallbackAdapter {
    public final AssociationMainActivity activity;

    public AssociationDetailCallback(AssociationMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        AppUtils.dismissProgressDialog(activity.loadingDialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            return;
        }
        JsonObject data = (JsonObject) response.getData();
        // A reply without data leaves detailObject holding whatever it held before.
        if (data == null) {
            return;
        }
        try {
            // Going through the JSON text converts the Gson object into the org.json type that
            // setAboutData takes. If parsing throws, the assignment never happens and the old
            // detailObject stays.
            activity.detailObject = new JSONObject(data.toString());
            // A null getActivity() means the fragment is not attached, so its views are left
            // alone.
            if (activity.aboutUsFragment != null && activity.aboutUsFragment.getActivity() != null) {
                activity.aboutUsFragment.setAboutData(activity.detailObject,
                        activity.getString(R.string.association_about_blank_stat));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
