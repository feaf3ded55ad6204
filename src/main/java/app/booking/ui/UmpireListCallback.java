/*
 * Applies one umpire-list API response to the umpire fragment, reading and writing its list,
 * adapter, stored response and loading/requesting flags through BookUmpireFragment's static
 * accessors. An error clears rows on a refresh, marks load-more as failed while rows remain, and
 * shows the error as the empty state only when the list is empty. A success stores the response
 * and turns each JSON item into a BookGroundModel. It then creates the adapter, replaces its rows
 * or appends them, and ends load-more on the last page. Both outcomes clear the refresh spinner
 * and the requesting flag.
 */
package app.booking.ui;

import android.os.Handler;
import android.view.View;

import com.norvirex.norvirex.api.CallbackAdapter;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.api.response.ErrorResponse;
import com.norvirex.norvirex.booking.BookUmpireFragment;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.fcl.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Collection;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;

/**
 * Callback handler for umpire list API response
 */
public class UmpireListCallback extends CallbackAdapter {
    public final BookUmpireFragment umpireFragment;
    /**
     * True when this response should replace the rows already shown rather than be appended to
     * them; it also decides whether a failure clears the list.
     */
    public final boolean refresh;
    /**
     * Null marks the first request, the only case that calls invokeUpdateCount; its value is not
     * otherwise read here.
     */
    public final Long pageIndex;

    public UmpireListCallback(BookUmpireFragment umpireFragment, boolean refresh, Long pageIndex) {
        this.umpireFragment = umpireFragment;
        this.refresh = refresh;
        this.pageIndex = pageIndex;
    }

