/*
 * Applies the reply to a commentator list request to BookCommentatorFragment, for a first load, a
 * pull-to-refresh, or a further page. On error it resets the loading flags and shows the error as
 * the empty state, unless rows are still listed. On success it turns each JSON entry into a
 * BookGroundModel and creates the BookServiceAdapter on the first non-empty reply, passing it the
 * fragment's commentator list. Later replies either replace that data or append to it, and paging
 * is ended when the reply reports no next page. Both paths stop the swipe refresh and finally
 * clear the fragment's request-in-progress flag, and a JSONException still reaches those closing
 * steps.
 */
package app.booking.ui;

import android.os.Handler;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookCommentatorFragment;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

public class CommentatorListCallback extends CallbackAdapter {
    public final BookCommentatorFragment fragment;
    /**
     * True for a pull-to-refresh. Existing rows are then replaced rather than appended to.
     */
    public final boolean refresh;
    /**
     * Null marks the first request, which makes the success path call refreshCount.
     */
    public final Long page;

    public CommentatorListCallback(BookCommentatorFragment fragment, boolean refresh, Long page) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.page = page;
    }

    @Override
    public void onApiResponse(ErrorResponse er, BaseResponse baseResponse) {
        // A detached fragment has no usable views, and getString on it would throw, so a late
        // reply is dropped.
        if (!this.fragment.isAdded()) {
            return;
        }

        this.fragment.progressBar.setVisibility(View.GONE);
        this.fragment.recyclerView.setVisibility(View.VISIBLE);

        if (er != null) {
            BookCommentatorFragment.setLoading(this.fragment, true);
            BookCommentatorFragment.setRequestInProgress(this.fragment, false);
            Logger.d("getBookServiceData err " + er);
            this.fragment.mSwipeRefreshLayout.setRefreshing(false);

            // On a failed refresh, the old rows are cleared from both the adapter and the
            // fragment's list, so stale data is not left on screen.
            if (refresh && BookCommentatorFragment.getAdapter(this.fragment) != null) {
                BookCommentatorFragment.getAdapter(this.fragment).getData().clear();
                BookCommentatorFragment.getCommentatorList(this.fragment).clear();
            }

            if (BookCommentatorFragment.getAdapter(this.fragment) != null && BookCommentatorFragment
                    .getAdapter(this.fragment).getData().size() > 0) {
                // Resets the load-more footer so the user can retry scrolling for the failed page.
                BookCommentatorFragment.getAdapter(this.fragment).loadMoreComplete();
            }

            // When earlier pages are still listed, they stay visible and no empty state is shown.
            if (BookCommentatorFragment.getCommentatorList(this.fragment).size() > 0) {
                return;
            }
            BookCommentatorFragment.showEmptyState(this.fragment, true, er.getMessage());
            this.fragment.recyclerView.setVisibility(View.GONE);
            return;
        }

        // Saved first because hasPage and getPage below, and later code in the fragment, read the
        // stored response.
        BookCommentatorFragment.setResponse(this.fragment, (BaseResponse) baseResponse);
        if (page == null) {
            BookCommentatorFragment.refreshCount(this.fragment);
        }
        ArrayList<BookGroundModel> tempList = new ArrayList<>();

        JSONArray groundArray;
        JsonArray list;

        list = (JsonArray) baseResponse.getData();
        try {
            // The Gson array is turned back into text and reparsed as org.json, because
            // setCommentatorData takes a JSONObject.
            groundArray = new JSONArray(list.toString());
            Logger.d("getBookServiceData " + baseResponse);
            if (groundArray.length() > 0) {
                for (int i = 0; i < groundArray.length(); i++) {
                    JSONObject groundObj = groundArray.getJSONObject(i);
                    BookGroundModel model = new BookGroundModel();
                    model.setCommentatorData(groundObj);
                    tempList.add(model);
                }

                // First non-empty reply: the adapter is built over the fragment's commentator list
                // and the fragment becomes its load-more listener.
                if (BookCommentatorFragment.getAdapter(this.fragment) == null) {
                    BookCommentatorFragment.getCommentatorList(this.fragment).addAll(tempList);
                    BookCommentatorFragment.setAdapter(this.fragment, new BookServiceAdapter(this.fragment.getActivity(), R.layout.raw_book_umpire, BookCommentatorFragment.getCommentatorList(this.fragment), fragment.serviceType));
                    BookCommentatorFragment.getAdapter(this.fragment).setEnableLoadMore(true);

                    this.fragment.recyclerView.setAdapter(BookCommentatorFragment.getAdapter(this.fragment));
                    BookCommentatorFragment.getAdapter(this.fragment).setMatchLabel("");
                    BookCommentatorFragment.getAdapter(this.fragment).setOnLoadMoreListener(this.fragment, this.fragment.recyclerView);
                    // A reply without page data is treated as the only page. loadMoreEnd(true)
                    // stops further load-more calls and hides the footer.
                    if (BookCommentatorFragment.getResponse(this.fragment) != null && !BookCommentatorFragment.getResponse(this.fragment).hasPage()) {
                        BookCommentatorFragment.getAdapter(this.fragment).loadMoreEnd(true);
                    }
                } else {
                    // For a refresh, the adapter and list are emptied and refilled, and setNewData
                    // restarts load-more from the first page.
                    if (refresh) {
                        BookCommentatorFragment.getAdapter(this.fragment).getData().clear();
                        BookCommentatorFragment.getCommentatorList(this.fragment).clear();
                        BookCommentatorFragment.getCommentatorList(this.fragment).addAll(tempList);

                        BookCommentatorFragment.getAdapter(this.fragment).setNewData(BookCommentatorFragment.getCommentatorList(this.fragment));
                        BookCommentatorFragment
                                .getAdapter(this.fragment).setEnableLoadMore(true);
                    } else {
                        // For a following page, the rows are appended, and loadMoreComplete lets
                        // the next scroll to the bottom request another page.
                        BookCommentatorFragment.getAdapter(this.fragment).addData((Collection) tempList);
                        BookCommentatorFragment.getAdapter(this.fragment).loadMoreComplete();
                    }

                    // A nextPage of 0 means this was the last page. For example, after page 3
                    // arrives with nextPage 0, the footer ends instead of asking for page 4.
                    if (BookCommentatorFragment.getResponse(this.fragment) != null && BookCommentatorFragment.getResponse(this.fragment).hasPage() && BookCommentatorFragment
                            .getResponse(this.fragment).getPage().getNextPage() == 0) {
                        BookCommentatorFragment.getAdapter(this.fragment).loadMoreEnd(true);
                    }
                }
            } else {
                // An empty reply on refresh empties the adapter. Without a refresh, the existing
                // rows are kept.
                if (refresh && BookCommentatorFragment.getAdapter(this.fragment) != null) {
                    BookCommentatorFragment.getAdapter(this.fragment).getData().clear();
                    BookCommentatorFragment.getCommentatorList(this.fragment).clear();
                    BookCommentatorFragment.getAdapter(this.fragment).setNewData(tempList);
                }
                if (BookCommentatorFragment.getResponse(this.fragment) != null && BookCommentatorFragment.getResponse(this.fragment).hasPage() && BookCommentatorFragment.getResponse(this.fragment).getPage().getNextPage() == 0) {
                    // On an empty last page, CommentatorPageLoader runs with this callback one
                    // second later, on the thread that created the Handler.
                    new Handler().postDelayed(new CommentatorPageLoader(this), 1000);
                }
            }
        } catch (JSONException e) {
            // Only the stack trace is printed. The steps below still stop the spinner and reset
            // the flags.
            e.printStackTrace();
        }

        this.fragment.mSwipeRefreshLayout.setRefreshing(false);
        // Set to true after every reply, successful or not. CommentatorRefreshRunnable checks this
        // flag before ending load-more.
        BookCommentatorFragment.setLoading(this.fragment, true);

        // With no adapter yet, for example after an empty first page, the empty state is shown.
        if (BookCommentatorFragment.getAdapter(this.fragment) == null || BookCommentatorFragment.getAdapter(this.fragment).getData().size() == 0) {
            BookCommentatorFragment.showEmptyState(this.fragment, true, this.fragment.getString(R.string.error_book_ground));
        } else {
            BookCommentatorFragment.showEmptyState(this.fragment, false, "");
        }

        // Cleared last, once the list and empty state are settled, the same as in the error path.
        BookCommentatorFragment.setRequestInProgress(this.fragment, false);
    }
}
