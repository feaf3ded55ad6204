/*
 * Pages tournament media from the server into a two-column grid, and shows a blank state when
 * there is nothing to show. loadMedia sends one request under the "get_tournament_media" tag and
 * hands the fragment to MediaResponseCallback. The static accessors at the end of the class give
 * that callback the stored response, the paging flags, the empty state and applyMediaList.
 * applyMediaList builds the adapter on its first call; later calls either replace the items or
 * append to them. onLoadMoreRequested reads the stored response to request the next page.
 * mediaList is created in onActivityCreated, so that must run before any batch is applied.
 */
package com.norvirex.norvirex.tournament;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.MediaAdapter;
import app.scorecard.listeners.SlideshowDialogFragment;
import app.tournament.ui.DeleteMediaCallback;
import app.tournament.ui.MediaFragmentClickListener;
import app.tournament.ui.MediaFragmentTapListener;
import app.tournament.ui.MediaResponseCallback;
import app.tournament.ui.StopLoadingRunnable;
import app.tournament.ui.TournamentMediaClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Shows tournament media in a grid and pages through it. onLoadMoreRequested() fetches the next page only when no
 * request is in flight and the last response reported a next page.
 */
public class TournamentMediaFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener  {
    /**
     * Read from the host activity's "tournamentId" intent extra in onCreateView. It stays 0 when
     * the extra is absent and is sent with every media request.
     */
    public int tournamentId=0;
    /**
     * The adapter is constructed on this same list object, and after a clear the list is handed to
     * setNewData again.
     */
    public ArrayList<Media> mediaList;
    @BindView(com.norvirex.norvirex.R.id.rvTournamentMedia)
    public RecyclerView recyclerView;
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
    @BindView(com.norvirex.norvirex.R.id.btnTakePhoto)
    public Button btnTakePhoto;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    /**
     * Both flags gate onLoadMoreRequested(). loadMedia sets isLoading and clears hasMorePages before each request,
     * so repeated load-more triggers are ignored until the flags change.
     */
    public boolean isLoading = false;
    public boolean hasMorePages = false;
    /**
     * Null until the first applyMediaList call. That null check selects the one-time setup of the
     * adapter, the touch listener and the load-more listener.
     */
    public MediaAdapter adapter;
    /**
     * The last response stored for paging. onLoadMoreRequested takes the next page number and the
     * datetime from it, and addMedia passes it on to applyMediaList.
     */
    public BaseResponse response;
    /**
     * When set, it receives the list that applyMediaList was given once the adapter exists. That
     * is only the new batch when appending, and the full replacement when clearing.
     */
    public SlideshowDialogFragment mediaListener;

    @Override
    public void onLoadMoreRequested() {
        if (!isLoading && hasMorePages) {
            if (response != null && response.hasPage() && response.getPage().hasNextPage()) {
                Logger.d("onLoadMoreRequested");
                // The datetime from the same response is sent back with the page number. For
                // example, a page reporting next page 3 gives loadMedia(3, thatDatetime, false).
                loadMedia(response.getPage().getNextPage(), response.getPage().getDatetime(), false);
                return;
            }
        }
        // No further page to fetch: end the load-more state after a short delay
        new Handler().postDelayed(new StopLoadingRunnable(this), 1500);
    }

    /**
     * Shows the progress bar itself because loadMedia shows it only while hasMorePages is false.
     */
    public void refreshData() {
        progressBar.setVisibility(View.VISIBLE);
        loadMedia(null, null, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mediaList = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_tournamennt_media, container, false);
        ButterKnife.bind(this, view);

        Intent intent = getActivity().getIntent();
        tournamentId = intent.getIntExtra("tournamentId", 0);

        GridLayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mLayoutManager);

