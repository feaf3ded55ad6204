/*
 * Shows a paged, pull-to-refresh list of umpires fetched from the booking service API, with a sort
 * picker, a total-count header and an empty state that offers a filter reset and registration.
 * Every list load goes through loadBookServices, which records the filter, raises isRequesting and
 * hands the page cursor and reset flag to UmpireListCallback; refresh, load-more, applyFilter,
 * sort selection and the reset button all call it. The callbacks reach back into the fragment
 * through the static accessors at the end, sharing adapter, groundList, response, sortOptions and
 * the isLoading and isRequesting flags. Views must be bound before any load, because loads touch
 * bound views.
 */
package com.norvirex.norvirex.booking;

import android.app.Dialog;
import android.content.Context;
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
import app.ui.handlers.AnalyticsHelper;
import app.booking.ui.BookServiceAdapter;
import app.booking.ui.BookUmpireItemClickListener;
import app.booking.ui.FilterDialogFragment;
import app.booking.ui.UmpireContactCallback;
import app.booking.ui.UmpireListCallback;
import app.booking.ui.UmpirePageLoader;
import app.booking.ui.UmpireSortCallback;
import app.booking.ui.UmpireSortListener;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class BookUmpireFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FilterDialogFragment.FilterSelectionListener {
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
    /**
     * Raised by loadBookServices when a list request is enqueued, and lowered in this class only
     * through setRequesting; while it is true, onRefresh does nothing and onLoadMoreRequested
     * defers.
     */
    public boolean isRequesting = false;
    /**
     * Assigned only through setAdapter, so it stays null until a callback stores one.
     */
    public BookServiceAdapter adapter;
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
    /**
     * Last list response kept by the callbacks; onLoadMoreRequested reads its page cursor (next
     * page and datetime) and updateCount reads its total.
     */
    public BaseResponse response;
    /**
     * Cleared at the start of each list load and set again only through setLoading;
     * onLoadMoreRequested requires it to be true, and loadBookServices shows the progress bar only
     * when it is false.
     */
    public boolean isLoading;
    public ArrayList<BookGroundModel> groundList;
    /**
     * Reached by callbacks through getSortOptions and handed to the sort dialog as its option
     * list.
     */
    public ArrayList<TitleValueModel> sortOptions = new ArrayList<>();
    /**
     * Filter string sent with every list request; loadBookServices overwrites it with whatever
     * filter it is given.
     */
    public String currentFilter;
    /**
     * Fallback used when applyFilter gets an empty string; onCreateView switches it to "-1" for a
     * logged-in user with a city set.
     */
    public String defaultFilter = "1";
    /**
     * Sent as the service type in both list requests and contact logs.
     */
    public String serviceType = "1";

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
     * Sort value sent with each list request and preselected in the sort dialog; empty until an
     * option is picked, and emptied again by filterClicked.
     */
    public String sortValue = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_matches_live, container, false);
        ButterKnife.bind(this, v);

        AnalyticsHelper.getInstance(getActivity());
        Fabric.with(getActivity(), new Crashlytics());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // These padding values are raw pixels, not dp.
        recyclerView.setPadding(8, 0, 8, 8);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color,
                com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);

        groundList = new ArrayList<>();
        lnr_btm.setVisibility(View.GONE);

        // The empty state starts hidden; only a later call with show true reveals it.
        updateEmptyState(false, "");
        txtContactTitle.setText(getActivity().getString(com.norvirex.norvirex.R.string.are_umpire));
        btnContact.setText(getString(com.norvirex.norvirex.R.string.register).toUpperCase());
        recyclerView.addOnItemTouchListener(new BookUmpireItemClickListener(BookUmpireFragment.this));

        if (!NorviRex.getInstance().isLoggedOut()) {
            // A city id of -1 or 0 counts as no city, so the default stays "1". Example: a
            // logged-in user with city 12 gets "-1", while a logged-out user keeps "1".
            if (NorviRex.getInstance().getCurrentUser().getCityId() != -1 && NorviRex.getInstance().getCurrentUser().getCityId() != 0) {
                defaultFilter = "-1";
            }

        }

        currentFilter = defaultFilter;
        // Sort clicks are wired here through UmpireSortListener rather than by the view binding.
        setupSortClick();
        // An analytics failure is caught so it cannot stop the view from being returned.
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("List_Umpires", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return v;
    }


    @Override
    public void onStop() {
        // Cancels by tag; logContactRequest also uses the get_book_service tag, so a pending
        // contact log is cancelled here as well.
        ApiCallManager.cancelCall("get_book_service");
        ApiCallManager.cancelCall("getEcosystemSortByList");
        super.onStop();
    }

    @OnClick(com.norvirex.norvirex.R.id.btnActionTwo)
    public void contactUsClicked() {
        // Logged-out users only get a toast; registerClicked below behaves the same way.
        if (NorviRex.getInstance().isLoggedOut())
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
        else
            startActivity(new Intent(getActivity(), AddUmpireActivityKt.class));
    }

    @OnClick(R.id.btnAction)
    public void filterClicked() {
        // Works only when hosted by BookingActivity. It clears the activity's stored filter, the
        // selected_filter sent from sortValue and the badge, then reloads with "-1".
        if (getActivity() != null && getActivity() instanceof BookingActivity && BookUmpireFragment.this.isAdded()) {
            ((BookingActivity) getActivity()).umpireFilter = "";
            sortValue = "";
            ((BookingActivity) getActivity()).updateFilterCount(0);
            // No page cursor is passed, so the list starts from the first page, with
            // resetOnSuccess false.
            loadBookServices(null, null, false, "-1");
        }
    }

    @OnClick(R.id.btn_contact)
    public void registerClicked() {
        if (NorviRex.getInstance().isLoggedOut())
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
        else
            startActivity(new Intent(getActivity(), AddUmpireActivityKt.class));
    }

    @Override
    public void onRefresh() {
        // A refresh while a request is in flight is dropped; otherwise the list restarts from page
        // one with the current filter and asks the callback to reset.
        if (!isRequesting) {
            loadBookServices(null, null, true, currentFilter);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Defers when a request is in flight, isLoading is false, or there is no response, page or
        // next page; in each of these cases UmpirePageLoader is posted 1.5 seconds later instead
        // of loading.
        if (isRequesting || !isLoading || (response == null || !response.hasPage() || !response.getPage().hasNextPage())) {
            new Handler().postDelayed(new UmpirePageLoader(this), 1500);
            return;
        }
        // The response's next page and datetime form the cursor, and resetOnSuccess is false here,
        // unlike a refresh.
        loadBookServices(response.getPage().getNextPage(), response.getPage().getDatetime(), false, currentFilter);
    }

    public void applyFilter(String filter) {
        // Example: applyFilter("") with defaultFilter "-1" loads with "-1", while applyFilter("3")
        // loads with "3".
        if (AppUtils.isEmptyString(filter)) {
            currentFilter = defaultFilter;
        } else {
            currentFilter = filter;
        }

        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadBookServices(null, null, true, currentFilter);
    }

    /**
     * next_page and datetime are null for a first-page load; resetOnSuccess and next_page are
     * passed to UmpireListCallback together with this fragment.
     */
    public void loadBookServices(final Long next_page, final Long datetime, final boolean resetOnSuccess, String filter) {
        currentFilter = filter;

        // This check runs before isLoading is cleared below, so the spinner appears only when
        // isLoading was false on entry.
        if (!isLoading) {
            progressBar.setVisibility(View.VISIBLE);
        }
        isLoading = false;
        isRequesting = true;

        updateEmptyState(false, "");
        ApiCallManager.enqueue("get_book_service", NorviRex.apiClient.getBookServiceData(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(),
                filter,
                serviceType, sortValue,
                next_page, datetime), new UmpireListCallback(this, resetOnSuccess, next_page));
    }

    public void loadSortOptions() {

        // Requests the sort options for type "UMPIRE" and hands the progress dialog to
        // UmpireSortCallback along with this fragment.
        final Dialog dialog = AppUtils.showProgress((Context) getActivity(), true);

        ApiCallManager.enqueue("getEcosystemSortByList", NorviRex.apiClient.getEcosystemSortByList(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), "UMPIRE"), new UmpireSortCallback(this, dialog));

    }

    public final void setupSortClick() {
        tvSort.setOnClickListener(new UmpireSortListener(this));
    }

    public final void showSortDialog() {
        // Needs an attached activity, whose fragment manager shows the dialog.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FilterDialogFragment filterDialogFragment = FilterDialogFragment.Companion.newInstance();
        filterDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", getString(com.norvirex.norvirex.R.string.sort_by));
        bundle.putString("filterType", "");
        bundle.putParcelableArrayList("filter_data_list", sortOptions);
        // The current sortValue is passed so the dialog receives the active option.
        bundle.putString("selectedFilter", sortValue);
        bundle.putString("filterExtraNote", "");
        filterDialogFragment.setArguments(bundle);
        filterDialogFragment.setCancelable(true);
        // Targets this fragment, which implements FilterSelectionListener; onFilterSelected below
        // handles the chosen option.
        filterDialogFragment.setTargetFragment(this, 0);
        filterDialogFragment.show(fm, "fragment_alert");

    }

    @Override
    public void onFilterSelected(TitleValueModel filter) {
        // A null choice changes nothing; otherwise the new sort value is sent with the unchanged
        // currentFilter, starting from page one and resetting on success.
        if (filter != null) {
            sortValue = filter.getValue();
            loadBookServices(null, null, true, currentFilter);

        }
    }

    public final void updateCount() {
        // The header row is shown every time; only the count text depends on the response.
        lnrTop.setVisibility(View.VISIBLE);

        // A missing response or a total of 0 hides the count; a total of 25 is formatted into
        // umpire_count as "25".
        if (response != null && response.getTotalCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(getString(com.norvirex.norvirex.R.string.umpire_count, String.valueOf(response.getTotalCount())));
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    public final void updateEmptyState(boolean show, String message) {

        // Does nothing when the fragment is not added, since the string lookups below need an
        // attached context.
        if (BookUmpireFragment.this.isAdded()) {
            if (!show) {
                viewEmpty.setVisibility(View.GONE);
            } else {
                // The cast assumes viewEmpty sits in a RelativeLayout; the top margin of 10 is in
                // pixels.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
                params.setMargins(0, 10, 0, 0);
                viewEmpty.setLayoutParams(params);

                viewEmpty.setVisibility(View.VISIBLE);
                ivImage.setVisibility(View.VISIBLE);
                ivImage.setImageResource(com.norvirex.norvirex.R.drawable.ecosystem_blank_state);
                tvTitle.setText(message);
                tvDetail.setVisibility(View.GONE);
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setText(getString(com.norvirex.norvirex.R.string.reset_filter));

                tvTitleTwo.setVisibility(View.VISIBLE);
                tvTitleTwo.setText(getString(com.norvirex.norvirex.R.string.umpire_contact_note));
                btnActionTwo.setVisibility(View.VISIBLE);
                btnActionTwo.setText(getString(com.norvirex.norvirex.R.string.register));
            }
        }
    }

    /**
     * responseData, phone and requestNote go into a ServicesContactLogRequest along with
     * serviceType; phone and the progress dialog are also passed to UmpireContactCallback.
     */
    public final void logContactRequest(String responseData, String phone, String requestNote) {
        final Dialog dialog = AppUtils.showProgress((Context) getActivity(), true);
        ServicesContactLogRequest requestObj = new ServicesContactLogRequest(responseData, serviceType, phone, requestNote);

        ApiCallManager.enqueue("get_book_service", NorviRex.apiClient.servicesContactLog(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(),
                requestObj), new UmpireContactCallback(this, dialog, phone));
    }

    // The forms the list, sort and contact callbacks call.
    public static BookServiceAdapter getAdapter(BookUmpireFragment f) { return f.adapter; }
    public static void setAdapter(BookUmpireFragment f, BookServiceAdapter adapter) { f.adapter = adapter; }
    public static ArrayList<BookGroundModel> getGroundList(BookUmpireFragment f) { return f.groundList; }
    public static BaseResponse getResponse(BookUmpireFragment f) { return f.response; }
    public static void setResponse(BookUmpireFragment f, BaseResponse response) { f.response = response; }
    public static ArrayList<TitleValueModel> getSortOptions(BookUmpireFragment f) { return f.sortOptions; }
    public static boolean isLoading(BookUmpireFragment f) { return f.isLoading; }
    /**
     * Apart from loadBookServices, these setters are the only place the two flags change, so a
     * callback has to lower isRequesting before refresh and load-more can run again.
     */
    public static void setLoading(BookUmpireFragment f, boolean loading) { f.isLoading = loading; }
    public static void setRequesting(BookUmpireFragment f, boolean requesting) { f.isRequesting = requesting; }
    public static void invokeShowSortDialog(BookUmpireFragment f) { f.showSortDialog(); }
    public static void invokeUpdateCount(BookUmpireFragment f) { f.updateCount(); }
    public static void invokeUpdateEmptyState(BookUmpireFragment f, boolean show, String message) { f.updateEmptyState(show, message); }
    public static void invokeLogContactRequest(BookUmpireFragment f, String responseData, String phone, String requestNote) {
        f.logContactRequest(responseData, phone, requestNote);
    }
}
