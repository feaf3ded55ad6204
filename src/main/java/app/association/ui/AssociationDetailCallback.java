/*
 * Handles the association detail response by storing its fields on the activity, refreshing the
 * header, and filling the detail text. It also adds a child-association tab when one exists and
 * passes the raw data to the about fragment if that fragment is cached. The progress dialog is
 * dismissed first, and setupAppBar runs at the end of both the error path and the success path.
 */
package app.association.ui;

import android.text.TextUtils;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.norvirex.association.AssociationFragment;
import com.norvirex.norvirex.tournament.TournamentAboutUsFragment;
import com.norvirex.fcl.R;
import com.google.gson.JsonObject;

import app.ui.handlers.AnalyticsHelper;
import com.orhanobut.logger.Logger;
import com.norvirex.android.util.AppUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociationDetailCallback extends CallbackAdapter {
    public final AssociationDetailActivity activity;

    public AssociationDetailCallback(AssociationDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        AppUtils.dismissProgressDialog(activity.progressDialog);
        if (errorResponse != null) {
            Logger.d("err " + errorResponse);
            AppUtils.showToast(activity, errorResponse.getMessage(), 1, false);

            // The app bar is still set up on failure, so the screen is not left without it.
            AssociationDetailActivity.setupAppBar(activity);
            return;
        }

        JsonObject jsonObject = (JsonObject) response.getData();

        Logger.d("getAssociationDetail " + jsonObject);

        if (jsonObject != null)
            try {
                // The Gson object is re-parsed into org.json so the opt* getters can be used.
                // These return "" or the given default for missing keys instead of throwing.
                JSONObject jsonObject2 = new JSONObject(jsonObject.toString());

                AssociationDetailActivity.setSelectedYearIds(activity, jsonObject2.optString("association_year_id"));
                AssociationDetailActivity.setFilterValue(activity, jsonObject2.optString("association_year"));
                AssociationDetailActivity.setAssociationTitle(activity, jsonObject2.optString("name"));
                AssociationDetailActivity.setImageUrl(activity, jsonObject2.optString("logo"));
                AssociationDetailActivity.setBlurImageUrl(activity, jsonObject2.optString("cover"));
                AssociationDetailActivity.setExtraText(activity, jsonObject2.optString("association_category_id"));

                // This must follow setAssociationTitle, because the span is built from the title
                // that was just stored.
                AssociationDetailActivity.setTitleSpan(activity, AssociationDetailActivity.getAssociationTitle(activity));
                AssociationDetailActivity.refreshHeader(activity);
                // The count is reset here and raised again below only if a year filter came back.
                // Without the reset, a repeated response could carry over a stale count.
                AssociationDetailActivity.setFilterCount(activity, 0);

                int childAssCount = jsonObject2.optInt("child_association_count", 0);
                // The tab is added only when the count is positive, and the offscreen limit is
                // raised to the page count so every page stays loaded.
                if (childAssCount > 0) {
                    activity.pagerAdapter.addFragment(new AssociationFragment(),
                            activity.getString(R.string.tab_title_child_association));
                    activity.pagerAdapter.notifyDataSetChanged();
                    activity.viewPager.setOffscreenPageLimit(activity.pagerAdapter.getCount());
                }

                // Both the year id and the year label must be non-empty before the filter counts
                // as active.
                if (!TextUtils.isEmpty(AssociationDetailActivity.getSelectedYearIds(activity))
                && !TextUtils.isEmpty(AssociationDetailActivity.getFilterValue(activity))) {
                    AssociationDetailActivity.incrementFilterCount(activity);
                    activity.selectedYear = AssociationDetailActivity.getFilterValue(activity);
                    activity.invalidateOptionsMenu();
                }

                JSONArray jsonArray = jsonObject2.optJSONArray("cities");
                StringBuilder idList = new StringBuilder();
                // Each city's "text" is appended followed by ", ", and the trailing two characters
                // are then cut. For example, A and B give "A, B, " and then "A, B". A null or
                // empty array leaves the string empty.
                for (int i = 0; jsonArray != null && i < jsonArray.length(); i++)
                    idList.append(jsonArray.getJSONObject(i).optString("text") + ", ");
                if (idList.length() > 0)
                    idList.replace(idList.length() - 2, idList.length(), "");

                // Category id "4" labels the list as cities. Any other id shows the zone and
                // labels the same list as districts.
                if (AssociationDetailActivity.getExtraText(activity).equalsIgnoreCase("4"))
                    activity.tvDetail.setText("City(s): " + idList);
                else
                    activity.tvDetail.setText("Zone: "
                            + jsonObject2.optString("zone")
                            + "\nDistricts: " + idList);

                // Page 7 is cast to the about-us fragment. The lookup returns null when that page
                // has not been instantiated, and in that case the about data is skipped.
                TournamentAboutUsFragment fragment = (TournamentAboutUsFragment)
                        activity.pagerAdapter.getCachedFragment(7);

                if (fragment != null) {
                    // An analytics failure is caught separately, so the about data is still set.
                    try {
                        AnalyticsHelper.getInstance(activity)
                                .logEventWithParams("Association_aboutus_tab");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    fragment.setAboutData(jsonObject2, activity.getResources()
                            .getString(R.string.association_about_blank_stat));
                }

            } catch (JSONException e) {
                // A parse error skips the rest of the block, but setupAppBar below still runs.
                e.printStackTrace();
            }

        AssociationDetailActivity.setupAppBar(activity);
    }
}
