package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayingSquad;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.UndoRuleData;
import com.google.android.material.navigation.NavigationView;

import app.logging.Logger;
import app.base.BaseActivity2;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.ui.handlers.AnalyticsHelper;
import app.scorecard.listeners.RunInputDialogFragment;
import app.common.data.undo.UndoStack;
import java.util.List;

/**
 * Scoring screen for a live match: takes run, extra and wicket input for each ball and keeps the
 * position in the innings. Most match state is held in static fields, so it is shared by every
 * instance and lasts as long as the process, not just this activity.
 */
public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, EndInningDialogFragment.EndInningListener, ChangeMaxOverFragment.OverSelectionListener, PenaltyRunFragment.PenaltyRunListener, ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.MatchEventListener {

    /**
     * Holds the over number counted from 1, not the innings; setBallAndOver and
     * setBallAndOverFromUndo set it from the whole part of the ball string plus one.
     */
    public static int currentInning = 1;

    /**
     * Position of the next ball within the over; setBallAndOver keeps it in 0..5 by rolling over
     * at 6.
     */
    public static int ball = 1;

    public static int ballsInOver;

    public static int matchState;

    public String selectedText = "";

    public List<BallTypeText> ballTypeTexts;

    public int currentBallIndex = 0;

    public boolean inningEndPending = false;

    /**
     * Passed on to StartInningsActivity as "match_sync_ball" when the innings changes.
     */
    public static int matchSyncBall = 0;
    public static boolean inningsEnded = false;
    public static ScoringRule scoringRule = new ScoringRule();
    public static UndoStack matchDataStore = new UndoStack();
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();

    /**
     * The ball scored just before the current click; btnRunClick resets it on every accepted
     * input.
     */
    public static BallStatistics previousBallStatistics = null;
    public static UndoRuleData undoRuleData;

    public boolean isBowlerChanged2 = false;
    public Dialog progressDialog2;
    public boolean batsmanSelectionPending = false;
    /**
     * Time of the last accepted run click, in SystemClock.elapsedRealtime milliseconds; rejected
     * clicks leave it as it was.
     */
    public long lastClickTime = 0L;

    public static BallStatistics ballStatistics;

    public static Player striker;
    public static Player nonStriker;
    public static Player currentBowler;

    public static Team teamA;
    public static Team teamB;

    public static Match currentMatch;
    public static MatchScore battingScore;
    public static MatchScore bowlingScore;

    public static int previousBowlerId;
    public static int isLiveMatchEditScore;
    public static int isVideoAnalyst;

    @BindView(com.norvirex.norvirex.R.id.btnBYE)
    public TextView btnBYE;
    @BindView(com.norvirex.norvirex.R.id.btnFiveOrSeven)
    public TextView btnFiveOrSeven;
    @BindView(com.norvirex.norvirex.R.id.btnFour)
    public TextView btnFour;
    @BindView(com.norvirex.norvirex.R.id.btnLB)
    public TextView btnLB;
    @BindView(com.norvirex.fcl.R.id.btnNoBall)
    public TextView btnNoBall;
    @BindView(com.norvirex.norvirex.R.id.btnOne)
    public TextView btnOne;
    @BindView(com.norvirex.norvirex.R.id.btnOut)
    public TextView btnOut;
    @BindView(com.norvirex.norvirex.R.id.btnSix)
    public TextView btnSix;
    @BindView(com.norvirex.norvirex.R.id.btnThree)
    public TextView btnThree;
    @BindView(com.norvirex.norvirex.R.id.btnTwo)
    public TextView btnTwo;
    @BindView(com.norvirex.norvirex.R.id.btnWide)
    public TextView btnWide;
    @BindView(com.norvirex.norvirex.R.id.btnZero)
    public TextView btnZero;
    @BindView(com.norvirex.norvirex.R.id.layFour)
    public LinearLayout layFour;
    @BindView(com.norvirex.norvirex.R.id.laySix)
    public LinearLayout laySix;

    /**
     * set current Ball and over
     */
    public final void setBallAndOver() {
        Logger.logDebug("setBallAndOver", "= " + currentInning);

        // A part over ("3.2") keeps the ball part of the last ball. A whole over ("4") starts the
        // ball count again at 0.
        if (battingScore.getOversPlayed().contains(".")) {

            if (ballStatistics.getBall().contains(".")) {
                currentInning = Integer.parseInt(ballStatistics.getBall().split("\\.")[0]);
                ball = Integer.parseInt(ballStatistics.getBall().split("\\.")[1]);
                // The ball string holds overs completed, so the over in progress is one more.
                currentInning++;
            } else {
                currentInning = Integer.parseInt(ballStatistics.getBall());
                ball = 0;
                currentInning++;
            }
        } else {
            ball = 0;
            if (ballStatistics.getBall().contains(".")) {
                currentInning = Integer.parseInt(ballStatistics.getBall().split("\\.")[0]);
            } else {
                currentInning = Integer.parseInt(ballStatistics.getBall());
            }
            currentInning++;
        }

        Logger.logDebug("RESUME ", "BALL " + ball);
        // Only a counted ball moves the position on; a ball with getIsCountBall() other than 1
        // leaves it where it was.
        if (ballStatistics.getIsCountBall() == 1) {
            ball = ball + 1;
        }
        Logger.logDebug("RESUME ", "BALL>> " + ball);
        // A sixth counted ball ends the over, so the count wraps to 0 and the over moves on.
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
            // A dotted ball string gives the ball number directly. A whole number gives only the
            // over, so the ball count is read from the balls stored for that over in this match,
            // team and innings.
            if (ballStatistics.getBall().contains(".")) {
                currentInning = Integer.parseInt(ballStatistics.getBall().split("\\.")[0]);
                ball = Integer.parseInt(ballStatistics.getBall().split("\\.")[1]);
                currentInning++;
                Logger.logDebug("SETBALLANDOVERFROMUNDO ", "BALL " + ball);
                Logger.log("currentBall.getExtraTypeRun() RUN " + ballStatistics.getExtraTypeRun());
                Logger.log("currentBall.getFk_DismissTypeID()DismissTypeID " + ballStatistics.getFkDismissTypeID());
                // Only a counted ball goes through updateBallCount; other balls keep the parsed
                // ball number.
                if (ballStatistics.getIsCountBall() == 1) {
                    updateBallCount();
                }

                Logger.logDebug("SETBALLANDOVERFROMUNDO ", "BALL>> " + ball);
            } else {
                currentInning = Integer.parseInt(ballStatistics.getBall());
                Logger.log("currentBall done operation = " + currentInning);
                Logger.logInfo("currentBall", "= " + ballStatistics.getBall());
                NorviRex.getInstance();
                ball = NorviRex.appManager.getBallCountInOver(currentMatch.getPkMatchId(), battingScore.getFkTeamId(), battingScore.getInning(), currentInning);
                currentInning++;
                Logger.logInfo("ball", "= " + ball);
            }
        } else {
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
            // Loads the over of the last scored ball, in the match's current innings.
            List<BallStatistics> oldBs = NorviRex.appManager.getOverBalls(battingScore.getFkMatchId(), battingScore.getFkTeamId(), ballStatistics.getCurrentOver(), currentMatch.getCurrentInning());
            // The loop variable hides the static ballStatistics field, so inside the loop the name
            // means each stored ball, not the last scored one.
            for (BallStatistics ballStatistics : oldBs) {
                BallTypeText ballTypeText = new BallTypeText();
                // Extra type IDs 1 and 8 are both shown under the wide_ball label.
                if (ballStatistics.getFkExtraTypeId() == 1 || ballStatistics.getFkExtraTypeId() == 8) {
                    if (ballStatistics.getIsOut() == 1) {
                        NorviRex.getInstance();
                        ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                        ballTypeText.setType("wicket");
                        ballTypeText.setExtraType("wide_ball");
                        ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                    } else {

                        // Dismiss type 13 is drawn as a wicket even though getIsOut() is not 1. It
                        // keeps the extra type and extra run so the label still shows the extra.
                        if (ballStatistics.getFkDismissTypeID() == 13) {
                            NorviRex.getInstance();
                            ballTypeText.setText(NorviRex.appManager.getDismissTypeName(ballStatistics.getFkDismissTypeID()));
                            ballTypeText.setType("wicket");
                            ballTypeText.setExtraType("wide_ball");
                            ballTypeText.setExtraRun(ballStatistics.getExtraRun());
                        } else {
                            // Label format is "<extra runs>,wd", for example "1,wd".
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
                            // The no-ball label uses the extra run when it is above zero, and
                            // otherwise the batting run. Example: extra run 0 and run 4 gives
                            // "4,nb".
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
                                // Only boundaries of exactly 4 or 6 get the "four" or "six" type;
                                // any ball not marked as a boundary is a plain "run".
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
                // This runs after every branch above, so for dismiss types 6 and 18 the text
                // always becomes "<runs>,RNO", for example "1,RNO". Any dismissal name or extra
                // label set above is replaced. Keep it after the branches.
                if (ballStatistics.getFkDismissTypeID() == 6 || ballStatistics.getFkDismissTypeID() == 18) {
                    ballTypeText.setText(ballStatistics.getRun() + ",RNO");
                }
                ballTypeTexts.add(ballTypeText);
            }
        }
    }

    /**
     * Handles every scoring button. Checks run in a fixed order: the click debounce, then a
     * pending batsman, then a missing bowler, then the innings state, then the over state. Only
     * after that is the ball recorded.
     */
    public void btnRunClick(View v) {
        // Preventing multiple clicks, using threshold of 1 second
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000L) {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.wrong_click), 3, false);
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();

        // A new batsman must be chosen before any ball can be scored; the click is used up opening
        // the selection.
        if (needsNewBatsmen()) {
            openSelectNewBatsman();
            return;
        }

        // No ball is recorded without a bowler; the click opens bowler selection instead.
        if (currentBowler == null) {
            openBowlerSelection();
            return;
        }

        Logger.log("RUN CLICK BALL " + ball);
        Logger.log("RUN CLICK OVER " + currentInning);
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

        // Once the innings has ended, further clicks are ignored without any message.
        if (inningsEnded) {
            return;
        }

        // A finished innings is saved here instead of scoring another ball; the bowler-change flag
        // is cleared first.
        if (isInningsComplete()) {
            isBowlerChanged2 = false;
            saveAndContinue();
            return;
        }

        // Over-end check. It runs only when the last ball counted, was not a dot ball and was not
        // an extra, and the overs played sit on a whole over ("4", "0" or "4.0"). isOverComplete
        // may then stop this click. The branch below applies the same check when there is no
        // scoring rule.
        if (ballTypeTexts.size() > 0 && scoringRule != null && !scoringRule.isExtra()
                && ballStatistics != null && ballStatistics.getIsCountBall() == 1 && !ballStatistics.getBallType().equalsIgnoreCase("dot_ball")) {
            if (!battingScore.getOversPlayed().contains(".") || battingScore.getOversPlayed().equalsIgnoreCase("0") || (battingScore.getOversPlayed().contains(".") && battingScore.getOversPlayed().split("\\.")[1].equalsIgnoreCase("0"))) {
                if (isOverComplete(ball - 1)) {
                    return;
                }
            }
        } else if (ballTypeTexts.size() > 0 && scoringRule == null && ballStatistics != null && ballStatistics.getIsCountBall() == 1 && !ballStatistics.getBallType().equalsIgnoreCase("dot_ball")) {
            if (!battingScore.getOversPlayed().contains(".") || battingScore.getOversPlayed().equalsIgnoreCase("0") || (battingScore.getOversPlayed().contains(".") && battingScore.getOversPlayed().split("\\.")[1].equalsIgnoreCase("0"))) {
                if (isOverComplete(ball - 1)) {
                    return;
                }
            }
        }

        int runId;
        int id = v.getId();
        // Keeps the ball scored before this click so the new ball can be compared or undone. It
        // stays null when nothing has been scored yet.
        previousBallStatistics = null;

        if (MatchScoreCardActivity.ballStatistics != null) {
            previousBallStatistics = MatchScoreCardActivity.ballStatistics;
        }

        // The bowler for undo is captured only once; later clicks keep the first bowler recorded.
        if (undoRuleData.bowler == null) {
            undoRuleData.bowler = currentBowler;
        }

        // Run buttons open the wagon wheel with request code 10. The wide, no-ball, leg-bye, bye
        // and five-or-seven buttons open a non-cancelable run input dialog. The out button opens
        // OutHowActivity with request code 99.
        switch (id) {
            case com.norvirex.norvirex.R.id.layFour:
            case com.norvirex.norvirex.R.id.btnFour:
                runId = 4;
                onRunSelected(getRunButtonName(runId));
                Intent intent = new Intent(MatchScoreCardActivity.this, WagonWheelActivityKt.class);
                intent.putExtra("extra_view_id", id);
                intent.putExtra("match_id", currentMatch.getPkMatchId());
                // Sends whichever of the two batsmen holds the striker flag.
                intent.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
                intent.putExtra("extra_wagon_run", String.valueOf(runId));
                // Runs above 3 are marked as a boundary, so 4 and 6 are boundaries and 0 to 3 are
                // not.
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
                // The wagon wheel opens when the per-match preference for this kind of run is on,
                // and every preference defaults to on. When none applies, the run is submitted
                // straight away with the same intent.
                if (runId == 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_dot_ball-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent, 10);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent, 10);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent, 10);
                else submitRun(intent);
                break;
            case com.norvirex.norvirex.R.id.btnOne:
                runId = 1;
                onRunSelected(getRunButtonName(runId));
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
                    startActivityForResult(intent1, 10);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent1, 10);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent1, 10);
                else submitRun(intent1);
                break;
            case com.norvirex.norvirex.R.id.btnTwo:
                runId = 2;
                onRunSelected(getRunButtonName(runId));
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
                    startActivityForResult(intent2, 10);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent2, 10);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent2, 10);
                else submitRun(intent2);
                break;
            case com.norvirex.norvirex.R.id.btnThree:
                runId = 3;
                onRunSelected(getRunButtonName(runId));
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
                    startActivityForResult(intent3, 10);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent3, 10);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent3, 10);
                else submitRun(intent3);
                break;
            case com.norvirex.norvirex.R.id.btnZero:
                runId = 0;
                onRunSelected(getRunButtonName(runId));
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
                    startActivityForResult(intent0, 10);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent0, 10);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent0, 10);
                else submitRun(intent0);
                break;
            case com.norvirex.norvirex.R.id.btnFiveOrSeven:
                // The previous bowler is saved before each extra dialog opens.
                savePreviousBowler();
                RunInputDialogFragment fiveOrSevenDialog = RunInputDialogFragment.newInstance("run_type_FIVEORSEVEN", "", currentMatch.getPkMatchId());
                // Style 1 is DialogFragment.STYLE_NO_TITLE. Not being cancelable means the dialog
                // can only be closed through its own buttons.
                fiveOrSevenDialog.setStyle(1, 0);
                fiveOrSevenDialog.setCancelable(false);
                fiveOrSevenDialog.show(getSupportFragmentManager(), "run_type_FIVEORSEVEN");
                break;
            case com.norvirex.norvirex.R.id.btnSix:
            case com.norvirex.norvirex.R.id.laySix:
                runId = 6;
                onRunSelected(getRunButtonName(runId));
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
                    startActivityForResult(intent4, 10);
                else if (runId != 0 && PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true))
                    startActivityForResult(intent4, 10);
                else if (PrefsHelper.getInstance(this, PrefKeys.PREF_FILE).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && runId > 3)
                    startActivityForResult(intent4, 10);
                else submitRun(intent4);
                break;
            case com.norvirex.norvirex.R.id.btnWide:
                savePreviousBowler();
                // The type string and fragment tag here both end with a space, unlike the other
                // run types.
                RunInputDialogFragment wideDialog = RunInputDialogFragment.newInstance("run_type_WIDE ", "", currentMatch.getPkMatchId());
                wideDialog.setStyle(1, 0);
                wideDialog.setCancelable(false);
                wideDialog.show(getSupportFragmentManager(), "run_type_WIDE ");
                break;
            case com.norvirex.fcl.R.id.btnNoBall:
                savePreviousBowler();
                RunInputDialogFragment noBallDialog = RunInputDialogFragment.newInstance("run_type_NB", "", currentMatch.getPkMatchId());
                noBallDialog.setStyle(1, 0);
                noBallDialog.setCancelable(false);
                noBallDialog.show(getSupportFragmentManager(), "run_type_NB");
                break;
            case com.norvirex.norvirex.R.id.btnOut:
                // The non-striker is whichever batsman is not flagged as striker. The pending
                // batsman selection flag is sent as the retired-hurt extra.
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
                startActivityForResult(outIntent, 99);
                break;
            case com.norvirex.norvirex.R.id.btnLB:
                savePreviousBowler();
                RunInputDialogFragment lbDialog = RunInputDialogFragment.newInstance("run_type_LBW", "", currentMatch.getPkMatchId());
                lbDialog.setStyle(1, 0);
                lbDialog.setCancelable(false);
                lbDialog.show(getSupportFragmentManager(), "run_type_LBW");
                break;
            case com.norvirex.norvirex.R.id.btnBYE:
                savePreviousBowler();
                NorviRex.getInstance();
                // The player name passed to the bye dialog falls back to an empty string when no
                // squad player is found for the bowling team in this match.
                PlayingSquad playingSquad = NorviRex.appManager.getSquadPlayer(scoringRuleData.bowlingTeamMatchDetail.getFkTeamId(), scoringRuleData.match.getPkMatchId());
                String bowlerName = playingSquad != null ? playingSquad.getPlayerName() : "";
                RunInputDialogFragment byeDialog = RunInputDialogFragment.newInstance("run_type_BYE", bowlerName, currentMatch.getPkMatchId());
                byeDialog.setStyle(1, 0);
                byeDialog.setCancelable(false);
                byeDialog.show(getSupportFragmentManager(), "run_type_BYE");
                break;
        }
        // Overs played as they stand when the button is handled; the first ball of an innings
        // ("0.0" or "0.1") triggers an immediate sync.
        if ((battingScore != null) && ((battingScore.getOversPlayed().equalsIgnoreCase("0.1") || battingScore.getOversPlayed().equalsIgnoreCase("0.0"))))
            startSyncService(false, currentBallIndex, false);
    }

    /**
     * Syncs the score when a network connection is available.
     */
    public void btnShareClick(View view) {
        // Without a network connection nothing is synced and only a toast is shown.
        if (AppUtils.isNetworkAvailable(this)) {
            syncWhenOnline();
        } else {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.alert_no_internet_found), 1, true);
        }
    }

    /**
     * Opens the cricket trivia screen; an analytics failure is caught so that it never stops the
     * screen from opening.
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
}
