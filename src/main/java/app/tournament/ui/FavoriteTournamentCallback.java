/*
 * Handles the reply to a favourite toggle for one tournament row. The isFavourite value that was
 * sent, not one from the reply, is written to the row at position, and then the adapter is
 * refreshed. The reply itself supplies only the toast text.
 */
package app.tournament.ui;

import com.google.gson.JsonObject;
import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.tournament.TournamentFragment;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the server's answer to a favourite request to the tournament row of a tournament list
 * tab; on error the row keeps its state.
 */
public class FavoriteTournamentCallback extends CallbackAdapter {
    public final TournamentFragment fragment;
    public final int position;
    /**
     * Keeps the value that was sent, so it can be applied to the row once the server answers
     * without error.
     */
    public final SetTournametAsFavoriteRequest request;

    public FavoriteTournamentCallback(TournamentFragment fragment, int position, SetTournametAsFavoriteRequest request) {
        this.fragment = fragment;
        this.position = position;
        this.request = request;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        if (err != null) {
            Logger.d("err " + err);
            return;
        }
        JsonObject jsonObject = (JsonObject) baseResponse.getData();
        // Nothing changes if the reply has no data, the adapter is gone, or position is past the
        // end. Example: position 5 needs at least 6 rows.
        if (jsonObject != null && fragment.adapter != null && fragment.adapter.getData().size() > position) {
            try {
                // A parse failure skips the toast and the row update together.
                JSONObject object = new JSONObject(jsonObject.toString());
                // Only marking as favourite shows the server message. Unmarking updates silently.
                if (request.isFavourite == 1) {
                    AppUtils.showToast(fragment.getActivity(), object.optString("message"), 2, false);
                }
                fragment.adapter.getData().get(position).setIsFavourite(request.isFavourite);
                // The whole list is redrawn even though only one row changed.
                fragment.adapter.notifyDataSetChanged();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
