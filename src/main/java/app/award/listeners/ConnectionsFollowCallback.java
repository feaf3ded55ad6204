/*
 * Handles the response to a connections request for a ConnectionsFragment. It hides the progress
 * bar, then turns the "following" and "follower" arrays of the response into Player lists held by
 * the fragment. It labels the two tabs with their counts and asks the fragment to rebuild its tab
 * pages. On an error it only logs and returns. If the fragment is detached, it stops before
 * touching the lists.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.ConnectionsFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConnectionsFollowCallback extends CallbackAdapter {
    public final ConnectionsFragment fragment;

    public ConnectionsFollowCallback(final ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse baseResponse) {
        // The progress bar is hidden before any branch, so it disappears on both the error path
        // and the success path.
        fragment.progressBar.setVisibility(View.GONE);

        if (err != null) {
            com.orhanobut.logger.Logger.d(new StringBuilder().append("err ").append(err).toString());
            fragment.progressBar.setVisibility(View.GONE);
            return;
        }

        // The Gson object is re-serialised into an org.json JSONObject so that optJSONArray can be
        // used; a missing key gives null instead of an exception.
        JsonObject jsonObject = (JsonObject) baseResponse.getData();
        com.orhanobut.logger.Logger.d(new StringBuilder().append("JSON ").append(jsonObject).toString());
        try {
            // This returns before the lists are cleared or getString is called, so a detached
            // fragment keeps its previous lists and labels.
            if (fragment.getActivity() == null) {
                return;
            }

            JSONObject resObj = new JSONObject(jsonObject.toString());
            JSONArray followingArray = resObj.optJSONArray("following");
            JSONArray followerArray = resObj.optJSONArray("follower");

            Player tmpPlayer;

            // Both lists are cleared even when the response lacks an array, so an absent or empty
            // array leaves that list empty instead of holding players from an earlier response.
            ConnectionsFragment.getFollowingPlayers(fragment).clear();
            ConnectionsFragment.getFollowersPlayers(fragment).clear();

            if (followingArray != null && followingArray.length() > 0) {
                ConnectionsFragment.getFollowingPlayers(fragment).clear();
                for (int index = 0; index < followingArray.length(); index++) {
                    // getJSONObject throws JSONException if an element is not an object; the catch
                    // then leaves the list partly filled and the tab labels and pages not updated.
                    tmpPlayer = new Player(followingArray.getJSONObject(index), false);
                    ConnectionsFragment.getFollowingPlayers(fragment).add(tmpPlayer);
                }
            }

            if (followerArray != null && followerArray.length() > 0) {
                ConnectionsFragment.getFollowersPlayers(fragment).clear();
                for (int index = 0; index < followerArray.length(); index++) {
                    tmpPlayer = new Player(followerArray.getJSONObject(index), false);
                    ConnectionsFragment.getFollowersPlayers(fragment).add(tmpPlayer);
                }
            }

            if (ConnectionsFragment.getFollowingPlayers(fragment).size() > 0) {
                // For example, three followed players give the label built from tab_following plus
                // " (3)"; a count of zero shows the plain label.
                fragment.txtFielder1.setText(fragment.getString(R.string.tab_following) + " (" + ConnectionsFragment.getFollowingPlayers(fragment).size() + ")");
            } else {
                fragment.txtFielder1.setText(fragment.getString(R.string.tab_following));
            }

            if (ConnectionsFragment.getFollowersPlayers(fragment).size() > 0) {
                fragment.txtFielder2.setText(fragment.getString(R.string.tab_followers) + " (" + ConnectionsFragment.getFollowersPlayers(fragment).size() + ")");
            } else {
                fragment.txtFielder2.setText(fragment.getString(R.string.tab_followers));
            }

            // This runs last, so the rebuilt tab pages see complete lists.
            ConnectionsFragment.populateTabFragments(fragment);

        } catch (JSONException je) {
            je.printStackTrace();
        }
    }
}
