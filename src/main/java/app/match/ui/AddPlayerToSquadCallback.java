/*
 * Handles the server reply to a request that takes a player out of a match squad. The fragment's
 * progress bar is hidden first, so the spinner stops whether the call failed or succeeded. On
 * error the server message is shown. On success the reply's message is shown, the player is
 * removed from the locally stored squad for this match and team, the player's squad flag is
 * cleared, and only that row of the fragment's player list is redrawn.
 */
package app.match.ui;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.TeamPlayerFragment;
import com.norvirex.norvirex.model.Player;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

public class AddPlayerToSquadCallback extends CallbackAdapter {

    public final TeamPlayerFragment fragment;

    public final int matchId;
    public final int teamId;
    public final Player player;
    /**
     * Adapter index of the player's row; this is the only row refreshed after a successful reply.
     */
    public final int position;

    public AddPlayerToSquadCallback(TeamPlayerFragment fragment, int matchId, int teamId, Player player, int position) {
        this.fragment = fragment;
        this.matchId = matchId;
        this.teamId = teamId;
        this.player = player;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        fragment.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            Logger.debug("err " + errorResponse);
            AppUtils.showToast(fragment.getActivity(), errorResponse.getMessage(), 1, true);
        } else {

            Logger.debug("team player " + response);
            try {
                JSONObject jObj = response.getJsonObject();

                AppUtils.showToast(fragment.getActivity(), jObj.optString("message"), 2, true);

                NorviRex.getInstance();
                // The local store and the in-memory Player are both updated, so the row shows the
                // change without reloading the whole list.
                NorviRex.appManager.removeSquadPlayer(matchId, teamId, player.getPkPlayerId());
                player.setIsInSquad(0);
                TeamPlayerFragment.getPlayerAdapter(fragment).notifyItemChanged(position);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
