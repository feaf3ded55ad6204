/*
 * Handles an API reply by flipping the follow status that MiniPlayerProfileFragment holds between
 * 0 and 1, and then redrawing the follow button.
 */
package app.award.listeners;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.MiniPlayerProfileFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class PlayerFollowApiCallback
        extends CallbackAdapter
{
  public final MiniPlayerProfileFragment fragment;

  public PlayerFollowApiCallback(MiniPlayerProfileFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onApiResponse(ErrorResponse errorResponse, BaseResponse response)
  {
    // getActivity and getString need an attached fragment, so a reply that arrives after the
    // fragment was removed is dropped before anything is read.
    if (!this.fragment.isAdded())
      return;
    // An error is only logged, so the status and the button keep their old state.
    if (errorResponse != null)
    {
      Logger.d("err " + errorResponse);
      return;
    }
    JsonObject data = (JsonObject)response.getData();
    // A null payload also leaves the status alone, since the flip happens only inside this block.
    if (data != null)
    {
      Logger.d("jsonObject " + data.toString());
      // toggle the follow state
      MiniPlayerProfileFragment.setFollowStatus(this.fragment, MiniPlayerProfileFragment.getFollowStatus(this.fragment) == 1 ? 0 : 1);
      // Example: status 0 flips to 1 and the follow message is shown. Going from 1 to 0 shows
      // nothing and only redraws the button.
      if (MiniPlayerProfileFragment.getFollowStatus(this.fragment) == 1)
        AppUtils.showMessage(this.fragment.getActivity(), this.fragment.getString(R.string.follow_player_msg), 2, true);
      MiniPlayerProfileFragment.refreshFollowButton(this.fragment);
    }
  }
}
