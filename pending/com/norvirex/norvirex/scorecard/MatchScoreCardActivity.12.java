package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseActivity2;
import com.norvirex.android.util.AppUtils;
import shared.cricket.scoring.rules.ScoringEngine;
import com.orhanobut.logger.Logger;
import java.util.List;

/**
 * Scoring screen for a live match. Most match state is held in static fields so the scoring
 * fragments and dialogs can read and change the same objects. That state outlives this activity
 * instance and must be reset when a new match is loaded.
 */
public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost,
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, EndInningDialogFragment.EndInningListener,
        ChangeMaxOverFragment.OverSelectionListener, PenaltyRunFragment.PenaltyRunListener, ProgressRequestBody.UploadCallbacks,
        MatchEventDialogFragment.MatchEventListener {

    public static ScoringRule scoringRule = new ScoringRule();
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    public static Player striker;
    public static Player nonStriker;
    public static Match match;
    public static MatchScore currentScore;
    public static MatchScore bowlingScore;
    public static BallStatistics ballStatistics;
    public static Team teamA;
    public static Partnership currentPartnership;
    public static ScoringEngine matchRecorder;
    public static int ball = 1;
    public static int ballsInOver;
    public static int isVideoAnalyst;
    public static int currentInning = 1;
    public static int isLiveMatchEditScore;
    /**
     * Holds the winning side's match-detail id, not a run count. It is compared with
     * getPkMatchDetId() and passed on as "win_team_match_detail_id". 0 means there is no winner,
     * as in a draw or a tie.
     */
    public int lastBallRuns = 0;
    public int currentBallIndex = 0;
    public String inningEndReason = "";
    public List<BallTypeText> ballTypeTexts;
    public Dialog progressDialog2;
    public boolean isAwaitingRetry;
    public boolean inningEndPending;
    public boolean isBowlerChanged2 = false;
    @BindView(com.norvirex.fcl.R.id.tvTarget)
    public TextView tvTarget;
    public boolean isBowlerChangePending = false;
    public boolean isScoreUpdatePending = false;


    /**
     * When match.getInning() is 1, the given result is shown as it is. When it is 2 (current
     * inning can reach 3 or 4), a missing result is worked out from the stored totals. If no
     * result is reached, scoring resumes.
     */
    public final void showMatchResult(String wonBy, String reason, int winTeamMatchDetailId) {
        if (match.getInning() == 1) {
            EndMatchDialogFragment dialogFragment = EndMatchDialogFragment.newInstance();
            dialogFragment.setCancelable(false);
            dialogFragment.setStyle(1, 0);
            Bundle arguments = new Bundle();
            arguments.putParcelable("bat_match_detail", currentScore);
            arguments.putParcelable("bowl_match_detail", bowlingScore);
            arguments.putParcelable("match", match);
            arguments.putBoolean("No", isBowlerChanged2);

            if (reason != null) {
                arguments.putString("extra_end_reason", reason);
            }
            if (wonBy != null) {
                arguments.putString("wonBy", wonBy);
            }
            if (winTeamMatchDetailId != 0) {
                // Both branches pass match; only the score object differs. Any non-zero id that is
                // not the batting side's resolves to the bowling side's name.
                arguments.putString("team_name", AppUtils.getTeamName(winTeamMatchDetailId == currentScore.getPkMatchDetId() ? match : match, winTeamMatchDetailId == currentScore.getPkMatchDetId() ? currentScore : bowlingScore));
                arguments.putInt("win_team_match_detail_id", winTeamMatchDetailId);
            }

            dialogFragment.setArguments(arguments);
            // Skip the dialog while the activity is finishing, since it could not be shown.
            if (!isFinishing())
                dialogFragment.show(getSupportFragmentManager(), "Dialog Fragment");

        } else if (match.getInning() == 2) {
            // 1 shows the end-match dialog and 0 resumes scoring. The calculation below is skipped
            // for "Drawn" or when both winner and margin are given, so that result is shown as
            // passed in.
            int resultMatch = 1;
            // Work out the result here unless it is a draw or the winner and margin are already known
            if ((reason == null || !reason.equalsIgnoreCase("Drawn")) && (AppUtils.isEmptyString(wonBy) || winTeamMatchDetailId <= 0)) {
                NorviRex.getInstance();
                // Players in the team across the match. One less than this is the number of
                // wickets available; see the fourth-innings margin.
                int totalWicket = NorviRex.appManager.getPlayerCount(currentScore.getFkMatchId(), currentScore.getFkTeamId());
                NorviRex.getInstance();
                // Players available this innings. The side is all out at this count minus 1.
                int totalWicketAvailableInThisInnings = NorviRex.appManager.getPlayerCount(currentScore.getFkMatchId(), currentScore.getFkTeamId(), currentScore.getInning());
                if (winTeamMatchDetailId == 0) {
                    // Follow-on side still trailing in the third innings. The margin is the
                    // bowling side's match total minus the batting side's, e.g. 400 - (150 + 180)
                    // = 70 gives "an innings and 70 runs". A margin of 0 is a draw.
                    if (currentScore.getIsFollowOn() == 1 && match.getCurrentInning() == 3 && currentScore.getTrailBy() > 0) {
                        NorviRex.getInstance();
                        int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), match.getPkMatchId());
                        NorviRex.getInstance();
                        int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(currentScore.getFkTeamId(), match.getPkMatchId());
                        if (runs == 0) {
                            lastBallRuns = 0;
                            reason = "Drawn";
                            wonBy = "Drawn";
                        } else {
                            lastBallRuns = bowlingScore.getPkMatchDetId();
                            reason = "Resulted";
                            wonBy = (match.getCurrentInning() == 3 ? "an innings and " : "") + (runs > 1 ? (runs + " runs") : (runs + " run"));
                        }
                        Logger.d((Object) ("reason-1 " + reason));
                        Logger.d((Object) ("wonBy-1 " + wonBy));
                    } else if (match.getCurrentInning() == 3 && currentScore.getIsFollowOn() == 0 && currentScore.getTrailBy() > 0 && currentScore.getTotalWicket() >= totalWicketAvailableInThisInnings - 1) {
                        NorviRex.getInstance();
                        int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), match.getPkMatchId());
                        NorviRex.getInstance();
                        int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(currentScore.getFkTeamId(), match.getPkMatchId());
                        if (runs == 0) {
                            lastBallRuns = 0;
                            reason = "Drawn";
                            wonBy = "Drawn";
                        } else {
                            lastBallRuns = bowlingScore.getPkMatchDetId();
                            reason = "Resulted";
                            wonBy = "an innings and " + (runs > 1 ? (runs + " runs") : (runs + " run"));
                        }
                    } else if (match.getCurrentInning() == 4) {
                        totalWicket = totalWicket - 1;
                        NorviRex.getInstance();
                        int totalRun = NorviRex.appManager.getTeamTotalRuns(currentScore.getFkTeamId(), match.getPkMatchId());
                        NorviRex.getInstance();
                        if (totalRun > NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), match.getPkMatchId())) {
                            lastBallRuns = currentScore.getPkMatchDetId();
                            reason = "Resulted";
                            wonBy = (totalWicket - currentScore.getTotalWicket()) > 1 ? ((totalWicket - currentScore.getTotalWicket()) + " wickets") : ((totalWicket - currentScore.getTotalWicket()) + " wicket");

                            Logger.d((Object) ("reason-2 " + reason));
                            Logger.d((Object) ("wonBy-2 " + wonBy));
                        } else if (currentScore.getTotalWicket() >= totalWicketAvailableInThisInnings - 1) {
                            NorviRex.getInstance();
                            int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), match.getPkMatchId());
                            NorviRex.getInstance();
                            int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(currentScore.getFkTeamId(), match.getPkMatchId());
                            // Stays "Tie" only when runs is 0; otherwise it is overwritten with
                            // "Resulted" below.
                            reason = "Tie";
                            if (runs == 0) {
                                lastBallRuns = 0;
                                wonBy = "Tie";
                            } else {
                                lastBallRuns = bowlingScore.getPkMatchDetId();
                                reason = "Resulted";
                                wonBy = runs > 1 ? (runs + " runs") : (runs + " run");
                            }
                            Logger.d((Object) ("reason-3 " + reason));
                            Logger.d((Object) ("wonBy-3 " + wonBy));
                        } else {
                            resultMatch = 0;
                        }
                    } else {
                        resultMatch = 0;
                    }
                } else if (winTeamMatchDetailId == currentScore.getPkMatchDetId()) {
                    // Same wickets-left count as above: players minus 1, minus wickets already
                    // down.
                    int wicketLeft = (totalWicket - 1) - currentScore.getTotalWicket();
                    wonBy = wicketLeft > 1 ? (wicketLeft + " wickets") : (wicketLeft + " wicket");
                    reason = "Resulted";
                } else if (winTeamMatchDetailId == bowlingScore.getPkMatchDetId()) {
                    NorviRex.getInstance();
                    int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), match.getPkMatchId());
                    NorviRex.getInstance();
                    int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(currentScore.getFkTeamId(), match.getPkMatchId());
                    // A negative difference is clamped, so the text reads "0 run" rather than a
                    // negative margin.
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
                Logger.d((Object) ("result-3 " + reason));
                Logger.d((Object) ("wonBy-3 " + wonBy));
                Logger.d((Object) ("winTeamMatchDetailId-3 " + winTeamMatchDetailId));


                showEndMatchDialog(wonBy, reason);
            } else {
                resumeScoring();
            }
        }

    }


    /**
     * Shows the final result and writes it to tvTarget. A non-zero lastBallRuns adds the winning
     * team's name, e.g. "<team> won by 70 runs". A zero value shows wonBy alone, such as "Drawn"
     * or "Tie". tvTarget is left unchanged when wonBy is null.
     */
    public final void showEndMatchDialog(String wonBy, String reason) {
        EndMatchDialogFragment dialogFragment = EndMatchDialogFragment.newInstance();
        dialogFragment.setCancelable(false);
        dialogFragment.setStyle(1, 0);
        Bundle arguments = new Bundle();
        arguments.putParcelable("bat_match_detail", currentScore);
        arguments.putParcelable("bowl_match_detail", bowlingScore);
        arguments.putParcelable("match", match);
        if (reason != null) {
            arguments.putString("extra_end_reason", reason);
        }

        if (wonBy != null) {
            arguments.putString("wonBy", wonBy);

            String wonby = "";
            if (lastBallRuns != 0) {
                wonby = AppUtils.getTeamName(lastBallRuns == currentScore.getPkMatchDetId() ? match : match, lastBallRuns == currentScore.getPkMatchDetId() ? currentScore : bowlingScore);
                arguments.putString("team_name", wonby);
                arguments.putInt("win_team_match_detail_id", lastBallRuns);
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

    /**
     * Does nothing when isDeclare is false.
     */
    public void onInningDeclared(boolean isDeclare, int runsDeclared) {


        if (isDeclare) {
            prepareInningEnd();
            if (match.getCurrentInning() == 3 && currentScore.getTrailBy() > 0) {
                // The side batting third still trails, so the match ends here
                NorviRex.getInstance();
                int bowlingRuns = NorviRex.appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), match.getPkMatchId());
                NorviRex.getInstance();
                int runs = bowlingRuns - NorviRex.appManager.getTeamTotalRuns(currentScore.getFkTeamId(), match.getPkMatchId());
                // With a zero margin the result is "Drawn" with no winning team.
                String wonBy = "Drawn";
                String reason = "";
                if (runs == 0) {
                    lastBallRuns = 0;
                    reason = "Drawn";
                } else {
                    lastBallRuns = bowlingScore.getPkMatchDetId();
                    reason = "Resulted";
                    wonBy = "an innings and " + (runs > 1 ? (runs + " runs") : (runs + " run"));
                }
                showEndMatchDialog(wonBy, reason);

            } else {
                // The declaration is saved locally before the network check, so it is kept even
                // when offline. In that case scoring resumes and the inning end is not sent.
                currentScore.setInningEndTime(AppUtils.getCurrentDateTime());
                currentScore.setIsDeclare(runsDeclared);

                NorviRex.getInstance();
                NorviRex.appManager.updateMatchDetail(currentScore.getPkMatchDetId(), currentScore.getContentValues());
                if (AppUtils.isNetworkAvailable(this)) {
                    progressDialog2 = AppUtils.showProgressDialog(this, "It seems a lot of matches are going on right now. Please wait, don't close the app.");

                    Logger.d((Object) ("battingTeamMatchDetail.getFkMatchId() " + currentScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + currentScore.getFkTeamId()));
                    // Pending and retry flags are cleared before the inning-end sync starts.
                    inningEndPending = false;
                    inningEndReason = getString(com.norvirex.norvirex.R.string.opt_innings_declared);
                    isAwaitingRetry = false;
                    syncInningEnd(false, currentBallIndex, true);
                } else {
                    AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.alert_no_internet_found), 1, false);
                    resumeScoring();
                }


            }
        }

    }

    /**
     * Order matters. The ball is inserted first so it carries its stored id into applyRule.
     * currentBall is then read back so the views and checks below see what applyRule left there.
     */
    public final void addBall(BallTypeText ballTypeText) {
        Logger.d((Object) ("RULE " + scoringRule + " RUN " + ballStatistics.getRun()));
        ballTypeTexts.add(ballTypeText);
        scoringRuleData.currentBall = ballStatistics;
        updateCurrentBallDetails();
        NorviRex.getInstance();
        scoringRuleData.currentBall.setPkMatchStatId(NorviRex.appManager.insertBallStatistics(scoringRuleData.currentBall));
        matchRecorder.applyRule(scoringRule, scoringRuleData, match.getOvers());
        ballStatistics = scoringRuleData.currentBall;
        refreshScoreViews(false);
        updateBatsmenViews();
        updateScoreSummary();
        NorviRex.getInstance();
        int totalWicketAvailableInThisInnings = NorviRex.appManager.getPlayerCount(currentScore.getFkMatchId(), currentScore.getFkTeamId(), currentScore.getInning());
        // A retired-hurt ball lowers the all-out threshold by one more. With 11 players the
        // innings ends at 9 recorded wickets instead of 10.
        int outType = 1;
        if (scoringRule.getOutType().equalsIgnoreCase("retired_hurt")) {
            outType = 2;
        }
        // Single-innings-per-side match: the innings ends on overs, wickets or passing the target.
        if (match.getInning() == 1) {
            int targetLastOver = 0;
            // Under DL the side must exceed revised target minus 1; a revised target of 0 falls
            // back to the opponent's total.
            if (match.getIsDL() == 1) {
                //set target one run less
                if (currentScore.getRevisedTarget() == 0)
                    targetLastOver = bowlingScore.getTotalRun();
                else targetLastOver = currentScore.getRevisedTarget() - 1;
            } else targetLastOver = bowlingScore.getTotalRun();


            if (!isInningOversCompleted() && currentScore.getTotalWicket() < (totalWicketAvailableInThisInnings - outType)) {
                NorviRex.getInstance();
                // An empty inning end time for the other side means it has not batted yet, so
                // there is no target to pass.
                if (NorviRex.appManager.getInningEndTime(bowlingScore).equalsIgnoreCase("") || currentScore.getTotalRun() <= targetLastOver) {
                    // An extra adds no legal ball, so the strike-change prompt is not held back by
                    // the over-complete check.
                    if (!scoringRule.isExtra()) {
                        if (!isOverComplete(ball)) {
                            // The prompt follows only these dismissal types. The same list appears
                            // in four places and each copy must be kept the same.
                            if (scoringRule.getOutType().equalsIgnoreCase("caught_out")
                                    || scoringRule.getOutType().equalsIgnoreCase("caught_out_by_sub")
                                    || scoringRule.getOutType().equalsIgnoreCase("run_out")
                                    || scoringRule.getOutType().equalsIgnoreCase("run_out_by_sub")
                                    || scoringRule.getOutType().equalsIgnoreCase("caught_and_bowled")
                                    || scoringRule.getOutType().equalsIgnoreCase("caught_behind")
                                    || scoringRule.getOutType().equalsIgnoreCase("caught_behind_by_sub")
                                    || scoringRule.getOutType().equalsIgnoreCase("obstructing_the_field")) {
                                trackEvent("popup_strike_change_after_out");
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
                            trackEvent("popup_strike_change_after_out");
                            showStrikeChangeDialog();
                        }
                    }
                    // Play continues, so endInning() below must not run.
                    return;
                }
            }
            endInning();
        } else {
            //for 2nd inning
            if (currentScore.getTotalWicket() >= (totalWicketAvailableInThisInnings - outType) ||
                    (match.getCurrentInning() == 4 && currentScore.getLeadBy() > 0)) {
                endInning();
            } else {
                if (!scoringRule.isExtra()) {
                    if (!isOverComplete(ball)) {
                        if (scoringRule.getOutType().equalsIgnoreCase("caught_out")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_and_bowled")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("obstructing_the_field")) {
                            trackEvent("popup_strike_change_after_out");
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
                        trackEvent("popup_strike_change_after_out");
                        showStrikeChangeDialog();
                    }
                }
            }
        }
    }

}
