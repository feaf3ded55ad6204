package com.norvirex.norvirex.association;

import android.os.Bundle;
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
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.AssociationModel;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import app.association.ui.AssociationAdapter;

/**
 * One page of cricket associations (an association list, a club list or the child associations of
 * an association). Its rows are filled by AssociationListCallback from a list response; the API
 * layer has no call that lists associations, so a page loads only what it is handed and otherwise
 * shows its empty view.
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
        // The pager stores the page one-based; it picks the adapter's row type.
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
        if (refresh) {
            associationList.clear();
            if (adapter != null) {
                adapter.setNewData(associationList);
            }
        }
        mSwipeRefreshLayout.setRefreshing(false);
        progressBar.setVisibility(View.GONE);
        if (associationList.size() == 0) {
            emptyViewVisibility(this, true, getString(R.string.error_no_more_news));
        }
    }

    @Override
    public void onRefresh() {
        loadAssociations(true, parentAssociationId);
    }

    @Override
    public void onLoadMoreRequested() {
        // Nothing pages further than what the page was handed.
        if (adapter != null && loadMore) {
            adapter.loadMoreEnd(true);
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
