/*
 * Fills the match MVP screen from the server's player list. On error it hides the list and the
 * header, shows the message rendered from HTML and stores the help link. On success it turns each
 * JSON object into a model with Gson, shows the list through a PlayerStatsAdapter and attaches a
 * listener that opens photos and profiles.
 */
package app.scorecard.listeners;

import android.text.Html;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MVPPLayerModel;
import com.norvirex.norvirex.scorecard.MatchMVPFragment;
import com.norvirex.fcl.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class MvpPlayerCallback extends CallbackAdapter {
    public final MatchMVPFragment fragment;

    public MvpPlayerCallback(MatchMVPFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        if (err != null) {
            Logger.d("get_mvp_player_data err " + err);
            Logger.d("Link " + err.getHelpLink());
            fragment.recycleMVPPlayer.setVisibility(View.GONE);
            fragment.layHeader.setVisibility(View.GONE);
            fragment.tvMvpError.setVisibility(View.VISIBLE);
            fragment.tvMvpError.setText(Html.fromHtml(err.getMessage()));
            // The help link is stored on both paths, so the fragment holds whichever link the
            // latest reply carried.
            MatchMVPFragment.setMvpLink(fragment, err.getHelpLink());
            return;
        }
        try {
            JSONArray playerArray = baseResponse.getJsonArray();
            List<MVPPLayerModel> arrPlayer = new ArrayList<>();
            Logger.d("get_mvp_player_data " + playerArray);
            Logger.d("Link " + baseResponse.getHelpLink());
            Gson gson = new Gson();
            MatchMVPFragment.setMvpLink(fragment, baseResponse.getHelpLink());
            // An empty array still shows the list, just with no rows.
            for (int i = 0; i < playerArray.length(); i++) {
                JSONObject playerObj = playerArray.getJSONObject(i);
                MVPPLayerModel playerModel = gson.fromJson(playerObj.toString(), MVPPLayerModel.class);
                arrPlayer.add(playerModel);
            }
            // The header is not touched here, so if an earlier error hid it, it stays hidden.
            fragment.recycleMVPPlayer.setVisibility(View.VISIBLE);
            fragment.tvMvpError.setVisibility(View.GONE);
            PlayerStatsAdapter statsAdapter = new PlayerStatsAdapter(R.layout.raw_mvp_player, arrPlayer, fragment.getActivity());
            fragment.recycleMVPPlayer.setAdapter(statsAdapter);
            fragment.recycleMVPPlayer.addOnItemTouchListener(new MvpPlayerClickListener(this, statsAdapter));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
