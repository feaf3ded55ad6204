/*
 * Shows a paged list of commentator services, with pull-to-refresh, a sort chooser, an empty state
 * and a contact log. Every reload goes through loadCommentators, which sets requestInProgress and
 * clears loading before it sends the request under the "get_book_service" tag.
 * CommentatorListCallback receives the fragment, and the static accessors at the end give it the
 * adapter, list, response, both flags, the empty state and the count. Refresh and load-more act
 * only while no request is running, and load-more also needs a handled page whose response names a
 * next page. Sort options come from their own call, and the dialog's choice returns through
 * onFilterSelected; onStop cancels both tags.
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

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ServicesContactLogRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.BookGroundModel;
import com.norvirex.norvirex.model.TitleValueModel;

import java.util.ArrayList;

import app.booking.ui.BookServiceAdapter;
import app.booking.ui.CommentatorItemClickListener;
import app.booking.ui.CommentatorListCallback;
import app.booking.ui.CommentatorRefreshRunnable;
import app.booking.ui.CommentatorSortClickListener;
import app.booking.ui.ContactLogCallback;
import app.booking.ui.FilterDialogFragment;
import app.booking.ui.SortByCallback;

/**
 * Lists commentators (service type "3") from the book-service API, as the scorer and umpire tabs
 * list theirs: paging, pull-to-refresh, a sort dialog, and an empty state with reset and register
 * actions. Views are bound by BookCommentatorFragment_ViewBinding.
 */
public class BookCommentatorFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener, FilterDialogFragment.FilterSelectionListener {

    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView txt_error;
    public TextView txtContactTitle;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public LinearLayout lnr_btm;
    public TextView btnContact;
    public LinearLayout lnrTop;
    public TextView tvCount;
    public TextView tvSort;
    public View viewEmpty;
    public TextView tvTitle;
    public TextView tvDetail;
    public ImageView ivImage;
    public Button btnAction;
    public Button btnActionTwo;
    public TextView tvTitleTwo;

