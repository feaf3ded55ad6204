/*
 * Rebuilds the match filter lists of the home matches screen from a server reply and then opens
 * the filter view. filterType selects which lists on the fragment are rebuilt: the myMatches,
 * live, upcoming or past ones. Each call first clears the selected lists. It then appends one
 * FilterModel per entry of the cities, ball_type, inning and tournaments arrays, so repeated calls
 * replace the lists rather than grow them. Only the location matching the logged-in user's city
 * starts checked.
 */
package app.ui.handlers;

import android.app.Dialog;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.MatchesFragmentHome;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.model.FilterModel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchesFilterApiCallback extends CallbackAdapter {

    public final MatchesFragmentHome homeFragment;
    public final Dialog progressDialog;
    /**
     * Valid values are 0 to 3. Any other value clears and fills nothing, but the filter view still
     * opens.
     */
    public final int filterType;

    public MatchesFilterApiCallback(MatchesFragmentHome homeFragment, Dialog progressDialog, int filterType) {
        this.homeFragment = homeFragment;
        this.progressDialog = progressDialog;
        this.filterType = filterType;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (!homeFragment.isAdded()) return;

        AppUtils.dismissProgressDialog(progressDialog);

        // An error reply shows its message as a toast, and the filter lists keep their previous
        // contents.
        if (errorResponse != null) {
            com.orhanobut.logger.Logger.d("err " + errorResponse);
            AppUtils.showToast(homeFragment.getActivity(), errorResponse.getMessage(), 1, false);
            return;
        }

        try {
            JSONObject jsonObject = baseResponse.getJsonObject();
            com.orhanobut.logger.Logger.d("", "onApiResponse: " + jsonObject);
            // A null reply object leaves every list untouched and does not open the filter view.
            if (jsonObject != null) {
                // Only type 0 has a tournament list to clear, because the live, upcoming and past
                // sets have none.
                if(filterType == 0){
                    homeFragment.myMatchesTournamentFilters.clear();
                    homeFragment.myMatchesLocationFilters.clear();
                    homeFragment.myMatchesMatchTypeFilters.clear();
                    homeFragment.myMatchesBallTypeFilters.clear();
                } else if(filterType == 1){
                    homeFragment.liveLocationFilters.clear();
                    homeFragment.liveMatchTypeFilters.clear();
                    homeFragment.liveBallTypeFilters.clear();
                } else if(filterType == 2){
                    homeFragment.upcomingLocationFilters.clear();
                    homeFragment.upcomingMatchTypeFilters.clear();
                    homeFragment.upcomingBallTypeFilters.clear();
                } else if(filterType == 3){
                    homeFragment.pastLocationFilters.clear();
                    homeFragment.pastMatchTypeFilters.clear();
                    homeFragment.pastBallTypeFilters.clear();
                }

                // optJSONArray gives null for a missing or non-array key, and the loop condition
                // treats that as zero entries.
                JSONArray locationJsonArray = jsonObject.optJSONArray("cities");
                for (int i = 0; locationJsonArray != null && i < locationJsonArray.length(); i++) {
                    FilterModel model = new FilterModel();
                    // If one entry is malformed, the error is only printed. The model is still
                    // added, carrying only the fields set before the failure.
                    try {
                        model.setId(locationJsonArray.getJSONObject(i).optString("city_id"));
                        model.setName(locationJsonArray.getJSONObject(i).optString("city_name"));

                        // An entry is pre-checked only for a logged-in user whose city id, turned
                        // into a string, equals the entry id ignoring case. For example, user city
                        // 12 checks the entry whose city_id is "12".
                        if (!NorviRex.getInstance().isLoggedOut() && String.valueOf(NorviRex.getInstance().getCurrentUser().getCityId()).equalsIgnoreCase(model.getId())) {
                            model.setCheck(true);
                        } else {
                            model.setCheck(false);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(filterType == 0){
                        homeFragment.myMatchesLocationFilters.add(model);
                    } else if(filterType == 1){
                        homeFragment.liveLocationFilters.add(model);
                    } else if(filterType == 2){
                        homeFragment.upcomingLocationFilters.add(model);
                    } else if(filterType == 3){
                        homeFragment.pastLocationFilters.add(model);
                    }
                }
                // Ball types arrive as plain strings, so each string serves as both the id and the
                // name.
                JSONArray ballTypeJsonArray = jsonObject.optJSONArray("ball_type");
                for (int i = 0; ballTypeJsonArray != null && i < ballTypeJsonArray.length(); i++) {
                    FilterModel model = new FilterModel();
                    try {
                        model.setName(ballTypeJsonArray.getString(i));
                        model.setId(ballTypeJsonArray.getString(i));
                        model.setCheck(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(filterType == 0){
                        homeFragment.myMatchesBallTypeFilters.add(model);
                    } else if(filterType == 1){
                        homeFragment.liveBallTypeFilters.add(model);
                    } else if(filterType == 2){
                        homeFragment.upcomingBallTypeFilters.add(model);
                    } else if(filterType == 3){
                        homeFragment.pastBallTypeFilters.add(model);
                    }
                }
                // Match types are read from the inning array, keyed by inning_type_id and
                // inning_type.
                JSONArray matchTypeJsonArray = jsonObject.optJSONArray("inning");
                for (int i = 0; matchTypeJsonArray != null && i < matchTypeJsonArray.length(); i++) {
                    FilterModel model = new FilterModel();
                    try {
                        model.setId(matchTypeJsonArray.getJSONObject(i).optString("inning_type_id"));
                        model.setName(matchTypeJsonArray.getJSONObject(i).optString("inning_type"));
                        model.setCheck(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(filterType == 0){
                        homeFragment.myMatchesMatchTypeFilters.add(model);
                    } else if(filterType == 1){
                        homeFragment.liveMatchTypeFilters.add(model);
                    } else if(filterType == 2){
                        homeFragment.upcomingMatchTypeFilters.add(model);
                    } else if(filterType == 3){
                        homeFragment.pastMatchTypeFilters.add(model);
                    }
                }

                // Tournament entries are parsed for every filterType but added only for type 0.
                // For other types the models are built and then dropped.
                JSONArray tournamentsJsonArray = jsonObject.optJSONArray("tournaments");
                for (int i = 0; tournamentsJsonArray != null && i < tournamentsJsonArray.length(); i++) {
                    FilterModel model = new FilterModel();
                    try {
                        model.setId(tournamentsJsonArray.getJSONObject(i).optString("tournament_id"));
                        model.setName(tournamentsJsonArray.getJSONObject(i).optString("tournament_name"));
                        model.setCheck(false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if(filterType == 0){
                        homeFragment.myMatchesTournamentFilters.add(model);
                    }
                }

                // openFilter runs only after all four arrays are processed, so it sees the lists
                // built from this reply.
                MatchesFragmentHome.openFilter(homeFragment);
            }
        } catch (JSONException e) {
            // Each entry has its own catch, so this one covers failures in reading the reply
            // object itself, which happen before any list is cleared.
            e.printStackTrace();
        }
    }
}
