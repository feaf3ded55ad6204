/*
 * Lists tournaments for one tab, whose index arrives as the "position" argument, and fetches pages
 * through ApiCallManager under the tag "get_tournament". onCreateView binds the views and reads
 * the arguments, then either shows the guest layout (vHide) or starts the first load. onRefresh,
 * reloadData and applyFilters restart from the first page, while onLoadMoreRequested follows the
 * page cursor held in response. loadTournaments clears loadingMore before each request, so another
 * page is fetched only after something sets it again. response, adapter and json are never
 * assigned in this class, and the callback and listener objects built here each receive the
 * fragment itself. onStop cancels a pending list load by its tag.
 */
package com.norvirex.norvirex.tournament;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.SetTournametAsFavoriteRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.tournament.ui.FavoriteTournamentCallback;
import app.tournament.ui.NewsFeedOpenListener;
import app.tournament.ui.RefreshTournamentRunnable;
import app.tournament.ui.TournamentHomePagerListener;
import app.tournament.ui.TournamentListAdapter;
import app.tournament.ui.TournamentLoadCallback;
import app.tournament.ui.TournamentLoginClickListener;
import app.ui.handlers.AnalyticsHelper;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Shows one tournament list, chosen by the "position" argument, with swipe-to-refresh, paging and
 * a guest layout. onLoadMoreRequested() pages through results while loadingMore is set and a next page exists.
 */
