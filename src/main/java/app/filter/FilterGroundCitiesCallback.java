/*
 * Handles one page of the ground city response for a FilterFragment. Every JSON object becomes a
 * FilterModel, which is checked only if its id appears in the fragment's selectedIds and then
 * added to the fragment's filterModels. While more pages exist, it asks
 * FilterFragment.invokeGroundCities for the next one, so filterModels grows page by page. Once the
 * final page arrives, or a later request fails after some rows were gathered, refreshFilterList
 * displays the accumulated list.
 */
package app.filter;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.filter.FilterFragment;
import com.norvirex.norvirex.model.FilterModel;
import com.google.gson.JsonArray;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterGroundCitiesCallback extends CallbackAdapter {

   public final FilterFragment fragment;

    public FilterGroundCitiesCallback(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse response) {
        // A detached fragment's response is ignored before any of its views are used.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.txt_error.setVisibility(View.GONE);
        if (err != null) {
            com.orhanobut.logger.Logger.d("err " + err);
            fragment.progressBar.setVisibility(View.GONE);
            // A failed later page still shows the rows already gathered. The empty message and
            // hidden index bar are used only when filterModels is empty.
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
                    JSONObject jersey = jArray.getJSONObject(i);
                    FilterModel filterModel = new FilterModel();
                    // A missing id becomes 0 and a missing text becomes "", so every id is a
                    // numeric string that parseInt accepts.
                    filterModel.setId("" + jersey.optInt("id"));
                    filterModel.setName(jersey.optString("text"));
                    filterModel.setCheck(false);

                    for(int ii=0; ii<fragment.selectedIds.size(); ii++) {
                        // selectedIds holds the choices made earlier, so rows that were picked
                        // before come back checked.
                        if(Integer.parseInt(filterModel.getId()) == fragment.selectedIds.get(ii)) {
                            filterModel.setCheck(true);
                            break;
                        }
                    }

                    fragment.filterModels.add(filterModel);
                }
            }

        } catch (JSONException e) {
            // A bad entry stops reading the rest of this page. Rows already added remain, and
            // paging continues below.
            e.printStackTrace();
        }

        // The request continues with the next page and datetime from this response until
        // hasNextPage is false.
        if (response.hasPage() && response.getPage().hasNextPage()) {
            FilterFragment.invokeGroundCities(fragment,response.getPage().getNextPage(), response.getPage().getDatetime());
        } else {
            fragment.progressBar.setVisibility(View.GONE);
            FilterFragment.refreshFilterList(fragment);
        }
    }
}
