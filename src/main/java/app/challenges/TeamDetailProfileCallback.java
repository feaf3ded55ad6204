/*
 * Handles the team profile API response for the team detail screen. An error hides the profile
 * layout and shows the message, and a null data payload closes the activity. Otherwise the JSON
 * becomes the follow status, TeamData and Team, stored on the activity. These then fill the
 * toolbar, name, logo images, leave button, tab position and arrange-match note before
 * onTeamLoaded and refreshTeamViews run. The progress dialog is hidden on each shown path, and the
 * loading flag is cleared on all but the null-data one.
 */
package app.challenges;

import android.app.Dialog;
import android.graphics.Typeface;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamData;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class TeamDetailProfileCallback extends CallbackAdapter {
    public final TeamDetailProfileActivity activity;
    public final Dialog                    dialog;

    public TeamDetailProfileCallback(TeamDetailProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // The error path returns early, so no team fields are set and earlier values on the
        // activity remain.
        if (error != null) {
            AppUtils.hideProgress(dialog);
            TeamDetailProfileActivity.setLoading(activity, false);
            com.orhanobut.logger.Logger.d("err " + error);
            activity.layoutPlayerProfile.setVisibility(View.GONE);
            activity.txt_error.setVisibility(View.VISIBLE);
            activity.txt_error.setText(error.getMessage());
            return;
        }
        // The cast expects the data to be a Gson JsonObject.
        JsonObject jsonObject = (JsonObject) response.getData();
        if (jsonObject == null) {
            AppUtils.hideProgress(dialog);
            activity.finish();
            return;
        }
        com.orhanobut.logger.Logger.d("getTeamProfileApi " + jsonObject);
        try {
            // The Gson tree is turned into text and parsed again as an org.json object, because
            // the model constructors and setProfileData here take that type.
            JSONObject getTeamProfileApi = new JSONObject(jsonObject.toString());
            // A missing is_follow defaults to 0.
            TeamDetailProfileActivity.setFollowStatus(activity, getTeamProfileApi.optInt("is_follow", 0));

            TeamDetailProfileActivity.setTeamData(activity, new TeamData(getTeamProfileApi));

            TeamDetailProfileActivity.setTeam(activity, new Team(getTeamProfileApi));
            // Team must be stored first, since this and every later getTeam call reads the stored
            // object.
            TeamDetailProfileActivity.setMappingId(activity, TeamDetailProfileActivity.getTeam(activity).getMappingId());
            if (activity.isArrangeMatch) {
                activity.setArrangeMatchStatus(TeamDetailProfileActivity.getTeam(activity).getArrangeMatchStatus());
            }

            activity.teamName = TeamDetailProfileActivity.getTeam(activity).getTeamName();
            TeamDetailProfileActivity.setToolbarTitle(activity, activity.teamName);
            activity.tvPlayerName.setText(activity.teamName);
            // An empty logo uses placeholder images; otherwise the same logo URL feeds both the
            // blurred background and the main image.
            if (AppUtils.isEmptyString(TeamDetailProfileActivity.getTeam(activity).getLogo())) {

                AppUtils.loadBlurImage(activity, "", R.drawable.ic_placeholder_player, null, 600, 200, activity.imgBlurBackground);
                activity.imgPlayer.setImageResource(R.drawable.about);
            } else {

                AppUtils.loadBlurImage(activity, TeamDetailProfileActivity.getTeam(activity).getLogo(), -1, null, 600, 200, activity.imgBlurBackground);

                AppUtils.loadImage(activity, TeamDetailProfileActivity.getTeam(activity).getLogo(), activity.imgPlayer, true, true, -1, false, null, "m", "team_logo/");
            }
            // The listener reads the logo through getTeam when clicked, so it shows the team
            // stored at that moment.
            activity.imgPlayer.setOnClickListener(new TeamLogoClickListener(this));
            TeamDetailProfileActivity.bindTeamViews(activity);

            TeamDetailProfileActivity.setProfileData(activity, getTeamProfileApi);

            // canLeaveTeam is checked only after bindTeamViews and setProfileData have run.
            activity.btnLeaveTeam.setVisibility(TeamDetailProfileActivity.canLeaveTeam(activity) ? View.VISIBLE : View.GONE);
            // Each successful load resets the tab position to the first tab.
            TeamDetailProfileActivity.setTabPosition(activity, 0);
            // The note is shown only on arrange-match screens with a non-empty note; otherwise
            // tvDetail keeps its current visibility.
            if (activity.isArrangeMatch && !AppUtils.isEmptyString(TeamDetailProfileActivity.getTeam(activity).getArrangeMatchStatusNote())) {
                activity.tvDetail.setVisibility(View.VISIBLE);
                activity.tvDetail.setText(TeamDetailProfileActivity.getTeam(activity).getArrangeMatchStatusNote());
                Typeface typeface;
                // The italic font is created from assets on each call, using a path held in a
                // string resource.
                typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_sourcesans_pro_italic));
                activity.tvDetail.setTypeface(typeface);
            }

            // onTeamLoaded runs only after every field above is stored and bound.
            TeamDetailProfileActivity.onTeamLoaded(activity);

            TeamDetailProfileActivity.refreshTeamViews(activity);
        } catch (JSONException e) {
            // A parse failure keeps any fields set before it, then hides the profile and shows a
            // generic error.
            e.printStackTrace();
            activity.layoutPlayerProfile.setVisibility(View.GONE);
            activity.txt_error.setVisibility(View.VISIBLE);
            activity.txt_error.setText(activity.getString(R.string.something_went_wrong_try_later));
        }
        // Reached after success and after a parse failure, but not after the two early returns
        // above.
        TeamDetailProfileActivity.setLoading(activity, false);
        AppUtils.hideProgress(dialog);
    }
}