public class TournamentFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * The view fields below are filled by ButterKnife.bind in onCreateView through
     * TournamentFragment_ViewBinding, so they are null before that and after unbinding.
     */
    @BindView(com.norvirex.norvirex.R.id.recycle_tournament)
    public RecyclerView recycleTournament;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(com.norvirex.norvirex.R.id.btnLogin)
    public Button btnLogin;
    @BindView(R.id.btnAction)
    public Button btnAction;
    @BindView(com.norvirex.norvirex.R.id.btnActionSecondary)
    public Button btnActionSecondary;
    /**
     * The guest-user layout; reloadData and applyFilters treat its visibility as the signal to
     * skip loading.
     */
    @BindView(com.norvirex.norvirex.R.id.layoutGuestUser)
    public View vHide;
    /**
     * Never assigned here; toggleFavourite reads its data by row index, and getAdapter exposes it.
     */
    public TournamentListAdapter adapter;
    /**
     * The last list response; onLoadMoreRequested takes the next page number and datetime from its
     * page block.
     */
    public BaseResponse response;
    /**
     * Replaced with an empty list on every onCreateView.
     */
    public ArrayList<TournamentModel> tournaments;
    /**
     * Tab index from the arguments, -1 when absent; it selects the endpoint in loadTournaments (0,
     * 2, 3, 4, anything else) and the empty-state look (3; 1 or 2; the rest).
     */
    public int position;
    public String associationId;
    /**
     * Paging gate: loadTournaments resets it to false, and shows the progress bar only when it was
     * false on entry, so a next-page load started while it is true keeps the bar hidden.
     */
    public boolean loadingMore;
    public JSONObject json;

    /**
     * Set only by applyFilters, so loads before that send null filter values.
     */
    public String filterName, filterId, filterType;

    public TournamentFragment() {
        // Required empty public constructor
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh restarts from the first page: a null page and datetime, with
        // loadFromServer true.
        loadTournaments(null, null, true, position, filterName);
    }

    @Override
    public void onLoadMoreRequested() {

        Logger.d("LOAD MORE " + loadingMore);
        // A next page is requested only when all of these hold: loadingMore is true, a response
        // exists, it has a page block, and that block reports a next page.
        if (loadingMore && response != null && response.hasPage() && response.getPage().hasNextPage()) {
            loadTournaments(response.getPage().getNextPage(), response.getPage().getDatetime(), false, position, filterName);
        } else {
            // In every other case the fragment is handed to RefreshTournamentRunnable after 1500
            // ms, on a Handler bound to the calling thread's looper.
            new Handler().postDelayed(new RefreshTournamentRunnable(this), 1500);
        }
    }


    @OnClick(R.id.ivImage)
    public void filterClicked() {
        // The cast below is guarded by the instanceof check, and isAdded keeps it from running
        // while the fragment is detached; only tabs 1 and 2 react.
        if (getActivity() != null && getActivity() instanceof TournamentActivity && isAdded()) {
            if (position == 1 || position == 2) {
                ((TournamentActivity) getActivity()).showFilterShowcaseIfAny();
            }
        }
    }

    public JSONObject getJson() {
        return json;
    }

    public void reloadData() {
        // While the guest layout is shown no request is made, so logged-out users on guarded tabs
        // trigger no load.
        if (vHide.getVisibility() != View.VISIBLE)
            loadTournaments(null, null, true, position, filterName);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result is only logged.
        if (resultCode == Activity.RESULT_OK) {
            Logger.d("fregmrnt result");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_tournament, container, false);
        // Must run before any @BindView field is touched below.
        ButterKnife.bind(this, view);


        mSwipeRefreshLayout.setOnRefreshListener(TournamentFragment.this);
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color, com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);

        recycleTournament.setLayoutManager(new LinearLayoutManager(getActivity()));
        tournaments = new ArrayList<>();
        recycleTournament.setItemAnimator(null);

        // The fragment must be created with arguments. A missing "position" yields -1, which takes
        // the default getTournament branch in loadTournaments.
        position = getArguments().getInt("position", -1);
        // An absent key yields "-1" as associationId, and that value is what tab 4 sends.
        if (getArguments().getString("association_id", "-1") != null) {
            associationId = getArguments().getString("association_id", "-1");
        }

        Logger.d("POS" + position);
        // Logged-out users get the guest layout on every tab except 1 and 2, but only when hosted
        // by TournamentActivity or NewsFeedActivity; any other host loads as usual.
        if (NorviRex.getInstance().isLoggedOut() && position != 2 && position != 1) {
            Logger.d("POS >> " + position);
            if (getActivity() instanceof TournamentActivity) {
                vHide.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                showEmptyView(false, "");
            } else if (getActivity() instanceof NewsFeedActivity) {
                vHide.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.GONE);
                showEmptyView(false, "");
            } else {
                progressBar.setVisibility(View.VISIBLE);
                vHide.setVisibility(View.GONE);
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);

                if (getActivity() instanceof TournamentActivity && position == 0) {
                    loadTournaments(null, null, false, position, filterName);
                } else {
                    loadTournaments(null, null, false, position, filterName);
                }
            }
        } else {
            // Logged in, or on tabs 1 and 2: inside TournamentActivity or NewsFeedActivity only
            // tab 0 starts a request here. The progress bar is still made visible on the other
            // tabs.
            progressBar.setVisibility(View.VISIBLE);
            vHide.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.VISIBLE);

            if (getActivity() instanceof TournamentActivity) {
                if (position == 0) {
                    loadTournaments(null, null, false, position, filterName);
                }
            } else if (getActivity() instanceof NewsFeedActivity) {
                if (position == 0) {
                    loadTournaments(null, null, false, position, filterName);
                }
            } else {
                loadTournaments(null, null, false, position, filterName);
            }
        }

        //btn login
        btnLogin.setOnClickListener(new TournamentLoginClickListener(this));
        // Both buttons belong to the empty state built by showEmptyView; their listeners receive
        // the fragment.
        btnAction.setOnClickListener(new NewsFeedOpenListener(this));
        btnActionSecondary.setOnClickListener(new TournamentHomePagerListener(this));

        return view;
    }


    @Override
    public void onStop() {
        // Only list loads use this tag, so a favourite request queued as "endorse-player" is not
        // cancelled here.
        ApiCallManager.cancelCall("get_tournament");
        super.onStop();
    }

    /**
     * A null nextPage and datetime mean the first page. The position parameter shadows the field.
     * The filterName parameter is used only for tab 4, and the other endpoints read
     * this.filterName. For example, on tab 2 after applyFilters("x", "7", "t"), getTournament
     * receives id "7", name "x" and type "t". Tab 1 falls to the default branch and makes that
     * same getTournament call, and tab 3 sends no filters.
     */
    public void loadTournaments(final Long nextPage, final Long datetime, boolean loadFromServer, final int
            position, String filterName) {
        // The progress bar is shown unless this call continues paging with loadingMore still set.
        if (!loadingMore) {
            progressBar.setVisibility(View.VISIBLE);
        }
        // Cleared before the request, so onLoadMoreRequested fetches no further page until
        // loadingMore is set again.
        loadingMore = false;
        showEmptyView(false, "");
        // The tab position picks the endpoint: 0 own, 3 favourites, 4 association, others all tournaments
        ApiCallManager.enqueue("get_tournament",
                position == 0 ? NorviRex.apiClient.getMyTournament(AppUtils.getRequestHeader(getActivity()),
                        NorviRex.getInstance().getAuthToken(), filterId, this.filterName, filterType, nextPage, datetime) : position == 2 ? NorviRex.apiClient.getTournament(AppUtils.getRequestHeader(getActivity()),
                        NorviRex.getInstance().getAuthToken(), filterId, this.filterName, filterType, nextPage, datetime) : position == 3 ? NorviRex.apiClient.getMyFavoriteTournament(AppUtils.getRequestHeader(getActivity()),
                        NorviRex.getInstance().getAuthToken(), nextPage, datetime) : position == 4 ? NorviRex.apiClient.getAssociationTournament(AppUtils.getRequestHeader(getActivity()),
                        NorviRex.getInstance().getAuthToken(), associationId, filterName, nextPage, datetime) : NorviRex.apiClient.getTournament(AppUtils.getRequestHeader(getActivity()),
                        NorviRex.getInstance().getAuthToken(), filterId, this.filterName, filterType, nextPage, datetime), new TournamentLoadCallback(this, position, loadFromServer));
    }

    /**
     * Does nothing while the fragment is detached, since getString needs a context. show false
     * only hides viewEmpty. Any exception while styling is printed and swallowed.
     */
    public final void showEmptyView(boolean show, String emptyStateMessageForMyTour) {
        if (isAdded()) {
            try {
                if (!show) {
                    viewEmpty.setVisibility(View.GONE);
                } else {

                    viewEmpty.setVisibility(View.VISIBLE);

                    // Tab 3 (favourites) gets its own image, title and detail strings, and the
                    // passed message is ignored.
                    if (position == 3) {
                        ivImage.setImageResource(com.norvirex.norvirex.R.drawable.favourite_blankstate);
                        tvTitle.setText(getString(com.norvirex.norvirex.R.string.tournament_favorite_title));
                        tvDetail.setText(getString(com.norvirex.norvirex.R.string.tournament_favorite_detail));
                    } else if (position != 1 && position != 2) {
                        // Tabs other than 1, 2 and 3 use the passed message as the title, hide the
                        // detail text, and relabel the two action buttons to register and view
                        // tournaments.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 0);

                        ivImage.setImageResource(com.norvirex.norvirex.R.drawable.my_tournaments_blankstate);
                        tvTitle.setText(emptyStateMessageForMyTour);
                        tvDetail.setVisibility(View.GONE);
                        btnAction.setText(getString(com.norvirex.norvirex.R.string.register));
                        btnActionSecondary.setText(getString(com.norvirex.norvirex.R.string.btn_view_tournament));


                    } else {
                        // Tabs 1 and 2 get a 10-pixel top margin, show only the message, and hide
                        // both action buttons.
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewEmpty.getLayoutParams();
                        layoutParams.setMargins(0, 10, 0, 0);
                        viewEmpty.setLayoutParams(layoutParams);
                        ivImage.setImageResource(com.norvirex.norvirex.R.drawable.tournament_all_blank_state);
                        tvTitle.setText(emptyStateMessageForMyTour);
                        tvDetail.setVisibility(View.GONE);
                        btnAction.setVisibility(View.GONE);
                        btnActionSecondary.setVisibility(View.GONE);
                        btnAction.setText(getString(com.norvirex.norvirex.R.string.go_to_filters));


                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * A pos outside adapter.getData() does nothing.
     */
    public final void toggleFavourite(int pos) {
        if (adapter.getData().size() > pos) {
            try {
                // Analytics fire only when following, meaning the current flag is 0. A failure
                // there is swallowed so the request below is still sent.
                if (adapter.getData().get(pos).getIsFavourite() == 0) {
                    AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Follow_Tournaments", "item_name", adapter.getData().get(pos).getName(), "followed_tournament_id", String.valueOf(adapter.getData().get(pos).getTournamentId()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The requested flag is the inverse of the current one: 1 becomes 0, and any other
            // value becomes 1. For example, a row with isFavourite 0 sends 1. The row itself is
            // not changed here; FavoriteTournamentCallback receives pos and this request.
            SetTournametAsFavoriteRequest tournametAsFavoriteRequest = new SetTournametAsFavoriteRequest(adapter.getData().get(pos).getTournamentId(), adapter.getData().get(pos).getIsFavourite() == 1 ? 0 : 1);
            ApiCallManager.enqueue("endorse-player",
                    NorviRex.apiClient.setTournamentAsFavorite(AppUtils.getRequestHeader(getActivity()),
                            NorviRex.getInstance().getAuthToken(),
                            tournametAsFavoriteRequest), new FavoriteTournamentCallback(this, pos, tournametAsFavoriteRequest));
        }
    }

    /**
     * The filters are stored even while the guest layout is visible, so a later load picks them
     * up. When a load does run, it starts again from the first page.
     */
    public void applyFilters(String filterName, String filterId, String type) {
        this.filterName = filterName;
        this.filterId = filterId;
        filterType = type;
        if (vHide.getVisibility() != View.VISIBLE)
            loadTournaments(null, null, true, position, filterName);

    }

    // Static forms of the members, as the list's listeners call them.
    public static TournamentListAdapter getAdapter(TournamentFragment f) { return f.adapter; }
    /**
     * Lets listener classes reach the adapter and toggle a row by passing in the fragment.
     */
    public static void toggleFavouriteAt(TournamentFragment f, int pos) { f.toggleFavourite(pos); }
}
