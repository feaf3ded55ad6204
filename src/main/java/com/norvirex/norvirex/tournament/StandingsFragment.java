/*
 * Shows a tournament's standings list in a RecyclerView, or one of two blank-state panels when
 * there is nothing to list. onCreateView inflates and binds the layout, reads the tournament id
 * from the host activity's intent and shows a blank state. loadStandings, loadRounds and
 * loadGroups queue tagged API calls whose callbacks receive this fragment. The loadingData flag,
 * set by the first two loaders, makes onPageChanged skip its delayed refresh while it is true. The
 * stage, showSetupSteps and pendingPosition fields are written by setStandingsState and
 * setPointsTableStatus, and showEmptyState reads stage and showSetupSteps to choose which panel to
 * show.
 */
package com.norvirex.norvirex.tournament;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.tournament.ui.StandingSectionAdapter;
import app.tournament.ui.StandingsItemClickListener;
import app.tournament.ui.StandingsVideoClickListener;
import app.tournament.ui.NrrCalculatorClickListener;
import app.tournament.ui.StandingsRefreshTask;
import app.tournament.ui.StandingsResponseCallback;
import app.common.main.tournament.StandingsRoundsCallback;
import app.common.main.tournament.StandingsGroupsCallback;
import com.orhanobut.logger.Logger;

public class StandingsFragment extends Fragment {

    /**
     * Bound fields are set by the ButterKnife bind in onCreateView, so they are null until that
     * call.
     */
    @BindView(com.norvirex.norvirex.R.id.rvStandings)
    public RecyclerView recyclerView;

    @BindView(com.norvirex.norvirex.R.id.tvNrrCalculation)
    public TextView tvNrrCalculation;

    @BindView(com.norvirex.norvirex.R.id.layNrrKink)
    public LinearLayout layNrrKink;

    @BindView(com.norvirex.norvirex.R.id.tvDetailTwo)
    public TextView tvDetailTwo;

    @BindView(com.norvirex.norvirex.R.id.tvActionTwo)
    public TextView tvActionTwo;

    @BindView(com.norvirex.norvirex.R.id.btnNRRCalculate)
    public Button btnNRRCalculate;

    /**
     * This and the other blank-state views declared with the plain R class use ids from
     * com.norvirex.fcl; the rest use com.norvirex.norvirex.R.
     */
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;

    @BindView(R.id.viewEmpty)
    public View viewEmpty;

    @BindView(com.norvirex.norvirex.R.id.viewStandingEmpty)
    public View viewStandingEmpty;


    @BindView(R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.tvDetail)
    public TextView tvDetail;

    @BindView(R.id.ivImage)
    public ImageView ivImage;

    @BindView(R.id.btnAction)
    public Button btnAction;

    @BindView(com.norvirex.norvirex.R.id.tvDetailOne)
    public TextView tvDetailOne;

    @BindView(com.norvirex.norvirex.R.id.tvActionOne)
    public TextView tvActionOne;
    public StandingSectionAdapter standingsAdapter;

    /**
     * Set to true at the start of loadRounds and loadStandings; no method in this class resets it,
     * and onPageChanged skips its refresh while it is true.
     */
    public boolean loadingData = false;

    /**
     * Read in onCreateView from the activity intent extra "tournamentId", or 0 when that extra is
     * absent; it is sent with every API call and appended to the preference keys checked in
     * onResume.
     */
    public int tournamentId;

    public View rootView;

    /**
     * Written by setStandingsState; showEmptyState treats the value 3 as a reason to skip the
     * setup-steps panel.
     */
    public int stage;
    /**
     * When this is true and stage is not 3, showEmptyState shows the setup-steps panel instead of
     * the plain blank state.
     */
    public boolean showSetupSteps = false;
    /**
     * Holds whichever value was written last by onPageChanged, setStandingsState or
     * setPointsTableStatus, since all three overwrite it.
     */
    public int pendingPosition;

