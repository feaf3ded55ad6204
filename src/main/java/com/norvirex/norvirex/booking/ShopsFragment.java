/*
 * Shows a paged list of cricket shops with pull-to-refresh, load-more, sort and location filters,
 * and an empty state that offers a filter reset and shop registration. Every fetch goes through
 * loadShops, which records the location, marks a request in flight and enqueues the tagged
 * "get_cricket_shop" call with the current sort value and coordinates, handing the result to
 * ShopsListCallback. The isLoading and requestInProgress flags gate refresh and load-more, and
 * only the callbacks clear or set them again. Sort options come from a separate tagged call, and a
 * chosen option returns through onFilterSelected, which reloads the list.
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
import com.norvirex.norvirex.model.CricketShopsModel;
import com.norvirex.norvirex.model.TitleValueModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.booking.ui.CricketShopsAdapter;
import app.booking.ui.FilterDialogFragment;
import app.booking.ui.ShopContactCallback;
import app.booking.ui.ShopFilterClickListener;
import app.booking.ui.ShopsListCallback;
import app.booking.ui.ShopsLoadMoreRunnable;
import app.booking.ui.ShopsSortCallback;
import app.ui.handlers.AnalyticsHelper;

import io.fabric.sdk.android.Fabric;

import java.util.ArrayList;

/**
 * The three interfaces route the adapter's load-more, the swipe refresh and the sort dialog's
 * choice back into this fragment.
 */
public class ShopsFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, FilterDialogFragment.FilterSelectionListener {


    /**
     * ShopsFragment_ViewBinding assigns these fields from the ids in the annotations, and unbind
     * sets them back to null.
     */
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

    /**
     * These ids come from com.norvirex.norvirex.R while most others come from com.norvirex.fcl.R,
     * and the binding class uses the same split.
     */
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
     * Nothing in this class creates the adapter; it is null until setAdapter assigns it.
     */
    public CricketShopsAdapter adapter;
    /**
     * Replaced by an empty list on every onCreateView, so earlier results do not survive a view
     * rebuild.
     */
    public ArrayList<CricketShopsModel> shops;
    public final int pageSize = 5;
    /**
     * Load-more gate: onLoadMoreRequested fetches only while this is true, loadShops clears it,
     * and in this class only setLoading sets it true. It also decides whether loadShops shows the
     * spinner.
     */
    public boolean isLoading;
    /**
     * Set true by loadShops when it enqueues a call, it blocks both onRefresh and load-more, and
     * is cleared only through setRequestInProgress.
     */
    public boolean requestInProgress = false;
    /**
     * Sent with every shop request; both stay 0.0 until filterByLocation sets them.
     */
    public double latitude;
    public double longitude;

    /**
     * Last list response, stored via setResponse; its page info drives load-more and its total
     * count drives updateShopCount.
     */
    public BaseResponse response;
    /**
     * Sort options handed to the sort dialog's arguments and exposed through getFilterList.
     */
    public ArrayList<TitleValueModel> filterList = new ArrayList<>();

    public String filterLocation;
    /**
     * Location used when none is chosen; onCreateView may switch it from "1" to "-1".
     */
    public String defaultLocation = "1";

