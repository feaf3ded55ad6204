/*
 * Handles the API reply to removing a match official. It closes the progress dialog. Then, if an
 * officials entry was given, it calls saveOfficialFor with the stored position, the official type
 * and 0. This happens on error and on success alike. On success it also logs the returned JSON.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.model.MatchOfficials;
import com.google.gson.JsonObject;

public class MatchOfficialRemoveCallback extends CallbackAdapter {
    public final MatchOfficialSelectionActivity activity;
    public final Dialog dialog;
    public final MatchOfficials officials;
    public final int position;
    public final int officialType;

    public MatchOfficialRemoveCallback(MatchOfficialSelectionActivity activity, Dialog dialog, MatchOfficials officials, int position, int officialType) {
        this.activity = activity;
        this.dialog = dialog;
        this.officials = officials;
        this.position = position;
        this.officialType = officialType;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse resp) {
        AppUtils.dismissProgressDialog(dialog);

        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);

            // officials may be null; the save step is then skipped, but the dialog is still closed
            // and the error still logged.
            if (officials != null) {
                MatchOfficialSelectionActivity.saveOfficialFor(activity, officials, position, officialType, 0);
            }
            return;
        }

        if (officials != null) {
            MatchOfficialSelectionActivity.saveOfficialFor(activity, officials, position, officialType, 0);
        }

        // The cast assumes the success payload is a Gson JsonObject; it is only logged.
        JsonObject jsonObject = (JsonObject) resp.getData();
        com.orhanobut.logger.Logger.d("JSON REMOVE OFFICIAL " + jsonObject);
    }
}
