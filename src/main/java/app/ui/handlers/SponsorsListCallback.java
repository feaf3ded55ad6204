/*
 * Handles the sponsor list reply for one tournament. It saves the server time and a sponsor array
 * in preferences under keys suffixed with tournamentId, then passes that array to
 * loadSponsorBannersFor. With a non-empty cache, the server's sponsors come first and cached
 * sponsors the server no longer sent follow. With no cache, the server array is stored as it came.
 * An error reply or a null body changes nothing.
 */
package app.ui.handlers;

import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import com.orhanobut.logger.Logger;

public class SponsorsListCallback extends CallbackAdapter {
    public final VideoYouTubePlayerActivity activity;
    /**
     * tournamentId is the suffix of both preference keys and the id passed to
     * loadSponsorBannersFor.
     */
    public final int tournamentId;

    public SponsorsListCallback(VideoYouTubePlayerActivity activity, int tournamentId) {
        this.activity = activity;
        this.tournamentId = tournamentId;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (errorResponse != null) {
            Logger.d("getSponsorsList err " + errorResponse);
            return;
        }

        try {
            JSONObject result = baseResponse.getJsonObject();
            if (result != null) {
                Logger.d("getSponsorsList " + result);
                // optLong gives 0 when serverdatetime is missing or not numeric, and that 0 is
                // still stored.
                long datetime = result.optLong("serverdatetime");
                Logger.d("datetime " + datetime);
                PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putValue("tournament_ad_date_time-" + tournamentId, Long.valueOf(datetime));

                // The cache is read before any new array is written, so it holds the value from
                // before this reply.
                String oldData = PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).getString("tournament_ad_data-" + tournamentId);
                Logger.d("oldData " + oldData);

                JSONArray sponsorArray = result.optJSONArray("ad_sponsors");
                // The merge runs only when a cache exists and parses to a non-empty array. A
                // cached string that is not a JSON array throws here, after the timestamp has
                // already been saved.
                if (!AppUtils.isEmptyString(oldData) && new JSONArray(oldData).length() != 0) {
                    JSONArray newArray = new JSONArray();
                    JSONArray sampleArray = new JSONArray();
                    if (sponsorArray != null && sponsorArray.length() > 0) {
                        JSONArray oldArray = new JSONArray(oldData);
                        // New sponsors come first, in server order
                        for (int j = 0; j < sponsorArray.length(); j++) {
                            JSONObject sponsorData = sponsorArray.getJSONObject(j);
                            boolean sponsorInArray = false;
                            // Sponsors are matched by tournament_sponsor_id, and either way the
                            // server's version is what gets appended, so cached fields never
                            // override fresh ones.
                            for (int k = 0; k < oldArray.length(); k++) {
                                JSONObject oldSponsor = oldArray.getJSONObject(k);
                                if (oldSponsor.optInt("tournament_sponsor_id") == sponsorData.optInt("tournament_sponsor_id")) {
                                    sponsorInArray = true;
                                    newArray.put(sponsorData);
                                    break;
                                }
                            }
                            if (!sponsorInArray) {
                                newArray.put(sponsorData);
                            }
                        }
                        // sampleArray starts as a copy of newArray, and the leftovers from the
                        // cache are appended to it below.
                        for (int i = 0; i < newArray.length(); i++) {
                            sampleArray.put(newArray.getJSONObject(i));
                        }
                        // Keep cached sponsors the server no longer returned
                        for (int i = 0; i < oldArray.length(); i++) {
                            JSONObject oldSponsor = oldArray.optJSONObject(i);

                            boolean isFound = false;
                            JSONObject newSponsor;
                            for (int j = 0; j < newArray.length(); j++) {
                                newSponsor = newArray.optJSONObject(j);
                                // optInt gives 0 for a missing id, so two sponsors without
                                // tournament_sponsor_id count as the same sponsor.
                                if (oldSponsor.optInt("tournament_sponsor_id") == newSponsor.optInt("tournament_sponsor_id")) {
                                    isFound = true;
                                    break;
                                }
                            }

                            if (!isFound) {
                                sampleArray.put(oldSponsor);
                            }
                        }
                        // Worked example: cached ids 1, 2, 3 and server ids 3, 4 give 3, 4, 1, 2,
                        // which is both stored and shown.
                        sponsorArray = sampleArray;

                        PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putValue("tournament_ad_data-" + tournamentId, sponsorArray.toString());
                    } else {
                        // The server sent no sponsors, so the cached array is kept, rewritten
                        // unchanged and shown.
                        sponsorArray = new JSONArray(oldData);
                        PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putValue("tournament_ad_data-" + tournamentId, sponsorArray.toString());
                    }

                    VideoYouTubePlayerActivity.loadSponsorBannersFor(activity, sponsorArray, tournamentId, true, 0);
                } else {
                    // Without a usable cache the server array is stored as it came. A missing
                    // ad_sponsors becomes an empty array, so an empty list is cached and passed
                    // on.
                    if (sponsorArray == null) {
                        sponsorArray = new JSONArray();
                    }
                    PrefsHelper.getInstance(activity, PrefKeys.PREFS_NAME).putValue("tournament_ad_data-" + tournamentId, sponsorArray.toString());
                    VideoYouTubePlayerActivity.loadSponsorBannersFor(activity, sponsorArray, tournamentId, true, 0);
                }
            }
        } catch (JSONException e) {
            // Any JSON failure is only printed, and every step after the failing call is skipped.
            e.printStackTrace();
        }
    }
}
