package com.norvirex.norvirex.association;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.AssociationModel;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import app.association.ui.AssociationAdapter;
import app.association.ui.AssociationListCallback;
import app.association.ui.AssociationLoadMoreRunnable;

/**
 * One page of cricket associations (an association list, a club list or the child associations of
 * an association), asked for page by page through getAssociationList; AssociationListCallback fills
 * its rows.
 */
public class AssociationFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    public ProgressBar progressBar;
    public RecyclerView rvAssociation;
    public SwipeRefreshLayout mSwipeRefreshLayout;
    public View viewEmpty;
    public TextView tvTitle;
    /** The parent association whose children this page lists, or null for a top-level list. */
    public String parentAssociationId;
    /** The checked association years (comma-separated ids), or null for every year. */
    public String associationYearIds;

    private final ArrayList<AssociationModel> associationList = new ArrayList<>();
    private AssociationAdapter adapter;
    private BaseResponse baseResponse;
    private boolean loadMore = true;
    private int associationType;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_association_list, container, false);
        progressBar = view.findViewById(R.id.progressBar);
        rvAssociation = view.findViewById(R.id.rvAssociation);
        mSwipeRefreshLayout = view.findViewById(R.id.swipeLayout);
        viewEmpty = view.findViewById(R.id.viewEmpty);
        tvTitle = view.findViewById(R.id.tvTitle);
        rvAssociation.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSwipeRefreshLayout.setOnRefreshListener(this);
        // The pager stores the page one-based, Clubs hands on 2; it picks the row type and the list asked for.
        if (getArguments() != null) {
            associationType = getArguments().getInt("position", 0);
        }
        return view;
    }

    /**
     * Shows the page from scratch, as ClubsActivityKt does once the fragment is attached.
     */
    public void loadData() {
        loadAssociations(true, parentAssociationId);
    }

    /**
     * Reloads the page for the given parent association (null for all).
     */
    public void loadAssociations(boolean refresh, String parentId) {
        parentAssociationId = parentId;
        if (rvAssociation == null) {
            return;
        }
        fetchAssociations(null, null, refresh);
    }

    /**
     * Asks for one page; the callback sets loadMore again when it is answered.
     */
    public void fetchAssociations(Long nextPage, Long datetime, boolean refresh) {
        loadMore = false;
        if (associationList.size() == 0) {
            progressBar.setVisibility(View.VISIBLE);
        }
        ApiCallManager.enqueue("get_association_list", NorviRex.apiClient.getAssociationList(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), parentAssociationId, associationYearIds, nextPage, datetime, associationType),
                new AssociationListCallback(this, refresh));
    }

    @Override
    public void onRefresh() {
        loadAssociations(true, parentAssociationId);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is asked for once the last one is answered and names one; otherwise the
        // load-more row ends.
        if (loadMore && baseResponse != null && baseResponse.hasPage() && baseResponse.getPage().hasNextPage()) {
            fetchAssociations(baseResponse.getPage().getNextPage(), baseResponse.getPage().getDatetime(), false);
        } else {
            new Handler().postDelayed(new AssociationLoadMoreRunnable(this), 1500);
        }
    }

    public static void emptyViewVisibility(AssociationFragment fragment, boolean show, String message) {
        if (fragment.viewEmpty == null) {
            return;
        }
        fragment.viewEmpty.setVisibility(show ? View.VISIBLE : View.GONE);
        fragment.tvTitle.setText(message);
    }

    public static AssociationAdapter getAdapter(AssociationFragment fragment) {
        return fragment.adapter;
    }

    public static void setAdapter(AssociationFragment fragment, AssociationAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static ArrayList<AssociationModel> getAssociationList(AssociationFragment fragment) {
        return fragment.associationList;
    }

    public static void setLoadMore(AssociationFragment fragment, boolean loadMore) {
        fragment.loadMore = loadMore;
    }

    public static BaseResponse getBaseResponse(AssociationFragment fragment) {
        return fragment.baseResponse;
    }

    public static void setBaseResponse(AssociationFragment fragment, BaseResponse response) {
        fragment.baseResponse = response;
    }

    public static int getAssociationType(AssociationFragment fragment) {
        return fragment.associationType;
    }
}
