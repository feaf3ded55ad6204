/*
 * Handles one page of the scorer list from the API and applies it to the scorer fragment's list,
 * adapter, swipe-refresh spinner, progress bar and empty view. The refresh flag clears earlier
 * rows, and a null page marks the first request. Rows are parsed from the response's JSON array
 * into BookGroundModel objects. Then either a new adapter is created, the old rows are replaced,
 * or the new rows are appended. The fragment's load-more and loading flags are reset in each
 * branch that finishes the call, including the error and JSON-failure paths.
 */
package app.booking.ui;

import android.os.Handler;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookScorerFragment;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;

import com.orhanobut.logger.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookScorerListCallback extends CallbackAdapter {
    public final BookScorerFragment fragment;
    /**
     * True for a pull-to-refresh or first load, where earlier rows must be cleared before the new
     * ones are shown.
     */
    public final boolean refresh;
    /**
     * Null when the first page was requested, which triggers the fragment's first-page hook.
     */
    public final Long page;

    public BookScorerListCallback(final BookScorerFragment fragment, boolean refresh, Long page) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse response) {
        // Stops here if the fragment is no longer attached, since every later step reads its views
        // or resources.
        if (!fragment.isAdded()) {
            return;
        }
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recyclerView.setVisibility(View.VISIBLE);

        if (errorResponse != null) {
            BookScorerFragment.setLoadMoreData(fragment, true);
            BookScorerFragment.setLoadingData(fragment, false);

            Logger.d("getBookServiceData err " + errorResponse);
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            // On a failed refresh the adapter rows and the fragment's scorer list are both
            // cleared, so stale rows from before the refresh are not kept.
            if (refresh && BookScorerFragment.getAdapter(fragment) != null) {
                BookScorerFragment.getAdapter(fragment).getData().clear();
                BookScorerFragment.getAdapter(fragment).notifyDataSetChanged();
                BookScorerFragment.getScorerList(fragment).clear();
            }

            // When rows are still shown, the adapter's load-more footer switches to its failed
            // state.
            if (BookScorerFragment.getAdapter(fragment) != null && BookScorerFragment
                    .getAdapter(fragment).getData().size() > 0) {
                BookScorerFragment.getAdapter(fragment).loadMoreFail();
            }

            // Rows that survived the error stay visible and the empty view is skipped.
            if (BookScorerFragment.getScorerList(fragment).size() > 0) {
                return;
            }

            BookScorerFragment.setEmptyViewVisibility(fragment, true, errorResponse.getMessage());
            fragment.recyclerView.setVisibility(View.GONE);

            return;
        }

        BookScorerFragment.setBaseResponse(fragment, response);

        // The page is checked for null so onFirstPageLoaded runs only on the first-page request.
        if (page == null && fragment.isAdded()) {
            BookScorerFragment.onFirstPageLoaded(fragment);
        }

        ArrayList<BookGroundModel> scorerArrayList = new ArrayList<>();
        JsonArray jsonArray = (JsonArray) response.getData();

        try {
            // The Gson array is re-parsed through its string form into org.json objects, which is
            // the form setScorerData takes.
            JSONArray arrayResponse = new JSONArray(jsonArray.toString());
            Logger.d("getBookServiceData " + jsonArray);
            if (arrayResponse.length() > 0) {
                for (int i = 0; i < arrayResponse.length(); i++) {
                    JSONObject object = arrayResponse.getJSONObject(i);
                    BookGroundModel scorerData = new BookGroundModel();
                    scorerData.setScorerData(object);
                    scorerArrayList.add(scorerData);
                }

                // The first batch creates the adapter over the fragment's scorer list, labels
                // counts as "Scored", attaches it to the RecyclerView and registers the fragment
                // to load more pages.
                if (BookScorerFragment.getAdapter(fragment) == null) {
                    BookScorerFragment.getScorerList(fragment).addAll(scorerArrayList);

                    BookScorerFragment.setAdapter(fragment, new BookServiceAdapter(fragment.getActivity(), R
                            .layout.raw_book_umpire, BookScorerFragment.getScorerList(fragment), fragment.bookingType));
                    BookScorerFragment.getAdapter(fragment).setEnableLoadMore(true);
                    BookScorerFragment.getAdapter(fragment).setMatchLabel("Scored");

                    fragment.recyclerView.setAdapter(BookScorerFragment.getAdapter(fragment));
                    BookScorerFragment.getAdapter(fragment).setOnLoadMoreListener(fragment, fragment.recyclerView);
                    // A response without paging info gets the same loadMoreEnd(true) call as a nextPage of 0
                    // below.
                    if (BookScorerFragment.getBaseResponse(fragment) != null && !BookScorerFragment
                            .getBaseResponse(fragment)
                            .hasPage()) {
                        BookScorerFragment.getAdapter(fragment).loadMoreEnd(true);
                    }
                } else {
                    // With an existing adapter, a refresh clears and replaces all rows and turns
                    // load-more back on; a later page is appended and the footer's loading state
                    // is completed.
                    if (refresh) {

                        BookScorerFragment.getAdapter(fragment).getData().clear();
                        BookScorerFragment.getAdapter(fragment).notifyDataSetChanged();
                        BookScorerFragment.getScorerList(fragment).clear();

                        BookScorerFragment.getScorerList(fragment).addAll(scorerArrayList);

                        BookScorerFragment.getAdapter(fragment).setNewData(BookScorerFragment.getScorerList(fragment));
                        BookScorerFragment.getAdapter(fragment).setEnableLoadMore(true);
                    } else {
                        BookScorerFragment.getAdapter(fragment).addData((Collection<BookGroundModel>) scorerArrayList);
                        BookScorerFragment.getAdapter(fragment).loadMoreComplete();
                    }

                    if (BookScorerFragment.getBaseResponse(fragment) != null && BookScorerFragment
                            .getBaseResponse(fragment)
                            .hasPage()) {
                        // A nextPage of 0 leads to the loadMoreEnd(true) call.
                        if (BookScorerFragment.getBaseResponse(fragment).getPage().getNextPage() == 0) {
                            BookScorerFragment.getAdapter(fragment).loadMoreEnd(true);
                        }
                    }
                }
            } else {
                // An empty page clears earlier rows on refresh, then posts a runnable that runs
                // one second later on a Handler.
                if (refresh && BookScorerFragment.getAdapter(fragment) != null) {
                    BookScorerFragment.getAdapter(fragment).getData().clear();
                    BookScorerFragment.getAdapter(fragment).notifyDataSetChanged();
                    BookScorerFragment.getScorerList(fragment).clear();
                }
                new Handler().postDelayed(new BookScorerLoadMoreRunnable(this), 1000);
            }
        } catch (JSONException je) {
            je.printStackTrace();
            fragment.mSwipeRefreshLayout.setRefreshing(false);
            BookScorerFragment.setLoadMoreData(fragment, true);
            BookScorerFragment.setLoadingData(fragment, false);
            if (BookScorerFragment.getAdapter(fragment) != null && BookScorerFragment
                    .getAdapter(fragment).getData().size() > 0) {
                BookScorerFragment.getAdapter(fragment).loadMoreFail();
            } else {
                BookScorerFragment.setEmptyViewVisibility(fragment, true, fragment.getString(R.string.error_book_ground));
                fragment.recyclerView.setVisibility(View.GONE);
            }
            return;
        }

        // Shared ending for both a filled page and an empty page: it stops the refresh spinner and
        // sets the load-more flag.
        fragment.mSwipeRefreshLayout.setRefreshing(false);
        BookScorerFragment.setLoadMoreData(fragment, true);
        // An adapter with no rows, or no adapter at all, shows error_book_ground.
        if (BookScorerFragment.getAdapter(fragment) == null || BookScorerFragment.getAdapter(fragment).getData().size()
                == 0) {
            BookScorerFragment.setEmptyViewVisibility(fragment, true, fragment.getString(R.string.error_book_ground));
        } else {
            BookScorerFragment.setEmptyViewVisibility(fragment, false, "");
        }

        // The loading flag is cleared last, after the adapter and empty view are updated.
        BookScorerFragment.setLoadingData(fragment, false);
    }
}
