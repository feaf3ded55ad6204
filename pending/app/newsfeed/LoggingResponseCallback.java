package app.newsfeed;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import d.n.a.e_2;

/**
 * Logs the API response.
 */
public class LoggingResponseCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;

    public LoggingResponseCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    /**
     * Both outcomes are only logged; nothing on screen changes.
     */
    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            e_2.a("err " + errorResponse);
            return;
        }
        e_2.a("Resp " + baseResponse);


    }
}
