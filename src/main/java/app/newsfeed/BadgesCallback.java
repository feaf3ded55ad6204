/*
 * Handles the API response that lists the user's Gamification entries for NewsFeedActivityOld. On
 * error it clears the activity's update-app-version flag if it is set and shows the fallback
 * state. On success it parses each JSON element into a Gamification, shows them in a
 * NewBadgeFragment dialog when there is at least one, records that the badges were shown, and then
 * clears the flag in the same way. A JSON parse failure only prints the stack trace, and skips
 * both the dialog and the flag clearing.
 */
package app.newsfeed;

import androidx.fragment.app.DialogFragment;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.badges.NewBadgeFragment;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.newsfeed.NewsFeedActivityOld;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import com.orhanobut.logger.Logger;

public class BadgesCallback extends CallbackAdapter {
    public final NewsFeedActivityOld activity;

    public BadgesCallback(NewsFeedActivityOld activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {

        if (errorResponse != null) {

            Logger.d("err " + errorResponse);

            Logger.e("isUpdateAppVersion>> " + NewsFeedActivityOld.isUpdateAppVersion(activity), new Object[0]);

            // The flag is cleared on the error path as well, so it is reset whether or not the
            // call succeeds.
            if (NewsFeedActivityOld.isUpdateAppVersion(activity))
                NewsFeedActivityOld.clearUpdateAppVersion(activity);

            activity.showFallbackState();
        } else {
            try {
                JSONArray responseJsonArray = response.getJsonArray();
                Logger.d("Badges " + responseJsonArray);
                ArrayList<Gamification> gamificationList = new ArrayList<>();
                // A null or empty array skips the dialog and markBadgesShown entirely; only the
                // flag handling below still runs.
                if (responseJsonArray != null && responseJsonArray.length() > 0) {
                    for (int i = 0; i < responseJsonArray.length(); i++) {
                        gamificationList.add(new Gamification(responseJsonArray.getJSONObject(i)));
                    }
                    FragmentManager fm = activity.getSupportFragmentManager();
                    NewBadgeFragment alertDialog = NewBadgeFragment.newInstance();

                    alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    Bundle bundle = new Bundle();
                    // Gamification must be Parcelable to go through putParcelableArrayList.
                    // Passing the list as fragment arguments lets it survive fragment recreation.
                    bundle.putParcelableArrayList("badges_list", gamificationList);
                    alertDialog.setArguments(bundle);
                    alertDialog.show(fm, "fragment_alert");

                    NewsFeedActivityOld.markBadgesShown(activity);
                }

                Logger.e("isUpdateAppVersion>> " + NewsFeedActivityOld.isUpdateAppVersion(activity), new Object[0]);

                if (NewsFeedActivityOld.isUpdateAppVersion(activity))
                    NewsFeedActivityOld.clearUpdateAppVersion(activity);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }
}
