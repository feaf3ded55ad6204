/*
 * Applies the side menu response to NewsFeedActivity. It stores the campaign flag and the match
 * count, then reads only the first poll and the first quiz entry for their engagement id and
 * newsfeed id. The invite menu item is shown only when the campaign flag is 1, and the whole JSON
 * object goes last to handleInsightsResponse.
 */
package app.newsfeed;

import android.view.MenuItem;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

/**
 * Applies the side menu data (poll, quiz, campaign) to NewsFeedActivity.
 */
public class SideMenuCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;

    public SideMenuCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            // On error, both flags that the poll and quiz branches would otherwise set are reset
            // to false.
            NewsFeedActivity.setDrawerOpening(activity, false);
            NewsFeedActivity.setTabSwitching(activity, false);
            return;
        }

        try {
            JSONObject jsonObject = baseResponse.getJsonObject();
            Logger.d("side menu " + jsonObject.toString());
            JSONArray pollArray = jsonObject.optJSONArray("poll");
            JSONArray quizArray = jsonObject.optJSONArray("quiz");
            // optInt yields 0 for a missing key, so an absent is_campaign_start hides the invite
            // item and an absent match_count stores 0.
            NewsFeedActivity.setUserRole(activity, jsonObject.optInt("is_campaign_start"));
            activity.ratingMatchId = jsonObject.optInt("match_count");

            if (pollArray != null && pollArray.length() > 0) {
                // Only the first poll is read and any further entries are ignored; its engagement
                // id and newsfeed id are stored on the activity through static setters.
                JSONObject itemPoll = pollArray.getJSONObject(0);
                NewsFeedActivity.setDrawerOpening(activity, true);
                NewsFeedActivity.setSavedPosition(activity, itemPoll.optInt("user_enagagement_id"));
                NewsFeedActivity.setPendingTitle(activity, itemPoll.optString("newsfeed_id"));
            }

            // The quiz branch works like the poll branch, with its own flag and fields; a missing
            // or empty array leaves its flag as it was instead of resetting it.
            if (quizArray != null && quizArray.length() > 0) {
                JSONObject itemQuiz = quizArray.getJSONObject(0);
                NewsFeedActivity.setTabSwitching(activity, true);
                NewsFeedActivity.setSavedTab(activity, itemQuiz.optInt("user_enagagement_id"));
                NewsFeedActivity.setPendingType(activity, itemQuiz.optString("newsfeed_id"));
            }

            MenuItem quizItem = activity.navigationMain.getMenu().findItem(R.id.navQuiz);
            MenuItem pollItem = activity.navigationMain.getMenu().findItem(R.id.navPoll);
            MenuItem inviteItem = activity.navigationMain.getMenu().findItem(R.id.navInviteFriends);

            // Visibility is set again on every successful response, so the item is hidden once
            // more when the stored flag is no longer 1.
            inviteItem.setVisible(NewsFeedActivity.getUserRole(activity) == 1);
            // This runs only after every field above is set; a JSONException from either
            // getJSONObject call skips it.
            NewsFeedActivity.handleInsightsResponse(activity, jsonObject);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