    public ShopsFragment() {
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Views must be bound before any of them is touched below.
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_matches_live, container, false);
        ButterKnife.bind(this, rootView);
        AnalyticsHelper.getInstance(getActivity());
        Crashlytics crashlyticsKit = new Crashlytics();
        Fabric.with(getActivity(), crashlyticsKit);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Padding values are raw pixels, not dp.
        recyclerView.setPadding(8, 0, 8, 8);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color,
                com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);

        shops = new ArrayList<>();
        // The bottom contact bar and the empty state start hidden because no data has loaded yet.
        lnr_btm.setVisibility(View.GONE);
        showEmptyState(false, "");

        txtContactTitle.setText(getActivity().getString(com.norvirex.norvirex.R.string.are_shop_owner));
        String titleCase = getString(com.norvirex.norvirex.R.string.register).toUpperCase();
        btnContact.setText(titleCase);

        // Example: a logged-in user with city id 12 gets defaultLocation "-1", while a logged-out
        // user or one with city id 0 or -1 keeps "1".
        if (!NorviRex.getInstance().isLoggedOut()) {
            if (NorviRex.getInstance().getCurrentUser().getCityId() != -1 && NorviRex.getInstance().getCurrentUser().getCityId() != 0) {
                defaultLocation = "-1";
            }
        }
        // Nothing here starts a load; the first request has to come through one of the methods
        // that call loadShops.
        filterLocation = defaultLocation;
        setupSortClick();

        // A failure to log the analytics event is printed and does not stop view creation.
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("List_Cricket_Shops", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rootView;
    }

    @Override
    public void onStop() {
        // Cancels the in-flight list and sort-option calls by the tags they were enqueued under.
        ApiCallManager.cancelCall("get_cricket_shop");
        ApiCallManager.cancelCall("getEcosystemSortByList");
        super.onStop();
    }
    /**
     * Callers pass null page and date to start over (refresh, sort and filter changes), while
     * load-more passes the next page number and the datetime from the last response. The sortValue
     * field and the stored coordinates go with every request, and isRefresh and page are handed to
     * ShopsListCallback.
     */
    public void loadShops(Long page, Long date, boolean isRefresh, String location) {

        filterLocation = location;
        // The spinner appears only when isLoading is false, so a load-more fetch (which needs
        // isLoading true) shows no spinner.
        if (!isLoading)
            progressBar.setVisibility(View.VISIBLE);
        // Clearing isLoading blocks further load-more requests until setLoading sets it again.
        isLoading = false;
        requestInProgress = true;
        showEmptyState(false, "");
        ApiCallManager.enqueue("get_cricket_shop", NorviRex.apiClient.getCricketShop(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), location, latitude, this.longitude, sortValue, page, date), new ShopsListCallback(this, isRefresh, page));

    }

    @Override
    public void onLoadMoreRequested() {
        // While busy or not ready, ShopsLoadMoreRunnable is posted after 1000 ms instead of
        // fetching.
        if (requestInProgress || !isLoading) {
            new Handler().postDelayed(new ShopsLoadMoreRunnable(this), 1000);
            return;
        }
        // Fetches only when the last response carries page info with a next page; a response with
        // no next page falls through to the delayed runnable below.
        if (response != null && response.hasPage() && response.getPage().hasNextPage()) {
            loadShops(response.getPage().getNextPage(), response.getPage().getDatetime(), false, filterLocation);
        } else {
            new Handler().postDelayed(new ShopsLoadMoreRunnable(this), 1000);
        }
    }

    @Override
    public void onRefresh() {
        // Ignored while a request is in flight, so pulling during a load starts no second call.
        if (!requestInProgress) {
            loadShops(null, null, true, filterLocation);
        }
    }

    public final void logContact(CricketShopsModel shop) {
        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        // The shop id is sent as a string, with the literal "6" as the second field; the progress
        // dialog and the shop go to ShopContactCallback.
        ServicesContactLogRequest request = new ServicesContactLogRequest(shop.getShopId() + "", "6", shop.getPrimaryMobile(), shop.getContactPersonName());
        ApiCallManager.enqueue("get_book_service", NorviRex.apiClient.servicesContactLog(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), request), new ShopContactCallback(this, progressDialog, shop));
    }

    public final void setupSortClick() {
        // Taps on the sort label go to ShopFilterClickListener, which holds this fragment.
        tvSort.setOnClickListener(new ShopFilterClickListener(this));
    }

    /**
     * The dialog gets filterList and the current sortValue as "selectedFilter", and this fragment
     * is set as its target; this fragment implements FilterSelectionListener, whose
     * onFilterSelected applies the choice.
     */
    public final void openSortDialog() {
        final FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        // Create and show the dialog.
        FilterDialogFragment newFragment = FilterDialogFragment.Companion.newInstance();
        newFragment.setStyle(androidx.fragment.app.DialogFragment.STYLE_NO_TITLE, 0);
        Bundle bundle = new Bundle();
        bundle.putString("dialog_title", getString(com.norvirex.norvirex.R.string.sort_by));
        bundle.putString("filterType", "");
        bundle.putParcelableArrayList("filter_data_list", filterList);
        bundle.putString("selectedFilter", sortValue);
        bundle.putString("filterExtraNote", "");
        newFragment.setArguments(bundle);
        newFragment.setCancelable(true);
        newFragment.setTargetFragment(this, 0);
        newFragment.show(fragmentManager, "fragment_alert");
    }

    /**
     * Requests the "SHOP" sort options, passing the progress dialog and this fragment to
     * ShopsSortCallback.
     */
    public void fetchSortOptions() {
        Dialog progressDialog = AppUtils.showProgressDialog(getActivity(), true);
        ApiCallManager.enqueue("getEcosystemSortByList", NorviRex.apiClient.getEcosystemSortByList(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), "SHOP"), new ShopsSortCallback(this, progressDialog));
    }

    /**
     * Empty until a sort option is chosen; it is sent as the sort parameter of every list request.
     */
    public String sortValue = "";

    @Override
    public void onFilterSelected(TitleValueModel selectedValue) {

        // A null selection leaves the sort and the list unchanged; otherwise the list reloads with
        // null page and date, as a refresh.
        if (selectedValue != null) {
            sortValue = selectedValue.getValue();
            loadShops(null, null, true, filterLocation);
        }
    }


    @OnClick(R.id.btn_contact)
    public void registerClicked() {

        // A logged-out user gets a toast and no screen opens.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
            return;
        } else {
            Intent intent = new Intent(getActivity(), RegisterShopActivityKt.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnAction)
    public void filterClicked() {
        // Runs only when hosted by an added BookingActivity. It clears that activity's shop filter
        // and count, then reloads with location "-1" and isRefresh false rather than the stored
        // default.
        if (getActivity() != null && getActivity() instanceof BookingActivity && isAdded()) {
            ((BookingActivity) getActivity()).shopFilter = "";
            ((BookingActivity) getActivity()).updateFilterCount(0);
            loadShops(null, null, false, "-1");
        }
    }

    @OnClick(com.norvirex.norvirex.R.id.btnActionTwo)
    public void contactUsClicked() {
        // Same behaviour as registerClicked: both buttons open RegisterShopActivityKt for a
        // logged-in user.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
            return;
        } else {
            Intent intent = new Intent(getActivity(), RegisterShopActivityKt.class);
            startActivity(intent);
        }
    }

    public void filterByLocation(String location, double latitude, double longitude) {
        // The count bar is hidden before reloading, and the coordinates are kept for every later
        // request, including load-more pages.
        lnrTop.setVisibility(View.GONE);
        this.filterLocation = location;
        this.latitude = latitude;
        this.longitude = longitude;
        loadShops(null, null, true, location);
    }


    public void applyLocationFilter(String location) {
        // An empty location falls back to defaultLocation, so "" becomes "1" or "-1" as set in
        // onCreateView.
        if (AppUtils.isEmpty(location)) {
            filterLocation = defaultLocation;
        } else
            filterLocation = location;

        progressBar.setVisibility(View.VISIBLE);
        // The list is hidden while the new location loads; loadShops does not make it visible
        // again.
        recyclerView.setVisibility(View.GONE);
        loadShops(null, null, true, filterLocation);
    }

    public final void showEmptyState(boolean isEmptyData, String msg) {
        // Returns early when the fragment is not added, which guards calls that arrive after it is
        // detached.
        if (!isAdded()) {
            return;
        }

        if (!isEmptyData) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            // Assumes viewEmpty sits in a RelativeLayout, since the cast throws otherwise; the top
            // margin of 10 is in pixels.
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) viewEmpty.getLayoutParams());
            layoutParams.setMargins(0, 10, 0, 0);
            viewEmpty.setLayoutParams(layoutParams);
            viewEmpty.setVisibility(View.VISIBLE);
            lnrTop.setVisibility(View.GONE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.ecosystem_blank_state);
            tvTitle.setText(msg);
            tvDetail.setVisibility(View.GONE);

            // btnAction is bound to filterClicked and btnActionTwo to contactUsClicked, so the
            // empty state offers a filter reset and shop registration.
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(getString(com.norvirex.norvirex.R.string.reset_filter));
            tvTitleTwo.setVisibility(View.VISIBLE);
            tvTitleTwo.setText(getString(com.norvirex.norvirex.R.string.shop_contact_note));
            btnActionTwo.setVisibility(View.VISIBLE);
            btnActionTwo.setText(getString(com.norvirex.norvirex.R.string.register));

        }
    }

    public final void updateShopCount() {
        lnrTop.setVisibility(View.VISIBLE);
        // The count shows only for a positive total, so a total of 12 fills shop_count with "12".
        // A zero total or no response hides the count, while the bar itself stays visible.
        if (response != null && response.getTotalCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(getString(com.norvirex.norvirex.R.string.shop_count, String.valueOf(response.getTotalCount())));
        } else
            tvCount.setVisibility(View.GONE);
    }

    // The forms the list, sort and contact callbacks call.
    public static CricketShopsAdapter getAdapter(ShopsFragment f) { return f.adapter; }
    public static void setAdapter(ShopsFragment f, CricketShopsAdapter adapter) { f.adapter = adapter; }
    public static ArrayList<CricketShopsModel> getShops(ShopsFragment f) { return f.shops; }
    public static BaseResponse getResponse(ShopsFragment f) { return f.response; }
    public static void setResponse(ShopsFragment f, BaseResponse response) { f.response = response; }
    public static ArrayList<TitleValueModel> getFilterList(ShopsFragment f) { return f.filterList; }
    public static boolean isLoading(ShopsFragment f) { return f.isLoading; }
    public static void setLoading(ShopsFragment f, boolean loading) { f.isLoading = loading; }
    public static void setRequestInProgress(ShopsFragment f, boolean inProgress) { f.requestInProgress = inProgress; }
    public static void setEmptyState(ShopsFragment f, boolean isEmptyData, String msg) { f.showEmptyState(isEmptyData, msg); }
    public static void refreshShopCount(ShopsFragment f) { f.updateShopCount(); }
    public static void triggerSortDialog(ShopsFragment f) { f.openSortDialog(); }
    public static void contactShop(ShopsFragment f, CricketShopsModel shop) { f.logContact(shop); }
}
