/*
 * Opens one of three insights screens from the old news feed once the match detail arrives. The
 * response's type field selects live, upcoming or past insights. The match id given at
 * construction travels as the match_id extra, and each route applies the same transition
 * animation. Errors and types outside 1 to 3 open nothing.
 */
package app.newsfeed;

import android.content.Intent;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt;
import com.norvirex.norvirex.insights.PastMatchInsightActivityKT;
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

/**
 * Opens the insights screen that matches the type of the match.
 */
public class MatchInsightsResponseCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;
    public final int matchId;

    public MatchInsightsResponseCallback(NewsFeedActivityOld activity, int matchId) {
        this.activity = activity;
        this.matchId = matchId;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }

        // Precondition: the response data must be a Gson JsonObject for this cast; the cast sits
        // outside the try below.
        final JsonObject matchDetailObj = (JsonObject) baseResponse.getData();
        Logger.d("JSON match Type" + matchDetailObj);
        try {
            // The Gson object is serialised and parsed again as an org.json JSONObject; getInt
            // then throws JSONException when type is missing or not numeric, which ends the method
            // without navigating.
            JSONObject matchObj = new JSONObject(matchDetailObj.toString());
            int matchType = matchObj.getInt("type");
            NorviRex.getInstance().getCurrentUser();
            // 1 = live, 2 = upcoming, 3 = past
            if (matchType == 1) {
                Intent iMatchDetailActivity = new Intent(activity, LiveMatchInsightsActivityKt.class);
                // The id sent on comes from the constructor, not the response, so the screen opens
                // for the match that was requested.
                iMatchDetailActivity.putExtra("match_id", matchId);
                activity.startActivity(iMatchDetailActivity);
                AppUtils.setTransitionAnimation(activity, true);
            } else if (matchType == 2) {
                Intent iMatchDetailActivity = new Intent(activity, UpcomingMatchInsightsActivityKt.class);
                iMatchDetailActivity.putExtra("match_id", matchId);
                activity.startActivity(iMatchDetailActivity);
                AppUtils.setTransitionAnimation(activity, true);
            } else if (matchType == 3) {
                Intent iMatchDetailActivity = new Intent(activity, PastMatchInsightActivityKT.class);
                iMatchDetailActivity.putExtra("match_id", matchId);
                activity.startActivity(iMatchDetailActivity);
                AppUtils.setTransitionAnimation(activity, true);
            }
        } catch (JSONException e) {
            // Parse failures print a stack trace only; the user gets no feedback.
            e.printStackTrace();
        }
    }
}
