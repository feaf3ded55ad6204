/*
 * Receives the MVP player list for the leaderboard fragment and updates its views. On error, it
 * hides the list and the calculation note and shows the empty view with the server message and
 * help link. On success, Gson parses each array element into an MVPPLayerModel. A new
 * PlayerStatsAdapter is then built over them and becomes both the fragment's mvpAdapter and the
 * recycler's adapter, which the row click listeners later read.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.MVPPLayerModel;
import com.norvirex.norvirex.tournament.LeaderBoardListFragment;
import com.norvirex.fcl.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import app.scorecard.listeners.PlayerStatsAdapter;

public class MvpPlayersCallback extends CallbackAdapter {
    public final LeaderBoardListFragment fragment;

    public MvpPlayersCallback(LeaderBoardListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse res) {
        // The progress bar is hidden first, so it goes away on both the error and success paths.
        fragment.progressBar.setVisibility(View.GONE);
        if (err != null) {
            Logger.d("get_mvp_player_data err " + err);
            Logger.d("Link " + err.getHelpLink());
            fragment.recyclerBatsmen.setVisibility(View.GONE);
            fragment.tvMvpCalculation.setVisibility(View.GONE);
            // Message and help link are stored on the fragment before the empty view is shown with
            // the same message.
            LeaderBoardListFragment.setErrorMessage(fragment, err.getMessage());
            LeaderBoardListFragment.setHelpLink(fragment, err.getHelpLink());
            LeaderBoardListFragment.showEmptyView(fragment, true, err.getMessage());
            return;
        }
        try {
            // The empty view is cleared before parsing. An empty array therefore shows an empty
            // list rather than the empty view.
            LeaderBoardListFragment.showEmptyView(fragment, false, "");
            JSONArray jsonContent = res.getJsonArray();
            ArrayList<MVPPLayerModel> objects = new ArrayList<>();
            Logger.d("get_mvp_player_data " + jsonContent);
            Logger.d("Link " + res.getHelpLink());
            Gson gson = new Gson();
            LeaderBoardListFragment.setHelpLink(fragment, res.getHelpLink());
            for (int i = 0; i < jsonContent.length(); i++) {
                JSONObject obj = jsonContent.getJSONObject(i);
                // Each org.json element is turned back into text so Gson can map it onto the
                // model's fields.
                MVPPLayerModel mvpPlayerObj = gson.fromJson(obj.toString(), MVPPLayerModel.class);
                objects.add(mvpPlayerObj);
            }
            fragment.recyclerBatsmen.setVisibility(View.VISIBLE);
            fragment.tvMvpCalculation.setVisibility(View.VISIBLE);
            // Every successful reply builds a fresh adapter instead of updating the old one, so
            // the mvpAdapter field always refers to the list currently shown.
            fragment.mvpAdapter = new PlayerStatsAdapter(R.layout.raw_mvp_player, objects, fragment.getActivity());
            fragment.recyclerBatsmen.setAdapter(fragment.mvpAdapter);
        } catch (JSONException e) {
            // If an element fails to parse, the remaining steps are skipped. The empty view is
            // already hidden, but the list is neither shown nor given a new adapter.
            e.printStackTrace();
        }
    }
}