    @Override
    public void onApiResponse(ErrorResponse errorResponse, BaseResponse baseResponse) {
        // The fragment may have been detached while the request ran; its views and getString()
        // would then be unusable, so the response is dropped.
        if (!umpireFragment.isAdded()) {
            return;
        }
        umpireFragment.progressBar.setVisibility(View.GONE);
        umpireFragment.recyclerView.setVisibility(View.VISIBLE);

        if (errorResponse != null) {
            // These flags end up as the success path leaves them at its end: loading true,
            // requesting false.
            BookUmpireFragment.setLoading(umpireFragment, true);
            BookUmpireFragment.setRequesting(umpireFragment, false);
            Logger.d("getBookServiceData err " + errorResponse);
            umpireFragment.mSwipeRefreshLayout.setRefreshing(false);

            // A failed refresh empties both the adapter's getData() collection and the fragment's list,
            // so rows from the earlier query are not kept.
            if (refresh && BookUmpireFragment.getAdapter(umpireFragment) != null) {
                BookUmpireFragment.getAdapter(umpireFragment).getData().clear();
                BookUmpireFragment.getGroundList(umpireFragment).clear();
            }
            if (BookUmpireFragment.getAdapter(umpireFragment) != null
                    && BookUmpireFragment.getAdapter(umpireFragment).getData().size() > 0) {
                // loadMoreFail is signalled only while rows are still shown, as after a failed
                // next-page request; after a refresh has cleared the list it is skipped.
                BookUmpireFragment.getAdapter(umpireFragment).loadMoreFail();
            }
            // While the fragment's list still has rows, they stay on screen and the error is not
            // shown as an empty state.
            if (BookUmpireFragment.getGroundList(umpireFragment).size() > 0) {
                return;
            }
            // The error's message becomes the empty-state text, and the list is hidden behind it.
            BookUmpireFragment.invokeUpdateEmptyState(umpireFragment, true, errorResponse.getMessage());
            umpireFragment.recyclerView.setVisibility(View.GONE);

            return;
        }

        // handle success response
        BookUmpireFragment.setResponse(umpireFragment, baseResponse);
        if (pageIndex == null) {
            BookUmpireFragment.invokeUpdateCount(umpireFragment);
        }
        ArrayList<BookGroundModel> list = new ArrayList<>();
        // The body is expected as a Gson JsonArray and is reparsed through its string form into an
        // org.json JSONArray, whose opt getters supply defaults.
        JsonArray jsonArray = (JsonArray) baseResponse.getData();

        try {
            JSONArray jsonArray1 = new JSONArray(jsonArray.toString());
            Logger.d("getBookServiceData " + baseResponse);

            if (jsonArray1.length() > 0) {
                for (int i = 0; i < jsonArray1.length(); i++) {
                    JSONObject jsonObject = jsonArray1.getJSONObject(i);
                    BookGroundModel bookGroundModel = new BookGroundModel();
                    // Missing keys fall back to org.json defaults. For example, an item without
                    // "service_id" gets 0, one without "name" gets "", and one without "rating"
                    // gets NaN, cast to a float NaN.
                    bookGroundModel.setServiceId(jsonObject.optInt("service_id"));
                    bookGroundModel.setName(jsonObject.optString("name"));
                    bookGroundModel.setType(jsonObject.optString("type"));
                    bookGroundModel.setAddress(jsonObject.optString("address"));
                    bookGroundModel.setDescription(jsonObject.optString("description"));
                    bookGroundModel.setpMobile(jsonObject.optString("primary_mobile"));
                    bookGroundModel.setsMobile(jsonObject.optString("secondary_mobile"));
                    bookGroundModel.setPrice(jsonObject.optString("price"));
                    bookGroundModel.setCityId(jsonObject.optInt("city_id"));
                    bookGroundModel.setCityName(jsonObject.optString("city_name"));
                    bookGroundModel.setProfilePhoto(jsonObject.optString("profile_photo"));
                    bookGroundModel.setMatchCount(jsonObject.optString("match_count"));
                    bookGroundModel.setRating((float) jsonObject.optDouble("rating"));
                    bookGroundModel.setTotalRating(jsonObject.optInt("total_rating"));
                    list.add(bookGroundModel);
                }

                // With no adapter yet, the rows go into the fragment's list, and that list is
                // passed to a new BookServiceAdapter built with the raw_book_umpire layout and the
                // fragment's serviceType.
                if (BookUmpireFragment.getAdapter(umpireFragment) == null) {
                    // First page or initialization
                    BookUmpireFragment.getGroundList(umpireFragment).addAll(list);
                    BookUmpireFragment.setAdapter(umpireFragment,
                        new BookServiceAdapter(umpireFragment.getActivity(),
                            R.layout.raw_book_umpire, BookUmpireFragment.getGroundList(umpireFragment),
                            umpireFragment.serviceType));
                    BookUmpireFragment.getAdapter(umpireFragment).setEnableLoadMore(true);
                    BookUmpireFragment.getAdapter(umpireFragment).setMatchLabel("Umpired");
                    umpireFragment.recyclerView.setAdapter(BookUmpireFragment.getAdapter(umpireFragment));
                    // The fragment is registered as the adapter's load-more listener on its
                    // recycler view, so reaching the end of the list calls the fragment's
                    // load-more callback.
                    BookUmpireFragment.getAdapter(umpireFragment).setOnLoadMoreListener(umpireFragment, umpireFragment.recyclerView);

                    // A response with no page data is treated like a last page: loadMoreEnd(true) is called,
                    // as when getNextPage() is 0 below.
                    if (BookUmpireFragment.getResponse(umpireFragment) != null
                            && (!BookUmpireFragment.getResponse(umpireFragment).hasPage()
                            || BookUmpireFragment.getResponse(umpireFragment).getPage().getNextPage() == 0)) {
                        BookUmpireFragment.getAdapter(umpireFragment).loadMoreEnd(true);
                    }
                } else {
                    // Adapter already set: replace the data on refresh, else append it
                    if (refresh) {
                        // A refresh clears both the adapter data and the fragment's list before
                        // the new rows go in. It also re-enables load-more, which an earlier last
                        // page may have ended.
                        BookUmpireFragment.getAdapter(umpireFragment).getData().clear();
                        BookUmpireFragment.getAdapter(umpireFragment).notifyDataSetChanged();
                        BookUmpireFragment.getGroundList(umpireFragment).clear();
                        BookUmpireFragment.getGroundList(umpireFragment).addAll(list);
                        BookUmpireFragment.getAdapter(umpireFragment).setNewData(BookUmpireFragment.getGroundList(umpireFragment));
                        BookUmpireFragment.getAdapter(umpireFragment).setEnableLoadMore(true);
                    } else {
                        // Without refresh this is the next page: its rows are appended, and the
                        // pending load-more is marked complete.
                        BookUmpireFragment.getAdapter(umpireFragment).addData((Collection) list);
                        BookUmpireFragment.getAdapter(umpireFragment).loadMoreComplete();
                    }

                    // Here a response without page data leaves load-more open; only a
                    // getNextPage() of 0 ends it.
                    if (BookUmpireFragment.getResponse(umpireFragment) != null
                            && BookUmpireFragment.getResponse(umpireFragment).hasPage()) {
                        if (BookUmpireFragment.getResponse(umpireFragment).getPage().getNextPage() == 0) {
                            BookUmpireFragment.getAdapter(umpireFragment).loadMoreEnd(true);
                        }
                    }
                }
            } else {
                // An empty array on refresh drops the old rows, so the empty state below shows the
                // error_book_ground text.
                if (refresh && BookUmpireFragment.getAdapter(umpireFragment) != null) {
                    BookUmpireFragment.getAdapter(umpireFragment).getData().clear();
                    BookUmpireFragment.getAdapter(umpireFragment).notifyDataSetChanged();
                    BookUmpireFragment.getGroundList(umpireFragment).clear();
                }
                // No data received - check if we've reached the end
                if (BookUmpireFragment.getResponse(umpireFragment) != null
                        && BookUmpireFragment.getResponse(umpireFragment).hasPage()
                        && BookUmpireFragment.getResponse(umpireFragment).getPage().getNextPage() == 0) {
                    // On the last page, a runnable given this callback is posted on a new Handler
                    // to run after 1000 ms.
                    new Handler().postDelayed(new UmpireLoadMoreRunnable(this), 1000);
                }
            }
        } catch (JSONException e) {
            // A parse failure is only printed; the spinner, flags and empty state below are still
            // updated.
            e.printStackTrace();
        }

        // Reached after every success branch and after a JSONException, but not after an error
        // response, which returned earlier.
        umpireFragment.mSwipeRefreshLayout.setRefreshing(false);
        BookUmpireFragment.setLoading(umpireFragment, true);

        // The empty state is decided from the adapter's getData() collection; with no adapter at all,
        // the empty state is shown as well.
        if (BookUmpireFragment.getAdapter(umpireFragment) == null
                || BookUmpireFragment.getAdapter(umpireFragment).getData().size() == 0) {
            // Example: a refresh that came back with an empty array cleared the adapter data, so
            // its size is 0 and the error_book_ground message is shown.
            BookUmpireFragment.invokeUpdateEmptyState(umpireFragment, true,
                umpireFragment.getString(R.string.error_book_ground));
        } else {
            BookUmpireFragment.invokeUpdateEmptyState(umpireFragment, false, "");
        }

        BookUmpireFragment.setRequesting(umpireFragment, false);
    }
}
