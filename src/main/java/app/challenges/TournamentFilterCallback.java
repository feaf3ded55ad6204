/*
 * Turns the tournament rows from the filter API into the activity's tournament filter list and
 * then shows the filter. Rows become FilterPlayerProfile objects in the activity's filter profile
 * list, kept or skipped by the selected association and year. Tournament ids from matching rows
 * are appended to the activity's comma-separated id string and counted. The count then decides
 * whether every entry starts checked or only the one equal to the stored id string, and duplicate
 * ids are merged into one entry per numeric id in first-seen order.
 */
package app.challenges;

import android.app.Dialog;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.FilterPlayerProfile;
import com.norvirex.norvirex.team.TeamDetailProfileActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.norvirex.android.util.AppUtils;

/**
 * Builds activity.tournamentFilters from the tournament filter response, marks which entries are checked,
 * updates the filter count, then opens the filter dialog.
 */
public class TournamentFilterCallback extends CallbackAdapter {
    public final TeamDetailProfileActivity activity;
    public final Dialog                    dialog;

    public TournamentFilterCallback(TeamDetailProfileActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onApiResponse(ErrorResponse error, BaseResponse response) {
        // Progress is hidden before the result is checked, so both outcomes dismiss it.
        AppUtils.hideProgress(dialog);
        if (error != null) {
            com.orhanobut.logger.Logger.d("err " + error);
            // On error only a toast is shown; the profiles, filters and count stay as they were,
            // and the filter does not open.
            AppUtils.showToast(activity, error.getMessage(), 1, false);
        } else {
            try {
                JSONArray jsonArray = response.getJsonArray();
                com.orhanobut.logger.Logger.d("", "onApiResponse: " + jsonArray);

                // Clearing first makes each response replace the profiles; FilterClickListener
                // checks this list's size to choose between opening the filter and loading again.
                TeamDetailProfileActivity.getFilterProfiles(activity).clear();

                for (int i = 0; i < jsonArray.length(); i++) {
                    String associationId = jsonArray.getJSONObject(i).optString("association_id");
                    String associationYearId = jsonArray.getJSONObject(i).optString("association_year_id");
                    //no association selected: add every entry
                    if (activity.associationsYears == null && activity.associationId == null || AppUtils.isEmptyString(associationId) && AppUtils.isEmptyString(associationYearId)) {
                        FilterPlayerProfile filterPlayerProfile = new FilterPlayerProfile(jsonArray.getJSONObject(i));
                        TeamDetailProfileActivity.getFilterProfiles(activity).add(filterPlayerProfile);
                    }
                    //Add only tournaments with the selected association_id and association_year_id
                    else if (associationId.equalsIgnoreCase(activity.associationId) && associationYearId.equalsIgnoreCase(activity.associationsYears)) {

                        FilterPlayerProfile filterPlayerProfile = new FilterPlayerProfile(jsonArray.getJSONObject(i));

                        // Each tournament id not yet in the string raises the filter count once
                        // and is appended; for example ids 5, then 7, then 5 give the string 5,7
                        // and raise the count by 2.
                        if (AppUtils.isEmptyString(TeamDetailProfileActivity.getTournamentIds(activity))) {
                            TeamDetailProfileActivity.incrementFilterCount(activity);

                            TeamDetailProfileActivity.setTournamentIds(activity, filterPlayerProfile.getTournamentId());
                        } else if (!Arrays.asList(TeamDetailProfileActivity.getTournamentIds(activity).split(",")).contains(filterPlayerProfile.getTournamentId())) {
                            TeamDetailProfileActivity.incrementFilterCount(activity);

                            TeamDetailProfileActivity.setTournamentIds(activity, TeamDetailProfileActivity.getTournamentIds(activity) + "," + filterPlayerProfile.getTournamentId());
                        }

                        TeamDetailProfileActivity.getFilterProfiles(activity).add(filterPlayerProfile);
                    }
                }

                // A positive filter count makes every listed tournament start checked.
                if (TeamDetailProfileActivity.getFilterCount(activity) > 0) {
                    activity.tournamentFilters = new ArrayList<>();
                    for (int i = 0; i < TeamDetailProfileActivity.getFilterProfiles(activity).size(); i++) {
                        FilterPlayerProfile filterPlayerProfile = TeamDetailProfileActivity.getFilterProfiles(activity).get(i);
                        //Skip entries without a tournament id
                        if (!AppUtils.isEmptyString(filterPlayerProfile.getTournamentId())) {
                            FilterModel filterModel = new FilterModel();
                            filterModel.setCheck(true);
                            filterModel.setId(filterPlayerProfile.getTournamentId());
                            filterModel.setName(filterPlayerProfile.getTournamentName());
                            activity.tournamentFilters.add(filterModel);
                        }
                    }

                    //Handle duplicate tournament
                    Map<Integer, FilterModel> map = new LinkedHashMap<>();
                    for (FilterModel model : activity.tournamentFilters) {
                        // Ids must be numeric strings, since a non-numeric one makes
                        // Integer.parseInt throw NumberFormatException. For a repeated id, put
                        // keeps the first one's position but stores the last model.
                        map.put(Integer.parseInt(model.getId()), model);
                    }
                    activity.tournamentFilters.clear();
                    // The list is refilled in place from the map values, so it holds one model per
                    // numeric id.
                    activity.tournamentFilters.addAll(map.values());

                } else {
                    // With no count, an entry is checked only when its id equals the whole id
                    // string, ignoring case; a single stored id such as 5 matches, while a string
                    // like 5,7 matches no entry.
                    activity.tournamentFilters = new ArrayList<>();

                    for (int i = 0; i < TeamDetailProfileActivity.getFilterProfiles(activity).size(); i++)
                    {
                        FilterPlayerProfile filterPlayerProfile = TeamDetailProfileActivity.getFilterProfiles(activity).get(i);
                        //Skip entries without a tournament id
                        if (!AppUtils.isEmptyString(filterPlayerProfile.getTournamentId())) {
                            FilterModel filterModel = new FilterModel();
                            if (filterPlayerProfile.getTournamentId().equalsIgnoreCase(TeamDetailProfileActivity.getTournamentIds(activity))) {
                                filterModel.setCheck(true);
                            } else {
                                filterModel.setCheck(false);
                            }

                            filterModel.setId(filterPlayerProfile.getTournamentId());
                            filterModel.setName(filterPlayerProfile.getTournamentName());

                            activity.tournamentFilters.add(filterModel);
                        }
                    }

                    //Handle duplicate tournament
                    Map<Integer, FilterModel> map = new LinkedHashMap<>();
                    for (FilterModel model : activity.tournamentFilters) {

                        // Ids such as 5 and 05 parse to the same key and count as one tournament
                        // here.
                        map.put(Integer.parseInt(model.getId()), model);
                    }
                    activity.tournamentFilters.clear();
                    activity.tournamentFilters.addAll(map.values());

                    for (FilterModel model : activity.tournamentFilters) {
                        // The count rises once per checked entry after duplicates are merged; for
                        // example, one checked tournament moves it from 0 to 1.
                        if (model.isCheck()) {
                            TeamDetailProfileActivity.incrementFilterCount(activity);
                        }
                    }
                }
                // invalidateOptionsMenu asks Android to rebuild the options menu; the filter then
                // opens on the rebuilt list.
                activity.invalidateOptionsMenu();
                activity.openFilter();
            } catch (JSONException e) {
                // A JSON failure leaves the profile list partly refilled and does not open the
                // filter.
                e.printStackTrace();
            }
        }
    }
}
