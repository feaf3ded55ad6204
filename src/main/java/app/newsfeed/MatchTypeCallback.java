/*
 * Handles the server's reply to a match-type lookup for one match and opens the matching screen.
 * The fragment, a live flag and the match id are fixed at construction. onApiResponse reads the
 * integer "type" field from the response data and picks a target activity from the type and the
 * live flag, and each intent carries the match id. Nothing opens when the fragment is detached,
 * the call failed, the type is not 1, 2 or 3, or the data cannot be parsed.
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
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class MatchTypeCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;
    /**
     * Within each type branch, true picks the insights screen and false picks the scoreboard or
     * info screen; this flag never changes which type branch runs.
     */
    public final boolean live;
    public final int matchId;

    public MatchTypeCallback(NewsFeedFragment fragment, boolean live, int matchId) {
        this.fragment = fragment;
        this.live = live;
        this.matchId = matchId;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        // Replies can arrive after the fragment has been removed. Returning here keeps
        // getActivity() and startActivity from being used on a detached fragment, where they would
        // fail.
        if (!fragment.isAdded()) {
            return;
        }

        // A failure is only logged, so the user sees no screen change and no message.
        if (err != null) {
            com.orhanobut.logger.Logger.d("err " + err.toString());

            return;
        }
        // The cast assumes getData() holds a Gson JsonObject. The data is parsed again as an
        // org.json JSONObject so getInt can be used; getInt throws JSONException when "type" is
        // missing or not numeric, and the catch below handles that.
        JsonObject data = (JsonObject) resp.getData();
        com.orhanobut.logger.Logger.d("JSON match Type" + data);
        try {
            JSONObject object = new JSONObject(data.toString());
            int type = object.getInt("type");
            NorviRex.getInstance().getCurrentUser();
            // Example: type 2 with live true opens UpcomingMatchInsightsActivityKt, and type 2
            // with live false opens UpcomingMatchInfoActivityKt. Any other type value passes every
            // branch and does nothing.
            if (type == 1) {

                if (live) {
                    Intent intent = new Intent(fragment.getActivity(), LiveMatchInsightsActivityKt.class);
                    intent.putExtra("match_id", matchId);
                    fragment.startActivity(intent);
                    AppUtils.applyActivityTransition(fragment.getActivity(), true);
                } else {
                    // Types 1 and 3 both open ScoreBoardActivity when not live. They differ only
                    // in showHeroes, which is false here and true in the type 3 branch.
                    Intent intent = new Intent(fragment.getActivity(), ScoreBoardActivity.class);
                    intent.putExtra("showHeroes", false);
                    intent.putExtra("fromMatch", true);
                    intent.putExtra("match_id", matchId);
                    intent.putExtra("extra_from_notification", true);
                    fragment.startActivity(intent);
                    AppUtils.applyActivityTransition(fragment.getActivity(), true);
                }


            } else if (type == 2) {
                if (live) {
                    Intent intent = new Intent(fragment.getActivity(), UpcomingMatchInsightsActivityKt.class);
                    intent.putExtra("match_id", matchId);
                    fragment.startActivity(intent);
                    AppUtils.applyActivityTransition(fragment.getActivity(), true);
                } else {

                    // This target gets the id under "matchId" and a "from_notification" flag,
                    // while the other targets use "match_id". Any key renamed here must match what
                    // the receiving activity reads.
                    Intent intent = new Intent(fragment.getActivity(), UpcomingMatchInfoActivityKt.class);
                    intent.putExtra("matchId", matchId);
                    intent.putExtra("from_notification", true);
                    fragment.startActivity(intent);
                    AppUtils.applyActivityTransition(fragment.getActivity(), true);
                }


            } else if (type == 3) {
                if (live) {
                    Intent intent = new Intent(fragment.getActivity(), PastMatchInsightActivityKT.class);
                    intent.putExtra("match_id", matchId);
                    fragment.startActivity(intent);
                    AppUtils.applyActivityTransition(fragment.getActivity(), true);
                } else {
                    Intent intent = new Intent(fragment.getActivity(), ScoreBoardActivity.class);
                    intent.putExtra("showHeroes", true);
                    intent.putExtra("fromMatch", true);
                    intent.putExtra("match_id", matchId);
                    intent.putExtra("extra_from_notification", true);
                    fragment.startActivity(intent);
                    AppUtils.applyActivityTransition(fragment.getActivity(), true);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
