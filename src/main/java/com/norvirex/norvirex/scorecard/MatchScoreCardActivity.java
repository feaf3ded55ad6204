/*
 * Scores a cricket match live, one delivery at a time. Each run, extra or out button builds a
 * BallStatistics row and pushes an undo snapshot, then addBall inserts the ball through
 * NorviRex.appManager and MatchRecorder applies the ScoringRule to scoringRuleData. Most match
 * state sits in public static fields (scores, batsmen, bowler, the ball and over counters,
 * ScoringRuleData and UndoRuleData) that listener classes and dialogs read and write; onCreate
 * must load them before setupNavigationMenu. Picker, out-screen and wagon-wheel results return
 * through onActivityResult into handleRunButtonClick, handleActivityResult or
 * processBatsmanSelection. Innings and match ends save batting rows and start SyncIntentService;
 * ScoreUpdateReceiver then asks the server for the next innings.
 */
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
import app.base.LocationBaseActivity;
import com.norvirex.android.util.AppUtils;
import widget.popup.ItemActionListener;
import widget.popup.ShowcaseView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import android.content.Intent;
import android.view.Gravity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import com.norvirex.android.view.Button;
import com.norvirex.norvirex.matches.TeamPlayerActivity;
import app.scorecard.listeners.ReplaceNonStrikerClickListener;
import app.scorecard.listeners.ScoreCardDismissClickListener;
import app.scorecard.listeners.ReplaceBatsmanClickListener;
import app.scorecard.listeners.LeaveScoringClickListener;
import app.scorecard.listeners.ConnectivityRetryClickListener;
import app.scorecard.listeners.NoInternetExitListener;
import app.scorecard.listeners.ReplaceStrikerClickListener;
import app.logging.Logger;
import android.os.SystemClock;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.model.PlayingSquad;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import app.scorecard.listeners.RunInputDialogFragment;
import android.content.ContentValues;
import android.view.LayoutInflater;
import android.view.Window;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.SetMatchStartInningRequest;
import com.norvirex.norvirex.model.EndOverSummary;
import app.db.BattingDurationTable;
import app.db.MatchPlayerBowlTable;
import app.scorecard.listeners.ConfirmResetClickListener;
import app.scorecard.listeners.ScoreCardDialogClickListener;
import app.scorecard.listeners.ActivityDialogDismissListener;
import app.scorecard.listeners.ShowScoreViewClickListener;
import app.scorecard.listeners.HideScoreViewClickListener;
import app.scorecard.listeners.NextInningDismissClickListener;
import app.scorecard.listeners.ContinueInningsClickListener;
import app.scorecard.listeners.InningStartCallback;
import androidx.core.content.ContextCompat;
import app.scorecard.listeners.BatterLowDismissListener;
import app.scorecard.listeners.StrikerCardClickListener;
import app.scorecard.listeners.GroundLatLongCallback;
import app.scorecard.listeners.MatchScoreCardDialogClickListener;
import app.scorecard.listeners.SuperOverCancelClickListener;
import app.scorecard.listeners.NonStrikerCardClickListener;
import app.scorecard.listeners.StrikerSelectClickListener;
import app.scorecard.listeners.SuperOverClickListener;
import app.scorecard.listeners.SuperOverBowlingTeamClickListener;
import app.scorecard.listeners.SuperOverWinClickListener;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import app.scorecard.listeners.PlayerChangeDialogListener;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.view.WindowManager;
import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import butterknife.ButterKnife;
import com.crashlytics.android.Crashlytics;
import app.db.BallByBallTable;
import app.db.FallOfWicketTable;
import app.db.MatchNoteTable;
import app.db.MatchOverSummaryTable;
import app.db.MatchPlayerBatTable;
import app.db.MatchPlayingSquadTable;
import app.db.MatchScoreTable;
import app.db.PartnershipTable;
import io.fabric.sdk.android.Fabric;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.widget.RadioGroup;
import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.norvirex.api.request.UpdateMatchOversRequest;
import com.google.android.gms.location.LocationRequest;
import app.core.common.base.LocationRequestBuilder;
import app.scorecard.listeners.ShareMessageCallback;
import app.scorecard.listeners.ShareScoreClickListener;
import app.scorecard.listeners.WinnerRadioCheckedListener;
import app.scorecard.listeners.WicketsRemainingClickListener;
import app.scorecard.listeners.RunsRemainingClickListener;
import app.scorecard.listeners.MatchDrawnCheckedListener;
import app.scorecard.listeners.CheckBoxUncheckListener;
import app.scorecard.listeners.DismissDialogListener;
import app.scorecard.listeners.SubmitResultListener;
import app.scorecard.listeners.MatchResultMessageCallback;
import app.scorecard.listeners.ScoringHelpRunnable;
import app.scorecard.listeners.StrikerSwapListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.MatchPauseRequest;
import app.db.MatchAuditLogTable;
import app.scorecard.listeners.InningEndCallback;
import app.scorecard.listeners.MatchLeaveCallback;
import app.scorecard.listeners.ScoreCardRefreshCallback;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.api.request.SetGroundLatLongRequest;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt;
import app.scorecard.listeners.SetGroundLatLongCallback;
import app.scorecard.listeners.MatchSettingsDialogFragment;
import android.app.Activity;
import android.location.Location;
import android.os.BatteryManager;
import com.norvirex.norvirex.sync.SyncIntentService;
import app.scorecard.listeners.SyncStoragePermissionClickListener;
import app.scorecard.listeners.ExitDialogListener;
import app.scorecard.listeners.SyncFailDialogListener;

/**
 * Screen that scores a match ball by ball. Besides click and drawer handling, it implements the
 * callbacks of the over-complete, end-innings, max-overs, match-event, DLS and declare dialogs and
 * of upload progress. Every dialog therefore reports back into the same static scoring state held
 * below, and the order in which those callbacks change that state matters for undo and sync.
 */
