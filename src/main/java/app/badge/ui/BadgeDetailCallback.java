/*
 * Handles the badge detail API reply for BadgeDetailActivity. It hides the progress bar, then
 * either shows the error as an empty state or parses the reply into a single badge. On success it
 * derives the shown player from that badge and builds the pager, changing activity state only
 * through the activity's static helpers.
 */
package app.badge.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.badges.BadgeDetailActivity;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.model.Player;

import org.json.JSONException;
import org.json.JSONObject;

public class BadgeDetailCallback extends CallbackAdapter {
    public final BadgeDetailActivity activity;

    public BadgeDetailCallback(BadgeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The progress bar is hidden on both paths, since the request is over whether it failed or
        // not.
        activity.progressBar.setVisibility(View.GONE);
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
            activity.layMain.setVisibility(View.GONE);
            // Returning here leaves the badge list and player as they were before this reply.
            BadgeDetailActivity.setEmptyStateFor(activity, true, errorResponse.getMessage());
            return;
        } else {
            activity.layMain.setVisibility(View.VISIBLE);
            BadgeDetailActivity.setEmptyStateFor(activity, false, "");
        }

        try {
            // The list is cleared before the one parsed badge is added, so index 0 below is always
            // that badge.
            BadgeDetailActivity.getBadges(activity).clear();
            JSONObject jsonObject = baseResponse.getJsonObject();

            com.orhanobut.logger.Logger.d("getGamificationDeail " + jsonObject.toString());

            Gamification gamification = new Gamification(jsonObject);

            BadgeDetailActivity.getBadges(activity).add(gamification);
            BadgeDetailActivity.setPlayer(activity, new Player());
            BadgeDetailActivity.getPlayer(activity).setName(BadgeDetailActivity.getBadges(activity).get(0).getPlayerName());
            BadgeDetailActivity.getPlayer(activity).setPhoto(BadgeDetailActivity.getBadges(activity).get(0).getPlayerPhoto());
            BadgeDetailActivity.getPlayer(activity).setIsPlayerPro(BadgeDetailActivity.getBadges(activity).get(0).getIsPlayerPro());

            BadgeDetailActivity.setupPagerFor(activity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
