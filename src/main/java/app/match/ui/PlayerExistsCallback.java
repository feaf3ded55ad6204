/*
 * Handles the reply to an existing-player lookup in AddOrSearchPlayerFragment. On an error reply
 * it submits a create request: create-user in scorer mode, create-player otherwise. On success the
 * player is parsed and shown in a YES/NO alert whose wording depends on the mode.
 * ExistingPlayerDialogListener acts on the answer, with this callback as its host.
 */
package app.match.ui;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.AddOrSearchPlayerFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;
import com.orhanobut.logger.Logger;

import com.norvirex.android.util.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PlayerExistsCallback extends CallbackAdapter {
    public final AddOrSearchPlayerFragment fragment;
    public final Dialog dialog;

    public PlayerExistsCallback(AddOrSearchPlayerFragment fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse baseResponse) {
        // The progress dialog closes before any create request is submitted or any alert is shown.
        AppUtils.dismissProgressDialog(dialog);
        if (error != null) {
            Logger.d("err " + error);
            if (AddOrSearchPlayerFragment.isAddScorer(fragment)) {
                AddOrSearchPlayerFragment.submitCreateUser(fragment);
            } else {
                AddOrSearchPlayerFragment.submitCreatePlayer(fragment);
            }
        } else {
            JsonObject json = (JsonObject) baseResponse.getData();
            Logger.d("JSON " + json);

            Player player = null;
            try {
                JSONObject data = new JSONObject(json.toString());
                player = new Player(data, true);

                String msg, title;
                if (AddOrSearchPlayerFragment.isAddScorer(fragment)) {
                    // The scorer message takes the mobile, then the name twice; the player message
                    // takes the name, then the mobile. The argument order must match the
                    // placeholders in each string resource.
                    msg = fragment.getString(R.string.already_exists_scorer_msg, player.getMobile(), player.getName(), player.getName());
                    title = fragment.getString(R.string.already_exists_scorer_title);
                } else {
                    msg = fragment.getString(R.string.already_exists_player_msg, player.getName(), player.getMobile());
                    title = fragment.getString(R.string.already_exists_player_title);
                }

                // The listener keeps this callback so it can reach the fragment when a button is
                // pressed.
                ExistingPlayerDialogListener listener = new ExistingPlayerDialogListener(this, player);
                AppUtils.showAlertDialog(fragment.getActivity(), title, msg, "YES", "NO", listener, true);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
