/*
 * Shows a two-column grid of match, player or team media, loads it from the API page by page, and
 * switches between the grid and an empty-state panel. The refresh and load-more callbacks choose
 * loadMatchMedia, loadPlayerMedia or loadTeamMedia depending on which of matchResponse and
 * teamResponse is set. Each loader clears isLoading, hides the empty panel and enqueues a tagged
 * request with a callback object. Items reach the grid through showMediaList, which builds the
 * adapter on first use and later replaces or appends data, then sets isLoading back to true.
 * Pending requests are cancelled by tag in onStop and onDestroyView.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Media;
import com.norvirex.fcl.R;
import com.google.android.material.tabs.TabLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.MediaAdapter;
import app.scorecard.listeners.ClearMediaRunnable;
import app.scorecard.listeners.MediaClearRunnable;
import app.scorecard.listeners.MediaItemClickListener;
import app.scorecard.listeners.MediaListCallback;
import app.scorecard.listeners.MediaListResponseCallback;
import app.scorecard.listeners.MediaLoadCallback;
import app.scorecard.listeners.MediaRefreshRunnable;
import app.scorecard.listeners.MediaReloadRunnable;
import app.scorecard.listeners.RemoveMatchMediaCallback;
import app.ui.handlers.AnalyticsHelper;
import app.logging.Logger;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Upload progress from ProgressRequestBody is only logged here, while the refresh and load-more
 * listeners drive all list loading.
 */
