/*
 * Chooses a destination screen from two inputs: the match type in the response, where 1 is live, 2
 * upcoming and 3 past, and the isLive flag fixed at construction. With isLive set, each type opens
 * the matching insights screen. Without it, live and past matches open the scoreboard and upcoming
 * ones open the upcoming match info screen. Every route passes the constructor's match id and
 * applies the same transition animation.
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
import com.norvirex.norvirex.newsfeed.NewsFeedDetailActivity;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

/**
 * Opens the insights or match screen that matches the type of the match.
 */
public class MatchNotificationCallback extends CallbackAdapter {
    public final NewsFeedDetailActivity activity;
    public final boolean isLive;
    public final int matchId;

    public MatchNotificationCallback(NewsFeedDetailActivity activity, boolean isLive, int matchId) {
        this.activity = activity;
        this.isLive = isLive;
        this.matchId = matchId;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {

            Logger.d("err " + errorResponse);
            return;

        }

        // The response data must be a Gson JsonObject; it is re-parsed as an org.json JSONObject,
        // so a missing or non-numeric type raises JSONException, which the catch turns into a
        // stack trace with no navigation.
        final JsonObject matchDetailObj = (JsonObject) baseResponse.getData();
        Logger.d("JSON match Type" + matchDetailObj);
        try {
            JSONObject matchObj = new JSONObject(matchDetailObj.toString());
            int matchType = matchObj.getInt("type");
            NorviRex.getInstance().getCurrentUser();
            // 1 = live, 2 = upcoming, 3 = past
            if (matchType == 1) {
                // isLive only chooses insights over the regular match screen; the type alone
                // decides which of the three pairs applies.
                if (isLive) {
                    Intent iMatchDetailActivity = new Intent(activity, LiveMatchInsightsActivityKt.class);
                    iMatchDetailActivity.putExtra("match_id", matchId);
                    activity.startActivity(iMatchDetailActivity);
                    AppUtils.setTransitionAnimation(activity, true);
                } else {

                    // Live scoreboard: showHeroes is false here, unlike the past branch, and
                    // extra_from_notification is set to true.
                    Intent iScoreboardActivity = new Intent(activity, ScoreBoardActivity.class);
                    iScoreboardActivity.putExtra("showHeroes", false);
                    iScoreboardActivity.putExtra("fromMatch", true);
                    iScoreboardActivity.putExtra("match_id", matchId);
                    iScoreboardActivity.putExtra("extra_from_notification", true);
                    activity.startActivity(iScoreboardActivity);
                    AppUtils.setTransitionAnimation(activity, true);
                }
            } else if (matchType == 2) {
                // Upcoming match; for example, type 2 with isLive false goes to the info screen in
                // the else branch.
                if (isLive) {
                    Intent iMatchDetailActivity = new Intent(activity, UpcomingMatchInsightsActivityKt.class);
                    iMatchDetailActivity.putExtra("match_id", matchId);
                    activity.startActivity(iMatchDetailActivity);
                    AppUtils.setTransitionAnimation(activity, true);
                } else {
                    // This screen gets the id under "matchId" and the flag under
                    // "from_notification", not the "match_id" and "extra_from_notification" keys
                    // the scoreboard branches use, so the keys differ by destination.
                    Intent iUpcomingActivity = new Intent(activity, UpcomingMatchInfoActivityKt.class);
                    iUpcomingActivity.putExtra("matchId", matchId);
                    iUpcomingActivity.putExtra("from_notification", true);
                    activity.startActivity(iUpcomingActivity);
                    AppUtils.setTransitionAnimation(activity, true);
                }
            } else if (matchType == 3) {
                // Past match; any type other than 1, 2 or 3 matches no branch, so nothing opens.
                if (isLive) {
                    Intent iMatchDetailActivity = new Intent(activity, PastMatchInsightActivityKT.class);
                    iMatchDetailActivity.putExtra("match_id", matchId);
                    activity.startActivity(iMatchDetailActivity);
                    AppUtils.setTransitionAnimation(activity, true);
                } else {
                    // Past scoreboard: the same four extras as the live scoreboard, chained in one
                    // expression, except that showHeroes is true.
                    Intent iScoreboardActivity = new Intent(activity, ScoreBoardActivity.class);
                    iScoreboardActivity.putExtra("showHeroes", true).putExtra("fromMatch", true)
                            .putExtra("match_id", matchId).putExtra("extra_from_notification", true);
                    activity.startActivity(iScoreboardActivity);
                    AppUtils.setTransitionAnimation(activity, true);
                }
            }
        } catch (JSONException e) {
            // A parse failure only prints the stack trace, and the user stays on the detail
            // screen.
            e.printStackTrace();
        }
    }
}