        // The blank state also hides btnTakePhoto until applyMediaList decides whether to show it.
        showEmptyState(true);
        btnTakePhoto.setOnClickListener(new MediaFragmentClickListener(this));
        return view;
    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_tournament_media");
        super.onStop();
    }

    /**
     * Returns early when detached, because the blank branch calls getString, which throws without
     * a host.
     */
    public final void showEmptyState(boolean show) {
        if (!isAdded()) {
            return;
        }

        // This branch does not restore btnTakePhoto, which the blank state hid; applyMediaList does.
        if (!show) {
            recyclerView.setVisibility(View.VISIBLE);
            viewEmpty.setVisibility(View.GONE);
        } else {
            btnTakePhoto.setVisibility(View.GONE);
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.gallery_blankstate_new);
            boolean tournamentMatchFlow = false;
            if (getActivity() != null && getActivity() instanceof TournamentMatchesActivity) {
                tournamentMatchFlow = ((TournamentMatchesActivity) getActivity()).canManage;
            }
            // The action button and the management title appear only under
            // TournamentMatchesActivity with canManage true. Any other host gets the general title
            // and no button.
            if (getActivity() != null && getActivity() instanceof TournamentMatchesActivity && tournamentMatchFlow) {
                btnAction.setVisibility(View.VISIBLE);
                tvTitle.setText(com.norvirex.norvirex.R.string.media_blank_stat);
            } else {
                tvTitle.setText(com.norvirex.norvirex.R.string.media_blank_stat_general);
                btnAction.setVisibility(View.GONE);
            }
            btnAction.setText(getString(com.norvirex.norvirex.R.string.menu_take_photo));
            tvDetail.setVisibility(View.GONE);
            btnAction.setOnClickListener(new MediaFragmentTapListener(this));
        }
    }

    /**
     * Paging calls arrive with hasMorePages true, because onLoadMoreRequested requires it, so they
     * skip the full progress bar.
     */
    public void loadMedia(Long page, Long datetime, final boolean scrollToBottom) {
        Logger.d("page" + page);
        if (!hasMorePages) {
            progressBar.setVisibility(View.VISIBLE);
        }
        hasMorePages = false;
        isLoading = true;
        showEmptyState(false);
        ApiCallManager.enqueue("get_tournament_media", NorviRex.apiClient.getTournamentMedia(AppUtils.getUserToken(getActivity()), NorviRex.getInstance().getAuthToken()
                , tournamentId, page, datetime, 10), new MediaResponseCallback(this, scrollToBottom));
    }

    /**
     * Sends the item's uploader id, media id and type, then hands the dialog and the adapter
     * position to DeleteMediaCallback. This method changes neither the list nor the dialog
     * afterwards.
     */
    public final void deleteMedia(Media media, int position) {
        Dialog dialog = AppUtils.showProgressDialog((Context) getActivity(), true);
        ApiCallManager.enqueue("remove-match-media", NorviRex.apiClient.deleteMatchMedia(AppUtils.getUserToken(getActivity()), NorviRex.getInstance().getAuthToken(),
                media.getUploadedById(), media.getMediaId(), media.getType()), new DeleteMediaCallback(this, dialog, position));
    }

    /**
     * Adds one item without a server round trip. The item is stamped with the current user's id
     * only when a user is signed in. If no adapter exists yet, this item seeds the list.
     */
    public void addMedia(Media media) {
        Logger.d("setData");
        showEmptyState(false);
        ArrayList<Media> mediaArrayList = new ArrayList<>();
        if (NorviRex.getInstance().getCurrentUser() != null) {
            media.setUploadedById(NorviRex.getInstance().getCurrentUser().getUserId());
        }
        mediaArrayList.add(media);
        applyMediaList(mediaArrayList, false, response);
    }

    /**
     * On the first call, load-more ends at once only when a response exists and carries no page
     * info. On later calls, clearList true replaces every item and scrolls to the top, and false
     * appends the batch and ends the loading footer.
     */
    public final void applyMediaList(ArrayList<Media> mediaList, boolean clearList, BaseResponse response) {
        if (adapter == null) {
            this.mediaList.addAll(mediaList);
            adapter = new MediaAdapter(com.norvirex.norvirex.R.layout.raw_media, this.mediaList);
            adapter.setEnableLoadMore(true);
            recyclerView.setAdapter(adapter);
            recyclerView.addOnItemTouchListener(new TournamentMediaClickListener(this));
            adapter.setOnLoadMoreListener(this, recyclerView);
            if (response != null && !response.hasPage()) {
                adapter.loadMoreEnd(true);
            }
        } else {
            if (clearList) {
                // The incoming list must not be this.mediaList itself, or the clear would empty it
                // before addAll. callApplyMediaList passes a copy.
                adapter.getData().clear();
                this.mediaList.clear();
                this.mediaList.addAll(mediaList);
                adapter.setNewData(this.mediaList);
                adapter.setEnableLoadMore(true);
                recyclerView.scrollToPosition(0);
            } else {
                adapter.addData((Collection) mediaList);
                adapter.notifyDataSetChanged();
                adapter.loadMoreComplete();
            }

            if (mediaListener != null)
                mediaListener.updateMedia(mediaList);
            Logger.d("ON LOAD COMPLETE " + adapter.getData().size());
            // A next page of 0 is read as the end. For example, a response whose page reports next
            // page 0 calls loadMoreEnd, while the first-call branch checks only for a missing
            // page.
            if (response != null && response.hasPage() && response.getPage().getNextPage() == 0) {
                adapter.loadMoreEnd(true);
            }
        }

        // Only TournamentMatchesActivity hosts change btnTakePhoto here. Under other hosts it
        // keeps the state showEmptyState left it in.
        if (getActivity() != null && getActivity() instanceof TournamentMatchesActivity) {
            boolean tournamentMatchFlow = ((TournamentMatchesActivity) getActivity()).canManage;
            btnTakePhoto.setVisibility(tournamentMatchFlow ? View.VISIBLE : View.GONE);
        }
    }

    public MediaAdapter getAdapter() {
        return adapter;
    }

    public void callDeleteMedia(Media media, int position) {
        deleteMedia(media, position);
    }

    // Static forms of the members, as the media callback calls them.
    public static MediaAdapter getAdapter(TournamentMediaFragment f) { return f.adapter; }
    public static ArrayList<Media> getMediaList(TournamentMediaFragment f) { return f.mediaList; }
    public static BaseResponse getResponse(TournamentMediaFragment f) { return f.response; }
    public static void setResponse(TournamentMediaFragment f, BaseResponse response) { f.response = response; }
    public static void setHasMorePages(TournamentMediaFragment f, boolean hasMore) { f.hasMorePages = hasMore; }
    public static void setLoading(TournamentMediaFragment f, boolean loading) { f.isLoading = loading; }
    public static void callShowEmptyState(TournamentMediaFragment f, boolean show) { f.showEmptyState(show); }
    /**
     * Copies the incoming list so that the clear branch never empties the caller's list. The copy
     * also lets any List type be passed in.
     */
    public static void callApplyMediaList(TournamentMediaFragment f, java.util.List<Media> mediaList, boolean clearList, BaseResponse response) { f.applyMediaList(new ArrayList<>(mediaList), clearList, response); }
}