    public BookServiceAdapter adapter;
    /** True once a page has been handled; load-more asks for the next page only then. */
    public boolean loading;
    /** True while a list request is on its way; refresh and load-more wait for it. */
    public boolean requestInProgress;
    public ArrayList<BookGroundModel> commentatorList = new ArrayList<>();
    public BaseResponse response;
    /**
     * Passed to the sort dialog as its list of options under "filter_data_list".
     */
    public ArrayList<TitleValueModel> sortOptions = new ArrayList<>();
    /**
     * "1" unless the logged-in user has a city, in which case onCreateView sets "-1".
     */
    public String defaultSort = "1";
    public String sortType;
    public String serviceType = "3";
    /**
     * An empty string means no filter; onFilterSelected sets it and filterClicked clears it.
     */
    public String selectedFilter = "";
    /**
     * Kept from ButterKnife.bind so onDestroyView can release the bound views.
     */
    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_matches_live, container, false);
        // Must run before any view field below is touched.
        unbinder = ButterKnife.bind(this, rootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // setPadding takes pixels, not dp, so the inset changes with screen density.
        recyclerView.setPadding(8, 0, 8, 8);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color,
                com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);

        lnr_btm.setVisibility(View.GONE);
        // The empty state stays hidden until a response calls for it.
        showEmptyState(false, "");
        txtContactTitle.setText(getString(com.norvirex.norvirex.R.string.are_commentator));
        btnContact.setText(getString(com.norvirex.norvirex.R.string.register).toUpperCase());
        recyclerView.addOnItemTouchListener(new CommentatorItemClickListener(this));

        // A logged-in user with a city sorts by distance ("-1") by default.
        if (!NorviRex.getInstance().isLoggedOut() && NorviRex.getInstance().getCurrentUser().getCityId() != -1
                && NorviRex.getInstance().getCurrentUser().getCityId() != 0) {
            defaultSort = "-1";
        }
        // sortType starts at the default, and applySort falls back to the default when it gets an
        // empty choice.
        sortType = defaultSort;
        tvSort.setOnClickListener(new CommentatorSortClickListener(this));
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            // Unbinding once and then dropping the Unbinder avoids a second unbind, which would
            // throw.
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onStop() {
        // Pending calls are cancelled by tag; sendContactLog uses the list tag "get_book_service",
        // so a pending contact log is cancelled here as well.
        ApiCallManager.cancelCall("get_book_service");
        ApiCallManager.cancelCall("getEcosystemSortByList");
        super.onStop();
    }

    @Override
    public void onRefresh() {
        // A pull while a list request is running does nothing.
        if (!requestInProgress) {
            loadCommentators(null, null, true, sortType);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // All must hold: no request running, the last page handled (loading true), and a response
        // with a next page. The next-page cursor and datetime from that response are then sent.
        if (!requestInProgress && loading && response != null && response.hasPage() && response.getPage().hasNextPage()) {
            loadCommentators(response.getPage().getNextPage(), response.getPage().getDatetime(), false, sortType);
        } else {
            // Otherwise CommentatorRefreshRunnable runs after 1.5 seconds.
            new Handler().postDelayed(new CommentatorRefreshRunnable(this), 1500);
        }
    }

    /** An empty selection falls back to the default sort; the list reloads from the first page. */
    public void applySort(String selection) {
        // An empty selection gives defaultSort, which is "1" or "-1".
        sortType = AppUtils.isEmptyString(selection) ? defaultSort : selection;
        // The spinner replaces the list while the first page loads.
        progressBar.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        loadCommentators(null, null, true, sortType);
    }

    public void loadCommentators(Long nextPage, Long datetime, boolean isRefresh, String sort) {
        sortType = sort;
        // On the first load loading is false, so the spinner shows; a later refresh or load-more
        // made after a handled page keeps it hidden.
        if (!loading) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Cleared before the call so load-more waits until the callback marks the page as handled.
        loading = false;
        requestInProgress = true;
        showEmptyState(false, "");
        // For a first page nextPage and datetime are null; isRefresh and nextPage also go to the
        // callback.
        ApiCallManager.enqueue("get_book_service",
                NorviRex.apiClient.getBookServiceData(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(),
                        sort, serviceType, selectedFilter, nextPage, datetime),
                new CommentatorListCallback(this, isRefresh, nextPage));
    }

    public void fetchSortOptions() {
        // The progress dialog is handed to SortByCallback together with the fragment.
        Dialog dialog = AppUtils.showProgress(getActivity(), true);
        ApiCallManager.enqueue("getEcosystemSortByList",
                NorviRex.apiClient.getEcosystemSortByList(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), "COMMENTATOR"),
                new SortByCallback(this, dialog));
    }

    public void showSortDialog() {
        // Uses the activity's fragment manager; setTargetFragment below points the dialog back at
        // this fragment.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        FilterDialogFragment dialogFragment = FilterDialogFragment.Companion.newInstance();
        // The 1 is DialogFragment.STYLE_NO_TITLE, and 0 keeps the default theme.
        dialogFragment.setStyle(1, 0);
        Bundle args = new Bundle();
        args.putString("dialog_title", getString(com.norvirex.norvirex.R.string.sort_by));
        args.putString("filterType", "");
        args.putParcelableArrayList("filter_data_list", sortOptions);
        args.putString("selectedFilter", selectedFilter);
        args.putString("filterExtraNote", "");
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(true);
        dialogFragment.setTargetFragment(this, 0);
        dialogFragment.show(fm, "fragment_alert");
    }

    @Override
    public void onFilterSelected(TitleValueModel data) {
        // A null choice changes nothing. Otherwise the chosen value becomes the filter, and the
        // list reloads from page one with the current sortType.
        if (data != null) {
            selectedFilter = data.getValue();
            loadCommentators(null, null, true, sortType);
        }
    }

    /** Reset in the empty state: clears the activity's commentator filter, the selected filter and the badge and reloads. */
    public void filterClicked() {
        // Acts only when the host is BookingActivity and the fragment is attached; otherwise the
        // reset does nothing.
        if (getActivity() instanceof BookingActivity && isAdded()) {
            ((BookingActivity) getActivity()).commentatorFilter = "";
            selectedFilter = "";
            ((BookingActivity) getActivity()).updateFilterCount(0);
            // Reloads with sort "-1" and isRefresh false; loadCommentators stores "-1" as sortType
            // even when the default is "1".
            loadCommentators(null, null, false, "-1");
        }
    }

    public void contactUsClicked() {
        // The contact action and the register action lead to the same place.
        registerClicked();
    }

    public void registerClicked() {
        // Logged-out users get a toast, and only logged-in users reach AddCommentatorActivityKt.
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R.string.please_login_msg), 1, false);
        } else {
            startActivity(new Intent(getActivity(), AddCommentatorActivityKt.class));
        }
    }

    public final void sendContactLog(String serviceId, String mobile, String name) {
        Dialog dialog = AppUtils.showProgress(getActivity(), true);
        // The log names the service, its type and the given mobile and name; ContactLogCallback
        // also gets the mobile.
        ServicesContactLogRequest request = new ServicesContactLogRequest(serviceId, serviceType, mobile, name);
        ApiCallManager.enqueue("get_book_service",
                NorviRex.apiClient.servicesContactLog(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), request),
                new ContactLogCallback(this, dialog, mobile));
    }

    public final void showEmptyState(boolean show, String msg) {
        // Returns early when the fragment is detached, since the getString calls below need an
        // attached context.
        if (!isAdded()) {
            return;
        }
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
            return;
        }
        // The margin (in pixels) is set only when the parent uses RelativeLayout params; in other
        // parents it is left as it is.
        if (viewEmpty.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
            lp.setMargins(0, 10, 0, 0);
            viewEmpty.setLayoutParams(lp);
        }
        viewEmpty.setVisibility(View.VISIBLE);
        ivImage.setVisibility(View.VISIBLE);
        ivImage.setImageResource(com.norvirex.norvirex.R.drawable.ecosystem_blank_state);
        tvTitle.setText(msg);
        tvDetail.setVisibility(View.GONE);
        // The first action resets the filter (filterClicked), and the second registers
        // (registerClicked).
        btnAction.setVisibility(View.VISIBLE);
        btnAction.setText(getString(com.norvirex.norvirex.R.string.reset_filter));
        tvTitleTwo.setVisibility(View.VISIBLE);
        tvTitleTwo.setText(getString(com.norvirex.norvirex.R.string.commentator_contact_note));
        btnActionTwo.setVisibility(View.VISIBLE);
        btnActionTwo.setText(getString(com.norvirex.norvirex.R.string.register));
    }

    public final void updateCountText() {
        lnrTop.setVisibility(View.VISIBLE);
        // The count line shows only when the response reports a total above 0; the top bar itself
        // always becomes visible.
        if (response != null && response.getTotalCount() > 0) {
            tvCount.setVisibility(View.VISIBLE);
            tvCount.setText(getString(com.norvirex.norvirex.R.string.commentator_count, String.valueOf(response.getTotalCount())));
        } else {
            tvCount.setVisibility(View.GONE);
        }
    }

    // The forms the list, sort and contact callbacks call.
    public static BookServiceAdapter getAdapter(BookCommentatorFragment f) { return f.adapter; }
    public static void setAdapter(BookCommentatorFragment f, BookServiceAdapter adapter) { f.adapter = adapter; }
    public static BaseResponse getResponse(BookCommentatorFragment f) { return f.response; }
    public static void setResponse(BookCommentatorFragment f, BaseResponse response) { f.response = response; }
    public static ArrayList<BookGroundModel> getCommentatorList(BookCommentatorFragment f) { return f.commentatorList; }
    public static ArrayList<TitleValueModel> getSortOptions(BookCommentatorFragment f) { return f.sortOptions; }
    public static boolean isLoading(BookCommentatorFragment f) { return f.loading; }
    public static void setLoading(BookCommentatorFragment f, boolean loading) { f.loading = loading; }
    public static void setRequestInProgress(BookCommentatorFragment f, boolean inProgress) { f.requestInProgress = inProgress; }
    public static void showEmptyState(BookCommentatorFragment f, boolean show, String msg) { f.showEmptyState(show, msg); }
    public static void refreshCount(BookCommentatorFragment f) { f.updateCountText(); }
    public static void openSortDialog(BookCommentatorFragment f) { f.showSortDialog(); }
    public static void sendContactLogFor(BookCommentatorFragment f, String serviceId, String mobile, String name) {
        f.sendContactLog(serviceId, mobile, name);
    }
}
