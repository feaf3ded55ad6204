/*
 * Applies the player filter-insights response to PlayerInsighsActivity and then reloads the
 * insights. It rebuilds the activity's filter-profile list from the entries that fit the
 * activity's association and year. It gathers their tournament ids into a comma-separated string
 * and bumps the filter count once per new id. If that leaves the count at zero, it builds a
 * de-duplicated tournament filter list instead and counts the checked entries. It then rebuilds
 * the options menu and calls loadPlayerInsights.
 */
package app.insights.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.insights.PlayerInsighsActivity;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.FilterPlayerProfile;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class FilterInsightsCallback extends CallbackAdapter {
    public final PlayerInsighsActivity activity;
    public final Dialog dialog;

    public FilterInsightsCallback(PlayerInsighsActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse resp) {
        // Dismissed before anything else, so the dialog closes on errors and on parse failures as
        // well.
        AppUtils.dismissProgressDialog(dialog);
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), Toast.LENGTH_LONG, false);
            return;
        }

        try {
            Logger.d("get-player-filter-insights " + resp.getData().toString());
            JSONArray jsonArray = resp.getJsonArray();
            // Cleared first so that each response replaces the profiles rather than appending to
            // them.
            PlayerInsighsActivity.getFilterProfiles(activity).clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                // optString gives an empty string for a missing key, so aID and ayId are never
                // null and the equalsIgnoreCase calls below cannot throw.
                String aID = jsonArray.getJSONObject(i).optString("association_id");
                String ayId = jsonArray.getJSONObject(i).optString("association_year_id");
                // Entries are kept unfiltered when the activity has neither id, or when the entry
                // carries neither id; if only one activity id is null, equalsIgnoreCase(null) is
                // false and the entry is dropped.
                if ((activity.associationYearId == null && activity.associationId == null) ||
                        (AppUtils.isEmptyString(aID) && AppUtils.isEmptyString(ayId))) {
                    FilterPlayerProfile filterPlayerProfile = new FilterPlayerProfile(
                            jsonArray.getJSONObject(i));
                    PlayerInsighsActivity.getFilterProfiles(activity).add(filterPlayerProfile);
                } else if (aID.equalsIgnoreCase(activity.associationId) &&
                        ayId.equalsIgnoreCase(activity.associationYearId)) {
                    FilterPlayerProfile filterPlayerProfile = new FilterPlayerProfile(
                            jsonArray.getJSONObject(i));

                    // Example: with "" and tournament 12 the result is "12" and count 1; then 15
                    // gives "12,15" and count 2; another 12 is found by the split and changes
                    // nothing.
                    if (AppUtils.isEmptyString(PlayerInsighsActivity.getTournamentIds(activity))) {
                        PlayerInsighsActivity.incrementFilterCount(activity);
                        PlayerInsighsActivity.setTournamentIds(activity, filterPlayerProfile.getTournamentId());
                    } else if (!java.util.Arrays.asList(PlayerInsighsActivity.getTournamentIds(activity).split(",")).contains(filterPlayerProfile.getTournamentId())) {
                        PlayerInsighsActivity.incrementFilterCount(activity);
                        PlayerInsighsActivity.setTournamentIds(
                                activity,
                                PlayerInsighsActivity.getTournamentIds(activity) + "," + filterPlayerProfile.getTournamentId()
                        );
                    }

                    PlayerInsighsActivity.getFilterProfiles(activity).add(filterPlayerProfile);
                }
            }

            // A count of zero means no matching tournament was collected, so every profile with a
            // tournament id becomes a FilterModel.
            if (PlayerInsighsActivity.getFilterCount(activity) <= 0) {
                activity.tournamentFilters = new ArrayList<>();
                for (int i = 0; i < PlayerInsighsActivity.getFilterProfiles(activity).size(); i++) {
                    FilterPlayerProfile filterPlayerProfile =
                            (FilterPlayerProfile) PlayerInsighsActivity.getFilterProfiles(activity).get(i);

                    if (!AppUtils.isEmptyString(filterPlayerProfile.getTournamentId())) {
                        FilterModel filterModel = new FilterModel();
                        // The id is compared with the whole tournament-id string, so it is checked
                        // only when that string holds exactly this one id.
                        if (filterPlayerProfile.getTournamentId().equalsIgnoreCase(
                                PlayerInsighsActivity.getTournamentIds(activity))) {
                            filterModel.setCheck(true);
                        } else {
                            filterModel.setCheck(false);
                        }
                        filterModel.setId(filterPlayerProfile.getTournamentId());
                        filterModel.setName(filterPlayerProfile.getTournamentName());
                        activity.tournamentFilters.add(filterModel);
                    }
                }

                // Drops duplicate tournaments, keeping their first order
                Map<Integer, FilterModel> selectedFilterMap = new LinkedHashMap<>();
                // A repeated id keeps the slot of its first occurrence but the FilterModel of its
                // last; ids must parse as int, because parseInt throws NumberFormatException and
                // only JSONException is caught below.
                for (FilterModel filterModel : activity.tournamentFilters) {
                    selectedFilterMap.put(
                            Integer.parseInt(filterModel.getId()),
                            filterModel
                    );
                }
                activity.tournamentFilters.clear();
                activity.tournamentFilters.addAll(selectedFilterMap.values());
                // Each checked tournament adds one to the filter count.
                for (FilterModel filterModel : activity.tournamentFilters) {
                    if (filterModel.isCheck()) {
                        PlayerInsighsActivity.incrementFilterCount(activity);
                    }
                }
            }
            // Rebuilds the options menu before reloading insights; a JSONException skips both
            // steps.
            activity.invalidateOptionsMenu();
            activity.loadPlayerInsights();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
