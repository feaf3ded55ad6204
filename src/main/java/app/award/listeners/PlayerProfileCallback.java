/*
 * Applies a player profile API response to the profile activity. On error it closes the progress
 * dialog, shows the message and sets up the app bar listener. On success it copies the JSON into a
 * PlayerData and fills the name, view count, photos, and pro and association tags. It then stores
 * the tournament filter ids, selects the starting tab, refreshes the cached current user and logs
 * an analytics event. Shared state such as follow status, tournament ids, filter count and tab
 * position lives on the activity and is reached through its static helpers.
 */
package app.award.listeners;

import android.app.Dialog;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.model.PlayerData;
import com.norvirex.norvirex.model.User;
import com.norvirex.fcl.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;
import app.ui.handlers.AnalyticsHelper;

public class PlayerProfileCallback extends CallbackAdapter {
    public final PlayerProfileActivity activity;
    public final Dialog dialog;

    public PlayerProfileCallback(PlayerProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            AppUtils.dismissProgressDialog(dialog);
            Logger.log("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
            PlayerProfileActivity.initAppBarListenerFor(activity);
        } else {
            // The payload is cast to a Gson JsonObject and then re-parsed below through its string
            // form into an org.json JSONObject, so optString and optInt can supply defaults for
            // missing keys.
            JsonElement jsonResponse = (JsonObject) baseResponse.getData();

            // A null payload ends early with a retry toast; this path returns before the app bar
            // listener setup at the end.
            if (jsonResponse == null) {
                AppUtils.dismissProgressDialog(dialog);
                AppUtils.showToast(activity, "Please try again.", 1, false);
                return;
            }
            try {
                JSONObject json = new JSONObject(jsonResponse.toString());
                Logger.log("getPlayerProfileApi " + json);

                PlayerData playerData = new PlayerData();
                playerData.setPlayerId(json.optString("player_id"));
                playerData.setName(json.optString("name"));
                // optInt falls back to 1 when city_id is absent or not a number, so the info mode
                // defaults to 1; is_follow below defaults to 0.
                PlayerProfileActivity.setInfoMode(activity, json.optInt("city_id", 1));
                PlayerProfileActivity.setFollowStatus(activity, json.optInt("is_follow", 0));

                int totalViews = json.optInt("total_views");
                // A positive count shows the views label; for example, total_views 12 formats the
                // views string with "12". Zero, a negative value or a missing key hides the label.
                if (totalViews > 0) {
                    activity.tvViewer.setVisibility(View.VISIBLE);
                    activity.tvViewer.setText(activity.getString(R.string.views, String.valueOf(totalViews)));
                } else {
                    activity.tvViewer.setVisibility(View.GONE);
                }
                activity.tvPlayerName.setText(playerData.getName());
                PlayerProfileActivity.setProfileTitle(activity, playerData.getName());

                PlayerProfileActivity.setFollowStatus(activity, PlayerProfileActivity.getFollowStatus(activity));
                playerData.setProfilePhoto(json.optString("profile_photo"));


                // An empty photo url puts the placeholder into both the blurred background and the
                // avatar. Either branch sets both views, so each shows something for this player.
                if (AppUtils.isEmptyString(playerData.getProfilePhoto())) {
                    AppUtils.loadBlurImage(activity, "", R.drawable.ic_placeholder_player, null, 600, 200, activity.imgBlurBackground);
                    activity.imgPlayer.setImageResource(R.drawable.ic_placeholder_player);
                } else {
                    //load blur image
                    AppUtils.loadBlurImage(activity, playerData.getProfilePhoto(), -1, null, -1, -1, activity.imgBlurBackground);
                    AppUtils.loadImage(activity, playerData.getProfilePhoto(), activity.imgPlayer, false, false, -1, false, null, "m", "user_profile/");
                }

                // Runs after the follow status was set above, so the button reflects this
                // response.
                PlayerProfileActivity.updateFollowButtonFor(activity);

                playerData.setDob(json.optString("dob"));
                playerData.setPlayerSkill(json.optString("player_skill"));
                playerData.setCityName(json.optString("city_name"));
                playerData.setBattingHand(json.optString("batting_hand"));
                playerData.setPlayingRole(json.optString("playing_role"));
                playerData.setBowlingTypeCode(json.optString("bowling_type_code"));
                playerData.setBowlingStyle(json.optString("bowling_style"));
                playerData.setCountryId(json.optString("country_code"));
                playerData.setPlayingRoleId(json.optInt("playing_role_id"));
                playerData.setBowlingTypeId(json.optInt("bowling_type_id"));
                playerData.setIsPlayerPro(json.optInt("is_player_pro"));
                playerData.setAge(json.optString("age"));
                PlayerProfileActivity.setPlayerData(activity, playerData);
                // The logged-in user's pro and device flags are refreshed from this response and
                // saved, whether the profile shown is their own or another player's.
                if (!NorviRex.getInstance().isLoggedOut()) {
                    User user = NorviRex.getInstance().getCurrentUser();
                    user.setIsPro(json.optInt("is_pro"));
                    user.setIsValidDevice(json.optInt("is_valid_device"));
                    NorviRex.getInstance().saveCurrentUser(user.toJson());
                }
                if (json.optInt("is_player_pro") == 1) {
                    activity.ivProTag.setVisibility(View.VISIBLE);
                } else {
                    activity.ivProTag.setVisibility(View.GONE);
                }

                // A blank association tag hides the label and also clears its text.
                if (!AppUtils.isEmptyString(json.optString("association_tag"))) {
                    activity.tvAssociationTag.setVisibility(View.VISIBLE);
                    activity.tvAssociationTag.setText(json.optString("association_tag"));
                } else {
                    activity.tvAssociationTag.setVisibility(View.GONE);
                    activity.tvAssociationTag.setText("");
                }

                // Tournament ids arrive as a comma-separated string. When present, the filter
                // count is the number of pieces (for example, "4,9,12" gives 3), and the options
                // menu is rebuilt to show it.
                PlayerProfileActivity.setTournamentIds(activity, json.optString("tournament_ids"));
                if (!AppUtils.isEmptyString(PlayerProfileActivity.getTournamentIds(activity))) {
                    PlayerProfileActivity.setFilterCount(activity, PlayerProfileActivity.getTournamentIds(activity).split(",").length);
                    activity.updateFilterCountView(PlayerProfileActivity.getFilterCount(activity));
                    activity.invalidateOptionsMenu();
                } else {
                    // Otherwise association_tournament_ids is stored instead, and the filter count
                    // is not updated.
                    PlayerProfileActivity.setTournamentIds(activity, json.optString("association_tournament_ids"));
                }

                // If both keys gave an empty string, the stored value becomes null.
                if (AppUtils.isEmptyString(PlayerProfileActivity.getTournamentIds(activity))) {
                    PlayerProfileActivity.setTournamentIds(activity, null);
                }

                // Position 0 and positions above 1 are selected directly. Position 1 first selects
                // tab 0 and then tab 1.
                if (PlayerProfileActivity.getPosition(activity) == 0) {
                    PlayerProfileActivity.selectTabFor(activity, PlayerProfileActivity.getPosition(activity));
                } else if (PlayerProfileActivity.getPosition(activity) == 1) {
                    PlayerProfileActivity.selectTabFor(activity, 0);
                    PlayerProfileActivity.selectTabFor(activity, PlayerProfileActivity.getPosition(activity));
                } else {
                    PlayerProfileActivity.selectTabFor(activity, PlayerProfileActivity.getPosition(activity));
                }
                // In edit mode the pager moves to the last tab, at index tab count minus one; for
                // example, 4 tabs give item 3.
                if (PlayerProfileActivity.isEditMode(activity)) {
                    activity.viewPager.setCurrentItem(activity.tabLayoutScoreCard.getTabCount() - 1);
                }


                // The own-profile path also requires a logged-in current user and copies the
                // player data onto that user. Every other case logs the other-profile event.
                if (activity.isMyProfile && !NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().getCurrentUser() != null) {
                    AnalyticsHelper.getInstance(activity).logEventWithParams("Users_Viewing_Own_Profile", new String[0]);
                    PlayerProfileActivity.updateUserFromPlayerFor(activity, playerData);
                } else {
                    AnalyticsHelper.getInstance(activity).logEventWithParams("Users_Viewing_Other_Users_Profiles", new String[0]);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Reached after success and after any caught exception, so the dialog is not left open
            // on this branch.
            AppUtils.dismissProgressDialog(dialog);
            PlayerProfileActivity.initAppBarListenerFor(activity);
        }
    }
}
