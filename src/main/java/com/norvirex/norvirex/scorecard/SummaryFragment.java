/*
 * Builds a cricket match's summary tab from server JSON and mirrors much of it into the hosting
 * ScoreBoardActivity. onCreateView binds the views and calls initSummary, which reads the match id
 * and the showHeroes flag from the host intent. In live mode (showHeroes false) it queues the
 * mini-scorecard and officials requests. In summary mode it queues the summary request, or the
 * match-type request when the screen came from a notification. Response callbacks receive this
 * fragment and reach its state through the static forms at the end. bindMatchDetails then fills
 * scores, run rates, notes, player rows and commentary. Pull-to-refresh, reloadSummary and
 * handleMatchUpdate repeat the requests, and onStop cancels the queued calls by tag.
 */
package com.norvirex.norvirex.scorecard;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.util.AppUtils;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import app.ui.handlers.AnalyticsHelper;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import app.ui.handlers.SubmitCallback;
import com.norvirex.norvirex.VideoYouTubePlayerActivity;
import com.norvirex.norvirex.api.ApiCallManager;
import app.match.ui.CommentaryAdapter;
import app.insights.ui.DeviceListDialogFragment;
import com.norvirex.norvirex.insights.GoProActivityKt;
import com.norvirex.norvirex.model.CloseOfPlayModel;
import com.norvirex.norvirex.model.CommentaryMatchOverSummaryModel;
import com.norvirex.norvirex.model.CommentaryModel;
import com.norvirex.norvirex.model.MatchInning;
import com.norvirex.norvirex.model.MatchNotesModel;
import com.norvirex.norvirex.model.MatchOfficials;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.model.User;
import app.logging.Logger;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.scorecard.listeners.InsightsDataFragment;
import app.scorecard.listeners.CloseOfPlayAdapter;
import app.scorecard.listeners.CommentaryItemClickListener;
import app.scorecard.listeners.MatchInsightCallback;
import app.scorecard.listeners.MatchNotesAdapter;
import app.scorecard.listeners.MatchOfficialsAdapter;
import app.scorecard.listeners.MatchTypeCallback;
import app.scorecard.listeners.OfficialsLoadCallback;
import app.scorecard.listeners.SummaryItemClickListener;
import app.scorecard.listeners.SummaryLoadCallback;
import app.scorecard.listeners.SummaryResponseCallback;
import app.scorecard.listeners.SummaryTagClickListener;

