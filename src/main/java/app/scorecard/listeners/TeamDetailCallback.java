/*
 * Handles the response to a team scorecard request for one inning and updates the
 * TeamScoreCardFragment views. An error hides the progress bar and content, shows the message in
 * the empty view and stops the refresh spinner. It also reports the failure, with the inning
 * number and the live and past flags, to the fragment's refresh listener if one is set. Data is
 * parsed into a JSONObject and passed to loadScoreCardData, while a response with no data shows
 * "Yet to bat".
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.TeamScoreCardFragment;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class TeamDetailCallback extends CallbackAdapter {
    public final int inningNumber;
    public final boolean isLive;
    public final boolean isPast;
    public final TeamScoreCardFragment fragment;

    public TeamDetailCallback(TeamScoreCardFragment teamScoreCardFragment, int inningNumber, boolean isLive, boolean isPast) {
        this.fragment = teamScoreCardFragment;
        this.inningNumber = inningNumber;
        this.isLive = isLive;
        this.isPast = isPast;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            fragment.progressBar.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.GONE);
            TeamScoreCardFragment.setEmptyViewVisibilityOf(fragment, true, errorResponse.getMessage());
            fragment.mSwipeRefreshLayout.setRefreshing(false);

            if (TeamScoreCardFragment.getRefreshListener(fragment) != null) {
                TeamScoreCardFragment.getRefreshListener(fragment).onSubmit(null, errorResponse.getMessage(), false,
                        inningNumber, isLive, isPast);
            }
            return;
        }

        // The data must be a Gson JsonObject. It is converted to org.json by passing it through
        // its string form.
        JsonObject jsonObject = ((JsonObject) baseResponse.getData());
        if (jsonObject != null) {
            Logger.d("getMatchDetail " + jsonObject);
            try {
                JSONObject jsonMatchDetail = new JSONObject(jsonObject.toString());

                fragment.progressBar.setVisibility(View.GONE);
                fragment.scrollView.setVisibility(View.VISIBLE);
                TeamScoreCardFragment.setEmptyViewVisibilityOf(fragment, false, "");
                TeamScoreCardFragment.loadScoreCardData(fragment, jsonMatchDetail, isLive, inningNumber, isPast);
            } catch (JSONException e) {
                // If parsing fails, the progress bar and views stay as they were, but the refresh
                // spinner below is still stopped.
                e.printStackTrace();
            }

        } else {
            fragment.progressBar.setVisibility(View.GONE);
            fragment.scrollView.setVisibility(View.GONE);
            TeamScoreCardFragment.setEmptyViewVisibilityOf(fragment, true, "Yet to bat");
        }
        fragment.mSwipeRefreshLayout.setRefreshing(false);
    }
}
