/*
 * Lists a tournament's sponsors in a two-column grid split into titled sections. fetchSponsors
 * requests the list for the tournament id from the activity's intent and hands the reply to
 * SponsorsResponseCallback. The static helpers give such callback and listener classes a way into
 * renderSponsors, showEmptyState, the media list and the presenter. renderSponsors flattens the
 * sections into grid rows, attaches the item touch listener and asks for the viewer count when the
 * ad id is positive. Pending requests are cancelled by tag when the fragment stops or loses its
 * view.
 */
package com.norvirex.norvirex.tournament;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.norvirex.model.SponsorSection;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.norvirex.android.util.AppUtils;
import app.scorecard.listeners.MediaAdapter;
import app.tournament.ui.SuperSponsorClickListener;
import app.tournament.ui.SponsorsResponseCallback;
import app.tournament.ui.SponsorItemClickListener;
import app.tournament.ui.SponsorViewerCountCallback;
import app.tournament.ui.SponsorSectionAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SponsorsFragment extends Fragment {

    @BindView(com.norvirex.norvirex.R.id.rvSponsor)
    public RecyclerView recyclerView;
    @BindView(R.id.txt_error)
    public TextView txt_error;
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
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    /**
     * Stays 0 until onCreateView reads the "tournamentId" intent extra, which also falls back to
     * 0.
     */
    public int tournamentId = 0;
    /**
     * Created in onActivityCreated, which runs after onCreateView, so it is null before then.
     */
    public ArrayList<Media> media;
    public MediaAdapter presenter;

    // Accessors used by the click listener and callback classes
    public static void toggleEmptyState(SponsorsFragment fragment, boolean isShow) {
        fragment.showEmptyState(isShow);
    }

    public static ArrayList<Media> getMedia(SponsorsFragment fragment) {
        return fragment.media;
    }

    public static void showSponsors(SponsorsFragment fragment, JSONArray data, int adId) {
        fragment.renderSponsors(data, adId);
    }

    public static MediaAdapter getPresenter(SponsorsFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Returns the value it stores so a caller can assign it and use it in one expression.
     */
    public static MediaAdapter setPresenter(SponsorsFragment fragment, MediaAdapter presenter) {
        fragment.presenter = presenter;
        return presenter;
    }

    public static View buildThankYouView(SponsorsFragment fragment, View.OnClickListener onClickListener) {
        return fragment.createThankYouView(onClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        media = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view itself.
        View view = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_tournament_sponsor, container, false);
        ButterKnife.bind(this, view);
        tournamentId = getActivity().getIntent().getIntExtra("tournamentId", 0);
        recyclerView.setNestedScrollingEnabled(false);
        return view;
    }

    @Override
    public void onStop() {
        // Cancels the viewer-count request when the fragment stops. The
        // "get-tournament-sponsor-detail" request is only cancelled in onDestroyView, and
        // SponsorDialogFragment's visit event uses that tag too.
        ApiCallManager.cancelCall("get_sponsor");
        ApiCallManager.cancelCall("get-tournament-sponsor-viewer");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        ApiCallManager.cancelCall("get-tournament-sponsor-detail");
        super.onDestroyView();
    }


    /**
     * Shows the progress bar and delegates; fetchSponsors shows it again, so either entry point
     * works on its own.
     */
    public void refreshSponsors(String adId) {
        progressBar.setVisibility(View.VISIBLE);
        fetchSponsors(adId);
    }

    public void fetchSponsors(String adId) {
        progressBar.setVisibility(View.VISIBLE);
        // adId is not part of the request; it only travels on to the callback.
        ApiCallManager.enqueue("get-tournament-sponsor-detail", NorviRex.apiClient.getTournamentSponsorsList(AppUtils.getApiHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(),
                tournamentId), new SponsorsResponseCallback(this, adId));
    }

    /**
     * Turns the server's section array into two parallel lists. sponsorList gets a header row for
     * each non-empty "key" followed by one row per entry of "values"; sponsors gets only the
     * entries. For [{key:"Gold", values:[a,b]}, {key:"", values:[c]}], sponsorList is [Gold, a, b,
     * c] and sponsors is [a, b, c], so once headers appear a grid position is not a sponsors
     * index.
     */
    public final void renderSponsors(JSONArray data, int adId) {
        ArrayList<SponsorSection> sponsorList = new ArrayList<>();
        ArrayList<SponsorModel> sponsors = new ArrayList<>();

        try {

            for (int i = 0; i < data.length(); i++) {
                JSONObject jsonObject = data.getJSONObject(i);

                // optString returns "" for a missing key, so a section without a title adds no
                // header row but still adds its sponsors.
                if (jsonObject.optString("key") != null && jsonObject.optString("key").length() > 0)
                    sponsorList.add(new SponsorSection(true, jsonObject.optString("key")));

                // getJSONArray throws when "values" is missing. The catch below then stops
                // parsing, and the rows already added are still shown.
                JSONArray jsonArray = jsonObject.getJSONArray("values");

                for (int j = 0; j < jsonArray.length(); j++) {
                    SponsorModel sponsorModel = new SponsorModel(jsonArray.getJSONObject(j));
                    sponsorList.add(new SponsorSection(sponsorModel));
                    sponsors.add(sponsorModel);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Any row counts as data here, whether it is a header or a sponsor.
        if (sponsorList.size() > 0) {
            StaggeredGridLayoutManager staggeredGridLayoutManager =
                    new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(staggeredGridLayoutManager);

            // This two-column GridLayoutManager is the manager the list keeps.
            GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);

            recyclerView.setLayoutManager(layoutManager);
            // The adapter uses the content layout for sponsor rows and the header layout for
            // section titles.
            BaseQuickAdapter<SponsorSection, BaseViewHolder> adapter = new SponsorSectionAdapter(com.norvirex.norvirex.R.layout.raw_sponsor_pro_content
                    , com.norvirex.norvirex.R.layout.raw_sponsor_pro_header, sponsorList);
            recyclerView.setAdapter(adapter);
            adapter.setEnableLoadMore(true);

            // The listener gets both lists so a touched row can be matched to its sponsor, along
            // with the ad id.
            recyclerView.addOnItemTouchListener(new SponsorItemClickListener(this, sponsorList, sponsors, adId));
        } else {
            // With no rows, the grid is hidden and the no_data text is shown; viewEmpty is not
            // touched here.
            recyclerView.setVisibility(View.GONE);
            txt_error.setText(getString(com.norvirex.norvirex.R.string.no_data));
            txt_error.setVisibility(View.VISIBLE);
        }

        // The viewer count is requested whether or not any rows were found; an ad id of 0 or less
        // skips it.
        if (adId > 0) {
            fetchViewerCount(adId);
        }
    }

    public final void fetchViewerCount(int adID) {
        progressBar.setVisibility(View.VISIBLE);
        // Sends the ad id with "impression" under a tag that onStop cancels.
        ApiCallManager.enqueue("get-tournament-sponsor-viewer", NorviRex.apiClient.getTournamentSponsorViewerCount(AppUtils.getApiHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(),
                adID, "impression", 0), new SponsorViewerCountCallback(this));
    }

    /**
     * Only a TournamentMatchesActivity with canManage gets the manager title and the
     * action button. Everyone else gets the general title. The button's text and listener are set
     * either way.
     */
    public final void showEmptyState(boolean isShow) {
        if (!isShow) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            if (getActivity() != null && getActivity() instanceof TournamentMatchesActivity && ((TournamentMatchesActivity) getActivity()).canManage) {
                btnAction.setVisibility(View.VISIBLE);
                tvTitle.setText(com.norvirex.norvirex.R.string.sponsors_blank_stat);
            } else {
                tvTitle.setText(com.norvirex.norvirex.R.string.sponsors_blank_stat_general);
                btnAction.setVisibility(View.GONE);
            }
            // The image and the hidden detail text are shared by both branches.
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.sponsor_blankstate);
            btnAction.setText(com.norvirex.norvirex.R.string.learn_more);
            tvDetail.setVisibility(View.GONE);
            btnAction.setOnClickListener(new SuperSponsorClickListener(this));
        }
    }

    public final View createThankYouView(View.OnClickListener onClickListener) {
        // Inflated against the grid's parent to get layout parameters but not attached, so the
        // caller decides where the view goes.
        View view = getActivity().getLayoutInflater().inflate(com.norvirex.norvirex.R.layout.raw_thank_full, (ViewGroup) recyclerView.getParent(), false);
        view.setOnClickListener(onClickListener);
        Button btnFindOutMore = view.findViewById(R.id.btnKnowMore);
        // The same listener is set on the root and on the button, so tapping either one has the
        // same effect.
        btnFindOutMore.setOnClickListener(onClickListener);
        return view;
    }

}