public class SummaryFragment extends Fragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Static, so it is shared by every instance, and the last fragment to attach, create its view
     * or resume sets it; it is null after detach. fetchSummary and fetchMiniScore read it instead
     * of getActivity().
     */
    public static Activity hostActivity;
    @BindView(R.id.btnInfo)
    public Button btnInfo;
    @BindView(R.id.btnFullCommentary)
    public Button btnFullCommentary;
    @BindView(R.id.btnViewInsights)
    public Button btnViewInsights;
    @BindView(R.id.txtWinBy)
    public TextView txtWinBy;
    @BindView(R.id.txtComtry)
    public TextView txtComtry;
    @BindView(R.id.tvTeamAOver)
    public TextView tvTeamAOver;
    @BindView(R.id.tvTeamAScore)
    public TextView tvTeamAScore;

    @BindView(R.id.tvTeamAOver2)
    public TextView tvTeamAOver2;
    @BindView(R.id.tvTeamAScore2)
    public TextView tvTeamAScore2;
    @BindView(R.id.layLiveViews)
    public LinearLayout layLiveViews;

    @BindView(R.id.tvTeamBOver)
    public TextView tvTeamBOver;
    @BindView(R.id.tvTeamBScore)
    public TextView tvTeamBScore;
    @BindView(R.id.tvTeamBOver2)
    public TextView tvTeamBOver2;
    @BindView(R.id.tvTeamBScore2)
    public TextView tvTeamBScore2;

    @BindView(R.id.img_teamA)
    public CircleImageView imgTeamA;
    @BindView(R.id.img_teamB)
    public CircleImageView imgTeamB;

    @BindView(R.id.tvTeamInning)
    public TextView tvTeamInning;

    @BindView(R.id.txt_recent_over)
    public TextView txtRecentOver;
    @BindView(R.id.txt_last_wkt)
    public TextView txtLastWkt;
    @BindView(R.id.txt_last_wkt_title)
    public TextView txtLastWktTitle;
    @BindView(R.id.txt_ptnr)
    public TextView txtPtnr;
    @BindView(R.id.txt_ptnr_title)
    public TextView txtPtnrTitle;
    @BindView(R.id.txtRunRate)
    public TextView txtRunRate;
    @BindView(R.id.tvRPO)
    public TextView tvRPO;
    @BindView(R.id.tvRROrProjectedScoreText)
    public TextView tvRROrProjectedScoreText;
    @BindView(R.id.tvRROrProjectedScore)
    public TextView tvRROrProjectedScore;
    @BindView(R.id.lnrRROrProjectedScore)
    public LinearLayout lnrRROrProjectedScore;
    @BindView(R.id.tvCurrentRunRate)
    public TextView tvCurrentRunRate;
    @BindView(R.id.tvCurrentPartnership)
    public TextView tvCurrentPartnership;
    @BindView(R.id.txtSponsorName)
    public TextView sponsorName;

    @BindView(R.id.txt_match_over)
    public TextView txtMatchOver;
    @BindView(R.id.txt_ball_type)
    public TextView txtBallType;

    @BindView(R.id.tvPinScore)
    public TextView tvPinScore;

    @BindView(R.id.lnrShareView)
    public LinearLayout lnrShareView;

    @BindView(R.id.lnr_teamA_hdr)
    public RelativeLayout lnrTeamAView;
    @BindView(R.id.lnr_teamB_hdr)
    public RelativeLayout lnrTeamBView;
    @BindView(R.id.layViews)
    public LinearLayout layViews;
    @BindView(R.id.tvTotalViews)
    public TextView tvTotalViews;
    @BindView(R.id.tvLiveViews)
    public TextView tvLiveViews;

    @BindView(R.id.layMatchDetail)
    public LinearLayout layMatchDetail;

    @BindView(R.id.ivRRDivider)
    public ImageView ivRRDivider;

    @BindView(R.id.lnrRunRate)
    public LinearLayout lnrRunRate;

    @BindView(R.id.recycle_commentary)
    public RecyclerView commentaryRecyclerView;

    @BindView(R.id.recycle_official)
    public RecyclerView officialRecyclerView;

    @BindView(R.id.recycle_closeOfPlay)
    public RecyclerView closeOfPlayRecyclerView;

    @BindView(R.id.cardMatchOfficial)
    public CardView cardMatchOfficial;

    @BindView(R.id.cardCloseOfPlay)
    public CardView cardCloseOfPlay;

    @BindView(R.id.cardMatchNotes)
    public CardView cardMatchNotes;

    @BindView(R.id.recycle_Notes)
    public RecyclerView notesRecyclerView;

    @BindView(R.id.cardPlayerOfMatch)
    public CardView cardPlayerOfMatch;
    @BindView(R.id.cardCommentary)
    public LinearLayout cardCommentary;

    @BindView(R.id.recyclerSponsorsSummary)
    public RecyclerView recyclerSponsorSummary;

    @BindView(R.id.cvMatchStatus)
    public CardView cvMatchStatus;

    @BindView(R.id.lnr_teamA)
    public LinearLayout lnrBat;

    @BindView(R.id.lnr_teamB)
    public LinearLayout lnrBall;

    @BindView(R.id.tvMatchType)
    public TextView tvMatchType;
    @BindView(R.id.tvTossDetail)
    public TextView tvTossDetail;
    @BindView(R.id.tvTeamAName)
    public TextView tvTeamAName;
    @BindView(R.id.tvTeamBName)
    public TextView tvTeamBName;
    @BindView(R.id.tvLast5OverRR)
    public TextView tvLast5OverRR;
    @BindView(R.id.tvHowPlayerOfTheMatch)
    public TextView tvHowPlayerOfTheMatch;

    @BindView(R.id.lnrBowlingHeader)
    public LinearLayout lnrBowlingHeader;
    @BindView(R.id.layBestBatsman)
    public LinearLayout layBestBatsman;
    @BindView(R.id.layBestBowler)
    public LinearLayout layBestBowler;
    @BindView(R.id.cardBestPerform)
    public CardView cardBestPerform;
    @BindView(R.id.rltTeamBDetails)
    public RelativeLayout rltTeamBDetails;

    @BindView(R.id.txt_teamA)
    public TextView txtTeamA;
    @BindView(R.id.txt_teamA_rr)
    public TextView txtTeamARunRate;
    @BindView(R.id.txt_teamA_score)
    public TextView txtTeamAScore;
    @BindView(R.id.txt_teamB)
    public TextView txtTeamB;
    @BindView(R.id.txt_teamB_rr)
    public TextView txtTeamBRunRate;
    @BindView(R.id.txt_teamB_score)
    public TextView txtTeamBScore;
    /**
     * Used as the view id of each batsman or bowler row, then incremented, so rows get ids 0, 1, 2
     * and so on in the order they are added. Nothing in this class resets it, so ids keep rising
     * across refreshes.
     */
    public int viewIdCounter = 0;

    @BindView(R.id.ivPlay)
    public ImageView ivPlay;

    /* progress bar and error layout */
    @BindView(R.id.progressBar)
    public ProgressBar progressBar;
    @BindView(R.id.rel_error)
    public RelativeLayout relError;
    @BindView(R.id.txt_error)
    public TextView txt_error;
    @BindView(R.id.layStreaming)
    public RelativeLayout layStreaming;
    @BindView(R.id.layBatBowl)
    public LinearLayout layBatBowl;
    @BindView(R.id.tvInfo)
    public TextView tvInfo;

    @BindView(R.id.txt_tournament)
    public TextView txt_tournament;
    @BindView(R.id.swipeLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tvTarget)
    public TextView tvTarget;
    @BindView(R.id.tvTargetTitle)
    public TextView tvTargetTitle;

    @BindView(R.id.tvMore)
    public TextView tvMore;


    @BindView(R.id.nestedScrollView)
    public NestedScrollView nestedScrollView;
    /**
     * Filled from the response's share_message field in bindMatchDetails.
     */
    public String shareMessage = "";
    /**
     * Read from the host intent's match_id extra, which defaults to 0 when absent. Every request
     * in this class sends it.
     */
    public int matchId;
    /**
     * False means live mode and true means summary (past match) mode. It chooses which request
     * initSummary, reloadSummary and onRefresh queue, which tab the full-commentary button opens,
     * and whether player rows go to the best-performer containers or the live batting and bowling
     * containers.
     */
    public boolean showHeroes;
    /**
     * Copied from the response's match_result field on each bindMatchDetails.
     */
    public String matchResult = "";
    /**
     * Written by bindTeamA and bindTeamAInnings and sent to refreshListener when the first team
     * header or name is tapped. bindTeamAInnings can receive team B's JSON when team B holds the
     * current inning, so this field names whichever team is shown in the first slot.
     */
    public String teamAName;
    public String teamBName;
    /**
     * Created in onCreateView; each added batsman or bowler row appends its player_id here, which
     * is 0 when the field is missing because optInt is used.
     */
    public ArrayList<Integer> playerIds;
    /**
     * Set by bindCommentary: it is true when the ball reported to the host has is_out equal to 1.
     */
    public boolean lastBallOut;

    /*Pull to refresh part start*/
    public long lastRefreshTime;
    /**
     * The host activity cast in onAttach. It stays null when the host does not implement
     * SubmitCallback.
     */
    public SubmitCallback refreshListener;
    /**
     * The last matchDetail object passed to bindMatchDetails. The insights dialog and the chat
     * screen receive it, and it stays null until a response has been bound.
     */
    public JSONObject matchData;
    public ArrayList<Media> mediaList = new ArrayList<>();
    /**
     * Shared list that bindOfficials hands to a new adapter. Response callbacks reach it through
     * getOfficials.
     */
    public ArrayList<MatchOfficials> officials = new ArrayList<>();
    /**
     * Set through setInningsCount. In bindTeamA and bindTeamB the over summary is shown only when
     * this equals 1.
     */
    public int inningsCount;
    /**
     * Value of streaming_multiple_url. When it contains a comma, it is opened in the multi-video
     * screen; otherwise it is treated as a single video id.
     */
    public String streamingUrls = "";
    /**
     * From is_display_view. Only the value 1 lets updateTotalViews and updateLiveViews show the
     * view counters.
     */
    public int displayViews = 0;
    public int tournamentId;
    public String tournamentName;
    public String tournamentRoundName;
    /**
     * From current_inning. It selects which team's inning fills the first score slot and which
     * run-rate texts appear.
     */
    public int currentInning;

    public SummaryFragment() {
        // Required empty public constructor
    }

    /**
     * Queued under the tag create_official, which onStop cancels. The device id comes from
     * getActivity(), and OfficialsLoadCallback receives this fragment to store and bind the
     * officials.
     */
    public final void loadMatchOfficials() {
        ApiCallManager.enqueue("create_official", NorviRex.apiClient.getMatchOfficial(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), matchId), new OfficialsLoadCallback(this));
    }

    /**
     * Queued under get_match_type, which onStop cancels. initSummary uses it only in summary mode
     * when the screen was opened from a notification.
     */
    public final void loadMatchType() {
        ApiCallManager.enqueue("get_match_type", NorviRex.apiClient.getMatchType(AppUtils.getDeviceId(getActivity()),
                NorviRex.getInstance().getAuthToken(), matchId), new MatchTypeCallback(this));
    }

    /**
     * Needs the views bound and hostActivity set before it runs, because it reads the host intent
     * through hostActivity; onCreateView does both before calling it. It wires the click
     * listeners, seeds the refresh timer and then queues requests according to the mode.
     */
    public final void initSummary() {

        // OR-ing in the underline flag keeps the existing paint flags, such as antialiasing,
        // instead of replacing them.
        tvPinScore.setPaintFlags(tvPinScore.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvHowPlayerOfTheMatch.setPaintFlags(tvHowPlayerOfTheMatch.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        matchId = hostActivity.getIntent().getIntExtra("match_id", 0);
        showHeroes = hostActivity.getIntent().getBooleanExtra("showHeroes", false);
        relError.setVisibility(View.VISIBLE);
        btnFullCommentary.setOnClickListener(this);
        btnInfo.setOnClickListener(this);
        btnViewInsights.setOnClickListener(this);
        layStreaming.setOnClickListener(this);
        layLiveViews.setOnClickListener(this);
        ivPlay.setOnClickListener(this);
        // The insights button starts hidden; captureShareImage hides it again.
        btnViewInsights.setVisibility(View.GONE);
        lastRefreshTime = System.currentTimeMillis();

        // Live mode: mini score plus officials. The host is marked live and its options menu
        // rebuilt, and the null check skips this when the fragment has no activity.
        if (!showHeroes) {
            fetchMiniScore(false);
            loadMatchOfficials();
            btnFullCommentary.setText(getString(R.string.full_commentary));
            if (((ScoreBoardActivity) getActivity()) != null) {
                ((ScoreBoardActivity) getActivity()).isLive = true;
                ((ScoreBoardActivity) getActivity()).invalidateOptionsMenu();
            }


        } else {
            // Both summary-mode paths hide the pin-score link. Screens opened from a notification
            // ask for the match type first instead of fetching the summary directly.
            if (hostActivity.getIntent().getBooleanExtra("extra_from_notification", false)) {
                tvPinScore.setVisibility(View.GONE);
                loadMatchType();

            } else {
                tvPinScore.setVisibility(View.GONE);
                // In summary mode the full-commentary button is relabelled to the scorecard title
                // and, per onClick, opens tab 2 instead of tab 3.
                btnFullCommentary.setText(getString(R.string.tab_title_scorecard));
                fetchSummary(false);
            }
        }

        // An analytics failure is caught and printed, so the tab still finishes initialising.
        try {
            AnalyticsHelper.getInstance(getActivity())
                    .logEventWithParams("Match_Summary_Tab_Visits");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Repeats initSummary's requests with isRefresh true. Unlike initSummary it has no
     * notification branch, so summary mode always refetches the summary itself.
     */
    public void reloadSummary() {
        if (!showHeroes) {
            fetchMiniScore(true);
            loadMatchOfficials();
        } else
            fetchSummary(true);

    }

    /**
     * Builds a new adapter over the shared officials list each time it is called, so the list must
     * already hold the loaded entries.
     */
    public final void bindOfficials() {
        cardMatchOfficial.setVisibility(View.GONE);
        MatchOfficialsAdapter officialsAdapter = new MatchOfficialsAdapter(R.layout.raw_match_official, officials, getActivity());
        officialRecyclerView.setAdapter(officialsAdapter);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Keeps the static host pointer on this fragment's activity once the activity is created.
        hostActivity = getActivity();
    }

    /** Another scoreboard that closed may have cleared the shared field: this host takes it back. */
    @Override
    public void onResume() {
        super.onResume();
        hostActivity = getActivity();
    }

    /**
     * Clears the shared pointer only if it still refers to this fragment's own activity, so
     * detaching one scoreboard does not wipe a pointer another scoreboard has set.
     */
    @Override
    public void onDetach() {
        if (hostActivity == getActivity())
            hostActivity = null;
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Set here, before any view exists, so requests that read hostActivity have a device-id
        // source as soon as the fragment is attached.
        hostActivity = (Activity) context;
        try {
            refreshListener = (SubmitCallback) context;
        } catch (ClassCastException castException) {
            /* The activity does not implement the listener. */
            Logger.error("TAG", "must implement RefreshScroreBoard");
        }
    }

    /**
     * Dispatches on the tapped view's id. Team names and headers send that team's name to the
     * host's SubmitCallback with fixed extra arguments. The other ids switch host tabs, open
     * insights, start a stream or open chat.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvTeamAName:
            case R.id.txt_teamA:
                refreshListener.onSubmit(null, teamAName, true, 0, true, false);
                break;

            case R.id.tvTeamBName:
            case R.id.txt_teamB:
                refreshListener.onSubmit(null, teamBName, true, 0, true, false);
                break;

            // Tab index 2 in summary mode and 3 in live mode, matching the button labels set in
            // initSummary and showHeroesMode.
            case R.id.btnFullCommentary:
                if (showHeroes) {
                    ((ScoreBoardActivity) getActivity()).setCurrentTab(2);
                } else {
                    ((ScoreBoardActivity) getActivity()).setCurrentTab(3);
                }

                break;
            case R.id.btnInfo:
                ((ScoreBoardActivity) getActivity()).setCurrentTab(0);
                break;
            // The RESULT label is set by bindMatchDetails for finished matches. It picks the past
            // or live insights key and the matching analytics label.
            case R.id.btnViewInsights:
                if (tvMatchType.getText().toString().equalsIgnoreCase("RESULT")) {
                    try {
                        AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Match_Summary_Tab_To_Match_Insights",
                                "item_name", "PAST");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openMatchInsights("SUMMARY_MATCH_INSIGHTS");
                } else {
                    try {
                        AnalyticsHelper.getInstance(getActivity()).logEventWithParams("Match_Summary_Tab_To_Match_Insights",
                                "item_name", "LIVE");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    openMatchInsights("LIVE_MATCH_INSIGHTS");
                }

                break;

            case R.id.lnr_teamA_hdr:

                refreshListener.onSubmit(null, teamAName, true, 0, true, false);
                break;
            case R.id.lnr_teamB_hdr:
                refreshListener.onSubmit(null, teamBName, true, 0, true, false);
                break;

            case R.id.ivPlay:
            case R.id.layStreaming:
                // An empty value does nothing. For example "a,b" goes whole to the multi-video
                // screen as extra_video_ids, while "a" goes to the single player as
                // extra_video_id; both receive the match id, the live flag and the tournament id.
                if (!AppUtils.isEmptyString(streamingUrls)) {

                    if (streamingUrls.contains(",")) {
                        Intent intentVideo = new Intent(getActivity(), MatchYoutubeVideosActivity.class);
                        intentVideo.putExtra("extra_video_ids", streamingUrls);
                        intentVideo.putExtra("match_id", matchId);
                        intentVideo.putExtra("extra_is_live", ((ScoreBoardActivity) getActivity()).isLive);
                        intentVideo.putExtra("tournament_id", tournamentId);
                        startActivity(intentVideo);
                        // Passing 0 for both animations makes the screen switch without a
                        // transition.
                        getActivity().overridePendingTransition(0, 0);
                    } else {
                        Intent intentVideo = new Intent(getActivity(), VideoYouTubePlayerActivity.class);
                        intentVideo.putExtra("extra_video_id", streamingUrls);
                        intentVideo.putExtra("match_id", matchId);
                        intentVideo.putExtra("extra_is_live", ((ScoreBoardActivity) getActivity()).isLive);
                        intentVideo.putExtra("tournament_id", tournamentId);
                        startActivity(intentVideo);
                        getActivity().overridePendingTransition(0, 0);


                    }
                }
                break;
            case R.id.layLiveViews:
                // Chat opens only for a logged-in user whose host has chat enabled. It is started
                // for a result with request code 2, and the match JSON is attached only once
                // matchData has been bound.
                if (!NorviRex.getInstance().isLoggedOut()) {
                    if (((ScoreBoardActivity) getActivity()).chatEnabled) {
                        Intent in = new Intent(getActivity(), MatchChatActivity.class);
                        in.putExtra("match_id", matchId);
                        in.putExtra("extra_is_past_match", getActivity().getIntent().getBooleanExtra("showHeroes", false));
                        in.putExtra("extra_match_summary", ((ScoreBoardActivity) getActivity()).matchResult);

                        if (matchData != null)
                            in.putExtra("json_data", matchData.toString());

                        startActivityForResult(in, 2);
                        AppUtils.setActivityEnterTransition(getActivity(), true);
                    }
                }
                break;


        }
    }

    /**
     * The order here matters: the views are bound first, the static host pointer is set, and
     * playerIds is created before any response can add rows. The recycler views are set up, and
     * only then does initSummary queue the network requests.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.summary_screen, container, false);

        ButterKnife.bind(this, rootView);

        hostActivity = getActivity();

        playerIds = new ArrayList<>();


        commentaryRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off nested scrolling on each inner list lets the surrounding NestedScrollView
        // scroll the whole summary as one page.
        commentaryRecyclerView.setNestedScrollingEnabled(false);
        officialRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        officialRecyclerView.setNestedScrollingEnabled(false);
        closeOfPlayRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        closeOfPlayRecyclerView.setNestedScrollingEnabled(false);
        notesRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        notesRecyclerView.setNestedScrollingEnabled(false);

        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary,
                R.color.green_background_color, R.color.orange_dark, R.color.blue);
        // Taps on commentary items are handled by CommentaryItemClickListener, which holds this
        // fragment.
        commentaryRecyclerView.addOnItemTouchListener(new CommentaryItemClickListener(this));

        initSummary();
        return rootView;

    }

    @OnClick(R.id.tvMore)
    public void onMoreClicked() {
        // Builds the insights dialog from the last bound matchData, which is still null if no
        // response has been bound yet.
        InsightsDataFragment fragment = InsightsDataFragment.Factory.create(matchData);
        fragment.show(getChildFragmentManager(), fragment.getTag());
    }

    /**
     * Shows the host's pin-score dialog; the link is hidden in summary mode.
     */
    @OnClick(R.id.tvPinScore)
    public void onPinMatchScoreClicked() {
        ((ScoreBoardActivity) getActivity()).showPinScoreDialog();
    }

    /**
     * Switches the host to tab 6 when the player-of-the-match link is tapped.
     */
    @OnClick(R.id.tvHowPlayerOfTheMatch)
    public void onPlayerOfTheMatchClicked() {
        ((ScoreBoardActivity) getActivity()).setCurrentTab(6);
    }


    /**
     * Each tag must match the one used when the call was queued. A new request added to this class
     * needs its tag here too, or its callback may run after the fragment stops.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("get_mini_score");
        ApiCallManager.cancelCall("get_match_type");
        ApiCallManager.cancelCall("create_official");
        ApiCallManager.cancelCall("get_summary");
        ApiCallManager.cancelCall("get-tournament-sponsor-detail");
        ApiCallManager.cancelCall("get-tournament-sponsor-viewer");
        ApiCallManager.cancelCall("get_mvp_player_data");
        ApiCallManager.cancelCall("check_user_buy_match_insight");
        super.onStop();
    }

    /**
     * Switches a live screen to summary mode. The flag is written back into the host intent so
     * later reads of the showHeroes extra, such as initSummary or the chat screen's past-match
     * extra, see the new mode. The summary is then refetched as a refresh, and the host is told
     * the live match has ended.
     */
    public void showHeroesMode() {

        showHeroes = true;
        tvPinScore.setVisibility(View.GONE);
        if (getActivity() != null && getActivity().getIntent() != null)
            getActivity().getIntent().putExtra("showHeroes", showHeroes);
        btnFullCommentary.setText(getString(R.string.tab_title_scorecard));

        if (getActivity() != null && getActivity().getIntent() != null)
            getActivity().getIntent().putExtra("showHeroes", showHeroes);
        fetchSummary(true);
        ((ScoreBoardActivity) getActivity()).onLiveEnded();
    }

    /**
     * Draws lnrShareView into a bitmap 10 pixels taller than the view. Before layout the width or
     * height is 0, Bitmap.createBitmap throws IllegalArgumentException, and the catch returns
     * null. After drawing it shows the view counters and hides the insights button.
     */
    public Bitmap captureShareImage() {
        try {
            Bitmap bitmap = Bitmap.createBitmap(lnrShareView.getWidth(), lnrShareView.getHeight() + 10, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            lnrShareView.draw(canvas);
            layViews.setVisibility(View.VISIBLE);

            btnViewInsights.setVisibility(View.GONE);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Adds 58 dp of bottom padding to the scroll view. The isAdded check avoids using the activity
     * for the dp conversion when the fragment is detached.
     */
    public void adjustScrollPadding() {

        if (isAdded() && nestedScrollView != null) {

            nestedScrollView.setPadding(0, 0, 0, AppUtils.convertDpToPixel(getActivity(), 58));
        }
    }

    /**
     * Queued under check_user_buy_match_insight, which onStop cancels. MatchInsightCallback
     * receives the insight key so it knows which insights to open.
     */
    public final void checkInsightPurchase(String insightKey) {
        ApiCallManager.enqueue("check_user_buy_match_insight",
                NorviRex.apiClient.checkUserBuyInsights(AppUtils.getDeviceId(getActivity()), NorviRex.getInstance().getAuthToken(),
                        matchId), new MatchInsightCallback(this, insightKey));
    }

    /**
     * The checks run in order. A logged-out user gets a login toast. A result text containing the
     * abandoned or walkover string gets a no-insights toast. A pro user on a valid device goes to
     * the purchase check, a pro user on another device gets the device-list dialog, and anyone
     * else is sent to the go-pro screen.
     */
    public void openMatchInsights(String insightKey) {

        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(getActivity(), getString(R.string.please_login_msg), 3
                    , false);
        } else if (!AppUtils.isEmptyString(txtWinBy.getText().toString()) && (txtWinBy.getText().toString().contains(getString(R.string.abandoned_match)))) {
            AppUtils.showToast(getActivity(), getString(R.string.no_match_insight_available), 3
                    , false);
        } else if (!AppUtils.isEmptyString(txtWinBy.getText().toString()) && (txtWinBy.getText().toString().contains(getString(R.string.walkover)))) {
            AppUtils.showToast(getActivity(), getString(R.string.no_match_insight_available), 3
                    , false);
        } else {
            User user = NorviRex.getInstance().getCurrentUser();
            if (user.getIsPro() == 1) {

                if (user.getIsValidDevice() == 1) {

                    checkInsightPurchase(insightKey);

                } else {
                    FragmentManager fm = getChildFragmentManager();
                    DeviceListDialogFragment alertDialog = DeviceListDialogFragment.Companion.newInstance();
                    alertDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                    alertDialog.setCancelable(true);
                    alertDialog.show(fm, "fragment_alert");
                }

            } else {
                Intent in = new Intent(getActivity(), GoProActivityKt.class);
                in.putExtra("pro_from_tag", "MATCH_INSIGHTS_PRO");
                in.putExtra("isCallFrom", "match");
                startActivity(in);
                AppUtils.setActivityOpenTransition(getActivity(), true);

            }
        }
    }

    /**
     * Shows the total-views counter only when displayViews is 1; otherwise the whole views row is
     * hidden.
     */
    public void updateTotalViews(String views) {
        if (displayViews == 1) {
            layViews.setVisibility(View.VISIBLE);
            tvTotalViews.setText(views);
        } else
            layViews.setVisibility(View.GONE);

    }

    /**
     * Same rule as updateTotalViews, but it also reveals the live-views entry that opens chat.
     */
    public void updateLiveViews(String views) {
        if (displayViews == 1) {
            layViews.setVisibility(View.VISIBLE);
            layLiveViews.setVisibility(View.VISIBLE);
            tvLiveViews.setText(views);
        } else
            layViews.setVisibility(View.GONE);

    }

    /**
     * The first inning sets the score text and each later inning is appended with " & ". For
     * innings "120/5" and "98/10", with the second all out, the text becomes "120/5 & " plus the
     * all-out string plus "98/10". The over text is written only when inningsCount is 1 and comes
     * from the first inning alone.
     */
    public final void bindTeamA(JSONObject jsonObject, ArrayList<MatchInning> inningArrayList) {
        teamAName = jsonObject.optString("name");
        tvTeamAName.setText(teamAName);
        for (int i = 0; i < inningArrayList.size(); i++) {
            if (i == 0) {
                tvTeamAScore.setText(inningArrayList.get(i).getScoreSummary());
                if (inningsCount == 1)
                    tvTeamAOver.setText((inningArrayList.get(i).getIsAllOut() == 1 ? getString(R.string.all_out) : "") + inningArrayList.get(i).getOverSummary());
            } else {
                tvTeamAScore.append(" & " + (inningArrayList.get(i).getIsAllOut() == 1 ? getString(R.string.all_out) : "") + inningArrayList.get(i).getScoreSummary());
            }
        }

    }

    /**
     * Mirror of bindTeamA for the second team: it sets teamBName and builds the joined score text
     * in the team B views.
     */
    public final void bindTeamB(JSONObject jsonObject, ArrayList<MatchInning> inningArrayList) {
        teamBName = jsonObject.optString("name");
        tvTeamBName.setText(teamBName);
        for (int i = 0; i < inningArrayList.size(); i++) {
            if (i == 0) {
                tvTeamBScore.setText(inningArrayList.get(i).getScoreSummary());
                if (inningsCount == 1)
                    tvTeamBOver.setText((inningArrayList.get(i).getIsAllOut() == 1 ? getString(R.string.all_out) : "") + inningArrayList.get(i).getOverSummary());
            } else {
                tvTeamBScore.append(" & " + (inningArrayList.get(i).getIsAllOut() == 1 ? getString(R.string.all_out) : "") + inningArrayList.get(i).getScoreSummary());
            }
        }

    }

    /**
     * Inflates one raw_score row for a batsman. If status is SB, the name gets a "*". Otherwise
     * player_name gets a "*" only while is_out is 0, and without player_name the plain name is
     * used. For example player_name "Sam" with is_out 0 shows "Sam*". A non-empty team_name is
     * shown in italics under the name.
     */
    public final void addBatsmanRow(int counter, JSONObject jsonObject, boolean isUpdate) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View convertView = inflater.inflate(R.layout.raw_score, null);

        LinearLayout lnrRow = (LinearLayout) convertView.findViewById(R.id.lnr_main);
        TextView txt_out_type = (TextView) convertView.findViewById(R.id.txt_out_type);
        if (!AppUtils.isEmptyString(jsonObject.optString("team_name"))) {
            txt_out_type.setText(jsonObject.optString("team_name"));
            AppUtils.setTypeface(getActivity(), txt_out_type, getString(R.string.font_sourcesans_pro_italic));
            txt_out_type.setTextSize(12);
            txt_out_type.setVisibility(View.VISIBLE);
        } else {
            txt_out_type.setVisibility(View.GONE);
        }
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        txtName.setTextColor(getResources().getColor(R.color.green_background_color));
        if (!AppUtils.isEmptyString(jsonObject.optString("status")) && jsonObject.optString("status").equalsIgnoreCase("SB"))
            txtName.setText(jsonObject.optString("name") + "*");
        else {
            if (jsonObject.has("player_name"))
                txtName.setText(jsonObject.optString("player_name") + (jsonObject.optInt("is_out") != 0 ? "" : "*"));
            else
                txtName.setText(jsonObject.optString("name"));
        }

        TextView txtRun = (TextView) convertView.findViewById(R.id.txtRun);
        String runs = jsonObject.optString("runs");
        String balls = jsonObject.optString("balls");
        txtRun.setText(runs);
        TextView txtBall = (TextView) convertView.findViewById(R.id.txtBall);
        txtBall.setText(balls);
        TextView txt_four = (TextView) convertView.findViewById(R.id.txt_four);
        txt_four.setText(jsonObject.optString("4s"));
        TextView txt_six = (TextView) convertView.findViewById(R.id.txt_six);
        txt_six.setText(jsonObject.optString("6s"));
        TextView txt_sr = (TextView) convertView.findViewById(R.id.txt_sr);
        txt_sr.setText(jsonObject.optString("strike_rate"));
        ImageView img_line = (ImageView) convertView.findViewById(R.id.img_line);
        img_line.setVisibility(View.GONE);

        // The row carries its player id twice, in playerIds and as its view tag, so
        // SummaryItemClickListener can tell which player was tapped. Summary mode puts it in the
        // best-batsman container and live mode in the batting container.
        playerIds.add(jsonObject.optInt("player_id"));

        convertView.setId(viewIdCounter);
        convertView.setTag(jsonObject.optInt("player_id"));
        convertView.setOnClickListener(new SummaryItemClickListener(this));
        if (showHeroes) {
            layBestBatsman.addView(convertView);
        } else
            lnrBat.addView(convertView);
        viewIdCounter++;
    }

    /**
     * Refresh works only while the host is live and at most once per 10 seconds. A pull 4 seconds
     * after the last accepted one only stops the spinner, while one 12 seconds after resets the
     * timer and queues the same requests as reloadSummary. When the host is not live, the spinner
     * is stopped at once.
     */
    @Override
    public void onRefresh() {
        if (((ScoreBoardActivity) getActivity()).isLive) {
            // pull to refresh is allowed at most once every 10 seconds
            if (lastRefreshTime > 0 && (System.currentTimeMillis() - lastRefreshTime) >= 10000L) {
                lastRefreshTime = System.currentTimeMillis();
                if (!showHeroes) {
                    fetchMiniScore(true);
                    loadMatchOfficials();
                } else
                    fetchSummary(true);
            } else {
                mSwipeRefreshLayout.setRefreshing(false);
            }
        } else {
            mSwipeRefreshLayout.setRefreshing(false);

        }


    }

    /**
     * Uses the static hostActivity for the device id rather than getActivity(). The match id is
     * sent as a string. SummaryResponseCallback receives isRefresh so it can tell a refresh from a
     * first load.
     */
    public void fetchSummary(boolean isRefresh) {
        ApiCallManager.enqueue("get_summary", NorviRex.apiClient.getMatchSummary(AppUtils.getDeviceId(hostActivity), NorviRex.getInstance().getAuthToken(),
                "" + matchId), new SummaryResponseCallback(this, isRefresh));
    }

    /**
     * Same pattern as fetchSummary, under the tag get_mini_score with SummaryLoadCallback.
     */
    public final void fetchMiniScore(boolean isRefresh) {
        ApiCallManager.enqueue("get_mini_score", NorviRex.apiClient.getMiniScorecard(AppUtils.getDeviceId(hostActivity), NorviRex.getInstance().getAuthToken(),
                "" + matchId), new SummaryLoadCallback(this, isRefresh));
    }

    /**
     * A null response or a missing data object changes nothing. A live status rebinds the details
     * as an update; any other status stops the host's refresh timer and switches to summary mode
     * the same way showHeroesMode does. A missing status makes getString throw, and the catch
     * leaves the screen unchanged.
     */
    public void handleMatchUpdate(JSONObject response) {
        if (response != null) {
            JSONObject data = response.optJSONObject("data");
            if (data != null) {
                try {
                    if (data.getString("status").equalsIgnoreCase("live")) {
                        bindMatchDetails(data, true);
                    } else {
                        // match is no longer live: stop live updates and switch to the summary
                        ((ScoreBoardActivity) getActivity()).refreshTimer = null;
                        showHeroes = true;
                        if (getActivity() != null && getActivity().getIntent() != null)
                            getActivity().getIntent().putExtra("showHeroes", showHeroes);
                        btnFullCommentary.setText(getString(R.string.tab_title_scorecard));
                        if (getActivity() != null && getActivity().getIntent() != null)
                            getActivity().getIntent().putExtra("showHeroes", showHeroes);
                        fetchSummary(true);
                        ((ScoreBoardActivity) getActivity()).onLiveEnded();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        }
    }

    /**
     * Flattens the over list into one item list: for each over, its over-summary item when
     * non-empty, then its ball items in order. getJSONObject and getJSONArray throw when a key is
     * missing, and the catch then skips the whole binding, leaving the card as it was.
     */
    public final void bindCommentary(JSONArray commentryMatchOverBallsArrayList, boolean isUpdate, boolean isBothBatsmenOut) {

        ArrayList<CommentaryModel> commentryArraylist = new ArrayList<>();
        try {
            for (int i = 0; i < commentryMatchOverBallsArrayList.length(); i++) {
                JSONObject jsonObject = commentryMatchOverBallsArrayList.getJSONObject(i);
                if (commentryMatchOverBallsArrayList.getJSONObject(i).getJSONObject("match_over_summary") != null) {
                    if (commentryMatchOverBallsArrayList.getJSONObject(i).getJSONObject("match_over_summary").length() > 0) {
                        CommentaryMatchOverSummaryModel commentaryMatchOverSummaryModel = new CommentaryMatchOverSummaryModel(commentryMatchOverBallsArrayList.getJSONObject(i).getJSONObject("match_over_summary"));
                        CommentaryModel commentaryModel = new CommentaryModel();
                        commentaryModel.setCommentaryMatchOverSummaryModel(commentaryMatchOverSummaryModel);
                        commentryArraylist.add(commentaryModel);
                    }

                }

                JSONArray matchOverBalls = jsonObject.getJSONArray("match_over_balls");
                for (int j = 0; j < matchOverBalls.length(); j++) {
                    CommentaryModel commentaryModel = new CommentaryModel(matchOverBalls.getJSONObject(j));
                    commentryArraylist.add(commentaryModel);
                }

            }

            // A non-empty list gets a new adapter, and the first ball is reported to the host
            // along with the update and both-batsmen-out flags; an empty list hides the commentary
            // card.
            if (commentryArraylist.size() > 0) {
                cardCommentary.setVisibility(View.VISIBLE);
                CommentaryAdapter adapter = new CommentaryAdapter(commentryArraylist, getContext());
                commentaryRecyclerView.setAdapter(adapter);

                // an over summary item comes before the balls of its over
                if (commentryArraylist.get(0).getItemType() == 22) {

                    ((ScoreBoardActivity) getActivity()).onCommentaryEvent(commentryArraylist.get(1), isUpdate, isBothBatsmenOut);

                    // Records whether the reported ball was a wicket, using is_out equal to 1.
                    lastBallOut = (commentryArraylist.get(1).getIsOut() == 1);
                } else {
                    ((ScoreBoardActivity) getActivity()).onCommentaryEvent(commentryArraylist.get(0), isUpdate, isBothBatsmenOut);
                    lastBallOut = (commentryArraylist.get(0).getIsOut() == 1);
                }


            } else
                cardCommentary.setVisibility(View.GONE);
        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }


    }

    /**
     * Inflates one raw_bowling row with a bottom padding of 15 pixels. player_name is preferred
     * over name, and a team_name label gets 12 dp side padding and 3 dp bottom padding. The
     * figures are copied as strings, so a missing field shows as empty text.
     */
    public final void addBowlerRow(int counter, JSONObject jsonObject, boolean isUpdate) {

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View convertView = inflater.inflate(R.layout.raw_bowling, null);
        LinearLayout lnrMain = (LinearLayout) convertView.findViewById(R.id.lnr_main);
        lnrMain.setPadding(0, 0, 0, 15);
        TextView txtName = (TextView) convertView.findViewById(R.id.txtName);
        if (jsonObject.has("player_name"))
            txtName.setText(jsonObject.optString("player_name"));
        else
            txtName.setText(jsonObject.optString("name"));

        TextView txt_out_type = (TextView) convertView.findViewById(R.id.txt_out_type);
        if (!AppUtils.isEmptyString(jsonObject.optString("team_name"))) {
            txt_out_type.setText(jsonObject.optString("team_name"));
            txt_out_type.setPadding(AppUtils.convertDpToPixel(getActivity(), 12), 0, AppUtils.convertDpToPixel(getActivity(), 12), AppUtils.convertDpToPixel(getActivity(), 3));
            txt_out_type.setVisibility(View.VISIBLE);
        } else {
            txt_out_type.setVisibility(View.GONE);
        }

        String overs = jsonObject.optString("overs");
        String madious = jsonObject.optString("maidens");
        String run = jsonObject.optString("runs");
        String worket = jsonObject.optString("wickets");
        txtName.setTextColor(getResources().getColor(R.color.green_background_color));
        TextView txover = (TextView) convertView.findViewById(R.id.txover);
        txover.setText(overs);
        TextView txtmadain = (TextView) convertView.findViewById(R.id.txtmadain);
        txtmadain.setText(madious);
        TextView txt_run = (TextView) convertView.findViewById(R.id.txt_run);
        txt_run.setText(run);
        TextView txt_wkt = (TextView) convertView.findViewById(R.id.txt_wkt);
        txt_wkt.setText(worket);
        TextView txt_eco = (TextView) convertView.findViewById(R.id.txt_eco);
        txt_eco.setText(jsonObject.optString("economy_rate"));

        // As with batsmen, the player id goes into playerIds and the row tag. In summary mode the
        // bowling header turns white and the row goes to the best-bowler container; in live mode
        // it goes to the bowling container.
        playerIds.add(jsonObject.optInt("player_id"));
        convertView.setId(viewIdCounter);
        convertView.setTag(jsonObject.optInt("player_id"));
        convertView.setOnClickListener(new SummaryTagClickListener(this));
        if (showHeroes) {
            lnrBowlingHeader.setBackgroundResource(R.color.white);
            layBestBowler.addView(convertView);
        } else
            lnrBall.addView(convertView);
        viewIdCounter++;
    }

    /**
     * Fills the whole summary from one match object and passes many values to the host activity. A
     * JSONException from any get call, such as a team without a name or id, stops the binding at
     * that point, and the views already set stay as they are.
     */
    public final void bindMatchDetails(JSONObject matchDetail, boolean isUpdate) {
        try {
            ((ScoreBoardActivity) getActivity()).showLiveUpdate(matchDetail);
            // Stored before anything else, so the insights dialog and chat screen see this
            // response even if a later step throws.
            matchData = matchDetail;
            streamingUrls = matchDetail.optString("streaming_multiple_url");
            displayViews = matchDetail.optInt("is_display_view");
            tournamentName = matchDetail.optString("tournament_name");
            tournamentRoundName = matchDetail.optString("tournament_round_name");
            String ball_type = matchDetail.optString("ball_type");
            // Capitalises only the first letter: "LEATHER" becomes "Leather", shown later as
            // "(Leather ball)". An empty value hides the ball-type label.
            if (!AppUtils.isEmptyString(ball_type)) {
                ball_type = ball_type.toLowerCase();
                ball_type = ball_type.substring(0, 1).toUpperCase() + ball_type.substring(1);
            } else {
                txtBallType.setVisibility(View.GONE);
            }
            ((ScoreBoardActivity) getActivity()).tournamentRoundId = matchDetail.optInt("tournament_round_id");
            currentInning = matchDetail.optInt("current_inning");
            int matchInning = matchDetail.optInt("match_inning");
            String matchEvent = matchDetail.optString("match_event");
            String tournamentTitle = "";
            // Gives "Name (Round)" when both are present and just "Name" without a round. With no
            // tournament name the label falls back to "Individual match".
            if (!AppUtils.isEmptyString(tournamentName))
                tournamentTitle = tournamentName + (AppUtils.isEmptyString(tournamentRoundName) ? "" : " (" + tournamentRoundName + ")");

            String status;
            String team2;
            if (!AppUtils.isEmptyString(tournamentTitle))
                txt_tournament.setText(tournamentTitle);
            else
                txt_tournament.setText("Individual match");

            ((ScoreBoardActivity) getActivity()).matchStartTime = AppUtils.changeDateFormat(matchDetail.optString("start_datetime"),
                    "yyyy-MM-dd'T'HH:mm:ss", "dd-MMM-yy hh:mm aa");

            ((ScoreBoardActivity) getActivity()).tournamentTitle = txt_tournament.getText().toString();
            String requiredRunRate = "";
            JSONObject matchSummary = matchDetail.optJSONObject("match_summary");

            // A blank or missing summary hides the result line. Otherwise the event name is
            // appended in brackets, so "won by 5 runs" with the event "Final" becomes "won by 5
            // runs (Final)", and the required run rate is kept for the run-rate texts below.
            if (matchSummary != null && !AppUtils.isEmptyString(matchSummary.optString("summary").trim())) {
                String summary = matchSummary.optString("summary").trim();
                requiredRunRate = matchSummary.optString("rrr");
                String winBy = summary + (AppUtils.isEmptyString(matchEvent) ? "" : " (" + matchEvent + ")");
                txtWinBy.setText(winBy);
                ((ScoreBoardActivity) getActivity()).setMatchSummary(winBy);

                // The target row is hidden when the target is empty or the placeholder "-".
                if (!AppUtils.isEmptyString(matchSummary.optString("target")) && !matchSummary.optString("target").equalsIgnoreCase("-")) {
                    tvTarget.setText(matchSummary.optString("target"));
                } else {
                    tvTarget.setVisibility(View.GONE);
                    tvTargetTitle.setVisibility(View.GONE);
                }
            } else {
                txtWinBy.setVisibility(View.GONE);

            }

            // A match_inning value of 1 means a limited-overs match, such as "Match of 20 overs".
            // Any other value is shown as a Test match, with the current inning named in
            // tvTeamInning.
            if (matchInning == 1) {
                txtMatchOver.setText("Match of " + matchDetail.optInt("overs") + " overs");
                ((ScoreBoardActivity) getActivity()).matchOversText = matchDetail.optInt("overs") + " overs";

            } else {
                txtMatchOver.setText("Test Match");
                ((ScoreBoardActivity) getActivity()).matchOversText = "Test Match";
                tvTeamInning.setVisibility(View.VISIBLE);
                tvTeamInning.setText("(" + AppUtils.getInningText(currentInning) + ")");
            }
            txtBallType.setText("(" + ball_type + " ball)");


            status = matchDetail.optString("status");
            String match_event_type = matchDetail.optString("match_event_type");
            matchResult = matchDetail.optString("match_result");

            JSONObject jsonTeamA = matchDetail.optJSONObject("team_a");
            JSONObject jsonTeamB = matchDetail.optJSONObject("team_b");

            String team1 = jsonTeamA.getString("name");
            team2 = jsonTeamB.getString("name");
            // A STUMPS or HOLD event takes precedence over the status. Live matches get the red
            // LIVE badge and 56 dp of bottom padding; everything else is shown as RESULT, which
            // openMatchInsights reads, with no padding.
            if (!AppUtils.isEmptyString(match_event_type) && (match_event_type.equalsIgnoreCase("STUMPS") || match_event_type.equalsIgnoreCase("HOLD"))) {
                tvMatchType.setText(match_event_type);
                cvMatchStatus.setCardBackgroundColor(Color.parseColor("#72797f"));
                ((ScoreBoardActivity) getActivity()).setTitle(team1 + " vs " + team2);

            } else if (status.equalsIgnoreCase("live")) {
                cvMatchStatus.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.red_text));
                tvMatchType.setText("LIVE");
                ((ScoreBoardActivity) getActivity()).setTitle(team1 + " vs " + team2);
                ((ScoreBoardActivity) getActivity()).setPastMatch(false);
                ((ScoreBoardActivity) getActivity()).onMatchLive();
                nestedScrollView.setPadding(0, 0, 0, AppUtils.convertDpToPixel(getActivity(), 56));
            } else {
                cvMatchStatus.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.dark_gray));
                tvMatchType.setText("RESULT");
                ((ScoreBoardActivity) getActivity()).setTitle(team1 + " vs " + team2);
                ((ScoreBoardActivity) getActivity()).setPastMatch(true);
                nestedScrollView.setPadding(0, 0, 0, 0);
                ((ScoreBoardActivity) getActivity()).onLiveEnded();

            }

            shareMessage = matchDetail.optString("share_message");

            ArrayList<MatchInning> inningAList = new ArrayList<>();
            ArrayList<MatchInning> inningBList = new ArrayList<>();
            // Each team's innings become MatchInning objects tagged with the team name. A missing
            // or empty array leaves that team's list empty.
            JSONArray inningTeamA = jsonTeamA.optJSONArray("innings");
            JSONArray inningTeamB = jsonTeamB.optJSONArray("innings");

            int teamidA = jsonTeamA.getInt("id");
            int teamIdB = jsonTeamB.getInt("id");
            String TeamAName = team1;
            String TeamBName = team2;
            if (inningTeamA != null && inningTeamA.length() > 0) {
                MatchInning inning;
                for (int i = 0; i < inningTeamA.length(); i++) {
                    JSONObject jsonInning = inningTeamA.getJSONObject(i);
                    inning = new MatchInning(jsonInning, jsonTeamA.optString("name"));
                    inningAList.add(inning);
                }

            }

            if (inningTeamB != null && inningTeamB.length() > 0) {
                MatchInning inning;
                for (int i = 0; i < inningTeamB.length(); i++) {
                    JSONObject jsonInning = inningTeamB.getJSONObject(i);
                    inning = new MatchInning(jsonInning, jsonTeamB.optString("name"));
                    inningBList.add(inning);
                }
            }

            // Existing batsman and bowler rows are removed before new ones are added, so repeated
            // binds do not stack rows.
            lnrBat.removeAllViews();
            lnrBall.removeAllViews();
            String projectedRunRate = "";
            // the team batting in the current inning is shown first
            for (int i = 0; i < inningAList.size(); i++) {
                if (inningAList.get(i).getInning() == currentInning) {
                    bindTeamAInnings(false, jsonTeamA, inningAList.get(i));
                    bindTeamBInnings(false, jsonTeamB, inningBList.size() > 0 ? inningBList.get(inningBList.size() - 1).getOverSummary() : null);
                    if (!TextUtils.isEmpty(inningAList.get(i).getRunRateSummary())) {
                        projectedRunRate = inningAList.get(i).getRunRateSummary();
                        String currentRunRateText = "Current Run Rate " + inningAList.get(i).getRunRateSummary();
                        tvCurrentRunRate.setText(inningAList.get(i).getRunRateSummary());
                        // The run-rate summary is parsed as HTML, so any markup in it is rendered
                        // rather than shown as text.
                        txtRunRate.setText(Html.fromHtml(projectedRunRate));
                    }

                    break;
                }
            }

            for (int i = 0; i < inningBList.size(); i++) {
                if (inningBList.get(i).getInning() == currentInning) {
                    bindTeamAInnings(false, jsonTeamB, inningBList.get(i));
                    bindTeamBInnings(false, jsonTeamA, inningAList.size() > 0 ? inningAList.get(inningAList.size() - 1).getOverSummary() : null);
                    if (!TextUtils.isEmpty(inningBList.get(i).getRunRateSummary())) {
                        projectedRunRate = inningBList.get(i).getRunRateSummary();
                        String currentRunRateText = "Current Run Rate " + inningBList.get(i).getRunRateSummary();
                        tvCurrentRunRate.setText(inningBList.get(i).getRunRateSummary());

                        txtRunRate.setText(Html.fromHtml(projectedRunRate));
                    }

                    break;
                }
            }
            // Limited-overs run-rate panel. In inning 1 it shows the projected score, for example
            // "(at 7.50 RPO)", unless the match is at an inning break, which hides it. In inning 2
            // it relabels the panel as the required rate.
            if (matchInning == 1) {
                txtMatchOver.setText("Match of " + matchDetail.optInt("overs") + " overs");
                ((ScoreBoardActivity) getActivity()).matchOversText = matchDetail.optInt("overs") + " overs";
                ivRRDivider.setVisibility(View.VISIBLE);
                if (currentInning == 1) {

                    if (matchDetail.optString("match_event_type").equalsIgnoreCase("INNING-BREAK")) {
                        lnrRROrProjectedScore.setVisibility(View.GONE);
                    } else {
                        lnrRROrProjectedScore.setVisibility(View.VISIBLE);
                        tvRROrProjectedScoreText.setText(getString(R.string.projected_score));
                        tvRROrProjectedScore.setText((matchDetail.optString("projected_score")));
                        tvRPO.setText("(at " + projectedRunRate + " RPO)");
                    }
                } else {
                    if (currentInning == 2) {
                        tvRROrProjectedScoreText.setText(getString(R.string.req));
                        tvRROrProjectedScore.setText(requiredRunRate);
                    }
                }


            } else {
                lnrRROrProjectedScore.setVisibility(View.GONE);
                txtMatchOver.setText("Test Match");
                ((ScoreBoardActivity) getActivity()).matchOversText = "Test Match";
            }


            // The required rate is appended from the second inning on, except when empty or equal
            // to "0.00".
            if (currentInning > 1 && !AppUtils.isEmptyString(requiredRunRate) && !requiredRunRate.equals("0.00")) {
                // For example a rate of "8.25" in inning 2 adds a line "Required Run Rate 8.25"
                // under the current run rate.
                txtRunRate.append("\n" + "Required Run Rate " + requiredRunRate);
            }


            JSONObject jsonLast5Over = matchDetail.optJSONObject("last5_over");
            if (jsonLast5Over != null) {
                // Formatted as "runs/wickets (rate)", for example "42/1 (8.40)".
                tvLast5OverRR.setText(jsonLast5Over.optString("runs") + "/" + jsonLast5Over.optString("wickets") + " (" + jsonLast5Over.optString("runrate") + ")");
            }

            //Close of play
            JSONArray jsonCloseOfPlayArray = matchDetail.optJSONArray("match_close_of_play");
            // A missing array arrives as null, which bindCloseOfPlay handles by building an empty
            // list.
            bindCloseOfPlay(jsonCloseOfPlayArray);

            ArrayList<MatchNotesModel> arrayList = new ArrayList<>();
            JSONArray jsonMatchNotes = matchDetail.optJSONArray("match_notes");
            for (int i = 0; jsonMatchNotes != null && i < jsonMatchNotes.length(); i++) {
                arrayList.add(new MatchNotesModel(jsonMatchNotes.getJSONObject(i)));
            }

            // notes are grouped per team in limited overs matches and per day otherwise
            ArrayList<MatchNotesModel> newArrayList = new ArrayList<>();
            // Merges notes into groups, keyed by team id in limited-overs matches and by day
            // otherwise. Each group is the first note of its key, and later notes are appended to
            // it with "<br/> <hr>". For notes for team 1, team 2 and team 1 again, the result is
            // two groups, the first holding note 1 and note 3. After the first group, only
            // match_inning values 1 or 2 start new groups.
            for (int i = 0; i < arrayList.size(); i++) {

                boolean isMatch = false;
                MatchNotesModel model = arrayList.get(i);
                if (newArrayList.size() == 0) {
                    if (matchDetail.optInt("match_inning") == 1)
                        model.setMatchNoteTitle(model.getTeamId() == teamidA ? TeamAName : TeamBName);
                    else
                        model.setMatchNoteTitle("Day " + model.getDay());
                    newArrayList.add(model);
                } else {
                    for (int j = 0; j < newArrayList.size(); j++) {
                        MatchNotesModel modelSecond = newArrayList.get(j);

                        if (matchDetail.optInt("match_inning") == 1) {
                            if (modelSecond.getTeamId() == model.getTeamId()) {
                                isMatch = true;
                                modelSecond.setMatchNoteTitle(modelSecond.getTeamId() == teamidA ? TeamAName : TeamBName);
                                modelSecond.setMatchNote(modelSecond.getMatchNote() + "<br/> <hr>" + model.getMatchNote());
                                newArrayList.set(j, modelSecond);
                                break;
                            }
                        } else {
                            if (modelSecond.getDay() == model.getDay()) {
                                isMatch = true;
                                modelSecond.setMatchNoteTitle("Day " + modelSecond.getDay());
                                modelSecond.setMatchNote(modelSecond.getMatchNote() + "<br/> <hr>" + model.getMatchNote());
                                newArrayList.set(j, modelSecond);
                                break;
                            }
                        }

                    }
                    if (!isMatch && matchDetail.optInt("match_inning") == 1) {
                        model.setMatchNoteTitle(model.getTeamId() == teamidA ? TeamAName : TeamBName);
                        newArrayList.add(model);

                    }
                    if (!isMatch && matchDetail.optInt("match_inning") == 2) {
                        model.setMatchNoteTitle("Day " + model.getDay());
                        newArrayList.add(model);
                    }
                }
            }
            if (newArrayList.size() > 0) {
                bindMatchNotes(newArrayList);
            }
            // Starts false when there is no batsmen object. A side counts only if its JSON text is
            // longer than 2 characters, so an empty "{}" is skipped. Fewer than two rows sets the
            // flag that bindCommentary passes to the host as isBothBatsmenOut.
            boolean showMatchId = false;
            if (matchDetail.optJSONObject("batsmen") != null) {
                JSONObject jsonObjectBatsman = matchDetail.optJSONObject("batsmen");
                int batmanCount = 0;
                if (jsonObjectBatsman.optJSONObject("sb") != null && jsonObjectBatsman.optJSONObject("sb").toString().trim().length() > 2) {
                    addBatsmanRow(1, jsonObjectBatsman.optJSONObject("sb"), isUpdate);
                    batmanCount++;
                }
                if (jsonObjectBatsman.optJSONObject("nsb") != null && jsonObjectBatsman.optJSONObject("nsb").toString().trim().length() > 2) {
                    addBatsmanRow(2, jsonObjectBatsman.optJSONObject("nsb"), isUpdate);
                    batmanCount++;
                }
                if (batmanCount < 2)
                    showMatchId = true;
                else
                    showMatchId = false;

            }

            // Bowler rows are added for any non-null sb and nsb objects, with no check for empty
            // ones.
            if (matchDetail.optJSONObject("bowlers") != null) {

                JSONObject jsonObjectBatsman = matchDetail.optJSONObject("bowlers");
                if (jsonObjectBatsman.optJSONObject("sb") != null) {
                    addBowlerRow(1, jsonObjectBatsman.optJSONObject("sb"), isUpdate);
                }
                if (jsonObjectBatsman.optJSONObject("nsb") != null) {
                    addBowlerRow(2, jsonObjectBatsman.optJSONObject("nsb"), isUpdate);
                }
            }

            JSONArray commentryMatchOverBalls = matchDetail.optJSONArray("commentary_with_over_summary");
            bindCommentary(commentryMatchOverBalls, isUpdate, showMatchId);

            txtRecentOver.setText(matchDetail.optString("recent_over"));
            // getString throws when last_wicket or current_partnership is missing, which skips the
            // rest of the binding. An empty or "-" wicket hides the last-wicket row, and an empty
            // partnership hides the partnership row.
            if (!AppUtils.isEmptyString(matchDetail.getString("last_wicket")) && !"-".equalsIgnoreCase(matchDetail.getString("last_wicket"))) {
                txtLastWkt.setText(matchDetail.optString("last_wicket"));


            } else {
                txtLastWkt.setVisibility(View.GONE);
                txtLastWktTitle.setVisibility(View.GONE);
            }
            if (!AppUtils.isEmptyString(matchDetail.getString("current_partnership"))) {
                txtPtnr.setText(matchDetail.optString("current_partnership"));
                tvCurrentPartnership.setText(matchDetail.optString("current_partnership"));

            } else {
                txtPtnr.setVisibility(View.GONE);
                txtPtnrTitle.setVisibility(View.GONE);
            }

            // The watch-live button and the streaming row appear only when a streaming URL exists.
            if (!AppUtils.isEmptyString(streamingUrls)) {
                layStreaming.setVisibility(View.VISIBLE);
                ivPlay.setVisibility(View.VISIBLE);
                ivPlay.setImageResource(R.drawable.watch_live_button);
            } else {
                layStreaming.setVisibility(View.GONE);
                ivPlay.setVisibility(View.GONE);
            }
            ((ScoreBoardActivity) getActivity()).setStreamingOptions(matchDetail.optInt("is_enable_tournament_streaming"), matchDetail.optInt("is_video_analyst"));

            tournamentId = matchDetail.optInt("tournament_id");
            int tournametType = matchDetail.optInt("tournament_type");
            int tournamentRoundId = matchDetail.optInt("tournament_round_id");
            String tournamentCategory = matchDetail.optString("tournament_category");
            // Only on the first bind, not on updates: a PREMIUM tournament with a positive id is
            // handed to the host directly, while any other match asks the host to load sponsors
            // for the tournament and city.
            if (!isUpdate) {
                if (!TextUtils.isEmpty(tournamentCategory) && tournamentId > 0 && tournamentCategory.equalsIgnoreCase("PREMIUM")) {
                    ((ScoreBoardActivity) getActivity()).setTournamentId(tournamentId);
                } else
                    ((ScoreBoardActivity) getActivity()).loadTournamentSponsor(tournamentId, matchDetail.optInt("city_id"));
            }
            // Match settings are requested once per first bind for logged-in users, with -1
            // standing for a match without a tournament.
            if (!NorviRex.getInstance().isLoggedOut() && !isUpdate) {
                ((ScoreBoardActivity) getActivity()).fetchMatchSettings((tournamentId > 0) ? tournamentId : -1);
            }

            ((ScoreBoardActivity) getActivity()).setMatchDetails(teamidA, teamIdB, tournamentId, tournamentRoundId, matchDetail);


        } catch (JSONException jsonException) {
            jsonException.printStackTrace();
        }
    }

    /**
     * Does nothing when isUpdate is true; the callers here always pass false. The logo URL is
     * stored on the host intent as team_A_logo. Score summaries containing "&" go through
     * AppUtils.formatScore, and "Yet To Bat" clears the over text.
     */
    public final void bindTeamAInnings(boolean isUpdate, JSONObject jsonTeamA, MatchInning inning) {
        if (!isUpdate) {
            if (AppUtils.isEmptyString(jsonTeamA.optString("logo"))) {
                imgTeamA.setImageResource(R.drawable.ic_placeholder_player);
            } else {
                getActivity().getIntent().putExtra("team_A_logo", jsonTeamA.optString("logo"));

                AppUtils.loadImage(getActivity(), jsonTeamA.optString("logo"), imgTeamA, true, true, -1,
                        false, null, "s", "team_logo/");
            }
            teamAName = jsonTeamA.optString("name");

            tvTeamAName.setText(teamAName);

            String scoreSummary = inning.getScoreSummary();

            if (!AppUtils.isEmptyString(scoreSummary)) {
                if (scoreSummary.contains("&")) {
                    tvTeamAScore.setText(AppUtils.formatScore(scoreSummary));
                } else
                    tvTeamAScore.setText(scoreSummary);
            }


            if (scoreSummary.equalsIgnoreCase("Yet To Bat")) {
                tvTeamAOver.setText("");
            } else {
                if (!AppUtils.isEmptyString(inning.getOverSummary())) {
                    tvTeamAOver.setText((inning.getIsAllOut() == 1 ? getString(R.string.all_out) : "") + inning.getOverSummary());
                } else {
                    tvTeamAOver.setText("");
                }
            }


            lnrTeamAView.setOnClickListener(this);

        }

    }

    /**
     * Fills the second team's txtTeamB views, not the tvTeamB ones. The score comes from the team
     * JSON's summary field and the over text from the over summary the caller passes in. "Yet To
     * Bat" or an empty over summary leaves the run-rate text blank.
     */
    public final void bindTeamBInnings(boolean isUpdate, JSONObject jsonTeamB, String over_summary) {
        if (!isUpdate) {
            if (AppUtils.isEmptyString(jsonTeamB.optString("logo"))) {
                imgTeamB.setImageResource(R.drawable.ic_placeholder_player);
            } else {
                getActivity().getIntent().putExtra("team_B_logo", jsonTeamB.optString("logo"));

                AppUtils.loadImage(getActivity(), jsonTeamB.optString("logo"), imgTeamB, true, true, -1,
                        false, null, "s", "team_logo/");
            }
            teamBName = jsonTeamB.optString("name");

            txtTeamB.setText(teamBName);

            String teamBsummary = jsonTeamB.optString("summary").trim();

            if (!AppUtils.isEmptyString(teamBsummary))
                txtTeamBScore.setText(teamBsummary);

            if (teamBsummary.equalsIgnoreCase("Yet To Bat")) {
                txtTeamBRunRate.setText("");
            } else {
                if (!AppUtils.isEmptyString(over_summary)) {
                    txtTeamBRunRate.setText(over_summary);

                } else {
                    txtTeamBRunRate.setText("");

                }
            }

            lnrTeamBView.setOnClickListener(this);

        }


    }

    /**
     * Each call builds a new adapter over the merged notes list from bindMatchDetails.
     */
    public final void bindMatchNotes(ArrayList<MatchNotesModel> matchNotesModels) {
        cardMatchNotes.setVisibility(View.GONE);
        MatchNotesAdapter adapter = new MatchNotesAdapter(R.layout.raw_match_notes, matchNotesModels, getActivity());
        notesRecyclerView.setAdapter(adapter);

    }

    /**
     * If parsing fails partway through, the models parsed before the bad entry are still used. An
     * empty or null array produces no adapter.
     */
    public final void bindCloseOfPlay(JSONArray jsonCloseOfPlayArray) {
        ArrayList<CloseOfPlayModel> closeOfPlayModels = new ArrayList<>();

        if (jsonCloseOfPlayArray != null) {
            try {
                for (int i = 0; i < jsonCloseOfPlayArray.length(); i++) {
                    closeOfPlayModels.add(new CloseOfPlayModel(jsonCloseOfPlayArray.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (closeOfPlayModels.size() > 0) {
            cardCloseOfPlay.setVisibility(View.GONE);
            CloseOfPlayAdapter adapter = new CloseOfPlayAdapter(R.layout.raw_match_notes, closeOfPlayModels, getActivity());
            closeOfPlayRecyclerView.setAdapter(adapter);
        } else
            cardCloseOfPlay.setVisibility(View.GONE);
    }

    // Static forms the response callbacks use.
    public static int getMatchId(SummaryFragment fragment) { return fragment.matchId; }
    public static boolean getShowHeroes(SummaryFragment fragment) { return fragment.showHeroes; }
    public static void setShowHeroes(SummaryFragment fragment, boolean showHeroes) { fragment.showHeroes = showHeroes; }
    public static ArrayList<MatchOfficials> getOfficials(SummaryFragment fragment) { return fragment.officials; }
    public static String getStreamingUrls(SummaryFragment fragment) { return fragment.streamingUrls; }
    public static void setStreamingUrls(SummaryFragment fragment, String streamingUrls) { fragment.streamingUrls = streamingUrls; }
    public static void setDisplayViews(SummaryFragment fragment, int displayViews) { fragment.displayViews = displayViews; }
    public static void setCurrentInning(SummaryFragment fragment, int currentInning) { fragment.currentInning = currentInning; }
    public static int getInningsCount(SummaryFragment fragment) { return fragment.inningsCount; }
    public static void setInningsCount(SummaryFragment fragment, int inningsCount) { fragment.inningsCount = inningsCount; }
    /**
     * A callback should fill the list returned by getOfficials before calling this, because
     * bindOfficials builds its adapter over that list.
     */
    public static void populateOfficials(SummaryFragment fragment) { fragment.bindOfficials(); }
    public static void loadMatchOfficialsFor(SummaryFragment fragment) { fragment.loadMatchOfficials(); }
    public static void fetchMiniScoreFor(SummaryFragment fragment, boolean isRefresh) { fragment.fetchMiniScore(isRefresh); }
    /**
     * Lets a callback bind a response directly; isUpdate false also triggers the host's one-time
     * sponsor and settings requests.
     */
    public static void bindMatchDetailsFor(SummaryFragment fragment, JSONObject matchDetail, boolean isUpdate) { fragment.bindMatchDetails(matchDetail, isUpdate); }
    public static void bindTeamAFor(SummaryFragment fragment, JSONObject json, ArrayList<MatchInning> innings) { fragment.bindTeamA(json, innings); }
    public static void bindTeamBFor(SummaryFragment fragment, JSONObject json, ArrayList<MatchInning> innings) { fragment.bindTeamB(json, innings); }
    public static void addBatsmanRowFor(SummaryFragment fragment, int counter, JSONObject json, boolean isUpdate) { fragment.addBatsmanRow(counter, json, isUpdate); }
    public static void addBowlerRowFor(SummaryFragment fragment, int counter, JSONObject json, boolean isUpdate) { fragment.addBowlerRow(counter, json, isUpdate); }
    public static void bindCloseOfPlayFor(SummaryFragment fragment, JSONArray closeOfPlay) { fragment.bindCloseOfPlay(closeOfPlay); }
    public static void bindMatchNotesFor(SummaryFragment fragment, ArrayList<MatchNotesModel> notes) { fragment.bindMatchNotes(notes); }
}
