/*
 * Handles the reply to a match-heroes update on HeroesFragment. The progress overlay is hidden
 * whatever the outcome, and an error is only logged. On success, the change-hero button is hidden,
 * the share layout is shown, the ScoreBoardActivity stops allowing hero changes, and the heroes
 * are reloaded.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.HeroesFragment;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.google.gson.JsonObject;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateHeroesCallback extends CallbackAdapter {

    public final HeroesFragment fragment;

    public UpdateHeroesCallback(HeroesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse br) {

        // Hidden before err is checked, so the spinner is cleared for both outcomes.
        fragment.rel_progress.setVisibility(View.GONE);
        if (err != null) {
            Logger.d("err " + err);
        } else {
            fragment.btnChanHero.setVisibility(View.GONE);
            fragment.layShare.setVisibility(View.VISIBLE);
            ((ScoreBoardActivity) fragment.getActivity()).canChangeMatchHeroes = false;
            JsonObject jsonObject = (JsonObject) br.getData();
            Logger.d("jsonObject " + jsonObject.toString());
            try {
                // parsed only to make sure the response is valid JSON
                JSONObject response = new JSONObject(jsonObject.toString());
                // Reload runs only if the parse succeeds; a JSONException skips it, though the
                // button, share and activity changes above have already happened.
                HeroesFragment.reloadHeroes(fragment);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
