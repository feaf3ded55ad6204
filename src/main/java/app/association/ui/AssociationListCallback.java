/*
 * Turns a page of associations from the API into list rows for the fragment. On the first page it
 * builds and wires the adapter; after that it either replaces the data (refresh) or appends it
 * (load more). It also drives the swipe-refresh spinner, the load-more state and the empty or
 * error view, and it writes its state back to the fragment through the fragment's static
 * accessors.
 */
package app.association.ui;

import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.association.AssociationFragment;
import com.norvirex.norvirex.model.AssociationModel;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssociationListCallback extends CallbackAdapter {
    public final AssociationFragment fragment;
    public final boolean refresh;

    public AssociationListCallback(AssociationFragment fragment, boolean refresh) {
        this.fragment = fragment;
        this.refresh = refresh;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        // The progress bar is hidden and the list shown before the isAdded check, so these run
        // even for a detached fragment.
        fragment.progressBar.setVisibility(View.GONE);
        fragment.rvAssociation.setVisibility(View.VISIBLE);

        if (!fragment.isAdded()) return;

        if (errorResponse != null) {
            // Resetting this flag lets the next scroll trigger load more again after a failure.
            AssociationFragment.setLoadMore(fragment, true);
            Logger.d("err " + errorResponse);
            fragment.mSwipeRefreshLayout.setRefreshing(false);

            if (AssociationFragment.getAdapter(fragment) != null)
                AssociationFragment.getAdapter(fragment).loadMoreFail();

            // When rows are already shown, they are kept and no error view covers them.
            if (AssociationFragment.getAssociationList(fragment).size() > 0)
                return;

            //will show you error layout if there any issues with API calls
            AssociationFragment.emptyViewVisibility(fragment, true, errorResponse.getMessage());
            fragment.rvAssociation.setVisibility(View.GONE);
            return;
        }

        // The response is stored first, because the hasPage and next-page checks below read it
        // back from the fragment.
        AssociationFragment.setBaseResponse(fragment, response);
        ArrayList<AssociationModel> associationModels = new ArrayList<>();

        Logger.d("getLocalNewsList " + response);

        JsonArray jsonArray = (JsonArray) response.getData();

        // The empty view is hidden before parsing. The null-data branch and the final size check
        // can show it again.
        AssociationFragment.emptyViewVisibility(fragment, false, "");

        if (jsonArray != null) {
            try {
                JSONArray jsonArray2 = new JSONArray(jsonArray.toString());
                for (int i = 0; i < jsonArray2.length(); i++) {
                    JSONObject jsonObject = jsonArray2.getJSONObject(i);
                    AssociationModel associationModel = new AssociationModel(jsonObject);

                    associationModels.add(associationModel);
                }

                // No adapter yet means this is the first load. The adapter, click listener and
                // load-more listener are set up only here, so each is attached once.
                if (AssociationFragment.getAdapter(fragment) == null) {
                    // Without an activity nothing is built, and a later response will try again.
                    if (fragment.getActivity() != null) {
                        AssociationFragment.getAssociationList(fragment).addAll(associationModels);

                        AssociationFragment.setAdapter(fragment,
                                new AssociationAdapter(fragment.getActivity(),
                                        AssociationFragment.getAssociationList(fragment),
                                        false,
                                        AssociationFragment.getAssociationType(fragment)));

                        AssociationFragment.getAdapter(fragment).setEnableLoadMore(true);
                        fragment.rvAssociation.setAdapter(AssociationFragment.getAdapter(fragment));
                        fragment.rvAssociation.addOnItemTouchListener(new AssociationItemClickListener(this));

                        AssociationFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.rvAssociation);

                        // A response with no page info is treated as the last page, so load more
                        // ends at once.
                        if (AssociationFragment.getBaseResponse(fragment) != null
                        && !AssociationFragment.getBaseResponse(fragment).hasPage())
                            AssociationFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
                } else {
                    // update recycler adapter with next page results
                    if (refresh) {
                        // On refresh the adapter's data and the fragment's list are both cleared
                        // before the new page is set, so no old rows survive.
                        AssociationFragment.getAdapter(fragment).getData().clear();
                        AssociationFragment.getAssociationList(fragment).clear();
                        AssociationFragment.getAssociationList(fragment).addAll(associationModels);
                        AssociationFragment.getAdapter(fragment).setNewData(AssociationFragment.getAssociationList(fragment));
                        AssociationFragment.getAdapter(fragment).setEnableLoadMore(true);
                    } else {
                        // Load more appends to the adapter and marks this page as complete.
                        AssociationFragment.getAdapter(fragment).addData((Collection) associationModels);
                        AssociationFragment.getAdapter(fragment).loadMoreComplete();
                    }

                    // A next page of 0 marks this as the final page.
                    if (AssociationFragment.getBaseResponse(fragment) != null
                            && AssociationFragment.getBaseResponse(fragment).hasPage()
                    && AssociationFragment.getBaseResponse(fragment).getPage().getNextPage() == 0) {
                        AssociationFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error also fails the pending load more, so the footer can offer a retry.
                if (AssociationFragment.getAdapter(fragment) != null)
                    AssociationFragment.getAdapter(fragment).loadMoreFail();
            }
        } else {
            // Null data shows the no-associations message.
            AssociationFragment.emptyViewVisibility(fragment, true,
                    fragment.getString(R.string.error_no_associations));
        }

        // These steps run after any non-error response, whether or not parsing succeeded.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        AssociationFragment.setLoadMore(fragment, true);

        // An empty list at this point, such as from an empty array on the first load, shows the
        // no-associations message.
        if (AssociationFragment.getAssociationList(fragment).size() == 0) {
            AssociationFragment.emptyViewVisibility(fragment, true,
                    fragment.getString(R.string.error_no_associations));
        }
    }
}
