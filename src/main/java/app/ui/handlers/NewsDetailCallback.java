/*
 * Fills NewsDetailActivity from the news detail reply. The spinner is hidden on every path. An
 * error shows the empty view with the server message and hides the collapsing toolbar. A
 * successful reply reveals the content and converts the data to org.json before passing it to
 * setNewsData and then updateNewsUi.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.NewsDetailActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class NewsDetailCallback extends CallbackAdapter {

    public final NewsDetailActivity activity;

    public NewsDetailCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        activity.progressBar.setVisibility(View.GONE);
        // The toolbar is shown up front and hidden again only on the error path.
        activity.collapsing_toolbar.setVisibility(View.VISIBLE);

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            NewsDetailActivity.setEmptyView(activity, true, errorResponse.getMessage());
            activity.collapsing_toolbar.setVisibility(View.GONE);
            return;
        }
        Logger.d("getLocalNewsDetail " + baseResponse);
        activity.vHide.setVisibility(View.GONE);
        activity.coordinatorLayout.setVisibility(View.VISIBLE);
        JsonObject jsonObject = (JsonObject) baseResponse.getData();
        // The empty view is cleared before parsing, so a JSONException leaves no empty view and
        // only prints a stack trace.
        NewsDetailActivity.setEmptyView(activity, false, "");
        if (jsonObject != null) {
            try {
                JSONObject jsonObj = new JSONObject(jsonObject.toString());
                NewsDetailActivity.setNewsData(activity, jsonObj);
                // updateNewsUi runs after setNewsData, so the UI refresh sees the data just
                // stored.
                activity.updateNewsUi();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // A reply with null data still shows the content layout, but on top of it shows the
            // no-news-detail message.
            NewsDetailActivity.setEmptyView(activity, true, activity.getString(R.string.error_no_news_detail));
        }
    }
}
