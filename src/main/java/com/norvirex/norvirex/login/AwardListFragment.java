/*
 * Shows one paged list of a player's awards, for matches or tournaments depending on the
 * "matchAward" argument. applyFilters stores the filters, clears the list and requests the first
 * page. loadAwards enqueues the API call with an AwardListCallback that holds this fragment and
 * the reset flag. When the list adapter asks for more, onLoadMoreRequested takes the next page and
 * datetime from lastResponse, or posts a LoadMoreRunnable to try again later. captureAndShare
 * draws a view into a bitmap, addFooter frames it with the logo and footer text, and the result
 * opens in a share bottom sheet.
 */
package com.norvirex.norvirex.login;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.AwardModel;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.norvirex.android.util.AppUtils;

import app.award.listeners.AwardAdapter;
import app.award.listeners.AwardListCallback;
import app.award.listeners.LoadMoreRunnable;

import java.util.ArrayList;
import java.util.List;

public class AwardListFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.rvStates)
    public RecyclerView recyclerAward;
    @BindView(R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;

    /**
     * Filter values set by applyFilters and sent with each request in loadAwards.
     */
    public String teamId, seriesId, matchId, tournamentId, groundId, clubId;

    public int totalCount, playerId;

    /**
     * Set only through setRootView; onCreateView returns its own local view without storing it.
     */
    public View rootView;

    /**
     * loadAwards sets loadingMore true and isLoading false when a request starts. onLoadMoreRequested() requests
     * another page only when the pair is the opposite.
     */
    public boolean loadingMore = false;
    /**
     * Defaults to false, so the first loadAwards call shows the progress bar.
     */
    public boolean isLoading;
    public AwardAdapter adapter;
    /**
     * Source of the next page number and datetime for onLoadMoreRequested; while it is null, no
     * further page is requested.
     */
    public BaseResponse lastResponse;
    public ArrayList<AwardModel> awards = new ArrayList<>();
    /**
     * Picks the "matches" or "tournament" type sent in the request.
     */
    public boolean matchAward;
    /**
     * Sent as the share text; stays empty until setShareText is called.
     */
    public String shareText = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_states_list, container, false);
        ButterKnife.bind(this, view);

        // getArguments() must be non-null, so the fragment has to be created with arguments; a
        // missing key gives false, which means tournament awards.
        matchAward = getArguments().getBoolean("matchAward", false);

        recyclerAward.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With show false the message is not used; this only hides the empty view.
        showEmptyState(false, getString(com.norvirex.norvirex.R.string.no_award_match_detail));
        return view;
    }

    @Override
    public void onLoadMoreRequested() {
        // Request the next page only when idle and the last response has one
        if (!loadingMore && isLoading && lastResponse != null && lastResponse.hasPage() && lastResponse.getPage().hasNextPage()) {
            // reset is false for every later page, unlike a restart.
            loadAwards(Long.valueOf(lastResponse.getPage().getNextPage()), Long.valueOf(lastResponse.getPage().getDatetime()), false);
        } else {
            // Each call that fails the check posts another delayed runnable, 1500 ms later.
            new Handler().postDelayed(new LoadMoreRunnable(this), 1500);
        }
    }

    /**
     * applyFilters passes null page and datetime for the first page.
     */
    public void loadAwards(Long nextPageUrl, Long dateTime, boolean reset) {
        if (!isLoading) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // The flags flip before the request, so a load-more request that arrives while it is in
        // flight fails the check and takes the delayed path.
        isLoading = false;
        loadingMore = true;
        showEmptyState(false, "");

        // Every request uses the key "get_matches"; only the type string depends on matchAward.
        ApiCallManager.enqueue("get_matches", NorviRex.apiClient.getPlayerAwards(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(), playerId,
                matchAward ? "matches" : "tournament", teamId, seriesId, matchId, clubId, groundId, tournamentId, nextPageUrl, dateTime), new AwardListCallback(this, reset));
    }

    /**
     * A view with zero width or height makes createBitmap throw; the catch prints the error and no
     * share sheet opens.
     */
    public final void captureAndShare(View view) {
        try {
            Bitmap image = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(image);
            view.draw(canvas);

            // Copies the capture into a second bitmap of the same size, which is what addFooter
            // receives.
            Bitmap theBitmap = Bitmap.createBitmap(
                    image.getWidth(),
                    image.getHeight(),
                    Bitmap.Config.ARGB_8888);

            canvas = new Canvas(theBitmap);
            canvas.drawBitmap(image, 0, 0, null);

            // addFooter returns null if it fails, and that null goes to newInstance.
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(addFooter(theBitmap));
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "image/*");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", shareText);
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "Player stats share");
            bundle.putString("extra_share_content_name", "Hero of tournament");
            shareBottomSheetFragment.setArguments(bundle);
            // Needs an attached activity; with none, the exception is caught and nothing is shown.
            shareBottomSheetFragment.show(getActivity().getSupportFragmentManager(), shareBottomSheetFragment.getTag());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public final Bitmap addFooter(Bitmap srcBmp) {
        try {
            Bitmap headerLogo = BitmapFactory.decodeResource(getResources(), com.norvirex.norvirex.R.drawable.norvirex_logo);

            // The footer strip is 80 px tall and as wide as the source.
            Bitmap footer = Bitmap.createBitmap(srcBmp.getWidth(), 80, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(footer);

            // The font's asset path comes from a string resource; if the asset is missing, the
            // exception goes to the catch below.
            Typeface font = Typeface.createFromAsset(getActivity().getAssets(), getString(com.norvirex.norvirex.R.string.font_sourcesans_pro_regular));
            // setting up text style
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.black_text));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(font);
            paint.setTextSize(40f);
            canvas.drawColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.background_color));

            String text = getString(com.norvirex.norvirex.R.string.website_link);
            // The text is centred on x = width / 2 (integer division) with its baseline at y 30 in
            // the strip.
            canvas.drawText(text, canvas.getWidth() / 2, 30, paint);

            // Height is source + logo + 80, plus the 10 px above the logo. For example, a 500 px
            // source and a 100 px logo give 690 px.
            Bitmap theBitmap = Bitmap.createBitmap(
                    srcBmp.getWidth(), srcBmp.getHeight() + headerLogo.getHeight() + footer.getHeight() + 10,
                    Bitmap.Config.ARGB_8888);

            canvas = new Canvas(theBitmap);
            canvas.drawColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.background_color));

            int startTop = 0;
            // Centres the logo 10 px from the top: a 500 px source and a 100 px logo put it at x
            // 200.
            canvas.drawBitmap(headerLogo, (srcBmp.getWidth() / 2) - (headerLogo.getWidth() / 2), startTop + 10, null);
            // The source goes just below the logo and the footer below the source; with a 100 px
            // logo and a 500 px source, they start at y 110 and y 610.
            canvas.drawBitmap(srcBmp, 0, startTop + headerLogo.getHeight() + 10, null);
            canvas.drawBitmap(footer, 0, startTop + headerLogo.getHeight() + srcBmp.getHeight() + 10, null);

            return theBitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Stores the filters, drops the adapter and clears this fragment's own list, then requests the
     * first page.
     */
    public void applyFilters(List<AwardModel> awards, int playerId,
                             String teamId, String seriesId, String matchId, String clubId, String groundId, String tournamentId,
                             int totalCount) {
        this.playerId = playerId;
        this.teamId = teamId;
        this.seriesId = seriesId;
        this.matchId = matchId;
        this.clubId = clubId;
        this.groundId = groundId;
        this.tournamentId = tournamentId;
        this.totalCount = totalCount;

        adapter = null;
        this.awards.clear();
        loadAwards(null, null, false);
    }

    /**
     * Only the show = true path sets the image and title; false just hides the container.
     */
    public final void showEmptyState(boolean show, String errorMsg) {
        if (!show) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.player_awards_blank_state);
            tvTitle.setText(errorMsg);
            tvDetail.setVisibility(View.GONE);
        }
    }

    // Accessors the list callback, runnables and listeners call.
    public void setLoading(boolean loading) { isLoading = loading; }
    public boolean isLoading() { return isLoading; }
    public void setLoadingMore(boolean loadingMore) { this.loadingMore = loadingMore; }
    public AwardAdapter getAdapter() { return adapter; }
    public void setAdapter(AwardAdapter adapter) { this.adapter = adapter; }
    public BaseResponse getLastResponse() { return lastResponse; }
    public void setLastResponse(BaseResponse lastResponse) { this.lastResponse = lastResponse; }
    public boolean isMatchAward() { return matchAward; }
    public int getPlayerId() { return playerId; }
    public View getRootView() { return rootView; }
    public void setRootView(View rootView) { this.rootView = rootView; }
    public void setShareText(String shareText) { this.shareText = shareText; }
    /**
     * Forwards to captureAndShare for code outside this class.
     */
    public void shareView(View view) { captureAndShare(view); }
}
