/*
 * Shows a paged list of grounds fetched from the API, with pull-to-refresh, load-more paging, a
 * sort dialog and an empty-state view offering a filter reset and registration. Every list request
 * goes through fetchGrounds, which stores the filter, marks a request in progress, clears
 * hasLoadedOnce and enqueues the call under the tag "get_book_ground" with a GroundListCallback
 * holding this fragment. Refresh, filter changes and sort selection all request the first page by
 * passing a null page, while load-more passes the next page and datetime from the stored response.
 * The helper objects (callbacks, click listeners, the delayed task) reach the fragment's state
 * through the static accessors at the end. onStop cancels both tagged calls.
 */
package com.norvirex.norvirex.booking;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.norvirex.model.TitleValueModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.booking.ui.SortClickListener;
import app.booking.ui.GroundListCallback;
import app.booking.ui.SortOptionsCallback;
import app.booking.ui.RefreshGroundsTask;
import app.booking.ui.FilterDialogFragment;
import app.booking.ui.GroundsAdapter;
import app.ui.handlers.AnalyticsHelper;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class BookGroundFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener
        , FilterDialogFragment.FilterSelectionListener {
    @BindView(R.id.rvMatches)
    public RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.txt_tour_title)
    public TextView txtContactTitle;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.lnr_btm)
    public LinearLayout lnr_btm;
    @BindView(R.id.btn_contact)
    public TextView btnContact;
    @BindView(com.norvirex.norvirex.R.id.lnrTop)
    public LinearLayout lnrTop;
    @BindView(com.norvirex.norvirex.R.id.tvCount)
    public TextView tvCount;
    @BindView(com.norvirex.norvirex.R.id.tvSort)
    public TextView tvSort;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.btnAction)
    public Button btnAction;
    @BindView(com.norvirex.norvirex.R.id.btnActionTwo)
    public Button btnActionTwo;
    @BindView(R.id.tvTitleTwo)
    public TextView tvTitleTwo;
    /**
     * Nothing in this class creates the adapter; it is assigned only through setAdapter.
     */
    public GroundsAdapter adapter;
    /**
     * Set false by every fetchGrounds call and set true only through setHasLoadedOnce; while
     * false, load-more is deferred and each new request shows the progress bar.
     */
    public boolean hasLoadedOnce;
    /**
     * Recreated empty each time the view is created and handed out through getGrounds.
     */
    public ArrayList<BookGroundModel> grounds;
    /**
     * Last stored response, set through setResponse; onLoadMoreRequested reads its page data and
     * updateHeader reads its total count.
     */
    public BaseResponse response;
    public final int pageSize = 5;
    /**
     * Filter sent with every list request; it starts as defaultFilter and is overwritten by each
     * fetchGrounds call.
     */
    public String groundFilter;
    /**
     * Sent with every request; both stay 0.0 until loadGroundsAt supplies coordinates.
     */
    public double latitude, longitude;
    /**
     * Set true by fetchGrounds; this class never clears it, and setLoading is the only reset path
     * shown.
     */
    public boolean isRequestInProgress = false;
    public ArrayList<TitleValueModel> sortOptions = new ArrayList<>();
    /**
     * Starts at "1" and is switched to "-1" in onCreateView for a logged-in user with a usable
     * city id.
     */
    public String defaultFilter = "1";
    /**
     * Empty until a sort option is chosen; it is sent as the sort parameter and pre-selects that
     * option in the sort dialog.
     */
    public String selectedSortValue = "";
    public boolean isFiltered = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_matches_live, container, false);
        // Binding must come before any use of the view fields below, or they are still null.
        ButterKnife.bind(this, rootView);
        AnalyticsHelper.getInstance(getActivity());
        Fabric.with(getActivity(), new Crashlytics());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // These padding values are raw pixels, not dp.
        recyclerView.setPadding(8, 0, 8, 8);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color, com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);
        grounds = new ArrayList<>();

        lnr_btm.setVisibility(View.GONE);
        showEmptyState(false, "");
        txtContactTitle.setText(getActivity().getString(com.norvirex.norvirex.R.string.own_ground));
        btnContact.setText(getString(com.norvirex.norvirex.R.string.register).toUpperCase());

        // isLoggedOut is checked first, so getCurrentUser is only reached for a logged-in user.
        // Example: a logged-in user with city id 5 gets "-1"; a logged-out user, or one with city
        // id 0 or -1, keeps "1".
        if(!NorviRex.getInstance().isLoggedOut() && (NorviRex.getInstance().getCurrentUser().getCityId()!=-1 && NorviRex.getInstance().getCurrentUser().getCityId()!=0) ) {
            defaultFilter = "-1";
        }
        // Only the filter is prepared here; no request is made while the view is created.
        groundFilter = defaultFilter;

        setupSortClick();
        // A failure in analytics logging is caught so the view is still returned.
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("List_Grounds", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onStop() {
        // Only the two tagged calls are cancelled; isRequestInProgress keeps whatever value it
        // had.
        ApiCallManager.cancelCall("get_book_ground");
        ApiCallManager.cancelCall("getEcosystemSortByList");
        super.onStop();
    }

    /**
     * Stores the coordinates used by every later request, hides the header and reloads from the
     * first page as a refresh.
     */
    public void loadGroundsAt(String filter, double latitude, double longitude) {
        lnrTop.setVisibility(View.GONE);
        this.groundFilter = filter;
        this.latitude = latitude;
        this.longitude = longitude;

        fetchGrounds(null, null, true, groundFilter);
    }

    /**
     * A null page and datetime request the first page, and load-more passes non-null values;
     * isRefresh and page are handed to the callback along with this fragment.
     */
    public void fetchGrounds(Long page, Long datetime, boolean isRefresh, String filter) {
        groundFilter = filter;
        if (!hasLoadedOnce) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Cleared on every request, so onLoadMoreRequested() and the spinner check treat the list as not loaded
        // until this flag is set again.
        hasLoadedOnce = false;
        isRequestInProgress = true;
        // Any earlier empty state is hidden before each request.
        showEmptyState(false, "");
        ApiCallManager.enqueue("get_book_ground",
                NorviRex.apiClient.getGroundDetailList(AppUtils.getDeviceId(getActivity()),
                        NorviRex.getInstance().getAuthToken(), filter, latitude, longitude, selectedSortValue, page, datetime),
                new GroundListCallback(this, isRefresh, page));
    }

    @Override
    public void onRefresh() {
        // A pull while a request is outstanding starts no second request.
        if (!isRequestInProgress) {
            fetchGrounds(null, null, true, groundFilter);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // While a request is running or nothing has loaded yet, no fetch is made; a
        // RefreshGroundsTask is posted to run after 1500 ms instead.
        if (isRequestInProgress || !hasLoadedOnce) {
            new Handler().postDelayed(new RefreshGroundsTask(this), 1500);
            return;
        }
        // Example: a response whose page reports a next page fetches that page with the page's
        // datetime and isRefresh false. A null response, a response with no page, or the last page
        // falls through to the same delayed task.
        if (response != null && response.hasPage() && response.getPage().hasNextPage()) {
            fetchGrounds(response.getPage().getNextPage(), response.getPage().getDatetime(), false, groundFilter);
        } else {
            new Handler().postDelayed(new RefreshGroundsTask(this), 1500);
        }
    }

    @OnClick(R.id.btn_contact)
    public void registerClicked() {
        // A logged-out user only gets a toast; otherwise the registration screen opens, which is
        // the same behaviour as contactUsClicked.
        if(NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
        }
        else {
            startActivity(new Intent(getActivity(), RegisterGroundActivityKt.class));
        }
    }

    public void applyGroundFilter(String filter) {

        // An empty filter falls back to defaultFilter, so "" becomes "1" or "-1" depending on the
        // user check in onCreateView.
        if(AppUtils.isEmpty(filter)) {
            groundFilter = defaultFilter;
        } else {
            groundFilter = filter;
        }
        // The list is hidden and the progress bar shown before the refresh, whatever hasLoadedOnce
        // says.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        fetchGrounds(null, null, true, groundFilter);

    }

    @OnClick({R.id.btnAction})
    public void filterClicked() {
        // Runs only while attached to a BookingActivity. It clears that activity's filter and
        // count, then fetches with "-1" and isRefresh false, even when defaultFilter is "1".
        if (getActivity() != null && getActivity() instanceof BookingActivity &&  isAdded()) {
            ((BookingActivity) getActivity()).groundFilter = "";
            ((BookingActivity) getActivity()).updateFilterCount(0);
            fetchGrounds(null, null, false, "-1");
        }
    }

    @OnClick({com.norvirex.norvirex.R.id.btnActionTwo})
    public void contactUsClicked() {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
        } else {
            startActivity(new Intent(getActivity(), RegisterGroundActivityKt.class));

        }
    }

    public final void setupSortClick() {
        // The listener holds this fragment, so sort clicks are handled outside this class.
        tvSort.setOnClickListener(new SortClickListener(this));
    }


    public void fetchSortOptions() {
        // The progress dialog is passed to SortOptionsCallback together with this fragment; this
        // method never dismisses it.
        Dialog progress = AppUtils.showProgress(getActivity(), true);
        ApiCallManager.enqueue("getEcosystemSortByList",
                NorviRex.apiClient.getEcosystemSortByList(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), "GROUND"),
                new SortOptionsCallback(this, progress));
    }


    public final void showSortDialog() {
        FragmentManager ft = getActivity().getSupportFragmentManager();

        // Create and show the dialog.
        FilterDialogFragment dialogFragmentFilter = FilterDialogFragment.Companion.newInstance();
        dialogFragmentFilter.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", getString(com.norvirex.norvirex.R.string.sort_by));
        // The title is the sort label, filterType and filterExtraNote are empty, and the current
        // selectedSortValue marks the chosen option.
        bundle.putString("filterType", "");

        // sortOptions is passed as it stands, so an empty list gives the dialog no choices.
        bundle.putParcelableArrayList("filter_data_list", sortOptions);
        bundle.putString("selectedFilter", selectedSortValue);
        bundle.putString("filterExtraNote", "");
        dialogFragmentFilter.setArguments(bundle);
        dialogFragmentFilter.setCancelable(true);
        // The target is this fragment, which implements FilterSelectionListener.
        dialogFragmentFilter.setTargetFragment(this, 0);
        dialogFragmentFilter.show(ft, "fragment_alert");
    }

    @Override
    public void onFilterSelected(TitleValueModel selectedOption) {
        // A null option is ignored; otherwise the value is stored and the first page is fetched
        // again with the same groundFilter.
        if (selectedOption != null) {
            selectedSortValue = selectedOption.getValue();
            fetchGrounds(null, null, true, groundFilter);
        }
    }

    public final void updateHeader() {
        lnrTop.setVisibility(View.VISIBLE);
        // Example: a total of 12 shows grounds_count formatted with "12"; a total of 0 or a null
        // response hides the count while the header stays visible.
        if (response != null && response.getTotalCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(getString(com.norvirex.norvirex.R.string.grounds_count, String.valueOf(response.getTotalCount())));
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    /**
     * Show/extra state view.
     *
     * @param isShow true/false.
     * @param error  error title/message.
     */
    public final void showEmptyState(boolean isShow, String error) {
        /**
         * if boolean isShow  true than show empty view otherwise hide view.
         */
        if (!isShow) {
            // Hiding touches only viewEmpty; the header and list keep their current visibility.
            viewEmpty.setVisibility(View.GONE);
        } else {
            //error specific layout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
            // The cast above requires viewEmpty's parent to be a RelativeLayout, or it throws
            // ClassCastException; the top margin is 10 raw pixels.
            params.setMargins(0, 10, 0, 0);
            viewEmpty.setLayoutParams(params);
            viewEmpty.setVisibility(View.VISIBLE);
            // The header is hidden while the empty state shows, and only updateHeader makes it
            // visible again.
            lnrTop.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.ecosystem_blank_state);
            tvTitle.setText(error); //both are same title and error.
            tvDetail.setVisibility(View.GONE);
            // Labelled as a filter reset; a click on it goes to filterClicked.
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(getString(com.norvirex.norvirex.R.string.reset_filter));

            tvTitleTwo.setVisibility(View.VISIBLE);
            tvTitleTwo.setText(getString(com.norvirex.norvirex.R.string.ground_contact_note));
            // A click on this button goes to contactUsClicked, which opens registration for
            // logged-in users.
            btnActionTwo.setVisibility(View.VISIBLE);
            btnActionTwo.setText(getString(com.norvirex.norvirex.R.string.register));
        }
    }

    // The forms the list, sort and contact callbacks call.
    public static GroundsAdapter getAdapter(BookGroundFragment f) { return f.adapter; }
    public static void setAdapter(BookGroundFragment f, GroundsAdapter adapter) { f.adapter = adapter; }
    public static ArrayList<BookGroundModel> getGrounds(BookGroundFragment f) { return f.grounds; }
    public static BaseResponse getResponse(BookGroundFragment f) { return f.response; }
    public static void setResponse(BookGroundFragment f, BaseResponse response) { f.response = response; }
    public static ArrayList<TitleValueModel> getSortOptions(BookGroundFragment f) { return f.sortOptions; }
    public static boolean getHasLoadedOnce(BookGroundFragment f) { return f.hasLoadedOnce; }
    public static void setHasLoadedOnce(BookGroundFragment f, boolean loaded) { f.hasLoadedOnce = loaded; }
    /**
     * Clears or sets the in-progress flag that onRefresh and onLoadMoreRequested check.
     */
    public static void setLoading(BookGroundFragment f, boolean inProgress) { f.isRequestInProgress = inProgress; }
    public static void invokeShowEmptyState(BookGroundFragment f, boolean show, String error) { f.showEmptyState(show, error); }
    public static void invokeShowSortDialog(BookGroundFragment f) { f.showSortDialog(); }
    public static void invokeUpdateHeader(BookGroundFragment f) { f.updateHeader(); }
}
