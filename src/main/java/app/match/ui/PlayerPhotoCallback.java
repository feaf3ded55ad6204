/*
 * Completes a photo request for a player being added. It hides the progress dialog first. On
 * success it sets the returned url as the player's photo and hands the player back to
 * AddPlayerFragment. On error it shows the server's message as a toast and does not return the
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

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class PlayerPhotoCallback extends CallbackAdapter {

    public final AddPlayerFragment fragment;
    public final Dialog dialog;
    public final Player player;

    public PlayerPhotoCallback(AddPlayerFragment fragment, Dialog dialog, Player player) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.player = player;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse res) {
        AppUtils.hideProgress(this.dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(this.fragment.getActivity(), err.getMessage(), 1, false);
            return;
        }
        JsonObject obj = (JsonObject) res.getData();
        Logger.d("JSON " + obj);
        try {
            JSONObject o = new JSONObject(obj.toString());
            // optString gives "" when "url" is absent, so the player is still returned, with an
            // empty photo.
            this.player.setPhoto(o.optString("url"));
            AddPlayerFragment.returnSelectedPlayerFor(this.fragment, this.player, false);
        } catch (JSONException e) {
            // On a parse failure the player is not returned to the fragment.
            e.printStackTrace();
        }
    }
}
