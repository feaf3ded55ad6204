/*
 * Lists coaching centres in a paged, swipe-to-refresh list. Every fetch goes through fetchCoaches,
 * which sets requestInFlight, clears loading and queues a "get_book_coach" call carrying the
 * query, coordinates, selected sort value and page cursor. CoachListCallback handles the reply
 * through the static accessors at the end. Search, location search, refresh and sort selection all
 * restart from the first page, while onLoadMoreRequested continues from the stored response's next
 * page. Sort options are loaded, shown in FilterDialogFragment and returned through
 * onFilterSelected, and onStop cancels the list and sort calls.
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

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ServicesContactLogRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.BookCoachModel;
import com.norvirex.norvirex.model.TitleValueModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.booking.ui.BookCoachAdapter;
import app.booking.ui.CoachContactCallback;
import app.booking.ui.CoachListCallback;
import app.booking.ui.CoachPageLoader;
import app.booking.ui.CoachSortCallback;
import app.booking.ui.BookCoachButtonListener;
import app.booking.ui.FilterDialogFragment;
import app.ui.handlers.AnalyticsHelper;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

public class BookCoachFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FilterDialogFragment.FilterSelectionListener {
    public final int pageSize = 5;
    /**
     * fetchCoaches clears this. onLoadMoreRequested() only requests a next page while it is true.
     */
    public boolean loading;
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
     * Set when a fetch starts. onRefresh and onLoadMoreRequested() do not start another request while it is set.
     */
    public boolean requestInFlight = false;
    /**
     * Created empty in onCreateView; the callbacks reach it through getCoaches.
     */
    public ArrayList<BookCoachModel> coaches;
    /**
     * Latest list response. onLoadMoreRequested reads its page cursor, and updateCountText reads
     * its total count.
     */
    public BaseResponse response;
    /**
     * Sort options handed to the sort dialog; filled from outside through getFilterList.
     */
    public ArrayList<TitleValueModel> filterList = new ArrayList<>();
    /**
     * Fallback query for empty searches, switched to "-1" in onCreateView for some users.
     */
    public String defaultQuery = "1";
    /**
     * Chosen sort value, sent with every fetch. It is empty until a choice is made and reset to
     * empty by filterClicked.
     */
    public String selectedFilter = "";
    public boolean filterApplied = false;
    /**
     * Zero until searchByLocation sets them, after which every later fetch also sends them,
     * including plain searches and refreshes.
     */
    public double latitude;
    public double longitude;
    public BookCoachAdapter adapter;
    public String searchQuery;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_matches_live, container, false);
        // Binding has to happen before any of the @BindView fields below are touched.
        ButterKnife.bind(this, view);
        AnalyticsHelper.getInstance(getActivity());
        Fabric.with(getActivity(), new Crashlytics());

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // These padding values are in raw pixels, not dp.
        recyclerView.setPadding(8, 0, 8, 8);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color,
                com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);

        coaches = new ArrayList<>();
        lnr_btm.setVisibility(View.GONE);
        toggleEmptyState(false, "");
        txtContactTitle.setText(getActivity().getString(com.norvirex.norvirex.R.string.want_to_register_academy));
        btnContact.setText(getString(com.norvirex.norvirex.R.string.register).toUpperCase());

        // Logged-in users with a city set get "-1" as the default query. Everyone else keeps "1".
        if (!NorviRex.getInstance().isLoggedOut() && (NorviRex.getInstance().getCurrentUser().getCityId() != -1 && NorviRex.getInstance().getCurrentUser().getCityId() != 0)) {
            defaultQuery = "-1";
        }
        // Refresh and filter selection reuse searchQuery, so it starts from the default before any
        // search.
        searchQuery = defaultQuery;
        setupSortClick();

        // An analytics failure is caught and printed, so it cannot stop the view from being
        // returned.
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("List_Academies", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    @Override
    public void onStop() {
        // Cancels the list and sort-option calls by tag.
        ApiCallManager.cancelCall("get_book_coach");
        ApiCallManager.cancelCall("getEcosystemSortByList");

        super.onStop();
    }


    @Override
    public void onRefresh() {
        // Ignores the swipe while a fetch is running. Otherwise it reloads the first page (null
        // page and offset) and scrolls to the top.
        if (requestInFlight) {
            return;
        }
        fetchCoaches(null, null, true, searchQuery);
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches only when no request is running, load-more mode is on and the response reports a
        // next page. In any other case, CoachPageLoader is posted after 1000 ms instead. Example:
        // with loading true, requestInFlight false and hasNextPage true, the next page is fetched
        // with the page's datetime passed as the offset.
        if (requestInFlight || !loading || (response == null || !response.hasPage() || !response.getPage().hasNextPage())) {
            new Handler().postDelayed(new CoachPageLoader(BookCoachFragment.this), 1000);
        } else {
            fetchCoaches(response.getPage().getNextPage(), response.getPage().getDatetime(), false, searchQuery);
        }
    }

    public void search(String query) {
        // Empty input falls back to defaultQuery instead of sending an empty query.
        if (AppUtils.isEmpty(query)) {
            this.searchQuery = defaultQuery;
        } else {
            this.searchQuery = query;
        }
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        fetchCoaches(null, null, true, searchQuery);
    }

    @OnClick({R.id.btnAction})
    public void filterClicked() {
        // Clicks are ignored unless the fragment is attached and hosted by BookingActivity,
        // because of the cast below.
        if (getActivity() == null || !(getActivity() instanceof BookingActivity) || !isAdded()) {
            return;
        }

        ((BookingActivity) getActivity()).academyFilter = "";
        // selectedFilter goes out with every fetch, so it must be cleared before the refetch.
        // fetchCoaches also stores its query argument, so searchQuery becomes "-1" even for users
        // whose default is "1".
        selectedFilter = "";
        ((BookingActivity) getActivity()).updateFilterCount(0);
        // Clears the activity's academy filter, the selected filter and the badge, then refetches with "-1" without
        // scrolling to the top.
        fetchCoaches(null, null, false, "-1");
    }

    @OnClick({com.norvirex.norvirex.R.id.btnActionTwo, R.id.btn_contact})
    public void contactUsClicked() {
        // Bound to both btnActionTwo and btn_contact. Logged-out users only see a message.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showMessage(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
        } else {
            startActivity(new Intent(getActivity(), RegisterAcademyActivityKt.class));
        }
    }

    public void searchByLocation(String searchQuery, double latitude, double longitude) {
        // Hides the count and sort bar. The stored coordinates stay in effect for every later
        // fetch.
        lnrTop.setVisibility(View.GONE);
        this.searchQuery = searchQuery;
        this.latitude = latitude;
        this.longitude = longitude;
        fetchCoaches(null, null, true, searchQuery);
    }

    /**
     * The query is stored first, so refresh, paging and filter selection reuse it afterwards.
     */
    public void fetchCoaches(Long nextPage, Long offset, boolean scrollToTop, String searchQuery) {
        this.searchQuery = searchQuery;
        // In load-more mode (loading true) the full progress bar stays hidden, so paging shows no
        // full-screen spinner.
        if (!loading)
            progressBar.setVisibility(View.VISIBLE);
        // Cleared so that onLoadMoreRequested() will not page again until load-more mode is turned back on.
        loading = false;

        // Only setRequestInFlight resets this, so onRefresh and onLoadMoreRequested stay blocked
        // until a callback calls it with false.
        requestInFlight = true;


        // Hides any earlier empty state before the new results arrive.
        toggleEmptyState(false, "");

        // nextPage and offset are null for a first-page load and come from the previous response's
        // page when continuing.
        ApiCallManager.enqueue("get_book_coach", NorviRex.apiClient.getCoachingCenterList(AppUtils.getHeaderParams(getActivity()), NorviRex.getInstance().getAuthToken(), searchQuery, latitude, longitude, selectedFilter, nextPage, offset),
                new CoachListCallback(BookCoachFragment.this, scrollToTop, nextPage));
    }

    public final void logServiceContact(BookCoachModel model) {
        // The progress dialog is handed to CoachContactCallback together with the model.
        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        // The centre id is turned into a string by concatenating it with an empty string.
        ServicesContactLogRequest request = new ServicesContactLogRequest("" + model.getCenterId(), "5",
                model.getContactNumber(), model.getContactPersonName());
        ApiCallManager.enqueue("get_book_service", NorviRex.apiClient.servicesContactLog(AppUtils.getHeaderParams(getActivity()), NorviRex.getInstance().getAuthToken(), request),
                new CoachContactCallback(BookCoachFragment.this, progressDialog, model));
    }

    public final void setupSortClick() {
        tvSort.setOnClickListener(new BookCoachButtonListener(BookCoachFragment.this));
    }

    public void loadSortOptions() {
        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        // Asks for sort options of type "ACADEMY". CoachSortCallback receives the progress dialog
        // opened above.
        ApiCallManager.enqueue("getEcosystemSortByList", NorviRex.apiClient.getEcosystemSortByList(AppUtils.getHeaderParams(getActivity()), NorviRex.getInstance().getAuthToken(), "ACADEMY"), new CoachSortCallback(BookCoachFragment.this, progressDialog));
    }

    public final void showSortDialog() {
        // The bundle keys below must match the ones FilterDialogFragment reads. The current
        // selection is passed in so the dialog can show it.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FilterDialogFragment f = FilterDialogFragment.Companion.newInstance();
        f.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        Bundle b = new Bundle();
        b.putString("dialog_title", getString(com.norvirex.norvirex.R.string.sort_by));
        b.putString("filterType", "");
        b.putParcelableArrayList("filter_data_list", filterList);
        b.putString("selectedFilter", selectedFilter);
        b.putString("filterExtraNote", "");

        f.setArguments(b);
        f.setCancelable(true);
        // This fragment is set as the target and implements the dialog's FilterSelectionListener,
        // so a choice comes back through onFilterSelected.
        f.setTargetFragment(this, 0);
        f.show(fm, "fragment_alert");
    }

    @Override
    public void onFilterSelected(TitleValueModel filter) {
        // A null choice is ignored. Otherwise the first page is reloaded with the new sort value
        // and the current query.
        if (filter != null) {
            selectedFilter = filter.getValue();
            fetchCoaches(null, null, true, searchQuery);
        }
    }

    public final void toggleEmptyState(boolean state, String filter) {
        // false only hides the empty view. true fills it with the given title, a reset button and
        // a register note.
        if (!state) {
            viewEmpty.setVisibility(View.GONE);
            return;
        }

        // Casts to RelativeLayout.LayoutParams, so viewEmpty's parent must be a RelativeLayout or
        // this throws.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
        lp.setMargins(0, 10, 0, 0);
        viewEmpty.setLayoutParams(lp);

        viewEmpty.setVisibility(View.VISIBLE);
        lnrTop.setVisibility(View.GONE);

        ivImage.setVisibility(View.VISIBLE);

        ivImage.setImageResource(com.norvirex.norvirex.R.drawable.ecosystem_blank_state);
        tvTitle.setText(filter);
        tvDetail.setVisibility(View.GONE);
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(getString(com.norvirex.norvirex.R.string.reset_filter));

        tvTitleTwo.setVisibility(View.VISIBLE);
        tvTitleTwo.setText(getString(com.norvirex.norvirex.R.string.academies_contact_note));
        btnActionTwo.setVisibility(View.VISIBLE);
        btnActionTwo.setText(getString(com.norvirex.norvirex.R.string.register));
    }

    public final void updateCountText() {
        lnrTop.setVisibility(View.VISIBLE);
        // Shown only when a response exists with a positive total. For example, a total of 12
        // fills the string with "12", and 0 hides the count.
        if (response != null && response.getTotalCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(getString(com.norvirex.norvirex.R.string.academies_count, String.valueOf(response.getTotalCount())));
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    // The forms the list, sort and contact callbacks call.
    public static BookCoachAdapter getAdapter(BookCoachFragment f) { return f.adapter; }
    public static void setAdapter(BookCoachFragment f, BookCoachAdapter adapter) { f.adapter = adapter; }
    public static ArrayList<BookCoachModel> getCoaches(BookCoachFragment f) { return f.coaches; }
    public static BaseResponse getResponse(BookCoachFragment f) { return f.response; }
    public static void setResponse(BookCoachFragment f, BaseResponse response) { f.response = response; }
    public static ArrayList<TitleValueModel> getFilterList(BookCoachFragment f) { return f.filterList; }
    public static boolean isLoading(BookCoachFragment f) { return f.loading; }
    /**
     * Passing true turns load-more mode back on, which onLoadMoreRequested needs before it will
     * page.
     */
    public static void setLoading(BookCoachFragment f, boolean loading) { f.loading = loading; }
    /**
     * Until this is called with false after a fetch, refresh and paging keep skipping requests.
     */
    public static void setRequestInFlight(BookCoachFragment f, boolean inFlight) { f.requestInFlight = inFlight; }
    public static void setEmptyState(BookCoachFragment f, boolean state, String filter) { f.toggleEmptyState(state, filter); }
    public static void callShowSortDialog(BookCoachFragment f) { f.showSortDialog(); }
    public static void requestContact(BookCoachFragment f, BookCoachModel model) { f.logServiceContact(model); }
    public static void updateCountText(BookCoachFragment f) { f.updateCountText(); }
}
