/*
 * Finishes a player photo upload. When the API answers, it closes the progress dialog. On error it
 * logs and shows the message as a toast. On success it copies the "url" field of the response into
 * the player's photo and finishes the fragment with that player.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class AddOrSearchPhotoUploadCallback extends CallbackAdapter {
    public final AddOrSearchPlayerFragment fragment;
    public final Dialog dialog;
    public final Player player;

    public AddOrSearchPhotoUploadCallback(AddOrSearchPlayerFragment fragment, Dialog dialog, Player player) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse resp) {
        AppUtils.dismissProgressDialog(dialog);

        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
            AppUtils.showToast(fragment.getActivity(), error.getMessage(), 1, false);
            return;
        }

        // The cast assumes the payload is a Gson JsonObject. It is re-parsed with org.json so that
        // optString returns an empty string when "url" is absent.
        JsonObject jsonObject = (JsonObject) resp.getData();
        com.orhanobut.logger.Logger.d("JSON " + jsonObject);

        try {
            JSONObject jsonObj = new JSONObject(jsonObject.toString());
            player.setPhoto(jsonObj.optString("url"));
            AddOrSearchPlayerFragment.finishWithPlayer(fragment, player, false);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
