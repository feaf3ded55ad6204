/*
 * Handles the match-heroes API reply for a HeroesFragment. It hides the progress view and shows an
 * empty state on error or missing data; otherwise it rebuilds the fragment's hero list from up to
 * three JSON entries, in a fixed order, each present entry becoming a Player with a label and a
 * rank from 1 to 3. The list then backs a new pager adapter, and the pager is moved to the host
 * ScoreBoardActivity's saved hero position, padded, and given a page listener and a card
 * transformer. Last, for a logged-in user, the change-heroes button and the share layout are
 * toggled so that one of them shows.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.scorecard.HeroesFragment;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import app.common.view.CardPageTransformer;
import com.orhanobut.logger.Logger;
import com.norvirex.norvirex.scorecard.HeroesFragment.HeroesPagerAdapter;

public class HeroesResponseCallback extends CallbackAdapter {

    public final HeroesFragment fragment;

    public HeroesResponseCallback(HeroesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse,BaseResponse baseResponse){
        fragment.rel_progress.setVisibility(View.GONE);

        // The error path and the null-data path both return early, so the button and share
        // visibility at the end is set only after a reply that was parsed or failed to parse.
        if (errorResponse != null) {
            HeroesFragment.showEmptyStateOf(fragment, true, errorResponse.getMessage());
            return;
        } else {

            HeroesFragment.showEmptyStateOf(fragment,false,"");
            // The Gson object is turned back into an org.json JSONObject below by way of its
            // string form, so the opt* lookups can be used.
            JsonObject jsonObjectHeroes = (JsonObject) baseResponse.getData();
            if (jsonObjectHeroes == null) {
                HeroesFragment.showEmptyStateOf(fragment, true, HeroesFragment.getHostActivity().getString(R.string.match_heroes_mesg));
                return;
            }

            Logger.d("jsonObject " + jsonObjectHeroes.toString());

            try {
                JSONObject jsonObject = new JSONObject(jsonObjectHeroes.toString());
                // The list is cleared before it is filled, so a repeated reply does not duplicate
                // heroes; a missing key or an empty JSON object is skipped.
                HeroesFragment.getHeroes(fragment).clear();

                if (jsonObject.optJSONObject("player_of_the_match") != null && !AppUtils.isEmptyJson(jsonObject.optJSONObject("player_of_the_match").toString())) {
                    // Only the player of the match is also kept as the fragment's selectedPlayer.
                    fragment.selectedPlayer = new Player(jsonObject.optJSONObject("player_of_the_match"), "Player of the match", true, 1);
                    HeroesFragment.getHeroes(fragment).add(fragment.selectedPlayer);
                }

                if (jsonObject.optJSONObject("best_batsman") != null && !AppUtils.isEmptyJson(jsonObject.optJSONObject("best_batsman").toString())) {
                    Player player2 = new Player(jsonObject.optJSONObject("best_batsman"), "Best Batsman", true, 2);
                    HeroesFragment.getHeroes(fragment).add(player2);
                }

                if (jsonObject.optJSONObject("best_bowler") != null && !AppUtils.isEmptyJson(jsonObject.optJSONObject("best_bowler").toString())) {
                    Player player3 = new Player(jsonObject.optJSONObject("best_bowler"), "Best Bowler", true, 3);
                    HeroesFragment.getHeroes(fragment).add(player3);
                }


                // With no heroes the empty message shows, yet the adapter and pager are still set
                // up below with an empty list.
                if (HeroesFragment.getHeroes(fragment).size() == 0) {
                    HeroesFragment.showEmptyStateOf(fragment, true, HeroesFragment.getHostActivity().getString(R.string.match_heroes_mesg));

                }

                if (HeroesFragment.getHostActivity() != null) {
                    Logger.d("activity not null");
                    HeroesFragment.setPagerAdapter(fragment, fragment.new HeroesPagerAdapter(true));
                    HeroesFragment.getViewPager(fragment).setAdapter(HeroesFragment.getPagerAdapter(fragment));
                    if (HeroesFragment.getHostActivity() instanceof ScoreBoardActivity) {
                        // Restores the page the host activity remembers; for example 2 reopens on
                        // the best bowler when all three heroes are present.
                        HeroesFragment.getViewPager(fragment).setCurrentItem(((ScoreBoardActivity) HeroesFragment.getHostActivity()).currentHeroPosition);
                    }
                }

                // Keeps every hero page alive; with three heroes the limit is 3.
                HeroesFragment.getViewPager(fragment).setOffscreenPageLimit(HeroesFragment.getHeroes(fragment).size());
                HeroesFragment.getViewPager(fragment).setClipToPadding(false);
                if (HeroesFragment.getHostActivity() != null) {
                    // Side padding of 30 density-independent pixels, which with clipping turned
                    // off lets the neighbouring cards show; at density 2.0 this is 60 pixels per
                    // side.
                    HeroesFragment.getViewPager(fragment).setPadding((int) (30 * AppUtils.getScreenDensity(HeroesFragment.getHostActivity())), 0, (int) (30 * AppUtils.getScreenDensity(HeroesFragment.getHostActivity())), 0);
                }
                // The listener forwards each selected page position to
                // HeroesFragment.updateTabButtonsOf for this fragment.
                HeroesFragment.getViewPager(fragment).addOnPageChangeListener(new HeroesTabPageChangeListener(HeroesResponseCallback.this));
                if(fragment.getActivity() != null) {
                    HeroesFragment.getViewPager(fragment).setPageTransformer(false, new CardPageTransformer(fragment.getActivity(), true));
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
        if (!NorviRex.getInstance().isLoggedOut() && fragment.getActivity() != null) {
            fragment.btnChanHero.setVisibility(((ScoreBoardActivity) fragment.getActivity()).canChangeMatchHeroes ? View.VISIBLE : View.GONE);
            // The share layout shows exactly when the change-heroes button is hidden.
            fragment.layShare.setVisibility(fragment.btnChanHero.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
        }
    }
}
