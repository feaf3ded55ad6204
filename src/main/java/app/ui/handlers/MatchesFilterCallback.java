/*
 * Turns the filter response into FilterModel lists for one of four matches tabs, chosen by
 * filterType 0 to 3, and then shows the filters. The chosen tab's lists are cleared first, so
 * repeated requests do not pile up entries. Cities, ball types and innings are filled for every
 * tab, but tournaments only for tab 0. Cities start checked when their id matches the activity's
 * selected city; all other entries start unchecked. A filterType outside 0 to 3 clears and adds
 * nothing, yet still shows the filters.
 */
package app.ui.handlers;

import android.app.Dialog;

import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.FilterModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

/**
 * Callback of the match filter request; fills the filter lists of the given tab
 */
public class MatchesFilterCallback extends CallbackAdapter {
    public final MatchesActivity activity;
    /**
     * Dismissed at the start of every response, whatever the outcome.
     */
    public final Dialog dialog;
    /**
     * 0 to 3 select the first to fourth tab's lists.
     */
    public final int filterType;

    public MatchesFilterCallback(MatchesActivity activity, Dialog dialog, int filterType) {
        this.activity = activity;
        this.dialog = dialog;
        this.filterType = filterType;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // Dismissed before the error check, so the dialog closes on failure too.
        AppUtils.dismissDialog(dialog);
        // One index is shared by all four loops, and each loop resets it to 0.
        int i;
        if (err != null) {
            Logger.d("err " + err);
            AppUtils.showToast(activity, err.getMessage(), 1, false);
            // The lists are not touched on error, so the filters from the previous request remain.
            return;
        }

        try {
            // May throw JSONException, which is caught at the outer handler and leaves every list
            // unchanged.
            JSONObject filterObj = response.getJsonObject();
            Logger.d("", "onApiResponse: " + filterObj);

            // With a null object nothing is cleared and the filters are not shown.
            if (filterObj != null) {
                //clear data if already added
                if (filterType == 0) {
                    // Only the first tab has a tournament list to clear.
                    activity.firstTabTournaments.clear();
                    activity.firstTabCities.clear();
                    activity.firstTabInnings.clear();
                    activity.firstTabBallTypes.clear();
                } else if (filterType == 1) {
                    activity.secondTabCities.clear();
                    activity.secondTabInnings.clear();
                    activity.secondTabBallTypes.clear();
                } else if (filterType == 2) {
                    activity.thirdTabCities.clear();
                    activity.thirdTabInnings.clear();
                    activity.thirdTabBallTypes.clear();
                } else if (filterType == 3) {
                    activity.fourthTabCities.clear();
                    activity.fourthTabInnings.clear();
                    activity.fourthTabBallTypes.clear();
                }

                //city
                JSONArray jsonArrayCities = filterObj.optJSONArray("cities");
                // The null check in the loop condition turns a missing key into zero iterations.
                for (i = 0; jsonArrayCities != null && i < jsonArrayCities.length(); i++) {
                    FilterModel filterModel = new FilterModel();
                    // If an element is not an object, the exception is caught and the model is
                    // still added, with whatever fields were set before the failure.
                    try {
                        filterModel.setId(jsonArrayCities.getJSONObject(i).optString("city_id"));
                        filterModel.setName(jsonArrayCities.getJSONObject(i).optString("city_name"));
                        // optString gives "" for a missing city_id. A match is case-insensitive on
                        // the text form of selectedCityId, for example 12 matches "12".
                        if (String.valueOf(activity.selectedCityId).equalsIgnoreCase(filterModel.getId())) {
                            filterModel.setCheck(true);
                        } else {
                            filterModel.setCheck(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (filterType == 0) {
                        activity.firstTabCities.add(filterModel);
                    } else if (filterType == 1) {
                        activity.secondTabCities.add(filterModel);
                    } else if (filterType == 2) {
                        activity.thirdTabCities.add(filterModel);
                    } else if (filterType == 3) {
                        activity.fourthTabCities.add(filterModel);
                    }
                }
                //ball type
                JSONArray jsonArrayBallTypes = filterObj.optJSONArray("ball_type");
                for (i = 0; jsonArrayBallTypes != null && i < jsonArrayBallTypes.length(); i++) {
                    FilterModel filterModel = new FilterModel();
                    try {
                        // Ball types are plain strings, so the same text becomes both the name and
                        // the id.
                        filterModel.setName(jsonArrayBallTypes.getString(i));
                        filterModel.setId(jsonArrayBallTypes.getString(i));
                        filterModel.setCheck(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (filterType == 0) {
                        activity.firstTabBallTypes.add(filterModel);
                    } else if (filterType == 1) {
                        activity.secondTabBallTypes.add(filterModel);
                    } else if (filterType == 2) {
                        activity.thirdTabBallTypes.add(filterModel);
                    } else if (filterType == 3) {
                        activity.fourthTabBallTypes.add(filterModel);
                    }
                }
                //inning
                JSONArray jsonArrayInnings = filterObj.optJSONArray("inning");
                for (i = 0; jsonArrayInnings != null && i < jsonArrayInnings.length(); i++) {
                    FilterModel filterModel = new FilterModel();
                    try {
                        filterModel.setId(jsonArrayInnings.getJSONObject(i).optString("inning_type_id"));
                        filterModel.setName(jsonArrayInnings.getJSONObject(i).optString("inning_type"));
                        filterModel.setCheck(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (filterType == 0) {
                        activity.firstTabInnings.add(filterModel);
                    } else if (filterType == 1) {
                        activity.secondTabInnings.add(filterModel);
                    } else if (filterType == 2) {
                        activity.thirdTabInnings.add(filterModel);
                    } else if (filterType == 3) {
                        activity.fourthTabInnings.add(filterModel);
                    }
                }
                //tournament
                JSONArray jsonArrayTournament = filterObj.optJSONArray("tournaments");
                // Tournaments are parsed for every filterType, but they are kept only for tab 0.
                for (i = 0; jsonArrayTournament != null && i < jsonArrayTournament.length(); i++) {
                    FilterModel filterModel = new FilterModel();
                    try {
                        filterModel.setId(jsonArrayTournament.getJSONObject(i).optString("tournament_id"));
                        filterModel.setName(jsonArrayTournament.getJSONObject(i).optString("tournament_name"));
                        filterModel.setCheck(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (filterType == 0) {
                        activity.firstTabTournaments.add(filterModel);
                    }
                }

                // Called once, after all four lists are rebuilt.
                MatchesActivity.showFilters(activity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
