package com.norvirex.norvirex.scorecard;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.UndoRuleData;
import com.google.android.material.navigation.NavigationView;

import app.db.PartnershipTable;
import app.common.data.undo.UndoStack;
import app.base.BaseActivity2;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.log.core.DebugLog;

/**
 * Most scoring state is held in static fields, so it is shared by every instance in the process.
 */
public class MatchScoreCardActivity extends BaseActivity2 implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, EndInningDialogFragment.EndInningListener, ChangeMaxOverFragment.OverSelectionListener, PenaltyRunFragment.PenaltyRunListener, ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.MatchEventListener, OverCompleteFragment.OverCompleteHost {

    public static Player striker, nonStriker;
    public static int currentInning = 1, currentOverBall, totalExtras, ballsInOver, previousBowlerId;
    public static Player currentBowler;
    public static Match currentMatch;
    public static Team tA, tB;
    public static ScoringRule scoringRule = new ScoringRule();
    public static MatchScore battingScore, bowlingScore;
    public static UndoRuleData undoRuleData;
    public MatchScore firstInningScore, secondInningScore;
    public Team firstTeam, secondTeam;
    public static UndoStack matchDataStore = new UndoStack();
    public static BallStatistics ballStatistics, previousBallStatistics = null;
    public int currentBallIndex = 0;
    public boolean isDeclareInProgress;
    public String inningEndReason = "";
    public Dialog progressDialog2;
    public boolean isInningEndPending = false;
    public String ballStatusText = "";
    public String matchEventDescription = "";
    public boolean isAwaitingRetry;
    public boolean inningEndPending = false;
    public boolean isInningsEnded = false;
    public boolean dlsPending = false;
    public boolean isBowlerChangePending = false;
    public int inningEndAllOut = 0;
    public int altBallCounter = 0;

