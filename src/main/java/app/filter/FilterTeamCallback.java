/*
 * Handles one page of the team response for a FilterFragment. Each JSON object is read into a
 * Team, whose id and name fill a new FilterModel appended to the fragment's filterModels. Unlike
 * the city callbacks, every team starts unchecked, with no lookup in selectedIds. More pages are
 * fetched through FilterFragment.invokeTeams until none remain, and then refreshFilterList shows
 * the list.
 */
package app.filter;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.filter.FilterFragment;
import com.norvirex.norvirex.model.FilterModel;
import com.norvirex.norvirex.model.Team;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;

public class FilterTeamCallback extends CallbackAdapter {

   public final FilterFragment fragment;

    public FilterTeamCallback(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // Results for a fragment that has been detached are dropped before any view is used.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.txt_error.setVisibility(View.GONE);
        if (err != null) {
            com.orhanobut.logger.Logger.d("err " + err);
            fragment.progressBar.setVisibility(View.GONE);
            // After an error, rows from earlier pages are still shown. The empty message and
            // hidden index bar are used only if none were gathered.
            if(fragment.filterModels.size() > 0) {
                FilterFragment.refreshFilterList(fragment);
            }else {
                fragment.recyclerView.setIndexBarVisibility(false);
                fragment.txt_error.setText(fragment.emptyMessage);
                fragment.txt_error.setVisibility(View.VISIBLE);
            }
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        JsonArray jsonArray = (JsonArray) response.getData();
        com.orhanobut.logger.Logger.d("JSON " + jsonArray);
        try {
            JSONArray jArray = new JSONArray(jsonArray.toString());
            if (jArray.length() > 0) {
                for (int i = 0; i < jArray.length(); i++) {
                    // Team reads its fields from the JSON object, and only its id and name are
                    // kept in the FilterModel.
                    Team team = new Team(jArray.getJSONObject(i));
                    FilterModel filterModel = new FilterModel();
                    filterModel.setId("" + team.getPk_teamID());
                    filterModel.setName(team.getName());
                    filterModel.setCheck(false);
                    fragment.filterModels.add(filterModel);
                }
            }

        } catch (JSONException e) {
            // A malformed entry ends this page's parsing. Teams already added remain, and paging
            // continues.
            e.printStackTrace();
        }

        // Requests the next page with the token and datetime from this response, and refreshes the
        // list only after the final page.
        if (response.hasPage() && response.getPage().hasNextPage()) {
            FilterFragment.invokeTeams(fragment,response.getPage().getNextPage(), response.getPage().getDatetime());
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            FilterFragment.refreshFilterList(fragment);
        }
    }
}
