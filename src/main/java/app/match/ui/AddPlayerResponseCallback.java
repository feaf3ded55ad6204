/*
 * Handles an add-player reply in the same way as AddPlayerCallback but without writing anything to
 * the local database. The progress dialog is closed, and any error is shown to the user. On
 * success the parsed player goes either to the image upload or straight back as the selected
 * player.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class AddPlayerResponseCallback extends CallbackAdapter {
    public final AddPlayerFragment fragment;
    public final Dialog dialog;

    public AddPlayerResponseCallback(AddPlayerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse br) {
        AppUtils.dismissDialog(dialog);
        if (err != null) {
            Logger.d("err " + err);
            // The error text comes from the server response and is shown on the fragment's
            // activity.
            AppUtils.showMessage(fragment.getActivity(), err.getMessage(), 1, false);

        } else {
            JsonObject jsonObject = (JsonObject) br.getData();
            Logger.d("JSON " + jsonObject);
            try {
                // The Gson object is re-serialized and parsed again because Player is built from
                // an org.json JSONObject.
                JSONObject object = new JSONObject(jsonObject.toString());
                Player player = new Player(object, true);
                // When the fragment holds an image path, the player goes through the media upload
                // first. Otherwise it is returned at once with false.
                if (AddPlayerFragment.getImagePath(fragment) != null)
                    AddPlayerFragment.uploadMediaFor(fragment, player);
                else AddPlayerFragment.returnSelectedPlayerFor(fragment, player, false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
