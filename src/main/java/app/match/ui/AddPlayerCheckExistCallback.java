/*
 * Handles the server's answer to a lookup made while adding someone to a team. Any error is taken
 * as "no existing record" and leads to creating a new user in scorer mode or a new player
 * otherwise. On success the returned data becomes a Player, and an alert asks the user to confirm
 * using that existing person. AddPlayerConfirmListener, which receives this callback and the
 * parsed player, acts on the answer.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class AddPlayerCheckExistCallback extends CallbackAdapter {

    public final AddPlayerFragment fragment;
    public final Dialog dialog;

    public AddPlayerCheckExistCallback(AddPlayerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse res) {
        // Hidden before branching, so the progress dialog closes on both the error and the success
        // path.
        AppUtils.hideProgress(this.dialog);
        if (err != null) {
            Logger.d("err " + err);
            if (AddPlayerFragment.isScorer(this.fragment)) {
                AddPlayerFragment.triggerCreateUser(this.fragment);
            } else {
                AddPlayerFragment.triggerCreatePlayer(this.fragment);
            }
        } else {
            JsonObject obj = (JsonObject) res.getData();
            Logger.d("JSON " + obj);
            try {
                // Gson's JsonObject is reparsed through its string form because Player is built
                // from an org.json JSONObject.
                JSONObject j = new JSONObject(obj.toString());
                Player added = new Player(j, true);
                String message;
                String title;
                if (AddPlayerFragment.isScorer(this.fragment)) {
                    // The scorer message takes mobile, name, name in that order, while the player
                    // message below takes name then mobile.
                    message = this.fragment.getString(R.string.already_exists_scorer_msg, added.getMobile(), added.getName(), added.getName());
                    title = this.fragment.getString(R.string.already_exists_scorer_title);
                } else {
                    message = this.fragment.getString(R.string.already_exists_player_msg, added.getName(), added.getMobile());
                    title = this.fragment.getString(R.string.already_exists_player_title);
                }
                AppUtils.showAlertDialog(this.fragment.getActivity(), title, message, "YES", "NO", new AddPlayerConfirmListener(this, added), true);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
