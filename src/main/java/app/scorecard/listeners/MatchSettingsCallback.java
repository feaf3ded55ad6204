/*
 * Applies per-match permission settings from the server to the score board. Each flag on the
 * activity is set from an integer field. The tab visibility, options menu, chat help, media tab
 * and bonus point view are then brought in line with those flags. The progress dialog closes first
 * on every outcome, and an error leaves every flag as it was.
 */
package app.scorecard.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.MediaFragment;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;

public class MatchSettingsCallback extends CallbackAdapter {
    private final ScoreBoardActivity activity;
    private final Dialog dialog;

    public MatchSettingsCallback(ScoreBoardActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
        } else {
            try {
                JSONObject jsonObject = new JSONObject(baseResponse.getData().toString());
                com.orhanobut.logger.Logger.d("get_match_settings " + jsonObject);
                // Each flag is true only when its field equals 1: a missing field reads as 0, and
                // a value such as 2 also gives false.
                activity.editScorecardEnabled = (jsonObject.optInt("is_post_match_edit") == 1);
                activity.canCloneMatch = (jsonObject.optInt("is_clone_match") == 1);
                activity.canDeleteMatch = (jsonObject.optInt("is_delete_match") == 1);
                activity.canUploadMatchLog = (jsonObject.optInt("is_upload_match_log") == 1);
                activity.canUploadMatchMedia = jsonObject.optInt("is_upload_match_media") == 1;
                activity.canChangeMatchHeroes = jsonObject.optInt("is_change_match_heroes") == 1;
                activity.canMapMatchIntoTournament = jsonObject.optInt("is_match_map_into_tournament_round_or_group") == 1;
                activity.chatEnabled = jsonObject.optInt("is_match_chat") == 1;
                activity.isBonusPointEnabled = jsonObject.optInt("is_bonus_point") == 1;
                // The chat button (or the sponsor banner) shows as the open tab allows.
                activity.updateTabVisibility(activity.viewPager.getCurrentItem());

                // The menu is rebuilt after all flags are set, so it reflects this response. The
                // first-run guides then start from the chat's.
                activity.updateOptionsMenu(activity.optionsMenu);
                activity.invalidateOptionsMenu();
                activity.showChatHelpIfNeeded();
                // The media tab is looked for only in the last tab position and only among cached
                // fragments, so a media tab that has not been created yet receives no flag here.
                if (activity.pagerAdapter.getCachedFragment(activity.tabLayoutScoreCard.getTabCount() - 1) instanceof MediaFragment) {
                    MediaFragment mediaFragment = (MediaFragment) activity.pagerAdapter.getCachedFragment(activity.tabLayoutScoreCard.getTabCount() - 1);
                    if (mediaFragment != null) {
                        mediaFragment.setLiveFlag(activity.canUploadMatchMedia);
                    }
                }

                // Bonus points open only when the activity asked for them and this response
                // enables them; shouldOpenBonusPoint is not reset here.
                if (activity.shouldOpenBonusPoint && activity.isBonusPointEnabled) {
                    activity.showBonusPoints();
                }
            } catch (JSONException e) {
                // The optInt reads cannot throw, so a bad payload fails at the parse before any
                // flag changes.
                e.printStackTrace();
            }
        }
    }
}
