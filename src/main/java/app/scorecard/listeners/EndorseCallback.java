/*
 * Handles the server reply to an endorse action in HeroesFragment. On success it copies the new
 * endorsement total and the user's endorsed flag onto the hero at the pager's current index, then
 * refreshes the endorse display. On error it only logs.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.HeroesFragment;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

public class EndorseCallback extends CallbackAdapter {
    public final HeroesFragment fragment;

    public EndorseCallback(HeroesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // The progress overlay is hidden before the branch, so it clears on both error and
        // success.
        fragment.rel_progress.setVisibility(View.GONE);
        if (error != null) {

            com.orhanobut.logger.Logger.d("err " + error);
        } else {

            JsonObject jsonObject = (JsonObject) response.getData();

            // If the reply has no data object, the hero and the button are left untouched.
            if (jsonObject == null) {

                return;
            }
            com.orhanobut.logger.Logger.d("jsonObject " + jsonObject.toString());
            JSONObject data;
            try {
                // The like button animates before parsing, so the animation plays even if parsing
                // then throws.
                AppUtils.animateView(fragment.getContext(), fragment.btnLike);
                // The Gson object is re-parsed into org.json so that optInt can return 0 for a
                // missing key.
                data = new JSONObject(jsonObject.toString());
                // The hero is picked by the pager index read now, when the reply arrives.
                HeroesFragment.getHeroes(fragment).get(HeroesFragment.getViewPager(fragment).getCurrentItem()).setEndorse(data.optInt("total_endorse_count"));
                HeroesFragment.getHeroes(fragment).get(HeroesFragment.getViewPager(fragment).getCurrentItem()).setIsEndorsed(data.optInt("is_loggedin_endorse"));
                HeroesFragment.updateEndorseStateOf(fragment);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
