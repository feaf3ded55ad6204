/*
 * Handles the response to a tournament sponsor-list request on the scoreboard. On error it turns
 * the banner off, restores the chat layout when chat is enabled and refreshes the options menu. On
 * success it stores the server time and merges the new "ad_sponsors" array with the copy cached in
 * shared preferences under a per-tournament key. It then saves the merged array back and hands it
 * to loadSponsorList. The merge puts every server entry first, in server order, and then adds
 * cached entries whose tournament_sponsor_id the server no longer sent.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.orhanobut.logger.Logger;

public class ScoreBoardTournamentSponsorsCallback extends CallbackAdapter {
    public final int tournamentId;
    public final ScoreBoardActivity activity;

    public ScoreBoardTournamentSponsorsCallback(ScoreBoardActivity activity, int tournamentId) {
        this.activity = activity;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("getSponsorsList err " + errorResponse);
            activity.bannerEnabled = false;
            if (activity.chatEnabled) {
                // Chat is shown again only when it is enabled and not flagged as hidden. The
                // banner area is removed in every error case.
                activity.layChat.setVisibility(activity.chatHidden ? View.GONE : View.VISIBLE);
            }
            activity.layBanner.setVisibility(View.GONE);
            activity.invalidateOptionsMenu();
            return;
        }

        try {
            JSONObject jsonObject = baseResponse.getJsonObject();
            if (jsonObject != null) {
                Logger.d("getSponsorsList " + jsonObject);
                // optLong yields 0 when "serverdatetime" is absent, and that 0 is stored.
                long serverDateTime = jsonObject.optLong("serverdatetime");
                Logger.d("datetime " + serverDateTime);
                PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putValue("tournament_ad_date_time-" + tournamentId,
                        serverDateTime);
                String oldSponsorsArray = PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).getString(
                        "tournament_ad_data-" + tournamentId);

                Logger.d("oldData " + oldSponsorsArray);
                JSONArray sponsorsNewArray = jsonObject.optJSONArray("ad_sponsors");
                // A missing "ad_sponsors" key is treated as an empty array.
                if (sponsorsNewArray == null) {
                    sponsorsNewArray = new JSONArray();
                }
                // When there is no usable cache (an empty string or an empty array), the server
                // array is saved and shown as is, even if it is empty.
                if (AppUtils.isEmpty(oldSponsorsArray) || new JSONArray(oldSponsorsArray).length() == 0) {
                    PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putValue("tournament_ad_data-" + tournamentId,
                            sponsorsNewArray.toString());
                    activity.loadSponsorList(sponsorsNewArray, tournamentId, true, 0);
                } else {
                    JSONArray filteredListFromServer = new JSONArray();
                    JSONArray updatedList = new JSONArray();
                    if (sponsorsNewArray != null && sponsorsNewArray.length() > 0) {
                        JSONArray oldSponsorsList = new JSONArray(oldSponsorsArray);
                        //compare list
                        for (int j = 0; j < sponsorsNewArray.length(); j++) {
                            JSONObject objAd = sponsorsNewArray.getJSONObject(j);
                            boolean isFound = false;
                            for (int k = 0; k < oldSponsorsList.length(); k++) {
                                JSONObject objAdOld = oldSponsorsList.getJSONObject(k);
                                if (objAdOld.optInt("tournament_sponsor_id") == objAd.optInt("tournament_sponsor_id")) {
                                    filteredListFromServer.put(objAd);
                                    isFound = true;
                                    break;
                                }
                            }
                            if (!isFound) {
                                filteredListFromServer.put(objAd);
                            }
                        }

                        for (int i = 0; i < filteredListFromServer.length(); i++) {
                            updatedList.put(filteredListFromServer.getJSONObject(i));
                        }

                        // Cached sponsors missing from the server response are added after the new
                        // ones; for example, server ids [3, 1] and cached ids [1, 2] give [3, 1,
                        // 2].
                        for (int i = 0; i < oldSponsorsList.length(); i++) {
                            JSONObject objOld = oldSponsorsList.optJSONObject(i);
                            boolean isFound = false;
                            for (int j = 0; j < filteredListFromServer.length(); j++) {
                                JSONObject objNew = filteredListFromServer.optJSONObject(j);
                                if (objOld.optInt("tournament_sponsor_id")
                                        == (objNew.optInt("tournament_sponsor_id"))) {
                                    isFound = true;
                                    break;
                                }
                            }
                            if (!isFound) {
                                updatedList.put(objOld);
                            }
                        }
                        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putValue("tournament_ad_data-" + tournamentId,
                                updatedList.toString());
                    } else {
                        // When the server sends no sponsors, the cached array is kept unchanged
                        // and saved again.
                        updatedList = new JSONArray(oldSponsorsArray);
                        PrefsHelper.getInstance(activity, PrefKeys.APP_PREFS).putValue("tournament_ad_data-" + tournamentId,
                                updatedList.toString());
                    }
                    activity.loadSponsorList(updatedList, tournamentId, true, 0);
                }
            }

        } catch (JSONException e) {
            // On a JSON parse failure the exception is only printed, and loadSponsorList is not
            // called for this response.
            e.printStackTrace();
        }
    }
}
