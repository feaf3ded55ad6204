/*
 * Handles the sponsors list response for a SponsorsFragment, and on error shows the empty state
 * and hides the list. For the PREMIUM type the raw array goes to renderSponsors. For any other
 * type each element's values array is flattened into Media items that fill a two-column grid. The
 * grid is built only while the fragment has no presenter yet, so later non-premium responses
 * change nothing on screen. A JSONException stops processing and prints its trace.
 */
package app.tournament.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.tournament.SponsorsFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import app.scorecard.listeners.MediaAdapter;

public class SponsorsResponseCallback extends CallbackAdapter {
    public final SponsorsFragment fragment;
    public final String sponsorType;

    public SponsorsResponseCallback(SponsorsFragment fragment, String sponsorType) {
        this.fragment = fragment;
        this.sponsorType = sponsorType;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("getSponsorsList err " + errorResponse);
            fragment.showEmptyState(true);
            fragment.recyclerView.setVisibility(View.GONE);
            return;
        }

        try {
            // A payload that is not a JSON array gives null. That skips both the premium path and
            // the flattening loop, so the first such response still builds an empty grid.
            JSONArray jsonArray = baseResponse.getData() instanceof com.google.gson.JsonArray ? baseResponse.getJsonArray() : null;
            com.orhanobut.logger.Logger.d("getSponsorsList Data " + jsonArray);
            // Premium sponsors are laid out by the fragment itself
            if (jsonArray != null && sponsorType != null && "PREMIUM".equalsIgnoreCase(sponsorType)) {
                com.orhanobut.logger.Logger.d(jsonArray.toString());
                fragment.renderSponsors(jsonArray, fragment.tournamentId);
            } else {
                ArrayList mediaList = new ArrayList<>();
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                    // Each element must hold a "values" array, or getJSONArray throws. The items
                    // collected so far are then never added, because mediaList is used only after
                    // both loops finish.
                    JSONArray values = jsonArray.getJSONObject(i).getJSONArray("values");
                    for (int j = 0; j < values.length(); j++) {
                        // Example: [{values:[a,b]},{values:[c]}] yields three Media items in that
                        // order. A missing id becomes 0, a missing string becomes empty, and the
                        // two middle arguments are always empty.
                        mediaList.add(new Media(values.getJSONObject(j).optInt("tournament_sponsor_id"),
                                values.getJSONObject(j).optString("type"),
                                values.getJSONObject(j).optString("logo"), "", "",
                                values.getJSONObject(j).optString("orientation")));
                    }
                }
                if (SponsorsFragment.getPresenter(fragment) == null) {
                    // The fragment's media list is filled before the adapter is built around that
                    // same list.
                    SponsorsFragment.getMedia(fragment).addAll(mediaList);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(fragment.getActivity(), 2);
                    fragment.recyclerView.setLayoutManager(gridLayoutManager);
                    SponsorsFragment.setPresenter(fragment, new MediaAdapter(R.layout.raw_sponsor, SponsorsFragment.getMedia(fragment)));
                    SponsorsFragment.getPresenter(fragment).openLoadAnimation(2);
                    fragment.recyclerView.setAdapter(SponsorsFragment.getPresenter(fragment));
                    // The touch listener is built around this callback, which gives it access to
                    // the fragment.
                    fragment.recyclerView.addOnItemTouchListener(new TournamentSponsorChildListener(this));
                    // The thank-you view is added only when the host is a
                    // TournamentMatchesActivity whose tournament status is 1 or 2.
                    if (fragment.getActivity() != null && (fragment.getActivity() instanceof TournamentMatchesActivity) && (((TournamentMatchesActivity) fragment.getActivity()).tournamentStatus == 1 || ((TournamentMatchesActivity) fragment.getActivity()).tournamentStatus == 2)) {
                        // The footer receives a click listener that is also built around this
                        // callback.
                        SponsorsFragment.getPresenter(fragment).addFooterView(fragment.createThankYouView(new PremiumClickListener(this)));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
