/*
 * Reads the profile completion percentage into the activity's progressValue, then either hides the
 * drawer's progress layout or calls animateProgress. The value is stored before that choice, so it
 * is already set when animateProgress runs.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.AssociationMainActivity;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile completion shown in the home drawer. A complete profile hides the bar unless
 * showDialog asks for it; errors leave the bar as it was.
 */
public class AssociationProgressCallback extends CallbackAdapter {
    public final AssociationMainActivity activity;
    public final boolean showDialog;

    public AssociationProgressCallback(AssociationMainActivity activity, boolean showDialog) {
        this.activity = activity;
        this.showDialog = showDialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        if (error != null) {
            Logger.d("err " + error);
            return;
        }
        try {
            JSONObject data = baseResponse.getJsonObject();
            // A missing "progress" reads as 0 and leads to animateProgress. Example: 100 with
            // showDialog false hides the layout; 100 with showDialog true, or 80 either way,
            // animates.
            activity.progressValue = data.optInt("progress");
            if (!showDialog && activity.progressValue == 100) {
                activity.progressLayout.setVisibility(View.GONE);
            } else {
                activity.animateProgress();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
