/*
 * Shows a match's scorecard summary and hosts one child fragment per innings, in four fixed
 * containers. fetchScoreCard, started by a swipe refresh, hides the content, shows the progress
 * bar and enqueues a scorecard request under the tag get_score_card. The response is handed to
 * TeamDetailCallback, and the static helpers at the end expose displayMatchInfo, the empty view
 * and the refresh listener to it. addInningFragment places each innings fragment and records
 * lastPosition, from which updateFragmentPosition walks back to the latest innings that has batted
 * and expands it. The host is cast to ScoreBoardActivity for its refresh flag, match result and
 * start time, and it is also used as a SubmitCallback when it implements one.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.MatchInning;
import com.norvirex.norvirex.model.SponsorModel;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.AnalyticsHelper;
import app.ui.handlers.SubmitCallback;
import app.scorecard.listeners.MatchInsightsClickListener;
import app.scorecard.listeners.SuperSponsorClickListener;
import app.scorecard.listeners.SuperSponsorPremiumListener;
import app.scorecard.listeners.TeamDetailCallback;
import app.logging.Logger;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Acts as its own swipe listener: onCreateView registers this instance with mSwipeRefreshLayout.
 */
public class TeamScoreCardFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Last known host activity, kept so that getContext can still return it after getActivity
     * starts returning null.
     */
    public Activity activity;
    public boolean attached;
    /**
     * Set in onAttach only if the host implements SubmitCallback, and cleared in onDetach. While
     * it is null, displayMatchInfo skips forwarding the scorecard.
     */
    public SubmitCallback refreshListener;
    public boolean isFirst;
    /**
     * Read from the host intent extra match_id, defaulting to 0. It is sent with every scorecard
     * request and to every innings fragment.
     */
    public int matchId;
    public View headerView;
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.viewEmpty)
    public View viewEmpty;
    @BindView(R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvDetail)
    public TextView tvDetail;
    @BindView(R.id.ivImage)
    public ImageView ivImage;
    @BindView(com.norvirex.fcl.R.id.scrollView)
    public NestedScrollView scrollView;
    public String title = "";
    public String subtitle = "";
    public int currentInning;
    @BindView(com.norvirex.norvirex.R.id.txt_tournament)
    public TextView txtMatchDetail;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;
    @BindView(com.norvirex.norvirex.R.id.txtWinBy)
    public TextView txtMatchSummary;
    @BindView(R.id.btnKnowMore)
    public Button btnKnowMore;
    @BindView(com.norvirex.norvirex.R.id.recyclerSponsors)
    public RecyclerView recyclerSponsors;
    /**
     * Read from the position argument and handed by onRefresh to fetchScoreCard, which passes it
     * on to the callback.
     */
    public int position = 0;
    public ArrayList<SponsorModel> sponsors = new ArrayList<>();
    public boolean loading = false;
    @BindView(com.norvirex.norvirex.R.id.txtSponsorName)
    public TextView txtSponsorName;
    @BindView(com.norvirex.norvirex.R.id.layThankFull)
    public RelativeLayout layThankFull;
    @BindView(R.id.btnViewInsights)
    public Button btnViewInsights;
    /**
     * Time of the last accepted swipe refresh, in milliseconds; 0 means none has been accepted
     * yet.
     */
    public long lastRefreshTime = 0;
    /**
     * The innings slot last given to addInningFragment. updateFragmentPosition lowers it while it
     * skips innings that are yet to bat.
     */
    public int lastPosition;

    public TeamScoreCardFragment() {
    }

    @Override
    public void onRefresh() {

        // A refresh runs only if the host ScoreBoardActivity allows it; otherwise the spinner
        // started by the swipe gesture is stopped at once.
        if (((ScoreBoardActivity) getActivity()).refreshEnabled) {
            // Throttle manual refreshes to one every 10 seconds
            if (lastRefreshTime > 0 && (System.currentTimeMillis() - lastRefreshTime) >= 10000L) {
                lastRefreshTime = System.currentTimeMillis();
                fetchScoreCard(true, position, false);
            } else if (lastRefreshTime == 0) {
                lastRefreshTime = System.currentTimeMillis();
                fetchScoreCard(true, position, false);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);
        }

    }

    /**
     * Gives the sponsor list a three-column grid and turns off its nested scrolling, so the list
     * moves with the enclosing NestedScrollView.
     */
    public final void initViews() {
        Logger.logTagged("INIT ", "position " + position);
        headerView = getActivity().getLayoutInflater().inflate(com.norvirex.norvirex.R.layout.raw_battin_score_card_header, null);
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerSponsors.setLayoutManager(linearLayoutManager);
        recyclerSponsors.setNestedScrollingEnabled(false);

        if (!isFirst) {
        }
    }

    /**
     * Finds the innings fragment in the container for lastPosition. If that innings is yet to bat,
     * it steps back one slot and recurses, so the latest innings that has batted is the one acted
     * on. Example: with lastPosition 3 and the third innings yet to bat, it moves to 2; if the
     * second has batted and previousPosition is 1, it expands the second and sets previousPosition
     * to 2. An innings is expanded only when its slot differs from previousPosition; otherwise
     * only its header is shown.
     */
    public void updateFragmentPosition() {

        Logger.log("lastPosition " + lastPosition);

        TeamFullScoreFragment teamFullScoreFragment1 = null;
        switch (lastPosition) {
            case 4:
                teamFullScoreFragment1 = (TeamFullScoreFragment) getChildFragmentManager().findFragmentById(R.id.lay4thInn);
                break;
            case 3:
                teamFullScoreFragment1 = (TeamFullScoreFragment) getChildFragmentManager().findFragmentById(R.id.lay3rdInn);
                break;
            case 2:
                teamFullScoreFragment1 = (TeamFullScoreFragment) getChildFragmentManager().findFragmentById(R.id.lay2ndInn);
                break;
            case 1:
                teamFullScoreFragment1 = (TeamFullScoreFragment) getChildFragmentManager().findFragmentById(R.id.lay1stInn);
                break;
        }
        // A position outside 1 to 4, or an empty container, leaves the fragment null; then nothing
        // happens and there is no recursion.
        if (teamFullScoreFragment1 != null) {
            if (teamFullScoreFragment1.yetToBat) {
                lastPosition--;
                if (lastPosition > 0) {
                    updateFragmentPosition();
                } else {
                    Logger.log("OLD POD-- " + previousPosition);
                    teamFullScoreFragment1.showPlayerAnalysisHelp();
                    if (lastPosition != previousPosition) {
                        previousPosition = lastPosition;
                        teamFullScoreFragment1.expandScore();
                    } else {
                        teamFullScoreFragment1.showScoreHeader();
                    }
                }
            } else {
                Logger.log("OLD POD++ " + previousPosition);
                if (lastPosition != previousPosition) {
                    previousPosition = lastPosition;
                    teamFullScoreFragment1.expandScore();
                } else {
                    teamFullScoreFragment1.showScoreHeader();
                }
                teamFullScoreFragment1.showPlayerAnalysisHelp();
            }
        }

    }

    /**
     * Copies the result text held by the host, which must be a ScoreBoardActivity for the cast to
     * succeed.
     */
    public void updateMatchSummary() {
        txtMatchSummary.setText((((ScoreBoardActivity) getContext()).matchResult));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    /**
     * A host that does not implement SubmitCallback is tolerated: the failed cast is only logged,
     * and refreshListener keeps its previous value.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
        attached = true;

        super.onAttach(context);
        try {
            refreshListener = (SubmitCallback) context;
        } catch (ClassCastException e) {
            Logger.logTagged("TAG", "must implement RefreshScroreBoard");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.norvirex.norvirex.R.layout.fragment_team_scorecard, container, false);
        ButterKnife.bind(this, rootView);

        // Arguments must be set before the fragment is created; if getArguments returns null, this
        // line throws.
        isFirst = getArguments().getBoolean("first", false);
        position = getArguments().getInt("position", 0);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(com.norvirex.norvirex.R.color.colorPrimary,
                com.norvirex.norvirex.R.color.green_background_color,
                com.norvirex.norvirex.R.color.orange_dark,
                com.norvirex.norvirex.R.color.blue);
        matchId = getActivity().getIntent().getIntExtra("match_id", 0);

        // initViews uses the bound recyclerSponsors, so it has to run after ButterKnife.bind.
        initViews();

        btnViewInsights.setVisibility(View.GONE);
        // Each click listener is given this fragment so that it can reach the fragment's state.
        layThankFull.setOnClickListener(new SuperSponsorClickListener(this));
        btnKnowMore.setOnClickListener(new SuperSponsorPremiumListener(this));
        btnViewInsights.setOnClickListener(new MatchInsightsClickListener(this));
        return rootView;
    }

    @Override
    public void onDetach() {
        refreshListener = null;
        super.onDetach();
    }

    @Override
    public void onStop() {
        // Uses the same tag that fetchScoreCard enqueues under; the two strings must match for the
        // pending scorecard request to be the one cancelled.
        ApiCallManager.cancelCall("get_score_card");
        super.onStop();
    }

    @Override
    public Activity getContext() {
        if (getActivity() != null) {
            activity = getActivity();
            return activity;
        } else
            return activity;
    }

    /**
     * Hides the content and shows the progress bar before the request goes out; the callback
     * receives position, showProgress and premiumChanged to use once the response arrives. The
     * analytics event is logged on every fetch, including each refresh, and any exception it
     * throws is only printed.
     */
    public void fetchScoreCard(boolean showProgress, int position, boolean premiumChanged) {
        scrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        ApiCallManager.enqueue("get_score_card", NorviRex.apiClient.getScorecard(AppUtils.getAppHeader(getContext()), NorviRex.getInstance().getAuthToken(),
                matchId), new TeamDetailCallback(this, position, showProgress, premiumChanged));

        try {
            AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Match_Scorecard_Tab_Visits", new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only the nested data object is displayed; a null response, or one without a data object,
     * changes nothing.
     */
    public void onScoreCardLoaded(JSONObject data, int position) {
        if (data != null) {
            JSONObject scorecard = data.optJSONObject("data");
            if (scorecard != null) {
                displayMatchInfo(scorecard, true, position, false);
            }
        }
    }

    /**
     * The host receives the whole scorecard through refreshListener before any view here is
     * updated. Tournament name and round are joined: for example, Spring Cup with round Final
     * gives Spring Cup (Final). With no tournament name, the match is labelled Individual match.
     */
    public final void displayMatchInfo(JSONObject jsonObject, final boolean showProgress, final int selectedPosition, boolean premiumChanged) {
        if (refreshListener != null)
            refreshListener.onSubmit(jsonObject, "", false, selectedPosition, showProgress, premiumChanged);
        JSONObject tournaments = jsonObject;
        String tournamentName = tournaments.optString("tournament_name");
        String tournamentRoundName = tournaments.optString("tournament_round_name");
        String tournamentCategory = tournaments.optString("tournament_category");
        int tournamentId = tournaments.optInt("tournament_id");
        currentInning = tournaments.optInt("current_inning");
        String status = tournaments.optString("status");
        int type = tournaments.optInt("type");

        if (!AppUtils.isEmptyString(tournamentName)) {
            tournamentName = tournamentName + (AppUtils.isEmptyString(tournamentRoundName) ? "" : " (" + tournamentRoundName + ")");
            txtMatchDetail.setText(tournamentName);

            // The sponsor banner is made visible only for a live match of type 1 with an empty
            // category, and nothing in this method hides it again.
            if (tournamentCategory.equalsIgnoreCase("") && status.equalsIgnoreCase("live") && type == 1) {
                layThankFull.setVisibility(View.VISIBLE);
            }
        } else
            txtMatchDetail.setText("Individual match");

        // Builds the ground and the city and, when a context is available, the host's start time,
        // joined by a comma and a space.
        String summary = jsonObject.optString("ground_name") + ", " + jsonObject.optString("city_name");
        if (getContext() != null) {
            summary += ", " + ((ScoreBoardActivity) getContext()).matchStartTime;
            tvInfo.setText(summary);
            txtMatchSummary.setText((((ScoreBoardActivity) getContext()).matchResult));
        } else {
            tvInfo.setText(summary);
        }

        if (!TextUtils.isEmpty(tournamentCategory) && tournamentId > 0) {
            tournamentCategory.equalsIgnoreCase("PREMIUM");
        }
    }

    /**
     * Showing the empty view sets only its title text and hides the image and the detail line;
     * hiding it leaves that text as it was.
     */
    public final void setEmptyViewVisibility(boolean emptyViewVisibility, String text) {
        Logger.log("emptyViewVisibility " + emptyViewVisibility + " TEXT " + text);
        if (!emptyViewVisibility)
            viewEmpty.setVisibility(View.GONE);
        else {
            viewEmpty.setVisibility(View.VISIBLE);
            ivImage.setVisibility(View.GONE);
            tvTitle.setText(text);
            tvDetail.setVisibility(View.GONE);
        }
    }

    /**
     * Creates a fresh innings fragment carrying the match data in its arguments and puts it into
     * the container for pos, replacing any earlier fragment there.
     */
    public void addInningFragment(int pos, MatchInning matchInnings, JSONObject jsonObject, String team_A, String team_B, int extraMatchInnings) {
        scrollView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        TeamFullScoreFragment teamFullScoreFragment1 = new TeamFullScoreFragment();
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putParcelable("match_inning", matchInnings);
        // A null JSON object is passed as an empty string, so the child always finds a string
        // under json_data.
        bundle.putString("json_data", (jsonObject == null ? "" : jsonObject.toString()));
        bundle.putString("team_A", team_A);
        bundle.putString("team_B", team_B);
        bundle.putInt("extra_match_innings", extraMatchInnings);
        bundle.putInt("match_id", matchId);
        teamFullScoreFragment1.setArguments(bundle);

        // Only slots 1 to 4 have containers; any other pos commits nothing, yet lastPosition is
        // still set to it below.
        switch (pos) {
            case 4:
                fragmentTransaction.replace(R.id.lay4thInn, teamFullScoreFragment1);
                // commitNow attaches the child at once, so findFragmentById in
                // updateFragmentPosition can find it right after this call.
                fragmentTransaction.commitNow();
                break;
            case 3:
                fragmentTransaction.replace(R.id.lay3rdInn, teamFullScoreFragment1);
                fragmentTransaction.commitNow();
                break;
            case 2:
                fragmentTransaction.replace(R.id.lay2ndInn, teamFullScoreFragment1);
                fragmentTransaction.commitNow();
                break;
            case 1:
                fragmentTransaction.replace(R.id.lay1stInn, teamFullScoreFragment1);
                fragmentTransaction.commitNow();
                break;
        }

        lastPosition = pos;
        Logger.log("pos " + pos);

        // The content is shown again, and the empty view hidden, as soon as any innings is added.
        scrollView.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        setEmptyViewVisibility(false, "");
    }

    /**
     * Slot most recently expanded by updateFragmentPosition; starts at 0.
     */
    public int previousPosition;

    // Static forms the scorecard callback uses.
    public static void setEmptyViewVisibilityOf(TeamScoreCardFragment fragment, boolean visible, String text) { fragment.setEmptyViewVisibility(visible, text); }
    /**
     * Returns null when the host does not implement SubmitCallback or the fragment has detached.
     */
    public static SubmitCallback getRefreshListener(TeamScoreCardFragment fragment) { return fragment.refreshListener; }
    /**
     * Passes the callback's flags to displayMatchInfo unchanged.
     */
    public static void loadScoreCardData(TeamScoreCardFragment fragment, JSONObject json, boolean showProgress, int position, boolean premiumChanged) { fragment.displayMatchInfo(json, showProgress, position, premiumChanged); }
}
