/*
 * Fills MiniPlayerProfileFragment's player card from a profile API reply: name, city, follow
 * state, skills line, pro and association tags, photo and a statistics list. It hides the progress
 * bar first, then stops if the fragment is detached, or shows the message of an error reply. When
 * someone is logged in, it also copies the reply's is_pro and is_valid_device flags onto the
 * stored current user. Missing keys read as empty strings or 0 through optString and optInt, so
 * absent fields blank or hide their views instead of throwing.
 */
package app.award.listeners;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.MiniPlayerProfileFragment;
import com.norvirex.norvirex.model.StatesModel;
import com.norvirex.norvirex.model.User;
import com.norvirex.fcl.R;

import app.ui.handlers.GlideApp;
import app.ui.handlers.GlideRequest;
import com.norvirex.android.util.AppUtils;
import app.common.utils.ImageTransformation;
import com.orhanobut.logger.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerProfileApiCallback
        extends CallbackAdapter
{
  public final MiniPlayerProfileFragment fragment;

  public PlayerProfileApiCallback(MiniPlayerProfileFragment paramMiniPlayerProfileFragment)
  {
    this.fragment = paramMiniPlayerProfileFragment;
  }

  @Override
  public void onApiResponse(ErrorResponse paramErrorResponse, BaseResponse paramBaseResponse)
  {
    // This runs before the attachment check, so the bar goes away even for a reply that is then
    // dropped.
    this.fragment.progressBar.setVisibility(View.GONE);
    if (!this.fragment.isAdded())
      return;
    if (paramErrorResponse != null)
    {
      Logger.d("err " + paramErrorResponse);
      AppUtils.showMessage(this.fragment.getActivity(), paramErrorResponse.getMessage(), 1, false);
      return;
    }
    try
    {
      // A JSONException caught by the outer catch skips every view update that has not run yet.
      // Views already filled keep their new values.
      JSONObject localJSONObject = paramBaseResponse.getJsonObject();
      Logger.d("getPlayerProfileApi " + localJSONObject);
      this.fragment.tvPlayerName.setText(localJSONObject.optString("name"));
      // The city is wrapped in parentheses only when present, so "Leeds" shows as "(Leeds)". A
      // missing or empty key clears the text instead.
      if (AppUtils.isNullOrEmpty(localJSONObject.optString("city_name")))
        this.fragment.tvCity.setText("");
      else
        this.fragment.tvCity.setText("(" + localJSONObject.optString("city_name") + ")");
      // is_follow defaults to 0 when absent. PlayerFollowApiCallback later flips this stored
      // value.
      MiniPlayerProfileFragment.setFollowStatus(this.fragment, localJSONObject.optInt("is_follow", 0));
      MiniPlayerProfileFragment.refreshFollowButton(this.fragment);
      // Each separator is added only between two non-empty parts. Example: "Batsman", "Right
      // hand bat", "Off spin" gives "Batsman\nRight hand bat, Off spin".
      StringBuilder localStringBuilder = new StringBuilder();
      localStringBuilder.append(localJSONObject.optString("playing_role"));
      if (!AppUtils.isNullOrEmpty(localStringBuilder.toString()) && !AppUtils.isNullOrEmpty(localJSONObject.optString("batting_hand") + localJSONObject.optString("bowling_style")))
        localStringBuilder.append("\n");
      localStringBuilder.append(localJSONObject.optString("batting_hand"));
      if (!AppUtils.isNullOrEmpty(localJSONObject.optString("batting_hand")) && !AppUtils.isNullOrEmpty(localJSONObject.optString("bowling_style")))
        localStringBuilder.append(", ");
      localStringBuilder.append(localJSONObject.optString("bowling_style"));
      // If all three parts are empty, the skills view is hidden rather than showing a blank line.
      if (AppUtils.isNullOrEmpty(localStringBuilder.toString()))
        this.fragment.tvSkills.setVisibility(View.GONE);
      else
        this.fragment.tvSkills.setText(localStringBuilder.toString());
      // is_player_pro drives the tag on the profile shown. The separate is_pro key further down is
      // written to the signed-in user.
      if (localJSONObject.optInt("is_player_pro") == 1)
        this.fragment.ivProTag.setVisibility(View.VISIBLE);
      else
        this.fragment.ivProTag.setVisibility(View.GONE);
      // The text is cleared as well as hidden, so no earlier tag lingers in the view.
      if (!AppUtils.isNullOrEmpty(localJSONObject.optString("association_tag")))
      {
        this.fragment.tvAssociationTag.setVisibility(View.VISIBLE);
        this.fragment.tvAssociationTag.setText(localJSONObject.optString("association_tag"));
      }
      else
      {
        this.fragment.tvAssociationTag.setVisibility(View.GONE);
        this.fragment.tvAssociationTag.setText("");
      }
      // Stored on the fragment even when empty. The empty case selects the placeholder image
      // below.
      this.fragment.playerPhotoUrl = localJSONObject.optString("profile_photo");
      // Only a logged-in user has a stored record to update. The changed user is written back
      // through toJson and saveCurrentUser so the two flags persist.
      if (!NorviRex.getInstance().isLoggedOut())
      {
        User localUser = NorviRex.getInstance().getCurrentUser();
        localUser.setIsPro(localJSONObject.optInt("is_pro"));
        localUser.setIsValidDevice(localJSONObject.optInt("is_valid_device"));
        NorviRex.getInstance().saveCurrentUser(localUser.toJson());
      }
      if (!AppUtils.isNullOrEmpty(this.fragment.playerPhotoUrl))
      {
        // into starts the load and binds it to ivPlayerPhoto, so the transform is set on the
        // request before that call.
        GlideRequest<Drawable> localGlideRequest = GlideApp.with(this.fragment.getActivity()).load(this.fragment.playerPhotoUrl);
        localGlideRequest.transform(new ImageTransformation(this.fragment.getContext(), 1.0F, 0.25F));
        localGlideRequest.into(this.fragment.ivPlayerPhoto);
      }
      else
      {
        this.fragment.ivPlayerPhoto.setImageResource(R.drawable.ic_placeholder_player);
      }

      JSONArray localJSONArray = localJSONObject.optJSONArray("statistics");
      // A missing key gives null and an empty array gives length 0. Both cases hide the statistics
      // list.
      if ((localJSONArray != null) && (localJSONArray.length() > 0))
      {
        this.fragment.recycleStats.setVisibility(View.VISIBLE);

        // Each entry is parsed in its own try, so a malformed item is logged and skipped while the
        // rest are still added to the fragment's states list.
        for (int i = 0;i < localJSONArray.length();i ++)
          try
          {
            StatesModel localStatesModel = new StatesModel(localJSONArray.getJSONObject(i));
            MiniPlayerProfileFragment.getStates(this.fragment).add(localStatesModel);
          }
          catch (JSONException localJSONException)
          {
            localJSONException.printStackTrace();
          }
        // The list view is refreshed once, after every entry has been added.
        MiniPlayerProfileFragment.refreshStats(this.fragment);
      }
      else
      {
        this.fragment.recycleStats.setVisibility(View.GONE);
      }
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
  }
}
