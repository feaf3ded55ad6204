package app.booking.ui;

import android.os.Handler;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookCoachFragment;
import com.norvirex.norvirex.model.BookCoachModel;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

// Handles the response of the coaching center list request.
public class CoachListCallback extends CallbackAdapter {
    public final Long page;
    public final boolean refresh;
    public final BookCoachFragment fragment;

    public CoachListCallback(BookCoachFragment fragment, boolean refresh, Long page) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.page = page;
    }

    /**
     * Late responses are dropped once the fragment is detached, because getString and the views
     * need an attached fragment.
     */
    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        if (!this.fragment.isAdded()) {
            return;
        }
        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.recyclerView.setVisibility(View.VISIBLE);

        // On error the in-flight flag is cleared so another load can start. A refresh also empties
        // both the adapter's getData() list and the fragment's coach list.
        if (errorResponse != null) {
            BookCoachFragment.setLoading(fragment, true);
            BookCoachFragment.setRequestInFlight(fragment, false);
            Logger.d("getBookCoaching err " + errorResponse);
            this.fragment.mSwipeRefreshLayout.setRefreshing(false);
            if (refresh) {
                if (BookCoachFragment.getAdapter(this.fragment) != null) {
                    BookCoachFragment.getAdapter(this.fragment).getData().clear();
                    BookCoachFragment.getCoaches(this.fragment).clear();
                }
            }
            if (BookCoachFragment.getAdapter(this.fragment) != null && BookCoachFragment.getAdapter(this.fragment).getData().size() > 0) {
                BookCoachFragment.getAdapter(this.fragment).loadMoreFail();
            }
            if (BookCoachFragment.getCoaches(this.fragment).size() > 0) { //Do not show data not found if we already have coaches
                return;
            }

            // The error message becomes the empty state only when there are no coaches at all.
            BookCoachFragment.setEmptyState(fragment, true, errorResponse.getMessage());
            this.fragment.recyclerView.setVisibility(View.GONE);

            return;
        }
        BookCoachFragment.setResponse(fragment, baseResponse);
        // The count text is updated only when no page was given.
        if (page == null) {
            BookCoachFragment.updateCountText(fragment);
        }
        ArrayList<BookCoachModel> newCoaches = new ArrayList<>();
        JsonArray jArray = (JsonArray) baseResponse.getData();
        try {
            JSONArray temp = new JSONArray(jArray.toString());

            Logger.d("getBookChoaching " + jArray);

            // An empty page adds nothing. If the paging info says the next page is 0, loadMoreEnd(true) runs
            // one second later through CoachLoadMoreRunnable.
            if (temp.length() > 0) {
                for (int i = 0; i < temp.length(); i++) {
                    JSONObject map = temp.getJSONObject(i);

                    BookCoachModel coach = new BookCoachModel(map);
                    newCoaches.add(coach);
                }

                // The first non-empty response builds the adapter over the fragment's own coach
                // list and attaches the row listener. A response without paging info calls loadMoreEnd(true)
                // at once.
                if (BookCoachFragment.getAdapter(this.fragment) == null) {
                    BookCoachFragment.getCoaches(this.fragment).addAll(newCoaches);
                    BookCoachFragment.setAdapter(fragment, new BookCoachAdapter(this.fragment.getActivity(), R.layout.raw_book_coaching, BookCoachFragment.getCoaches(this.fragment)));

                    BookCoachFragment.getAdapter(this.fragment).setEnableLoadMore(true);

                    this.fragment.recyclerView.setAdapter(BookCoachFragment.getAdapter(this.fragment));
                    this.fragment.recyclerView.addOnItemTouchListener(new CoachListListener(this));
                    BookCoachFragment.getAdapter(this.fragment).setOnLoadMoreListener(this.fragment, this.fragment.recyclerView);

                    if (BookCoachFragment.getResponse(this.fragment) != null && !BookCoachFragment.getResponse(this.fragment).hasPage()) {
                        BookCoachFragment.getAdapter(this.fragment).loadMoreEnd(true);
                    }
                } else {
                    // A refresh replaces the contents of both lists; otherwise the new page is
                    // appended. A next page of 0 in the paging info triggers loadMoreEnd(true).
                    if (refresh) {
                        BookCoachFragment.getAdapter(this.fragment).getData().clear();
                        BookCoachFragment.getCoaches(this.fragment).clear();
                        BookCoachFragment.getCoaches(this.fragment).addAll(newCoaches);
                        BookCoachFragment.getAdapter(this.fragment).setNewData(BookCoachFragment.getCoaches(this.fragment));
                        BookCoachFragment.getAdapter(this.fragment).setEnableLoadMore(true);
                    } else {
                        BookCoachFragment.getAdapter(this.fragment).addData((Collection) newCoaches);
                        BookCoachFragment.getAdapter(this.fragment).loadMoreComplete();
                    }

                    if (BookCoachFragment.getResponse(this.fragment) != null && BookCoachFragment.getResponse(this.fragment).hasPage() && BookCoachFragment.getResponse(this.fragment).getPage().getNextPage() == 0) {
                        BookCoachFragment.getAdapter(this.fragment).loadMoreEnd(true);
                    }
                }
            } else {
                if (refresh && BookCoachFragment.getAdapter(this.fragment) != null) {
                    BookCoachFragment.getAdapter(this.fragment).getData().clear();
                    BookCoachFragment.getAdapter(this.fragment).notifyDataSetChanged();
                    BookCoachFragment.getCoaches(this.fragment).clear();
                }
                if (BookCoachFragment.getResponse(this.fragment) != null && BookCoachFragment.getResponse(this.fragment).hasPage() && BookCoachFragment.getResponse(this.fragment).getPage().getNextPage() == 0) {
                    new Handler().postDelayed(new CoachLoadMoreRunnable(this), 1000);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        this.fragment.mSwipeRefreshLayout.setRefreshing(false);
        BookCoachFragment.setLoading(fragment, true);

        // The empty state shows when no adapter was built or the adapter's getData() list is empty. It is
        // hidden otherwise.
        if (BookCoachFragment.getAdapter(this.fragment) == null || BookCoachFragment.getAdapter(this.fragment).getData().size() == 0) {
            BookCoachFragment.setEmptyState(fragment, true, fragment.getString(R.string.error_book_ground));
        } else {
            BookCoachFragment.setEmptyState(fragment, false, "");
        }

        // The in-flight flag is cleared on both paths. On success it is the final step, after the
        // list and empty state are settled.
        BookCoachFragment.setRequestInFlight(fragment, false);
    }
}
