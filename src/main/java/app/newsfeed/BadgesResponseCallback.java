/*
 * Handles the badges API response. On success it turns each element of the JSON array into a
 * Gamification, shows them all in one untitled NewBadgeFragment dialog and marks the badges
 * viewed. On both the success path and the error path it then queues the app version check, but
 * only when the activity reports a newer version.
 */
package app.newsfeed;

import androidx.fragment.app.DialogFragment;
import android.os.Bundle;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.badges.NewBadgeFragment;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import androidx.fragment.app.FragmentManager;
import com.orhanobut.logger.Logger;

/**
 * Shows newly earned badges and then checks for an app update.
 */
public class BadgesResponseCallback extends CallbackAdapter {
    public final NewsFeedActivity activity;

    public BadgesResponseCallback(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // On error no badge dialog appears; the version check still runs, and the drawer help is
        // shown, which the success path never does.
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            Logger.e("isUpdateAppVersion>> " + NewsFeedActivity.hasNewVersion(activity), new Object[0]);
            if (NewsFeedActivity.hasNewVersion(activity)) {
                NewsFeedActivity.enqueueAppVersionCheck(activity);
            }
            activity.showDrawerHelp();
            return;
        }
        try {
            JSONArray jsonArray = baseResponse.getJsonArray();
            Logger.d("Badges " + jsonArray);
            ArrayList<Gamification> arrayList = new ArrayList<>();
            // An absent or empty array skips both the dialog and the viewed mark, so badges are
            // marked viewed only when the dialog has been shown.
            if (jsonArray != null && jsonArray.length() > 0) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    arrayList.add(new Gamification(jsonArray.getJSONObject(i)));
                }
                FragmentManager fm = activity.getSupportFragmentManager();
                NewBadgeFragment alertDialog = NewBadgeFragment.newInstance();
                alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                Bundle arguments = new Bundle();
                // The dialog receives the parsed list only through this Bundle entry under the key
                // "badges_list".
                arguments.putParcelableArrayList("badges_list", arrayList);
                alertDialog.setArguments(arguments);
                alertDialog.show(fm, "fragment_alert");
                NewsFeedActivity.markBadgesViewed(activity);
            }
            Logger.e("isUpdateAppVersion>> " + NewsFeedActivity.hasNewVersion(activity), new Object[0]);
            if (NewsFeedActivity.hasNewVersion(activity)) {
                NewsFeedActivity.enqueueAppVersionCheck(activity);
            }

        } catch (JSONException e) {
            // A malformed element aborts the loop before the dialog is built, and also skips the
            // version check below, because both sit inside this try.
            e.printStackTrace();
        }
    }
}
