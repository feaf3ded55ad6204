/*
 * Handles the reply to a request that clears recent searches on the global search screen. On
 * success it hides the recent-search block rtlRecentSearch and logs the returned data. On failure
 * it only logs the error and returns, so the block stays visible.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import com.orhanobut.logger.Logger;

public class ClearRecentSearchCallback extends CallbackAdapter {
    public final GlobalSearchActivity activity;

    public ClearRecentSearchCallback(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            return;
        }
        activity.rtlRecentSearch.setVisibility(View.GONE);
        Logger.d("clearRecentSearch  " + baseResponse.getData().toString());
    }
}
