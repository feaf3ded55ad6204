package com.norvirex.norvirex.scorecard;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.matches.TeamPlayerActivity;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.UndoRuleData;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseActivity2;
import com.norvirex.android.util.AppUtils;
import app.logging.Logger;
import app.common.data.undo.UndoStack;

public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost,
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        EndInningDialogFragment.EndInningListener, ChangeMaxOverFragment.OverSelectionListener,
        PenaltyRunFragment.PenaltyRunListener,
        ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.MatchEventListener {

    /**
     * These statics are shared by every instance and keep their values for the life of the
     * process, so a recreated activity sees the last ball's state.
     */
    public static ScoringRule scoringRule = new ScoringRule();
    public static int currentInning = 1;
    public static int scoringMode;
    public static int scoringState;
    public static int selectionState;
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    public static UndoRuleData undoRuleData;
    public static UndoStack matchDataStore = new UndoStack();
    public static BallStatistics previousBallStatistics = null;

    public static Match currentMatch;
    public static MatchScore battingScore, bowlingScore;
    public MatchScore inningsScoreB;
    public String resultMessage = "";
    public String inningEndReason = "";
    public boolean awaitingLastBallContinue = false;

    public boolean isInningEndPending = false;
    //match event
    public String ballStatusText = "";
    public String matchEventDescription = "";

    public boolean inningEndPending = false;
    public boolean isInningsEnded = false;
    public boolean dlsPending = false;
    public boolean isBowlerChangePending = false;


    public static BallStatistics ballStatistics;
    public static Player striker;
    public static Player nonStriker;
    public static Player currentBowler;
    public static int previousBowlerId;
    public int inningEndAllOut = 0;

    @Override
    public void openBowlerSelection2() {
        // Clears the last-ball wait and closes the current bowler's over before the next bowler is
        // picked.
        awaitingLastBallContinue = false;
        NorviRex.getInstance();
        NorviRex.appManager.completeBowlerOver(currentBowler.getBowlingInfo().getFkMatchId(), currentBowler
                .getBowlingInfo().getFkTeamId(), MatchScoreCardActivity.currentMatch.getCurrentInning());

        Intent bowlerSelector = new Intent(MatchScoreCardActivity.this, TeamPlayerActivity.class);
        bowlerSelector.putExtra("team_name", AppUtils.getTeamName(MatchScoreCardActivity.currentMatch, MatchScoreCardActivity.bowlingScore));
        // this is team id which bowling
        bowlerSelector.putExtra("teamId", bowlingScore.getFkTeamId());
        bowlerSelector.putExtra("bowler_id", currentBowler.getPkPlayerId());
        // Both the current and the previous bowler id are passed to the picker.
        bowlerSelector.putExtra("bowler_id_previous", previousBowlerId);
        bowlerSelector.putExtra("select_bowler", "BowlerSelectionOverComplete");
        bowlerSelector.putExtra("next_over", battingScore.getOversPlayed());
        bowlerSelector.putExtra("bat_match_detail", battingScore);
        bowlerSelector.putExtra("match", MatchScoreCardActivity.currentMatch);
        bowlerSelector.putExtra("match_id", bowlingScore.getFkMatchId());
        bowlerSelector.putExtra("current_inning", MatchScoreCardActivity.currentMatch.getCurrentInning());
        // The result comes back with request code 4, so the result handler must use the same code.
        startActivityForResult(bowlerSelector, 4);
    }

    @Override
    public void onMatchEventSet(String ballType, String description) {
        // The tracked event name includes the ball type, for example "set_match_event_of_"
        // followed by that type.
        setMatchEvent(ballType, description);
        // Track match event selection
        trackEvent("set_match_event_of_" + ballType);
    }

    public boolean batsmanSelectionPending = false;

    /**
     * Handles the result of batsman selection after a wicket and records that delivery. The extras
     * must carry "dismissed_batsman", and striker, nonStriker, currentBowler, battingScore and
     * undoRuleData must already be set, because all of them are dereferenced.
     */
    public final void processBatsmanSelection(Intent passedIntent) {
        // Clear the state left by the previous wicket before this result sets it again.
        scoringRuleData.isNotOut = false;
        batsmanSelectionPending = false;

        Bundle batsmanSelectionResult = passedIntent.getExtras();
        scoringRuleData.dismissedBatsman = batsmanSelectionResult.getParcelable("dismissed_batsman");
        String outTypeId = NorviRex.appManager.getDismissTypeText(scoringRuleData.dismissedBatsman.getBattingInfo().getFkDismissTypeId());
        // Reset all flags
        isInningsEnded = false;
        isInningEndPending = false;
        inningEndPending = false;
        dlsPending = false;
        isBowlerChangePending = false;

        // A chosen player means play continues. Otherwise the first flag found, in the order match
        // event, inning end, match end, DLS, out apply, decides what is pending.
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
                trackEvent("batsman_selection_match_event_of_" + ballStatusText);
            } else if (passedIntent.getBooleanExtra("is_inning_end", false)) {
                inningEndPending = true;
                inningEndAllOut = passedIntent.getIntExtra("inning_end_all_out", 0);
                inningEndReason = passedIntent.getStringExtra("extra_end_reason");
                // Track inning end continuation
                trackEvent("batsman_selection_inning_end");
            } else if (passedIntent.getBooleanExtra("is_match_end", false)) {
                isInningsEnded = true;
                // Track match end continuation
                trackEvent("batsman_selection_match_end");
            } else if (passedIntent.getBooleanExtra("is_dl_applyed", false)) {
                dlsPending = true;
                // Track DLS pending continuation
                trackEvent("batsman_selection_DLS_method");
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

        // Splits the runs between the batsman and the extras. A no ball off the bat with 4 gives
        // batsmanRun 4 and run 0. A no ball with 2 byes becomes "no_ball_bye" with batsmanRun 0
        // and run 2. Wide, bye and leg bye credit nothing to the batsman.
        if (passedIntent.hasExtra("extra_type")) {
            metaExtra = passedIntent.getExtras().getString("extra_type");
            extraType_run = passedIntent.getExtras().getInt("extra_type_run");
            extraType_run_id = passedIntent.getExtras().getInt("extra_type_ID");
            // Split the runs between the batsman and the extra
            if (metaExtra.equals("no_ball")) {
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
            // Without an extra type, every run goes to the batsman and the extra run count stays
            // 0.
            batsmanRun = run;
            run = 0;
        }

        // metaExtra be like this//"0","wide_ball","leg_bye","bye","no_ball","no_ball_leg_bye","no_ball_bye"
        if (passedIntent.hasExtra("run_type")) {
            metaRunType = passedIntent.getExtras().getString("run_type");
        }

        // Only a retirement can mark the dismissal as not out. Every other out type keeps isNotOut
        // false from the reset at the start, so the ball records a wicket (1).
        if (gameMetaType != null && (gameMetaType.equalsIgnoreCase("retired_hurt") || (gameMetaType.equalsIgnoreCase("retired")))) {
            scoringRuleData.isNotOut = passedIntent.getExtras().getBoolean("extra_is_not_out");
            outTypeId = passedIntent.getExtras().getString("extra_out_text");
        } else if (gameMetaType != null && gameMetaType.equalsIgnoreCase("time_out")) {
            outTypeId = "TMO";
        } else if (gameMetaType != null && (gameMetaType.equalsIgnoreCase("run_out") || gameMetaType.equalsIgnoreCase("run_out_by_sub"))) {
            // The run out text carries the runs completed before the wicket. batsmanRun 0 with run
            // 2 gives "2,RNO", and batsmanRun 1 gives "1,RNO".
            outTypeId = (batsmanRun == 0 ? run : batsmanRun) + ",RNO";
        }

        Logger.log("isNotOut " + scoringRuleData.isNotOut);
        Logger.log("extraType " + metaExtra);
        Logger.log("runType " + metaRunType);
        Logger.log("outType " + gameMetaType);
        Logger.log("isBoundary " + isBoundary);
        Logger.log("isBye " + isBye);
        if (scoringRuleData.newBatsman != null) {
            NorviRex.getInstance();
            PlayerBattingInfo battingInfo = NorviRex.appManager.getPlayerBattingInfo(currentMatch.getPkMatchId(), battingScore.getFkTeamId(), scoringRuleData.newBatsman.getPkPlayerId(), MatchScoreCardActivity.currentMatch.getCurrentInning());
            // A first appearance gets a new row at the next batting position. With 3 players
            // already batted, the position is 4.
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
                // A returning batsman reuses his row, with status and dismissal type cleared so he
                // shows as batting again.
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
        // Wagon values come in as doubles and are truncated, so 45.7 is stored as 45.
        int wagon_angle=(int)passedIntent.getDoubleExtra("extra_wagon_angle",0);
        int wagon_zone=(int)passedIntent.getDoubleExtra("extra_wagon_percentage",0);
        int netBallId=passedIntent.getIntExtra("playerId",0);
        ballStatistics = new BallStatistics(0, battingScore.getFkTeamId(), currentMatch.getPkMatchId(),
                currentBowler.getPkPlayerId(),
                (striker.getBattingInfo().isStriker()) ? striker.getPkPlayerId() : nonStriker.getPkPlayerId(),
                (striker.getBattingInfo().isNonStriker()) ? striker.getPkPlayerId() : nonStriker.getPkPlayerId(),
                batsmanRun, NorviRex.getInstance().getCurrentUser().getUserId(), extraType_run_id, extraType_run,
                run, !scoringRuleData.isNotOut ? 1 : 0, scoringRuleData.dismissedBatsman.getBattingInfo().getFkDismissTypeId(), scoringRuleData.dismissedBatsman.getPkPlayerId(), getCurrentBallNumber(), isBoundary ? 1 : 0, getBallRemark(),
                battingScore.getInning(), scoringRule.getUpdateOver(), metaExtra,wagon_angle,wagon_zone,netBallId);


        undoRuleData.ballStatistics = ballStatistics;
        // On the first recorded ball there is no previous ball, so the current ball stands in as
        // its own previous ball for undo.
        undoRuleData.previousBall = previousBallStatistics != null ? previousBallStatistics.getBall() : ballStatistics.getBall();
        undoRuleData.currentBall = ballStatistics.getBall();
        // The ball is pushed for undo before the ball text and over count change, so the stack
        // already holds this ball when they are applied.
        matchDataStore.push(undoRuleData);

        BallTypeText ballTypeText = new BallTypeText();
        ballTypeText.setText(outTypeId);
        ballTypeText.setType("wicket");
        ballTypeText.setExtraType(metaExtra);
        ballTypeText.setExtraRun(run);
        addBallTypeText(ballTypeText);

        // Only deliveries with no extra, byes or leg byes count toward the over. Wides and every
        // no ball variant, including the rewritten "no_ball_bye" and "no_ball_leg_bye", do not.
        if (metaExtra.equalsIgnoreCase("0") || metaExtra.equalsIgnoreCase("leg_bye") || metaExtra.equalsIgnoreCase("bye")) {
            countLegalDelivery();
        }

        handleBallResult(passedIntent, true, true);
        // Cleared after the ball is handled so the next delivery starts with no dismissed batsman.
        scoringRuleData.dismissedBatsman = null;
    }


    /**
     * Stores the given match and scores in the shared scoring state, then applies the result type.
     * Types 1 and 2 only refresh, and 3 also applies DLS. Any other type changes nothing beyond
     * the stored state.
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
                applyMatchRule("DLS", 0);
                break;

            case 4:
                // A margin of -1 means a tie.
                if (winningMargin == -1) {
                    String resultText = "Tie " + getString(R.string.match_result_end_inning_by_run);
                    determineMatchResult(resultText, "Tie", winningTeamId);
                } else {
                    // A margin of 1 reads "1 run " and larger margins read "runs". A margin of 0
                    // also falls into "0 run ".
                    String resultText = winningMargin > 1 ? winningMargin + " runs " : winningMargin + " run ";

                    // When a revised target is set, the text quotes the revised overs and target
                    // instead of the plain run margin.
                    if (firstInningScore.getRevisedTarget() > 0) {
                        resultText += getString(R.string.match_result_end_inning, firstInningScore.getRevisedOvers(), firstInningScore.getRevisedTarget() + "");
                    } else {
                        resultText += getString(R.string.match_result_end_inning_by_run);
                    }
                    determineMatchResult(resultText, "Resulted", winningTeamId);
                }
                break;
        }
    }
}
