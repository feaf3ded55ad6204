/*
 * Handles the server reply to removing a followed team at a given list position in
 * MyTeamsFragment. On success with non-null data it deletes that row from the team adapter's data
 * and notifies the adapter. Once no teams remain it switches the fragment to its empty view with
 * the no_team_followings message. Errors are only logged, and the list is left unchanged.
 */
package app.match.ui;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.matches.MyTeamsFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.logging.Logger;

public class RemoveFollowingCallback extends CallbackAdapter {
    public final MyTeamsFragment fragment;
    public final int position;

    public RemoveFollowingCallback(MyTeamsFragment myTeamsFragment, int position) {
        this.fragment = myTeamsFragment;
        this.position = position;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            return;
        }
        JsonElement jsonObject = (JsonObject) baseResponse.getData();
        if (jsonObject != null) {
            Logger.log("jsonObject " + jsonObject.toString());
            // The row is removed from the backing list before notifying, so the adapter's count
            // already matches; removing the last item triggers a full refresh instead of a
            // single-item removal.
            fragment.teamAdapter.getData().remove(position);
            if (fragment.teamAdapter.getData().size() > 0) {
                fragment.teamAdapter.notifyItemRemoved(position);
            } else {
                fragment.teamAdapter.notifyDataSetChanged();
            }

            if (fragment.teamAdapter.getData().size() == 0) {
                MyTeamsFragment.invokeUpdateEmptyView(
                        fragment,
                        true,
                        fragment.getString(R.string.no_team_followings));
            }
        }

    }
}
