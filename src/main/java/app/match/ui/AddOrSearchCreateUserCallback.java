/*
 * Receives the server reply to a create-user request from AddOrSearchPlayerFragment. An error is
 * shown as a long toast. A success is parsed into a Player and passed to the fragment's image
 * upload or finish step, and nothing is inserted into the local user or team mapping tables.
 */
package app.match.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same flow as AddOrSearchCreatePlayerCallback without the local database writes: parse the returned player,
 * then upload its image or finish.
 */
public class AddOrSearchCreateUserCallback extends CallbackAdapter {
    public final AddOrSearchPlayerFragment fragment;
    public final Dialog dialog;

    public AddOrSearchCreateUserCallback(AddOrSearchPlayerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        // Closing the progress dialog first means it disappears whatever the reply.
        AppUtils.dismissProgressDialog(dialog);
        if (error != null) {
            Logger.d("err " + error);
            AppUtils.showToast(fragment.getActivity(), error.getMessage(), Toast.LENGTH_LONG, false);
        } else {
            JsonObject json = (JsonObject) baseResponse.getData();
            Logger.d("JSON " + json);

            Player player = null;
            try {
                // A JSONException is only printed; the dialog is already gone and neither upload
                // nor finish runs.
                JSONObject data = new JSONObject(json.toString());
                player = new Player(data, true);

                // A stored image path sends the new user through the media upload; without one the
                // fragment finishes at once with false.
                if (AddOrSearchPlayerFragment.getImagePath(fragment) != null) {
                    AddOrSearchPlayerFragment.uploadSelectedPlayerMedia(fragment, player);
                } else {
                    AddOrSearchPlayerFragment.finishWithPlayer(fragment, player, false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
