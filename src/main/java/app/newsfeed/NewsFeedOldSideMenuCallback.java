/*
 * Applies the side-menu response to NewsFeedActivityOld. It stores the campaign-start value and
 * turns on the poll and quiz entries from the first element of their arrays, together with their
 * engagement and newsfeed ids. It sets the invite-friends item's visibility from the activity's
 * state and stores the whole JSON object. On error, both poll and quiz are turned off.
 */
package app.newsfeed;

import android.view.MenuItem;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;
import com.norvirex.fcl.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class NewsFeedOldSideMenuCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;

    public NewsFeedOldSideMenuCallback(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {

        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            // Only the error path turns poll and quiz off. A successful response with an empty or
            // missing array leaves their earlier visibility unchanged.
            NewsFeedActivityOld.setPollVisible(activity, false);
            NewsFeedActivityOld.setQuizVisible(activity, false);
        } else {
            try {
                JSONObject jsonObject = response.getJsonObject();
                Logger.d("side menu " + jsonObject.toString());

                JSONArray pollArray = jsonObject.optJSONArray("poll");
                JSONArray quizArray = jsonObject.optJSONArray("quiz");

                // optInt gives 0 when is_campaign_start is absent.
                NewsFeedActivityOld.setCampaignStarted(activity, jsonObject.optInt("is_campaign_start"));

                if (pollArray != null && pollArray.length() > 0) {
                    // Only the first element is used; any further poll entries are ignored.
                    JSONObject jPoll = pollArray.getJSONObject(0);
                    NewsFeedActivityOld.setPollVisible(activity, true);
                    // The key is read with exactly the spelling user_enagagement_id, so the
                    // response must use that spelling. optInt gives 0 if the key is absent.
                    NewsFeedActivityOld.setPollEngagementId(activity, jPoll.optInt("user_enagagement_id"));
                    NewsFeedActivityOld.setPollNewsFeedId(activity, jPoll.optString("newsfeed_id"));
                }

                if (quizArray != null && quizArray.length() > 0) {
                    JSONObject jQuiz = quizArray.getJSONObject(0);
                    NewsFeedActivityOld.setQuizVisible(activity, true);
                    NewsFeedActivityOld.setQuizEngagementId(activity, jQuiz.optInt("user_enagagement_id"));
                    NewsFeedActivityOld.setQuizNewsFeedId(activity, jQuiz.optString("newsfeed_id"));
                }

                MenuItem navQuiz = activity.navView.getMenu().findItem(R.id.navQuiz);

                MenuItem navPoll = activity.navView.getMenu().findItem(R.id.navPoll);

                MenuItem navInviteNav = activity.navView.getMenu().findItem(R.id.navInviteFriends);
                // The invite item is visible only when getInviteFriendsState returns 1; any other
                // value hides it.
                navInviteNav.setVisible(NewsFeedActivityOld.getInviteFriendsState(activity) == 1);

                NewsFeedActivityOld.setSideMenuData(activity, jsonObject);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