    @OnClick(R.id.btnAction)
    public void addTeams() {
        // The target screen depends on the button's label: any label containing "ROUND" opens the
        // rounds screen, and every other label opens the groups screen. Both pass the id under
        // "tournament_id", not the "tournamentId" key read in onCreateView.
        if (btnAction.getText().toString().contains("ROUND")) {
            Intent i = new Intent(getActivity(), TournamentRoundsActivityKt.class);
            i.putExtra("tournament_id", tournamentId);
            startActivity(i);
        } else {
            Intent i = new Intent(getActivity(), TournamentGroupsActivityKt.class);
            i.putExtra("tournament_id", tournamentId);
            startActivity(i);
        }
    }

    @OnClick({com.norvirex.norvirex.R.id.tvActionTwo, com.norvirex.norvirex.R.id.ivImageTwo})
    public void gotoMatches() {
        // Does nothing when the fragment is detached or hosted by another activity; otherwise it
        // moves the host's pager to page 0.
        if (getActivity() == null)
            return;
        if (getActivity() instanceof TournamentMatchesActivity)
            ((TournamentMatchesActivity) getActivity()).viewPager.setCurrentItem(0);
    }

    @OnClick({com.norvirex.norvirex.R.id.tvActionOne, com.norvirex.norvirex.R.id.ivImageOne})
    public void gotoTournamentSettings() {
        // Uses the same guards as gotoMatches, then opens the host's drawer from the end edge with
        // animation.
        if (getActivity() == null)
            return;
        if (getActivity() instanceof TournamentMatchesActivity)
            ((TournamentMatchesActivity) getActivity()).drawerLayout.openDrawer(GravityCompat.END,
                    true);
    }

    public final void loadRounds() {
        // The request is tagged "get_rounds", and its result goes to a StandingsRoundsCallback
        // that holds this fragment.
        loadingData = true;
        ApiCallManager.enqueue("get_rounds", NorviRex.apiClient.getTournamentRound(AppUtils.getCommonParams(getActivity()), NorviRex.getInstance().getAuthToken(), tournamentId), new StandingsRoundsCallback(this));
    }

    public final void loadStandings() {
        loadingData = true;
        // Both blank-state panels are hidden while the request runs; this "get_standing" tag is
        // the only one that onStop cancels.
        showEmptyState(false, false, false);
        ApiCallManager.enqueue("get_standing", NorviRex.apiClient.getTournamentStandings(AppUtils.getCommonParams(getActivity()), NorviRex.getInstance().getAuthToken(), tournamentId), new StandingsResponseCallback(this));
    }

    public final void loadGroups() {
        // Unlike the other two loaders, this one leaves loadingData unchanged, so onPageChanged
        // can still start a refresh while groups are loading.
        ApiCallManager.enqueue("get_groups", NorviRex.apiClient.getTournamentGroups(AppUtils.getCommonParams(getActivity()), NorviRex.getInstance().getAuthToken(), tournamentId), new StandingsGroupsCallback(this));
    }