    public void openWagonWheel(String ball, String run, boolean isBye, boolean isLegBye, boolean isBoundary) {
        logEvent(getExtraRunEventName(ball, run, isBye, isLegBye, isBoundary));
        Intent intent = new Intent(this, WagonWheelActivityKt.class);
        intent.putExtra("run_type", ball);
        intent.putExtra("extra_wagon_run", run);
        // Passes whichever of the two batsmen is currently flagged as striker.
        intent.putExtra("striker", striker.getBattingInfo().isStriker() ? striker : nonStriker);
        intent.putExtra("extra_is_bye", isBye);
        intent.putExtra("extra_is_leg_bye", isLegBye);
        intent.putExtra("extra_is_boundary", isBoundary);
        intent.putExtra("wagon_is_boundary", isBoundary);
        // This flag sends the returned result to recordExtraRunBall in handleActivityResult
        // instead of to batsman selection.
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
            // Every negated check here is implied by the positive one, so only no-ball and
            // five-or-seven balls reach the preference checks.
            if (!ball.equalsIgnoreCase("run_type_WIDE ") && !ball.equalsIgnoreCase("run_type_BYE")
                    && !ball.equalsIgnoreCase("run_type_LBW")
                    && (ball.equalsIgnoreCase("run_type_NB") || ball.equalsIgnoreCase("run_type_FIVEORSEVEN"))) {
                // A no-ball taken as byes or leg byes is never placed on the wagon wheel, whatever
                // the preferences say.
                if (ball.equalsIgnoreCase("run_type_NB") && (isBye || isLegBye)) {
                    skipWagonWheel(intent);
                } else if (run.equalsIgnoreCase("0") && PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("waagon_eneble_dot_ball-" + currentMatch.getPkMatchId(), true)) {
                    startActivityForResult(intent, 10);
                } else if (!run.equalsIgnoreCase("0") && PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("waagon_eneble-" + currentMatch.getPkMatchId(), true)) {
                    startActivityForResult(intent, 10);
                } else if (PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("waagon_eneble_boundaries-" + currentMatch.getPkMatchId(), true) && isBoundary) {
                    startActivityForResult(intent, 10);
                } else {
                    skipWagonWheel(intent);
                }
            } else {
                skipWagonWheel(intent);
            }
        } else {
            skipWagonWheel(intent);
        }
    }

    public final void recordExtraRunBall(String ball, String run, boolean isBye, boolean isLegBye, boolean isBoundary, Intent intent) {
        String runText = run;
        // The score key selects the scoring rule. Boundary four gives "4", boundary six keeps "6",
        // any other non-empty run gives "rn", and a null or empty run gives "0". For example, run
        // "6" without the boundary flag gives "rn".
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

        // When extra runs are ignored for wides and no-balls, the run and score are forced to
        // zero. Clearing isBye sends a no-ball down the plain or leg-bye path instead of the bye
        // path.
        if ((ball.equals("run_type_WIDE ") || ball.equals("run_type_NB")) && shouldIgnoreExtraRuns(ball)) {
            runText = "0";
            score = "0";
            isBye = false;
        }
        // If the ball type matches none of the branches, ballStatistics and scoringRule keep their
        // values from the previous ball, and this text stays unset.
        BallTypeText ballTypeText = new BallTypeText();
        // Absent extras default to 0. The double values are truncated toward zero, so an angle of
        // 45.9 is stored as 45.
        int wagonAngle = (int) intent.getDoubleExtra("extra_wagon_angle", 0.0);
        int wagonPercentage = (int) intent.getDoubleExtra("extra_wagon_percentage", 0.0);
        int playerId = intent.getIntExtra("playerId", 0);

        if (ball.equals("run_type_WIDE ")) {
            String ballText = runText + ",wd";
            NorviRex.getInstance();
            int fkBallTypeId = NorviRex.appManager.getBallTypeId("WD");
            NorviRex.getInstance();
            scoringRule = NorviRex.appManager.getScoringRule(score, "wide_ball", "0");
            ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 1, Integer.parseInt(runText), 0, 0, 0, getBallNumber(), (isBoundary ? 1 : 0), getBallComment(), battingScore.getInning(), scoringRule.getUpdateOver(), "wide_ball", wagonAngle, wagonPercentage, playerId);
            ballTypeText.setText(ballText);
            ballTypeText.setType("extra");
        } else if (ball.equals("run_type_NB")) {
            String ballText = runText + ",nb";
            if (isBye) {
                NorviRex.getInstance();
                int fkBallTypeId = NorviRex.appManager.getBallTypeId("NB-B");
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule(score, "no_ball_bye", "0");
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 1, Integer.parseInt(runText), 0, 0, 0, getBallNumber(), (isBoundary ? 1 : 0), getBallComment(), battingScore.getInning(), scoringRule.getUpdateOver(), "no_ball_bye", wagonAngle, wagonPercentage, playerId);
            } else if (isLegBye) {
                NorviRex.getInstance();
                int fkBallTypeId = NorviRex.appManager.getBallTypeId("NB-LB");
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule(score, "no_ball_bye", "0");
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 1, Integer.parseInt(runText), 0, 0, 0, getBallNumber(), (isBoundary ? 1 : 0), getBallComment(), battingScore.getInning(), scoringRule.getUpdateOver(), "no_ball_leg_bye", wagonAngle, wagonPercentage, playerId);
            } else {
                NorviRex.getInstance();
                int fkBallTypeId = NorviRex.appManager.getBallTypeId("NB");
                NorviRex.getInstance();
                scoringRule = NorviRex.appManager.getScoringRule(score, "no_ball", "0");
                // Unlike the no-ball bye and leg-bye variants, the run count goes in the seventh
                // argument rather than the eleventh, the same slot that five-or-seven runs use.
                ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), Integer.parseInt(runText), NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 1, 0, 0, 0, 0, getBallNumber(), (isBoundary ? 1 : 0), getBallComment(), battingScore.getInning(), scoringRule.getUpdateOver(), "no_ball", wagonAngle, wagonPercentage, playerId);
            }
            ballTypeText.setText(ballText);
            ballTypeText.setType("extra");
        } else if (ball.equals("run_type_LBW")) {
            String ballText = runText + ",lb";
            NorviRex.getInstance();
            int fkBallTypeId = NorviRex.appManager.getBallTypeId("LB");
            NorviRex.getInstance();
            scoringRule = NorviRex.appManager.getScoringRule(score, "leg_bye", "0");
            // Leg byes and byes pass 0 in the tenth argument, where wides and no-balls pass 1.
            ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 0, Integer.parseInt(runText), 0, 0, 0, getBallNumber(), (isBoundary ? 1 : 0), getBallComment(), battingScore.getInning(), scoringRule.getUpdateOver(), "leg_bye", wagonAngle, wagonPercentage, playerId);
            ballTypeText.setText(ballText);
            ballTypeText.setType("extra");
        } else if (ball.equals("run_type_FIVEORSEVEN")) {
            NorviRex.getInstance();
            // Five-or-seven runs have no ball type id, and the rule is looked up with "0" as the
            // type.
            scoringRule = NorviRex.appManager.getScoringRule(score, "0", "0");
            ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), Integer.parseInt(runText), NorviRex.getInstance().getCurrentUser().getUserId(), 0, 0, 0, 0, 0, 0, getBallNumber(), 0, getBallComment(), battingScore.getInning(), scoringRule.getUpdateOver(), "0", wagonAngle, wagonPercentage, playerId);
            ballTypeText.setText(runText);
            ballTypeText.setType("run");
        } else if (ball.equals("run_type_BYE")) {
            String ballText = runText + ",bye";
            NorviRex.getInstance();
            int fkBallTypeId = NorviRex.appManager.getBallTypeId("B");
            NorviRex.getInstance();
            scoringRule = NorviRex.appManager.getScoringRule(score, "bye", "0");
            ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(), currentBowler.getPkPlayerId(), (striker.getBattingInfo().isStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), (striker.getBattingInfo().isNonStriker() ? striker.getPkPlayerId() : nonStriker.getPkPlayerId()), 0, NorviRex.getInstance().getCurrentUser().getUserId(), fkBallTypeId, 0, Integer.parseInt(runText), 0, 0, 0, getBallNumber(), (isBoundary ? 1 : 0), getBallComment(), battingScore.getInning(), scoringRule.getUpdateOver(), "bye", wagonAngle, wagonPercentage, playerId);
            ballTypeText.setText(ballText);
            ballTypeText.setType("extra");
        }

        // Requires undoRuleData to be non-null. On the first ball there is no previous ball, so
        // previous and current are the same.
        undoRuleData.ballStatistics = ballStatistics;
        undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
        undoRuleData.currentBall = ballStatistics.getBall();
        // The undo entry is pushed before the ball is processed.
        matchDataStore.push(undoRuleData);

        processBallResult(ballTypeText);

        // Only byes, five-or-seven and leg byes trigger afterExtraRunBall here; wides and no-balls
        // do not.
        if (ball.equals("run_type_BYE") || ball.equals("run_type_FIVEORSEVEN") || ball.equals("run_type_LBW")) {
            afterExtraRunBall();
        }
    }

    @Override
    public void endInningsAndSync(boolean isSync) {
        NorviRex.getInstance();
        int totalFieldingPlayer = NorviRex.appManager.getSquadPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
        // After a retired hurt, one more player must be available. With an 11-player squad, the
        // side is all out at 10 wickets normally and at 9 after a retired hurt.
        int playerRequiredForBatWent = scoringRule.getOutType().equalsIgnoreCase("retired_hurt") ? 2 : 1;
        // Mark the innings all out when no batsman is left to come in
        if (battingScore.getTotalWicket() >= totalFieldingPlayer - playerRequiredForBatWent) {
            NorviRex.getInstance();
            // The all-out flag is set only when the batting side has batting players recorded.
            if (NorviRex.appManager.getBattingPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning()) > 0) {
                battingScore.setIsAllOut(1);
            }
        }
        // Ball statistics are saved before the innings end time and score row are written.
        saveBallStatistics();

        battingScore.setInningEndTime(AppUtils.getCurrentDateTime());
        NorviRex.getInstance();
        NorviRex.appManager.updateMatchScore(battingScore.getPkMatchDetId(), battingScore.getContentValues());

        // Offline, the innings swaps locally without any sync. Online, the swap is left to
        // whatever follows the sync.
        if (AppUtils.isNetworkAvailable(this)) {
            progressDialog2 = AppUtils.showProgressWithMessage(this, "It seems a lot of matches are going on right now. Please wait, don't close the app.");
            DebugLog.log("battingTeamMatchDetail.getFkMatchId() " + battingScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + battingScore.getFkTeamId());
            isDeclareInProgress = false;
            inningEndReason = "";
            // The caller's sync flag is kept in isAwaitingRetry for the sync that follows.
            isAwaitingRetry = isSync;
            startSyncService(false, currentBallIndex, true);
        } else {
            AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
            swapInnings();
        }
    }

    public final void closePartnership(Partnership partnership) {
        // A null partnership is ignored. Only the end-time columns are written.
        if (partnership != null) {
            partnership.setEndDateTime(AppUtils.getCurrentDateTime());
            NorviRex.getInstance();
            NorviRex.appManager.update(PartnershipTable.tableName, partnership.getContentValuesEnd(), PartnershipTable.pkPartnershipId + "=='" + partnership.getPkPartnershipId() + "'", null);
        }
    }

    public final void startNewInnings(int leadBy, int trailBy, boolean isFollowOn) {
        MatchScore matchScore = new MatchScore();
        matchScore.setFkMatchId(currentMatch.getPkMatchId());
        matchScore.setFkTeamId(firstInningScore.getFkTeamId());
        // The new innings number is one more than the match's current innings.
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
        // The new score row is inserted before it becomes the batting score, so startNextInnings
        // works with a stored row.
        NorviRex.appManager.insertMatchScore(matchScore);

        bowlingScore = secondInningScore;
        battingScore = matchScore;
        tA = firstTeam;
        tB = secondTeam;
        startNextInnings();
    }

    @Override
    public void endMatchWithResult(String matchResult, String appendTextWith, int val) {

        logEvent("popup_end_match_btn_end_match");

        NorviRex.getInstance();
        int totalFieldingPlayer = NorviRex.appManager.getSquadPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
        // A null scoring rule counts as needing one player, unlike endInningsAndSync, which reads
        // the rule directly.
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
        // val is compared with each side's match detail id. When it matches neither, the winning
        // team id is 0.
        if (val == battingScore.getPkMatchDetId()) {
            currentMatch.setFkWonTeamID(battingScore.getFkTeamId());
        } else if (val == bowlingScore.getPkMatchDetId()) {
            currentMatch.setFkWonTeamID(bowlingScore.getFkTeamId());
        } else {
            currentMatch.setFkWonTeamID(0);
        }

        NorviRex.getInstance();
        // The result is saved locally before any sync, so it is kept even when offline.
        NorviRex.appManager.updateMatch(currentMatch.getPkMatchId(), currentMatch.getContentValue());
        if (AppUtils.isNetworkAvailable(this)) {
            progressDialog2 = AppUtils.showProgress(this, true);
            DebugLog.log("battingTeamMatchDetail.getFkMatchId() " + battingScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + battingScore.getFkTeamId());
            // The declare flag and the result text tell the sync that follows that the match has
            // ended.
            isDeclareInProgress = true;
            inningEndReason = matchResult;
            isAwaitingRetry = false;
            startSyncService(false, currentBallIndex, true);
        } else {
            // Unlike the innings-end paths, going offline here shows a dialog and does not swap
            // innings.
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
        Bundle extras = data.getExtras();
        // Null extras are ignored. The extra-runs flag is checked before the out flag, so an
        // extra-runs result never reaches batsman selection.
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
        // The pending flags are checked in priority order, and only the first one set is handled.
        if (isInningEndPending) {
            saveBallStatistics();
            if (isCheckOverComplete) {
                checkOverCompletion();
            }
            handlePendingMatchEvent(ballStatusText, matchEventDescription);
        } else if (inningEndPending) {
            saveBallStatistics();
            if (isCheckOverComplete) {
                checkOverCompletion();
            }
            // The first innings syncs with no progress dialog and does not swap innings when
            // offline.
            if (currentMatch.getInning() == 1) {
                battingScore.setInningEndTime(AppUtils.getCurrentDateTime());

                if (currentMatch.getInning() == 1 && inningEndAllOut > 0) {
                    battingScore.setIsAllOut(1);
                }
                NorviRex.getInstance();
                NorviRex.appManager.updateMatchScore(battingScore.getPkMatchDetId(), battingScore.getContentValues());

                if (AppUtils.isNetworkAvailable(this)) {
                    DebugLog.log("battingTeamMatchDetail.getFkMatchId() " + battingScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + battingScore.getFkTeamId());
                    isDeclareInProgress = false;
                    isAwaitingRetry = false;
                    startSyncService(false, currentBallIndex, true);
                } else {
                    AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
                }
            } else {
                battingScore.setInningEndTime(AppUtils.getCurrentDateTime());
                // A missing result counts as 1.
                int endInningResponse = data.getIntExtra("end_or_declare_result", 1);

                // Both declared and any other reason store the dialog result as the declare value;
                // only a forfeit sets the forfeited flag instead.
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
                    DebugLog.log("battingTeamMatchDetail.getFkMatchId() " + battingScore.getFkMatchId() + "  battingTeamMatchDetail.getFkTeamId() " + battingScore.getFkTeamId());
                    isDeclareInProgress = false;
                    // The reason is reset to declared before sync, whatever it was before.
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
            endCurrentInnings();
        } else if (dlsPending) {
            // The flag is cleared before the dialog is shown so a later call does not open it
            // again. The dialog cannot be cancelled.
            dlsPending = false;
            FragmentManager fm = getSupportFragmentManager();
            DLMethodDialogFragment changeOverFragment = DLMethodDialogFragment.newInstance(getString(R.string.scorer_notes));
            Bundle bundle1 = new Bundle();
            bundle1.putParcelable("bat_match_detail", battingScore);
            bundle1.putParcelable("bowl_match_detail", bowlingScore);
            bundle1.putParcelable("match", currentMatch);
            bundle1.putParcelable("team_A", tA);
            bundle1.putParcelable("team_B", tB);
            changeOverFragment.setArguments(bundle1);
            changeOverFragment.setCancelable(false);
            changeOverFragment.show(fm, "fragment_alert");

        } else if (isBowlerChangePending) {
            // The flag is cleared so batsman selection opens only once for this change.
            isBowlerChangePending = false;
            startSyncService(false, currentBallIndex, false);
            openSelectNewBatsman();
        } else if (isUpdateVisible) {
            // This path only syncs, with no further screens.
            startSyncService(false, currentBallIndex, false);
        }
    }

    public final void resetCardSelection(View cardView) {
        ((CardView) cardView).setCardBackgroundColor(ContextCompat.getColor(this, R.color.background_color));
        cardView.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        cardView.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
        ((CardView) cardView).setCardElevation(4.0f);
    }
}
