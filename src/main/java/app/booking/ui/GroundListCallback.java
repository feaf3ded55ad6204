/*
 * Receives one page of grounds for BookGroundFragment and updates its list, its swipe-refresh and
 * its empty state. A null pageOffset marks the first request, which also refreshes the header;
 * isRefresh means the rows are replaced instead of extended. The first non-empty page creates the
 * GroundsAdapter and attaches it with a row click listener and load-more; later pages replace or
 * append its data. The response's page info decides when load-more ends. Every path past the
 * isAdded check clears the loading flag and sets hasLoadedOnce.
 */
package app.booking.ui;

import android.os.Handler;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookGroundFragment;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroundListCallback extends CallbackAdapter {
    public final BookGroundFragment fragment;
    public final Long pageOffset;
    public final boolean isRefresh;

    public GroundListCallback(BookGroundFragment fragment, boolean isRefresh, Long pageOffset) {
        this.fragment = fragment;
        this.isRefresh = isRefresh;
        this.pageOffset = pageOffset;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // A response that arrives after the fragment has been detached is dropped, since its views
        // may no longer be usable.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);
        if (errorResponse != null) {
            // Both flags are set before the early return further down, so an error never leaves
            // the fragment marked as loading.
            BookGroundFragment.setHasLoadedOnce(fragment, true);
            BookGroundFragment.setLoading(fragment, false);
            Logger.d("getBookChoaching err " + errorResponse);
            fragment.mSwipeRefreshLayout.setRefreshing(false);

            // A failed refresh empties the list instead of keeping the old rows.
            if (isRefresh && BookGroundFragment.getAdapter(fragment) != null) {
                BookGroundFragment.getAdapter(fragment).getData().clear();
                BookGroundFragment.getGrounds(fragment).clear();
            }

            // With rows still listed, the load-more footer is marked as failed.
            if (BookGroundFragment.getAdapter(fragment) != null && BookGroundFragment.getAdapter(fragment).getData().size() > 0) {
                BookGroundFragment.getAdapter(fragment).loadMoreFail();
            }

            // When grounds remain, for example after a failed later page, the existing rows stay
            // and no empty state is shown.
            if (BookGroundFragment.getGrounds(fragment).size() > 0) {
                return;
            }

            BookGroundFragment.invokeShowEmptyState(fragment, true, errorResponse.getMessage());
            fragment.recyclerView.setVisibility(View.GONE);
        } else {
            // The response is stored first so that the page checks below read this response's page
            // info.
            BookGroundFragment.setResponse(fragment, baseResponse);

            if (pageOffset == null) {
                BookGroundFragment.invokeUpdateHeader(fragment);
            }

            ArrayList<BookGroundModel> grounds = new ArrayList<>();
            // The data is cast to a Gson JsonArray and re-parsed through its text as an org.json
            // array.
            JsonArray dataJsonArray = (JsonArray)baseResponse.getData();
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(dataJsonArray.toString());
                Logger.d("getBookChoaching " + dataJsonArray);
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        grounds.add(new BookGroundModel(jsonObject));
                    }

                    // On the first page with rows, the fragment's grounds list becomes the
                    // adapter's data.
                    if (BookGroundFragment.getAdapter(fragment) == null) {
                        BookGroundFragment.getGrounds(fragment).addAll(grounds);
                        BookGroundFragment.setAdapter(fragment, new GroundsAdapter(fragment.getActivity(), R.layout.raw_book_ground, BookGroundFragment.getGrounds(fragment)));
                        BookGroundFragment.getAdapter(fragment).setEnableLoadMore(true);
                        fragment.recyclerView.setAdapter(BookGroundFragment.getAdapter(fragment));

                        // The row click listener is added only when the adapter is created, so
                        // later pages and refreshes do not add more listeners.
                        fragment.recyclerView.addOnItemTouchListener(new GroundItemClickListener(this));

                        // The fragment itself receives load-more events for recyclerView.
                        BookGroundFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.recyclerView);
                        // With no page info the response is the only page, so loadMoreEnd(true) is called at
                        // once.
                        if (BookGroundFragment.getResponse(fragment) != null && !BookGroundFragment.getResponse(fragment).hasPage()) {
                            //no more page then disabled loadmore
                            BookGroundFragment.getAdapter(fragment).loadMoreEnd(true);
                        }
                    } else {
                        // A refresh replaces the rows and turns load-more back on, since a
                        // previous loadMoreEnd may have turned it off. Otherwise the new rows are
                        // appended and the pending load-more is completed.
                        if (isRefresh) {
                            BookGroundFragment.getAdapter(fragment).getData().clear();
                            BookGroundFragment.getGrounds(fragment).clear();
                            BookGroundFragment.getGrounds(fragment).addAll(grounds);
                            BookGroundFragment.getAdapter(fragment).setNewData(BookGroundFragment.getGrounds(fragment));
                            BookGroundFragment.getAdapter(fragment).setEnableLoadMore(true);
                        } else {
                            BookGroundFragment.getAdapter(fragment).addData((Collection) grounds);
                            BookGroundFragment.getAdapter(fragment).loadMoreComplete();
                        }
                        // A next page of 0 marks the last page; after this page is applied,
                        // load-more is ended so no further request is made.
                        if (BookGroundFragment.getResponse(fragment) != null && BookGroundFragment.getResponse(fragment).hasPage() && BookGroundFragment.getResponse(fragment).getPage().getNextPage() == 0) {
                            //no more page
                            BookGroundFragment.getAdapter(fragment).loadMoreEnd(true);
                        }
                    }
                } else {
                    // An empty page during a refresh clears the list and pushes the empty data to
                    // the adapter.
                    if (isRefresh && BookGroundFragment.getAdapter(fragment) != null) {
                        BookGroundFragment.getAdapter(fragment).getData().clear();
                        BookGroundFragment.getGrounds(fragment).clear();
                        BookGroundFragment.getAdapter(fragment).setNewData(BookGroundFragment.getGrounds(fragment));
                    }
                    // An empty last page runs LoadMoreRunnable after 1000 ms instead of calling
                    // loadMoreEnd(true) at once.
                    if (BookGroundFragment.getResponse(fragment) != null && BookGroundFragment.getResponse(fragment).hasPage() && BookGroundFragment.getResponse(fragment).getPage().getNextPage() == 0) {
                        //no more page
                        {
                            new Handler().postDelayed(new LoadMoreRunnable(this), 1000);
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Runs on every success path, even after a JSON parse failure, so the refresh spinner
            // is always stopped.
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            BookGroundFragment.setHasLoadedOnce(fragment, true);
            // An adapter with zero rows, or no adapter yet (an empty first page), shows
            // error_book_ground.
            if (BookGroundFragment.getAdapter(fragment) == null || BookGroundFragment.getAdapter(fragment).getData().size() == 0) {
                BookGroundFragment.invokeShowEmptyState(fragment, true, fragment.getString(R.string.error_book_ground));
            } else {
                BookGroundFragment.invokeShowEmptyState(fragment, false, "");
            }
            // The loading flag is cleared last, after the list and empty state are final.
            BookGroundFragment.setLoading(fragment, false);
        }
    }
}
