/*
 * Applies one reply of the shop-list API to ShopsFragment. On error it resets the request flags
 * and marks load-more failed while rows remain, and shows the error as the empty state when no
 * shops are left. On success it parses the JSON array into CricketShopsModel objects. It then
 * builds the adapter on the first non-empty page, replaces the rows on refresh, or appends them,
 * and ends load-more once the reply reports no next page. Both paths set the loading flag and
 * clear the request-in-progress flag, so a later request can start.
 */
package app.booking.ui;

import android.os.Handler;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.ShopsFragment;
import com.norvirex.norvirex.model.CricketShopsModel;
import com.norvirex.fcl.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;

import com.orhanobut.logger.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopsListCallback extends CallbackAdapter {
    /**
     * refresh decides whether existing rows are replaced or new rows are appended.
     */
    public final boolean refresh;
    /**
     * page is only compared with null: a successful reply with a null page also calls
     * refreshShopCount.
     */
    public final Long page;
    public final ShopsFragment fragment;

    public ShopsListCallback(ShopsFragment fragment, boolean refresh, Long page) {
        this.fragment=fragment;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onApiResponse(ErrorResponse err, BaseResponse data) {
        // A reply that arrives after the fragment is detached is dropped before any view is
        // touched.
        if (!fragment.isAdded())
            return;
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);

        if (err != null) {
            ShopsFragment.setLoading(fragment, true);
            ShopsFragment.setRequestInProgress(fragment, false);
            Logger.d("get_cricket_shop err " + err);
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            // A failed refresh still empties both the adapter's getData() and the fragment's shop list,
            // so old rows do not stay on screen.
            if (refresh && ShopsFragment.getAdapter(fragment) != null) {
                ShopsFragment.getAdapter(fragment).getData().clear();
                ShopsFragment.getShops(fragment).clear();
            }
            // loadMoreFail() runs only while rows remain, which after a refresh error is never the
            // case, because the lists were just cleared.
            if (ShopsFragment.getAdapter(fragment) != null && ShopsFragment.getAdapter(fragment).getData().size() > 0) {
                ShopsFragment.getAdapter(fragment).loadMoreFail();
            }

            // With shops still listed, the error is not shown as an empty state; only an empty
            // list gets the error message.
            if (ShopsFragment.getShops(fragment).size() > 0) {
                return;
            }
            ShopsFragment.setEmptyState(fragment, true, err.getMessage());
            fragment.recyclerView.setVisibility(View.GONE);
            return;
        }
        // The reply is stored on the fragment before parsing, and the hasPage() and getNextPage()
        // checks below read it back from there.
        ShopsFragment.setResponse(fragment,data);
        if(page ==null)
            ShopsFragment.refreshShopCount(fragment);
        ArrayList<CricketShopsModel> shopsModels = new ArrayList<>();
        // With err null, data is taken as present, and getData() must be a Gson JsonArray or the
        // cast throws.
        JsonArray jsonArray = (JsonArray) data.getData();
        try {
            // The Gson array is reserialized into an org.json JSONArray, and each element back to
            // text for Gson.fromJson. A 20-element page yields 20 models in the same order.
            JSONArray jsonArray1=new JSONArray(jsonArray.toString());
            Gson gson = new Gson();
            Logger.d("get_cricket_shop " + jsonArray);
            if (jsonArray1.length() > 0) {
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    shopsModels.add(gson.fromJson(jsonArray1.getJSONObject(i).toString(), CricketShopsModel.class));
                }
                // On the first non-empty page the adapter is built over the fragment's shop list
                // and the item listener is attached. A response with no page info gets loadMoreEnd(true)
                // right away.
                if(ShopsFragment.getAdapter(fragment) == null){
                    // If the fragment detached during parsing, the page is dropped and the adapter
                    // stays null.
                    if(fragment.getActivity()!=null && fragment.isAdded()){
                        ShopsFragment.getShops(fragment).addAll(shopsModels);
                        ShopsFragment.setAdapter(fragment, new CricketShopsAdapter(R.layout.raw_cricket_shops, ShopsFragment.getShops(fragment), fragment.getActivity()));
                        ShopsFragment.getAdapter(fragment).setEnableLoadMore(true);
                        fragment.recyclerView.setAdapter(ShopsFragment.getAdapter(fragment));
                        // This branch runs only while no adapter exists, so the touch listener is
                        // added once. Adding it again on later pages would stack listeners that
                        // each fire.
                        fragment.recyclerView.addOnItemTouchListener(new ShopsItemListener(this));
                        // The fragment is registered as the load-more handler for this
                        // RecyclerView.
                        ShopsFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.recyclerView);
                        if(ShopsFragment.getResponse(fragment)!=null) {
                            if (!ShopsFragment.getResponse(fragment).hasPage())
                                ShopsFragment.getAdapter(fragment).loadMoreEnd(true);
                        }
                    }
                }else{
                    // A refresh clears both lists and then refills both. Without refresh the page
                    // is appended and loadMoreComplete() is called.
                    if (refresh) {
                        ShopsFragment.getAdapter(fragment).getData().clear();
                        ShopsFragment.getShops(fragment).clear();
                        ShopsFragment.getShops(fragment).addAll(shopsModels);
                        ShopsFragment.getAdapter(fragment).setNewData(ShopsFragment.getShops(fragment));
                        ShopsFragment.getAdapter(fragment).setEnableLoadMore(true);
                    } else {
                        // addData appends after the current rows, and loadMoreComplete() ends this
                        // load so a later scroll can request another page.
                        ShopsFragment.getAdapter(fragment).addData((Collection) shopsModels);
                        ShopsFragment.getAdapter(fragment).loadMoreComplete();
                    }
                    if(ShopsFragment.getResponse(fragment)!=null) {
                        // A next page of 0 is treated as the last page: a reply with next page 3
                        // leaves load-more on, while 0 ends it.
                        if (ShopsFragment.getResponse(fragment).hasPage() && ShopsFragment.getResponse(fragment).getPage().getNextPage() == 0) {
                            ShopsFragment.getAdapter(fragment).loadMoreEnd(true);
                        }
                    }
                }
            } else {
                if (refresh && ShopsFragment.getAdapter(fragment) != null) {
                    ShopsFragment.getAdapter(fragment).getData().clear();
                    ShopsFragment.getShops(fragment).clear();
                    // The data was cleared directly rather than through an adapter method, so the
                    // adapter has to be told to redraw.
                    ShopsFragment.getAdapter(fragment).notifyDataSetChanged();
                }
                if (ShopsFragment.getResponse(fragment) != null) {
                    // No further page: end load-more after a short delay
                    if (ShopsFragment.getResponse(fragment).hasPage() && ShopsFragment.getResponse(fragment).getPage().getNextPage() == 0) {
                        // ShopsRefreshRunnable runs 1000 ms later and checks again for a null
                        // adapter before ending load-more.
                        new Handler().postDelayed(new ShopsRefreshRunnable(this), 1000);
                    }
                }
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        // The success path, including a JSONException caught above, reaches this point; the swipe
        // spinner stops here.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        ShopsFragment.setLoading(fragment, true);
        // The empty state shows when the adapter has no rows, or when no adapter exists because
        // the first page came back empty.
        if (ShopsFragment.getAdapter(fragment) == null || ShopsFragment.getAdapter(fragment).getData().size() == 0) {
            ShopsFragment.setEmptyState(fragment, true, fragment.getString(R.string.error_book_ground));
        } else {
            ShopsFragment.setEmptyState(fragment, false, "");
        }
        ShopsFragment.setRequestInProgress(fragment, false);
    }
}
