package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.MatchPauseRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.SetMatchStartInningRequest;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchAuditLog;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.UndoRuleData;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseActivity2;
import widget.popup.ItemActionListener;
import widget.popup.ShowcaseView;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.db.MatchAuditLogTable;
import app.scorecard.listeners.InningEndCallback;
import app.scorecard.listeners.MatchLeaveCallback;
import app.scorecard.listeners.ScoreCardClickListener;
import app.scorecard.listeners.ScoreCardRefreshCallback;
import app.common.data.undo.UndoStack;
import app.logging.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Scoring screen for one match. Most scoring state is held in static fields, so it is shared by
 * every instance and by the static helpers below, and it persists for as long as the process does.
 */
public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost,
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, EndInningDialogFragment.EndInningListener,
        ChangeMaxOverFragment.OverSelectionListener, PenaltyRunFragment.PenaltyRunListener,
        ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.MatchEventListener {

    /**
     * Static inning counter, separate from currentMatch.getCurrentInning(). Both are written to
     * the audit log.
     */
    public static int currentInning = 1;
    /**
     * Static ball counter. The audit log stores it as a string.
     */
    public static int ball = 1;
    public static int ballsInOver = 0;
    public static int totalExtras = 0;
    public static int isLiveMatchEditScore = 0;
    public static int isVideoAnalyst = 0;
    public static Player striker = null;
    public static Player nonStriker = null;
    public static Player currentBowler = null;
    public static Team teamA = null;
    public static Match currentMatch = null;
    public static MatchScore battingScore;
    public static MatchScore bowlingScore;
    public static BallStatistics ballStatistics;
    public static UndoRuleData undoRuleData;
    //rule
    public static ScoringRule scoringRule = new ScoringRule();
    //match data store
    public static UndoStack matchDataStore = new UndoStack();
    public static BallStatistics previousBallStatistics = null;

    @BindView(R.id.btnFour)
    public TextView btnFour;
    @BindView(R.id.btnOne)
    public TextView btnOne;
    @BindView(R.id.btnSix)
    public TextView btnSix;
    @BindView(R.id.btnThree)
    public TextView btnThree;
    @BindView(R.id.btnTwo)
    public TextView btnTwo;
    @BindView(R.id.btnZero)
    public TextView btnZero;
    @BindView(R.id.layFour)
    public LinearLayout layFour;
    @BindView(R.id.laySix)
    public LinearLayout laySix;
    public Team firstTeam;
    public Team secondTeam;
    public MatchScore firstInningScore;
    public MatchScore inningsScoreB;
    public MatchAuditLog auditLog;
    public ShowcaseView pollingTask;
    /**
     * Listener for the actions of the showcase guide
     */
    public ItemActionListener matchEventListener = new ScoreCardClickListener(this);

    public String selectedText = "";
    public String currentOverText = "";

    /**
     * The static setter below returns the value it assigns, so callers can set it inside an
     * expression.
     */
    public boolean awaitingLastBallContinue = false;
    public boolean isBowlerChanged2 = false;

    /**
     * Both arguments are passed through unchanged to the request and to MatchLeaveCallback. The
     * progress dialog is handed to that callback instead of being dismissed here.
     */
    public final void pauseInning(String inningNumber, String doNotmark) {
        MatchPauseRequest matchPauseRequest = new MatchPauseRequest(String.valueOf(currentMatch.getPkMatchId()), inningNumber, doNotmark);
        Logger.log((Object) ("request " + matchPauseRequest.toString()));
        Dialog progress = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("set_pause_inning", NorviRex.apiClient.matchPause(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), matchPauseRequest), new MatchLeaveCallback(this, progress, inningNumber, doNotmark));
    }

    /**
     * Static entry points like this one let listener and callback classes reach instance methods.
     */
    public static void callRequestStartInning(MatchScoreCardActivity activity, int teamId, int inning, boolean isNextInning,
                                              String message, boolean isCancelable) {
        activity.requestStartInning(teamId, inning, isNextInning, message, isCancelable);
    }

    public static void callHandleEvent(MatchScoreCardActivity activity, String event) {
        activity.handleEvent(event);
    }

    /**
     * Enqueues under the same call tag as pauseInning.
     */
    public final void resumeInning(boolean showAlertMessage) {
        CheckUserTokenRequest request = new CheckUserTokenRequest(String.valueOf(currentMatch.getPkMatchId()), 0);
        Logger.log((Object) ("request " + request.toString()));
        Dialog progress = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("set_pause_inning", NorviRex.apiClient.matchResume(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), request), new ScoreCardRefreshCallback(this, progress, showAlertMessage));
    }

    public static void callShowMessageDialog(MatchScoreCardActivity activity, String title, String message, int type) {
        activity.showMessageDialog(title, message, type);
    }

    /**
     * Setters of this form return the value they assign, so a caller can assign and use it in one
     * expression.
     */
    public static MatchScore setInningsScoreB(MatchScoreCardActivity activity, MatchScore score) {
        activity.inningsScoreB = score;
        return score;
    }

    public static String setCurrentOverText(MatchScoreCardActivity activity, String text) {
        activity.currentOverText = text;
        return text;
    }

    public static Team setSecondTeam(MatchScoreCardActivity activity, Team team) {
        activity.secondTeam = team;
        return team;
    }

    /**
     * A null value is ignored. Otherwise the local database is always updated first, and the
     * server-side refresh runs only when a network is available. When offline, the local change
     * stays and only a toast is shown.
     */
    @Override
    public void setOvers(String overs) {
        if (overs != null) {
            currentMatch.setOvers(overs);
            NorviRex.getInstance();
            NorviRex.appManager.updateMatch(currentMatch.getPkMatchId(), currentMatch.getContentValue());

            if (AppUtils.isNetworkAvailable(this)) {
                updateOverStatics();
                refreshScoreCard();
            } else {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
            }

        }
    }

    /**
     * The audit row records both the match's own inning and the static currentInning. It is
     * written with bulkInsert as a one-element array. Any failure is caught and printed, so a
     * failed insert never interrupts scoring.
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
        activity.handleViewClick(view);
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
     * The span covers the whole title. setTitle is called last, so if the font fails to load, the
     * menu item keeps its original title.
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
     * Does nothing unless the video analyst mode is on.
     */
    public final void sendBallCommand(boolean ballStarted) {
        if (isVideoAnalyst == 0)
            return;
        JSONObject jsonObject = new JSONObject();
        try {
            // START_BALL sends only the header fields below. END_BALL starts from the ball's JSON
            // when one exists. The header keys are put after it, so they overwrite any same-named
            // keys from the ball.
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
     * Called with result data from another screen. Wagon angle and distance arrive as doubles and
     * are truncated to int. Any view id that is not a run button falls through to
     * handleActivityResult.
     */
    public final void handleRunButtonClick(Intent data) {
        int viewId = data.getIntExtra("extra_view_id", 0);
        int wagonAngle = (int) data.getDoubleExtra("extra_wagon_angle", 0);
        int wagonDistance = (int) data.getDoubleExtra("extra_wagon_percentage", 0);
        int shotType = data.getIntExtra("playerId", 0);

        switch (viewId) {
            case R.id.btnOne:
                // The previous bowler is saved before anything else changes for this ball.
                savePreviousBowler();
                //Match Data Store (  undo redo)
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule("rn", "0", "0");
                // One run changes ends, so the strike change is forced to 1 here whatever the
                // loaded rule says. The two-run case leaves the rule as loaded.
                scoringRule.setStrikeChange(1);
                Logger.log((Object) ("RULE " + scoringRule));

                // The static striker field may not hold the batter who is actually on strike. The
                // batting-info flags decide which player goes in which slot.
                Player requiredStrikerPlayer = striker.getBattingInfo().isStriker() ? striker : nonStriker;

                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(),
                        requiredStrikerPlayer.getPkPlayerId(), (striker.getBattingInfo().isNonStriker() ? striker : nonStriker).getPkPlayerId(), 1,
                        NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0, 0,
                        0, 0, getCurrentOverNumber(), 0, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                // On the first ball there is no previous ball, so the current ball doubles as the
                // previous one. This gives undo a value in both fields.
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
                undoRuleData.currentBall = ballStatistics.getBall();
                // The undo entry is pushed before processBallResult changes the score, so undo can
                // restore the state as it was before this ball.
                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText = new BallTypeText();
                ballTypeText.setText("1");
                ballTypeText.setType("run");
                processBallResult(ballTypeText);
                // This runs only after processBallResult, in every run case.
                afterBallRecorded();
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
                        0, 0, getCurrentOverNumber(), 0, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();

                undoRuleData.currentBall = ballStatistics.getBall();
                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText1 = new BallTypeText();
                ballTypeText1.setText("2");
                ballTypeText1.setType("run");
                processBallResult(ballTypeText1);
                afterBallRecorded();
                break;
            case R.id.btnThree:
                savePreviousBowler();
                //Match Data Store (  undo redo)
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule("rn", "0", "0");
                // Three runs also changes ends, so the strike change is forced to 1, just as for
                // one run.
                scoringRule.setStrikeChange(1);

                Player  requiredStrikerPlayer2 = striker.getBattingInfo().isStriker() ? striker : nonStriker;
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(),
                        requiredStrikerPlayer2.getPkPlayerId(), (striker.getBattingInfo().isNonStriker() ? striker : nonStriker).getPkPlayerId(), 3,
                        NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0, 0,
                        0, 0, getCurrentOverNumber(), 0, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
                undoRuleData.currentBall = ballStatistics.getBall();

                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText2 = new BallTypeText();
                ballTypeText2.setText("3");
                ballTypeText2.setType("run");
                processBallResult(ballTypeText2);
                afterBallRecorded();
                break;
            case R.id.btnFour:
            case R.id.layFour:
                savePreviousBowler();

                //undo/redo

                NorviRex.getInstance();
                // The rule key is "4" here, whereas one, two and three runs all use "rn". Four and
                // six share their case with their layout rows, so both views record the same ball.
                scoringRule = NorviRex.appManager.getScoringRule("4", "0", "0");
                Player  requiredStrikerPlayer3 = striker.getBattingInfo().isStriker() ? striker : nonStriker;

                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(),
                        requiredStrikerPlayer3.getPkPlayerId(), (striker.getBattingInfo().isNonStriker() ? striker : nonStriker).getPkPlayerId(), 4,
                        NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0,
                        0, 0, 0, getCurrentOverNumber(), 1, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
                undoRuleData.currentBall = ballStatistics.getBall();
                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText3 = new BallTypeText();
                ballTypeText3.setText("4");
                ballTypeText3.setType("four");
                processBallResult(ballTypeText3);
                afterBallRecorded();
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
                        0, 0, 0, getCurrentOverNumber(), 1, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
                undoRuleData.currentBall = ballStatistics.getBall();
                matchDataStore.push(undoRuleData);

                BallTypeText ballTypeText4 = new BallTypeText();
                ballTypeText4.setText("6");
                ballTypeText4.setType("six");
                processBallResult(ballTypeText4);
                afterBallRecorded();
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
                        0, 0, 0, getCurrentOverNumber(), 0, getBallTime(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonDistance, shotType);//add over

                //Match Data Store (  undo redo)
                undoRuleData.ballStatistics = ballStatistics;
                undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();

                undoRuleData.currentBall = ballStatistics.getBall();
                matchDataStore.push(undoRuleData);


                BallTypeText ballTypeText5 = new BallTypeText();
                ballTypeText5.setText("0");
                ballTypeText5.setType("run");
                processBallResult(ballTypeText5);
                afterBallRecorded();
                break;
            default:
                // Any id without a case here is passed on unchanged.
                handleActivityResult(data);
                break;
        }
    }

    /**
     * Returns true when this event leaves the batting side exactly level with the target. A total
     * already past the target returns false.
     */
    public final boolean isInningsEndingEvent(String event) {

        // A no-ball never ends the innings when the match settings have this match's id set to
        // true.
        if (event.equals("run_type_NB") && PrefsHelper.getInstance(this, PrefKeys.MATCH_SETTINGS).
                getBoolean("" + currentMatch.getPkMatchId(), false)) {
            return false;
        }

        // Under DL, a revised target counts as revisedTarget - 1. For example, a revised target of
        // 150 makes 149 the value to match. With no revised target, or without DL, the value is
        // the bowling side's total. For example, if the bowling side made 180, this returns true
        // at exactly 180.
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

    public static void callUpdateInning(MatchScoreCardActivity activity, int teamId, int inning, boolean isNextInning) {
        activity.updateInning(teamId, inning, isNextInning);
    }

    public static boolean callProcessAction(MatchScoreCardActivity activity, AppCompatActivity action) {
        return activity.processAction(action);
    }

    public static void callApplyInningState(MatchScoreCardActivity activity, boolean first, int value, boolean second) {
        activity.applyInningState(first, value, second);
    }

    /**
     * Maps a run type to a button key, or returns null for any unlisted type. runType must not be
     * null. additionalRun is read only in the wide and no-ball branches.
     */
    public final String getRunButtonKey(String runType, String additionalRun, boolean bye, boolean legbye, boolean noball) {
        if (runType.equalsIgnoreCase("run_type_FIVEORSEVEN")) {
            // The compared string ends with a space. equalsIgnoreCase does not trim, so only a run
            // type carrying that trailing space matches.
            return "btn_run_five_seven";
        } else if (runType.equalsIgnoreCase("run_type_WIDE ")) {
            // An empty string and "0" both count as no additional run.
            if (additionalRun.equalsIgnoreCase("") || additionalRun.equalsIgnoreCase("0")) {
                return "btn_wide_zero";
            } else {
                return "btn_wide_run";
            }
        } else if (runType.equalsIgnoreCase("run_type_NB")) {
            // Bye is checked before leg bye, so if both flags are set the result is the bye key.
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
     * All values are sent as strings, and isNextInning becomes "1" or "0". The inning is sent
     * alongside the match's current inning. The progress dialog is passed to InningEndCallback.
     */
    public final void requestStartInning(int teamId, int inning, boolean isNextInning, String message, boolean isCancelable) {
        SetMatchStartInningRequest setMatchStartInningRequest = new SetMatchStartInningRequest(String.valueOf(teamId),
                String.valueOf(inning), String.valueOf(currentMatch.getCurrentInning()), isNextInning ? "1" : "0");

        Logger.log((Object) ("request " + setMatchStartInningRequest.toString()));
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
        // A null view shows nothing.
        if (view == null)
            return;

        try {
            // Any guide already on screen is dismissed first, so at most one guide is held in
            // pollingTask.
            if (pollingTask != null)
                pollingTask.dismiss();
            pollingTask = new ShowcaseView(this, view);
            pollingTask.setTitle(title).setDescription(AppUtils.getLocaleString(this, message)).
                    setActionText(AppUtils.getLocaleString(this, actionText)).
                    setLanguage(AppUtils.getLocaleString(this, R.string.guide_language)).
                    setRadius((float) AppUtils.dpToPx(this, radius)).setOnActionListener(view.getId(), matchEventListener);
            pollingTask.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
