package com.norvirex.norvirex.scorecard;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.core.view.MenuItemCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchAuditLog;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.UndoRuleData;
import com.google.android.material.navigation.NavigationView;

import app.db.MatchMasterTable;
import app.scorecard.listeners.BallTypeAdapter;
import app.scorecard.listeners.MediaUploader;
import app.scorecard.listeners.ScoreCardClickListener;
import app.core.cricket.scoring.MatchRecorder;
import app.common.data.undo.UndoStack;
import app.base.BaseActivity2;
import com.norvirex.android.util.AppUtils;
import widget.popup.ItemActionListener;
import widget.popup.ShowcaseView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost,
        NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, EndInningDialogFragment.EndInningListener,
        ChangeMaxOverFragment.OverSelectionListener,
        PenaltyRunFragment.PenaltyRunListener,
        ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.MatchEventListener {
    /**
     * These static fields hold match state for the whole process and are shared across instances.
     * initInnings resets ball and currentInning.
     */
    public static int currentInning = 1;
    public static int ball = 1;
    public static int totalRuns;
    public static int totalExtras;
    public static int totalWickets;
    public static int matchSyncBall;
    public static int ballsInOver;

    public static boolean inningsEnded;

    public static ScoringRule scoringRule = new ScoringRule();
    public static Player striker;
    public static Player nonStriker;
    public static Player currentBowler;
    public static Team currentTeam;
    public static Team teamB;
    public static Match currentMatch;
    public static MatchScore battingScore;
    public static MatchScore bowlingScore;
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    public static UndoRuleData undoRuleData;
    public static BallStatistics ballStatistics; // ball
    public static UndoStack matchDataStore = new UndoStack();
    public static int previousBowlerId;
    public static BallStatistics previousBallStatistics = null;
    public static MatchRecorder matchRecorder;
    public static Partnership currentPartnership;

    public static int isVideoAnalyst;

    public MediaUploader matchLoader;
    public ShowcaseView pollingTask;
    public List<BallTypeText> ballTypeTexts;
    public BallTypeAdapter ballTypeAdapter;
    public boolean isBatsmanSelecting;
    public Dialog progressDialog;

    public boolean isSyncing, isPaused;

    /**
     * Requires scoringRuleData.battingTeamMatchDetail to be non-null. The static totals are read
     * from it before the players are copied.
     */
    public final void loadScoringData() {
        totalWickets = scoringRuleData.battingTeamMatchDetail.getTotalWicket();
        totalRuns = scoringRuleData.battingTeamMatchDetail.getTotalRun();
        totalExtras = scoringRuleData.battingTeamMatchDetail.getTotalExtra();
        striker = scoringRuleData.batsmanA;
        nonStriker = scoringRuleData.batsmanB;
        currentBowler = scoringRuleData.bowler;
        battingScore = scoringRuleData.battingTeamMatchDetail;
        bowlingScore = scoringRuleData.bowlingTeamMatchDetail;
        currentMatch = scoringRuleData.match;
        currentPartnership = scoringRuleData.partnership;

        // These lines assign references, not copies. Changes made later through striker,
        // nonStriker, currentBowler or the score objects also show in undoRuleData. undoRuleData
        // must already exist, because initInnings creates it.
        undoRuleData.bowler = currentBowler;
        undoRuleData.playerA = striker;
        undoRuleData.playerB = nonStriker;
        undoRuleData.battingTeamMatchDetail = battingScore;
        undoRuleData.bowlingTeamMatchDetail = bowlingScore;
        undoRuleData.match = currentMatch;

        updateScoreboard();
    }

    @BindView(R.id.drawer_layout_match_settings)
    public DrawerLayout drawer;
    @BindView(R.id.btnZero)
    public TextView btnZero;
    @BindView(R.id.btnOne)
    public TextView btnOne;
    @BindView(R.id.btnTwo)
    public TextView btnTwo;
    @BindView(R.id.btnThree)
    public TextView btnThree;
    @BindView(R.id.btnFour)
    public TextView btnFour;
    @BindView(R.id.btnFiveOrSeven)
    public TextView btnFiveOrSeven;
    @BindView(R.id.btnSix)
    public TextView btnSix;
    @BindView(R.id.btnLB)
    public TextView btnLB;
    @BindView(R.id.btnWide)
    public TextView btnWide;
    @BindView(com.norvirex.fcl.R.id.btnNoBall)
    public TextView btnNoBall;
    @BindView(R.id.btnOut)
    public TextView btnOut;
    @BindView(R.id.btnBYE)
    public TextView btnBYE;
    @BindView(R.id.btnUndo)
    public TextView btnUndo;
    @BindView(R.id.btnHighlightStriker)
    public CircleImageView btnHighlightStriker;
    @BindView(R.id.btnHighlightNonStriker)
    public CircleImageView btnHighlightNonStriker;

    public Dialog progressDialog2;

    @BindView(R.id.layPlayerA)
    public RelativeLayout layPlayerA;
    @BindView(R.id.layPlayerB)
    public RelativeLayout layPlayerB;
    @BindView(R.id.lvItems)
    public RecyclerView lvItems;
    @BindView(R.id.nav_view_match_setting)
    public NavigationView navigationView;
    @BindView(R.id.tvTrivia)
    public TextView tvTrivia;
    @BindView(R.id.laySix)
    public LinearLayout laySix;
    @BindView(R.id.layFour)
    public LinearLayout layFour;
    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.tvOverStatics)
    public TextView tvOverStatics;
    @BindView(R.id.tvRunStatics)
    public TextView tvRunStatics;
    @BindView(R.id.tvStrikerName)
    public TextView tvStrikerName;
    @BindView(R.id.tvStrikerRunAndBall)
    public TextView tvStrikerRunAndBall;
    @BindView(com.norvirex.fcl.R.id.tvTarget)
    public TextView tvTarget;
    @BindView(R.id.btn_record)
    public ImageButton btnRecord;
    @BindView(R.id.tvNonStrikerRunAndBall)
    public TextView tvNonStrikerRunAndBall;
    @BindView(R.id.tvNonStrikerName)
    public TextView tvNonStrikerName;
    @BindView(com.norvirex.fcl.R.id.tvBowlerName)
    public TextView tvBowlerName;
    @BindView(R.id.tvBowlerStat)
    public TextView tvBowlerStat;
    @BindView(R.id.btn_setting)
    public ImageButton btnSetting;
    @BindView(com.norvirex.fcl.R.id.btnShare)
    public ImageButton btnShare;
    public ScoreUpdateReceiver syncReceiver;
    public boolean isDeclareInProgress;
    public boolean isAwaitingRetry;

    @BindView(R.id.progressBarSync)
    public ProgressBar progressBarSync;
    @BindView(R.id.ivLowBattery)
    public ImageView ivLowBattery;
    public boolean isOverChangePending = false;
    public MatchScore firstInningScore;
    public Team firstTeam, secondTeam;
    public MatchAuditLog auditLog;
    public String groundName;
    public MatchScore inningsScoreB;
    public BroadcastReceiver matchEventReceiver;
    public int lastOutPlayerId = 0;
    public ItemActionListener matchEventListener = new ScoreCardClickListener(this);

    public boolean isInningsEnded = false;
    public boolean dlsPending = false;
    public boolean isBowlerChangePending = false;
    public int inningEndAllOut = 0;
    public boolean isBowlerChanged2 = false;
    public boolean awaitingLastBallContinue = false;
    public int bowlerChangeMode = 0;
    public boolean isInningEndPending = false;
    public boolean batsmanSelectionPending = false;
    public int penaltyCounter = 0;
    public int altBallCounter = 0;
    /**
     * Compared with the current team's id in hasBallChanged.
     */
    public int teamId = 0;
    public long lastClickTime = 0L;
    public boolean isInningEndPeriodBits = false;
    public String lastBallText = "";
    public boolean bowlerReplaced = false;
    public String lastMatchStatId = "";
    public int currentBallIndex = 0;
    public String ballStatusText = "";
    public String inningEndReason = "";
    public int lastBallRuns = 0;
    public String currentOverText = "";
    public String matchEventDescription = "";
    public boolean isBowlerChanged = false;

    // false when the latest ball is the one already handled for this team
    public final boolean hasBallChanged() {
        BallStatistics ball1 = ballStatistics;
        String ballTxt = "";
        if (ball1 != null) {
            ballTxt = ball1.getBall();
            // An empty lastMatchStatId turns off the id comparison. The id is compared as a string
            // with its case ignored.
            if (lastMatchStatId.length() > 0) {
                if (lastMatchStatId.equalsIgnoreCase(ballStatistics.getPkMatchStatId() + "")) {
                    return false;
                }
            }
            if (ballStatistics.getBall().contains(".")) ballTxt = ballStatistics.getBall();
            else ballTxt = ballStatistics.getBall() + ".0";
        }

        // With no ball recorded yet, ballTxt is still "". The check only counts as unchanged when
        // teamId matches the current team. With a null currentTeam the method returns true.
        if (currentTeam != null && currentTeam.getPk_teamID() == teamId && ballStatistics == null) {
            return false;
        }

        // lastBallText must be stored in the same normalised form, such as "3.0", or this check
        // never matches.
        if (currentTeam != null && currentTeam.getPk_teamID() == teamId && lastBallText.equalsIgnoreCase(ballTxt)) {
            return false;
        }

        return true;
    }

    public void stopPolling() {
        if (pollingTask != null) {
            pollingTask.stop();
        }
    }

    /**
     * On ball 1 of any innings after the first, the bowler always moves into previousBowler and
     * the undo snapshot is refreshed. Otherwise this happens only when an over change is pending.
     * The flag is cleared so the shift runs once per change. In every other case previousBowler
     * becomes null.
     */
    public final void savePreviousBowler() {
        if (ball == 1 && currentInning > 1) {
            undoRuleData.previousBowler = undoRuleData.bowler;
            undoRuleData.bowler = scoringRuleData.bowler;
            undoRuleData.playerA = scoringRuleData.batsmanA;
            undoRuleData.playerB = scoringRuleData.batsmanB;
            undoRuleData.battingTeamMatchDetail = scoringRuleData.battingTeamMatchDetail;
            undoRuleData.bowlingTeamMatchDetail = scoringRuleData.bowlingTeamMatchDetail;
            undoRuleData.match = scoringRuleData.match;
        } else {
            if (currentInning >= 1 && isOverChangePending) {
                isOverChangePending = false;
                undoRuleData.previousBowler = undoRuleData.bowler;
                undoRuleData.bowler = scoringRuleData.bowler;
                undoRuleData.playerA = scoringRuleData.batsmanA;
                undoRuleData.playerB = scoringRuleData.batsmanB;
                undoRuleData.battingTeamMatchDetail = scoringRuleData.battingTeamMatchDetail;
                undoRuleData.bowlingTeamMatchDetail = scoringRuleData.bowlingTeamMatchDetail;
                undoRuleData.match = scoringRuleData.match;
            } else {
                undoRuleData.previousBowler = null;
            }
        }
    }

    /**
     * Takes the same snapshot as savePreviousBowler but leaves previousBowler untouched.
     */
    public final void copyScoringDataToUndo() {
        undoRuleData.bowler = scoringRuleData.bowler;
        undoRuleData.playerA = scoringRuleData.batsmanA;
        undoRuleData.playerB = scoringRuleData.batsmanB;
        undoRuleData.battingTeamMatchDetail = scoringRuleData.battingTeamMatchDetail;
        undoRuleData.bowlingTeamMatchDetail = scoringRuleData.bowlingTeamMatchDetail;
        undoRuleData.match = scoringRuleData.match;
    }

    //region Navigation Menu

    public final void setupNavigationMenu() {
        // Must run first. It creates undoRuleData and resets the static counters that the menu
        // setup and the receiver below rely on.
        initInnings();

        navigationView.setNavigationItemSelectedListener(this);
        Menu menu = navigationView.getMenu();

        //traverse all menuItems
        for (int i = 0; i < menu.size(); i++) {
            // Submenu items are configured before their parent item.
            MenuItem menuItem = menu.getItem(i);
            //check for submenu
            SubMenu subMenu = menuItem.getSubMenu();
            //configure the submenu items as well
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    configureMenuItem(subMenu.getItem(j));
                }
            }
            configureMenuItem(menuItem);
        }


        MenuItem endInning = navigationView.getMenu().findItem(R.id.navEndInnings);
        MenuItem changeMaxOvers = navigationView.getMenu().findItem(R.id.navChangeMaxOvers);
        MenuItem miMatchEvent = navigationView.getMenu().findItem(R.id.navEvent);
        MenuItem miEditScore = navigationView.getMenu().findItem(R.id.navEditScore);
        // Edit Score is offered only when ballsInOver is exactly 1.
        miEditScore.setVisible(ballsInOver == 1);

        // End Innings is hidden only in the last innings. That is current inning 2 of a
        // one-innings match, or current inning 4 of a two-innings match. A two-innings match in
        // inning 3 still shows it.
        if ((currentMatch.getInning() == 1 && currentMatch.getCurrentInning() == 2) || (currentMatch.getInning() == 2 && currentMatch.getCurrentInning() == 4)) {
            endInning.setVisible(false);
        } else {
            endInning.setVisible(true);
        }

        // Max overs can be changed only outside two-innings matches. The match-event item is shown
        // in both cases.
        if (currentMatch.getInning() == 2) {
            changeMaxOvers.setVisible(false);
            miMatchEvent.setVisible(true);
        } else {
            changeMaxOvers.setVisible(true);
            miMatchEvent.setVisible(true);
        }

        MenuItem menuItemDLS = navigationView.getMenu().findItem(R.id.navDLMethod);
        // getActionView returns null for items without an action view. The badge images below are
        // guarded for that.
        ImageView imMenuDLS = (ImageView) MenuItemCompat.getActionView(menuItemDLS); // find the imageView

        ImageView imMenuMatchNotes = (ImageView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.navMatchNotes));
        ImageView imMenuModifySquad = (ImageView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.navModifySquad));

        if (imMenuMatchNotes != null) {
            imMenuMatchNotes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imMenuMatchNotes.setImageResource(R.drawable.new_badge);
        }

        if (imMenuModifySquad != null) {
            imMenuModifySquad.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imMenuModifySquad.setImageResource(R.drawable.new_badge);
        }

        setupViews();

        syncReceiver = new ScoreUpdateReceiver();
        // Each call registers a new receiver and overwrites the previous reference.
        registerReceiver(syncReceiver, new IntentFilter("intent_sync_event_broadcast"));

        groundName = NorviRex.getInstance().appManager.getGroundName(NorviRex.getInstance().appManager.getGround(currentMatch.getFkGroundId()));

        initMatchLoader();

        // Any positive value subscribes to match topic updates. The record button appears only for
        // the value 1.
        if (isVideoAnalyst > 0) {
            NorviRex.getInstance().subscribeTopics(NorviRex.TopicType.MATCH, currentMatch.getPkMatchId(), false, 3);

            if (isVideoAnalyst == 1)
                btnRecord.setVisibility(View.VISIBLE);
        }

    }

    public final void initMatchLoader() {
        // currentMatch must be set before this runs, because its id is read here.
        matchLoader = new MediaUploader(this, currentMatch.getPkMatchId(), false);
    }

    @Override
    public void showMatchEventDialog() {
        FragmentManager fm = getSupportFragmentManager();
        MatchEventDialogFragment editNameDialogFragment = MatchEventDialogFragment.newInstance();
        // Style 1 is DialogFragment.STYLE_NO_TITLE, and theme 0 keeps the default theme.
        editNameDialogFragment.setStyle(1, 0);

        Bundle b = new Bundle();
        b.putParcelable("bat_match_detail", battingScore);
        b.putParcelable("match", currentMatch);
        editNameDialogFragment.setArguments(b);
        // Not cancelable, so the dialog closes only through its own actions.
        editNameDialogFragment.setCancelable(false);
        editNameDialogFragment.show(fm, "fragment_alert");
    }

    /**
     * Resets the shared static state to ball 1 of inning 1. The current static striker,
     * nonStriker, bowler, scores and match are then written into scoringRuleData, so those must be
     * set before this runs. A new UndoRuleData replaces any earlier one.
     */
    public final void initInnings() {
        ball = 1;
        currentInning = 1;
        inningsEnded = false;

        scoringRuleData.batsmanB = nonStriker;
        scoringRuleData.batsmanA = striker;
        scoringRuleData.bowler = currentBowler;
        scoringRuleData.battingTeamMatchDetail = battingScore;
        scoringRuleData.bowlingTeamMatchDetail = bowlingScore;
        scoringRuleData.match = currentMatch;

        undoRuleData = new UndoRuleData(currentMatch, battingScore, bowlingScore, striker, nonStriker, currentBowler);
        MenuItem endInning = navigationView.getMenu().findItem(R.id.navEndInnings);
        MenuItem changeMaxOvers = navigationView.getMenu().findItem(R.id.navChangeMaxOvers);
        MenuItem miMatchEvent = navigationView.getMenu().findItem(R.id.navEvent);
        MenuItem miDL = navigationView.getMenu().findItem(R.id.navDLMethod);
        if ((currentMatch.getInning() == 1 && currentMatch.getCurrentInning() == 2) || (currentMatch.getInning() == 2 && currentMatch.getCurrentInning() == 4)) {
            endInning.setVisible(false);
        } else {
            endInning.setVisible(true);
        }

        if (currentMatch.getInning() == 2) {
            changeMaxOvers.setVisible(false);
            miMatchEvent.setVisible(true);
            miDL.setVisible(false);
        } else {
            changeMaxOvers.setVisible(true);
            miMatchEvent.setVisible(true);
            miDL.setVisible(true);
        }

        updateScoreboard();
        tvTitle.setText(AppUtils.getMatchTitle(currentMatch, battingScore));
        // A new empty list is created on every call, and the adapter below is built on it.
        ballTypeTexts = new ArrayList<>();

        // A true "overData" extra means an innings already in progress is being resumed. The extra
        // is reset so that later reads of getIntent() in this instance take the new-innings path.
        if (getIntent().getBooleanExtra("overData", false)) {
            resumeScoring();
            getIntent().putExtra("overData", false);
            // The start time is stored under inning index currentInning - 1. For example, inning 2
            // is stored at index 1.
            if (currentMatch.getCurrentInning() > 1) {
                NorviRex.getInstance().appManager.updateInningStartTime(currentMatch.getCurrentInning() - 1, currentMatch.getPkMatchId(), battingScore.getInningStartTime());
            }
        } else {
            loadPartnership();

            //save innings start time to local
            battingScore.setInningStartTime(AppUtils.getCurrentDateTime());
            NorviRex.getInstance().appManager.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValues());

            if (AppUtils.isNetworkAvailable(this)) {
                requestStartInning();
            } else {
                AppUtils.showMessage(this, getString(R.string.alert_no_internet_found), 1, false);
            }

            // Only the first innings applies the stored MATCH_START setting. Later innings record
            // their start time instead.
            if (currentMatch.getCurrentInning() == 1) {
                String matchStatus = NorviRex.getInstance().appManager.getSetting("MATCH_START");
                applyMatchStatus(matchStatus);
            } else {
                NorviRex.getInstance().appManager.updateInningStartTime(currentMatch.getCurrentInning() - 1, currentMatch.getPkMatchId(), battingScore.getInningStartTime());
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        lvItems.setLayoutManager(linearLayoutManager);


        ballTypeAdapter = new BallTypeAdapter(this, R.layout.raw_scorecard_grid_buttons, ballTypeTexts);
        lvItems.setAdapter(ballTypeAdapter);
        // Runs only when the list holds more than one entry.
        if (lvItems != null && ballTypeTexts != null && ballTypeTexts.size() > 1) {
            lvItems.h(ballTypeTexts.size() - 1);
        }


        // if the match date time is later than the first innings start time, move it back to the innings start time
        if (currentMatch.getCurrentInning() == 1) {
            Date matchDate = AppUtils.parseDate(currentMatch.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss");
            Date inningStartTime = AppUtils.parseDate(battingScore.getInningStartTime(), "yyyy-MM-dd'T'HH:mm:ss");
            if (matchDate != null && inningStartTime != null && AppUtils.parseDate(currentMatch.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss").after(AppUtils.parseDate(battingScore.getInningStartTime(), "yyyy-MM-dd'T'HH:mm:ss"))) {
                currentMatch.setMatchDateTime(battingScore.getInningStartTime());
                // Writes the corrected time to the match master row that matches pkMatchId.
                NorviRex.getInstance().appManager.update(MatchMasterTable.tableName, currentMatch.getContentValueAll(), MatchMasterTable.pkMatchId + "=='" + currentMatch.getPkMatchId() + "'", null);
            }
        }
    }

}