    public Bitmap captureView() {
        try {
            // Uses the root view's current size. Bitmap.createBitmap throws on a zero width or
            // height, as before layout, and the catch turns that, or a null rootView, into a null
            // return that callers must handle.
            Bitmap bitmap = Bitmap.createBitmap(rootView.getWidth(), rootView.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            rootView.draw(canvas);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_standings, container, false);
        ButterKnife.bind(this, rootView);
        // onCreateView runs after the fragment is attached, so getActivity() returns the host
        // here.
        tournamentId = getActivity().getIntent().getIntExtra("tournamentId", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setNestedScrollingEnabled(false);

        recyclerView.addOnItemTouchListener(new StandingsItemClickListener(this));
        // While showSetupSteps still holds its default false, this shows the plain blank state
        // with its image and hides the action button.
        showEmptyState(true, false, false);
        tvNrrCalculation.setOnClickListener(new StandingsVideoClickListener(this));
        btnNRRCalculate.setOnClickListener(new NrrCalculatorClickListener(this));
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only when the per-tournament STANDINGS_SHOWN_KEY flag is set and the plain blank
        // panel is still visible. Both branches make the same showEmptyState call, because its
        // third argument is ignored; the only difference is that the groups are also fetched when
        // the setup flag is unset.
        if (PrefsHelper.getPrefs(getActivity(), PrefKeys.PREFS_NAME).getBoolean(PrefKeys.STANDINGS_SHOWN_KEY + tournamentId, false) && viewEmpty.getVisibility() == View.VISIBLE) {
            if (PrefsHelper.getPrefs(getActivity(), PrefKeys.PREFS_NAME).getBoolean(PrefKeys.STANDINGS_SETUP_KEY + tournamentId, false)) {
                showEmptyState(true, false, false);
            } else {
                showEmptyState(true, false, true);
                loadGroups();
            }
        }
    }

    @Override
    public void onStop() {
        // Only the standings request is cancelled; rounds and groups requests keep running after
        // the fragment stops.
        ApiCallManager.cancelCall("get_standing");
        super.onStop();
    }

    public void onPageChanged(int position) {
        pendingPosition = position;
        Logger.d("act " + (getActivity() == null));
        Logger.d("loadingData " + loadingData);
        // Skipped while a load is running or when the fragment is detached. Otherwise it shows the
        // spinner, hides both panels and runs StandingsRefreshTask 1000 ms later on the calling
        // thread's Looper, which the no-argument Handler needs.
        if (!loadingData && getActivity() != null) {
            progressBar.setVisibility(View.VISIBLE);
            showEmptyState(false, false, false);
            new Handler().postDelayed(new StandingsRefreshTask(this), 1000);
        }
    }

    /**
     * Parameters map to differently named fields: isPreviouslyEmpty goes to showSetupSteps,
     * tournamentStage to stage, and the stage argument to pendingPosition. Example: (true, 2, 1)
     * leaves showSetupSteps true, stage 2 and pendingPosition 1, so the next showEmptyState(true,
     * ...) shows the setup steps.
     */
    public void setStandingsState(boolean isPreviouslyEmpty, int tournamentStage, int stage) {
        this.showSetupSteps = isPreviouslyEmpty;
        this.stage = tournamentStage;
        this.pendingPosition = stage;
    }

    public void setPointsTableStatus(int pointsTableStatus) {
        // Writes the same pendingPosition field as onPageChanged and setStandingsState.
        this.pendingPosition = pointsTableStatus;
    }

    /*
     * Hides both blank-state views when hasData is false; otherwise shows the setup steps
     * or the plain standings blank state. The loader and action-text flags are not used here.
     * */
    public final void showEmptyState(boolean hasData, boolean showLoader, boolean showActionTexts) {
        // getString below needs an attached fragment, so a call that arrives after detach returns
        // without touching any views.
        if (!isAdded())
            return;

        if (!hasData) {
            viewEmpty.setVisibility(View.GONE);
            viewStandingEmpty.setVisibility(View.GONE);
        } else if (showSetupSteps && stage != 3) {
            viewStandingEmpty.setVisibility(View.VISIBLE);
            // The step texts are HTML string resources, converted to styled text before they are
            // set.
            tvDetailOne.setText(Html.fromHtml(getString(com.norvirex.norvirex.R.string.standing_blank_state_step_1)));
            tvDetailTwo.setText(Html.fromHtml(getString(com.norvirex.norvirex.R.string.standing_blank_state_step_2)));

        } else {
            tvTitle.setText(com.norvirex.norvirex.R.string.standings_blank_stat);
            btnAction.setVisibility(View.GONE);

            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.VISIBLE);

            ivImage.setImageResource(com.norvirex.norvirex.R.drawable.standings_blankstate);

            tvDetail.setVisibility(View.GONE);
        }
    }
}