public class MediaFragment extends Fragment implements ProgressRequestBody.UploadCallbacks, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * Stays null until the first showMediaList call; canLoadMore and setLiveFlag test it to tell
     * whether a grid exists yet.
     */
    public MediaAdapter mediaAdapter;
    /**
     * The adapter is built over this list, so refreshes clear and refill it before handing it back
     * with setNewData.
     */
    public ArrayList<Media> mediaList;
    public TabLayout tabLayout;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.btnAction)
    public Button btnAction;
    /**
     * mediaType, teamId and the filter fields below are sent with player and team requests and are
     * set only through setTeam.
     */
    public String mediaType;
    /**
     * loadTeamMedia parses this with Integer.parseInt, so it must hold a whole number before team
     * media loads or a NumberFormatException is thrown.
     */
    public String teamId;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(com.norvirex.norvirex.R.id.layout_no_media)
    public View layoutNoMedia;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    public View rootView;
    


    /**
     * Set to false as each request starts and to true once showMediaList has merged a page;
     * onLoadMoreRequested pages only while it is true, and loaders show the progress bar only
     * while it is false.
     */
    public boolean isLoading;
    public boolean isFromShare;
    public boolean isFromVideo;

    /**
     * matchId comes from the "match_id" intent extra and defaults to 0; playerId is set only by
     * the seven-argument setTeam.
     */
    public int matchId, playerId;
    /**
     * Read from the "media_show" argument or forced by setLiveFlag; when true, onActivityCreated
     * loads the match gallery.
     */
    public boolean isMediaShow;
    public RecyclerView recyclerView;
    @BindView(com.norvirex.norvirex.R.id.btnTakePhoto)
    public Button btnTakePhoto;
    /**
     * The last paged match and team responses, stored by the static setters; their page number and
     * datetime act as the cursor for the next page.
     */
    public BaseResponse matchResponse;
    public BaseResponse teamResponse;

    public String filterTwo;
    public boolean pendingRefresh = false;
    /**
     * Read from the "is_match_player" intent extra and forced to true by setLiveFlag(true); it
     * decides whether the take-photo button shows and which empty-state text appears.
     */
    public boolean isMatchPlayer;
    // When set, the match gallery is loaded instead of the player media
    public boolean isPlayerMode = false;

    public String filterOne;
    public String sortOrder;
    public String filterThree;

    /**
     * Only the match path passes a refresh flag, because loadPlayerMedia takes none. With neither
     * response set there is nothing to reload, so the spinner is stopped to keep it from staying
     * on.
     */
    @Override
    public void onRefresh() {
        if (matchResponse != null) {
            if (isPlayerMode) {
                loadMatchMedia(null, null, true);
            } else {
                loadPlayerMedia(null, null);
            }
        } else if (teamResponse != null) {
            loadTeamMedia(null, null);
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Both checks run on every call, independently of each other. For example, if matchResponse
     * has next page 3 and teamResponse is null, match page 3 loads and MediaReloadRunnable is
     * still posted after 1500 ms.
     */
    @Override
    public void onLoadMoreRequested() {
        if (isLoading && matchResponse != null && matchResponse.hasPage() && matchResponse.getPage().hasNextPage()) {
            if (isPlayerMode) {
                // The next page number and the datetime of the last response are sent together as
                // the paging cursor.
                loadMatchMedia(Long.valueOf(matchResponse.getPage().getNextPage()), Long.valueOf(matchResponse.getPage().getDatetime()), false);
            } else
                loadPlayerMedia(Long.valueOf(matchResponse.getPage().getNextPage()), Long.valueOf(matchResponse.getPage().getDatetime()));
        } else {
            new Handler().postDelayed(new MediaRefreshRunnable(this), 1500);
        }

        if (isLoading && teamResponse != null && teamResponse.hasPage() && teamResponse.getPage().hasNextPage()) {
            loadTeamMedia(Long.valueOf(teamResponse.getPage().getNextPage()), Long.valueOf(teamResponse.getPage().getDatetime()));
        } else {
            new Handler().postDelayed(new MediaReloadRunnable(this), 1500);
        }
    }

    @Override
    public void onProgressUpdate(int percentage) {
        Logger.log("percentage " + percentage);
    }

    /**
     * When isMediaShow is false, the following if is the else branch: a list passed in the
     * "mediaList" intent extra is shown directly, with pull-to-refresh turned off for that fixed
     * list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (isMediaShow) {
            loadMatchMedia(null, null, false);
        } else

        if (getActivity().getIntent().hasExtra("mediaList")) {
            mSwipeRefreshLayout.setEnabled(false);
            recyclerView.setVisibility(View.VISIBLE);
            ArrayList<Media> intentMedia = getActivity().getIntent().getParcelableArrayListExtra("mediaList");
            showMediaList(intentMedia, false, matchResponse);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * Both buttons open the same chooser, and only when the host is a ScoreBoardActivity; clicks
     * in any other host do nothing.
     */
    @Override
    public void onClick(final View v) {
        int id = v.getId();
        if ((id == R.id.btnAction || id == com.norvirex.norvirex.R.id.btnTakePhoto)
                && getActivity() instanceof ScoreBoardActivity) {
            ((ScoreBoardActivity) getActivity()).showMediaChooser();
        }
    }

    /**
     * loadPlayerMedia shares the "get_match_media" tag with match loads, so this cancels both;
     * team loads are cancelled in onDestroyView instead.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_match_media");
        ApiCallManager.cancelCall("upload_match_media");
        ApiCallManager.cancelCall("check_media_button");
        ApiCallManager.cancelCall("remove-match-media");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        ApiCallManager.cancelCall("get_team_media");
        super.onDestroyView();
    }

    /**
     * ButterKnife.bind must run before any bound field is touched. The recycler view is looked up
     * by hand because it is not bound, and tabLayout comes from the activity's layout. setLiveFlag
     * runs here while mediaAdapter is still null, so with a live flag the action button shows and
     * btnTakePhoto is hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_media, container, false);
        ButterKnife.bind(this, rootView);
        AnalyticsHelper.getInstance(getActivity());
        Fabric.with(getActivity(), new Crashlytics());
        if (getArguments() != null) {
            isMediaShow = getArguments().getBoolean("media_show", false);
        }

        tabLayout = (TabLayout) getActivity().findViewById(R.id.tabLayout);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.rvTeams);


        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary, com.norvirex.norvirex.R.color.green_background_color, com.norvirex.norvirex.R.color.orange_dark, com.norvirex.norvirex.R.color.blue);
        mediaList = new ArrayList<Media>();

        GridLayoutManager mediaGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(mediaGridLayoutManager);
        isFromShare = getActivity().getIntent().getBooleanExtra("FromShare", false);
        matchId = getActivity().getIntent().getIntExtra("match_id", 0);
        isFromVideo = getActivity().getIntent().getBooleanExtra("FromVideo", false);
        isMatchPlayer = getActivity().getIntent().getBooleanExtra("is_match_player", false);
        if (isMatchPlayer) {
            btnTakePhoto.setVisibility(View.VISIBLE);
            btnTakePhoto.setOnClickListener(this);
            btnAction.setOnClickListener(this);
        } else
            btnTakePhoto.setVisibility(View.GONE);

        if (!NorviRex.getInstance().isLoggedOut())
            if (getActivity() instanceof ScoreBoardActivity)
                setLiveFlag(((ScoreBoardActivity) getActivity()).isLive);

        return rootView;
    }

    /**
     * Queues an asynchronous DownloadManager request over Wi-Fi or mobile data, with roaming not
     * allowed, into the public external "/temp_image" directory under a fixed file name. It
     * returns the directory path, not the file path, right away, before the download has finished.
     */
    public String downloadImage(String imageURL) {
        String storageDirectory = Environment.getExternalStorageDirectory() + "/temp_image";
        File dirs = new File(storageDirectory);
        if (!dirs.exists()) {
            dirs.mkdirs();
        }

        DownloadManager dm = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Uri downloadUri = Uri.parse(imageURL);
        DownloadManager.Request dmRequest = new DownloadManager.Request(downloadUri);
        dmRequest.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
        dmRequest.setAllowedOverRoaming(false);
        dmRequest.setTitle("Share");
        dmRequest.setDescription("Something useful. No, really.");
        String downloadFileName = "norvirex.jpg";
        dmRequest.setDestinationInExternalPublicDir("/temp_image", downloadFileName);

        dm.enqueue(dmRequest);
        return storageDirectory;
    }

    /**
     * Load match media
     *
     * @param nextpage     Current page no
     * @param datetimepage last page date time
     * @param isRefresh    reset data of array adapter
     */
    public void loadMatchMedia(Long nextpage, Long datetimepage, boolean isRefresh) {
        // Analytics failures are caught so that they cannot stop the gallery from loading.
        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Match_Gallery_Tab_Visits", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!isLoading)
            progressBar.setVisibility(View.VISIBLE);
        // On a pull-to-refresh the swipe spinner already shows progress, so the bar is hidden
        // again.
        if (isRefresh)
            progressBar.setVisibility(View.GONE);

        // Clearing the flag before enqueueing blocks further load-more requests until
        // showMediaList sets it back.
        isLoading = false;
        showEmptyLayout(false);
        ApiCallManager.enqueue("get_match_media", NorviRex.apiClient.getMatchMedia(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(),
                matchId, nextpage, datetimepage), new MediaListResponseCallback(this, isRefresh));
    }

    /**
     * Load player media
     */
    public final void loadPlayerMedia(Long nextpage, Long datetimepage) {
        if (!isLoading)
            progressBar.setVisibility(View.VISIBLE);

        isLoading = false;
        showEmptyLayout(false);

        ApiCallManager.enqueue("get_match_media", NorviRex.apiClient.getPlayerMedia(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), playerId,
                teamId,
                mediaType,
                sortOrder,
                filterOne,
                filterTwo,
                filterThree,
                nextpage, datetimepage), new MediaListCallback(this));
    }

    /**
     * Load team media
     */
    public final void loadTeamMedia(Long nextpage, Long datetimepage) {
        if (!isLoading)
            progressBar.setVisibility(View.VISIBLE);

        isLoading = false;
        showEmptyLayout(false);
        ApiCallManager.enqueue("get_team_media", NorviRex.apiClient.getTeamMedia(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(),
                Integer.parseInt(teamId),
                mediaType,
                sortOrder,
                filterOne,
                filterTwo,
                nextpage, datetimepage), new MediaLoadCallback(this));
    }

    /**
     * Returns early when the fragment is not attached, so a callback that arrives late never
     * touches a detached view.
     */
    public final void showEmptyLayout(boolean isEmpty) {
        if (!isAdded())
            return;

        if (!isEmpty) {

            viewEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            mSwipeRefreshLayout.setRefreshing(false);

        } else {
            recyclerView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            viewEmpty.setVisibility(View.VISIBLE);
            // An OutOfMemoryError while decoding the drawable is caught, which leaves the panel
            // showing without its image.
            try {
                ivImage.setImageResource(com.norvirex.norvirex.R.drawable.gallery_blankstate_new);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            tvDetail.setText("");
            // In player mode btnTakePhoto is hidden, and btnAction in the panel opens the same
            // chooser.
            if (isPlayerMode) {
                btnTakePhoto.setVisibility(View.GONE);
                btnAction.setText(getString(com.norvirex.norvirex.R.string.menu_take_photo));
                tvTitle.setText(com.norvirex.norvirex.R.string.no_media_title);

                // The non-short-circuit | evaluates both sides. The general message shows when the
                // user is not a match player or is logged out; otherwise the action button and
                // detail text show.
                if (!(isMatchPlayer) | NorviRex.getInstance().isLoggedOut())
                    tvTitle.setText(com.norvirex.norvirex.R.string.media_blank_stat_general_match);
                else {
                    btnAction.setVisibility(View.VISIBLE);
                    tvDetail.setText(com.norvirex.norvirex.R.string.media_blank_stat);
                }
            } else {
                tvTitle.setText(com.norvirex.norvirex.R.string.no_photo_video_message);
                tvDetail.setText("");
            }
        }
    }

    /**
     * Reloads the match gallery from its first page without the refresh flag, so the progress bar
     * shows unless a page has already loaded.
     */
    public void setPlayerMode(boolean playerMode) {
        isPlayerMode = playerMode;
        loadMatchMedia(null, null, false);
    }

    /**
     * true marks the match as one the user can add media to and chooses a button: btnTakePhoto
     * when the grid already has items, btnAction when it is empty. false only clears isMediaShow
     * and resets the text, and leaves isMatchPlayer as it was.
     */
    public void setLiveFlag(boolean isUpdate) {
        if (isUpdate) {
            isMediaShow = true;
            isMatchPlayer = true;
            if (mediaAdapter != null && mediaAdapter.getData().size() > 0) {
                btnTakePhoto.setVisibility(View.VISIBLE);
                btnAction.setVisibility(View.GONE);
            } else {
                btnTakePhoto.setVisibility(View.GONE);
                btnAction.setVisibility(View.VISIBLE);
            }

            btnTakePhoto.setOnClickListener(this);
            btnAction.setOnClickListener(this);

            tvTitle.setText(com.norvirex.norvirex.R.string.no_media_title);
            tvDetail.setText(com.norvirex.norvirex.R.string.no_media_message);
            if (getActivity() instanceof ScoreBoardActivity)
                ((ScoreBoardActivity) getActivity()).setLiveFlag(true);
        } else {
            isMediaShow = false;
            tvTitle.setText(com.norvirex.norvirex.R.string.no_photo_video_message);
            tvDetail.setText("");
        }
    }

    /**
     * A null or empty array shows the empty panel only when nothing has loaded yet, and always
     * ends load-more. Otherwise each object becomes a Media and the page is merged with
     * matchResponse as its page info. A JSONException discards the whole page and stops the
     * spinner.
     */
    public void showMediaList(JSONArray jsonArray, boolean isRefresh) {
        ArrayList<Media> list = new ArrayList<>();
        if (jsonArray == null || jsonArray.length() <= 0) {
            //if no media is there..
            //show message in blankstate screen..
            if (mediaList.size() == 0) {
                showEmptyLayout(true);
            }
            if (mediaAdapter != null) {
                mediaAdapter.loadMoreEnd(true);
            }
            mSwipeRefreshLayout.setRefreshing(false);

            return;
        }
        showEmptyLayout(false);
        if (isMatchPlayer)
            btnTakePhoto.setVisibility(View.VISIBLE);

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject objHolder = jsonArray.getJSONObject(i);
                Media media = new Media(objHolder);
                list.add(media);
            }
            showMediaList(list, isRefresh, matchResponse);

        } catch (JSONException e) {
            e.printStackTrace();
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Stamps the current user, if any, as uploader and appends the item as a one-element,
     * non-refresh page, so it goes through addData and loadMoreComplete.
     */
    public void refreshAdapter(Media media) {
        ArrayList<Media> media1 = new ArrayList<>();
        if (NorviRex.getInstance().getCurrentUser() != null)
            media.setUploadedById(NorviRex.getInstance().getCurrentUser().getUserId());

        media1.add(media);

        showMediaList(media1, false, matchResponse);
    }

    /**
     * The first call creates the adapter over mediaList, in editable single-select mode when the
     * screen was opened from share, and ends load-more at once if the response carries no page
     * info. Later calls either replace everything, when isRefresh is set, or append the items. A
     * next page of 0 means there are no more pages.
     */
    public final void showMediaList(ArrayList<Media> media, boolean isRefresh, BaseResponse response) {
        if (mediaAdapter == null) {
            showEmptyLayout(false);

            if (isMatchPlayer)
                btnTakePhoto.setVisibility(View.VISIBLE);

            mediaList.addAll(media);
            mediaAdapter = new MediaAdapter(com.norvirex.norvirex.R.layout.raw_media, mediaList);
            if (isFromShare) {
                mediaAdapter.isEditable = true;
                mediaAdapter.isSingleSelect = true;
            }
            mediaAdapter.setEnableLoadMore(true);
            recyclerView.setAdapter(mediaAdapter);
            if (mediaAdapter != null)
                recyclerView.addOnItemTouchListener(new MediaItemClickListener(this));
            mediaAdapter.setOnLoadMoreListener(this, recyclerView);

            if (response != null && !response.hasPage())
                mediaAdapter.loadMoreEnd(true);
        } else {
            if (isRefresh) {
                mediaAdapter.getData().clear();
                mediaList.clear();
                mediaList.addAll(media);
                mediaAdapter.setNewData(mediaList);
                mediaAdapter.setEnableLoadMore(true);
            } else {
                mediaAdapter.addData(media);
                mediaAdapter.loadMoreComplete();
            }

            if (response != null && response.hasPage() && response.getPage().getNextPage() == 0)
                mediaAdapter.loadMoreEnd(true);
        }
        // Setting this back to true is what lets onLoadMoreRequested fetch the next page.
        isLoading = true;
        mSwipeRefreshLayout.setRefreshing(false);

    }

    /**
     * Stores the player filters, shows the progress bar and posts MediaClearRunnable after 400 ms.
     */
    public void setTeam(int playerId, String teamId, String mediaType, String sortOrder, String filterOne, String filterTwo, String filterThree) {
        this.playerId = playerId;
        this.teamId = teamId;
        this.mediaType = mediaType;
        this.sortOrder = sortOrder;
        this.filterOne = filterOne;
        this.filterTwo = filterTwo;
        this.filterThree = filterThree;
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new MediaClearRunnable(this), 400);
    }

    /**
     * The arguments are stored by position: the third goes into sortOrder, the fourth into
     * filterOne and the fifth into filterTwo. playerId and filterThree keep their earlier values.
     * MediaClearRunnable's counterpart, ClearMediaRunnable, follows after 400 ms.
     */
    public void setTeam(String __teamId, String __mediaType, String __filterOne, String __filterTwo, String __filterThree) {
        teamId = __teamId;
        mediaType = __mediaType;
        sortOrder = __filterOne;
        filterOne = __filterTwo;
        filterTwo = __filterThree;
        progressBar.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new ClearMediaRunnable(this), 400);
    }

    /**
     * Shows a progress dialog and sends the uploader id, media id and type. The dialog and the
     * adapter position go to RemoveMatchMediaCallback. The request's tag is cancelled in onStop.
     */
    public final void deleteMedia(final Media media, final int position) {

        Dialog dialogCityList = AppUtils.showProgressDialog(getActivity(), true);
        ApiCallManager.enqueue("remove-match-media", NorviRex.apiClient.deleteMatchMedia(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(),
                media.getUploadedById(),
                media.getMediaId(), media.getType()), new RemoveMatchMediaCallback(this, dialogCityList, position));
        
    }

    // Static forms the list callbacks and runnables use.
    public static RecyclerView getRecyclerView(MediaFragment fragment) { return fragment.recyclerView; }
    /**
     * Returns the same field as getRecyclerView.
     */
    public static RecyclerView getContentView(MediaFragment fragment) { return fragment.recyclerView; }
    public static void setEmpty(MediaFragment fragment, boolean isEmpty) { fragment.showEmptyLayout(isEmpty); }
    public static void setEmptyState(MediaFragment fragment, boolean isEmpty) { fragment.showEmptyLayout(isEmpty); }
    /**
     * setLoadingState, setLoadFailed and setErrorState all write their argument straight into
     * isLoading.
     */
    public static void setLoadingState(MediaFragment fragment, boolean isLoading) { fragment.isLoading = isLoading; }
    public static void setLoadFailed(MediaFragment fragment, boolean isLoading) { fragment.isLoading = isLoading; }
    public static void setErrorState(MediaFragment fragment, boolean isLoading) { fragment.isLoading = isLoading; }
    /**
     * setBaseResponse and setMediaResponse both store into matchResponse, while setLastResponse
     * stores into teamResponse.
     */
    public static void setBaseResponse(MediaFragment fragment, BaseResponse response) { fragment.matchResponse = response; }
    public static void setMediaResponse(MediaFragment fragment, BaseResponse response) { fragment.matchResponse = response; }
    public static void setLastResponse(MediaFragment fragment, BaseResponse response) { fragment.teamResponse = response; }
    /**
     * reloadMedia loads player media, and setPagingData loads team media.
     */
    public static void reloadMedia(MediaFragment fragment, Long nextpage, Long datetimepage) { fragment.loadPlayerMedia(nextpage, datetimepage); }
    public static void setPagingData(MediaFragment fragment, Long nextpage, Long datetimepage) { fragment.loadTeamMedia(nextpage, datetimepage); }
    public static boolean canAddMedia(MediaFragment fragment) { return fragment.isMatchPlayer; }
    public static boolean isEditable(MediaFragment fragment) { return fragment.isFromShare; }
    public static boolean canLoadMore(MediaFragment fragment) { return fragment.mediaAdapter != null; }
    /**
     * Uses teamResponse, not matchResponse, as the page info for the end-of-list checks.
     */
    public static void addMediaList(MediaFragment fragment, ArrayList<Media> media, boolean isRefresh, boolean editable) { fragment.showMediaList(media, isRefresh, fragment.teamResponse); }
    public static void deleteMedia(MediaFragment fragment, Media media, int position) { fragment.deleteMedia(media, position); }
}
