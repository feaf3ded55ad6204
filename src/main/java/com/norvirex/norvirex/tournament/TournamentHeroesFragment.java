/*
 * Shows a tournament's heroes in a list that fills page by page, and lets the user endorse a
 * listed player or share a screenshot of a view with a logo and footer added. loadHeroes() stores
 * tournamentId and asks for the first page. fetchHeroes() enqueues the request and hands the
 * result to HeroesLiveMatchesCallback, which receives this fragment. isLoaded, isLoadingMore and
 * lastResponse are the shared state that decides whether onLoadMoreRequested() fetches the next
 * page or only schedules HeroesLoadMoreRunnable. Views are bound in onCreateView(), so
 * fetchHeroes() and showEmptyState() must not run before it.
 */
package com.norvirex.norvirex.tournament;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.EndorsePlayerRequest;
import com.norvirex.norvirex.api.response.BaseResponse;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import app.tournament.ui.PlayerHeroesAdapter;
import app.tournament.ui.HeroesChangeClickListener;
import app.tournament.ui.HeroesLiveMatchesCallback;
import app.tournament.ui.HeroesLoadMoreRunnable;
import app.tournament.ui.EndorseCountCallback;
import app.tournament.ui.HeroesEmptyActionClickListener;
import app.newsfeed.HeroesScrollListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 */
public class TournamentHeroesFragment extends Fragment implements BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(com.norvirex.norvirex.R.id.rvTournamentHeroes)
    public RecyclerView recyclerView;
    @BindView(com.norvirex.norvirex.R.id.rel_progress)
    public RelativeLayout rel_progress;

    public PlayerHeroesAdapter heroesAdapter;

    /**
     * Hero rows are read by position in endorsePlayer(), so any position passed there must be a
     * valid index into this list.
     */
    public List<Player> heroes = new ArrayList<>();

    /**
     * Sent with the shared screenshot as the "extra_share_text" argument.
     */
    public String shareText = "";

    @BindView(com.norvirex.norvirex.R.id.rlLayout)
    public RelativeLayout rlLayout;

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

    @BindView(com.norvirex.norvirex.R.id.btnChangeHeroes)
    public Button btnChangeHeroes;

    public View rootView;

    public String title = "", subtitle = "";
    /**
     * isLoadingMore true means a page request is in flight. While isLoaded is false, the next
     * fetch shows the progress overlay. Either flag in its loading state blocks paging in
     * onLoadMoreRequested().
     */
    public boolean isLoadingMore = false, isLoaded;
    /**
     * The view that onRequestPermissionsResult() captures once storage permission is granted under
     * request code 1. It must be set before that result comes back.
     */
    public View shareView;
    /**
     * The last heroes response. Its page part supplies the next-page cursor and datetime.
     */
    public BaseResponse lastResponse;
    /**
     * Sent with every heroes request and set by loadHeroes().
     */
    public int tournamentId;

    /**
     * Requests one page of tournament heroes. Null nextPage and datetime ask for the first page.
     * Both flags are left in the "loading" state here, so onLoadMoreRequested() will not start another page until
     * something resets them.
     */
    public void fetchHeroes(Long nextPage, Long datetime, boolean isLoadMore) {
        // The overlay appears only when no load is marked complete, so a reload after a finished
        // load keeps the current list on screen without a spinner.
        if (!isLoaded)
            rel_progress.setVisibility(View.VISIBLE);
        isLoaded = false;
        isLoadingMore = true;

        // Hides the empty view so an old empty message is not shown while the new page loads.
        showEmptyState(false,"");

        // isLoadMore is passed unchanged to the callback. onLoadMoreRequested() passes false and onActivityResult
        // passes true.
        ApiCallManager.enqueue("get_matches", NorviRex.apiClient.getTournamentHeroes(AppUtils.getApiHeader(getActivity()),
                NorviRex.getInstance().getAuthToken(), tournamentId, nextPage, datetime), new HeroesLiveMatchesCallback(this, isLoadMore));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_tournament_heroes, container, false);
        // Fills every @BindView field from rootView, and all view access below depends on it.
        ButterKnife.bind(this, rootView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        showEmptyState(false,"");

        // Must follow binding, since both listeners attach to bound views.
        setupListeners();
        return rootView;
    }

    public final void setupListeners() {
        // The scroll listener and the change-heroes click listener both receive this fragment.
        recyclerView.addOnScrollListener(new HeroesScrollListener(this));

        btnChangeHeroes.setOnClickListener(new HeroesChangeClickListener(this));
    }

    @Override
    public void onLoadMoreRequested() {
        // Any one of these conditions means no next page can be requested now: a request in
        // flight, no completed load, no response, no page data, or no further page. In that case
        // HeroesLoadMoreRunnable runs after 1500 ms instead of a fetch. For example, while the
        // first page is still loading, isLoadingMore is true, so a load-more event only schedules
        // the runnable.
        if (isLoadingMore || !isLoaded || lastResponse == null || !lastResponse.hasPage() || !lastResponse
                .getPage().hasNextPage()) {
            new Handler().postDelayed(new HeroesLoadMoreRunnable(this), 1500);
        } else {
            // The next page continues from the cursor and datetime of the last response.
            fetchHeroes(lastResponse.getPage().getNextPage(), lastResponse.getPage().getDatetime(), false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2 reloads from the first page. Every result is still
        // passed to super first.
        if ((resultCode == Activity.RESULT_OK) && (requestCode == 2)) {
            fetchHeroes(null, null, true);
        }
    }

    /**
     * The boolean parameter is unused. tournamentId is stored because every later fetch reads it,
     * including next-page requests from onLoadMoreRequested().
     */
    public void loadHeroes(int tournamentId, boolean b) {
        this.tournamentId = tournamentId;
        fetchHeroes(null, null, false);
    }

    public final void endorsePlayer(int endorseTo, int postiveEndorse, int position, View view) {
        // The hero's match id and tournament id go into the request.
        int matchId = heroes.get(position).getMatchId();
        int playerTournamentId = heroes.get(position).getTournamentId();
        // A conditional of int and String yields an Object, so String.valueOf gives the id text
        // when it is positive and "0" otherwise. For example, matchId 42 becomes "42", while 0 or
        // -1 becomes "0". The hero type is sent in its string form.
        EndorsePlayerRequest endorsePlayerRequest = new EndorsePlayerRequest(String.valueOf(matchId > 0 ? matchId : "0"), String.valueOf(playerTournamentId > 0 ? playerTournamentId : "0"), String.valueOf(heroes.get(position).getType()), endorseTo, postiveEndorse);
        // EndorseCountCallback receives this fragment and the row position.
        ApiCallManager.enqueue("endorse-player", NorviRex.apiClient.endorsePlayer(AppUtils.getApiHeader(getActivity()), NorviRex.getInstance().getAuthToken(), endorsePlayerRequest), new EndorseCountCallback(this, position));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only request code 1 is handled here; other codes go to the superclass.
        switch (requestCode) {
            case 1:
                // An empty grantResults, as when the permission request is interrupted, does
                // nothing.
                if (grantResults.length > 0) {
                    // Checks the current permission state rather than reading grantResults, then
                    // shares shareView when the permission is granted.
                    int writeStorage = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (writeStorage == PackageManager.PERMISSION_GRANTED) {
                        shareScreenshot(shareView);
                    } else {
                        // Permission Denied
                        AppUtils.showToast(getActivity(), getString(com.norvirex.norvirex.R
                                .string.permission_not_granted), Toast.LENGTH_LONG, false);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * create screenshot and share to other application
     */
    public final void shareScreenshot(View v) {
        try {
            // The capture uses the view's current size. A view with width or height 0 makes
            // createBitmap throw, and the catch below swallows it, so nothing is shared.
            Bitmap photo = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(photo);
            v.draw(canvas);
            // Copies the capture into a second bitmap of the same size before the logo and footer
            // are added.
            Bitmap b = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(),
                    Bitmap.Config.ARGB_8888);

            Canvas canvas1 = new Canvas(b);
            canvas1.drawBitmap(photo, 0, 0, null);
            b = addLogoFooter(b);

            // The composed bitmap goes to the bottom sheet through newInstance. The bundle carries
            // the share type, title, text and content labels.
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(b);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "image/*");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", shareText);
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "Player stats share");
            bundle.putString("extra_share_content_name", "Hero of tournament");
            shareBottomSheetFragment.setArguments(bundle);
            shareBottomSheetFragment.show(getActivity().getSupportFragmentManager(), shareBottomSheetFragment.getTag());
        } catch (Exception e) {
            // Failures are only printed; the user sees no message.
            e.printStackTrace();
        }
    }

    /**
     * Returns a new bitmap with the logo centred above the photo and an 80-pixel text footer below
     * it, or null if any step throws.
     */
    public final Bitmap addLogoFooter(Bitmap photo) {
        try {
            //Create logo
            Bitmap logo = BitmapFactory.decodeResource(getResources(), com.norvirex.norvirex.R.drawable.norvirex_logo);
            // These are fixed pixel sizes, not scaled by screen density.
            int footerHeight = 80;
            int topMargin = 10;

            //Create website name
            Bitmap footer = Bitmap.createBitmap(photo.getWidth(), footerHeight, Bitmap.Config.ARGB_8888);
            Canvas footerCanvas = new Canvas(footer);
            Typeface custom_font = Typeface.createFromAsset(getActivity()
                    .getAssets(), getString(com.norvirex.norvirex.R.string.font_sourcesans_pro_regular));
            Paint paint = new Paint();
            paint.setColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.black_text));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTypeface(custom_font);
            paint.setTextSize(40);
            footerCanvas.drawColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.background_color));
            // The website text is centred horizontally on a baseline 30 px from the footer top, at
            // 40 px text size.
            footerCanvas.drawText(getString(com.norvirex.norvirex.R.string.website_link), footerCanvas.getWidth() / 2, 30, paint);

            //Create logo and text container
            //so we can merge it to screenshot
            Bitmap canvasBmp = Bitmap.createBitmap(photo.getWidth(), photo.getHeight() + logo.getHeight() + footer.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas cs = new Canvas(canvasBmp);
            cs.drawColor(ContextCompat.getColor(getActivity(), com.norvirex.norvirex.R.color.background_color));
            // The x value centres the logo. With photo width 1080 and logo width 400, x = 540 -
            // 200 = 340, and y is the 10 px top margin.
            cs.drawBitmap(logo, (photo.getWidth() / 2) - (logo.getWidth() / 2), topMargin, null);
            // The photo starts just below the logo and margin, at y = 210 in that example.
            cs.drawBitmap(photo, 0, logo.getHeight() + topMargin, null);
            // The footer's top sits 30 px below the photo's bottom edge, at y = 2150 in that
            // example.
            cs.drawBitmap(footer, 0, logo.getHeight() + photo.getHeight() + 30, null);

            return canvasBmp;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * false only hides the empty view. true fills in the message and the blank-state image. The
     * action button is shown only inside a TournamentMatchesActivity whose canManage is set.
     * Its click listener is attached even when the button is hidden.
     */
    public final void showEmptyState(boolean isEmpty, String message) {
        if (!isEmpty) {
            viewEmpty.setVisibility(View.GONE);
        } else {
            viewEmpty.setVisibility(View.VISIBLE);
            // The white background and the heroes blank-state image are set each time the empty
            // view is shown.
            viewEmpty.setBackgroundResource(com.norvirex.norvirex.R.color.white);
            tvTitle.setText(message);
            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.heroes_blank_state);
            if (getActivity() != null && getActivity() instanceof TournamentMatchesActivity && ((TournamentMatchesActivity) getActivity()).canManage) {
                btnAction.setVisibility(View.VISIBLE);
                btnAction.setText(getString(com.norvirex.norvirex.R.string.set_heroes_now));
            } else {
                btnAction.setVisibility(View.GONE);
            }
            // The detail line is always hidden in the empty state, so only the title carries the
            // message.
            tvDetail.setVisibility(View.GONE);
            btnAction.setOnClickListener(new HeroesEmptyActionClickListener(this));
        }
    }
}