public class MatchScoreCardActivity extends LocationBaseActivity implements OverCompleteFragment.OverCompleteHost,
        NavigationView.OnNavigationItemSelectedListener,
        View.OnClickListener, EndInningDialogFragment.EndInningListener,
        ChangeMaxOverFragment.OverSelectionListener,
        ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.OnEventSelectedListener, DLMethodDialogFragment.DLMethodListener, DeclareInningFragment.DeclareInningListener {
    /**
     * Over counter, starting at 1. getCurrentBall labels a delivery with currentInning - 1 as the
     * completed overs, and updateOver increments it when ball wraps from 6 to 0. It is static, so
     * it outlives the activity instance and listener classes can read it; a fresh onCreate resets
     * it and saved state restores it under the key "over".
     */
    public static int currentInning = 1;
    /**
     * Position of the next delivery in the over, kept in 0..5 by updateOver. It starts at 1 and
     * wraps to 0 after the fifth ball. The sixth ball of the first over is therefore labelled "1",
     * and the next delivery is ball 1 again, labelled "1.1".
     */
    public static int ball = 1;
    /**
     * Running totals of the batting side, copied from scoringRuleData.battingTeamMatchDetail by
     * loadScoringData after each ball, undo or batsman change.
     */
    public static int totalRuns;
    public static int totalExtras;
    public static int totalWickets;
    /**
     * Number of balls between automatic syncs in syncBalls. It comes from the launching intent or
     * saved state and defaults to 1; syncBalls turns 0 into 1 before dividing by it.
     */
    public static int matchSyncBall;
    /**
     * Saved and restored under the key "run". setupNavigationMenu shows the Edit Score item only
     * while it equals 1, and a fresh onCreate sets it to 0.
     */
    public static int ballsInOver;

    /**
     * Set by checkOverComplete when an over has just ended; while it is true btnRunClick drops
     * every press. initInnings, onCreate and saveAndContinue clear it.
     */
    public static boolean inningsEnded;

    /**
     * Rule looked up for the latest delivery from its run, extra and out keys. Its out type
     * decides the strike-change prompts and the all-out threshold. undoLastBall leaves it null,
     * and btnRunClick and checkOverCompletion each have a separate branch for that case.
     */
    public static ScoringRule scoringRule = new ScoringRule();
    /**
     * Batsman in the first slot. His batting info, not the field name, says whether he is on
     * strike. addBall and loadScoringData copy him from scoringRuleData.batsmanA, so after a
     * wicket the slot can be null until a new batsman is picked.
     */
    public static Player striker;
    /**
     * Batsman in the second slot, copied from scoringRuleData.batsmanB. As with striker, his own
     * strike flag decides who faces the next ball.
     */
    public static Player nonStriker;
    /**
     * Current bowler. It is null after an innings change or when the bowler picker returned an
     * event instead of a player; the run pad, the undo button and the player cards then open the
     * bowler picker first.
     */
    public static Player currentBowler;
    /**
     * Team of the side now bowling. swapInnings and startNewInnings exchange it with teamA when
     * the sides change.
     */
    public static Team teamB;
    /**
     * Match being scored. getInning() picks between two families of branches throughout this
     * class: value 1 uses overs limits, targets and DLS, and value 2 uses lead and trail over up
     * to four innings. getCurrentInning() is the number of the innings in progress.
     */
    public static Match currentMatch;
    /**
     * Score row of the side now batting. Its overs-played string, such as "12.3", feeds every
     * over, target and completion calculation here.
     */
    public static MatchScore battingScore;
    /**
     * Score row of the side now bowling; in a chase its total is the target base.
     */
    public static MatchScore bowlingScore;
    /**
     * Working record handed to MatchRecorder and appManager: batsmen, bowler, current ball, both
     * score rows, the match and the partnership. updateScoringRuleData writes the static fields
     * into it before a rule runs and loadScoringData reads the outcome back, so calls must keep
     * that order.
     */
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    /**
     * Snapshot pushed onto matchDataStore before every delivery. initInnings creates it, so it is
     * null between a fresh onCreate and setupNavigationMenu. savePreviousBowler and
     * copyScoringDataToUndo refresh its references.
     */
    public static UndoRuleData undoRuleData;
    /**
     * Latest recorded delivery. Each press builds a new object, addBall inserts it, and it is
     * replaced by the restored ball after undo or by the database's last ball on resume and after
     * an edit.
     */
    public static BallStatistics ballStatistics; // ball
    /**
     * Undo history. onCreate replaces this instance with one built on the activity, and
     * undoLastBall restores from it by ball label.
     */
    public static UndoStack matchDataStore = new UndoStack();
    /**
     * Id of the previous over's bowler, sent to the bowler picker as "bowler_id_previous". A
     * normal over change resets it to 0; a mid-over replacement stores the id of the bowler being
     * replaced.
     */
    public static int previousBowlerId;
    /**
     * Delivery recorded before the one being entered now. btnRunClick captures it so the undo
     * snapshot can hold both ball labels.
     */
    public static BallStatistics previousBallStatistics = null;
    /**
     * Applies a ScoringRule to scoringRuleData; created in onCreate and used by addBall and the
     * media result.
     */
    public static MatchRecorder matchRecorder;
    public static Partnership currentPartnership;

    /**
     * Video analyst mode from the launching intent. Any value above 0 connects the match MQTT
     * topic and publishes START_BALL and END_BALL commands; the value 1 also shows the record
     * button.
     */
    public static int isVideoAnalyst;

    /**
     * Photo and video uploader for this match. It also receives the activity results that no case
     * in onActivityResult handles, plus permission results and saved state.
     */
    public MediaUploader matchLoader;
    /**
     * Showcase tooltip on screen, replaced by each showGuide call and stopped by stopPolling.
     */
    public ShowcaseView pollingTask;
    /**
     * Chips of the current over shown in lvItems. They are cleared when a bowler starts a new over
     * and rebuilt from the database by loadBallTypeTexts.
     */
    public List<BallTypeText> ballTypeTexts;
    public BallTypeAdapter ballTypeAdapter;
    public boolean isBatsmanSelecting;
    public Dialog progressDialog;

    /**
     * isPaused is set by BatteryLevelReceiver at its first low-battery warning, so the warning and
     * file sync are not repeated on every battery broadcast.
     */
    public boolean keepStriker, isPaused;

    /**
     * Copies the outcome of MatchRecorder, an undo or a batsman change from scoringRuleData back
     * into the static fields and the undo snapshot, then redraws the scoreboard. It is the reverse
     * of updateScoringRuleData. battingTeamMatchDetail must be non-null, since the totals are read
     * from it first.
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

        // The undo snapshot shares these objects rather than holding copies, so the next
        // savePreviousBowler sees the same players and scores.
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

    /**
     * Progress dialog shown while an innings or match end syncs; openScoreBoardAndFinish,
     * startNextInnings and btnRunClick's restart path dismiss it.
     */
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
    /**
     * Receiver for the results SyncIntentService broadcasts. setupNavigationMenu registers it and
     * onDestroy unregisters it.
     */
    public ScoreUpdateReceiver syncReceiver;
    /**
     * Passed to requestStartInning as its isNextInning argument. When it is true,
     * ScoreUpdateReceiver does not add the innings-break events. endMatchWithResult sets it and
     * the innings-end paths clear it.
     */
    public boolean isDeclareInProgress;
    /**
     * Passed through requestStartInning to InningEndCallback as its cancelable flag.
     * endInningsAndSync sets it from its isSync argument; the other end paths clear it.
     */
    public boolean isAwaitingRetry;

    @BindView(R.id.progressBarSync)
    public ProgressBar progressBarSync;
    @BindView(R.id.ivLowBattery)
    public ImageView ivLowBattery;
    /**
     * Set when a bowler is replaced mid-over, that is when ball is not 1 in the RC_UPDATE_BOWLER
     * result. The next savePreviousBowler then records the replaced bowler once and clears it.
     */
    public boolean isOverChangePending = false;
    /**
     * Score and team of the side that bats in the innings startNewInnings creates, paired with
     * inningsScoreB and secondTeam for the other side. swapInnings fills them and startNextInnings
     * clears them.
     */
    public MatchScore firstInningScore;
    public Team firstTeam, secondTeam;
    public MatchAuditLog auditLog;
    /**
     * Name of the match's ground, looked up once in setupNavigationMenu.
     */
    public String groundName;
    public MatchScore inningsScoreB;
    public BroadcastReceiver matchEventReceiver;
    /**
     * Id of the batsman picked in the replace-batsman dialog. RC_REPLACE_BATSMAN compares it with
     * the striker's id to name the player leaving.
     */
    public int replacedBatsmanId = 0;
    /**
     * Action listener attached to every showcase tooltip by showGuide.
     */
    public ItemActionListener matchEventListener = new ScoreCardClickListener(this);

    /**
     * Match-end flag, separate from inningsEnded. It is set when a picker reports "is_match_end",
     * and handleInningsEndResult then opens the result dialog. checkOverComplete does nothing
     * while it is true.
     */
    public boolean isInningsEnded = false;
    /**
     * Set when a picker reports that DLS was applied; handleInningsEndResult consumes it by
     * opening the DLS dialog.
     */
    public boolean dlsPending = false;
    /**
     * Set in processBatsmanSelection when the out screen reports "extra_out_apply".
     * handleInningsEndResult then syncs and opens the batsman picker.
     */
    public boolean isBowlerChangePending = false;
    /**
     * Non-zero when a picker reports that the innings ended all out; handleInningsEndResult then
     * marks the value-1 score row all out.
     */
    public int inningEndAllOut = 0;
    /**
     * Passed to EndMatchDialogFragment under the key "No". handleBackPressed and btnRunClick's
     * complete-innings branch clear it.
     */
    public boolean isBowlerChanged2 = false;
    /**
     * True from checkOverComplete until the over-complete dialog calls onContinueLastBall or
     * openBowlerSelection2. syncMatchData sends it as "is_over_finish".
     */
    public boolean awaitingLastBallContinue = false;
    /**
     * Set to 1 after a bowler is chosen for a new over rather than as a replacement.
     * startSyncService sends it once as "is_over_complete" and resets it to 0.
     */
    public int bowlerChangeMode = 0;
    /**
     * Set when a picker reports a match event; handleInningsEndResult then pauses the innings with
     * ballStatusText and matchEventDescription.
     */
    public boolean isInningEndPending = false;
    /**
     * True while the out screen is opened from the Retired Hurt menu item; it is sent as
     * "extra_is_retired_hurt". onResume clears it once that screen has returned.
     */
    public boolean batsmanSelectionPending = false;
    /**
     * Reset by showStrikeChangeDialog before its card listeners record which batsman was chosen.
     */
    public int strikerChoice = 0;
    /**
     * Set to 1 by loadCurrentBall after the scorecard editor, sent to the sync service as
     * "is_edit_score", and cleared by a successful sync.
     */
    public int altBallCounter = 0;
    /**
     * Batting team id captured in onCreate and on restore; hasBallChanged compares teamA's id with
     * it.
     */
    public int teamId = 0;
    /**
     * Time of the last accepted run-pad press, for the one-second debounce in btnRunClick.
     */
    public long lastClickTime = 0L;
    public boolean isInningEndPeriodBits = false;
    /**
     * Ball label compared with the latest ball in hasBallChanged.
     */
    public String lastBallText = "";
    /**
     * True while a bowler replacement started from the drawer is in progress. The bowler result
     * then keeps the over running instead of starting a new one, and clears the flag.
     */
    public boolean bowlerReplaced = false;
    /**
     * Id of the ball loaded at resume or after an edit. hasBallChanged refuses undo while the
     * latest ball still has this id.
     */
    public String lastMatchStatId = "";
    /**
     * 0 during play. finishDay sets 1, which startSyncService sends as "is_match_end" and
     * ScoreUpdateReceiver turns into opening the final scoreboard.
     */
    public int currentBallIndex = 0;
    /**
     * Event code kept from a picker's match-event result; with matchEventDescription it is passed
     * to pauseInning by handleInningsEndResult.
     */
    public String ballStatusText = "";
    /**
     * Reason text for an innings end. It is compared with the declared and forfeited strings and
     * passed to requestStartInning as its message.
     */
    public String inningEndReason = "";
    /**
     * Match detail id of the winning side chosen in the result dialogs. 0 means no winner, and
     * showEndMatchDialog then shows the result text alone.
     */
    public int winnerMatchDetailId = 0;
    public String replacedBatsmanName = "";
    public String matchEventDescription = "";
    /**
     * Set true by onCreate when it restored from saved state, so onRestoreInstanceState does not
     * restore a second time; onSaveInstanceState clears it.
     */
    public boolean isBowlerChanged = false;

    // false when the latest ball is the one already handled for this team
    public final boolean hasBallChanged() {
        BallStatistics ball1 = ballStatistics;
        String ballTxt = "";
        if (ball1 != null) {
            ballTxt = ball1.getBall();
            // A resume or an edit stored the id of the ball already in the database, and undo is
            // refused while that ball is still the latest. Example: lastMatchStatId "57" and a
            // latest ball with id 57 give false.
            if (lastMatchStatId.length() > 0) {
                if (lastMatchStatId.equalsIgnoreCase(ballStatistics.getPkMatchStatId() + "")) {
                    return false;
                }
            }
            // Whole-over labels get ".0", so "3" compares as "3.0" with lastBallText.
            if (ballStatistics.getBall().contains(".")) ballTxt = ballStatistics.getBall();
            else ballTxt = ballStatistics.getBall() + ".0";
        }

        // No ball yet while the side that opened this screen still bats: there is nothing to undo.
        if (teamA != null && teamA.getPk_teamID() == teamId && ballStatistics == null) {
            return false;
        }

        // The same ball label as the one last handled for this team counts as unchanged.
        if (teamA != null && teamA.getPk_teamID() == teamId && lastBallText.equalsIgnoreCase(ballTxt)) {
            return false;
        }

        return true;
    }

    /**
     * Stops the showcase tooltip, if any; showNextHelp calls it before each step.
     */
    public void stopPolling() {
        if (pollingTask != null) {
            pollingTask.stop();
        }
    }

    /**
     * Refreshes the undo snapshot before a delivery and records which bowler bowled before it, so
     * undoing the first ball of an over can hand the earlier bowler back.
     */
    public final void savePreviousBowler() {
        // First ball of any over after the first: the bowler held in the snapshot so far becomes
        // previousBowler. Example: ball 1 with currentInning 3 is the first delivery of the third
        // over.
        if (ball == 1 && currentInning > 1) {
            undoRuleData.previousBowler = undoRuleData.bowler;
            undoRuleData.bowler = scoringRuleData.bowler;
            undoRuleData.playerA = scoringRuleData.batsmanA;
            undoRuleData.playerB = scoringRuleData.batsmanB;
            undoRuleData.battingTeamMatchDetail = scoringRuleData.battingTeamMatchDetail;
            undoRuleData.bowlingTeamMatchDetail = scoringRuleData.bowlingTeamMatchDetail;
            undoRuleData.match = scoringRuleData.match;
        } else {
            // Mid-over replacement flagged by the bowler result: it is recorded once and the flag
            // is cleared.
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
                // Any other delivery has no bowler change to undo; the other snapshot fields keep
                // their references.
                undoRuleData.previousBowler = null;
            }
        }
    }

    /**
     * Points the snapshot at the current batsmen, bowler, scores and match without touching
     * previousBowler. It is called before manual strike swaps and after reloads.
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
        initInnings();

        navigationView.setNavigationItemSelectedListener(this);
        Menu menu = navigationView.getMenu();

        //traverse all menuItems
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            //check for submenu
            SubMenu subMenu = menuItem.getSubMenu();
            //configure the submenu items as well
            if (subMenu != null && subMenu.size() > 0) {
                for (int j = 0; j < subMenu.size(); j++) {
                    applyFontToMenuItem(subMenu.getItem(j));
                }
            }
            applyFontToMenuItem(menuItem);
        }


        MenuItem endInning = navigationView.getMenu().findItem(R.id.navEndInnings);
        MenuItem changeMaxOvers = navigationView.getMenu().findItem(R.id.navChangeMaxOvers);
        MenuItem miMatchEvent = navigationView.getMenu().findItem(R.id.navEvent);
        MenuItem miEditScore = navigationView.getMenu().findItem(R.id.navEditScore);
        // Score editing is offered only while ballsInOver is 1.
        miEditScore.setVisible(ballsInOver == 1);

        // End Innings is hidden for a value-1 match in its second innings and for a value-2 match
        // in its fourth.
        if ((currentMatch.getInning() == 1 && currentMatch.getCurrentInning() == 2) || (currentMatch.getInning() == 2 && currentMatch.getCurrentInning() == 4)) {
            endInning.setVisible(false);
        } else {
            endInning.setVisible(true);
        }

        // Value-2 matches cannot change max overs; the match-event item shows in both formats.
        if (currentMatch.getInning() == 2) {
            changeMaxOvers.setVisible(false);
            miMatchEvent.setVisible(true);
        } else {
            changeMaxOvers.setVisible(true);
            miMatchEvent.setVisible(true);
        }

        MenuItem menuItemDLS = navigationView.getMenu().findItem(R.id.navDLMethod);
        ImageView imMenuDLS = (ImageView) MenuItemCompat.getActionView(menuItemDLS); // find the imageView

        ImageView imMenuMatchNotes = (ImageView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.navMatchNotes));
        ImageView imMenuModifySquad = (ImageView) MenuItemCompat.getActionView(navigationView.getMenu().findItem(R.id.navModifySquad));

        // The notes and squad items show a badge image when their action views exist.
        if (imMenuMatchNotes != null) {
            imMenuMatchNotes.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imMenuMatchNotes.setImageResource(R.drawable.new_badge);
        }

        if (imMenuModifySquad != null) {
            imMenuModifySquad.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            imMenuModifySquad.setImageResource(R.drawable.new_badge);
        }

        showScoringHelpOnce();

        // ScoreUpdateReceiver drives innings ends and leaving scoring after each sync result.
        syncReceiver = new ScoreUpdateReceiver();
        // Each call registers a new receiver and overwrites the previous reference. Only this app's
        // own sync service may reach it where the system allows it.
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(syncReceiver, new IntentFilter("intent_sync_event_broadcast"), Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(syncReceiver, new IntentFilter("intent_sync_event_broadcast"));

        // The ground name is resolved from the match's ground id through two appManager calls.
        groundName = NorviRex.getInstance().appManager.getGroundName(NorviRex.getInstance().appManager.getGround(currentMatch.getFkGroundId()));

        // The uploader needs currentMatch, which onCreate loaded before this method.
        initMatchLoader();

        // Video analyst mode connects the match MQTT topic; onDestroy disconnects it.
        if (isVideoAnalyst > 0) {
            NorviRex.getInstance().connectMqtt(NorviRex.TopicType.MATCH, currentMatch.getPkMatchId(), false, 3);

            if (isVideoAnalyst == 1)
                btnRecord.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Builds the uploader for currentMatch. It must exist before the Camera item is used or
     * unmatched activity results arrive.
     */
    public final void initMatchLoader() {
        matchLoader = new MediaUploader(this, currentMatch.getPkMatchId(), false);
    }

    /**
     * Opens the match-event picker with the batting score and the match. Its choice returns
     * through onEventSelected, which pauses the innings.
     */
    public void showMatchEventDialog() {
        FragmentManager fm = getSupportFragmentManager();
        MatchEventDialogFragment matchEventDialog = MatchEventDialogFragment.newInstance();
        // Theme 0 keeps the default theme.
        matchEventDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        Bundle b = new Bundle();
        b.putParcelable("bat_match_detail", battingScore);
        b.putParcelable("match", currentMatch);
        matchEventDialog.setArguments(b);
        matchEventDialog.setCancelable(false);
        matchEventDialog.show(fm, "fragment_alert");
    }

    /**
     * Puts the counters at the start of an innings and seeds scoringRuleData and a new undo
     * snapshot from the static fields, then sets the drawer items. It then either resumes scoring
     * (the "overData" extra) or starts a fresh innings, and finally builds the ball strip.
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

        // A fresh snapshot for each innings, so undo refers to this innings' players and scores.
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
        ballTypeTexts = new ArrayList<>();

        // "overData" is true after a state restore; resumeScoring rebuilds ball and over from the
        // database. The extra is cleared afterwards, so a later call starts a fresh innings unless
        // it is set again.
        if (getIntent().getBooleanExtra("overData", false)) {
            resumeScoring();
            getIntent().putExtra("overData", false);
            if (currentMatch.getCurrentInning() > 1) {
                // For later innings, the start time of the innings with index currentInning - 1 is
                // refreshed from the score row.
                NorviRex.getInstance().appManager.updateInningStartTime(currentMatch.getCurrentInning() - 1, currentMatch.getPkMatchId(), battingScore.getInningStartTime());
            }
        } else {
            // Fresh innings: partnership rows for both openers first, then the start time is
            // stamped and saved locally before the server is told.
            loadPartnership();

            //save innings start time to local
            battingScore.setInningStartTime(AppUtils.getCurrentDateTime());
            NorviRex.getInstance().appManager.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValues());

            // Offline, only a message shows; the server start call is not retried here.
            if (AppUtils.isNetworkAvailable(this)) {
                requestStartInning();
            } else {
                AppUtils.showMessage(this, getString(R.string.alert_no_internet_found), 1, false);
            }

            // First innings only: the match gets the value of the MATCH_START status setting.
            if (currentMatch.getCurrentInning() == 1) {
                String matchStatus = NorviRex.getInstance().appManager.getSetting("MATCH_START");
                saveMatchStatus(matchStatus);
            } else {
                NorviRex.getInstance().appManager.updateInningStartTime(currentMatch.getCurrentInning() - 1, currentMatch.getPkMatchId(), battingScore.getInningStartTime());
            }
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        lvItems.setLayoutManager(linearLayoutManager);


        // The adapter shares ballTypeTexts, so later changes show after updateItems.
        ballTypeAdapter = new BallTypeAdapter(this, R.layout.raw_scorecard_grid_buttons, ballTypeTexts);
        lvItems.setAdapter(ballTypeAdapter);
        // Keeps the latest chip in view when the strip is rebuilt on resume.
        if (lvItems != null && ballTypeTexts != null && ballTypeTexts.size() > 1) {
            lvItems.scrollToPosition(ballTypeTexts.size() - 1);
        }


        // if the match date time is later than the first innings start time, move it back to the innings start time
        if (currentMatch.getCurrentInning() == 1) {
            // Both times use the yyyy-MM-dd'T'HH:mm:ss format; if either fails to parse, the
            // correction is skipped.
            Date matchDate = AppUtils.parseDate(currentMatch.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss");
            Date inningStartTime = AppUtils.parseDate(battingScore.getInningStartTime(), "yyyy-MM-dd'T'HH:mm:ss");
            if (matchDate != null && inningStartTime != null && AppUtils.parseDate(currentMatch.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss").after(AppUtils.parseDate(battingScore.getInningStartTime(), "yyyy-MM-dd'T'HH:mm:ss"))) {
                currentMatch.setMatchDateTime(battingScore.getInningStartTime());
                // The whole match row is rewritten, keyed by pkMatchId.
                NorviRex.getInstance().appManager.update(MatchMasterTable.tableName, currentMatch.getContentValueAll(), MatchMasterTable.pkMatchId + "=='" + currentMatch.getPkMatchId() + "'", null);
            }
        }
    }

    public static Team teamA;
    public static int isLiveMatchEditScore;
    public long mLastClickTime = 0L;

    /**
     * Updates the partnership rows for both current batsmen in the current innings, then loads the
     * active partnership into currentPartnership and scoringRuleData. Both batsmen must be set,
     * since their ids are read.
     */
    public final void loadPartnership() {
        NorviRex.getInstance().appManager.updateBatsmanPartnership(scoringRuleData.battingTeamMatchDetail.getFkMatchId(), scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                scoringRuleData.batsmanA.getPkPlayerId(), currentMatch.getCurrentInning());
        NorviRex.getInstance().appManager.updateBatsmanPartnership(scoringRuleData.battingTeamMatchDetail.getFkMatchId(), scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                scoringRuleData.batsmanB.getPkPlayerId(), currentMatch.getCurrentInning());
        currentPartnership = NorviRex.getInstance().appManager.getPartnership(scoringRuleData);

        scoringRuleData.partnership = currentPartnership;
    }

    /**
     * Checks whether the current inning has come to an end (overs/wickets exhausted or target achieved).
     *
     * @return {@code true} when the inning is complete; {@code false} otherwise.
     */
    public final boolean isInningsComplete() {
        // totalWicket is the batting side's player count for this innings; the side is all out at
        // count - 1 wickets, for example 10 wickets with 11 players.
        int totalWicket = NorviRex.getInstance().appManager.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
        int target;
        if (currentMatch.getIsDL() == 1) {
            // Apply DL adjustment when required for revised target matches
            target = battingScore.getRevisedTarget() == 0 ? bowlingScore.getTotalRun() : battingScore.getRevisedTarget() - 1;
        } else {
            target = bowlingScore.getTotalRun();
        }

        // isOversComplete can only be true for value-1 matches. In the fourth innings, any lead
        // also ends the innings.
        if (isOversComplete()
                || battingScore.getTotalWicket() >= totalWicket - 1
                || (currentMatch.getCurrentInning() == 4 && battingScore.getLeadBy() > 0)) {
            // Innings is finished because the logical limits have been reached.
            return true;
        } else if (currentMatch.getInning() == 1 && !NorviRex.getInstance().appManager.getInningScoreText(bowlingScore).equalsIgnoreCase("")
                && battingScore.getTotalRun() > target) {
            // Target passed.
            return true;
        }

        return false;
    }

    /**
     * Determines whether the match result has been finalized.
     *
     * @return {@code true} if one of the teams has won according to the current state.
     */
    public final boolean isMatchWon() {

        // Value-1 match: the result is due as soon as appManager has innings score text for the
        // bowling side; callers check isInningsComplete first.
        if (currentMatch.getInning() == 1 && !NorviRex.getInstance().appManager.getInningScoreText(bowlingScore).equalsIgnoreCase("")) {
            return true;
        } else if (currentMatch.getInning() == 2) {
            int totalWicket = NorviRex.getInstance().appManager.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
            int maxWicket = scoringRule.getOutType().equalsIgnoreCase("retired_hurt") ? 2 : 1;
            // A retired hurt dismissal lowers the all-out threshold by one more

            if (currentMatch.getCurrentInning() == 3) {
                if (battingScore.getTotalWicket() >= totalWicket - maxWicket
                        && bowlingScore.getTotalRun() > NorviRex.getInstance().appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId())) {
                    return true;
                }
            } else if (currentMatch.getCurrentInning() == 4) {
                // Fourth innings: a result once this side's whole-match total passes the other
                // side's, or once it is all out.
                int battingTeamTotalRun = NorviRex.getInstance().appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId());
                int bowlingTeamTotalRun = NorviRex.getInstance().appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId());
                if (battingTeamTotalRun > bowlingTeamTotalRun) {
                    return true;
                } else if (battingScore.getTotalWicket() >= totalWicket - maxWicket) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when the innings has no runs, no overs ("0" or "0.0") and no chips, as at its start.
     * Undo is refused then, and a bowler result at ball 1 skips the strike swap.
     */
    public final boolean isScoreEmpty() {
        if (battingScore.getTotalRun() == 0
                && (battingScore.getOversPlayed().equalsIgnoreCase("0")
                || battingScore.getOversPlayed().equalsIgnoreCase("0.0"))
                && ballTypeTexts.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * A new batsman is needed when at least two players are left to bat, the overs-played string
     * differs from the match overs string, and a slot is empty. Example: 11 players and 9 wickets
     * leave 2, so an empty slot asks for a batsman; at 10 wickets it does not.
     */
    public final boolean needsNewBatsmen() {
        int totalWicket = NorviRex.getInstance().appManager.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
        return ((totalWicket - battingScore.getTotalWicket()) >= 2
                && !battingScore.getOversPlayed().equalsIgnoreCase(currentMatch.getOvers())
                && (scoringRuleData.batsmanA == null || scoringRuleData.batsmanB == null));
    }

    /**
     * Writes both batsmen's strike flags to their batting rows, then copies the static fields into
     * scoringRuleData before highlightStriker reads it.
     */
    public final void updateStrikeRate() {
        if (NorviRex.getInstance().appManager != null) {
            if (striker != null) {
                NorviRex.getInstance().appManager.updatePlayerBatting(striker.getBattingInfo().getPkPlayerBatId(), striker.getBattingInfo().getContentValueStrikeUpdate());
            }
            if (nonStriker != null) {
                NorviRex.getInstance().appManager.updatePlayerBatting(nonStriker.getBattingInfo().getPkPlayerBatId(), nonStriker.getBattingInfo().getContentValueStrikeUpdate());
            }
        }

        updateScoringRuleData();
        highlightStriker();
    }

    /**
     * team1 is the side that batted first, whichever side bats now; ids and logos are swapped to
     * match.
     */
    public final void openScoreBoard() {
        Intent intent = new Intent(MatchScoreCardActivity.this, ScoreBoardActivity.class);
        intent.putExtra("isLiveMatch", false);
        intent.putExtra("is_match_player", true);
        intent.putExtra("match", currentMatch);
        intent.putExtra("groundName", NorviRex.getInstance().appManager.getGroundName(currentMatch.getFkGroundId()));
        intent.putExtra("match_id", currentMatch.getPkMatchId());
        intent.putExtra("bat_match_detail", battingScore);
        intent.putExtra("bowl_match_detail", bowlingScore);

        if (currentMatch.getFkBatFirstTeamID() == battingScore.getFkTeamId()) {
            intent.putExtra("team1", AppUtils.getTeamName(currentMatch, battingScore));
            intent.putExtra("team2", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId_A", battingScore.getFkTeamId());
            intent.putExtra("teamId_B", bowlingScore.getFkTeamId());
            intent.putExtra("team_A_logo", teamA != null ? teamA.getTeamLogoUrl() : "");
            intent.putExtra("team_B_logo", teamB != null ? teamB.getTeamLogoUrl() : "");
        } else {
            intent.putExtra("team2", AppUtils.getTeamName(currentMatch, battingScore));
            intent.putExtra("team1", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId_A", bowlingScore.getFkTeamId());
            intent.putExtra("teamId_B", battingScore.getFkTeamId());
            intent.putExtra("team_A_logo", teamB != null ? teamB.getTeamLogoUrl() : "");
            intent.putExtra("team_B_logo", teamA != null ? teamA.getTeamLogoUrl() : "");
        }

        startActivity(intent);
        AppUtils.applyTransition(this, true);

    }

    /**
     * Moves to the next innings without a server sync. Value-1 matches swap sides. Value-2 matches
     * in the second innings ask about the next batting side when the batting side trails, and
     * otherwise create an innings for the side that bowled, as the third innings does. Any other
     * case swaps sides and recomputes lead and trail.
     */
    public final void swapInnings() {
        MatchScore temp;
        Team tempTeam;

        if (currentMatch.getInning() == 1) {
            temp = battingScore;
            battingScore = bowlingScore;
            bowlingScore = temp;

            tempTeam = teamA;
            teamA = teamB;
            teamB = tempTeam;

            startNextInnings();
        } else if (currentMatch.getCurrentInning() == 2) {
            // A side still trailing after the second innings: showStartNextInningDialog lets the
            // scorer pick the team that bats next.
            if (battingScore.getTrailBy() > 0) {
                showStartNextInningDialog();
            } else {
                firstInningScore = null;
                inningsScoreB = null;
                firstTeam = null;
                secondTeam = null;

                // The side that bowled bats next and the current side bowls; startNewInnings
                // builds the new score row from these.
                firstInningScore = bowlingScore;
                firstTeam = teamB;

                inningsScoreB = battingScore;
                secondTeam = teamA;

                startNewInnings(battingScore.getTrailBy(), battingScore.getLeadBy(), false);
            }
        } else if (currentMatch.getCurrentInning() == 3) {
            firstInningScore = null;
            inningsScoreB = null;
            firstTeam = null;
            secondTeam = null;

            firstInningScore = bowlingScore;
            firstTeam = teamB;

            inningsScoreB = battingScore;
            secondTeam = teamA;

            startNewInnings(battingScore.getTrailBy(), battingScore.getLeadBy(), false);
        } else {
            temp = battingScore;
            battingScore = bowlingScore;
            bowlingScore = temp;

            tempTeam = teamA;
            teamA = teamB;
            teamB = tempTeam;


            // Trail is the other side's total minus this side's, and a negative value becomes a
            // lead. Example: the other side on 250 and this side on 280 give -30, so the lead is
            // 30.
            battingScore.setTrailBy(bowlingScore.getTotalRun() - battingScore.getTotalRun());

            if (battingScore.getTrailBy() < 0) {
                battingScore.setLeadBy(Math.abs(battingScore.getTrailBy()));
            } else {
                battingScore.setLeadBy(0);
            }

            NorviRex.getInstance().appManager.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValueScoreUpdate());

            startNextInnings();
        }
    }

    /**
     * Asks whether to end the innings, naming the batting side all out when wickets reach player
     * count - 1. YES is handled by ConnectivityRetryClickListener.
     */
    public void showEndInningDialog() {
        ConnectivityRetryClickListener connectivityRetryClickListener = new ConnectivityRetryClickListener(this);

        int allOut = NorviRex.getInstance().appManager.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(),
                battingScore.getInning());
        String msg = "";
        if (battingScore.getTotalWicket() >= allOut - 1) {
            msg = getString(R.string.want_end_inning_all_out, AppUtils.getTeamName(currentMatch, battingScore));
        } else {
            msg = getString(R.string.want_end_inning);
        }

        AppUtils.showAlertDialog(MatchScoreCardActivity.this, getString(R.string.leve_scoring_title), msg, "YES", "NO", connectivityRetryClickListener, true);
    }

    /**
     * Writes the local sync file and offers to minimise. When storage permission is missing, only
     * the permission dialog shows.
     */
    public void showNoInternetDialog() {
        logEvent("leave_scoring_no_internet");

        NoInternetExitListener closePartnerListener = new NoInternetExitListener(MatchScoreCardActivity.this);
        if (checkStoragePermission((AppCompatActivity) this)) {
            syncMatchData();
            AppUtils.showOptionsDialog(MatchScoreCardActivity.this, getString(R.string.leve_scoring_no_internet_title), getString(R.string.leve_scoring_no_internet_msg), "", "OK, minimise", "", closePartnerListener, true);
        }
    }

    /**
     * Back press: a complete innings leads to the result dialog when the match is decided, or else
     * to the end-innings prompt. An open drawer is closed. Otherwise leaving is confirmed, with
     * the user's mobile number in the info text.
     */
    public void handleBackPressed() {
        logEvent("btn_back_pressed");
        isBowlerChanged2 = false;
        if (isInningsComplete()) {
            if (isMatchWon()) {
                showMatchResultDialog();
            } else {
                showEndInningDialog();
            }
        } else if (drawer.isDrawerOpen(Gravity.RIGHT)) {
            drawer.closeDrawers();
        } else {
            LeaveScoringClickListener leaveScoringClickListener = new LeaveScoringClickListener(MatchScoreCardActivity.this);
            AppUtils.showAlertDialogWithInfo(MatchScoreCardActivity.this, getString(R.string.leve_scoring_title), getString(R.string.alert_msg_confirmed_leave_scoring), getString(R.string.alert_info_leave_scoring, NorviRex.getInstance().getCurrentUser().getMobile()), "YES", "NO", leaveScoringClickListener, true);
        }
    }

    /**
     * Opens the final scoreboard, marked as coming from scoring, and closes this screen;
     * ScoreUpdateReceiver calls it after an end-of-day sync.
     */
    public final void openScoreBoardAndFinish() {
        if (progressDialog2 != null) {
            AppUtils.dismissDialog(progressDialog2);
        }

        Intent intent = new Intent(MatchScoreCardActivity.this, ScoreBoardActivity.class);
        intent.putExtra("isLiveMatch", false);
        intent.putExtra("showHeroes", true);
        intent.putExtra("extra_delete_match_db", true);
        intent.putExtra("extra_from_scoring", true);
        intent.putExtra("is_match_player", true);
        intent.putExtra("match", currentMatch);
        intent.putExtra("groundName", NorviRex.getInstance().appManager.getGroundName(currentMatch.getFkGroundId()));
        intent.putExtra("match_id", currentMatch.getPkMatchId());
        intent.putExtra("bat_match_detail", battingScore);
        intent.putExtra("bowl_match_detail", bowlingScore);
        if (currentMatch.getFkBatFirstTeamID() == battingScore.getFkTeamId()) {
            intent.putExtra("team1", AppUtils.getTeamName(currentMatch, battingScore));
            intent.putExtra("team2", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId_A", battingScore.getFkTeamId());
            intent.putExtra("teamId_B", bowlingScore.getFkTeamId());
            intent.putExtra("team_A_logo", teamA != null ? teamA.getTeamLogoUrl() : "");
            intent.putExtra("team_B_logo", teamB != null ? teamB.getTeamLogoUrl() : "");
        } else {
            intent.putExtra("team2", AppUtils.getTeamName(currentMatch, battingScore));
            intent.putExtra("team1", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId_A", bowlingScore.getFkTeamId());
            intent.putExtra("teamId_B", battingScore.getFkTeamId());
            intent.putExtra("team_A_logo", teamB != null ? teamB.getTeamLogoUrl() : "");
            intent.putExtra("team_B_logo", teamA != null ? teamA.getTeamLogoUrl() : "");
        }

        startActivity(intent);
        finish();
        AppUtils.applyTransition(this, true);
    }

    /**
     * Flips the strike flag on each batsman present. The slot fields stay where they are, so the
     * highlight follows the flags.
     */
    public final void swapStrikers() {
        copyScoringDataToUndo();
        if (striker != null) {
            if (striker.getBattingInfo().isStriker()) {
                striker.getBattingInfo().setNonStriker();
            } else {
                striker.getBattingInfo().setStriker();
            }
        }

        if (nonStriker != null) {
            if (nonStriker.getBattingInfo().isStriker()) {
                nonStriker.getBattingInfo().setNonStriker();
            } else {
                nonStriker.getBattingInfo().setStriker();
            }
        }

        updateStrikeRate();
    }

    /**
     * Refreshes the strip and syncs on every matchSyncBall-th chip of the current over. Example:
     * with 3, the third and sixth chips trigger it. Online the service starts; offline the data
     * goes to the local file after the permission check.
     */
    public final void syncBalls() {
        ballTypeAdapter.updateItems(ballTypeTexts);
        if (ballTypeTexts != null && ballTypeTexts.size() > 0) {
            lvItems.scrollToPosition(ballTypeTexts.size() - 1);

            Logger.d("SYNC BALL " + matchSyncBall);
            if (matchSyncBall == 0) {
                matchSyncBall = 1;
            }
            Logger.d("SYNC COND " + (ballTypeTexts.size() % matchSyncBall));

            // Sync once every matchSyncBall balls
            if (ballTypeTexts.size() % matchSyncBall == 0) {
                if (AppUtils.isNetworkAvailable(this)) {
                    Logger.d("SYNC INTERNET " + (ballTypeTexts.size() % matchSyncBall));
                    progressBarSync.setVisibility(View.VISIBLE);
                    startSyncService(false, currentBallIndex, false);
                } else {
                    if (checkStoragePermission((AppCompatActivity) this)) {
                        syncMatchData();
                    }
                }
            }

        }
    }

    /**
     * Lighter redraw than updateScoreboard: highlight, total, overs and target, then the strip and
     * its sync check.
     */
    public final void refreshScoreUi() {
        highlightStriker();
        tvRunStatics.setText(battingScore.getTotalRun() + "/" + battingScore.getTotalWicket());
        updateOverStatics();
        updateTargetText();
        syncBalls();
    }


    /**
     * Lets the scorer pick which batsman to replace. The card listeners fill replacedBatsmanId and
     * replacedBatsmanName, so both are cleared first. Both batsmen must be on the field; otherwise
     * a toast shows.
     */
    public final void showReplaceBatsmanDialog() {
        if (striker != null && nonStriker != null) {
            replacedBatsmanId = 0;
            replacedBatsmanName = "";
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                    R.style.CustomAlertDialogStyle);

            View dialogLayout = getLayoutInflater().inflate(R.layout.raw_dialog_strike_change, null);
            alertDialogBuilder.setView(dialogLayout);
            final AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.setCancelable(false);

            TextView tvTitle = (TextView) dialogLayout.findViewById(com.norvirex.fcl.R.id.tvTitle);
            tvTitle.setText(getString(R.string.title_select_batsman_for_replace));

            View viewBatsman1 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
            View viewBatsman2 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

            viewBatsman1.setOnClickListener(new ReplaceStrikerClickListener(MatchScoreCardActivity.this, viewBatsman1,
                    viewBatsman2));

            viewBatsman2.setOnClickListener(new ReplaceNonStrikerClickListener(MatchScoreCardActivity.this, viewBatsman2,
                    viewBatsman1));

            ImageView imgBatsmanPlayerA = (ImageView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
            ImageView imgBatsmanPlayerB = (ImageView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.imgPlayer);
            TextView tvTransparentPlayerA = (TextView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
            TextView tvTransparentPlayerB = (TextView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

            tvTransparentPlayerA.setText(striker.getName());
            tvTransparentPlayerB.setText(nonStriker.getName());

            AppUtils.loadImage(this, striker.getPhoto(), imgBatsmanPlayerA, false, false, -1, false, null, "m", "user_profile/");
            AppUtils.loadImage(this, nonStriker.getPhoto(), imgBatsmanPlayerB, false, false, -1, false, null, "m", "user_profile/");

            Button btnCancel = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnNegative);
            Button btnbtnYes = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnPositive);
            btnCancel.setOnClickListener(new ScoreCardDismissClickListener(MatchScoreCardActivity.this, alertDialog));
            btnbtnYes.setOnClickListener(new ReplaceBatsmanClickListener(MatchScoreCardActivity.this, alertDialog));

            alertDialog.show();
        } else {
            AppUtils.showToast(this, getString(R.string.error_replace_batsman), 1, true);
        }

    }

    /**
     * Opens the batting-team picker for the next batsman; the result returns as RC_UPDATE_BATSMAN.
     * When the last ball's dismiss type id is 13, the dismissed player's id is passed as
     * "playerId".
     */
    public final void openSelectNewBatsman() {
        Intent mIntent = new Intent(MatchScoreCardActivity.this, TeamPlayerActivity.class);
        mIntent.putExtra("select_bowler", "PlayerSelectionOut");
        mIntent.putExtra("match_id", currentMatch.getPkMatchId());
        mIntent.putExtra("match", currentMatch);
        if (ballStatistics != null)
            Logger.d("select bat " + ballStatistics.getFkDismissTypeID() + "and player id " + ballStatistics.getFkDismissPlayerID());
        if (ballStatistics != null && ballStatistics.getFkDismissTypeID() == 13) {
            mIntent.putExtra("playerId", ballStatistics.getFkDismissPlayerID());
        }
        mIntent.putExtra("bat_match_detail", battingScore);
        mIntent.putExtra("team_name", AppUtils.getTeamName(currentMatch, battingScore));
        mIntent.putExtra("teamId", battingScore.getFkTeamId());
        mIntent.putExtra("current_inning", currentMatch.getCurrentInning());
        mIntent.putExtra("wicket", battingScore.getTotalWicket());
        mIntent.putExtra("TOTAlRUN", battingScore.getTotalRun());
        mIntent.putExtra("totalOver", battingScore.getOversPlayed());
        startActivityForResult(mIntent, RC_UPDATE_BATSMAN);
    }

    @Override
    public void openEndDrawer() {
        drawer.openDrawer(Gravity.END);
    }

    /**
     * Opens the bowler picker with the current bowler's id (0 when there is none) and the previous
     * over's bowler; the result returns as RC_UPDATE_BOWLER.
     */
    public final void openBowlerSelection() {

        int playerId = currentBowler == null ? 0 : currentBowler.getPkPlayerId();
        Intent mIntent = new Intent(MatchScoreCardActivity.this, TeamPlayerActivity.class);
        mIntent.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
        mIntent.putExtra("teamId", bowlingScore.getFkTeamId());
        mIntent.putExtra("bowler_id", playerId);
        mIntent.putExtra("bowler_id_previous", previousBowlerId);
        mIntent.putExtra("select_bowler", "BowlerSelectionOverComplete");
        mIntent.putExtra("next_over", battingScore.getOversPlayed());
        mIntent.putExtra("bat_match_detail", battingScore);
        mIntent.putExtra("match", currentMatch);
        mIntent.putExtra("match_id", bowlingScore.getFkMatchId());
        mIntent.putExtra("current_inning", currentMatch.getCurrentInning());
        startActivityForResult(mIntent, RC_UPDATE_BOWLER);
    }

    public static int matchState;

    public String selectedText = "";

    public boolean inningEndPending = false;

    /**
     * set current Ball and over
     */
    public final void setBallAndOver() {
        Logger.logDebug("setBallAndOver", "= " + currentInning);

        // Rebuilds the counters from the last stored ball on resume. Example: overs "3.2" and ball
        // "3.2" give currentInning 4 and ball 2; a counted ball then makes ball 3, so the next
        // label is "3.3".
        if (battingScore.getOversPlayed().contains(".")) {

            if (ballStatistics.getBall().contains(".")) {
                currentInning = Integer.parseInt(ballStatistics.getBall().split("\\.")[0]);
                ball = Integer.parseInt(ballStatistics.getBall().split("\\.")[1]);
                currentInning++;
            } else {
                currentInning = Integer.parseInt(ballStatistics.getBall());
                ball = 0;
                currentInning++;
            }
        } else {
            // Overs at a whole number mean the last over is finished, so ball starts at 0 in the
            // over after the stored one. A counted last ball moves ball to 1: a last ball "4"
            // gives "4.1" next.
            ball = 0;
            if (ballStatistics.getBall().contains(".")) {
                currentInning = Integer.parseInt(ballStatistics.getBall().split("\\.")[0]);
            } else {
                currentInning = Integer.parseInt(ballStatistics.getBall());
            }
            currentInning++;
        }

        Logger.logDebug("RESUME ", "BALL " + ball);
        if (ballStatistics.getIsCountBall() == 1) {
            ball = ball + 1;
        }
        Logger.logDebug("RESUME ", "BALL>> " + ball);
        // A counted fifth ball wraps: "3.5" gives ball 6, so ball becomes 0 and currentInning 5,
        // and the next delivery is labelled "4".
        if (ball >= 6) {
            ball = 0;
            currentInning++;
        }

        Logger.logDebug("end setBallAndOver", "= " + currentInning);
    }

    /**
     * Set current ball and over from undo
     */
    public final void setBallAndOverFromUndo() {
        Logger.logDebug("setBallAndOverFromUndo", "= " + currentInning);
        if (ballStatistics != null) {
            Logger.logDebug("currentBall", "= " + ballStatistics.getBall());
            // A dotted ball string gives the ball number directly. A whole number is the over's
            // last ball ("1" is the first over's sixth): the next over starts after it, at its
            // first ball when it counted.
            if (ballStatistics.getBall().contains(".")) {
                currentInning = Integer.parseInt(ballStatistics.getBall().split("\\.")[0]);
                ball = Integer.parseInt(ballStatistics.getBall().split("\\.")[1]);
                currentInning++;
                Logger.logDebug("SETBALLANDOVERFROMUNDO ", "BALL " + ball);
                Logger.log("currentBall.getExtraTypeRun() RUN " + ballStatistics.getExtraTypeRun());
                Logger.log("currentBall.getFk_DismissTypeID()DismissTypeID " + ballStatistics.getFkDismissTypeID());
                // A counted ball steps past it: "2.3" gives the next label "2.4". An uncounted
                // extra leaves ball at 3, so the next delivery reuses "2.3".
                if (ballStatistics.getIsCountBall() == 1) {
                    updateOver();
                }

                Logger.logDebug("SETBALLANDOVERFROMUNDO ", "BALL>> " + ball);
            } else {
                currentInning = Integer.parseInt(ballStatistics.getBall());
                Logger.log("currentBall done operation = " + currentInning);
                Logger.logInfo("currentBall", "= " + ballStatistics.getBall());
                ball = ballStatistics.getIsCountBall();
                currentInning++;
                Logger.logInfo("ball", "= " + ball);
            }
        } else {
            // No ball is left after the undo: back to the first ball of the first over.
            ball = 1;
            currentInning = 1;
        }
        Logger.log("done operation BallAndOverFromUndoE = " + currentInning);
    }

    /**
     * load ball type text list
     */
    public final void loadBallTypeTexts() {
        if (ballTypeTexts.size() == 0 && ballStatistics != null) {
            NorviRex.getInstance();
            List<BallStatistics> oldBs = NorviRex.appManager.getOverBalls(battingScore.getFkMatchId(), battingScore.getFkTeamId(), ballStatistics.getCurrentOver(), currentMatch.getCurrentInning());
            for (BallStatistics ballStatistics : oldBs) {
                BallTypeText ballTypeText = new BallTypeText();
                if (ballStatistics.getFkExtraTypeId() == 1 || ballStatistics.getFkExtraTypeId() == 8) {
                    if (ballStatistics.getIsOut() == 1) {
                        NorviRex.getInstance();
                        ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                        ballTypeText.setType("wicket");
                        ballTypeText.setExtraType("wide_ball");
                        ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                    } else {

                        if (ballStatistics.getFkDismissTypeID() == 13) {
                            NorviRex.getInstance();
                            ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                            ballTypeText.setType("wicket");
                            ballTypeText.setExtraType("wide_ball");
                            ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                        } else {
                            ballTypeText.setText(ballStatistics.getExtraRun() + ",wd");
                            ballTypeText.setType("extra");
                        }
                    }
                } else if (ballStatistics.getFkExtraTypeId() == 2 || ballStatistics.getFkExtraTypeId() == 6 || ballStatistics.getFkExtraTypeId() == 7) {
                    if (ballStatistics.getIsOut() == 1) {
                        NorviRex.getInstance();
                        ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                        ballTypeText.setType("wicket");
                        ballTypeText.setExtraType("no_ball");
                        ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                    } else {

                        if (ballStatistics.getFkDismissTypeID() == 13) {
                            NorviRex.getInstance();
                            ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                            ballTypeText.setType("wicket");
                            ballTypeText.setExtraType("no_ball");
                            ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                        } else {
                            // A no-ball chip shows its extra runs, or the batsman's runs when
                            // there are none: 4 runs with no extra runs shows "4,nb".
                            int finalRuns = ballStatistics.getExtraRun() > 0 ? ballStatistics.getExtraRun() : ballStatistics.getRun();
                            ballTypeText.setText(finalRuns + ",nb");
                            ballTypeText.setType("extra");
                        }
                    }
                } else if (ballStatistics.getFkExtraTypeId() == 3) {
                    if (ballStatistics.getIsOut() == 1) {
                        NorviRex.getInstance();
                        ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                        ballTypeText.setType("wicket");
                        ballTypeText.setExtraType("leg_bye");
                        ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                    } else {

                        if (ballStatistics.getFkDismissTypeID() == 13) {
                            NorviRex.getInstance();
                            ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                            ballTypeText.setType("wicket");
                            ballTypeText.setExtraType("leg_bye");
                            ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                        } else {
                            ballTypeText.setText(ballStatistics.getExtraRun() + ",lb");
                            ballTypeText.setType("extra");
                        }
                    }
                } else if (ballStatistics.getFkExtraTypeId() == 4) {
                    if (ballStatistics.getIsOut() == 1) {
                        NorviRex.getInstance();
                        ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                        ballTypeText.setType("wicket");
                        ballTypeText.setExtraType("bye");
                        ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                    } else {

                        if (ballStatistics.getFkDismissTypeID() == 13) {
                            NorviRex.getInstance();
                            ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                            ballTypeText.setType("wicket");
                            ballTypeText.setExtraType("bye");
                            ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                        } else {
                            ballTypeText.setText(ballStatistics.getExtraRun() + ",bye");
                            ballTypeText.setType("extra");
                        }
                    }
                } else if (ballStatistics.getFkExtraTypeId() == 0) {
                    //its a ball with no extras
                    if (ballStatistics.getIsOut() == 1) {

                        if (ballStatistics.getFkDismissTypeID() == 15) {
                            NorviRex.getInstance();
                            ballTypeText.setType("wicket");
                            ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                        } else {
                            NorviRex.getInstance();
                            ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                            ballTypeText.setType("wicket");

                        }

                    } else {
                        if (ballStatistics.getFkDismissTypeID() == 13) {
                            NorviRex.getInstance();
                            ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                            ballTypeText.setType("wicket");

                        } else {
                            if (ballStatistics.getFkDismissTypeID() == 15) {
                                NorviRex.getInstance();
                                ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                                ballTypeText.setType("wicket");
                            } else {
                                ballTypeText.setText(String.valueOf(ballStatistics.getRun()));
                                // Plain runs: a boundary of 4 or 6 gets the four or six style,
                                // other runs the run style.
                                if (ballStatistics.getIsBoundary() == 1) {
                                    if (ballStatistics.getRun() == 4)
                                        ballTypeText.setType("four");
                                    else if (ballStatistics.getRun() == 6)
                                        ballTypeText.setType("six");
                                } else
                                    ballTypeText.setType("run");
                            }

                        }

                    }
                }
                // Dismiss type ids 6 and 18 replace the text with the runs and ",RNO", for example
                // "1,RNO".
                if (ballStatistics.getFkDismissTypeID() == 6 || ballStatistics.getFkDismissTypeID() == 18) {
                    ballTypeText.setText(ballStatistics.getRun() + ",RNO");
                }
                ballTypeTexts.add(ballTypeText);
            }
        }
    }

    /**
     * Handles every run-pad button. Guards run in order: the debounce, a missing batsman, a
     * missing bowler, no players at all, an over already ended, a complete innings, then an over
     * that must close before this ball. Only then is the ball dispatched by button id.
     */
    public void btnRunClick(View v) {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.wrong_click), 3, false);
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // A missing batsman or bowler is asked for first and the press is dropped.
        if (needsNewBatsmen()) {
            openSelectNewBatsman();
            return;
        }

        if (currentBowler == null) {
            openBowlerSelection();
            return;
        }

        Logger.log("RUN CLICK BALL " + ball);
        Logger.log("RUN CLICK OVER " + currentInning);
        // With no bowler and no batsmen, the partnership is closed, a sync starts and
        // StartInningsActivity takes over with the match settings.
        if (currentBowler == null && striker == null && nonStriker == null) {
            if (progressDialog2 != null) {
                AppUtils.dismissDialog(progressDialog2);
            }

            closePartnership(scoringRuleData.partnership);
            startSyncService(false, currentBallIndex, false);

            Intent okIntent = new Intent(MatchScoreCardActivity.this, StartInningsActivity.class);
            okIntent.putExtra("match", currentMatch);
            okIntent.putExtra("bat_match_detail", battingScore);
            okIntent.putExtra("bowl_match_detail", bowlingScore);

            okIntent.putExtra("team_A", teamA);
            okIntent.putExtra("team_B", teamB);
            okIntent.putExtra("FromStartMatch", true);
            okIntent.putExtra("extra_change_inning", true);
            okIntent.putExtra("match_sync_ball", matchSyncBall);
            okIntent.putExtra("is_live_match_edit_score", isLiveMatchEditScore);
            okIntent.putExtra("extra_is_video_analyst", isVideoAnalyst);
            startActivity(okIntent);
            finish();
            return;
        }

        // An over-complete dialog is open (checkOverComplete set this flag); presses wait for it.
        if (inningsEnded) {
            return;
        }

        // Innings over: the over is closed, the batsmen saved and the result or innings dialog
        // shown.
        if (isInningsComplete()) {
            isBowlerChanged2 = false;
            saveAndContinue();
            return;
        }

        // The previous ball counted, was not a dot, and overs sit at a whole number ("0", "5" or
        // "5.0"): the over may need closing before this ball. After the sixth ball's wrap ball is
        // 1, so checkOverComplete(ball - 1) sees 0 and opens the dialog.
        if (ballTypeTexts.size() > 0 && scoringRule != null && !scoringRule.isExtra()
                && ballStatistics != null && ballStatistics.getIsCountBall() == 1 && !ballStatistics.getBallType().equalsIgnoreCase("dot_ball")) {
            if (!battingScore.getOversPlayed().contains(".") || battingScore.getOversPlayed().equalsIgnoreCase("0") || (battingScore.getOversPlayed().contains(".") && battingScore.getOversPlayed().split("\\.")[1].equalsIgnoreCase("0"))) {
                if (checkOverComplete(ball - 1)) {
                    return;
                }
            }
        } else if (ballTypeTexts.size() > 0 && scoringRule == null && ballStatistics != null && ballStatistics.getIsCountBall() == 1 && !ballStatistics.getBallType().equalsIgnoreCase("dot_ball")) {
            if (!battingScore.getOversPlayed().contains(".") || battingScore.getOversPlayed().equalsIgnoreCase("0") || (battingScore.getOversPlayed().contains(".") && battingScore.getOversPlayed().split("\\.")[1].equalsIgnoreCase("0"))) {
                if (checkOverComplete(ball - 1)) {
                    return;
                }
            }
        }

        int runId;
        int id = v.getId();
        // The ball that is latest now is kept for the undo snapshot of the new one.
        previousBallStatistics = null;

        if (MatchScoreCardActivity.ballStatistics != null) {
            previousBallStatistics = MatchScoreCardActivity.ballStatistics;
        }

        // The snapshot needs a bowler for savePreviousBowler to hand back.
        if (undoRuleData.bowler == null) {
            undoRuleData.bowler = currentBowler;
        }

        switch (id) {
            case com.norvirex.norvirex.R.id.layFour:
            case com.norvirex.norvirex.R.id.btnFour:
                runId = 4;
                logEvent(getRunButtonName(runId));
                // Run buttons go through the wagon wheel first. Its RESULT_OK returns as
                // RC_WAGON_WHEEL, and "extra_view_id" tells handleRunButtonClick which run to
                // record.
                Intent intent = new Intent(MatchScoreCardActivity.this, WagonWheelActivityKt.class);
                intent.putExtra("extra_view_id", id);
                intent.putExtra("match_id", currentMatch.getPkMatchId());
                intent.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
                intent.putExtra("extra_wagon_run", String.valueOf(runId));
                intent.putExtra("wagon_is_boundary", runId > 3);
                intent.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent.putExtra("teamId", bowlingScore.getFkTeamId());
                intent.putExtra("bowler_id", 0);
                intent.putExtra("bowler_id_previous", previousBowlerId);
                intent.putExtra("select_bowler", "Drop catch player select");
                intent.putExtra("next_over", battingScore.getOversPlayed());
                intent.putExtra("bat_match_detail", battingScore);
                intent.putExtra("match", currentMatch);
                intent.putExtra("current_inning", currentMatch.getCurrentInning());
                // Per-match preferences, each true by default: dot balls use the dot-ball key,
                // other runs the general key, and runs above 3 fall back to the boundaries key.
                // When none applies, the ball is recorded at once with no wagon data, so angle and
                // distance are 0.
                if (runId == 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_dot_ball-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent, RC_WAGON_WHEEL);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent, RC_WAGON_WHEEL);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent, RC_WAGON_WHEEL);
                else handleRunButtonClick(intent);
                break;
            case com.norvirex.norvirex.R.id.btnOne:
                runId = 1;
                logEvent(getRunButtonName(runId));
                // Same flow for one run. runId is fixed at 1, so only the general key can open the
                // wheel; the boundaries fallback needs runs above 3.
                Intent intent1 = new Intent(this, WagonWheelActivityKt.class);
                intent1.putExtra("extra_view_id", id);
                intent1.putExtra("match_id", currentMatch.getPkMatchId());
                intent1.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
                intent1.putExtra("extra_wagon_run", String.valueOf(runId));
                intent1.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent1.putExtra("teamId", bowlingScore.getFkTeamId());
                intent1.putExtra("select_bowler", "Drop catch player select");
                intent1.putExtra("wagon_is_boundary", runId > 3);
                intent1.putExtra("bowler_id", 0);
                intent1.putExtra("bowler_id_previous", previousBowlerId);
                intent1.putExtra("bat_match_detail", battingScore);
                intent1.putExtra("match", currentMatch);
                intent1.putExtra("next_over", battingScore.getOversPlayed());
                intent1.putExtra("current_inning", currentMatch.getCurrentInning());
                if (runId == 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_dot_ball-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent1, RC_WAGON_WHEEL);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent1, RC_WAGON_WHEEL);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent1, RC_WAGON_WHEEL);
                else handleRunButtonClick(intent1);
                break;
            case com.norvirex.norvirex.R.id.btnTwo:
                runId = 2;
                logEvent(getRunButtonName(runId));
                Intent intent2 = new Intent(this, WagonWheelActivityKt.class);
                intent2.putExtra("extra_view_id", id);
                intent2.putExtra("match_id", currentMatch.getPkMatchId());
                intent2.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
                intent2.putExtra("extra_wagon_run", String.valueOf(runId));
                intent2.putExtra("wagon_is_boundary", runId > 3);
                intent2.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent2.putExtra("teamId", bowlingScore.getFkTeamId());
                intent2.putExtra("select_bowler", "Drop catch player select");
                intent2.putExtra("bowler_id", 0);
                intent2.putExtra("bowler_id_previous", previousBowlerId);
                intent2.putExtra("next_over", battingScore.getOversPlayed());
                intent2.putExtra("bat_match_detail", battingScore);
                intent2.putExtra("match", currentMatch);
                intent2.putExtra("current_inning", currentMatch.getCurrentInning());
                if (runId == 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_dot_ball-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent2, RC_WAGON_WHEEL);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent2, RC_WAGON_WHEEL);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent2, RC_WAGON_WHEEL);
                else handleRunButtonClick(intent2);
                break;
            case com.norvirex.norvirex.R.id.btnThree:
                runId = 3;
                logEvent(getRunButtonName(runId));
                Intent intent3 = new Intent(this, WagonWheelActivityKt.class);
                intent3.putExtra("extra_view_id", id);
                intent3.putExtra("match_id", currentMatch.getPkMatchId());
                intent3.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
                intent3.putExtra("extra_wagon_run", String.valueOf(runId));
                intent3.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent3.putExtra("teamId", bowlingScore.getFkTeamId());
                intent3.putExtra("wagon_is_boundary", runId > 3);
                intent3.putExtra("bowler_id", 0);
                intent3.putExtra("select_bowler", "Drop catch player select");
                intent3.putExtra("bowler_id_previous", previousBowlerId);
                intent3.putExtra("next_over", battingScore.getOversPlayed());
                intent3.putExtra("bat_match_detail", battingScore);
                intent3.putExtra("match", currentMatch);
                intent3.putExtra("current_inning", currentMatch.getCurrentInning());
                if (runId == 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_dot_ball-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent3, RC_WAGON_WHEEL);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent3, RC_WAGON_WHEEL);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent3, RC_WAGON_WHEEL);
                else handleRunButtonClick(intent3);
                break;
            case com.norvirex.norvirex.R.id.btnZero:
                runId = 0;
                logEvent(getRunButtonName(runId));
                // For a dot ball only the dot-ball key can open the wheel: the general key needs
                // runs other than 0 and the boundaries key runs above 3.
                Intent intent0 = new Intent(this, WagonWheelActivityKt.class);
                intent0.putExtra("extra_view_id", id);
                intent0.putExtra("match_id", currentMatch.getPkMatchId());
                intent0.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
                intent0.putExtra("extra_wagon_run", String.valueOf(runId));
                intent0.putExtra("wagon_is_boundary", runId > 3);
                intent0.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent0.putExtra("teamId", bowlingScore.getFkTeamId());
                intent0.putExtra("bowler_id", 0);
                intent0.putExtra("bowler_id_previous", previousBowlerId);
                intent0.putExtra("select_bowler", "Drop catch player select");
                intent0.putExtra("next_over", battingScore.getOversPlayed());
                intent0.putExtra("bat_match_detail", battingScore);
                intent0.putExtra("match", currentMatch);
                intent0.putExtra("current_inning", currentMatch.getCurrentInning());
                if (runId == 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_dot_ball-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent0, RC_WAGON_WHEEL);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent0, RC_WAGON_WHEEL);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent0, RC_WAGON_WHEEL);
                else handleRunButtonClick(intent0);
                break;
            case com.norvirex.norvirex.R.id.btnFiveOrSeven:
                // The snapshot is refreshed before the five-or-seven run dialog opens.
                savePreviousBowler();
                RunInputDialogFragment fiveOrSevenDialog = RunInputDialogFragment.newInstance("run_type_FIVEORSEVEN", "", currentMatch.getPkMatchId());
                // Not being cancelable means the dialog
                // can only be closed through its own buttons.
                fiveOrSevenDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                fiveOrSevenDialog.setCancelable(false);
                fiveOrSevenDialog.show(getSupportFragmentManager(), "run_type_FIVEORSEVEN");
                break;
            case com.norvirex.norvirex.R.id.btnSix:
            case com.norvirex.norvirex.R.id.laySix:
                runId = 6;
                logEvent(getRunButtonName(runId));
                Intent intent4 = new Intent(this, WagonWheelActivityKt.class);
                intent4.putExtra("extra_view_id", id);
                intent4.putExtra("match_id", currentMatch.getPkMatchId());
                intent4.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
                intent4.putExtra("extra_wagon_run", String.valueOf(runId));
                intent4.putExtra("wagon_is_boundary", runId > 3);
                intent4.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent4.putExtra("teamId", bowlingScore.getFkTeamId());
                intent4.putExtra("select_bowler", "Drop catch player select");
                intent4.putExtra("bowler_id", 0);
                intent4.putExtra("bowler_id_previous", previousBowlerId);
                intent4.putExtra("next_over", battingScore.getOversPlayed());
                intent4.putExtra("bat_match_detail", battingScore);
                intent4.putExtra("match", currentMatch);
                intent4.putExtra("current_inning", currentMatch.getCurrentInning());
                if (runId == 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_dot_ball-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent4, RC_WAGON_WHEEL);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent4, RC_WAGON_WHEEL);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent4, RC_WAGON_WHEEL);
                else handleRunButtonClick(intent4);
                break;
            case com.norvirex.norvirex.R.id.btnWide:
                savePreviousBowler();
                // The tag "run_type_WIDE " ends with a space; getRunButtonKey, openWagonWheel and
                // recordExtraRunBall compare against the same spelling.
                RunInputDialogFragment wideDialog = RunInputDialogFragment.newInstance("run_type_WIDE ", "", currentMatch.getPkMatchId());
                wideDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                wideDialog.setCancelable(false);
                wideDialog.show(getSupportFragmentManager(), "run_type_WIDE ");
                break;
            case com.norvirex.fcl.R.id.btnNoBall:
                savePreviousBowler();
                RunInputDialogFragment noBallDialog = RunInputDialogFragment.newInstance("run_type_NB", "", currentMatch.getPkMatchId());
                noBallDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                noBallDialog.setCancelable(false);
                noBallDialog.show(getSupportFragmentManager(), "run_type_NB");
                break;
            case com.norvirex.norvirex.R.id.btnOut:
                // Out: OutHowActivity gets whichever batsman holds strike as "striker", the other
                // as "non_striker", and the bowler; its result returns as RC_SELECT_OUT_OF.
                Intent outIntent = new Intent(this, OutHowActivity.class);
                outIntent.putExtra("team_name", AppUtils.getTeamName(currentMatch, battingScore));
                outIntent.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
                outIntent.putExtra("non_striker", striker.getBattingInfo().isStriker() ? nonStriker : striker);
                outIntent.putExtra("select_bowler", currentBowler);
                outIntent.putExtra("extra_is_retired_hurt", batsmanSelectionPending);
                Logger.logDebug("btnOut bowler","="+currentBowler.getName());
                outIntent.putExtra("bat_match_detail", battingScore);
                outIntent.putExtra("bowl_match_detail", bowlingScore);
                outIntent.putExtra("match", currentMatch);
                startActivityForResult(outIntent, RC_SELECT_OUT_OF);
                break;
            case com.norvirex.norvirex.R.id.btnLB:
                savePreviousBowler();
                RunInputDialogFragment lbDialog = RunInputDialogFragment.newInstance("run_type_LBW", "", currentMatch.getPkMatchId());
                lbDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                lbDialog.setCancelable(false);
                lbDialog.show(getSupportFragmentManager(), "run_type_LBW");
                break;
            case com.norvirex.norvirex.R.id.btnBYE:
                savePreviousBowler();
                NorviRex.getInstance();
                // The name of a squad player of the bowling side is passed with the bye dialog.
                PlayingSquad playingSquad = NorviRex.appManager.getSquadPlayer(scoringRuleData.bowlingTeamMatchDetail.getFkTeamId(), scoringRuleData.match.getPkMatchId());
                String bowlerName = playingSquad != null ? playingSquad.getPlayerName() : "";
                RunInputDialogFragment byeDialog = RunInputDialogFragment.newInstance("run_type_BYE", bowlerName, currentMatch.getPkMatchId());
                byeDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                byeDialog.setCancelable(false);
                byeDialog.show(getSupportFragmentManager(), "run_type_BYE");
                break;
        }
        // At the start of an innings (overs "0.0" or "0.1"), every press also starts a sync,
        // whichever button it was.
        if ((battingScore != null) && ((battingScore.getOversPlayed().equalsIgnoreCase("0.1") || battingScore.getOversPlayed().equalsIgnoreCase("0.0"))))
            startSyncService(false, currentBallIndex, false);
    }

    /**
     * Syncs the score when a network connection is available.
     */
    public void btnShareClick(View view) {
        if (AppUtils.isNetworkAvailable(this)) {
            syncWhenOnline();
        } else {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.alert_no_internet_found), 1, true);
        }
    }

    /**
     * Analytics failures are only printed; the trivia screen opens regardless.
     */
    public void btnTrivialNext(View view) {
        try {
            //anlytics
            AnalyticsHelper.getInstance(this).logEventWithParams("select_content", "content_type", "view_trivia");
        } catch (Exception e) {
            e.printStackTrace();
        }
        startActivity(new Intent(this, CricketTriviaActivity.class));
    }
    public String resumeOver = "";

    /**
     * Undo press: the same missing-player guards as the run pad. Undo is then refused when nothing
     * is scored or the latest ball is the one scoring resumed from; otherwise
     * ConfirmResetClickListener takes the confirmation.
     */
    public void btnUndoClick(View view) {
        if (needsNewBatsmen()) {
            openSelectNewBatsman();
            return;
        }
        if (currentBowler == null) {
            openBowlerSelection();
            return;
        }

        if (striker == null && currentBowler == null && nonStriker == null) {
            if (progressDialog != null) {
                AppUtils.hideProgressDialog(progressDialog);
            }

            closePartnership(scoringRuleData.partnership);

            //sync ball
            startSyncService(false, currentBallIndex, false);

            Intent intentStartInnings = new Intent(this, StartInningsActivity.class);
            intentStartInnings.putExtra("match", currentMatch);
            intentStartInnings.putExtra("bat_match_detail", battingScore);
            intentStartInnings.putExtra("bowl_match_detail", bowlingScore);
            intentStartInnings.putExtra("team_A", teamA);
            intentStartInnings.putExtra("team_B", teamB);
            intentStartInnings.putExtra("FromStartMatch", true);
            intentStartInnings.putExtra("extra_change_inning", true);
            intentStartInnings.putExtra("match_sync_ball", matchSyncBall);
            intentStartInnings.putExtra("is_live_match_edit_score", isLiveMatchEditScore);
            intentStartInnings.putExtra("extra_is_video_analyst", isVideoAnalyst);

            startActivity(intentStartInnings);
            finish();
            return;
        }
        Logger.debug("resumeOver", "= " + resumeOver);

        if (isScoreEmpty()) {
            AppUtils.showToast(this, getString(R.string.undo_mesg), 1, false);

        } else {
            if (!hasBallChanged()) {
                AppUtils.showToast(this, getString(R.string.undo_mesg), 1, false);

            } else {
                ConfirmResetClickListener confirmResetClickListener = new ConfirmResetClickListener(this);
                AppUtils.showConfirmDialog(this, getString(R.string.undo_title), getString(R.string.alert_msg_confirmed_undo), "YES", "NO", confirmResetClickListener, true);
            }
        }
    }


    /**
     * Stamps the end time on both current batsmen's batting-duration rows and writes their batting
     * info, for whichever batsmen are present. Innings-end and match-end paths run it before
     * saving the score row.
     */
    public final void saveBallStatistics() {
        ContentValues ballValues = new ContentValues();
        ballValues.put(BattingDurationTable.endDateTime, AppUtils.getCurrentDateTime());
        if (scoringRuleData.batsmanA != null) {
            NorviRex.getInstance().appManager.updateBattingDuration(scoringRuleData.battingTeamMatchDetail.getFkMatchId(),
                    scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                    scoringRuleData.batsmanA.getPkPlayerId(),
                    scoringRuleData.battingTeamMatchDetail.getInning(), ballValues);
            NorviRex.getInstance().appManager.updateBattingInfo(scoringRuleData.battingTeamMatchDetail.getFkMatchId(),
                    scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                    scoringRuleData.batsmanA.getPkPlayerId(),
                    scoringRuleData.battingTeamMatchDetail.getInning(), scoringRuleData.batsmanA.getBattingInfo());
        }
        if (scoringRuleData.batsmanB != null) {
            NorviRex.getInstance().appManager.updateBattingDuration(scoringRuleData.battingTeamMatchDetail.getFkMatchId(),
                    scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                    scoringRuleData.batsmanB.getPkPlayerId(),
                    scoringRuleData.battingTeamMatchDetail.getInning(), ballValues);
            NorviRex.getInstance().appManager.updateBattingInfo(scoringRuleData.battingTeamMatchDetail.getFkMatchId(),
                    scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                    scoringRuleData.batsmanB.getPkPlayerId(),
                    scoringRuleData.battingTeamMatchDetail.getInning(), scoringRuleData.batsmanB.getBattingInfo());
        }
    }


    /**
     * Super-over question: No is handled by ScoreCardDialogClickListener, Yes by
     * ActivityDialogDismissListener.
     */
    public void showSuperOverDialog() {
        final Dialog dialogSuperOver = new Dialog(this);
        dialogSuperOver.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogSuperOver.setContentView(R.layout.dialog_super_over);

        TextView tvInfo = dialogSuperOver.findViewById(R.id.txt_message);
        tvInfo.setText(getString(R.string.is_there_super_over_to_decide_the_result_of_match));

        TextView txtEdit = dialogSuperOver.findViewById(R.id.dialog_txt_edit);
        txtEdit.setText(getString(R.string.btn_no));
        txtEdit.setOnClickListener(new ScoreCardDialogClickListener(this, dialogSuperOver));

        TextView txtYes = dialogSuperOver.findViewById(R.id.dialog_txt_yes);
        txtYes.setText(getString(R.string.btn_yes));
        txtYes.setOnClickListener(new ActivityDialogDismissListener(this, dialogSuperOver));

        dialogSuperOver.show();
    }

    /**
     * Bowler figures read overs-maidens-runs-wickets. From the second innings, value-1 matches
     * show runs and balls needed, and value-2 matches show lead, trail or the fourth-innings
     * requirement; the first innings shows the toss.
     */
    public final void updateTargetText() {
        if (currentBowler != null)
            tvBowlerStat.setText(currentBowler.getBowlingInfo().getOvers() + "-"
                    + currentBowler.getBowlingInfo().getMaidens() + "-"
                    + currentBowler.getBowlingInfo().getRun() + "-"
                    + currentBowler.getBowlingInfo().getWickets());

        if (currentMatch.getCurrentInning() > 1) {

            if (currentMatch.getInning() == 1) {
                int target;
                int overInBalls = 0;

                // Balls played from the overs string: "12.3" gives 12 * 6 + 3 = 75.
                if (battingScore.getOversPlayed().contains(".")) {
                    overInBalls = Integer.parseInt(battingScore.getOversPlayed().split("\\.")[0]) * 6 + Integer.parseInt(battingScore.getOversPlayed().split("\\.")[1]);
                } else {
                    overInBalls = Integer.parseInt(battingScore.getOversPlayed()) * 6;
                }

                // Turn the balls played into the balls left in the chase
                if (currentMatch.getIsDL() == 1) {
                    if (!AppUtils.isEmptyString(battingScore.getRevisedOvers())) {
                        int overs2 = 0;
                        if (battingScore.getRevisedOvers().contains(".")) {
                            if (!AppUtils.isEmptyString(battingScore.getRevisedOvers().split("\\.")[0])) {
                                overs2 = Integer.parseInt(battingScore.getRevisedOvers().split("\\.")[0]) * 6;
                            }
                            overs2 = overs2 + Integer.parseInt(battingScore.getRevisedOvers().split("\\.")[1]);
                        } else {
                            overs2 = Integer.parseInt(battingScore.getRevisedOvers()) * 6;
                        }
                        // Balls left = revised overs in balls - balls played; with no revised
                        // overs, the played count is kept as it is.
                        overInBalls = overs2 - overInBalls;
                    }

                    // A revised target is used as it is; without one, the target is the other
                    // side's total + 1.
                    if (battingScore.getRevisedTarget() != 0) {
                        target = battingScore.getRevisedTarget();
                    } else {
                        target = bowlingScore.getTotalRun();
                        target = target + 1;
                    }

                } else {
                    if (AppUtils.isEmptyString(currentMatch.getOverReduce())) {
                        // Balls left come from the match overs or the reduced overs. Example: 20
                        // overs with 75 balls played leave 45.
                        overInBalls = Integer.parseInt(currentMatch.getOvers()) * 6 - overInBalls;
                    } else {
                        int overs2 = 0;
                        if (currentMatch.getOverReduce().contains(".")) {
                            if (!AppUtils.isEmptyString(currentMatch.getOverReduce().split("\\.")[0])) {
                                overs2 = Integer.parseInt(currentMatch.getOverReduce().split("\\.")[0]) * 6;
                            }
                            overs2 = overs2 + Integer.parseInt(currentMatch.getOverReduce().split("\\.")[1]);
                        } else {
                            overs2 = Integer.parseInt(currentMatch.getOverReduce()) * 6;
                        }
                        overInBalls = overs2 - overInBalls;
                    }
                    target = bowlingScore.getTotalRun() + 1;
                }

                // Example: the other side's 150 gives target 151, and 120 runs show "Need 31 in
                // 45". Once the target is reached, wickets in hand = (players - 1) - wickets: 11
                // players and 3 wickets give "won by 7 wickets".
                if ((target - battingScore.getTotalRun()) > 0) {
                    tvTarget.setText("Need " + (target - battingScore.getTotalRun()) + " in " + overInBalls);
                } else {
                    int wicketsInHand = (NorviRex.getInstance().appManager.getPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId()) - 1) - battingScore.getTotalWicket();
                    String wicketsRequired = (wicketsInHand > 1) ? wicketsInHand + " wickets" : wicketsInHand + " wicket";

                    tvTarget.setText(AppUtils.getBattingTeamName(currentMatch, battingScore) + " won by " + wicketsRequired);
                }
            } else {
                if (currentMatch.getCurrentInning() == 4) {
                    // The fourth innings needs one run more than the trail to win.
                    int target = battingScore.getTrailBy() + 1;
                    tvTarget.setText(AppUtils.getBattingTeamName(currentMatch, battingScore) + " require " + target + " runs to win");
                } else {
                    if (battingScore.getLeadBy() > 0)
                        tvTarget.setText(AppUtils.getBattingTeamName(currentMatch, battingScore) + " lead by " + battingScore.getLeadBy());
                    else {
                        if (battingScore.getTrailBy() > 0)
                            tvTarget.setText(AppUtils.getBattingTeamName(currentMatch, battingScore) + " trail by " + battingScore.getTrailBy());
                        else if (battingScore.getLeadBy() == 0 && battingScore.getTrailBy() == 0)
                            tvTarget.setText(AppUtils.getBattingTeamName(currentMatch, battingScore) + " lead by " + battingScore.getLeadBy());
                    }
                }
            }
        } else {
            tvTarget.setText(getTossDetail());
        }
    }

    /**
     * Full redraw: bowler, both batsmen as runs(balls), total/wickets, overs, target and
     * highlight. A null player keeps his previous text.
     */
    public void updateScoreboard() {
        if (currentBowler != null) {
            tvBowlerName.setText(currentBowler.getName());
            tvBowlerStat.setText(currentBowler.getBowlingInfo().getOvers() + "-"
                    + currentBowler.getBowlingInfo().getMaidens() + "-"
                    + currentBowler.getBowlingInfo().getRun() + "-"
                    + currentBowler.getBowlingInfo().getWickets());
        }

        if (striker != null) {
            tvStrikerName.setText(striker.getName());
            tvStrikerRunAndBall.setText(striker.getBattingInfo().getRunScored() + "("
                    + striker.getBattingInfo().getBallFaced() + ")");
        }

        if (nonStriker != null) {
            tvNonStrikerName.setText(nonStriker.getName());
            tvNonStrikerRunAndBall.setText(nonStriker.getBattingInfo().getRunScored() + "("
                    + nonStriker.getBattingInfo().getBallFaced() + ")");
        }
        tvRunStatics.setText(battingScore.getTotalRun() + "/" + battingScore.getTotalWicket());
        updateOverStatics();
        updateTargetText();
        highlightStriker();
    }

    /**
     * The over-complete dialog chose to continue with the last ball, ending the wait flag
     * checkOverComplete set.
     */
    @Override
    public void onContinueLastBall() {
        logEvent("popup_every_continue_last_ball");
        awaitingLastBallContinue = false;
    }


    /**
     * Tells the server that the current innings has started, with "0" as the last request field.
     * The call is tagged "set_start_inning" so onStop can cancel it, and InningStartCallback gets
     * the progress dialog. Innings after the first also record an "Innings Started" event locally.
     */
    public final void requestStartInning() {
        SetMatchStartInningRequest setMatchStartInningRequest = new SetMatchStartInningRequest
                (String.valueOf(currentMatch.getPkMatchId())
                        , String.valueOf(battingScore.getFkTeamId()),
                        String.valueOf(currentMatch.getCurrentInning())
                        , "0");
        Logger.info("request " + setMatchStartInningRequest.toString());

        // Record the innings start for syncing
        if (currentMatch.getCurrentInning() > 1) {
            NorviRex.getInstance().appManager.insertMatchEvent(scoringRuleData, "Innings Started", 0);
        }


        Dialog dialog = AppUtils.showProgressDialog(this, true);

        ApiCallManager.enqueue("set_start_inning", NorviRex.apiClient
                .setMatchStartInning(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), setMatchStartInningRequest),
                new InningStartCallback(this, dialog));
    }

    /**
     * Reloads the screen after the scorecard editor: the last ball of the current over, both score
     * rows, the batsmen, the bowler and the partnership come back from the database.
     * altBallCounter = 1 makes the next sync report an edit. ballStatistics must be non-null on
     * entry, since its over is read first.
     */
    public final void loadCurrentBall() {
        altBallCounter = 1;
        ballStatistics = NorviRex.getInstance().appManager.getBallStatistics(currentMatch.getPkMatchId(), battingScore.getFkTeamId(), ballStatistics.getCurrentOver(), currentMatch.getCurrentInning());
        lastMatchStatId = "" + ballStatistics.getPkMatchStatId();
        battingScore = NorviRex.getInstance().appManager.getMatchScore(currentMatch.getPkMatchId(), battingScore.getInning());
        bowlingScore = NorviRex.getInstance().appManager.getMatchScore(currentMatch.getPkMatchId(), bowlingScore.getInning());
        currentPartnership = NorviRex.getInstance().appManager.getPartnership(currentMatch.getPkMatchId(), battingScore.getFkTeamId());
        striker = NorviRex.getInstance().appManager.getBatsman(currentMatch.getPkMatchId(), battingScore.getFkTeamId(), battingScore.getInning(), ballStatistics.getFkSbPlayerId());
        nonStriker = NorviRex.getInstance().appManager.getBatsman(currentMatch.getPkMatchId(), battingScore.getFkTeamId(), battingScore.getInning(), ballStatistics.getFkNsbPlayerId());
        // Strike follows the reloaded ball: its striker id goes on strike and its non-striker id
        // off it.
        nonStriker.getBattingInfo().setNonStriker();
        striker.getBattingInfo().setStriker();
        currentBowler = NorviRex.getInstance().appManager.getBowler(currentMatch.getPkMatchId(), bowlingScore.getFkTeamId(), battingScore.getInning(), ballStatistics.getFkBowlerPlayerId());
        currentPartnership = NorviRex.getInstance().appManager.getPartnership(currentMatch.getPkMatchId(), battingScore.getFkTeamId());

        updateStrikeRate();
        copyScoringDataToUndo();
        previousBallStatistics = null;
        NorviRex.getInstance().appManager.refreshMatch(currentMatch.getPkMatchId());
        if (ballStatistics != null) {
            // The strip is rebuilt for the reloaded over.
            ballTypeTexts.clear();
            loadBallTypeTexts();
            ballTypeAdapter.updateItems(ballTypeTexts);
        }
        updateScoreboard();
        //sync ball
        startSyncService(false, currentBallIndex, false);

    }


    /**
     * Closes the over that has ended (or ends the innings): its summary is written and maidens
     * are recounted; nothing else about the innings is closed here.
     */
    public final void endInning() {
        // The bowler's over is marked complete before its summary is read.
        NorviRex.appManager.completeBowlerOver(battingScore.getFkMatchId(), bowlingScore.getFkTeamId(), battingScore.getInning());
        EndOverSummary endOverSummary = NorviRex.getInstance().appManager.getEndOverSummary(battingScore.getFkMatchId(), battingScore.getFkTeamId(),
                currentBowler.getPkPlayerId(), ballStatistics.getCurrentOver(), battingScore.getInning());

        // A full over of six legal balls without extras may be a maiden
        if (endOverSummary != null && endOverSummary.getBalls() == 6 && endOverSummary.getExtraTypeRuns() == 0) {
            // The maiden count is recounted from the database for the bowler's innings and written
            // back by bowling row id and innings.
            int maiden = NorviRex.getInstance().appManager.getMaidenCount(battingScore.getFkTeamId(), //team_id
                    currentBowler.getBowlingInfo().getFkMatchId(),//match_id
                    currentBowler.getBowlingInfo().getFkPlayerId(),//player_id
                    battingScore.getInning());

            currentBowler.getBowlingInfo().setMaidens(maiden);
            NorviRex.getInstance().appManager.updateRecords(MatchPlayerBowlTable.tableName, currentBowler.getBowlingInfo().getContentValuesMaidenUpdate(),
                    MatchPlayerBowlTable.pkPlayerBowlId + "=='" + currentBowler.getBowlingInfo().getPkPlayerBowlId() + "' And " + MatchPlayerBowlTable.inning + "=='"
                            + currentBowler.getBowlingInfo().getInning() + "'", null);
        }
    }

    /**
     * Shows overs as "(12.3/20)". DLS adds the revised overs and "-DLS", reduced overs add "-RO",
     * and value-2 matches show the overs played only.
     */
    public final void updateOverStatics() {
        if (currentMatch.getInning() == 1) {
            if (currentMatch.getIsDL() == 1) {
                tvOverStatics.setText("(" + battingScore.getOversPlayed() + "/" + battingScore.getRevisedOvers() + "-DLS)");
            } else if (!AppUtils.isEmptyString(currentMatch.getOverReduce())) {
                tvOverStatics.setText("(" + battingScore.getOversPlayed() + "/" + currentMatch.getOverReduce() + "-RO)");
            } else {
                tvOverStatics.setText("(" + battingScore.getOversPlayed() + "/" + currentMatch.getOvers() + ")");
            }
        } else {
            tvOverStatics.setText("(" + battingScore.getOversPlayed() + ")");
        }
    }

    /**
     * Dialog swapInnings shows for a side trailing after the second innings. It reuses the
     * end-match layout with the reason and drawn controls hidden. The two cards hold teamA and
     * teamB; their listeners write into tvMessage1, and ContinueInningsClickListener acts on the
     * choice.
     */
    public final void showStartNextInningDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MatchScoreCardActivity.this, R.style.CustomAlertDialogStyle);
        final LayoutInflater inflater = getLayoutInflater();
        final View dialogView = inflater.inflate(R.layout.raw_dialog_end_match, null);
        builder.setView(dialogView);
        final AlertDialog actionDialog = builder.create();
        actionDialog.setCancelable(false);
        final TextView tvTitle = (TextView) dialogView.findViewById(com.norvirex.fcl.R.id.tvTitle);
        final TextView tvMessage1 = (TextView) dialogView.findViewById(R.id.tvMessage1);
        final TextView tvMessage2 = (TextView) dialogView.findViewById(R.id.tvMessage2);
        final com.norvirex.android.view.EditText edtReason = dialogView.findViewById(R.id.edtReason);
        final com.norvirex.android.view.CheckBox cbMatchDrawn = dialogView.findViewById(R.id.cbMatchDrawn);
        edtReason.setVisibility(View.GONE);
        cbMatchDrawn.setChecked(false);
        cbMatchDrawn.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.start_next_inning_title));

        View viewBatsman1 = dialogView.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
        View viewBatsman2 = dialogView.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

        viewBatsman1.setOnClickListener(new ShowScoreViewClickListener(MatchScoreCardActivity.this, tvMessage1, viewBatsman1, viewBatsman2));
        viewBatsman2.setOnClickListener(new HideScoreViewClickListener(MatchScoreCardActivity.this, tvMessage1, viewBatsman2, viewBatsman1));
        ImageView imgPlayer1 = viewBatsman1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        ImageView imgPlayer2 = viewBatsman2.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        TextView tvPlayerName1 = viewBatsman1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
        TextView tvPlayerName2 = viewBatsman2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

        tvPlayerName1.setText(teamA.getName());
        tvPlayerName2.setText(teamB.getName());

        AppUtils.loadImage(this, teamA.getTeamLogoUrl(), imgPlayer1, false, false, -1, false, null, "m", "team_logo/");
        AppUtils.loadImage(this, teamB.getTeamLogoUrl(), imgPlayer2, false, false, -1, false, null, "m", "team_logo/");

        Button btnNegative = dialogView.findViewById(com.norvirex.fcl.R.id.btnNegative);
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setOnClickListener(new NextInningDismissClickListener(MatchScoreCardActivity.this, actionDialog));

        Button btnYes = dialogView.findViewById(com.norvirex.fcl.R.id.btnPositive);
        btnYes.setOnClickListener(new ContinueInningsClickListener(MatchScoreCardActivity.this, actionDialog));
        actionDialog.show();
    }

    /**
     * Resumes after a restore. The resume ball id stops undo from crossing it, the last stored
     * ball rebuilds ball and over, the strip is reloaded for a partly bowled over, missing players
     * are asked for, and video analysts get an END_BALL command. The intent must carry extras.
     */
    public final void resumeScoring() {
        lastMatchStatId = getIntent().getExtras().getString("resume_ball", "");
        ballStatistics = NorviRex.getInstance().appManager.getLastBall(currentMatch.getPkMatchId(),
                battingScore.getFkTeamId(), battingScore.getOversPlayed(), currentMatch.getCurrentInning());
        scoringRuleData.currentBall = ballStatistics;
        currentPartnership = NorviRex.getInstance().appManager.getPartnership(currentMatch.getPkMatchId(), battingScore.getFkTeamId());
        scoringRuleData.partnership = currentPartnership;
        if (ballStatistics != null) {
            setBallAndOver();
            Logger.info("RESUME " + ballStatistics.getBall());

            if (ballStatistics.getBall().contains(".")) {
                loadBallTypeTexts();
            }
            // A whole-over last ball that was an uncounted extra still belongs to an open over, so
            // its chips are loaded too.
            if (ballTypeTexts != null && ballTypeTexts.size() == 0 && !ballStatistics.getBall().contains(".") && ballStatistics.getIsCountBall() == 0) {
                loadBallTypeTexts();
            }
        }
        if (needsNewBatsmen()) {
            openSelectNewBatsman();
        } else if (currentBowler == null) {
            openBowlerSelection();
        }
        sendBallCommand(false);
    }

    /**
     * Closes the current over when there is a ball and a bowler, saves the batsmen, then shows the
     * match result when the match is decided.
     */
    public final void saveAndContinue() {
        inningsEnded = false;
        if (ballStatistics != null && currentBowler != null) {
            endInning();
        }
        saveBallStatistics();
        if (isMatchWon()) {
            showMatchResultDialog();
        } else {
            // The innings-complete dialog, whose button starts the next innings.
            showBowlerSelectionDialog();
        }
    }

    /**
     * Copies the static scoring fields into scoringRuleData. Run it before MatchRecorder,
     * appManager or highlightStriker read that record.
     */
    public final void updateScoringRuleData() {
        scoringRuleData.bowler = currentBowler;
        scoringRuleData.batsmanA = striker;
        scoringRuleData.batsmanB = nonStriker;
        scoringRuleData.currentBall = ballStatistics;
        scoringRuleData.battingTeamMatchDetail = battingScore;
        scoringRuleData.bowlingTeamMatchDetail = bowlingScore;
        scoringRuleData.match = currentMatch;
        scoringRuleData.partnership = currentPartnership;
    }
    public String runs = "";

    /**
     * Asks the server about the current ground's coordinates; GroundLatLongCallback handles the
     * reply. The bowler result calls it when overs reach 2.
     */
    public void verifyGroundLocation() {
        NorviRex.apiClient.checkGroundLatLong(AppUtils
                .getDeviceId(MatchScoreCardActivity.this), NorviRex.getInstance().getAuthToken(), String.valueOf(currentMatch.getFkGroundId()))
                .enqueue(new GroundLatLongCallback(this));
    }

    /**
     * Both share paths come here; the mini scorecard reply goes to ShareMessageCallback.
     */
    public void syncWhenOnline() {
        if (AppUtils.isNetworkAvailable(this)) {
            fetchMiniScorecard();
        } else {
            AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.alert_no_internet_found), 1, true);
        }
    }

    /**
     * Swaps strike at the end of an over when a batsman or innings result arrives after the last
     * ball. It needs chips in the strip, a last ball without extra-type runs that is not a dot
     * ball, overs at "N.0" or a whole number, ball - 1 equal to 0 or 6, and currentInning above 1.
     */
    public final void checkOverCompletion() {

        if (ballTypeTexts.size() > 0 && scoringRule != null && !scoringRule.isExtra() && ballStatistics != null && ballStatistics.getExtraTypeRun() == 0 && !ballStatistics.getBallType().equalsIgnoreCase("dot_ball")) {

            //Swap strikers when an over is completed, from the second inning on
            if (battingScore.getOversPlayed().contains(".") && !battingScore.getOversPlayed().equalsIgnoreCase("0")) {
                if (battingScore.getOversPlayed().contains(".") && battingScore.getOversPlayed().split("\\.")[1].equalsIgnoreCase("0")) {
                    if (((ball - 1) == 0 || (ball - 1) == 6) && currentInning > 1)
                        swapStrikers();
                }
            } else {
                if (((ball - 1) == 0 || (ball - 1) == 6) && currentInning > 1)
                    swapStrikers();
            }
        } else if (ballTypeTexts.size() > 0 && scoringRule == null && ballStatistics != null && ballStatistics
                .getExtraTypeRun() == 0 && !ballStatistics.getBallType().equalsIgnoreCase("dot_ball")) {

            //Swap strikers when an over is completed, from the second inning on
            if (battingScore.getOversPlayed().contains(".") && !battingScore.getOversPlayed().equalsIgnoreCase("0")) {
                if (battingScore.getOversPlayed().contains(".") && battingScore.getOversPlayed().split("\\.")[1].equalsIgnoreCase("0")) {
                    if (((ball - 1) == 0 || (ball - 1) == 6) && currentInning > 1)
                        swapStrikers();
                }
            } else {
                if (((ball - 1) == 0 || (ball - 1) == 6) && currentInning > 1)
                    swapStrikers();
            }

        }
    }

    /**
     * Shown from the low-battery icon; OK is handled by BatterLowDismissListener.
     */
    public final void showBatterLowDialog() {
        BatterLowDismissListener okListener = new BatterLowDismissListener(this);

        AppUtils.showAlertDialog(this, getString(R.string.batter_low), getString(R.string.batter_low_mesg), "OK", "", okListener, true);
    }

    /**
     * Compares the overs strings as decimals, which keeps ball order because ball digits stay
     * below 6: "19.5" is under 20, and "20" reaches it. DLS matches use revised overs, then
     * reduced overs, else the match overs. Value-2 matches always return false.
     */
    public final boolean isOversComplete() {
        boolean complete = false;
        if (currentMatch.getInning() == 1) {
            if (currentMatch.getIsDL() == 1) {
                if (!AppUtils.isEmptyString(battingScore.getRevisedOvers()) && !AppUtils.isEmptyString(battingScore.getOversPlayed())) {
                    double teamOver = Double.parseDouble(battingScore.getRevisedOvers());
                    double teamPlayedOver = Double.parseDouble(battingScore.getOversPlayed());
                    if (teamPlayedOver >= teamOver)
                        complete = true;
                }
            } else {
                if (!AppUtils.isEmptyString(currentMatch.getOverReduce())) {
                    if (!AppUtils.isEmptyString(battingScore.getOversPlayed())) {
                        double teamOver = Double.parseDouble(currentMatch.getOverReduce());
                        double teamPlayedOver = Double.parseDouble(battingScore.getOversPlayed());
                        if (teamPlayedOver >= teamOver)
                            complete = true;
                    }
                } else {
                    double teamOver = Double.parseDouble(currentMatch.getOvers());
                    double teamPlayedOver = Double.parseDouble(battingScore.getOversPlayed());
                    if (teamPlayedOver >= teamOver)
                        complete = true;
                }
            }
        }
        return complete;
    }

    /**
     * start new innings
     */
    public final void startNextInnings() {

        if (progressDialog2 != null)
            AppUtils.dismissProgressDialog(progressDialog2);

        currentBowler = null;
        striker = null;
        nonStriker = null;
        MatchScoreCardActivity.scoringRuleData.batsmanA = null;
        MatchScoreCardActivity.scoringRuleData.batsmanB = null;
        MatchScoreCardActivity.scoringRuleData.bowler = null;

        firstInningScore = null;
        inningsScoreB = null;

        firstTeam = null;
        secondTeam = null;

        MatchScoreCardActivity.currentMatch.setCurrentInning(MatchScoreCardActivity.currentMatch.getCurrentInning() + 1);

        closePartnership(MatchScoreCardActivity.scoringRuleData.partnership);

        NorviRex.getInstance().appManager.updateMatch(MatchScoreCardActivity.currentMatch.getPkMatchId(), MatchScoreCardActivity.currentMatch.getContentValueInning());

        startSyncService(false, currentBallIndex, false);

        Intent i = new Intent(MatchScoreCardActivity.this, StartInningsActivity.class);
        i.putExtra("match", MatchScoreCardActivity.currentMatch);
        i.putExtra("bat_match_detail", battingScore);
        i.putExtra("bowl_match_detail", bowlingScore);
        i.putExtra("team_A", teamA);
        i.putExtra("team_B", teamB);
        i.putExtra("FromStartMatch", true);
        i.putExtra("extra_change_inning", true);
        i.putExtra("match_sync_ball", matchSyncBall);
        i.putExtra("is_live_match_edit_score", isLiveMatchEditScore);
        i.putExtra("extra_is_video_analyst", isVideoAnalyst);

        startActivity(i);
        finish();
    }


    /**
     * End of the day's play. currentBallIndex = 1 marks the sync as a match end, so
     * ScoreUpdateReceiver opens the final scoreboard on success. The partnership closes, an "End
     * of Day" event and the MATCH_END status are saved, then the sync runs with leaveScoring true.
     */
    public final void finishDay() {
        if (AppUtils.isNetworkAvailable(this)) {
            progressBarSync.setVisibility(View.VISIBLE);
        }
        currentBallIndex = 1;
        closePartnership(scoringRuleData.partnership);
        NorviRex.getInstance().appManager.addMatchEvent(
                scoringRuleData, "End of Day", 1);

        saveMatchStatus(NorviRex.getInstance().appManager.getMatchEventValue("MATCH_END"));

        startSyncService(true, currentBallIndex, false);
    }

    /** The last ball's dismissal is one after which addBall asks who is on strike (the batsmen may have crossed). */
    private boolean isCrossingOut() {
        // Out types are lower-cased with Locale.ROOT before matching the eight names.
        return scoringRule != null && Arrays.asList("caught_out", "caught_out_by_sub", "run_out", "run_out_by_sub", "caught_and_bowled",
                "caught_behind", "caught_behind_by_sub", "obstructing_the_field").contains(scoringRule.getOutType().toLowerCase(Locale.ROOT));
    }

    /**
     * Shows the dialog to select the striker
     */
    public final void showStrikeChangeDialog() {

        if (striker == null || nonStriker == null)
            return;

        strikerChoice = 0;
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogStyle);
        View dialogLayout = getLayoutInflater().inflate(R.layout.raw_dialog_strike_change, null);
        builder.setView(dialogLayout);

        final AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        TextView tvTitle = (TextView) dialogLayout.findViewById(com.norvirex.fcl.R.id.tvTitle);
        tvTitle.setText(getString(R.string.title_select_striker));

        View viewBatsman1 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
        View viewBatsman2 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

        viewBatsman1.setOnClickListener(new StrikerCardClickListener(this, viewBatsman1, viewBatsman2));

        viewBatsman2.setOnClickListener(new NonStrikerCardClickListener(this, viewBatsman2, viewBatsman1));

        ImageView imgPlayer1 = (ImageView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        ImageView imgPlayer2 = (ImageView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.imgPlayer);

        TextView tvPlayerName1 = (TextView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
        TextView tvPlayerName2 = (TextView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

        tvPlayerName1.setText(striker.getName());
        AppUtils.loadImage(this, striker.getPhoto(), imgPlayer1, false, false, -1, false, null, "m", "user_profile/");
        AppUtils.loadImage(this, nonStriker.getPhoto(), imgPlayer2, false, false, -1, false, null, "m", "user_profile/");
        tvPlayerName2.setText(nonStriker.getName());

        Button mbtnCancel = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnNegative);
        mbtnCancel.setVisibility(View.GONE);
        mbtnCancel.setOnClickListener(new MatchScoreCardDialogClickListener(MatchScoreCardActivity.this, dialog));


        Button mbtnOk = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnPositive);
        mbtnOk.setOnClickListener(new StrikerSelectClickListener(MatchScoreCardActivity.this, dialog));

        dialog.show();
    }

    /**
     * Ask user which team win super over
     */
    public final void showSuperOverDialog2() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogStyle);
        View dialogLayout = getLayoutInflater().inflate(R.layout.raw_dialog_confirm_super_over, null);
        builder.setView(dialogLayout);

        final AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        TextView mtvTitle = (TextView) dialogLayout.findViewById(com.norvirex.fcl.R.id.tvTitle);
        TextView mtvMesg = (TextView) dialogLayout.findViewById(com.norvirex.fcl.R.id.tvDesc);
        mtvTitle.setText(getString(R.string.super_over));
        mtvMesg.setText(getString(R.string.which_team_won_by_super_over));
        mtvMesg.setVisibility(View.VISIBLE);

        View viewBatsman1 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
        View viewBatsman2 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

        // One-element array shared with the card and OK listeners, so a card click can hand the
        // winning team to the OK handler.
        String[] winningTeam = {""};
        winnerMatchDetailId = 0;
        viewBatsman1.setOnClickListener(new SuperOverClickListener(this, winningTeam, viewBatsman1, viewBatsman2));

        viewBatsman2.setOnClickListener(new SuperOverBowlingTeamClickListener(this, winningTeam, viewBatsman2, viewBatsman1));

        ImageView imgPlayer1 = (ImageView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        ImageView imgPlayer2 = (ImageView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.imgPlayer);

        TextView tvPlayerName1 = (TextView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
        TextView tvPlayerName2 = (TextView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

        tvPlayerName1.setText(teamA.getName());
        tvPlayerName2.setText(teamB.getName());
        AppUtils.loadImage(this, teamA.getTeamLogoUrl(), imgPlayer1, false, false, -1, false, null, "s", "team_logo/");
        AppUtils.loadImage(this, teamB.getTeamLogoUrl(), imgPlayer2, false, false, -1, false, null, "s", "team_logo/");

        Button mbtnCancel = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnNegative);
        mbtnCancel.setVisibility(View.VISIBLE);
        mbtnCancel.setOnClickListener(new SuperOverCancelClickListener(MatchScoreCardActivity.this, dialog));


        Button mbtnOk = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnPositive);
        mbtnOk.setOnClickListener(new SuperOverWinClickListener(MatchScoreCardActivity.this, dialog, winningTeam));

        dialog.show();
    }


    /**
     * Reads the strike flags from scoringRuleData, not the static fields, so updateScoringRuleData
     * must run first. When neither batsman is on strike the colours stay as they were. Only the
     * first empty slot found is hidden; when both are present, both are shown.
     */
    public final void highlightStriker() {
        if (scoringRuleData.batsmanA != null && scoringRuleData.batsmanA.getBattingInfo().isStriker()) {
            btnHighlightStriker.setImageResource(R.color.orange_dark);
            btnHighlightNonStriker.setImageResource(R.color.white_20_opacity);

            tvStrikerName.setTextColor(ContextCompat.getColor(this, R.color.orange_dark));
            tvNonStrikerName.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (scoringRuleData.batsmanB != null && scoringRuleData.batsmanB.getBattingInfo().isStriker()) {
            btnHighlightNonStriker.setImageResource(R.color.orange_dark);
            btnHighlightStriker.setImageResource(R.color.white_20_opacity);

            tvNonStrikerName.setTextColor(ContextCompat.getColor(this, R.color.orange_dark));
            tvStrikerName.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        if (scoringRuleData.batsmanA == null) {
            layPlayerA.setVisibility(View.INVISIBLE);
        } else if (scoringRuleData.batsmanB == null) {
            layPlayerB.setVisibility(View.INVISIBLE);
        } else {
            layPlayerA.setVisibility(View.VISIBLE);
            layPlayerB.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Request codes for startActivityForResult. onActivityResult dispatches on them and sends any
     * other code to matchLoader.
     */
    public static final int RC_UPDATE_BATSMAN = 2;
    public static final int RC_REPLACE_BATSMAN = 5;
    public static final int RC_UPDATE_BOWLER = 4;
    public static final int RC_COMMENT_DETAILS = 6;
    public static final int RC_CHANGE_KEEPER = 8;
    public static final int RC_WAGON_WHEEL = 10;
    public static final int RC_EDIT_SCORECARD = 20;
    public static final int RC_PENALTY_RUN = 21;
    public static final int RC_SELECT_OUT_OF = 99;
    public static final int RC_COMMENT_IMAGE = 100;
    /**
     * Values compared with the "out_type" and "extra_type" extras from the out screen.
     */
    public static final String RETIRED_HURT = "retired_hurt";
    public static final String RETIRED_OUT = "retired_out";
    public static final String BYE = "bye";
    public static final String LEG_BYE = "leg_bye";
    public static final String RUN_OUT = "run_out";
    public static final String RUN_OUT_BY_SUB = "run_out_by_sub";
    public static final String WIDE_BALL = "wide_ball";
    public static final String DOT_BALL = "dot_ball";
    public static final String NO_BALL = "no_ball";
    /**
     * Bundle keys added for the wagon wheel on an out ball.
     */
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_IS_OUT = "extra_is_out";
    public static final String OUT_TYPE = "out_type";
    public static final String EXTRA_WAGON_RUN = "extra_wagon_run";
    public String drs_reason = "";
    /**
     * Set when a picker reports an event, an innings end or a match end instead of a bowler.
     */
    public boolean waitForLastBallUnlock = false;

    /**
     * Handles the results of the screens started from the scorecard.
     *
     * @param requestCode will tell which request comes for update
     * @param resultCode  will tell whether activity is success or fail
     * @param data        intent will have required info
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; a cancelled screen leaves the state as it was.
        if (resultCode == RESULT_OK) {
            Bundle bundle = null;
            switch (requestCode) {
                // Penalty or bonus runs go to the side named by teamId. The ball row and totals
                // are updated, then the innings-complete check runs.
                case RC_PENALTY_RUN: {
                    int run = data.getExtras().getInt("run");
                    int teamId = data.getExtras().getInt("teamId");
                    String reason = data.getExtras().getString("extra_end_reason");
                    updateScoringRuleData();
                    String teamName = AppUtils.getTeamName(currentMatch,
                            battingScore.getFkTeamId() == teamId ? battingScore : bowlingScore);
                    NorviRex.getInstance().appManager.addPenaltyRuns(currentMatch, scoringRuleData.battingTeamMatchDetail,
                            scoringRuleData.currentBall, run, teamId, teamName, reason);
                    if (scoringRuleData.battingTeamMatchDetail.getFkTeamId() == teamId) {
                        scoringRuleData.battingTeamMatchDetail.updateTotalRun(run, currentMatch.getInning());
                        NorviRex.getInstance().appManager.updateMatchScore(scoringRuleData.battingTeamMatchDetail.getPkMatchDetId(),
                                scoringRuleData.battingTeamMatchDetail.getContentValueScoreUpdate());
                    } else if (scoringRuleData.bowlingTeamMatchDetail.getFkTeamId() == teamId) {
                        scoringRuleData.bowlingTeamMatchDetail.updateTotalRun(run, currentMatch.getInning());
                        // in the second inning the batting side's lead or trail moves with the penalty
                        if (currentMatch.getInning() == 2) {
                            // Example: lead 10 and a 15-run penalty give -5, so the trail becomes
                            // 5 and the lead 0. With neither lead nor trail, the penalty becomes
                            // the trail; an existing trail grows by it.
                            if (scoringRuleData.battingTeamMatchDetail.getLeadBy() > 0) {
                                int lead = scoringRuleData.battingTeamMatchDetail.getLeadBy() - run;
                                if (lead >= 0) {
                                    scoringRuleData.battingTeamMatchDetail.setLeadBy(lead);
                                } else {
                                    scoringRuleData.battingTeamMatchDetail.setTrailBy(Math.abs(lead));
                                    scoringRuleData.battingTeamMatchDetail.setLeadBy(0);
                                }
                            } else if (scoringRuleData.battingTeamMatchDetail.getTrailBy() == 0
                                    && scoringRuleData.battingTeamMatchDetail.getLeadBy() == 0) {
                                scoringRuleData.battingTeamMatchDetail.setTrailBy(run);
                            } else if (scoringRuleData.battingTeamMatchDetail.getTrailBy() > 0) {
                                MatchScore battingTeamMatchDetail = scoringRuleData.battingTeamMatchDetail;
                                battingTeamMatchDetail.setTrailBy(battingTeamMatchDetail.getTrailBy() + run);
                            }
                            NorviRex.getInstance().appManager.updateMatchScore(scoringRuleData.battingTeamMatchDetail.getPkMatchDetId(),
                                    scoringRuleData.battingTeamMatchDetail.getContentValueScoreUpdate());
                        }
                        NorviRex.getInstance().appManager.updateMatchScore(scoringRuleData.bowlingTeamMatchDetail.getPkMatchDetId(),
                                scoringRuleData.bowlingTeamMatchDetail.getContentValueScoreUpdate());
                    }
                    updateScoreboard();
                    refreshScoreUi();
                    if (isInningsComplete()) {
                        saveAndContinue();
                    }
                }
                break;

                // Bowler picker result, from a new over or from a replacement started in the
                // drawer.
                case RC_UPDATE_BOWLER: {
                    isBatsmanSelecting = false;
                    isOverChangePending = false;

                    // A replacement remembers the replaced bowler; a new over marks the next sync
                    // as over-complete and clears the previous bowler.
                    if (bowlerReplaced) {
                        previousBowlerId = currentBowler.getPkPlayerId();
                    } else {
                        bowlerChangeMode = 1;
                        previousBowlerId = 0;
                    }

                    Player batsman = data.getExtras().getParcelable("Selected Player");
                    isInningEndPending = false;

                    inningEndPending = false;
                    isInningsEnded = false;
                    dlsPending = false;

                    // A player came back and becomes the bowler.
                    if (batsman != null) {
                        inningEndAllOut = 0;
                        boolean updateStrike = false;

                        if (currentBowler == null) {
                            updateStrike = true;
                        }
                        currentBowler = batsman;

                        // First spell in this innings: a bowling row starting at 0 overs and 0
                        // runs is inserted. Otherwise the existing row's modified date is updated.
                        if (currentBowler.getBowlingInfo() == null) {
                            PlayerBowlingInfo playerBowlingInfo = new PlayerBowlingInfo();
                            playerBowlingInfo.setFkTeamId(bowlingScore.getFkTeamId());
                            playerBowlingInfo.setFkMatchId(bowlingScore.getFkMatchId());
                            playerBowlingInfo.setFkPlayerId(currentBowler.getPkPlayerId());
                            playerBowlingInfo.setOvers("0");
                            playerBowlingInfo.setRun(0);

                            playerBowlingInfo.setCreatedDate(AppUtils.getCurrentDateTime());
                            playerBowlingInfo.setModifiedDate(AppUtils.getCurrentDateTime());
                            playerBowlingInfo.setInning(battingScore.getInning());
                            NorviRex.getInstance().appManager.insertBowlingInfo(playerBowlingInfo);
                            currentBowler.setBowlingInfo(playerBowlingInfo);
                        } else {
                            currentBowler.getBowlingInfo().setModifiedDate(AppUtils.getCurrentDateTime());
                            NorviRex.getInstance().appManager.update(MatchPlayerBowlTable.tableName,
                                    currentBowler.getBowlingInfo().getContentValueDateUpdate(), MatchPlayerBowlTable.pkPlayerBowlId + "==" +
                                            "'" + currentBowler.getBowlingInfo().getPkPlayerBowlId() + "'", null);
                        }
                        tvBowlerName.setText(currentBowler.getName());
                        tvBowlerStat.setText(currentBowler.getBowlingInfo().getOvers() + "-" + currentBowler.getBowlingInfo().getMaidens() + "-" +
                                currentBowler.getBowlingInfo().getRun() + "-" + currentBowler.getBowlingInfo().getWickets());
                        tvRunStatics.setText(battingScore.getTotalRun() + "/" + battingScore.getTotalWicket());
                        updateOverStatics();
                        Logger.e("CHANGE BOWLER ", "BALL " + ball);
                        Logger.e("CHANGE BOWLER ", "changeBowler " + bowlerReplaced);
                        // ball is 1 after the sixth ball's wrap, so this is a new over. The strip
                        // clears and the batsmen change ends, unless nothing has been scored yet,
                        // as at the start of an innings. A replacement only clears bowlerReplaced.
                        if (ball == 1) {
                            if (bowlerReplaced) {
                                bowlerReplaced = false;
                            } else {
                                ballTypeTexts.clear();
                                ballTypeAdapter.updateItems(ballTypeTexts);
                                Logger.d("updateStrike " + updateStrike);

                                if (!isScoreEmpty()) {
                                    if (striker != null && nonStriker != null) {
                                        if (striker.getBattingInfo().isStriker()) {
                                            striker.getBattingInfo().setNonStriker();
                                            nonStriker.getBattingInfo().setStriker();
                                        } else {
                                            nonStriker.getBattingInfo().setNonStriker();
                                            striker.getBattingInfo().setStriker();
                                        }
                                    }
                                }
                            }
                        } else {
                            // Any other ball means a mid-over replacement, which the next
                            // savePreviousBowler records.
                            bowlerReplaced = false;
                            isOverChangePending = true;
                        }

                        highlightStriker();
                        // After a crossing dismissal, strike is asked again. A first bowler of the
                        // innings asks only when appManager says so.
                        if (scoringRule != null && (scoringRule.getOutType().equalsIgnoreCase("caught_out")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_and_bowled")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("obstructing_the_field"))) {
                            logEvent("popup_strike_change_bowlser_change_after_out");
                            showStrikeChangeDialog();
                        } else {
                            if (updateStrike) {
                                if (NorviRex.getInstance().appManager.shouldShowStrikeChange(scoringRuleData.battingTeamMatchDetail)) {
                                    logEvent("popup_strike_change_bowlser_change_after_out");
                                    showStrikeChangeDialog();
                                }
                            }
                        }
                        updateScoringRuleData();
                    } else if (data.getBooleanExtra("is_match_event", false)) {
                        currentBowler = null;
                        waitForLastBallUnlock = true;
                        isInningEndPending = true;
                        ballStatusText = data.getStringExtra("extra_match_event");
                        matchEventDescription = data.getStringExtra("extra_match_event_desc");

                        logEvent("bowler_selection_match_event_of_" + ballStatusText);
                    } else if (data.getBooleanExtra("is_inning_end", false)) {
                        currentBowler = null;
                        waitForLastBallUnlock = true;
                        inningEndPending = true;
                        inningEndAllOut = data.getIntExtra("inning_end_all_out", 0);
                        inningEndReason = data.getStringExtra("extra_end_reason");
                        logEvent("bowler_selection_inning_end");
                    } else if (data.getBooleanExtra("is_match_end", false)) {
                        currentBowler = null;
                        waitForLastBallUnlock = true;
                        isInningsEnded = true;
                        logEvent("bowler_selection_match_end");
                    } else if (data.getBooleanExtra("is_dl_applyed", false)) {
                        dlsPending = true;
                        logEvent("bowler_selection_DLS_method");

                    }
                    // Acts on whichever flag was set, or syncs when none was.
                    handleInningsEndResult(data, true, false);

                    if (scoringRuleData.prevBowler != null) {
                        Logger.d("scoringRuleData prevBowler = " + scoringRuleData.prevBowler.getName());
                    }
                    if (currentBowler != null) {
                        if (needsNewBatsmen())
                            openSelectNewBatsman();
                    }
                    // After two overs, the ground's location is checked.
                    if (battingScore.getOversPlayed().equalsIgnoreCase("2") || battingScore.getOversPlayed().equalsIgnoreCase("2.0")) {
                        verifyGroundLocation();
                    }
                }
                break;
                // Updating the new batsman info
                case RC_UPDATE_BATSMAN: {
                    isInningsEnded = false;
                    isInningEndPending = false;
                    inningEndPending = false;
                    dlsPending = false;
                    // A player came back from the batsman picker: his batting row is reset or
                    // created, and he fills the empty slot.
                    if (data.hasExtra("Selected Player")) {
                        inningEndAllOut = 0;
                        Player primaryBatsman = data.getExtras().getParcelable("Selected Player");
                        // Getting batting info of selected player
                        PlayerBattingInfo battingInfo = NorviRex.getInstance().appManager.getBattingInfo(currentMatch.getPkMatchId(), battingScore
                                .getFkTeamId(), primaryBatsman.getPkPlayerId(), currentMatch.getCurrentInning());

                        if (primaryBatsman == null)
                            return;

                        // No row yet: one is created at the next batting position; 5 batsmen so
                        // far give position 6.
                        if (battingInfo == null) {
                            battingInfo = new PlayerBattingInfo();
                            battingInfo.setStatus("");
                            battingInfo.setOutOther("");
                            battingInfo.setFkTeamId(battingScore.getFkTeamId());
                            battingInfo.setFkMatchId(currentMatch.getPkMatchId());
                            battingInfo.setFkPlayerId(primaryBatsman.getPkPlayerId());
                            battingInfo.setInning(battingScore.getInning());
                            int playerPosition = NorviRex.getInstance().appManager.getBatsmanCount(battingScore.getFkMatchId(), battingScore
                                    .getFkTeamId(), battingScore.getInning());
                            battingInfo.setPosition(playerPosition + 1);
                            NorviRex.getInstance().appManager.insertBattingInfo(battingInfo);
                        } else {
                            battingInfo.setStatus("");
                            battingInfo.setFkDismissTypeId(0);
                            NorviRex.getInstance().appManager.updateBattingInfo(battingInfo.getPkPlayerBatId(), battingInfo.getContentValueOutUpdate());
                        }

                        primaryBatsman.setBattingInfo(battingInfo);

                        // The new batsman takes the opposite strike flag to his partner, joins the
                        // lineup, and the partnership is reloaded.
                        if (scoringRuleData.batsmanA == null) {
                            scoringRuleData.batsmanA = primaryBatsman;

                            if (scoringRuleData.batsmanB.getBattingInfo().isStriker())
                                scoringRuleData.batsmanA.getBattingInfo().setNonStriker();
                            else scoringRuleData.batsmanA.getBattingInfo().setStriker();

                            NorviRex.getInstance().appManager.updateBattingInfo(scoringRuleData.batsmanA.getBattingInfo().getPkPlayerBatId(),
                                    scoringRuleData.batsmanA.getBattingInfo().getContentValueStrikeUpdate());

                            NorviRex.getInstance().appManager.addPlayerToLineup(scoringRuleData.battingTeamMatchDetail.getFkMatchId(),
                                    scoringRuleData.battingTeamMatchDetail.getFkTeamId(), scoringRuleData.batsmanA.getPkPlayerId(),
                                    scoringRuleData.match.getCurrentInning());

                            scoringRuleData.partnership = NorviRex.getInstance().appManager.getPartnership(scoringRuleData);
                        } else {
                            scoringRuleData.batsmanB = primaryBatsman;
                            if (scoringRuleData.batsmanA.getBattingInfo().isStriker())
                                scoringRuleData.batsmanB.getBattingInfo().setNonStriker();
                            else scoringRuleData.batsmanB.getBattingInfo().setStriker();

                            NorviRex.getInstance().appManager.updateBattingInfo(scoringRuleData.batsmanB.getBattingInfo().getPkPlayerBatId(),
                                    scoringRuleData.batsmanB.getBattingInfo().getContentValueStrikeUpdate());

                            NorviRex.getInstance().appManager.addPlayerToLineup(scoringRuleData.battingTeamMatchDetail.getFkMatchId(),
                                    scoringRuleData.battingTeamMatchDetail.getFkTeamId(), scoringRuleData.batsmanB.getPkPlayerId(),
                                    scoringRuleData.match.getCurrentInning());

                            scoringRuleData.partnership = NorviRex.getInstance().appManager.getPartnership(scoringRuleData);
                        }

                        // The new batsman bats from here on: the screen's batsmen, partnership and undo state follow.
                        loadScoringData();

                        // With no bowler, the bowler picker opens next.
                        if (currentBowler == null) {
                            openBowlerSelection();
                        } else {
                            // After a catch, run out or obstruction mid-over, addBall's strike choice found the dismissed
                            // batsman's place empty: it is asked now that the new batsman is in.
                            if (NorviRex.getInstance().appManager.shouldShowStrikeChange(scoringRuleData.battingTeamMatchDetail) || isCrossingOut()) {
                                logEvent("popup_strike_change_batsman_select");
                                showStrikeChangeDialog();
                            }
                            startSyncService(false, currentBallIndex, false);
                        }
                    } else {
                        // No player: the picker reported an event or innings state instead,
                        // handled without a new batsman.
                        scoringRuleData.newBatsman = null;
                        if (data.getBooleanExtra("is_match_event", false)) {
                            isInningEndPending = true;
                            ballStatusText = data.getStringExtra("extra_match_event");
                            matchEventDescription = data.getStringExtra("extra_match_event_desc");

                            logEvent("batsman_selection_match_event_of_" + ballStatusText);
                        } else if (data.getBooleanExtra("is_inning_end", false)) {
                            inningEndPending = true;
                            inningEndAllOut = data.getIntExtra("inning_end_all_out", 0);
                            inningEndReason = data.getStringExtra("extra_end_reason");
                            logEvent("batsman_selection_inning_end");
                        } else if (data.getBooleanExtra("is_match_end", false)) {
                            isInningsEnded = true;
                            logEvent("batsman_selection_match_end");
                        } else if (data.getBooleanExtra("is_dl_applyed", false)) {
                            dlsPending = true;
                            logEvent("batsman_selection_DLS_method");

                        }

                        handleInningsEndResult(data, false, true);
                    }
                }
                break;

                case RC_REPLACE_BATSMAN: {
                    Player replacement = data.getExtras().getParcelable("Selected Player");
                    // The replaced player is striker when it holds replacedBatsmanId, otherwise
                    // nonStriker. Nothing changes until the dialog is confirmed.
                    PlayerChangeDialogListener listener = new PlayerChangeDialogListener(this, replacement);
                    AppUtils.showAlertDialog(this, getString(com.norvirex.norvirex.R.string.title_replace_batsman),
                            getString(com.norvirex.norvirex.R.string.replace_batsman_confirm_msg,
                                    (striker.getPkPlayerId() == replacedBatsmanId ? striker : nonStriker).getName(),
                                    replacement.getName()), "Yes", "No", listener, false);
                }
                break;

                case RC_COMMENT_DETAILS:
                    AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.msg_moment_captured), 2, false);
                    break;

                case RC_WAGON_WHEEL:
                    handleRunButtonClick(data);
                    break;

                // Out result. The out screen's extras are forwarded to the wagon wheel intent.
                // EXTRA_IS_OUT makes handleActivityResult send them to processBatsmanSelection,
                // either at once or after the wheel.
                case RC_SELECT_OUT_OF:
                    String dismissType = data.getExtras().getString("out_type");
                    bundle = data.getExtras();

                    Intent wagonIntent = new Intent(this, WagonWheelActivityKt.class);
                    // The run count becomes the wagon run text: run 2 gives "2".
                    bundle.putString(EXTRA_WAGON_RUN, String.valueOf(bundle.getInt("run", 0)));
                    bundle.putBoolean(EXTRA_IS_OUT, true);
                    bundle.putString(OUT_TYPE, dismissType);

                    bundle.putParcelable("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
                    bundle.putInt("match_id", currentMatch.getPkMatchId());
                    if (data.hasExtra("run")) {
                        bundle.putBoolean("wagon_is_boundary", data.getBooleanExtra("extra_is_boundary", false));
                    }
                    wagonIntent.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
                    wagonIntent.putExtra("teamId", bowlingScore.getFkTeamId());
                    wagonIntent.putExtra("bowler_id", 0);
                    wagonIntent.putExtra("bowler_id_previous", previousBowlerId);
                    wagonIntent.putExtra("select_bowler", "Drop catch player select");
                    wagonIntent.putExtra("next_over", battingScore.getOversPlayed());
                    wagonIntent.putExtra("bat_match_detail", battingScore);
                    wagonIntent.putExtra("match", currentMatch);
                    wagonIntent.putExtra("current_inning", currentMatch.getCurrentInning());

                    wagonIntent.putExtras(bundle);

                    // When the boundaries preference is off for this match, the wheel is skipped
                    // and the ball is recorded at once.
                    boolean showWaagon = PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("waagon_eneble_boundaries-"
                            + currentMatch.getPkMatchId(), true);
                    if (showWaagon) {
                        String extra_type = data.getExtras().getString(EXTRA_TYPE, "");
                        int run = data.getExtras().getInt("run", 0);

                        logEvent("select_out_of_" + dismissType + "_" + extra_type + "_" + run);

                        // the wagon wheel is only asked for where the dismissal can carry a shot direction
                        if ((dismissType.equalsIgnoreCase(RETIRED_HURT) || dismissType.equalsIgnoreCase(RETIRED_OUT)
                                || dismissType.equalsIgnoreCase("obstructing_the_field")) && run == 0) {
                            handleRunButtonClick(wagonIntent);
                        } else if (dismissType.equalsIgnoreCase(RUN_OUT) || dismissType.equalsIgnoreCase(RUN_OUT_BY_SUB)) {
                            startActivityForResult(wagonIntent, RC_WAGON_WHEEL);
                        } else if (extra_type.equalsIgnoreCase(BYE) || extra_type.equalsIgnoreCase(LEG_BYE) || extra_type.equalsIgnoreCase
                                (WIDE_BALL) || extra_type.equalsIgnoreCase(DOT_BALL)) {
                            handleRunButtonClick(wagonIntent);
                        } else if (extra_type.equalsIgnoreCase(NO_BALL) && run == 0) {
                            handleRunButtonClick(wagonIntent);
                        } else if (isNonBowlerDismissal(dismissType)) {
                            if (dismissType.equalsIgnoreCase(RUN_OUT) || dismissType.equalsIgnoreCase(RUN_OUT_BY_SUB)) {
                                startActivityForResult(wagonIntent, RC_WAGON_WHEEL);
                            } else {
                                if (data.hasExtra("run")) {
                                    boolean is_bye_run = data.getBooleanExtra("extra_is_bye_run", false);
                                    boolean is_leg_bye_run = data.getBooleanExtra("extra_is_leg_bye_run", false);

                                    if (is_bye_run || (is_leg_bye_run && (dismissType.equalsIgnoreCase(RETIRED_HURT) || dismissType
                                            .equalsIgnoreCase(RETIRED_OUT)) && extra_type.equalsIgnoreCase(NO_BALL))) {
                                        handleRunButtonClick(wagonIntent);
                                    } else {
                                        startActivityForResult(wagonIntent, RC_WAGON_WHEEL);
                                    }
                                } else {
                                    startActivityForResult(wagonIntent, RC_WAGON_WHEEL);
                                }
                            }
                        } else {
                            handleRunButtonClick(wagonIntent);
                        }
                    } else {
                        logEvent("select_out_of_" + dismissType + "_");
                        handleRunButtonClick(wagonIntent);
                    }

                    break;

                // After media capture, the score is reapplied with the current rule and the match
                // overs.
                case RC_COMMENT_IMAGE:
                    if (resultCode == RESULT_OK) {
                        bundle = data.getExtras();
                        if (bundle != null) {
                            bundle.getString("media_url");
                        }
                        matchRecorder.updateScore(scoringRule, scoringRuleData, currentMatch.getOvers());
                    }
                    break;
                // After the scorecard editor, the current ball and players are reloaded.
                case RC_EDIT_SCORECARD:
                    loadCurrentBall();
                    break;
                // Keeper change: the selected player is passed to appManager.addBowler for the
                // bowling side.
                case RC_CHANGE_KEEPER:
                    if (data.hasExtra("Selected Player")) {
                        Player newBowler = data.getExtras().getParcelable("Selected Player");
                        NorviRex.getInstance().appManager.addBowler(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId(), newBowler);
                    }
                    break;
                // Any other code belongs to the media uploader.
                default:
                    if (matchLoader != null) {
                        matchLoader.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }
    /**
     * Saved under the key "wicket" and reset to 0 on a fresh start.
     */
    public static int currentOverBall;

    /**
     * Battery receiver registered in onCreate and unregistered in onDestroy.
     */
    public BroadcastReceiver mMatchEventReceiver;

    /**
     * this function is used performed the task based on user click
     */
    @Override
    public void onClick(View v) {

        // The run-pad, out and extra buttons all go through btnRunClick.
        switch (v.getId()) {
            case R.id.btnZero:
            case R.id.btnOne:
            case R.id.btnTwo:
            case R.id.btnThree:
            case R.id.btnFour:
            case R.id.btnFiveOrSeven:
            case R.id.btnSix:
            case R.id.laySix:
            case R.id.layFour:

            case R.id.btnOut:
            case R.id.btnWide:
            case com.norvirex.fcl.R.id.btnNoBall:
            case R.id.btnBYE:
            case R.id.btnLB:
                btnRunClick(v);
                break;
            case R.id.btnUndo:
                // Undo has its own one-second debounce, separate from the run pad's.
                if (SystemClock.elapsedRealtime() - mLastClickTime < 1000) // Prevents a second undo within a second
                {
                    AppUtils.showMessage(MatchScoreCardActivity.this, getString(R.string.wrong_click), 3, false);
                    return;
                }
                mLastClickTime = SystemClock.elapsedRealtime();


                logEvent("btn_undo");
                btnUndoClick(v);
                break;
            case R.id.tvRunStatics:
                openScoreBoard();
                break;
            case R.id.tvTrivia:
                btnTrivialNext(v);
                break;
            case R.id.btn_record:
                sendBallCommand(true);
                break;

            case R.id.ivLowBattery:
                showBatterLowDialog();
                break;
            case R.id.layPlayerA:
            case R.id.layPlayerB:
                // Tapping a batsman asks for missing players first, then offers a manual strike
                // change.
                if (needsNewBatsmen()) {
                    openSelectNewBatsman();
                } else if (currentBowler == null) {
                    openBowlerSelection();
                } else {
                    onStrikeChangeClick(v);
                }
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are bound before any listener or text is set. The receivers, undo stack and
        // recorder are created before setupNavigationMenu, which also needs the match loaded
        // below.
        super.onCreate(savedInstanceState);
        AppUtils.init();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            Window w = getWindow();
            w.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(R.layout.activity_match_score_card);
        AnalyticsHelper.getInstance(this);
        Fabric.with(this, new Crashlytics());

        // The screen stays on while scoring.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ButterKnife.bind(this);
        // Battery changes drive the low-battery icon and the local sync file.
        mMatchEventReceiver = new BatteryLevelReceiver();
        this.registerReceiver(mMatchEventReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // Selected single-line text lets long names scroll.
        tvStrikerName.setSelected(true);
        tvStrikerName.setSingleLine(true);
        tvNonStrikerName.setSelected(true);
        tvNonStrikerName.setSingleLine(true);
        tvTitle.setSelected(true);
        tvTitle.setSingleLine(true);
        btnZero.setOnClickListener(this);
        btnOne.setOnClickListener(this);
        btnTwo.setOnClickListener(this);
        btnThree.setOnClickListener(this);
        btnFour.setOnClickListener(this);
        btnFiveOrSeven.setOnClickListener(this);
        btnSix.setOnClickListener(this);
        laySix.setOnClickListener(this);
        layFour.setOnClickListener(this);
        btnOut.setOnClickListener(this);
        btnUndo.setOnClickListener(this);
        btnWide.setOnClickListener(this);
        btnNoBall.setOnClickListener(this);
        btnBYE.setOnClickListener(this);
        btnLB.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        tvTrivia.setOnClickListener(this);

        tvRunStatics.setOnClickListener(this);
        layPlayerA.setOnClickListener(this);
        layPlayerB.setOnClickListener(this);
        ivLowBattery.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        // The undo stack is rebuilt on this activity each time it is created.
        matchDataStore = new UndoStack(this);
        matchRecorder = new MatchRecorder();

        // Restore path: counters and objects come from the bundle saved by onSaveInstanceState,
        // and "overData" makes initInnings resume from the database. isBowlerChanged keeps
        // onRestoreInstanceState from restoring twice.
        if (savedInstanceState != null) {
            Logger.d("RECALL");

            isBowlerChanged = true;
            inningsEnded = false;
            currentInning = savedInstanceState.getInt("over");
            ball = savedInstanceState.getInt("ball");
            ballsInOver = savedInstanceState.getInt("run");
            totalExtras = savedInstanceState.getInt("extra");
            currentOverBall = savedInstanceState.getInt("wicket");
            currentMatch = savedInstanceState.getParcelable("match");
            striker = savedInstanceState.getParcelable("striker");
            nonStriker = savedInstanceState.getParcelable("non_striker");
            currentBowler = savedInstanceState.getParcelable("select_bowler");
            teamA = savedInstanceState.getParcelable("team_A");
            teamB = savedInstanceState.getParcelable("team_B");

            battingScore = savedInstanceState.getParcelable("bat_match_detail");
            teamId = battingScore.getFkTeamId();
            resumeOver = savedInstanceState.getString("resume_over");
            bowlingScore = savedInstanceState.getParcelable("bowl_match_detail");
            matchSyncBall = savedInstanceState.getInt("match_sync_ball", 1);
            isLiveMatchEditScore = savedInstanceState.getInt("is_live_match_edit_score", 0);
            isVideoAnalyst = savedInstanceState.getInt("extra_is_video_analyst", 0);
            getIntent().putExtra("overData", true);
        } else {
            // Fresh start: every static is reset, because statics keep values from earlier scoring
            // screens. Players and scores then come from the launching intent.
            isBowlerChanged = false;
            currentInning = 1;
            ball = 1;
            ballsInOver = 0;
            totalExtras = 0;
            currentOverBall = 0;
            inningsEnded = false;

            scoringRule = new ScoringRule();

            currentMatch = getIntent().getParcelableExtra("match");
            striker = getIntent().getParcelableExtra("striker");
            nonStriker = getIntent().getParcelableExtra("non_striker");
            currentBowler = getIntent().getParcelableExtra("select_bowler");
            teamA = getIntent().getParcelableExtra("team_A");
            teamB = getIntent().getParcelableExtra("team_B");

            scoringRuleData = new ScoringRuleData();
            ballStatistics = null;
            currentPartnership = null;
            undoRuleData = null;
            previousBallStatistics = null;

            previousBowlerId = 0;
            battingScore = getIntent().getParcelableExtra("bat_match_detail");
            teamId = battingScore.getFkTeamId();
            // resumeOver holds the overs played when scoring opened.
            resumeOver = battingScore.getOversPlayed();
            bowlingScore = getIntent().getParcelableExtra("bowl_match_detail");

            matchSyncBall = getIntent().getIntExtra("match_sync_ball", 1);
            isLiveMatchEditScore = getIntent().getIntExtra("is_live_match_edit_score", 0);
            isVideoAnalyst = getIntent().getIntExtra("extra_is_video_analyst", 0);

        }
        setupNavigationMenu();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_score_card, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Unregisters the receivers registered in onCreate and setupNavigationMenu and closes the
        // MQTT link in video analyst mode.
        super.onDestroy();
        if (syncReceiver != null)
            unregisterReceiver(syncReceiver);
        if (mMatchEventReceiver != null)
            unregisterReceiver(mMatchEventReceiver);

        if (isVideoAnalyst > 0) {
            NorviRex.getInstance().disconnectMqtt();
        }
    }

    @Override
    public void onBackPressed() {
        handleBackPressed();
    }

    /**
     * Click handler for toolbar views, by id: back, record, and the settings drawer toggle.
     */
    public void onOptionsItemSelected(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                handleBackPressed();
                break;
            case R.id.btn_record:
                sendBallCommand(true);
                break;
            case R.id.btn_setting:
                if (drawer.isDrawerOpen(GravityCompat.END)) {
                    drawer.closeDrawer(GravityCompat.END);
                } else {
                    drawer.openDrawer(GravityCompat.END);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Permission results go to the uploader first; request code 11 then shows whether syncing
        // can continue.
        if (matchLoader != null)
            matchLoader.onPermissionResult(requestCode, permissions, grantResults);

        if (requestCode == 11) {
            // Granted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                AppUtils.showMessage(MatchScoreCardActivity.this, getString(R.string.please_continue),
                        2, true);
                logEvent("sync_fail_file_write_permission_granted");
            } else {
                AppUtils.showMessage(MatchScoreCardActivity.this, getString(R.string.permission_not_granted),
                        3, true);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestoreInstanceState(Bundle outState) {
        // Restores from the bundle only when onCreate did not (isBowlerChanged false), then reruns
        // setupNavigationMenu with "overData" set so scoring resumes.
        super.onRestoreInstanceState(outState);
        Logger.d("STATE RESTORE");
        if (matchLoader != null)
            matchLoader.restoreInstanceState(outState);

        if (!isBowlerChanged) {
            currentInning = outState.getInt("over");
            ball = outState.getInt("ball");
            ballsInOver = outState.getInt("run");
            totalExtras = outState.getInt("extra");
            currentOverBall = outState.getInt("wicket");
            currentMatch = outState.getParcelable("match");
            striker = outState.getParcelable("striker");
            nonStriker = outState.getParcelable("non_striker");
            currentBowler = outState.getParcelable("select_bowler");
            teamA = outState.getParcelable("team_A");
            teamB = outState.getParcelable("team_B");
            battingScore = outState.getParcelable("bat_match_detail");
            teamId = battingScore.getFkTeamId();
            resumeOver = outState.getString("resume_over");
            bowlingScore = outState.getParcelable("bowl_match_detail");
            matchSyncBall = outState.getInt("match_sync_ball", 1);
            isLiveMatchEditScore = outState.getInt("is_live_match_edit_score", 0);
            isVideoAnalyst = outState.getInt("extra_is_video_analyst", 0);
            getIntent().putExtra("overData", true);
            setupNavigationMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the retired-hurt flag once the out screen has returned.
        batsmanSelectionPending = false;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves counters and objects under the keys onCreate and onRestoreInstanceState read.
        // Clearing isBowlerChanged lets onRestoreInstanceState act next time.
        super.onSaveInstanceState(outState);
        isBowlerChanged = false;
        outState.putBoolean("stateSave", true);
        outState.putInt("over", currentInning);
        outState.putInt("ball", ball);
        outState.putInt("run", ballsInOver);
        outState.putInt("extra", totalExtras);
        outState.putInt("wicket", currentOverBall);
        outState.putString("resume_over", resumeOver);
        outState.putParcelable("match", currentMatch);
        outState.putParcelable("striker", striker);
        outState.putParcelable("non_striker", nonStriker);
        outState.putParcelable("select_bowler", currentBowler);
        outState.putParcelable("team_A", teamA);
        outState.putParcelable("team_B", teamB);
        outState.putParcelable("bat_match_detail", battingScore);
        outState.putParcelable("bowl_match_detail", bowlingScore);

        outState.putInt("is_live_match_edit_score", isLiveMatchEditScore);
        outState.putInt("extra_is_video_analyst", isVideoAnalyst);
        outState.putInt("match_sync_ball", matchSyncBall);

        Logger.d("STATE SAVE");


        if (matchLoader != null)
            matchLoader.saveInstanceState(outState);


    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        // Cancels the five tagged network calls this screen enqueues before stopping.
        ApiCallManager.cancelCall("update_match_over");
        ApiCallManager.cancelCall("upload_media");
        ApiCallManager.cancelCall("set_start_inning");
        ApiCallManager.cancelCall("set_end_inning");
        ApiCallManager.cancelCall("set_pause_inning");
        super.onStop();
    }

    public void onStrikeChangeClick(View v) {
        // Offers a strike change only for a batsman who is not on strike; 1 means the first slot,
        // 2 the second.
        switch (v.getId()) {
            case R.id.layPlayerA:
                if (striker.getBattingInfo().isNonStriker()) {
                    logEvent("popup_strike_change_manual");
                    showStrikeChangeAlert(1);
                }

                break;

            case R.id.layPlayerB:
                if (nonStriker.getBattingInfo().isNonStriker()) {
                    logEvent("popup_strike_change_manual");
                    showStrikeChangeAlert(2);
                }
                break;
        }

    }

    /**
     * Collects the current match and innings tables as JSON and publishes them.
     */
    public final void syncMatchData() {
        JSONObject jsonObjectSync = new JSONObject();
        try {
            // "is_match_end" carries currentBallIndex and "is_over_finish" the over-complete wait
            // flag. Each table is dumped for the current innings under its table name.
            jsonObjectSync.put("match_id", currentMatch.getPkMatchId());
            jsonObjectSync.put("teamId_A", currentMatch.getFkATeamID());
            jsonObjectSync.put("teamId_B", currentMatch.getFkBTeamID());

            jsonObjectSync.put("is_match_end", currentBallIndex);
            jsonObjectSync.put("current_inning", currentMatch.getCurrentInning());
            jsonObjectSync.put("is_over_finish", awaitingLastBallContinue);

            NorviRex.getInstance();
            JSONArray matchTable = NorviRex.appManager.getMatchJson(currentMatch.getPkMatchId());
            jsonObjectSync.put(MatchMasterTable.tableName, matchTable);

            NorviRex.getInstance();
            JSONArray matchScoreTable = NorviRex.appManager.getMatchScoreJson(currentMatch.getPkMatchId());
            jsonObjectSync.put(MatchScoreTable.tableName, matchScoreTable);

            NorviRex.getInstance();
            JSONArray matchPlayerBatTable = NorviRex.appManager.getPlayerBatJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchPlayerBatTable.tableName, matchPlayerBatTable);

            NorviRex.getInstance();
            JSONArray matchPlayerBolTable = NorviRex.appManager.getPlayerBowlJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchPlayerBowlTable.tableName, matchPlayerBolTable);

            NorviRex.getInstance();
            JSONArray ballByBallTable = NorviRex.appManager.getBallByBallJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(BallByBallTable.ballByBallTable, ballByBallTable);

            NorviRex.getInstance();
            JSONArray battingDurationTable = NorviRex.appManager.getBattingDurationJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(BattingDurationTable.battingDurationTable, battingDurationTable);

            NorviRex.getInstance();
            JSONArray fallOfWicketTable = NorviRex.appManager.getFallOfWicketJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(FallOfWicketTable.fallOfWicketTable, fallOfWicketTable);

            NorviRex.getInstance();
            JSONArray partnershipTable = NorviRex.appManager.getPartnershipJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(PartnershipTable.tableName, partnershipTable);

            NorviRex.getInstance();
            JSONArray matchNoteTable = NorviRex.appManager.getMatchNoteJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchNoteTable.tableName, matchNoteTable);

            NorviRex.getInstance();
            JSONArray matchOverSummaryTable = NorviRex.appManager.getOverSummaryJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchOverSummaryTable.tableName, matchOverSummaryTable);

            NorviRex.getInstance();
            JSONArray matchPlayingSquadTable = NorviRex.appManager.getPlayingSquadJson(currentMatch.getPkMatchId(), currentMatch.getCurrentInning());
            jsonObjectSync.put(MatchPlayingSquadTable.tableName, matchPlayingSquadTable);

            Logger.d(jsonObjectSync.toString());
            // The JSON goes to the local sync file; JSON errors are only printed.
            writeSyncRequest(jsonObjectSync.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    public String statusMessage = "";

    public int mode = 0;


    public boolean waitForSecondSelection = false;

    /**
     * Restores the state saved before the latest ball, then redraws and rebuilds the counters and
     * the strip. With no ball, there is nothing to undo and a toast shows.
     */
    public final void undoLastBall() {
        if (ballStatistics != null) {
            Logger.debug("BEFORE UNDO BALL " + ball);
            Logger.debug("BEFORE UNDO OVER " + currentInning);
            // The undo stack restores scoringRuleData for the latest ball's label.
            matchDataStore.restore(ballStatistics.getBall(), scoringRuleData);

            if (scoringRuleData.prevBowler != null && scoringRuleData.currentBall != null && scoringRuleData.currentBall.getIsCountBall() == 1) {
                Logger.debug("scoringRuleData.prevBowler " + scoringRuleData.prevBowler.getName());
                // the undone ball was the last one of an over, so swap the strike back
                if (scoringRuleData.batsmanA.getBattingInfo().isStriker()) {
                    scoringRuleData.batsmanA.getBattingInfo().setNonStriker();
                    scoringRuleData.batsmanB.getBattingInfo().setStriker();
                } else {
                    scoringRuleData.batsmanA.getBattingInfo().setStriker();
                    scoringRuleData.batsmanB.getBattingInfo().setNonStriker();
                }

                undoRuleData.previousBowler = scoringRuleData.prevBowler;
                undoRuleData.bowler = scoringRuleData.bowler;
                undoRuleData.playerA = scoringRuleData.batsmanA;
                undoRuleData.playerB = scoringRuleData.batsmanB;

                undoRuleData.battingTeamMatchDetail = scoringRuleData.battingTeamMatchDetail;
                undoRuleData.bowlingTeamMatchDetail = scoringRuleData.bowlingTeamMatchDetail;
                undoRuleData.match = scoringRuleData.match;

                // The restored previous bowler bowls again and is cleared.
                scoringRuleData.bowler = scoringRuleData.prevBowler;
                scoringRuleData.prevBowler = null;

            }

            NorviRex.getInstance();
            // Cached data is reloaded before the restored values are copied back.
            NorviRex.appManager.reloadData();


            loadScoringData();
            ballStatistics = scoringRuleData.currentBall;
            // The next delivery takes the undone one's place in the over.
            setBallAndOverFromUndo();

            highlightStriker();
            updateScoreboard();

            tvRunStatics.setText(battingScore.getTotalRun() + "/" + battingScore.getTotalWicket());
            updateOverStatics();
            updateTargetText();

            // The undone chip leaves the strip.
            if (ballTypeTexts.size() > 0)

                ballTypeTexts.remove(ballTypeTexts.size() - 1);

            // After these two checks scoringRule is null in every case. A changed ball clears it
            // and reloads the strip; otherwise the strip is reloaded first and then the rule is
            // cleared.
            if (hasBallChanged()) {
                scoringRule = null;
                loadBallTypeTexts();
            }

            if (scoringRule != null) {
                loadBallTypeTexts();
                if (!hasBallChanged())
                    scoringRule = null;
            }

            // syncBalls redraws the strip and may sync.
            syncBalls();


            Logger.debug("AFTER UNDO BALL " + ball);
            Logger.debug("AFTER UNDO OVER " + currentInning);


        } else {
            AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.undo_mesg), 1, false);
        }
    }


    /**
     * Declare dialog for value-2 matches; its answer returns through onInningDeclared.
     */
    public final void showDeclareInningDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        DeclareInningFragment declareInningFragment = DeclareInningFragment.newInstance(this);
        declareInningFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        declareInningFragment.show(supportFragmentManager, "fragment_alert");
    }

    /**
     * Sends the new match overs; Integer.parseInt needs a whole-number overs string.
     * MatchResultMessageCallback receives the reply.
     */
    public final void saveMatchOvers() {
        UpdateMatchOversRequest updateMatchOversRequest = new UpdateMatchOversRequest(String.valueOf(currentMatch.getPkMatchId()),
                Integer.parseInt(currentMatch.getOvers()));
        Logger.debug("request " + updateMatchOversRequest.toString());

        Dialog progressDialog = AppUtils.showProgressDialog((Context) this, true);
        ApiCallManager.enqueue("update_match_over", NorviRex.apiClient.updateMatchOvers(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), updateMatchOversRequest), new MatchResultMessageCallback(this, progressDialog));
    }

    /**
     * Shows the scoring help one second later, once per stored flag. The flag is set at once, so a
     * second call does nothing.
     */
    public final void showScoringHelpOnce() {
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getBoolean(PrefKeys.SCORING_HELP_SHOWN, false)) {
            return;
        }
        new Handler().postDelayed(new ScoringHelpRunnable(this), 1000);
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).putBoolean(PrefKeys.SCORING_HELP_SHOWN, true);
    }

    /**
     * Advances one legal delivery. Ball 5 becomes 6 and wraps to 0 in the next over, so the sixth
     * ball is labelled with the whole over.
     */
    public final void updateOver() {
        Logger.debug("updateOver BALL " + ball);
        ball++;
        if (ball >= 6) {
            ball = 0;
            currentInning = currentInning + 1;
        }
        Logger.debug("UPDATE BALL " + ball);
        Logger.debug("UPDATE OVER " + currentInning);
    }

    /**
     * Shows the innings-complete version of OverCompleteFragment ("is_over_complete" false), with
     * the players and the last ball.
     */
    public final void showBowlerSelectionDialog() {

        final OverCompleteFragment overCompleteFragment = OverCompleteFragment.newInstance();
        overCompleteFragment.setCancelable(false);
        overCompleteFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle b = new Bundle();
        b.putParcelable("bat_match_detail", battingScore);
        b.putParcelable("select_bowler", currentBowler);
        b.putParcelable("striker", striker);
        b.putParcelable("non_striker", nonStriker);
        b.putParcelable("bowl_match_detail", bowlingScore);
        b.putParcelable("extra_ball_statistics", ballStatistics);
        b.putParcelable("match", currentMatch);
        b.putBoolean("is_over_complete", false);
        overCompleteFragment.setArguments(b);
        FragmentManager ft = getSupportFragmentManager();
        overCompleteFragment.show(ft, "Dialog Fragment");

    }

    /**
     * Empty values make showMatchResult work out the winner itself.
     */
    public final void resolveMatchResult() {
        showMatchResult("", "", 0);
    }

    /**
     * Result dialog. Value-2 matches offer drawn or a win on first-innings lead through radio
     * buttons; value-1 matches offer abandon and all-out checkboxes, with all out checked. The
     * team cards and checkboxes share the result array and views with SubmitResultListener.
     */
    public final void showMatchResultDialog() {
        isInningsEnded = false;

        AlertDialog.Builder builder = new AlertDialog.Builder(MatchScoreCardActivity.this, R.style.CustomAlertDialogStyle);
        View view = getLayoutInflater().inflate(R.layout.raw_dialog_end_match, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);

        TextView tvTitle = view.findViewById(com.norvirex.fcl.R.id.tvTitle);
        TextView tvDesc = view.findViewById(com.norvirex.fcl.R.id.tvDesc);

        TextView tvDrawnTitle = view.findViewById(R.id.tvDrawnTitle);
        EditText edtReason = view.findViewById(R.id.edtReason);
        CheckBox cbMatchDrawn = view.findViewById(R.id.cbMatchDrawn);
        CheckBox cbIsAllOut = view.findViewById(R.id.cbIsAllOut);
        RadioGroup radioGroup = view.findViewById(R.id.rgMatchDrawn);
        RadioButton rbMachDrawn = view.findViewById(R.id.rbMatchDrawn);
        RadioButton rbTeamAWinDrawn = view.findViewById(R.id.rbTeamAWin);
        RadioButton rbTeamBWinDrawn = view.findViewById(R.id.rbTeamBWin);

        edtReason.setVisibility(View.VISIBLE);

        cbMatchDrawn.setChecked(false);
        cbMatchDrawn.setVisibility(View.VISIBLE);
        cbMatchDrawn.setText(getString((currentMatch.getInning() == 1) ? R.string.title_match_abandon : R.string.opt_match_drawn));
        tvTitle.setText(getString(R.string.title_match_result));
        tvDesc.setText(getString(R.string.title_select_won_team));
        tvDesc.setVisibility(View.VISIBLE);
        tvDrawnTitle.setVisibility(View.VISIBLE);

        View viewBatsman1 = view.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
        View viewBatsman2 = view.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

        if (currentMatch.getInning() == 2) {
            cbMatchDrawn.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
            rbTeamAWinDrawn.setText(getString(R.string.team_win_inning_lead, teamA.getName()));
            rbTeamBWinDrawn.setText(getString(R.string.team_win_inning_lead, teamB.getName()));

            radioGroup.setOnCheckedChangeListener(new WinnerRadioCheckedListener(this, rbTeamAWinDrawn, edtReason, rbTeamBWinDrawn, rbMachDrawn, viewBatsman1, viewBatsman2));
        } else {
            cbMatchDrawn.setVisibility(View.VISIBLE);
            cbIsAllOut.setVisibility(View.VISIBLE);
            cbIsAllOut.setChecked(true);
            radioGroup.setVisibility(View.GONE);
        }

        final String result[] = {""};

        winnerMatchDetailId = 0;

        viewBatsman1.setOnClickListener(new WicketsRemainingClickListener(this, result, cbMatchDrawn, rbMachDrawn, rbTeamAWinDrawn, rbTeamBWinDrawn, radioGroup, edtReason, viewBatsman1, viewBatsman2));

        viewBatsman2.setOnClickListener(new RunsRemainingClickListener(this, result, cbMatchDrawn, rbMachDrawn, rbTeamAWinDrawn, rbTeamBWinDrawn, radioGroup, edtReason, viewBatsman2, viewBatsman1));

        cbMatchDrawn.setOnCheckedChangeListener(new MatchDrawnCheckedListener(this, viewBatsman1, viewBatsman2, cbIsAllOut, edtReason));

        cbIsAllOut.setOnCheckedChangeListener(new CheckBoxUncheckListener(this, cbMatchDrawn));


        ImageView imgTeamA = viewBatsman1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        ImageView imgTeamB = viewBatsman2.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        TextView tvTeamA = viewBatsman1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
        TextView tvTeamB = viewBatsman2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

        tvTeamA.setText(teamA != null ? teamA.getName() : "");
        tvTeamB.setText(teamB != null ? teamB.getName() : "");


        AppUtils.loadImage(MatchScoreCardActivity.this, (teamA != null ? teamA.getTeamLogoUrl() : ""), imgTeamA, false, false, -1, false, null, "m", "team_logo/");
        AppUtils.loadImage(MatchScoreCardActivity.this, (teamB != null ? teamB.getTeamLogoUrl() : ""), imgTeamB, false, false, -1, false, null, "m", "team_logo/");

        Button btnNegative = view.findViewById(com.norvirex.fcl.R.id.btnNegative);
        btnNegative.setVisibility(View.VISIBLE);

        btnNegative.setOnClickListener(new DismissDialogListener(this, dialog));

        Button btnPositive = view.findViewById(com.norvirex.fcl.R.id.btnPositive);
        btnPositive.setOnClickListener(new SubmitResultListener(this, cbIsAllOut, dialog, result, edtReason, cbMatchDrawn,
                rbMachDrawn, rbTeamAWinDrawn, rbTeamBWinDrawn));

        dialog.show();

    }

    /**
     * Label of the next delivery: ball 2 with currentInning 4 gives "3.2"; ball 0 with
     * currentInning 4 gives "3", the sixth ball of the third over.
     */
    public String getCurrentBall() {
        String currentBall;
        if (ball != 0) {
            int b = (currentInning - 1);
            currentBall = String.valueOf(b) + "." + String.valueOf(ball);
        } else
            currentBall = String.valueOf(currentInning - 1);
        Logger.debug("Current BALL " + currentBall);
        return currentBall;
    }

    /** The time a ball is recorded at, in the app's date format. */
    public final String getBallTime() {
        return AppUtils.getCurrentDateTime();
    }

    /**
     * Over number of the next delivery. Ball 0 belongs to currentInning - 1 (3 for the sixth ball
     * of the third over); otherwise it is currentInning.
     */
    public final int getCurrentOver() {
        int currentOver = ball == 0 ? (currentInning - 1) : currentInning;
        Logger.debug("Current OVER  " + currentOver);
        return currentOver;
    }

    /**
     * Fetches the mini scorecard; ShareMessageCallback receives it.
     */
    public final void fetchMiniScorecard() {
        ApiCallManager.enqueue("get_mini_score", NorviRex.apiClient.getMiniScorecard(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), "" + currentMatch.getPkMatchId()), new ShareMessageCallback(this));
    }

    /**
     * The toss winner, the toss_detail text and the toss decision, shown during the first innings.
     */
    public final String getTossDetail() {
        String strTossDetail = AppUtils.getTossWinner(currentMatch) + " " + getString(R.string.toss_detail) + " " + AppUtils.getTossDecision(currentMatch);
        return strTossDetail;
    }

    /**
     * Requests a balanced-accuracy location every 5 seconds with a 3-second timeout.
     * onLocationFound posts a location it receives as the ground's coordinates.
     */
    public final void checkLocationSettings() {
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000L).setFastestInterval(5000L);

        LocationRequestBuilder builder = new LocationRequestBuilder();
        builder.setLocationRequest(locationRequest);
        builder.setTimeout(3000L);

        requestLocationUpdates(builder.build());
    }


    /**
     * Writes the payload to .syncFile/<matchId>/syncRequest.json on external storage, replacing
     * the earlier file; write errors are only logged. Callers check storage permission first.
     */
    public final void writeSyncRequest(String data) {

        File logDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), ".syncFile/" + currentMatch.getPkMatchId());
        if (!logDir.exists()) {
            logDir.mkdirs();
        }

        String fileName = "syncRequest.json";
        File gpxfile = new File(logDir, fileName);
        try {
            gpxfile.createNewFile();
            try (FileOutputStream fos = new FileOutputStream(gpxfile);
                 OutputStreamWriter myOutWriter = new OutputStreamWriter(fos)) {
                myOutWriter.append(data);
                myOutWriter.close();
                fos.flush();
                fos.close();
            }
        } catch (IOException e) {
            Logger.error("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * Eight dismissal types, compared without case; null gives false. The out-screen result uses
     * it to decide on the wagon wheel.
     */
    public final boolean isNonBowlerDismissal(final String dismissalType) {
        return dismissalType != null &&
                (dismissalType.equalsIgnoreCase("retired_hurt") ||
                        dismissalType.equalsIgnoreCase("caught_and_bowled") ||
                        dismissalType.equalsIgnoreCase("caught_out") ||
                        dismissalType.equalsIgnoreCase("caught_out_by_sub") ||
                        dismissalType.equalsIgnoreCase("run_out") ||
                        dismissalType.equalsIgnoreCase("run_out_by_sub") ||
                        dismissalType.equalsIgnoreCase("retired_out") ||
                        dismissalType.equalsIgnoreCase("obstructing_the_field"));
    }

    /**
     * Shows the shared text with a Share button handled by ShareScoreClickListener.
     */
    public final void showShareScoreDialog(final String s) {
        ShareScoreClickListener shareScoreClickListener = new ShareScoreClickListener(this, s);

        AppUtils.showAlertDialog(this, getString(R.string.alert_title_share_score),
                s, getString(R.string.btn_share), "", shareScoreClickListener, true);
    }

    // walks the scoring help tooltips one after another
    public final void showNextHelp(int id) {
        stopPolling();
        // id is the view whose tooltip just closed, and each step points at the next one: the
        // total, the first batsman, undo, share, then settings.
        if (id == R.id.btnZero) {
            showGuide(tvRunStatics, 1, 3, R.string.score_card_help_title, R.string.score_card_help, true, true);
        } else if (id == R.id.tvRunStatics) {
            showGuide(layPlayerA, 1, -3, R.string.strike_help_title, R.string.strike_help, true, true);
        } else if (id == R.id.layPlayerA) {
            showGuide(btnUndo, 1, -3, R.string.undo_help_title, R.string.undo_help, true, true);
        } else if (id == R.id.btnUndo) {
            showGuide(btnShare, 0, 0, R.string.scoring_share_help_title, R.string.scoring_share_help, true, true);
        } else if (id == com.norvirex.fcl.R.id.btnShare) {
            // The settings guide is the last step: outside touch is not allowed, and its id only
            // stops the tooltip.
            showGuide(btnSetting, 0, 0, R.string.settings_help_title, R.string.scoring_settings_help, false, false);
        } else if (id == R.id.btn_setting) {
            stopPolling();
        }
    }

    @Override
    public void onLocationNotFound() {
        AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.error_location_not_found), 1, false);
    }


    @Override
    public void onPermissionDenied() {
        AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.permission_not_granted), 1, false);
    }

    /**
     * Needs both batsmen; YES is handled by StrikerSwapListener with the tapped slot.
     */
    public final void showStrikeChangeAlert(final int id) {
        if (striker == null || nonStriker == null) {
            AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.err_msg_strike_change), 1, true);
            return;
        }
        StrikerSwapListener strikerSwapListener = new StrikerSwapListener(this, id);

        AppUtils.showAlertDialog(MatchScoreCardActivity.this, getString(R.string.alert_title_strike_change),
                getString(R.string.alert_msg_strike_change), "YES", "NO", strikerSwapListener, true);
    }

    /**
     * The argument is a ball position, 0 after the sixth ball's wrap. Past the first over, and
     * with no match end pending, it closes the over, blocks the run pad and opens the
     * over-complete dialog; true tells the caller to stop.
     */
    public final boolean checkOverComplete(int runs) {
        Logger.debug(" CHECK OVER COMPLETE BALL >> " + runs);
        Logger.debug(" CHECK OVER COMPLETE  OVER >> " + currentInning);
        if ((runs == 0 || runs == 6) && currentInning > 1 && !isInningsEnded) {

            inningsEnded = true;
            endInning();

            awaitingLastBallContinue = true;
            mode = 1;
            final OverCompleteFragment overCompleteFragment = OverCompleteFragment.newInstance();
            overCompleteFragment.setCancelable(false);
            overCompleteFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            Bundle b = new Bundle();
            b.putParcelable("bat_match_detail", battingScore);
            b.putParcelable("bowl_match_detail", bowlingScore);
            b.putParcelable("select_bowler", currentBowler);
            b.putParcelable("striker", striker);
            b.putParcelable("non_striker", nonStriker);
            b.putParcelable("extra_ball_statistics", ballStatistics);
            b.putParcelable("match", currentMatch);
            b.putBoolean("is_over_complete", true);
            overCompleteFragment.setArguments(b);
            FragmentManager ft = getSupportFragmentManager();
            overCompleteFragment.show(ft, "Dialog Fragment");
            return true;
        }
        return false;
    }

    /**
     * Stores the status with a JSON object holding the current time under "time".
     */
    public final void saveMatchStatus(String status) {

        JSONObject objGps = new JSONObject();
        try {
            objGps.put("time", AppUtils.getCurrentTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NorviRex.getInstance();
        NorviRex.appManager.updateMatchStatus(currentMatch, battingScore, objGps.toString(), status);
    }

    /**
     * Posts a pause with the event code and description. The call shares the "set_pause_inning"
     * tag with resumeInning, and MatchLeaveCallback receives the reply.
     */
    public final void pauseInning(String inningNumber, String doNotmark) {
        MatchPauseRequest matchPauseRequest = new MatchPauseRequest(String.valueOf(currentMatch.getPkMatchId()), inningNumber, doNotmark);
        Logger.log("request " + matchPauseRequest.toString());
        Dialog progress = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("set_pause_inning", NorviRex.apiClient.matchPause(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), matchPauseRequest), new MatchLeaveCallback(this, progress, inningNumber, doNotmark));
    }

    /**
     * Static bridges let the listener and callback classes reach instance members.
     */
    public static void callRequestStartInning(MatchScoreCardActivity activity, int teamId, int inning, boolean isNextInning,
                                              String message, boolean isCancelable) {
        activity.requestStartInning(teamId, inning, isNextInning, message, isCancelable);
    }

    public static void callHandleEvent(MatchScoreCardActivity activity, String event) {
        activity.logEvent(event);
    }

    /**
     * Resumes the paused match on the server; ScoreCardRefreshCallback gets the progress dialog
     * and whether to show a message.
     */
    public final void resumeInning(boolean showAlertMessage) {
        CheckUserTokenRequest request = new CheckUserTokenRequest(String.valueOf(currentMatch.getPkMatchId()), 0);
        Logger.log("request " + request.toString());
        Dialog progress = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("set_pause_inning", NorviRex.apiClient.matchResume(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), request), new ScoreCardRefreshCallback(this, progress, showAlertMessage));
    }


    public static MatchScore setInningsScoreB(MatchScoreCardActivity activity, MatchScore score) {
        activity.inningsScoreB = score;
        return score;
    }

    public static String setReplacedBatsmanName(MatchScoreCardActivity activity, String text) {
        activity.replacedBatsmanName = text;
        return text;
    }

    public static Team setSecondTeam(MatchScoreCardActivity activity, Team team) {
        activity.secondTeam = team;
        return team;
    }

    /**
     * Max-overs dialog result: saved locally first; the overs text and the server update only when
     * online.
     */
    @Override
    public void onOverSelected(String overs) {
        if (overs != null) {
            currentMatch.setOvers(overs);
            NorviRex.getInstance();
            NorviRex.appManager.updateMatch(currentMatch.getPkMatchId(), currentMatch.getContentValue());

            if (AppUtils.isNetworkAvailable(this)) {
                updateOverStatics();
                saveMatchOvers();
            } else {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
            }

        }
    }

    /**
     * Audit row for the current ball position with the given extra runs; failures are only
     * printed.
     */
    public void recordAuditLog(String extraRuns) {
        try {
            auditLog = new MatchAuditLog(currentMatch.getPkMatchId(), battingScore.getFkTeamId(),
                    currentMatch.getCurrentInning(), currentInning, String.valueOf(ball), extraRuns);

            ContentValues matchScoreContentValue = auditLog.getContentValues();
            NorviRex.appManager.bulkInsert(MatchAuditLogTable.matchAuditLogTable, new ContentValues[]{matchScoreContentValue});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void callHandleViewClick(MatchScoreCardActivity activity, View view) {
        activity.onClick(view);
    }

    public static boolean setAwaitingLastBallContinue(MatchScoreCardActivity activity, boolean awaitingLastBallContinue) {
        activity.awaitingLastBallContinue = awaitingLastBallContinue;
        return awaitingLastBallContinue;
    }

    public static boolean setBowlerChanged2(MatchScoreCardActivity activity, boolean isBowlerChanged2) {
        activity.isBowlerChanged2 = isBowlerChanged2;
        return isBowlerChanged2;
    }

    /**
     * Sets the drawer font on a menu title; on failure the title keeps its old font.
     */
    public final void applyFontToMenuItem(MenuItem mi) {
        try {
            SpannableString mNewTitle = new SpannableString(mi.getTitle());
            Typeface font = Typeface.createFromAsset(getAssets(), getString(R.string.font_sourcesans_pro_semibold));
            mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0, mNewTitle.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            mi.setTitle(mNewTitle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Publishes a ball command to the match video topic in video analyst mode. START_BALL, from
     * the record button, carries match details only; END_BALL carries the latest ball's JSON plus
     * match details.
     */
    public final void sendBallCommand(boolean ballStarted) {
        if (isVideoAnalyst == 0)
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            if (!ballStarted && ballStatistics != null) {
                jsonObject = ballStatistics.toJSON();
            }

            jsonObject.put("command", ballStarted ? "START_BALL" : "END_BALL");
            jsonObject.put("teamId_A", currentMatch.getFkATeamID());
            jsonObject.put("teamId_B", currentMatch.getFkBTeamID());
            jsonObject.put("current_inning", currentMatch.getCurrentInning());
            jsonObject.put("match_name", currentMatch.getTeamAName() + " vs " + currentMatch.getTeamBName());

            if (jsonObject != null)
                NorviRex.getInstance().publishMatchVideoMessage(jsonObject.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static MatchScore setFirstInningScore(MatchScoreCardActivity activity, MatchScore score) {
        activity.firstInningScore = score;
        return score;
    }

    /**
     * Records a plain run ball chosen on the pad, after the wagon wheel or at once. Each case
     * refreshes the snapshot, loads the rule, builds the ball with the current label, pushes the
     * snapshot and adds the ball. Only then do the counters advance, because addBall checks the
     * over end with this delivery's ball position.
     */
    public final void handleRunButtonClick(Intent data) {
        int viewId = data.getIntExtra("extra_view_id", 0);
        // Wagon values arrive as doubles and are truncated; missing extras give 0.
        int wagonAngle = (int) data.getDoubleExtra("extra_wagon_angle", 0);
        int wagonDistance = (int) data.getDoubleExtra("extra_wagon_percentage", 0);
        int shotType = data.getIntExtra("playerId", 0);

        switch (viewId) {
            case R.id.btnOne:
                savePreviousBowler();
                //Match Data Store (  undo redo)
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule("rn", "0", "0");
                // One run sets the rule's strike change to 1, and so do three runs; two runs keep
                // the rule's own value.
                scoringRule.setStrikeChange(1);
                Logger.log("RULE " + scoringRule);

                // The batsman holding strike is the striker on the ball row.
                Player requiredStrikerPlayer = striker.getBattingInfo().isStriker() ? striker : nonStriker;

                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(),
                        requiredStrikerPlayer.getPkPlayerId(), (striker.getBattingInfo().isNonStriker() ? striker : nonStriker).getPkPlayerId(), 1,
                        NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0, 0,
                        0, 0, getCurrentBall(), 0, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                // With no earlier ball, the previous and current labels in the snapshot are the
                // same.
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
                undoRuleData.currentBall = ballStatistics.getBall();
                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText = new BallTypeText();
                ballTypeText.setText("1");
                ballTypeText.setType("run");
                addBall(ballTypeText);
                // ball advances after the rule has run on this delivery.
                updateOver();
                break;
            case R.id.btnTwo:
                savePreviousBowler();
                //Match Data Store (  undo redo)
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule("rn", "0", "0");

                Player  requiredStrikerPlayer1 = striker.getBattingInfo().isStriker() ? striker : nonStriker;
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(),
                        requiredStrikerPlayer1.getPkPlayerId(), (striker.getBattingInfo().isNonStriker() ? striker : nonStriker).getPkPlayerId(), 2,
                        NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0, 0,
                        0, 0, getCurrentBall(), 0, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();

                undoRuleData.currentBall = ballStatistics.getBall();
                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText1 = new BallTypeText();
                ballTypeText1.setText("2");
                ballTypeText1.setType("run");
                addBall(ballTypeText1);
                updateOver();
                break;
            case R.id.btnThree:
                savePreviousBowler();
                //Match Data Store (  undo redo)
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule("rn", "0", "0");
                scoringRule.setStrikeChange(1);

                Player  requiredStrikerPlayer2 = striker.getBattingInfo().isStriker() ? striker : nonStriker;
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(),
                        requiredStrikerPlayer2.getPkPlayerId(), (striker.getBattingInfo().isNonStriker() ? striker : nonStriker).getPkPlayerId(), 3,
                        NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0, 0,
                        0, 0, getCurrentBall(), 0, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
                undoRuleData.currentBall = ballStatistics.getBall();

                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText2 = new BallTypeText();
                ballTypeText2.setText("3");
                ballTypeText2.setType("run");
                addBall(ballTypeText2);
                updateOver();
                break;
            case R.id.btnFour:
            case R.id.layFour:
                savePreviousBowler();

                //undo/redo

                NorviRex.getInstance();
                // Four and six use their own rule keys and mark the ball as a boundary.
                scoringRule = NorviRex.appManager.getScoringRule("4", "0", "0");
                Player  requiredStrikerPlayer3 = striker.getBattingInfo().isStriker() ? striker : nonStriker;

                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(),
                        requiredStrikerPlayer3.getPkPlayerId(), (striker.getBattingInfo().isNonStriker() ? striker : nonStriker).getPkPlayerId(), 4,
                        NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0,
                        0, 0, 0, getCurrentBall(), 1, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
                undoRuleData.currentBall = ballStatistics.getBall();
                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText3 = new BallTypeText();
                ballTypeText3.setText("4");
                ballTypeText3.setType("four");
                addBall(ballTypeText3);
                updateOver();
                break;
            case R.id.btnSix:
            case R.id.laySix:
                savePreviousBowler();
                //undo/redo
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule("6", "0", "0");
                Player  requiredStrikerPlayer4 = striker.getBattingInfo().isStriker() ? striker : nonStriker;

                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(),
                        requiredStrikerPlayer4.getPkPlayerId(), (striker.getBattingInfo().isNonStriker() ? striker : nonStriker).getPkPlayerId(), 6,
                        NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0,
                        0, 0, 0, getCurrentBall(), 1, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
                undoRuleData.currentBall = ballStatistics.getBall();
                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText4 = new BallTypeText();
                ballTypeText4.setText("6");
                ballTypeText4.setType("six");
                addBall(ballTypeText4);
                updateOver();
                break;
            case R.id.btnZero:
                savePreviousBowler();
                //Match Data Store (  undo redo)
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule("0", "0", "0");
                Player  requiredStrikerPlayer5 = striker.getBattingInfo().isStriker() ? striker : nonStriker;
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(),
                        requiredStrikerPlayer5.getPkPlayerId(), (striker.getBattingInfo().isNonStriker() ? striker : nonStriker).getPkPlayerId(), 0,
                        NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0,
                        0, 0, 0, getCurrentBall(), 0, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();

                undoRuleData.currentBall = ballStatistics.getBall();
                matchDataStore.push(undoRuleData);


                BallTypeText ballTypeText5 = new BallTypeText();
                ballTypeText5.setText("0");
                ballTypeText5.setType("run");
                addBall(ballTypeText5);
                updateOver();
                break;
            // Anything else is an extra or an out carried by the intent.
            default:
                handleActivityResult(data);
                break;
        }
    }

    /**
     * True when the batting side has levelled: a value-1 second innings whose runs equal the
     * target (revised target - 1 under DLS, else the other side's total), or a value-2 fourth
     * innings with no trail. Example: the other side on 150 and 150 runs give true. A no-ball
     * gives false when the match's no-ball setting is on.
     */
    public final boolean isInningsEndingEvent(String event) {

        if (event.equals("run_type_NB") && PrefsHelper.getInstance(this, PrefKeys.MATCH_SETTINGS).
                getBoolean("" + currentMatch.getPkMatchId(), false)) {
            return false;
        }

        int target = currentMatch.getIsDL() == 1 ? (battingScore.getRevisedTarget() == 0 ? bowlingScore.getTotalRun() :
                battingScore.getRevisedTarget() - 1) : (bowlingScore.getTotalRun());

        if (currentMatch.getInning() == 1 && currentMatch.getCurrentInning() == 2 && (battingScore.getTotalRun() - target) == 0) {
            return true;
        } else
            return currentMatch.getInning() == 2 && currentMatch.getCurrentInning() == 4
                    && (battingScore.getTrailBy() == 0);
    }

    public static Team setFirstTeam(MatchScoreCardActivity activity, Team team) {
        activity.firstTeam = team;
        return team;
    }


    public static boolean callProcessAction(MatchScoreCardActivity activity, AppCompatActivity action) {
        return activity.checkStoragePermission(action);
    }

    public static void callApplyInningState(MatchScoreCardActivity activity, boolean first, int value, boolean second) {
        activity.startSyncService(first, value, second);
    }

    /**
     * Analytics key for a run-dialog ball. Wides split on zero runs, no-balls on byes, leg byes
     * and zero runs; other types give null.
     */
    public final String getRunButtonKey(String runType, String additionalRun, boolean bye, boolean legbye, boolean noball) {
        if (runType.equalsIgnoreCase("run_type_FIVEORSEVEN")) {
            return "btn_run_five_seven";
        } else if (runType.equalsIgnoreCase("run_type_WIDE ")) {
            if (additionalRun.equalsIgnoreCase("") || additionalRun.equalsIgnoreCase("0")) {
                return "btn_wide_zero";
            } else {
                return "btn_wide_run";
            }
        } else if (runType.equalsIgnoreCase("run_type_NB")) {
            if (bye) {
                return "btn_NB_bye";
            } else if (legbye) {
                return "btn_NB_legbye";
            } else if (additionalRun.equalsIgnoreCase("") || additionalRun.equalsIgnoreCase("0")) {
                return "btn_NB_zero";
            } else {
                return "btn_NB_run";
            }
        } else if (runType.equalsIgnoreCase("run_type_LBW")) {
            return "btn_leg_bye";
        } else if (runType.equalsIgnoreCase("run_type_BYE")) {
            return "btn_bye";
        }

        return null;
    }

    /**
     * Tells the server the innings has ended and whether the next one starts ("1" or "0"), showing
     * a wait message. InningEndCallback receives the progress dialog, the message and the
     * cancelable flag.
     */
    public final void requestStartInning(int teamId, int inning, boolean isNextInning, String message, boolean isCancelable) {
        SetMatchStartInningRequest setMatchStartInningRequest = new SetMatchStartInningRequest(String.valueOf(teamId),
                String.valueOf(inning), String.valueOf(currentMatch.getCurrentInning()), isNextInning ? "1" : "0");

        Logger.log("request " + setMatchStartInningRequest.toString());
        Dialog progressDialog = AppUtils.showMessageProgressDialog(this, "Please wait...you will be able to start next innings in few seconds.");
        ApiCallManager.enqueue("set_end_inning", NorviRex.apiClient.setMatchEndInning(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), setMatchStartInningRequest),
                new InningEndCallback(this, progressDialog, isNextInning, message, isCancelable));
    }

    /**
     * To show Guide at view position
     *
     * @param view                    to view at guide will shown
     * @param title                   guide title
     * @param radius                  radius of guide
     * @param message                 guide description
     * @param actionText              guide gotit text
     */
    public final void showGuide(View view, int title, int radius, int message, int actionText,
                                boolean allowOutSideTouch, boolean dontShowShowCaseViewKey) {
        // No view, no guide; the previous tooltip is dismissed before the new one shows.
        if (view == null)
            return;

        try {
            if (pollingTask != null)
                pollingTask.dismiss();
            pollingTask = new ShowcaseView(this, view);
            // Callers pass the shape, the radius, then the title and message string ids.
            pollingTask.setShape(title).setTitle(AppUtils.getLocaleString(this, message)).setDescription(AppUtils.getLocaleString(this, actionText)).
                    setActionText(getString(R.string.btn_ok)).
                    setLanguage(AppUtils.getLocaleString(this, R.string.guide_language)).
                    setRadius((float) AppUtils.dpToPx(this, radius)).setOnActionListener(view.getId(), matchEventListener);
            pollingTask.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    public static int scoringMode;
    public static int scoringState;
    public static int selectionState;
    public String resultMessage = "";

    @Override
    public void openBowlerSelection2() {
        awaitingLastBallContinue = false;
        NorviRex.getInstance();
        NorviRex.appManager.completeBowlerOver(currentBowler.getBowlingInfo().getFkMatchId(), currentBowler
                .getBowlingInfo().getFkTeamId(), MatchScoreCardActivity.currentMatch.getCurrentInning());

        Intent bowlerSelector = new Intent(MatchScoreCardActivity.this, TeamPlayerActivity.class);
        bowlerSelector.putExtra("team_name", AppUtils.getTeamName(MatchScoreCardActivity.currentMatch, MatchScoreCardActivity.bowlingScore));
        // this is team id which bowling
        bowlerSelector.putExtra("teamId", bowlingScore.getFkTeamId());
        bowlerSelector.putExtra("bowler_id", currentBowler.getPkPlayerId());
        bowlerSelector.putExtra("bowler_id_previous", previousBowlerId);
        bowlerSelector.putExtra("select_bowler", "BowlerSelectionOverComplete");
        bowlerSelector.putExtra("next_over", battingScore.getOversPlayed());
        bowlerSelector.putExtra("bat_match_detail", battingScore);
        bowlerSelector.putExtra("match", MatchScoreCardActivity.currentMatch);
        bowlerSelector.putExtra("match_id", bowlingScore.getFkMatchId());
        bowlerSelector.putExtra("current_inning", MatchScoreCardActivity.currentMatch.getCurrentInning());
        startActivityForResult(bowlerSelector, RC_UPDATE_BOWLER);
    }

    @Override
    public void onEventSelected(String ballType, String description) {
        pauseInning(ballType, description);
        // Track match event selection
        logEvent("set_match_event_of_" + ballType);
    }

    /**
     * Records an out ball from the out screen's result, after the wagon wheel if it opened. It
     * reads the dismissed batsman, sets flags from any innings event, splits runs between batsman
     * and extra, labels the chip and prepares the new batsman's row. It then builds and adds the
     * ball, advances the over for legal deliveries and acts on the flags.
     */
    public final void processBatsmanSelection(Intent passedIntent) {
        scoringRuleData.isNotOut = false;
        batsmanSelectionPending = false;

        Bundle batsmanSelectionResult = passedIntent.getExtras();
        scoringRuleData.dismissedBatsman = batsmanSelectionResult.getParcelable("dismissed_batsman");
        // The chip text starts as the dismissal type's text; retirements, time out and run outs
        // replace it below.
        String outTypeId = NorviRex.appManager.getDismissTypeText(scoringRuleData.dismissedBatsman.getBattingInfo().getFkDismissTypeId());
        // Reset all flags
        isInningsEnded = false;
        isInningEndPending = false;
        inningEndPending = false;
        dlsPending = false;
        isBowlerChangePending = false;

        // A picked player is the incoming batsman; otherwise the result carries an event or state
        // flag.
        if (passedIntent.hasExtra("Selected Player")) {
            inningEndAllOut = 0;
            scoringRuleData.newBatsman = passedIntent.getExtras().getParcelable("Selected Player");
        } else {
            scoringRuleData.newBatsman = null;
            if (passedIntent.getBooleanExtra("is_match_event", false)) {
                isInningEndPending = true;
                ballStatusText = passedIntent.getStringExtra("extra_match_event");
                matchEventDescription = passedIntent.getStringExtra("extra_match_event_desc");
                // Track match event continuation
                logEvent("batsman_selection_match_event_of_" + ballStatusText);
            } else if (passedIntent.getBooleanExtra("is_inning_end", false)) {
                inningEndPending = true;
                inningEndAllOut = passedIntent.getIntExtra("inning_end_all_out", 0);
                inningEndReason = passedIntent.getStringExtra("extra_end_reason");
                // Track inning end continuation
                logEvent("batsman_selection_inning_end");
            } else if (passedIntent.getBooleanExtra("is_match_end", false)) {
                isInningsEnded = true;
                // Track match end continuation
                logEvent("batsman_selection_match_end");
            } else if (passedIntent.getBooleanExtra("is_dl_applyed", false)) {
                dlsPending = true;
                // Track DLS pending continuation
                logEvent("batsman_selection_DLS_method");
            } else if (passedIntent.getBooleanExtra("extra_out_apply", false)) {
                isBowlerChangePending = true;
            }
        }
        String gameMetaType = batsmanSelectionResult.getString("out_type");
        String metaExtra = "0";
        String metaRunType = "0";
        if (passedIntent != null && passedIntent.getExtras() != null && passedIntent.getExtras().getString("extra_type") != null) {
            metaExtra = passedIntent.getExtras().getString("extra_type");
        }

        if (passedIntent.hasExtra("fielder1")) {
            scoringRuleData.dismissAssistantPlayer1 = passedIntent.getExtras().getParcelable("fielder1");
        } else {
            scoringRuleData.dismissAssistantPlayer1 = null;
        }
        if (passedIntent.hasExtra("fielder2")) {
            scoringRuleData.dismissAssistantPlayer2 = passedIntent.getExtras().getParcelable("fielder2");
        } else {
            scoringRuleData.dismissAssistantPlayer2 = null;
        }

        int run = 0;
        boolean isBoundary = false;
        boolean isBye = false;
        boolean isLegBye = false;
        int extraType_run = 0;
        int extraType_run_id = 0;
        int batsmanRun;
        if (passedIntent.hasExtra("run")) {
            run = passedIntent.getExtras().getInt("run");
            isBoundary = passedIntent.getBooleanExtra("extra_is_boundary", false);
            isBye = passedIntent.getBooleanExtra("extra_is_bye_run", false);
            isLegBye = passedIntent.getBooleanExtra("extra_is_leg_bye_run", false);
        }

        if (passedIntent.hasExtra("extra_type")) {
            metaExtra = passedIntent.getExtras().getString("extra_type");
            extraType_run = passedIntent.getExtras().getInt("extra_type_run");
            extraType_run_id = passedIntent.getExtras().getInt("extra_type_ID");
            // Split the runs between the batsman and the extra
            if (metaExtra.equals("no_ball")) {
                // Off a no-ball, byes and leg byes get their own extra type ids and labels with no
                // batsman runs, and other runs go to the batsman. Example: a no-ball with 2 runs
                // gives batsmanRun 2 and run 0.
                if (isBye) {
                    NorviRex.getInstance();
                    extraType_run_id = NorviRex.appManager.getExtraTypeId("NB-B");
                    metaExtra = "no_ball_bye";
                    batsmanRun = 0;
                } else if (!isLegBye) {
                    batsmanRun = run;
                    run = 0;
                } else {
                    NorviRex.getInstance();
                    extraType_run_id = NorviRex.appManager.getExtraTypeId("NB-LB");
                    metaExtra = "no_ball_leg_bye";
                    batsmanRun = 0;
                }
            } else if (metaExtra.equals("wide_ball") || metaExtra.equals("bye") || metaExtra.equals("leg_bye")) {
                batsmanRun = 0;
            } else {
                batsmanRun = run;
            }
        } else {
            batsmanRun = run;
            run = 0;
        }

        // metaExtra be like this//"0","wide_ball","leg_bye","bye","no_ball","no_ball_leg_bye","no_ball_bye"
        if (passedIntent.hasExtra("run_type")) {
            metaRunType = passedIntent.getExtras().getString("run_type");
        }

        // Retirements take the not-out flag and the text from the out screen, time out shows
        // "TMO", and a run out shows its runs with ",RNO", for example "1,RNO".
        if (gameMetaType != null && (gameMetaType.equalsIgnoreCase("retired_hurt") || (gameMetaType.equalsIgnoreCase("retired")))) {
            scoringRuleData.isNotOut = passedIntent.getExtras().getBoolean("extra_is_not_out");
            outTypeId = passedIntent.getExtras().getString("extra_out_text");
        } else if (gameMetaType != null && gameMetaType.equalsIgnoreCase("time_out")) {
            outTypeId = "TMO";
        } else if (gameMetaType != null && (gameMetaType.equalsIgnoreCase("run_out") || gameMetaType.equalsIgnoreCase("run_out_by_sub"))) {
            outTypeId = (batsmanRun == 0 ? run : batsmanRun) + ",RNO";
        }

        Logger.log("isNotOut " + scoringRuleData.isNotOut);
        Logger.log("extraType " + metaExtra);
        Logger.log("runType " + metaRunType);
        Logger.log("outType " + gameMetaType);
        Logger.log("isBoundary " + isBoundary);
        Logger.log("isBye " + isBye);
        // The incoming batsman's row is reset or created at the next batting position.
        if (scoringRuleData.newBatsman != null) {
            NorviRex.getInstance();
            PlayerBattingInfo battingInfo = NorviRex.appManager.getPlayerBattingInfo(currentMatch.getPkMatchId(), battingScore.getFkTeamId(), scoringRuleData.newBatsman.getPkPlayerId(), MatchScoreCardActivity.currentMatch.getCurrentInning());
            if (battingInfo == null) {
                battingInfo = new PlayerBattingInfo();
                battingInfo.setStatus("");
                battingInfo.setOutOther("");
                battingInfo.setFkTeamId(battingScore.getFkTeamId());
                battingInfo.setFkMatchId(currentMatch.getPkMatchId());
                battingInfo.setFkPlayerId(scoringRuleData.newBatsman.getPkPlayerId());
                battingInfo.setInning(battingScore.getInning());
                NorviRex.getInstance();
                int totalPlayedBatsman = NorviRex.appManager.getBattedPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
                battingInfo.setPosition(totalPlayedBatsman + 1);
                NorviRex.getInstance();
                NorviRex.appManager.insertPlayerBattingInfo(battingInfo);
            } else {
                battingInfo.setStatus("");
                battingInfo.setFkDismissTypeId(0);
                NorviRex.getInstance();
                NorviRex.appManager.updatePlayerBattingInfo(battingInfo.getPkPlayerBatId(), battingInfo.getContentValueOutUpdate());
            }
            scoringRuleData.newBatsman.setBattingInfo(battingInfo);
        }
        savePreviousBowler();
        NorviRex.getInstance();
        scoringRule = NorviRex.appManager.getScoringRule(metaRunType, metaExtra, gameMetaType);
        int wagon_angle=(int)passedIntent.getDoubleExtra("extra_wagon_angle",0);
        int wagon_zone=(int)passedIntent.getDoubleExtra("extra_wagon_percentage",0);
        int netBallId=passedIntent.getIntExtra("playerId",0);
        // isOut is 1 unless the out screen marked the batsman not out.
        ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(),
                currentBowler.getPkPlayerId(),
                (striker.getBattingInfo().isStriker()) ? striker.getPkPlayerId() : nonStriker.getPkPlayerId(),
                (striker.getBattingInfo().isNonStriker()) ? striker.getPkPlayerId() : nonStriker.getPkPlayerId(),
                batsmanRun, NorviRex.getInstance().getCurrentUser().getUserId(), extraType_run_id, extraType_run,
                run, !scoringRuleData.isNotOut ? 1 : 0, scoringRuleData.dismissedBatsman.getBattingInfo().getFkDismissTypeId(), scoringRuleData.dismissedBatsman.getPkPlayerId(), getCurrentBall(), isBoundary ? 1 : 0, getBallTime(),
                battingScore.getInning(), scoringRule.getUpdateOver(), metaExtra,wagon_angle,wagon_zone,netBallId);


        undoRuleData.ballStatistics = ballStatistics;
        undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
        undoRuleData.currentBall = ballStatistics.getBall();
        matchDataStore.push(undoRuleData);

        BallTypeText ballTypeText = new BallTypeText();
        ballTypeText.setText(outTypeId);
        ballTypeText.setType("wicket");
        ballTypeText.setExtraType(metaExtra);
        ballTypeText.setExtraRun(run);
        addBall(ballTypeText);

        // Only legal deliveries advance the over (no extra, bye or leg bye); a wicket off a wide
        // or no-ball does not.
        if (metaExtra.equalsIgnoreCase("0") || metaExtra.equalsIgnoreCase("leg_bye") || metaExtra.equalsIgnoreCase("bye")) {
            updateOver();
        }

        // Innings events are handled with the end-of-over strike check, then the dismissed batsman
        // is cleared.
        handleInningsEndResult(passedIntent, true, true);
        scoringRuleData.dismissedBatsman = null;
    }


    /**
     * Applies a computed result. Types 1 to 3 redraw with the given scores, and type 3 also
     * records a DLS event. Type 4 shows a tie for margin -1, or the margin in runs: a margin of 1
     * gives "1 run ".
     */
    public void showMatchResult(int resultType, Match match, MatchScore firstInningScore,
                                MatchScore secondInningScore, int winningTeamId, int winningMargin) {
        MatchScoreCardActivity.currentMatch = match;
        MatchScoreCardActivity.battingScore = firstInningScore;
        this.inningsScoreB = secondInningScore;
        switch (resultType) {
            case 1:
                updateScoringRuleData();
                refreshScoreUi();
                break;
            case 2:
                updateScoringRuleData();
                refreshScoreUi();
                break;
            case 3:
                updateScoringRuleData();
                refreshScoreUi();
                NorviRex.getInstance().appManager.addMatchEvent(scoringRuleData, "DLS", 0);
                break;

            case 4:
                if (winningMargin == -1) {
                    String resultText = "Tie " + getString(R.string.match_result_end_inning_by_run);
                    showMatchResult(resultText, "Tie", winningTeamId);
                } else {
                    String resultText = winningMargin > 1 ? winningMargin + " runs " : winningMargin + " run ";

                    // A revised target adds its overs and target to the text.
                    if (firstInningScore.getRevisedTarget() > 0) {
                        resultText += getString(R.string.match_result_end_inning, firstInningScore.getRevisedOvers(), firstInningScore.getRevisedTarget() + "");
                    } else {
                        resultText += getString(R.string.match_result_end_inning_by_run);
                    }
                    showMatchResult(resultText, "Resulted", winningTeamId);
                }
                break;
        }
    }
    public String resultText = "";

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Drawer actions; every item closes the drawer afterwards.
        int id = item.getItemId();
        if (id == R.id.navCamera) {
            trackMenuEvent("menu_camera");
            if (matchLoader != null) {
                if (AppUtils.isNetworkAvailable(MatchScoreCardActivity.this))
                    matchLoader.showPhotoOrVideoChooser();
                else
                    AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.alert_no_internet_found), 1, true);
            }
        } else if (id == R.id.navScoreBoard) {
            trackMenuEvent("menu_score_board");
            openScoreBoard();
        } else if (id == R.id.navChangeMaxOvers) {
            // Max overs can change only when appManager's check on the bowling side returns an
            // empty string. The dialog gets the overs completed so far.
            if(NorviRex.getInstance().appManager.checkMaxOverChange(bowlingScore).equalsIgnoreCase("")) {
                trackMenuEvent("menu_change_max_over");
                FragmentManager fm = getSupportFragmentManager();
                ChangeMaxOverFragment changeMaxOverFragment = ChangeMaxOverFragment.newInstance();
                Bundle bundle = new Bundle();
                bundle.putInt("over_completed", ballStatistics != null ? ballStatistics.getCurrentOver() : 0);
                bundle.putInt("match_overs", Integer.parseInt(currentMatch.getOvers()));
                changeMaxOverFragment.setArguments(bundle);
                changeMaxOverFragment.setCancelable(false);

                changeMaxOverFragment.show(fm, "fragment_alert");
            }
            else {
                AppUtils.showToast(this, getString(R.string.max_over_change_validation_msg), 1, false);
            }

        } else if (id == R.id.navReplaceBowler) {
            // Replacing a bowler clears him as current in the database and sets bowlerReplaced, so
            // the result keeps the over running.
            if (currentBowler == null) {
                openBowlerSelection();
            } else {
                trackMenuEvent("menu_replace_bowler");
                NorviRex.getInstance().appManager.clearCurrentBowler(currentBowler.getBowlingInfo().getFkMatchId(), currentBowler.getBowlingInfo().getFkTeamId(), currentMatch.getCurrentInning());
                bowlerReplaced = true;
                Intent intent = new Intent(this, TeamPlayerActivity.class);
                intent.putExtra("select_bowler", "ReplaceBowler");
                intent.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent.putExtra("teamId", bowlingScore.getFkTeamId());
                intent.putExtra("bowler_id", currentBowler != null ? currentBowler.getPkPlayerId() : 0);
                intent.putExtra("next_over", battingScore.getOversPlayed());
                intent.putExtra("match_id", bowlingScore.getFkMatchId());
                intent.putExtra("bat_match_detail", battingScore);
                intent.putExtra("match", currentMatch);
                intent.putExtra("current_inning", currentMatch.getCurrentInning());

                startActivityForResult(intent, RC_UPDATE_BOWLER);
            }
        } else if (id == R.id.navChangeKeeper) {
            trackMenuEvent("menu_change_keeper");
            Intent intent = new Intent(this, TeamPlayerActivity.class);
            intent.putExtra("select_bowler", "Change Keeper");
            intent.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId", bowlingScore.getFkTeamId());
            intent.putExtra("next_over", battingScore.getOversPlayed());
            intent.putExtra("match_id", bowlingScore.getFkMatchId());
            intent.putExtra("bat_match_detail", battingScore);
            intent.putExtra("match", currentMatch);
            intent.putExtra("current_inning", currentMatch.getCurrentInning());

            startActivityForResult(intent, RC_CHANGE_KEEPER);

        } else if (id == R.id.navReplaceBatsMan) {

            // With both slots empty the picker opens directly; otherwise the scorer first picks
            // who leaves.
            if (scoringRuleData.batsmanA == null && scoringRuleData.batsmanB == null) {
                trackMenuEvent("menu_replace_batsman");
                openSelectNewBatsman();
            } else {
                showReplaceBatsmanDialog();
            }

        } else if (id == R.id.navRetiredHurt) {
            // Retired hurt reuses the out button with the retired-hurt flag set.
            trackMenuEvent("menu_retired_hurt");
            batsmanSelectionPending = true;
            btnOut.callOnClick();
        } else if (id == R.id.navTakeMediaOftheMatch) {
            Intent intent = new Intent(this, ShareMediaActivity.class);
            intent.putExtra("FromShare", true);
            intent.putExtra("match_id", bowlingScore.getFkMatchId());
            startActivityForResult(intent, RC_COMMENT_IMAGE);
        } else if (id == R.id.navShareScore) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                trackMenuEvent("menu_share_score");
                syncWhenOnline();

            }
        } else if (id == R.id.navEndInnings) {
            // Value-1 matches end the innings through EndInningDialogFragment, value-2 matches
            // through the declare dialog.
            if (currentMatch.getInning() == 1) {
                trackMenuEvent("menu_end_inning_one_day");
                FragmentManager fm = getSupportFragmentManager();
                EndInningDialogFragment endInningDialogFragment = EndInningDialogFragment.newInstance("End Innings");
                Bundle bundle = new Bundle();
                bundle.putParcelable("bat_match_detail", battingScore);
                bundle.putParcelable("match", currentMatch);
                endInningDialogFragment.setArguments(bundle);
                endInningDialogFragment.setCancelable(false);

                endInningDialogFragment.show(fm, "fragment_alert");

            } else {
                trackMenuEvent("menu_end_inning_test");
                showDeclareInningDialog();
            }
        } else if (id == R.id.navEvent) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                trackMenuEvent("menu_match_event");
                FragmentManager fm = getSupportFragmentManager();
                MatchEventDialogFragment matchEventDialogFragment = MatchEventDialogFragment.newInstance();
                matchEventDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bat_match_detail", battingScore);
                bundle.putParcelable("match", currentMatch);
                matchEventDialogFragment.setArguments(bundle);
                matchEventDialogFragment.setCancelable(false);
                matchEventDialogFragment.show(fm, "fragment_alert");
            }

        } else if (id == R.id.navEndMatch) {
            trackMenuEvent("menu_end_match");
            showMatchResultDialog();
        } else if (id == R.id.navPenaltyRuns) {
            // Penalty and bonus both open the penalty screen, told apart by "extra_is_bonus";
            // results return as RC_PENALTY_RUN.
            trackMenuEvent("menu_penalty_run");
            Intent intent = new Intent(this, PenaltyRunActivityKt.class);
            intent.putExtra("bat_match_detail", battingScore);
            intent.putExtra("bowl_match_detail", bowlingScore);
            intent.putExtra("match", currentMatch);
            intent.putExtra("extra_is_bonus", false);
            startActivityForResult(intent, RC_PENALTY_RUN);
        } else if (id == R.id.navBonusRuns) {
            trackMenuEvent("menu_penalty_run");
            Intent intent = new Intent(this, PenaltyRunActivityKt.class);
            intent.putExtra("bat_match_detail", battingScore);
            intent.putExtra("bowl_match_detail", bowlingScore);
            intent.putExtra("match", currentMatch);
            intent.putExtra("extra_is_bonus", true);
            startActivityForResult(intent, RC_PENALTY_RUN);
        } else if (id == R.id.navShareApp) {
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(null);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "text/plain");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", getString(R.string.share_app_text));
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "App share");
            bundle.putString("extra_share_content_name", getString(R.string.app_name));
            shareBottomSheetFragment.setArguments(bundle);
            shareBottomSheetFragment.show(getSupportFragmentManager(), shareBottomSheetFragment.getTag());
        } else if (id == R.id.navHelp) {
            // Help clears a shown-help flag and asks for the help again.
            PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_SCORING_HELP_SHOWN, false);
            showScoringHelpOnce();
        } else if (id == R.id.navSettings) {
            trackMenuEvent("menu_match_settings");
            MatchSettingsDialogFragment matchSettingsDialog;
            matchSettingsDialog = MatchSettingsDialogFragment.newInstance(currentMatch.getPkMatchId());
            matchSettingsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            matchSettingsDialog.setCancelable(false);
            matchSettingsDialog.show(getSupportFragmentManager(), getString(R.string.mnu_match_settings));
        } else if (id == R.id.navOfficials) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                trackMenuEvent("menu_match_officials");
                Intent intent = new Intent(this, MatchOfficialSelectionActivity.class);
                intent.putExtra("match_id", currentMatch.getPkMatchId());
                intent.putExtra("extra_ground_id", currentMatch.getFkGroundId());
                startActivity(intent);
                AppUtils.applyActivityTransition(this, true);
            }
        } else if (id == R.id.navMatchNotes) {
            trackMenuEvent("menu_match_note");
            FragmentManager fm = getSupportFragmentManager();
            MatchNotesDialogFragment matchNotesDialogFragment = MatchNotesDialogFragment.newInstance(getString(R.string.scorer_notes));
            Bundle bundle = new Bundle();
            bundle.putParcelable("bat_match_detail", battingScore);
            bundle.putParcelable("bowl_match_detail", bowlingScore);
            bundle.putParcelable("match", currentMatch);
            matchNotesDialogFragment.setArguments(bundle);
            matchNotesDialogFragment.setCancelable(false);
            matchNotesDialogFragment.show(fm, "fragment_alert");
        } else if (id == R.id.navDLMethod) {
            trackMenuEvent("menu_dls_method");
            FragmentManager fm = getSupportFragmentManager();
            DLMethodDialogFragment matchNotesDialogFragment = DLMethodDialogFragment.newInstance(getString(R.string.scorer_notes));
            Bundle bundle = new Bundle();
            bundle.putParcelable("bat_match_detail", battingScore);
            bundle.putParcelable("bowl_match_detail", bowlingScore);
            bundle.putParcelable("match", currentMatch);
            bundle.putParcelable("team_A", teamA);
            bundle.putParcelable("team_B", teamB);
            matchNotesDialogFragment.setArguments(bundle);
            matchNotesDialogFragment.setCancelable(false);
            matchNotesDialogFragment.show(fm, "fragment_alert");
        } else if (id == R.id.navModifySquad) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                trackMenuEvent("menu_change_squad");
                final Intent[] intent = new Intent[1];
                intent[0] = new Intent(this, MatchTeamActivity.class);
                intent[0].putExtra("matchId", currentMatch.getPkMatchId());
                intent[0].putExtra("team1", AppUtils.getTeamName(currentMatch, battingScore));
                intent[0].putExtra("team2", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent[0].putExtra("team_A", battingScore.getFkTeamId());
                intent[0].putExtra("team_B", bowlingScore.getFkTeamId());
                intent[0].putExtra("change_playing_squad", true);
                startActivity(intent[0]);
            }
        } else if (id == R.id.navEditScore) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                // Editing needs at least one recorded ball; the editor's result reloads the
                // screen.
                if (ballStatistics == null) {
                    AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.start_scoring_first), 3, true);
                } else {
                    Intent intent = new Intent(this, ScoreboardEditActivityKt.class);
                    intent.putExtra("match_id", currentMatch.getPkMatchId());
                    intent.putExtra("match_inning", currentMatch.getInning());
                    intent.putExtra("extra_is_live", true);
                    intent.putExtra("extra_match_result", tvTarget.getText().toString());
                    intent.putExtra("team_A", currentMatch.getTeamAName());
                    intent.putExtra("team_B", currentMatch.getTeamBName());
                    intent.putExtra("teamId_A", currentMatch.getFkATeamID());
                    intent.putExtra("teamId_B", currentMatch.getFkBTeamID());
                    intent.putExtra("current_inning", currentMatch.getCurrentInning());

                    startActivityForResult(intent, RC_EDIT_SCORECARD);
                }
            }
        }

        drawer.closeDrawer(navigationView);
        return true;
    }

    /**
     * Sends the given coordinates, as strings, for the current match's ground. The call is
     * asynchronous, and SetGroundLatLongCallback handles the reply. currentMatch must be set before
     * calling.
     */
    public final void setGroundLatLong(String lat, String longi) {
        SetGroundLatLongRequest request = new SetGroundLatLongRequest(lat, longi, String.valueOf(currentMatch.getFkGroundId()));

        NorviRex.apiClient.setGroundLatLong(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request).enqueue(new SetGroundLatLongCallback(this));
    }

    public final void highlightSelectedCard(View view) {
        CardView card = (CardView) view;
        card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));
        view.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        card.setCardElevation(10);
    }
    public boolean isScoreUpdatePending = false;


    /**
     * Works out and shows the match result. Value-1 matches go straight to EndMatchDialogFragment
     * with the given texts. Value-2 matches compute the winner and margin unless the result is
     * drawn or both are given; when no result can be worked out, scoring resumes.
     */
    public final void showMatchResult(String wonBy, String reason, int winTeamMatchDetailId) {
        if (currentMatch.getInning() == 1) {
            EndMatchDialogFragment dialogFragment = EndMatchDialogFragment.newInstance();
            dialogFragment.setCancelable(false);
            dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            Bundle arguments = new Bundle();
            arguments.putParcelable("bat_match_detail", battingScore);
            arguments.putParcelable("bowl_match_detail", bowlingScore);
            arguments.putParcelable("match", currentMatch);
            arguments.putBoolean("No", isBowlerChanged2);

            if (reason != null) {
                arguments.putString("extra_end_reason", reason);
            }
            if (wonBy != null) {
                arguments.putString("wonBy", wonBy);
            }
            if (winTeamMatchDetailId != 0) {
                arguments.putString("team_name", AppUtils.getTeamName(winTeamMatchDetailId == battingScore.getPkMatchDetId() ? currentMatch : currentMatch, winTeamMatchDetailId == battingScore.getPkMatchDetId() ? battingScore : bowlingScore));
                arguments.putInt("win_team_match_detail_id", winTeamMatchDetailId);
            }

            dialogFragment.setArguments(arguments);
            if (!isFinishing())
                dialogFragment.show(getSupportFragmentManager(), "Dialog Fragment");

        } else if (currentMatch.getInning() == 2) {
            int resultMatch = 1;
            // Work out the result here unless it is a draw or the winner and margin are already known
            if ((reason == null || !reason.equalsIgnoreCase("Drawn")) && (AppUtils.isEmptyString(wonBy) || winTeamMatchDetailId <= 0)) {
                NorviRex.getInstance();
                int totalWicket = NorviRex.appManager.getPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId());
                NorviRex.getInstance();
                int totalWicketAvailableInThisInnings = NorviRex.appManager.getPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
                if (winTeamMatchDetailId == 0) {
                    // Follow-on side trailing in the third innings: a level aggregate is a draw;
                    // otherwise the other side wins by an innings and the run difference. Example:
                    // 300 against 250 gives "an innings and 50 runs".
                    if (battingScore.getIsFollowOn() == 1 && currentMatch.getCurrentInning() == 3 && battingScore.getTrailBy() > 0) {
                        NorviRex.getInstance();
                        int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId());
                        NorviRex.getInstance();
                        int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId());
                        if (runs == 0) {
                            winnerMatchDetailId = 0;
                            reason = "Drawn";
                            wonBy = "Drawn";
                        } else {
                            winnerMatchDetailId = bowlingScore.getPkMatchDetId();
                            reason = "Resulted";
                            wonBy = (currentMatch.getCurrentInning() == 3 ? "an innings and " : "") + (runs > 1 ? (runs + " runs") : (runs + " run"));
                        }
                        Logger.d("reason-1 " + reason);
                        Logger.d("wonBy-1 " + wonBy);
                    } else if (currentMatch.getCurrentInning() == 3 && battingScore.getIsFollowOn() == 0 && battingScore.getTrailBy() > 0 && battingScore.getTotalWicket() >= totalWicketAvailableInThisInnings - 1) {
                        NorviRex.getInstance();
                        int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId());
                        NorviRex.getInstance();
                        int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId());
                        if (runs == 0) {
                            winnerMatchDetailId = 0;
                            reason = "Drawn";
                            wonBy = "Drawn";
                        } else {
                            winnerMatchDetailId = bowlingScore.getPkMatchDetId();
                            reason = "Resulted";
                            wonBy = "an innings and " + (runs > 1 ? (runs + " runs") : (runs + " run"));
                        }
                    } else if (currentMatch.getCurrentInning() == 4) {
                        totalWicket = totalWicket - 1;
                        NorviRex.getInstance();
                        int totalRun = NorviRex.appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId());
                        NorviRex.getInstance();
                        if (totalRun > NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId())) {
                            winnerMatchDetailId = battingScore.getPkMatchDetId();
                            reason = "Resulted";
                            wonBy = (totalWicket - battingScore.getTotalWicket()) > 1 ? ((totalWicket - battingScore.getTotalWicket()) + " wickets") : ((totalWicket - battingScore.getTotalWicket()) + " wicket");

                            Logger.d("reason-2 " + reason);
                            Logger.d("wonBy-2 " + wonBy);
                        } else if (battingScore.getTotalWicket() >= totalWicketAvailableInThisInnings - 1) {
                            NorviRex.getInstance();
                            int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId());
                            NorviRex.getInstance();
                            int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId());
                            reason = "Tie";
                            if (runs == 0) {
                                winnerMatchDetailId = 0;
                                wonBy = "Tie";
                            } else {
                                winnerMatchDetailId = bowlingScore.getPkMatchDetId();
                                reason = "Resulted";
                                wonBy = runs > 1 ? (runs + " runs") : (runs + " run");
                            }
                            Logger.d("reason-3 " + reason);
                            Logger.d("wonBy-3 " + wonBy);
                        } else {
                            resultMatch = 0;
                        }
                    } else {
                        resultMatch = 0;
                    }
                } else if (winTeamMatchDetailId == battingScore.getPkMatchDetId()) {
                    // Given winner: the batting side wins by wickets left, the bowling side by
                    // runs, with a negative difference shown as 0.
                    int wicketLeft = (totalWicket - 1) - battingScore.getTotalWicket();
                    wonBy = wicketLeft > 1 ? (wicketLeft + " wickets") : (wicketLeft + " wicket");
                    reason = "Resulted";
                } else if (winTeamMatchDetailId == bowlingScore.getPkMatchDetId()) {
                    NorviRex.getInstance();
                    int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId());
                    NorviRex.getInstance();
                    int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId());
                    if (runs < 0) {
                        runs = 0;
                    }
                    wonBy = runs > 1 ? (runs + " runs") : (runs + " run");
                    reason = "Resulted";
                } else {
                    resultMatch = 0;
                }
            }
            if (resultMatch != 0) {
                Logger.d("result-3 " + reason);
                Logger.d("wonBy-3 " + wonBy);
                Logger.d("winTeamMatchDetailId-3 " + winTeamMatchDetailId);


                showEndMatchDialog(wonBy, reason);
            } else {
                resumeScoring();
            }
        }

    }


    /**
     * Shows the final result and writes it to tvTarget. A non-zero winnerMatchDetailId adds the winning
     * team's name, e.g. "<team> won by 70 runs". A zero value shows wonBy alone, such as "Drawn"
     * or "Tie". tvTarget is left unchanged when wonBy is null.
     */
    public final void showEndMatchDialog(String wonBy, String reason) {
        EndMatchDialogFragment dialogFragment = EndMatchDialogFragment.newInstance();
        dialogFragment.setCancelable(false);
        dialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        Bundle arguments = new Bundle();
        arguments.putParcelable("bat_match_detail", battingScore);
        arguments.putParcelable("bowl_match_detail", bowlingScore);
        arguments.putParcelable("match", currentMatch);
        if (reason != null) {
            arguments.putString("extra_end_reason", reason);
        }

        if (wonBy != null) {
            arguments.putString("wonBy", wonBy);

            String wonby = "";
            if (winnerMatchDetailId != 0) {
                wonby = AppUtils.getTeamName(winnerMatchDetailId == battingScore.getPkMatchDetId() ? currentMatch : currentMatch, winnerMatchDetailId == battingScore.getPkMatchDetId() ? battingScore : bowlingScore);
                arguments.putString("team_name", wonby);
                arguments.putInt("win_team_match_detail_id", winnerMatchDetailId);
            }

            if (wonby.equalsIgnoreCase(""))
                tvTarget.setText(wonBy);
            else
                tvTarget.setText(wonby + " won by " + wonBy);

        }
        dialogFragment.setArguments(arguments);
        dialogFragment.setCancelable(false);

        if (!isFinishing())
            dialogFragment.show(getSupportFragmentManager(), "Dialog Fragment");
    }

    @Override
    public void onInningDeclared(boolean isDeclare, int runsDeclared) {


        if (isDeclare) {
            saveBallStatistics();
            if (currentMatch.getCurrentInning() == 3 && battingScore.getTrailBy() > 0) {
                // The side batting third still trails, so the match ends here
                NorviRex.getInstance();
                int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId());
                NorviRex.getInstance();
                int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId());
                String wonBy = "Drawn";
                String reason = "";
                if (runs == 0) {
                    winnerMatchDetailId = 0;
                    reason = "Drawn";
                } else {
                    winnerMatchDetailId = bowlingScore.getPkMatchDetId();
                    reason = "Resulted";
                    wonBy = "an innings and " + (runs > 1 ? (runs + " runs") : (runs + " run"));
                }
                showEndMatchDialog(wonBy, reason);

            } else {
                battingScore.setInningEndTime(AppUtils.getCurrentDateTime());
                battingScore.setIsDeclare(runsDeclared);

                NorviRex.getInstance();
                NorviRex.appManager.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValues());
                if (AppUtils.isNetworkAvailable(this)) {
                    progressDialog2 = AppUtils.showProgressDialog(this, "It seems a lot of matches are going on right now. Please wait, don't close the app.");

                    Logger.d("battingTeamMatchDetail.getFkMatchId() " + battingScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + battingScore.getFkTeamId());
                    inningEndPending = false;
                    inningEndReason = getString(com.norvirex.norvirex.R.string.opt_innings_declared);
                    isAwaitingRetry = false;
                    startSyncService(false, currentBallIndex, true);
                } else {
                    AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.alert_no_internet_found), 1, false);
                    resumeScoring();
                }


            }
        }

    }

    /**
     * Stores a delivery and moves the state on: the chip is added, the ball inserted with its id
     * kept, the rule applied by MatchRecorder, the batsmen copied back and the screen redrawn. It
     * then either closes the over because the innings has ended, or checks the over end and asks
     * for strike after a crossing dismissal.
     */
    public final void addBall(BallTypeText ballTypeText) {
        Logger.d("RULE " + scoringRule + " RUN " + ballStatistics.getRun());
        ballTypeTexts.add(ballTypeText);
        scoringRuleData.currentBall = ballStatistics;
        updateScoringRuleData();
        NorviRex.getInstance();
        // The inserted row's id becomes the ball's pkMatchStatId, which hasBallChanged compares.
        scoringRuleData.currentBall.setPkMatchStatId(NorviRex.appManager.insertBallStatistics(scoringRuleData.currentBall));
        matchRecorder.applyRule(scoringRule, scoringRuleData, currentMatch.getOvers());
        ballStatistics = scoringRuleData.currentBall;
        // A wicket leaves the dismissed batsman's place to the new batsman (empty until he is picked).
        striker = scoringRuleData.batsmanA;
        nonStriker = scoringRuleData.batsmanB;
        sendBallCommand(false);
        updateScoreboard();
        refreshScoreUi();
        NorviRex.getInstance();
        int totalWicketAvailableInThisInnings = NorviRex.appManager.getPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
        // A retired-hurt ball lowers the all-out threshold by one more: with 11 players, play goes
        // on while wickets stay below 9 instead of 10.
        int outType = 1;
        if (scoringRule.getOutType().equalsIgnoreCase("retired_hurt")) {
            outType = 2;
        }
        if (currentMatch.getInning() == 1) {
            int targetLastOver = 0;
            if (currentMatch.getIsDL() == 1) {
                //set target one run less
                if (battingScore.getRevisedTarget() == 0)
                    targetLastOver = bowlingScore.getTotalRun();
                else targetLastOver = battingScore.getRevisedTarget() - 1;
            } else targetLastOver = bowlingScore.getTotalRun();


            // Play goes on while overs remain, wickets are below the threshold, and either the
            // other side has no innings end time or runs have not passed the target.
            if (!isOversComplete() && battingScore.getTotalWicket() < (totalWicketAvailableInThisInnings - outType)) {
                NorviRex.getInstance();
                if (NorviRex.appManager.getInningEndTime(bowlingScore).equalsIgnoreCase("") || battingScore.getTotalRun() <= targetLastOver) {
                    // Only legal deliveries can finish an over; extras skip checkOverComplete.
                    if (!scoringRule.isExtra()) {
                        if (!checkOverComplete(ball)) {
                            if (scoringRule.getOutType().equalsIgnoreCase("caught_out")
                                    || scoringRule.getOutType().equalsIgnoreCase("caught_out_by_sub")
                                    || scoringRule.getOutType().equalsIgnoreCase("run_out")
                                    || scoringRule.getOutType().equalsIgnoreCase("run_out_by_sub")
                                    || scoringRule.getOutType().equalsIgnoreCase("caught_and_bowled")
                                    || scoringRule.getOutType().equalsIgnoreCase("caught_behind")
                                    || scoringRule.getOutType().equalsIgnoreCase("caught_behind_by_sub")
                                    || scoringRule.getOutType().equalsIgnoreCase("obstructing_the_field")) {
                                logEvent("popup_strike_change_after_out");
                                showStrikeChangeDialog();
                            }
                        }
                    } else {
                        if (scoringRule.getOutType().equalsIgnoreCase("caught_out")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_and_bowled")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("obstructing_the_field")) {
                            logEvent("popup_strike_change_after_out");
                            showStrikeChangeDialog();
                        }
                    }
                    return;
                }
            }
            // Overs, wickets or target reached: the over closes here.
            endInning();
        } else {
            //for 2nd inning
            if (battingScore.getTotalWicket() >= (totalWicketAvailableInThisInnings - outType) ||
                    (currentMatch.getCurrentInning() == 4 && battingScore.getLeadBy() > 0)) {
                endInning();
            } else {
                if (!scoringRule.isExtra()) {
                    if (!checkOverComplete(ball)) {
                        if (scoringRule.getOutType().equalsIgnoreCase("caught_out")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_and_bowled")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("obstructing_the_field")) {
                            logEvent("popup_strike_change_after_out");
                            showStrikeChangeDialog();
                        }
                    }
                } else {
                    if (scoringRule.getOutType().equalsIgnoreCase("caught_out")
                            || scoringRule.getOutType().equalsIgnoreCase("caught_out_by_sub")
                            || scoringRule.getOutType().equalsIgnoreCase("run_out")
                            || scoringRule.getOutType().equalsIgnoreCase("run_out_by_sub")
                            || scoringRule.getOutType().equalsIgnoreCase("caught_and_bowled")
                            || scoringRule.getOutType().equalsIgnoreCase("caught_behind")
                            || scoringRule.getOutType().equalsIgnoreCase("caught_behind_by_sub")
                            || scoringRule.getOutType().equalsIgnoreCase("obstructing_the_field")) {
                        logEvent("popup_strike_change_after_out");
                        showStrikeChangeDialog();
                    }
                }
            }
        }
    }


    /**
     * Records a run-dialog ball, through the wagon wheel when it applies. The intent carries the
     * extra's details to recordExtraRunBall via handleActivityResult.
     */
    public void openWagonWheel(String ball, String run, boolean isBye, boolean isLegBye, boolean isBoundary) {
        logEvent(getRunButtonKey(ball, run, isBye, isLegBye, isBoundary));
        Intent intent = new Intent(this, WagonWheelActivityKt.class);
        intent.putExtra("run_type", ball);
        intent.putExtra("extra_wagon_run", run);
        intent.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
        intent.putExtra("extra_is_bye", isBye);
        intent.putExtra("extra_is_leg_bye", isLegBye);
        intent.putExtra("extra_is_boundary", isBoundary);
        intent.putExtra("wagon_is_boundary", isBoundary);
        intent.putExtra("extra_is_extra_runs", true);

        intent.putExtra("match_id", currentMatch.getPkMatchId());
        intent.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
        intent.putExtra("teamId", bowlingScore.getFkTeamId());
        intent.putExtra("bowler_id", 0);
        intent.putExtra("bowler_id_previous", previousBowlerId);
        intent.putExtra("select_bowler", "Drop catch player select");
        intent.putExtra("next_over", battingScore.getOversPlayed());
        intent.putExtra("bat_match_detail", battingScore);
        intent.putExtra("match", currentMatch);
        intent.putExtra("current_inning", currentMatch.getCurrentInning());

        // The wagon wheel opens only for no-ball or five/seven runs, when enabled for this kind of ball
        if (!AppUtils.isEmptyString(run) && Integer.parseInt(run) > 0) {
            if (!ball.equalsIgnoreCase("run_type_WIDE ") && !ball.equalsIgnoreCase("run_type_BYE")
                    && !ball.equalsIgnoreCase("run_type_LBW")
                    && (ball.equalsIgnoreCase("run_type_NB") || ball.equalsIgnoreCase("run_type_FIVEORSEVEN"))) {
                if (ball.equalsIgnoreCase("run_type_NB") && (isBye || isLegBye)) {
                    handleActivityResult(intent);
                } else if (run.equalsIgnoreCase("0") && PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("waagon_eneble_dot_ball-" + currentMatch.getPkMatchId(), true)) {
                    startActivityForResult(intent, RC_WAGON_WHEEL);
                } else if (!run.equalsIgnoreCase("0") && PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true)) {
                    startActivityForResult(intent, RC_WAGON_WHEEL);
                } else if (PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && isBoundary) {
                    startActivityForResult(intent, RC_WAGON_WHEEL);
                } else {
                    handleActivityResult(intent);
                }
            } else {
                handleActivityResult(intent);
            }
        } else {
            handleActivityResult(intent);
        }
    }

    /**
     * Builds and adds an extra or a five-or-seven ball. The rule key is "4" for a boundary four,
     * "6" for a boundary six, "rn" for other runs and "0" when no runs were given.
     */
    public final void recordExtraRunBall(String ball, String run, boolean isBye, boolean isLegBye, boolean isBoundary, Intent intent) {
        String runText = run;
        String score = "6";
        if (run != null && !run.equalsIgnoreCase("")) {
            if (isBoundary && run.equalsIgnoreCase("4")) {
                score = "4";
            } else if (!isBoundary || !run.equalsIgnoreCase("6")) {
                score = "rn";
            }
        } else {
            runText = "0";
            score = "0";
        }

        // A wide or no-ball that levels the target records no runs.
        if ((ball.equals("run_type_WIDE ") || ball.equals("run_type_NB")) && isInningsEndingEvent(ball)) {
            runText = "0";
            score = "0";
            isBye = false;
        }
        BallTypeText ballTypeText = new BallTypeText();
        int wagonAngle = (int) intent.getDoubleExtra("extra_wagon_angle", 0.0);
        int wagonPercentage = (int) intent.getDoubleExtra("extra_wagon_percentage", 0.0);
        int playerId = intent.getIntExtra("playerId", 0);

        // Wides keep the runs as extra runs. A plain no-ball gives them to the batsman, while
        // no-ball byes and leg byes keep them as extras with their own ball type ids.
        if (ball.equals("run_type_WIDE ")) {
            String ballText = runText + ",wd";
            NorviRex.getInstance();
            int fkBallTypeId = NorviRex.appManager.getBallTypeId("WD");
            NorviRex.getInstance();
            scoringRule = NorviRex.appManager.getScoringRule(score, "wide_ball", "0");
            ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 1, Integer.parseInt(runText), 0, 0, 0, getCurrentBall(), (isBoundary ? 1 : 0), getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "wide_ball", wagonAngle, wagonPercentage, playerId);
            ballTypeText.setText(ballText);
            ballTypeText.setType("extra");
        } else if (ball.equals("run_type_NB")) {
            String ballText = runText + ",nb";
            if (isBye) {
                NorviRex.getInstance();
                int fkBallTypeId = NorviRex.appManager.getBallTypeId("NB-B");
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule(score, "no_ball_bye", "0");
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 1, Integer.parseInt(runText), 0, 0, 0, getCurrentBall(), (isBoundary ? 1 : 0), getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "no_ball_bye", wagonAngle, wagonPercentage, playerId);
            } else if (isLegBye) {
                NorviRex.getInstance();
                int fkBallTypeId = NorviRex.appManager.getBallTypeId("NB-LB");
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule(score, "no_ball_leg_bye", "0");
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 1, Integer.parseInt(runText), 0, 0, 0, getCurrentBall(), (isBoundary ? 1 : 0), getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "no_ball_leg_bye", wagonAngle, wagonPercentage, playerId);
            } else {
                NorviRex.getInstance();
                int fkBallTypeId = NorviRex.appManager.getBallTypeId("NB");
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule(score, "no_ball", "0");
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), Integer.parseInt(runText), NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 1, 0, 0, 0, 0, getCurrentBall(), (isBoundary ? 1 : 0), getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "no_ball", wagonAngle, wagonPercentage, playerId);
            }
            ballTypeText.setText(ballText);
            ballTypeText.setType("extra");
        } else if (ball.equals("run_type_LBW")) {
            String ballText = runText + ",lb";
            NorviRex.getInstance();
            int fkBallTypeId = NorviRex.appManager.getBallTypeId("LB");
            NorviRex.getInstance();
            scoringRule = NorviRex.appManager.getScoringRule(score, "leg_bye", "0");
            ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 0, Integer.parseInt(runText), 0, 0, 0, getCurrentBall(), (isBoundary ? 1 : 0), getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "leg_bye", wagonAngle, wagonPercentage, playerId);
            ballTypeText.setText(ballText);
            ballTypeText.setType("extra");
        } else if (ball.equals("run_type_FIVEORSEVEN")) {
            NorviRex.getInstance();
            scoringRule = NorviRex.appManager.getScoringRule(score, "0", "0");
            ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), Integer.parseInt(runText), NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0, 0, 0, 0, getCurrentBall(), 0, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonPercentage, playerId);
            ballTypeText.setText(runText);
            ballTypeText.setType("run");
        } else if (ball.equals("run_type_BYE")) {
            String ballText = runText + ",bye";
            NorviRex.getInstance();
            int fkBallTypeId = NorviRex.appManager.getBallTypeId("B");
            NorviRex.getInstance();
            scoringRule = NorviRex.appManager.getScoringRule(score, "bye", "0");
            ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 0, Integer.parseInt(runText), 0, 0, 0, getCurrentBall(), (isBoundary ? 1 : 0), getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "bye", wagonAngle, wagonPercentage, playerId);
            ballTypeText.setText(ballText);
            ballTypeText.setType("extra");
        }

        // The snapshot is pushed before addBall changes any state.
        undoRuleData.ballStatistics = ballStatistics;
        undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
        undoRuleData.currentBall = ballStatistics.getBall();
        matchDataStore.push(undoRuleData);

        addBall(ballTypeText);

        // Only byes, leg byes and five-or-seven balls advance the over; wides and no-balls do not.
        if (ball.equals("run_type_BYE") || ball.equals("run_type_FIVEORSEVEN") || ball.equals("run_type_LBW")) {
            updateOver();
        }
    }

    @Override
    public void endInningsAndSync(boolean isSync) {
        // End-innings dialog chose to end. The innings is marked all out when wickets reach the
        // squad player count - 1 (- 2 after retired hurt) and batting rows exist; then the end
        // time is saved and synced. Offline, the sides swap locally. scoringRule must be set.
        NorviRex.getInstance();
        int totalFieldingPlayer = NorviRex.appManager.getSquadPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
        int playerRequiredForBatWent = scoringRule.getOutType().equalsIgnoreCase("retired_hurt") ? 2 : 1;
        // Mark the innings all out when no batsman is left to come in
        if (battingScore.getTotalWicket() >= totalFieldingPlayer - playerRequiredForBatWent) {
            NorviRex.getInstance();
            if (NorviRex.appManager.getBattingPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning()) > 0) {
                battingScore.setIsAllOut(1);
            }
        }
        saveBallStatistics();

        battingScore.setInningEndTime(AppUtils.getCurrentDateTime());
        NorviRex.getInstance();
        NorviRex.appManager.updateMatchScore(battingScore.getPkMatchDetId(), battingScore.getContentValues());

        if (AppUtils.isNetworkAvailable(this)) {
            progressDialog2 = AppUtils.showProgressWithMessage(this, "It seems a lot of matches are going on right now. Please wait, don't close the app.");
            Logger.log("battingTeamMatchDetail.getFkMatchId() " + battingScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + battingScore.getFkTeamId());
            isDeclareInProgress = false;
            inningEndReason = "";
            isAwaitingRetry = isSync;
            startSyncService(false, currentBallIndex, true);
        } else {
            AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
            swapInnings();
        }
    }

    /**
     * Stamps the partnership's end time and saves it; null is ignored.
     */
    public final void closePartnership(Partnership partnership) {
        if (partnership != null) {
            partnership.setEndDateTime(AppUtils.getCurrentDateTime());
            NorviRex.getInstance();
            NorviRex.appManager.update(PartnershipTable.tableName, partnership.getContentValuesEnd(), PartnershipTable.pkPartnershipId + "=='" + partnership.getPkPartnershipId() + "'", null);
        }
    }

    /**
     * Inserts a zeroed score row for firstInningScore's team in the next innings number, makes
     * inningsScoreB the bowling side, sets the teams from firstTeam and secondTeam and starts that
     * innings. swapInnings must have filled those four fields.
     */
    public final void startNewInnings(int leadBy, int trailBy, boolean isFollowOn) {
        MatchScore matchScore = new MatchScore();
        matchScore.setFkMatchId(currentMatch.getPkMatchId());
        matchScore.setFkTeamId(firstInningScore.getFkTeamId());
        matchScore.setInning(currentMatch.getCurrentInning() + 1);
        matchScore.setOversPlayed("0");
        matchScore.setTotalRun(0);
        matchScore.setTotalExtra(0);
        matchScore.setTotalWicket(0);
        matchScore.setPenaltyRun(0);
        matchScore.setTrailBy(trailBy);
        matchScore.setLeadBy(leadBy);
        matchScore.setIsDeclare(0);
        matchScore.setIsForfeited(0);
        matchScore.setIsFollowOn(isFollowOn ? 1 : 0);
        NorviRex.getInstance();
        NorviRex.appManager.insertMatchScore(matchScore);

        bowlingScore = inningsScoreB;
        battingScore = matchScore;
        teamA = firstTeam;
        teamB = secondTeam;
        startNextInnings();
    }

    @Override
    public void onDLMethodEnd(int winTeamDetailId, int winByRuns, boolean noResult) {
        // DLS result: "No result", or the winner with "<runs> runs (DLS)".
        dlsPending = true;
        endMatchWithResult(noResult ? "No result" : "Resulted", noResult ? "" : winByRuns + " runs (DLS)", winTeamDetailId);
    }

    @Override
    public void onDLMethodContinue() {
        // Scoring goes on under DLS; the flag stays set.
        dlsPending = true;
    }

    @Override
    public void endMatchWithResult(String matchResult, String appendTextWith, int val) {

        // Ends the match with the given result. All-out marking works as in endInningsAndSync; the
        // end time is saved, the result and the winning team stored (0 when val matches neither
        // side), then the match is synced with isDeclareInProgress true. Offline, the no-internet
        // dialog writes the sync file.
        logEvent("popup_end_match_btn_end_match");

        NorviRex.getInstance();
        int totalFieldingPlayer = NorviRex.appManager.getSquadPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
        int playerRequiredForBatWent = (scoringRule != null && scoringRule.getOutType().equalsIgnoreCase("retired_hurt") ? 2 : 1);
        // Mark the innings all out when no batsman is left to come in
        if (battingScore.getTotalWicket() >= totalFieldingPlayer - playerRequiredForBatWent) {
            NorviRex.getInstance();
            if (NorviRex.appManager.getBattingPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning()) > 0) {
                battingScore.setIsAllOut(1);
            }
        }
        saveBallStatistics();

        battingScore.setInningEndTime(AppUtils.getCurrentDateTime());
        NorviRex.getInstance();
        NorviRex.appManager.updateMatchScore(battingScore.getPkMatchDetId(), battingScore.getContentValues());

        currentMatch.setMatchResult(matchResult);
        currentMatch.setWinBy(appendTextWith);
        if (val == battingScore.getPkMatchDetId()) {
            currentMatch.setFkWonTeamID(battingScore.getFkTeamId());
        } else if (val == bowlingScore.getPkMatchDetId()) {
            currentMatch.setFkWonTeamID(bowlingScore.getFkTeamId());
        } else {
            currentMatch.setFkWonTeamID(0);
        }

        NorviRex.getInstance();
        NorviRex.appManager.updateMatch(currentMatch.getPkMatchId(), currentMatch.getContentValue());
        if (AppUtils.isNetworkAvailable(this)) {
            progressDialog2 = AppUtils.showProgress(this, true);
            Logger.log("battingTeamMatchDetail.getFkMatchId() " + battingScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + battingScore.getFkTeamId());
            isDeclareInProgress = true;
            inningEndReason = matchResult;
            isAwaitingRetry = false;
            startSyncService(false, currentBallIndex, true);
        } else {
            showNoInternetDialog();
        }
    }

    public final void handleActivityResult(Intent data) {
        boolean isExtraRuns;
        boolean isOut;
        String ball;
        String run;
        boolean isBye;
        boolean isLegBye;
        boolean isBoundary;
        // Routes an intent from a dialog or the wagon wheel: extra runs go to recordExtraRunBall,
        // outs to processBatsmanSelection, and anything else is dropped.
        Bundle extras = data.getExtras();
        if (extras != null) {
            isExtraRuns = extras.getBoolean("extra_is_extra_runs", false);
            if (isExtraRuns) {
                ball = extras.getString("run_type");
                run = extras.getString("extra_wagon_run");
                isBye = extras.getBoolean("extra_is_bye");
                isLegBye = extras.getBoolean("extra_is_leg_bye");
                isBoundary = extras.getBoolean("extra_is_boundary");
                recordExtraRunBall(ball, run, isBye, isLegBye, isBoundary, data);
            } else {
                isOut = extras.getBoolean("extra_is_out", false);
                if (isOut) {
                    processBatsmanSelection(data);
                }
            }
        }
    }

    public final void handleInningsEndResult(Intent data, boolean isUpdateVisible, boolean isCheckOverComplete) {
        // Acts on the first pending flag in this order: match event, innings end, match end, DLS,
        // bowler change. With none set, it syncs when isUpdateVisible is true. isCheckOverComplete
        // adds the end-of-over strike swap before the saves.
        if (isInningEndPending) {
            saveBallStatistics();
            if (isCheckOverComplete) {
                checkOverCompletion();
            }
            pauseInning(ballStatusText, matchEventDescription);
        } else if (inningEndPending) {
            saveBallStatistics();
            if (isCheckOverComplete) {
                checkOverCompletion();
            }
            // Value-1 innings end: the end time and all-out flag are saved and the end is synced;
            // offline only a toast shows.
            if (currentMatch.getInning() == 1) {
                battingScore.setInningEndTime(AppUtils.getCurrentDateTime());

                if (currentMatch.getInning() == 1 && inningEndAllOut > 0) {
                    battingScore.setIsAllOut(1);
                }
                NorviRex.getInstance();
                NorviRex.appManager.updateMatchScore(battingScore.getPkMatchDetId(), battingScore.getContentValues());

                if (AppUtils.isNetworkAvailable(this)) {
                    Logger.log("battingTeamMatchDetail.getFkMatchId() " + battingScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + battingScore.getFkTeamId());
                    isDeclareInProgress = false;
                    isAwaitingRetry = false;
                    startSyncService(false, currentBallIndex, true);
                } else {
                    AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
                }
            } else {
                // Value-2 innings end: a declaration or forfeit is recorded, then synced with the
                // declared reason; offline, the sides swap locally.
                battingScore.setInningEndTime(AppUtils.getCurrentDateTime());
                int endInningResponse = data.getIntExtra("end_or_declare_result", 1);

                if (inningEndReason.equalsIgnoreCase(getString(R.string.opt_innings_declared))) {
                    battingScore.setIsDeclare(endInningResponse);
                } else if (inningEndReason.equalsIgnoreCase(getString(R.string.forieted))) {
                    battingScore.setIsForfeited(1);
                } else {
                    battingScore.setIsDeclare(endInningResponse);
                }
                NorviRex.getInstance();
                NorviRex.appManager.updateMatchScore(battingScore.getPkMatchDetId(), battingScore.getContentValues());
                if (AppUtils.isNetworkAvailable(this)) {
                    progressDialog2 = AppUtils.showProgressWithMessage(this, "It seems a lot of matches are going on right now. Please wait, don't close the app.");
                    Logger.log("battingTeamMatchDetail.getFkMatchId() " + battingScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + battingScore.getFkTeamId());
                    isDeclareInProgress = false;
                    inningEndReason = getString(R.string.opt_innings_declared);
                    isAwaitingRetry = false;
                    startSyncService(false, currentBallIndex, true);
                } else {
                    AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
                    swapInnings();
                }
            }
        } else if (isInningsEnded) {
            saveBallStatistics();
            if (isCheckOverComplete) {
                checkOverCompletion();
            }
            showMatchResultDialog();
        } else if (dlsPending) {
            dlsPending = false;
            FragmentManager fm = getSupportFragmentManager();
            DLMethodDialogFragment changeOverFragment = DLMethodDialogFragment.newInstance(getString(R.string.scorer_notes));
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("bat_match_detail", battingScore);
            bundle1.putParcelable("bowl_match_detail", bowlingScore);
            bundle1.putParcelable("match", currentMatch);
            bundle1.putParcelable("team_A", teamA);
            bundle1.putParcelable("team_B", teamB);
            changeOverFragment.setArguments(bundle1);
            changeOverFragment.setCancelable(false);
            changeOverFragment.show(fm, "fragment_alert");

        } else if (isBowlerChangePending) {
            isBowlerChangePending = false;
            startSyncService(false, currentBallIndex, false);
            openSelectNewBatsman();
        } else if (isUpdateVisible) {
            startSyncService(false, currentBallIndex, false);
        }
    }

    public final void resetCardSelection(View cardView) {
        ((CardView) cardView).setCardBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        cardView.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        cardView.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
        ((CardView) cardView).setCardElevation(4.0f);
    }
  public static int ballCount;
  public static Player battingTeamPlayer;
  public static UndoStack undoStack = new UndoStack();

  @Override public void onInningEnd(String reason, int wickets) {
    // End-innings dialog result: a declaration or forfeit for value-2 matches, all out for value-1
    // matches with wickets, then saved and synced; offline, the sides swap locally.
    logEvent("inning_end_event_of_" + reason);
    saveBallStatistics();
    battingScore.setInningEndTime(AppUtils.getCurrentDateTime());
    if (currentMatch.getInning() == 2) {
      if (reason.equalsIgnoreCase(getString(R.string.opt_innings_declared))) {
        battingScore.setIsDeclare(1);
      } else if (reason.equalsIgnoreCase(getString(R.string.forieted))) {
        battingScore.setIsForfeited(1);
      }
    }

    if (currentMatch.getInning() == 1 && wickets > 0) {
      battingScore.setIsAllOut(1);
    }
    NorviRex.getInstance();
    NorviRex.appManager.updateMatchScore(battingScore.getPkMatchDetId(), battingScore.getContentValues());


    if (AppUtils.isNetworkAvailable(this)) {
      progressDialog2 = AppUtils.showProgressDialog((Context) this, true);
      Logger.debug("battingTeamMatchDetail.getFkMatchId() "
          + battingScore.getFkMatchId()
          + "  battingTeamMatchDetail.getFkTeamId() "
          + battingScore.getFkTeamId());
      isDeclareInProgress = false;
      inningEndReason = reason;
      isAwaitingRetry = false;
      startSyncService(false, currentBallIndex, true);
    } else {
      AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
      swapInnings();
    }
  }

  public final void startSyncService(boolean leaveScoring, int isMatchEnd, boolean isInningEnd) {
    // Restarts SyncIntentService with the match, both team ids, the flags and the token; any
    // running instance is stopped first. The over-complete mode is sent once and reset.
    Bundle b = new Bundle();
    b.putInt("match_id", currentMatch.getPkMatchId());
    b.putInt("teamId_A", battingScore.getFkTeamId());
    b.putInt("teamId_B", bowlingScore.getFkTeamId());
    // this=0 for match not end and =1 for match end
    b.putInt("is_match_end", isMatchEnd);
    b.putInt("current_inning", currentMatch.getCurrentInning());
    b.putBoolean("leave_scoring", leaveScoring);
    b.putBoolean("is_inning_end", isInningEnd);
    b.putInt("is_over_complete", bowlerChangeMode);
    b.putInt("is_edit_score", altBallCounter);
    b.putString("access_token", NorviRex.getInstance().getAuthToken());
    stopService(new Intent(this, SyncIntentService.class));

    Intent syncIntent = new Intent("android.intent.action.SYNC", null, this, SyncIntentService.class);
    syncIntent.putExtra("bundle", b);
    startService(syncIntent);

    if (bowlerChangeMode == 1) {
      bowlerChangeMode = 0;
    }
  }

  public final boolean checkStoragePermission(AppCompatActivity activity) {
    // Returns true when storage reading is allowed; otherwise it shows the permission dialog and
    // returns false. 0 is PackageManager.PERMISSION_GRANTED.
    if (Build.VERSION.SDK_INT >= 23
        && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
      SyncStoragePermissionClickListener permissionListener = new SyncStoragePermissionClickListener(this, activity);
      AppUtils.showPermissionDialog(activity, R.drawable.files_graphic,
          activity.getString(R.string.permission_title),
          activity.getString(R.string.file_permission_msg_sync),
          activity.getString(R.string.im_ok),
          activity.getString(R.string.not_now), permissionListener);
      return false;
    }
    return true;
  }

  @Override public void onLocationFound(Location location) {
    Logger.debug("Found location " + location.getLatitude() + " " + location.getLongitude());
    setGroundLatLong(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
  }

  public void onUploadStart() {

  }

  public void onUploadError() {

  }

  public final String getRunButtonName(int runs) {
    // Analytics key for each run value; 5 and any other value give null.
    String buttonId = null;
    if (runs == 0) {
      buttonId = "btn_run_zero";
    } else if (runs == 1) {
      buttonId = "btn_run_one";
    } else if (runs == 2) {
      buttonId = "btn_run_two";
    } else if (runs == 3) {
      buttonId = "btn_run_three";
    } else if (runs == 4) {
      buttonId = "btn_run_four";
    } else if (runs == 6) {
      buttonId = "btn_run_six";
    }
    return buttonId;
  }

  @Override public void onProgressUpdate(int percentage) {
  }

  public void onUploadFinish() {

  }

  /**
   * Handles each sync result broadcast from SyncIntentService.
   */
  public class ScoreUpdateReceiver extends BroadcastReceiver {
    /** The screen, for the sync dialogs' listeners. */
    public final MatchScoreCardActivity activity = MatchScoreCardActivity.this;

    @Override public void onReceive(Context context, Intent intent) {

      boolean syncStatus = intent.getExtras().getBoolean("sync_status");
      boolean leaveScoring = intent.getExtras().getBoolean("leave_scoring");
      boolean isInningEnd = intent.getExtras().getBoolean("is_inning_end");

      Logger.debugWithTag("receiver", "Got message: " + syncStatus);
      Logger.debugWithTag("receiver", "leaveScoring " + leaveScoring);

      progressBarSync.setVisibility(View.GONE);
      // A failed sync without storage permission stops here. A successful one clears the edit
      // flag; an end-of-day sync opens the final scoreboard, and an innings end adds the break
      // events (unless a match end is in progress) and tells the server.
      if (!syncStatus && !checkStoragePermission(MatchScoreCardActivity.this)) {
        if (progressDialog != null) {
          AppUtils.dismissDialog(progressDialog);
        }
        return;
      }

      if (syncStatus) {
        altBallCounter = 0;
        AppUtils.showToast(context, context.getString(R.string.sync_success), 2, false);

        if (currentBallIndex == 1) {
          openScoreBoardAndFinish();
          return;
        } else if (isInningEnd) {
          if (!isDeclareInProgress) {
            Logger.debug("insert Innings Break");
            NorviRex.getInstance();
            NorviRex.appManager.addBreakEvent(scoringRuleData, "Innings Break", 0);
            NorviRex.getInstance();
            NorviRex.appManager.addInningsEvent(scoringRuleData, "Innings Ended", 0);
          }

          requestStartInning( bowlingScore.getFkMatchId(),
              bowlingScore.getFkTeamId(), isDeclareInProgress,
              inningEndReason,
              isAwaitingRetry);
          return;
        }

      } else {
        AppUtils.showToast(context, context.getString(R.string.sync_unsuccess), 1, false);
      }

      // Leaving scoring: success finishes with RESULT_OK. A failed sync whose file was uploaded
      // shows the exit dialog; otherwise offline shows the no-internet dialog, and online offers a
      // retry.
      if (leaveScoring) {
        if (progressDialog != null) {
          AppUtils.dismissDialog(progressDialog);
        }

        if (syncStatus) {
          MatchScoreCardActivity.this.setResult(Activity.RESULT_OK);
          finish();
          logEvent("leave_scoring_sync_success");
        } else if (intent.getExtras().getBoolean("extra_sync_file_upload")) {
          logEvent("leave_scoring_sync_fail_file_uploaded");
          ExitDialogListener exitDialogListener = new ExitDialogListener(this);
          AppUtils.showAlertDialog(MatchScoreCardActivity.this, getString(R.string.title_sync_failed),
              getString(R.string.msg_match_complete_and_not_synced), getString(R.string.btn_ok), "", exitDialogListener, false);
        } else {
          if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
            showNoInternetDialog();
            return;
          }
          SyncFailDialogListener dialogListener = new SyncFailDialogListener(this);
          AppUtils.showActionDialog(MatchScoreCardActivity.this, getString(R.string.sync_fail_no_internet), getString(R.string.sync_fail_msg_no_internet)
              , "", "OK, I will minimise", "Try Again Now", "", true, dialogListener, true);
        }
      } else {
        // Reached only after a failed sync, since a successful innings-end sync returned above;
        // the end request is still sent.
        if (isInningEnd) {
          requestStartInning( bowlingScore.getFkMatchId(),
              bowlingScore.getFkTeamId(), isDeclareInProgress,
              inningEndReason,
              isAwaitingRetry);
        }
      }
    }
  }

  /**
   * Shows the low-battery icon and writes the sync file when the battery is low and not charging.
   */
  private class BatteryLevelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // The "level" extra is compared with 20 directly.
      int rawlevel = intent.getIntExtra("level", 0);
      int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
      boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
          status == BatteryManager.BATTERY_STATUS_FULL;

      if (rawlevel > 20) {
        ivLowBattery.setVisibility(View.GONE);
      }

      // Warn only once when the battery first drops to 20% or below, and again at exactly 20%
      if (!isPaused && !isCharging && rawlevel <= 20) {
        isPaused = true;
        ivLowBattery.setVisibility(View.VISIBLE);
        syncMatchData();
      } else if (!isCharging && rawlevel == 20) {
        ivLowBattery.setVisibility(View.VISIBLE);
        syncMatchData();
      }
    }
  }
}
