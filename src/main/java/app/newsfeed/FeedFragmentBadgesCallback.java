/*
 * API callback that turns a list of newly earned badges into a dialog on the news feed fragment.
 * On success it parses each JSON entry into a Gamification object, shows the list in a
 * NewBadgeFragment under the child fragment manager, and marks badges as shown on the fragment. On
 * both error and success it then checks whether an app update is due and, if so, shows the update
 * prompt. When both apply, the badge dialog is requested first.
 */
package app.newsfeed;

import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.badges.NewBadgeFragment;
import com.norvirex.norvirex.model.Gamification;
import com.norvirex.norvirex.newsfeed.NewsFeedFragment;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeedFragmentBadgesCallback extends CallbackAdapter {
    public final NewsFeedFragment fragment;

    public FeedFragmentBadgesCallback(NewsFeedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The response can arrive after the fragment has left its activity. Without this guard,
        // getChildFragmentManager and the update prompt would run on a detached fragment.
        if (!(fragment.isAdded())) {
            return;
        }
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
            com.orhanobut.logger.Logger.e("isUpdateAppVersion>> " + NewsFeedFragment.isUpdateAppVersion(fragment), new Object[0]);
            if (NewsFeedFragment.isUpdateAppVersion(fragment)) {
                NewsFeedFragment.showAppUpdate(fragment);
            }
        } else {
            try {
                JSONArray jsonArray = baseResponse.getJsonArray();

                com.orhanobut.logger.Logger.d("Badges " + jsonArray);
                ArrayList<Gamification> listBadges = new ArrayList<>();
                // A null or empty array shows no dialog and does not mark badges as shown, but the
                // update check below still runs.
                if ((jsonArray != null) && (jsonArray.length() > 0)) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // A malformed entry throws JSONException. That skips the rest of the try
                        // block, including the update check below, and the exception is only
                        // printed.
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        listBadges.add(new Gamification(jsonObject));
                    }
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    NewBadgeFragment newBadgeFragment = NewBadgeFragment.newInstance();
                    newBadgeFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    Bundle args = new Bundle();
                    // The list can be stored with putParcelableArrayList only because Gamification
                    // is Parcelable; it is placed under the key badges_list.
                    args.putParcelableArrayList("badges_list", listBadges);
                    newBadgeFragment.setArguments(args);
                    newBadgeFragment.show(fragmentManager, "fragment_alert");
                    NewsFeedFragment.markBadgesShown(fragment);
                }
                com.orhanobut.logger.Logger.e("isUpdateAppVersion>> " + NewsFeedFragment.isUpdateAppVersion(fragment), new Object[0]);
                if (NewsFeedFragment.isUpdateAppVersion(fragment)) {
                    NewsFeedFragment.showAppUpdate(fragment);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
