/*
 * Shows a paged, pull-to-refresh list of scorers for booking, with a sort dialog, a filter, a
 * count header, an empty state and register/contact buttons. Every reload, whether initial, swipe,
 * sort, filter or reset, goes through loadBookings; load-more passes it the next page and datetime
 * taken from the last stored response. The list, sort and contact callbacks reach back into the
 * fragment through the static accessors at the end to store the adapter and response and to reset
 * the loading and busy flags. The busy flag stops a refresh or page load from starting while a
 * list request is pending. onStop cancels pending calls by the same tags used to enqueue them.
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

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ServicesContactLogRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.norvirex.model.TitleValueModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.booking.ui.BookScorerItemListener;
import app.booking.ui.BookScorerAddClickListener;
import app.booking.ui.BookScorerServicesContactCallback;
import app.booking.ui.BookScorerSortCallback;
import app.booking.ui.BookScorerListCallback;
import app.booking.ui.ScorerPageLoader;
import app.booking.ui.FilterDialogFragment;
import app.booking.ui.BookServiceAdapter;
import app.ui.handlers.AnalyticsHelper;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * Acts as the adapter's load-more listener, the swipe layout's refresh listener and the filter
 * dialog's selection listener, so all three routes end in loadBookings.
 */
public class BookScorerFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FilterDialogFragment.FilterSelectionListener {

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

    // load more
    public BookServiceAdapter adapter;
    /**
     * True only when another page may be fetched; loadBookings clears it and only setLoadMoreData
     * sets it again. It also decides whether loadBookings shows the central progress bar.
     */
    public boolean loading;
    /**
     * Set by loadBookings and cleared only through setLoadingData; while true, onRefresh and
     * onLoadMoreRequested do not start a request.
     */
    public boolean busy = false;
    /**
     * Created empty in onCreateView and handed to callbacks through getScorerList.
     */
    public ArrayList<BookGroundModel> grounds;
    /**
     * Last response stored through setBaseResponse; onLoadMoreRequested reads its page data and
     * updateCountText its total count.
     */
    public BaseResponse response;
    /**
     * Passed to the sort dialog as filter_data_list; callbacks reach it through getSortOptions.
     */
    public ArrayList<TitleValueModel> sortOptions = new ArrayList<>();
    /**
     * Switched to "-1" in onCreateView for a logged-in user with a city; applySort falls back to
     * it when the selection is empty.
     */
    public String defaultSort = "1";
    /**
     * Overwritten by every loadBookings call, so refresh and the next page reuse the last option
     * sent.
     */
    public String sortType;
    /**
     * Sent with both the list request and the contact log request.
     */
    public String bookingType = "2";

    /**
     * Sent with every list request and given to the dialog as the preselection; onFilterSelected
     * sets it and filterClicked clears it.
     */
    public String selectedFilter = "";

    /**
     * Runs from btnAction, which the empty state labels as the reset-filter button. It clears the
     * activity's scorer filter, the selected filter and the badge, then reloads with sort "-1",
     * which also becomes sortType.
     */
    @OnClick(R.id.btnAction)
    public void filterClicked() {
        // Both checks are needed before the cast: a detached fragment has no activity, and only
        // BookingActivity holds scorerFilter.
        if (getActivity() != null && getActivity() instanceof BookingActivity) {
            if (isAdded()) {
                ((BookingActivity) getActivity()).scorerFilter = "";
                selectedFilter = "";
                ((BookingActivity) getActivity()).updateFilterCount(0);
                // Null page and datetime ask for the first page; unlike the other reloads,
                // isRefreshing is false here.
                loadBookings(null, null, false, "-1");
            }
        }
    }

    /**
     * Behaves exactly like registerClicked: logged-out users get a login toast, everyone else
     * opens AddScorerActivityKt.
     */
    @OnClick(com.norvirex.norvirex.R.id.btnActionTwo)
    public void contactUsClicked() {
        if (NorviRex.getInstance().isLoggedOut())
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
        else {
            startActivity(new Intent(getActivity(), AddScorerActivityKt.class));
        }
    }

    /**
     * Called from onCreateView after sortType is set, so the sort label is clickable as soon as
     * the view exists.
     */
    public final void setupSortClick() {
        tvSort.setOnClickListener(new BookScorerAddClickListener(this)
        );
    }


