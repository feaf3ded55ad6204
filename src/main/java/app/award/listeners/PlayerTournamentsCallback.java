/*
 * Builds the tournament filter list for the player profile from the tournaments API response, then
 * opens the filter screen. It rebuilds the activity's filter profile list, keeping entries either
 * unfiltered or only when they match the activity's association, and appends matching tournament
 * ids to the selected id string. Kept entries become FilterModel rows, checked when their id is in
 * that string. Rows are then deduplicated by numeric id, and the checked rows are counted as the
 * filter count.
 */
package app.award.listeners;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.login.PlayerProfileActivity;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.FilterPlayerProfile;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

public class PlayerTournamentsCallback extends CallbackAdapter {
    public final PlayerProfileActivity activity;
    public final Dialog dialog;

    public PlayerTournamentsCallback(PlayerProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        AppUtils.dismissProgressDialog(dialog);
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);
        } else {
            try {
                // The count restarts at 0 for every response and is rebuilt from the checked
                // filters below.
                PlayerProfileActivity.setFilterCount(activity, 0);
                JSONArray jsonResponse = baseResponse.getJsonArray();
                Logger.logFormatted("", "onApiResponse: " + jsonResponse);

                // Clearing first makes each response replace the profile list rather than add to
                // it.
                PlayerProfileActivity.getFilterPlayerProfiles(activity).clear();
                for (int i = 0; i < jsonResponse.length(); i++) {
                    String associationId = jsonResponse.getJSONObject(i).optString("association_id");
                    String associationYear = jsonResponse.getJSONObject(i).optString("association_year_id");
                    // An entry is kept unfiltered when the activity has neither association id nor
                    // year, or when the entry has neither. Otherwise it must match both; for
                    // example, with association 7 and year 3, an entry with 7 and 3 is kept and
                    // one with 8 and 3 is dropped.
                    if ((activity.associationsYears == null && activity.associationId == null) || (AppUtils.isEmptyString(associationId) && AppUtils.isEmptyString(associationYear))) {
                        FilterPlayerProfile filterPlayerProfileData = new FilterPlayerProfile(jsonResponse.getJSONObject(i));
                        PlayerProfileActivity.getFilterPlayerProfiles(activity).add(filterPlayerProfileData);
                    } else {
                        // Both comparisons ignore case, and a null activity id or year fails the
                        // match because equalsIgnoreCase returns false for null.
                        if (associationId.equalsIgnoreCase(activity.associationId) && associationYear.equalsIgnoreCase(activity.associationsYears)) {
                            FilterPlayerProfile filterPlayerProfileData = new FilterPlayerProfile(jsonResponse.getJSONObject(i));
                            // The first matching id starts the string, and later ones are appended
                            // after a comma only if absent. For example, empty then 5 gives "5",
                            // then 8 gives "5,8", and 5 again leaves it unchanged.
                            if (AppUtils.isEmptyString(PlayerProfileActivity.getTournamentIds(activity))) {
                                PlayerProfileActivity.incrementFilterCount(activity);
                                PlayerProfileActivity.setTournamentIds(activity, filterPlayerProfileData.getTournamentId());
                            } else {
                                if (!containsId(PlayerProfileActivity.getTournamentIds(activity), filterPlayerProfileData.getTournamentId())) {
                                    PlayerProfileActivity.incrementFilterCount(activity);
                                    PlayerProfileActivity.setTournamentIds(activity, PlayerProfileActivity.getTournamentIds(activity) + "," + filterPlayerProfileData.getTournamentId());
                                }

                            }
                            PlayerProfileActivity.getFilterPlayerProfiles(activity).add(filterPlayerProfileData);
                        }
                    }
                }


                PlayerProfileActivity.getFilterCount(activity);
                activity.tournamentFilters = new ArrayList<>();

                for (int i = 0; i < PlayerProfileActivity.getFilterPlayerProfiles(activity).size(); i++) {
                    FilterPlayerProfile filterPlayerProfile = (FilterPlayerProfile) PlayerProfileActivity.getFilterPlayerProfiles(activity).get(i);
                    // Entries with no tournament id produce no filter row.
                    if (!AppUtils.isEmptyString(filterPlayerProfile.getTournamentId())) {
                        FilterModel filterModel = new FilterModel();
                        if (containsId(PlayerProfileActivity.getTournamentIds(activity), filterPlayerProfile.getTournamentId())) {
                            filterModel.setCheck(true);
                        } else {
                            filterModel.setCheck(false);
                        }
                        filterModel.setId(filterPlayerProfile.getTournamentId());
                        filterModel.setName(filterPlayerProfile.getTournamentName());
                        activity.tournamentFilters.add(filterModel);
                    }
                }
                // Keyed by the parsed integer id, so a later row with the same id replaces the
                // stored value while LinkedHashMap keeps the position of the id's first insertion.
                // A non-numeric id throws NumberFormatException, which the JSONException handler
                // does not catch.
                Map<Integer, FilterModel> map = new LinkedHashMap<>();

                for (FilterModel valueObj : activity.tournamentFilters) {
                    map.put(Integer.parseInt(valueObj.getId()), valueObj);
                }

                activity.tournamentFilters.clear();
                activity.tournamentFilters.addAll(map.values());
                // The count is reset and rebuilt from the deduplicated rows, so it equals the
                // number of checked filters rather than the increments made earlier.
                PlayerProfileActivity.setFilterCount(activity, 0);
                for (FilterModel filterModel : activity.tournamentFilters) {
                    if (filterModel.isCheck())
                        PlayerProfileActivity.incrementFilterCount(activity);
                }
                activity.invalidateOptionsMenu();
                activity.openFilterScreen();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches exact comma-split pieces, so "12" is not found in "112,3", and a null string
     * contains nothing.
     */
    private static boolean containsId(String ids, String id) {
        return ids != null && Arrays.asList(ids.split(",")).contains(id);
    }
}
