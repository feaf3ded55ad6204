/*
 * Handles the reply to a match-insight purchase check made for SummaryFragment. Nothing happens
 * once the fragment is detached. An error reply opens the pro upgrade screen, tagged as coming
 * from match insights. A successful reply opens the live insights screen when matchType contains
 * "LIVE", or the past-match insights screen otherwise, passing the fragment's match id in both
 * cases.
 */
package app.scorecard.listeners;

import android.content.Intent;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.insights.LiveMatchInsightsActivityKt;
import com.norvirex.norvirex.insights.PastMatchInsightActivityKT;
import com.norvirex.norvirex.scorecard.SummaryFragment;

import com.orhanobut.logger.Logger;

public class MatchInsightCallback extends CallbackAdapter {

    public final SummaryFragment fragment;
    public final String matchType;

    public MatchInsightCallback(SummaryFragment fragment, String matchType) {
        this.fragment = fragment;
        this.matchType = matchType;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse br) {

        // startActivity on a fragment with no host throws, so a reply arriving after detach is
        // dropped here.
        if (!fragment.isAdded())
            return;
        if (err != null) {
            Logger.d("err " + err);


            // Every error reply leads to the upgrade screen, whatever its cause.
            Intent proVersionIntent = new Intent(fragment.getActivity(), GoProActivityKt.class);
            proVersionIntent.putExtra("pro_from_tag", "MATCH_INSIGHTS_PRO");
            proVersionIntent.putExtra("isCallFrom", "match");
            fragment.startActivity(proVersionIntent);
        } else {
            // Any exception here, such as a null data payload, is printed and no insight screen is
            // opened.
            try {
                Logger.d("check_user_buy_match_insight " + br.getData().toString());

                Intent liveInsights;
                // contains is case-sensitive: "LIVE_MATCH" picks the live screen, but "live" goes
                // to the past-match screen.
                if (matchType.contains("LIVE")) {
                    liveInsights = new Intent(fragment.getActivity(), LiveMatchInsightsActivityKt.class);
                } else {
                    liveInsights = new Intent(fragment.getActivity(), PastMatchInsightActivityKT.class);
                }
                liveInsights.putExtra("match_id", SummaryFragment.getMatchId(fragment));
                fragment.startActivity(liveInsights);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