    /**
     * The blocking progress dialog is passed to BookScorerSortCallback with this fragment; the
     * "getEcosystemSortByList" tag matches the one onStop cancels.
     */
    public void fetchSortOptions() {
        final Dialog progressDialog = AppUtils.showProgress(getActivity(), true);
        ApiCallManager.enqueue("getEcosystemSortByList",
                NorviRex.apiClient.getEcosystemSortByList(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), "SCORER"),
                new BookScorerSortCallback(this, progressDialog)
        );
    }


    /**
     * Calls getActivity() without a null check, so it must only run while the fragment is
     * attached.
     */
    public final void showSortDialog() {
        FragmentManager ft = getActivity().getSupportFragmentManager();
        FilterDialogFragment dialogFragment = FilterDialogFragment.Companion.newInstance();
        // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme.
        dialogFragment.setStyle(1, 0);

        //  pass filter & preselected ids
        Bundle args = new Bundle();
        args.putString("dialog_title", getString(com.norvirex.norvirex.R.string.sort_by));
        args.putString("filterType", "");
        args.putParcelableArrayList("filter_data_list", sortOptions);
        args.putString("selectedFilter", selectedFilter);
        args.putString("filterExtraNote", "");
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(true);
        // The target fragment lets the dialog reach this fragment, which implements
        // FilterSelectionListener.
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(ft, "fragment_alert");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind fills the annotated fields from this root, so none of them can be used
        // before this line.
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_matches_live, container, false);
        ButterKnife.bind(this, rootView);

        AnalyticsHelper.getInstance(getActivity());
        Fabric.with(getActivity(), new Crashlytics());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Padding is given in raw pixels, not dp.
        recyclerView.setPadding(8, 0, 8, 8);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary, com.norvirex.norvirex.R.color.green_background_color,
                com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);

        grounds = new ArrayList<>();
        lnr_btm.setVisibility(View.GONE);
        showEmptyState(false, "");
        txtContactTitle.setText(getActivity().getString(com.norvirex.norvirex.R.string.are_scorer));
        btnContact.setText(getString(com.norvirex.norvirex.R.string.register).toUpperCase());
        recyclerView.addOnItemTouchListener(new BookScorerItemListener(this));

        // A city id of 0 or -1 counts as no city: cityId 12 gives defaultSort "-1", while cityId 0
        // keeps "1".
        if (!NorviRex.getInstance().isLoggedOut() && (NorviRex.getInstance().getCurrentUser().getCityId() != -1 && NorviRex.getInstance().getCurrentUser().getCityId() != 0))
            defaultSort = "-1";

        sortType = defaultSort;
        setupSortClick();


        // Analytics failures are caught so the view is still returned.
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("List_Scorers", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rootView;
    }

    @Override
    public void onStop() {
        // Both tags must match the enqueue calls; sendContactLog also uses "get_book_service", so
        // a pending contact log is cancelled here too.
        ApiCallManager.cancelCall("get_book_service");
        ApiCallManager.cancelCall("getEcosystemSortByList");
        super.onStop();
    }


    @Override
    public void onRefresh() {

        // Reloads the first page with the current sortType, marked as a refresh.
        if (!busy) {
            // call API
            loadBookings(null, null, true, sortType);

        }
    }

    @Override
    public void onLoadMoreRequested() {


        // call api only when there are more pages and no call is in progress
        if (!busy && loading && response != null && response.hasPage() && response.getPage().hasNextPage()) {
            // call API
            loadBookings(response.getPage().getNextPage(), response.getPage().getDatetime(), false, sortType);

        } else {

            // When no next page can be fetched, ScorerPageLoader is posted after 1500 ms instead.
            new Handler().postDelayed(new ScorerPageLoader(this), 1500);
        }
    }

    /**
     * Example: an empty selection with defaultSort "-1" sets sortType to "-1". The list is hidden
     * behind the progress bar before the reload.
     */
    public void applySort(String selection) {
        if (AppUtils.isEmptyString(selection)) {
            sortType = defaultSort;
        } else {
            sortType = selection;
        }
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // call API
        loadBookings(null, null, true, sortType);
    }

    /**
     * A null nextPageQuery asks for the first page. Clearing loading and setting busy blocks
     * further load-more and refresh until the callback resets them through the static setters.
     */
    public void loadBookings(Long nextPageQuery, Long datetime, boolean isRefreshing, final String option) {
        sortType = option;
        // During load-more loading is still true here, so the central spinner stays hidden while a
        // page is appended.
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        loading = false;
        busy = true;
        showEmptyState(false, "");


        // The callback receives isRefreshing and nextPageQuery to tell a refresh or first page
        // from an appended page.
        ApiCallManager.enqueue("get_book_service",
                NorviRex.apiClient.getBookServiceData(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), option, bookingType, selectedFilter, nextPageQuery, datetime),
                new BookScorerListCallback(BookScorerFragment.this, isRefreshing, nextPageQuery)
        );

    }

    /**
     * Logged-out users only see a toast; otherwise AddScorerActivityKt opens.
     */
    @OnClick(R.id.btn_contact)
    public void registerClicked() {
        if (NorviRex.getInstance().isLoggedOut())
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
        else {
            startActivity(new Intent(getActivity(), AddScorerActivityKt.class));
        }
    }

    /**
     * The progress dialog and name go to BookScorerServicesContactCallback; the request reuses the
     * list's "get_book_service" tag.
     */
    public final void sendContactLog(final String mobileNo, final String name, final String adminId) {

        final Dialog progressDialog = AppUtils.showProgress(getActivity(), true);

        ServicesContactLogRequest request = new ServicesContactLogRequest(mobileNo, bookingType, name, adminId);
        ApiCallManager.enqueue("get_book_service", NorviRex.apiClient.servicesContactLog(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), request), new BookScorerServicesContactCallback(this, progressDialog,
                name));
    }

    /**
     * Does nothing when the fragment is not added. With show false it only hides viewEmpty; with
     * true it sets the image, title message, reset-filter button and register button.
     */
    public final void showEmptyState(boolean show, String msg) {

        if (isAdded()) {
            if (!show) {
                viewEmpty.setVisibility(View.GONE);
                return;
            }

            // The cast requires viewEmpty's parent to be a RelativeLayout, or it throws
            // ClassCastException; the 10 is a top margin in pixels.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
            layoutParams.setMargins(0, 10, 0, 0);
            viewEmpty.setLayoutParams(layoutParams);
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.ecosystem_blank_state);
            tvTitle.setText(msg);
            tvDetail.setVisibility(View.GONE);
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(getString(com.norvirex.norvirex.R.string.reset_filter));

            tvTitleTwo.setVisibility(View.VISIBLE);
            tvTitleTwo.setText(getString(com.norvirex.norvirex.R.string.scorer_contact_note));
            btnActionTwo.setVisibility(View.VISIBLE);
            btnActionTwo.setText(getString(com.norvirex.norvirex.R.string.register));
        }
    }


    /**
     * The header row is always shown, but the count only when the total is above zero: a total of
     * 0 or no response hides tvCount.
     */
    public final void updateCountText() {
        lnrTop.setVisibility(View.VISIBLE);
        if (response != null && response.getTotalCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(getString(com.norvirex.norvirex.R.string.scorer_count, String.valueOf(response.getTotalCount())));
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    /**
     * A null selection is ignored; otherwise the current sortType is kept and the list reloads as
     * a refresh.
     */
    @Override
    public void onFilterSelected(TitleValueModel data) {
        if (data != null) {
            selectedFilter = data.getValue();
            // call API
            loadBookings(null, null, true, sortType);
        }
    }

    // The forms the list, sort and contact callbacks call.
    public static BookServiceAdapter getAdapter(BookScorerFragment f) { return f.adapter; }
    public static void setAdapter(BookScorerFragment f, BookServiceAdapter adapter) { f.adapter = adapter; }
    public static ArrayList<BookGroundModel> getScorerList(BookScorerFragment f) { return f.grounds; }
    public static BaseResponse getBaseResponse(BookScorerFragment f) { return f.response; }
    public static void setBaseResponse(BookScorerFragment f, BaseResponse response) { f.response = response; }
    public static ArrayList<TitleValueModel> getSortOptions(BookScorerFragment f) { return f.sortOptions; }
    /**
     * Reads loading, which onLoadMoreRequested requires to be true.
     */
    public static boolean isLoadMoreData(BookScorerFragment f) { return f.loading; }
    /**
     * Setting true lets onLoadMoreRequested fetch the next page.
     */
    public static void setLoadMoreData(BookScorerFragment f, boolean loading) { f.loading = loading; }
    /**
     * Sets busy, not loading; callbacks must set it back to false or refresh and load-more stay
     * blocked.
     */
    public static void setLoadingData(BookScorerFragment f, boolean busy) { f.busy = busy; }
    public static void setEmptyViewVisibility(BookScorerFragment f, boolean show, String msg) { f.showEmptyState(show, msg); }
    /**
     * Only updates the count header.
     */
    public static void onFirstPageLoaded(BookScorerFragment f) { f.updateCountText(); }
    public static void invokeShowSortDialog(BookScorerFragment f) { f.showSortDialog(); }
    public static void invokeContactLog(BookScorerFragment f, String mobileNo, String name, String adminId) {
        f.sendContactLog(mobileNo, name, adminId);
    }
}
