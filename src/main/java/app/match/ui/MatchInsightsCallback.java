/*
 * Acts on the reply to a match-insights purchase check for a MatchTeamActivity. An error reply
 * opens the upgrade screen, tagged with where it was called from. A successful reply opens the
 * upcoming-match insights screen for this match and closes the current activity.
 */
package app.match.ui;

import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.insights.UpcomingMatchInsightsActivityKt;
import com.norvirex.norvirex.matches.MatchTeamActivity;

import com.orhanobut.logger.Logger;

public class MatchInsightsCallback extends CallbackAdapter {
    public final MatchTeamActivity activity;

    public MatchInsightsCallback(MatchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse br) {
        // Any error, not only a missing purchase, sends the user to the upgrade screen. This
        // activity stays open underneath it.
        if (err != null) {
            Logger.d("err " + err);
            Intent intent = new Intent(activity, GoProActivityKt.class);
            intent.putExtra("pro_from_tag", "MATCH_INSIGHTS_PRO");
            intent.putExtra("isCallFrom", "match");
            activity.startActivity(intent);
        } else {
            try {
                // The response data is only logged and is not read further.
                Logger.d("check_user_buy_match_insight " + br.getData().toString());

                Intent intent = new Intent(activity, UpcomingMatchInsightsActivityKt.class);
                intent.putExtra("match_id", MatchTeamActivity.getMatchId(activity));
                activity.startActivity(intent);
                // The activity is finished only on success, so pressing back from the insights
                // screen does not return to it.
                activity.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
