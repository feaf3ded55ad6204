/*
 * API callback for ScoreBoardActivity that only logs an error, under a getSponsorsList label. A
 * successful response is ignored and the activity is not touched.
 */
package app.scorecard.listeners;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import com.orhanobut.logger.Logger;

public class SponsorImpressionCallback extends CallbackAdapter {
    public final ScoreBoardActivity activity;

    public SponsorImpressionCallback(ScoreBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        if (err != null) {
            Logger.d("getSponsorsList err " + err);
        }
    }
}
