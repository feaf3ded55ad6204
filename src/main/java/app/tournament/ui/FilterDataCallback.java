/*
 * Handles the filter-data response for the tournament list. It closes the loading dialog, then
 * turns the "ball_type", "status" and "cities" arrays into FilterModel entries appended to the
 * activity's filter lists, and finally opens the filter. Which lists receive entries depends on
 * source and mode: "mytournaments" fills the my* lists, otherwise mode -1 fills the all* lists and
 * mode 2 the upcoming* lists. An error response only shows its message as a toast, and the filter
 * is not opened.
 */
package app.tournament.ui;

import android.app.Dialog;
import android.widget.Toast;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.tournament.TournamentActivity;

import com.norvirex.android.util.AppUtils;
import app.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterDataCallback extends CallbackAdapter {
    public final TournamentActivity activity;
    public final Dialog dialog;
    /**
     * Compared ignoring case: "mytournaments" selects the my* lists, and an empty string is the
     * only source that lets the activity's city be pre-checked.
     */
    public final String source;
    /**
     * When source is not "mytournaments", only -1 and 2 store anything; any other value parses the
     * response and discards every entry.
     */
    public final int mode;

    public FilterDataCallback(TournamentActivity activity, Dialog dialog, String source, int mode) {
        this.activity = activity;
        this.dialog = dialog;
        this.source = source;
        this.mode = mode;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // Dismissed before either branch, so the dialog closes on error and on success alike.
        AppUtils.dismissDialog(dialog);
        if (errorResponse != null) {
            Logger.log("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), Toast.LENGTH_LONG, false);
        } else {
            try {
                JSONObject jsonObject = baseResponse.getJsonObject();
                Logger.logTagged("", "onApiResponse: " + jsonObject);
                // A null body skips all parsing and openFilter, so the filter does not open.
                if (jsonObject != null) {

                    // optJSONArray gives null for a missing or non-array key, and the loop
                    // condition checks for it, so a missing section adds nothing.
                    JSONArray jsonArray = jsonObject.optJSONArray("ball_type");

                    // This callback only appends to the activity's lists and never clears them
                    // first.
                    for (int index = 0; jsonArray != null && index < jsonArray.length(); index++) {

                        FilterModel filterModel = new FilterModel();
                        try {
                            filterModel.setName(jsonArray.getString(index));
                            // Ball types arrive as plain strings, so one string is both name and
                            // id; an entry "A" yields id "A" and name "A".
                            filterModel.setId(jsonArray.getString(index));
                            filterModel.setCheck(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (source.equalsIgnoreCase("mytournaments")) {
                            activity.myBallTypeFilters.add(filterModel);
                        } else {

                            if (mode == -1) {
                                activity.allBallTypeFilters.add(filterModel);
                            } else if (mode == 2) {
                                activity.upcomingBallTypeFilters.add(filterModel);
                            }
                        }
                    }


                    jsonArray = jsonObject.optJSONArray("status");

                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        FilterModel filterModel = new FilterModel();
                        try {
                            filterModel.setId(jsonArray.getJSONObject(i).optString("status_id"));
                            filterModel.setName(jsonArray.getJSONObject(i).optString("type"));
                            filterModel.setCheck(false);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (source.equalsIgnoreCase("mytournaments")) {
                            activity.myStatusFilters.add(filterModel);
                        } else {
                            // There is no upcoming status list, so in mode 2 statuses are parsed
                            // and dropped.
                            if (mode == -1) {
                                activity.allStatusFilters.add(filterModel);
                            }
                        }
                    }

                    jsonArray = jsonObject.optJSONArray("cities");

                    for (int i = 0; jsonArray != null && i < jsonArray.length(); i++) {
                        FilterModel filterModel = new FilterModel();
                        try {
                            filterModel.setId(jsonArray.getJSONObject(i).optString("city_id"));
                            filterModel.setName(jsonArray.getJSONObject(i).optString("city_name"));
                            // A city is pre-checked only when its id text equals the activity's
                            // cityId and source is empty; cityId 12 checks the entry whose city_id
                            // is "12".
                            if (String.valueOf(activity.cityId).equalsIgnoreCase(filterModel.getId())
                                    && source.equalsIgnoreCase("")) {
                                filterModel.setCheck(true);
                            } else {
                                filterModel.setCheck(false);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (source.equalsIgnoreCase("mytournaments")) {
                            activity.myLocationFilters.add(filterModel);
                        } else {

                            if (mode == -1) {
                                activity.allLocationFilters.add(filterModel);
                            } else if (mode == 2) {
                                activity.upcomingLocationFilters.add(filterModel);
                            }
                        }
                    }
                    // Runs after all three sections, even when every array was missing and nothing
                    // was added.
                    activity.openFilter();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
