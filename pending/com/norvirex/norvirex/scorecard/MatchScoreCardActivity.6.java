package com.norvirex.norvirex.scorecard;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseActivity2;
import widget.popup.ShowcaseView;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.db.MatchPlayerBowlTable;
import app.cric.main.recorder.ScoreRecorder;
import app.scorecard.listeners.BallTypeAdapter;
import app.scorecard.listeners.MediaUploader;
import app.scorecard.listeners.PlayerChangeDialogListener;
import com.orhanobut.logger.Logger;
import java.util.List;

/**
 * Scoring screen. It receives the results of the player, wicket, penalty and media screens it
 * starts and updates the match state through appManager.
 */
public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost,
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        EndInningDialogFragment.EndInningListener, ChangeMaxOverFragment.OverSelectionListener,
        PenaltyRunFragment.PenaltyRunListener, ProgressRequestBody
        .UploadCallbacks, MatchEventDialogFragment.MatchEventListener {
    public static final int RC_UPDATE_BATSMAN = 2;
    public static final int RC_REPLACE_BATSMAN = 4;
    public static final int RC_UPDATE_BOWLER = 5;
    public static final int RC_COMMENT_DETAILS = 6;
    public static final int RC_ADD_BOWLER = 8;
    public static final int RC_DROP_CATCH_BOWLER_SELECT = 10;
    public static final int RC_COMMENT_HIGHLIGHT_VIDEO = 20;
    public static final int RC_PENALTY_RUN = 21;
    public static final int RC_SELECT_OUT_OF = 99;
    public static final int RC_COMMENT_IMAGE = 100;
    public static final String RETIRED_HURT = "retired_hurt";
    public static final String RETIRED_OUT = "retired_out";
    public static final String BYE = "bye";
    public static final String LEG_BYE = "leg_bye";
    public static final String RUN_OUT = "run_out";
    public static final String RUN_OUT_BY_SUB = "run_out_by_sub";
    public static final String WIDE_BALL = "wide_ball";
    public static final String DOT_BALL = "dot_ball";
    public static final String NO_BALL = "no_ball";
    public static final String EXTRA_TYPE = "extra_type";
    public static final String EXTRA_IS_OUT = "extra_is_out";
    public static final String OUT_TYPE = "out_type";
    public static final String EXTRA_WAGON_RUN = "extra_wagon_run";

    /**
     * These static fields hold the live scoring state shared by every instance. ball starts at 1,
     * the first ball of an over.
     */
    public static int ball = 1;
    public static Player batsmanOne;
    public static Player nonStriker;
    public static int currentInning = 1;
    public static Player currentBowler;
    public static Match currentMatch;
    public static MatchScore battingScore;
    public static MatchScore bowlingScore;
    public static int totalExtras;
    public static ScoringRule scoringRule = new ScoringRule();
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    public static int ballsInOver;
    public static int previousBowlerId;
    public static int isLiveMatchEditScore;

    public static ScoreRecorder matchRecorder;
    public MediaUploader matchLoader;
    @BindView(com.norvirex.fcl.R.id.tvBowlerName)
    public TextView tvBowlerName;
    @BindView(com.norvirex.norvirex.R.id.tvBowlerStat)
    public TextView tvBowlerStat;
    @BindView(com.norvirex.norvirex.R.id.tvRunStatics)
    public TextView tvRunStatics;
    public boolean isOverChangePending = false;
    public List<BallTypeText> ballTypeTexts;
    public String drs_reason = "";
    public boolean bowlerReplaced = false;
    public boolean isBatsmanSelecting;
    public int currentBallIndex = 0;
    public int lastOutPlayerId = 0;
    public String inningEndReason = "";
    public BallTypeAdapter mBallTypeAdapter;
    public int changeBowler = 0;
    public boolean waitForLastBallUnlock = false;
    public boolean isInningEndPending = false;
    public ShowcaseView pollingTask;
    public String ball_detail = "";
    public String ball_status = "";
    public boolean is_inning_end = false;
    public boolean is_match_end = false;
    public boolean is_dl_applyed = false;
    public int inning_end_all_out = 0;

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
        // Cancelled or failed results are ignored for every request code, including those
        // forwarded to matchLoader.
        if (resultCode == RESULT_OK) {
            Bundle bundle = null;
            switch (requestCode) {
                case RC_PENALTY_RUN: {
                    // The penalty screen is expected to return extras; there is no null check
                    // here.
                    int run = data.getExtras().getInt("run");
                    int teamId = data.getExtras().getInt("teamId");
                    String reason = data.getExtras().getString("extra_end_reason");
                    // Refreshes scoringRuleData before the penalty reads the batting and bowling
                    // details.
                    syncScoringData();
                    // The team name comes from battingScore when its team id matches, otherwise
                    // from bowlingScore.
                    String teamName = AppUtils.getTeamName(currentMatch,
                            battingScore.getFkTeamId() == teamId ? battingScore : bowlingScore);
                    NorviRex.getInstance().appManager.addPenaltyRuns(currentMatch, scoringRuleData.battingTeamMatchDetail,
                            scoringRuleData.currentBall, run, teamId, teamName, reason);
                    // The penalty is always recorded. Totals change only for the side whose team
                    // id matches; an unknown id changes no total.
                    if (scoringRuleData.battingTeamMatchDetail.getFkTeamId() == teamId) {
                        scoringRuleData.battingTeamMatchDetail.updateTotalRun(run, currentMatch.getInning());
                        NorviRex.getInstance().appManager.updateMatchScore(scoringRuleData.battingTeamMatchDetail.getPkMatchDetId(),
                                scoringRuleData.battingTeamMatchDetail.getContentValueScoreUpdate());
                    } else if (scoringRuleData.bowlingTeamMatchDetail.getFkTeamId() == teamId) {
                        scoringRuleData.bowlingTeamMatchDetail.updateTotalRun(run, currentMatch.getInning());
                        // in the second inning the batting side's lead or trail moves with the penalty
                        if (currentMatch.getInning() == 2) {
                            if (scoringRuleData.battingTeamMatchDetail.getLeadBy() > 0) {
                                // Worked example: a lead of 5 and a penalty of 8 give -3, so the
                                // side now trails by 3 and its lead is set to 0. A lead equal to
                                // the penalty leaves both lead and trail at 0.
                                int lead = scoringRuleData.battingTeamMatchDetail.getLeadBy() - run;
                                if (lead >= 0) {
                                    scoringRuleData.battingTeamMatchDetail.setLeadBy(lead);
                                } else {
                                    scoringRuleData.battingTeamMatchDetail.setTrailBy(Math.abs(lead));
                                    scoringRuleData.battingTeamMatchDetail.setLeadBy(0);
                                }
                            } else if (scoringRuleData.battingTeamMatchDetail.getTrailBy() == 0
                                    && scoringRuleData.battingTeamMatchDetail.getLeadBy() == 0) {
                                // Scores that were level become a trail equal to the penalty runs.
                                scoringRuleData.battingTeamMatchDetail.setTrailBy(run);
                            } else if (scoringRuleData.battingTeamMatchDetail.getTrailBy() > 0) {
                                MatchScore battingTeamMatchDetail = scoringRuleData.battingTeamMatchDetail;
                                battingTeamMatchDetail.setTrailBy(battingTeamMatchDetail.getTrailBy() + run);
                            }
                            // In the second innings the batting side's lead or trail is saved
                            // here, before the bowling side's new total.
                            NorviRex.getInstance().appManager.updateMatchScore(scoringRuleData.battingTeamMatchDetail.getPkMatchDetId(),
                                    scoringRuleData.battingTeamMatchDetail.getContentValueScoreUpdate());
                        }
                        NorviRex.getInstance().appManager.updateMatchScore(scoringRuleData.bowlingTeamMatchDetail.getPkMatchDetId(),
                                scoringRuleData.bowlingTeamMatchDetail.getContentValueScoreUpdate());
                    }
                    updateScoreBoard();
                    updateTeamScoreUi();
                    // Checked after the score and UI are updated, so the completion test sees the
                    // penalty runs.
                    if (isInningComplete()) {
                        completeInning();
                    }
                }
                break;

                case RC_UPDATE_BOWLER: {
                    isBatsmanSelecting = false;
                    isOverChangePending = false;

                    // Must run before currentBowler is overwritten below. A mid-over replacement
                    // records the outgoing bowler's id. A normal change marks changeBowler and
                    // clears previousBowlerId.
                    if (bowlerReplaced) {
                        previousBowlerId = currentBowler.getPkPlayerId();
                    } else {
                        changeBowler = 1;
                        previousBowlerId = 0;
                    }

                    // A null player means the picker returned an event instead of a bowler,
                    // handled by the branches below.
                    Player batsman = data.getExtras().getParcelable("Selected Player");
                    // Every pending end state is cleared first, so only the outcome of this
                    // selection can set one again.
                    isInningEndPending = false;

                    is_inning_end = false;
                    is_match_end = false;
                    is_dl_applyed = false;

                    if (batsman != null) {
                        inning_end_all_out = 0;
                        boolean updateStrike = false;

                        // updateStrike is true only when no bowler was set before this pick. That
                        // happens at the start of an innings or after a match event cleared the
                        // bowler.
                        if (currentBowler == null) {
                            updateStrike = true;
                        }
                        currentBowler = batsman;

                        // First spell in this innings: a bowling row is created with 0 overs and 0
                        // runs, tied to the batting side's innings.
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
                            // A returning bowler only gets its modified date written, keyed by its
                            // bowling row id.
                            currentBowler.getBowlingInfo().setModifiedDate(AppUtils.getCurrentDateTime());
                            NorviRex.getInstance().appManager.update(MatchPlayerBowlTable.tableName,
                                    currentBowler.getBowlingInfo().getContentValueDateUpdate(), MatchPlayerBowlTable.pkPlayerBowlId + "==" +
                                            "'" + currentBowler.getBowlingInfo().getPkPlayerBowlId() + "'", null);
                        }
                        tvBowlerName.setText(currentBowler.getName());
                        // Shown as overs-maidens-runs-wickets, e.g. "3.2-0-21-1".
                        tvBowlerStat.setText(currentBowler.getBowlingInfo().getOvers() + "-" + currentBowler.getBowlingInfo().getMaidens() + "-" +
                                currentBowler.getBowlingInfo().getRun() + "-" + currentBowler.getBowlingInfo().getWickets());
                        tvRunStatics.setText(battingScore.getTotalRun() + "/" + battingScore.getTotalWicket());
                        updateOverStatics();
                        Logger.e("CHANGE BOWLER ", "BALL " + ball);
                        Logger.e("CHANGE BOWLER ", "changeBowler " + bowlerReplaced);
                        // ball == 1 means the new bowler starts a fresh over. A replacement at
                        // that point only clears its flag. A real over change clears the ball list
                        // and swaps strike, but only when both batsmen are present and
                        // isfirstOutInitiateForNewMatch is false.
                        if (ball == 1) {
                            if (bowlerReplaced) {
                                bowlerReplaced = false;
                            } else {
                                ballTypeTexts.clear();
                                mBallTypeAdapter.updateItems(ballTypeTexts);
                                Logger.d("updateStrike " + updateStrike);

                                if (!isfirstOutInitiateForNewMatch()) {
                                    if (batsmanOne != null && nonStriker != null) {
                                        if (batsmanOne.getBattingInfo().isStriker()) {
                                            batsmanOne.getBattingInfo().setNonStriker();
                                            nonStriker.getBattingInfo().setStriker();
                                        } else {
                                            nonStriker.getBattingInfo().setNonStriker();
                                            batsmanOne.getBattingInfo().setStriker();
                                        }
                                    }
                                }
                            }
                        } else {
                            bowlerReplaced = false;
                            isOverChangePending = true;
                        }

                        updateBatsmanHighLightUi();
                        // For catches, run outs and obstruction, the strike-change prompt is shown
                        // regardless of updateStrike. Otherwise it appears only for a first bowler
                        // and when shouldShowStrikeChange allows it.
                        if (scoringRule != null && (scoringRule.getOutType().equalsIgnoreCase("caught_out")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out")
                                || scoringRule.getOutType().equalsIgnoreCase("run_out_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_and_bowled")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind")
                                || scoringRule.getOutType().equalsIgnoreCase("caught_behind_by_sub")
                                || scoringRule.getOutType().equalsIgnoreCase("obstructing_the_field"))) {
                            trackEvent("popup_strike_change_bowlser_change_after_out");
                            setUpShowCaseStrikeChangeForBowlerSelection();
                        } else {
                            if (updateStrike) {
                                if (NorviRex.getInstance().appManager.shouldShowStrikeChange(scoringRuleData.battingTeamMatchDetail)) {
                                    trackEvent("popup_strike_change_bowlser_change_after_out");
                                    setUpShowCaseStrikeChangeForBowlerSelection();
                                }
                            }
                        }
                        syncScoringData();
                    } else if (data.getBooleanExtra("is_match_event", false)) {
                        currentBowler = null;
                        waitForLastBallUnlock = true;
                        isInningEndPending = true;
                        ball_detail = data.getStringExtra("extra_match_event");
                        ball_status = data.getStringExtra("extra_match_event_desc");

                        trackEvent("bowler_selection_match_event_of_" + ball_detail);
                    } else if (data.getBooleanExtra("is_inning_end", false)) {
                        currentBowler = null;
                        waitForLastBallUnlock = true;
                        is_inning_end = true;
                        inning_end_all_out = data.getIntExtra("inning_end_all_out", 0);
                        inningEndReason = data.getStringExtra("extra_end_reason");
                        trackEvent("bowler_selection_inning_end");
                    } else if (data.getBooleanExtra("is_match_end", false)) {
                        currentBowler = null;
                        waitForLastBallUnlock = true;
                        is_match_end = true;
                        trackEvent("bowler_selection_match_end");
                    } else if (data.getBooleanExtra("is_dl_applyed", false)) {
                        is_dl_applyed = true;
                        trackEvent("bowler_selection_DLS_method");

                    }
                    // Runs for every outcome, including a bowler being chosen; the flags mark this
                    // as the bowler path.
                    handleInningsEndResult(data, true, false);

                    if (scoringRuleData.prevBowler != null) {
                        Logger.d("scoringRuleData prevBowler = " + scoringRuleData.prevBowler.getName());
                    }
                    // Any wicket follow-up still pending waits until a bowler is in place.
                    if (currentBowler != null) {
                        if (isWicketFallOutPending())
                            initiateAfterWicketFallOut();
                    }
                    // This is a plain string match on overs played, so only "2" and "2.0" trigger
                    // it; "2.1" does not.
                    if (battingScore.getOversPlayed().equalsIgnoreCase("2") || battingScore.getOversPlayed().equalsIgnoreCase("2.0")) {
                        verifyGroundLocation();
                    }
                }
                break;
                // Updating the new batsman info
                case RC_UPDATE_BATSMAN: {
                    is_match_end = false;
                    isInningEndPending = false;
                    is_inning_end = false;
                    is_dl_applyed = false;
                    if (data.hasExtra("Selected Player")) {
                        inning_end_all_out = 0;
                        Player primaryBatsman = data.getExtras().getParcelable("Selected Player");
                        // Getting batting info of selected player
                        PlayerBattingInfo battingInfo = NorviRex.getInstance().appManager.getBattingInfo(currentMatch.getPkMatchId(), battingScore
                                .getFkTeamId(), primaryBatsman.getPkPlayerId(), currentMatch.getCurrentInning());

                        if (primaryBatsman == null)
                            return;

                        // Worked example: with 3 batsmen already recorded this innings, the new
                        // row gets position 4.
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
                            // A player who already has a row this innings comes back in, so the
                            // out status and dismissal type are cleared.
                            battingInfo.setStatus("");
                            battingInfo.setFkDismissTypeId(0);
                            NorviRex.getInstance().appManager.updateBattingInfo(battingInfo.getPkPlayerBatId(), battingInfo.getContentValueOutUpdate());
                        }

                        primaryBatsman.setBattingInfo(battingInfo);

                        // Fills slot A if it is empty, otherwise slot B. The partner in the other
                        // slot must be set. The newcomer always takes the opposite end of strike
                        // from the partner.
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

                            // Partnership is recalculated only once both batsmen are in place.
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

                        updateScoreBoard();

                        // Without a bowler the bowler picker opens next. Otherwise the scorer may
                        // be prompted about strike before the ball is synced.
                        if (currentBowler == null) {
                            selectBowler();
                        } else {
                            if (NorviRex.getInstance().appManager.shouldShowStrikeChange(scoringRuleData.battingTeamMatchDetail)) {
                                trackEvent("popup_strike_change_batsman_select");
                                setUpShowCaseStrikeChangeForBowlerSelection();
                            }
                            startSyncService(false, currentBallIndex, false);
                        }
                    } else {
                        // No batsman was picked, so the pending new batsman is dropped and the
                        // event that ended the picker is recorded instead.
                        scoringRuleData.newBatsman = null;
                        if (data.getBooleanExtra("is_match_event", false)) {
                            isInningEndPending = true;
                            ball_detail = data.getStringExtra("extra_match_event");
                            ball_status = data.getStringExtra("extra_match_event_desc");

                            trackEvent("batsman_selection_match_event_of_" + ball_detail);
                        } else if (data.getBooleanExtra("is_inning_end", false)) {
                            is_inning_end = true;
                            inning_end_all_out = data.getIntExtra("inning_end_all_out", 0);
                            inningEndReason = data.getStringExtra("extra_end_reason");
                            trackEvent("batsman_selection_inning_end");
                        } else if (data.getBooleanExtra("is_match_end", false)) {
                            is_match_end = true;
                            trackEvent("batsman_selection_match_end");
                        } else if (data.getBooleanExtra("is_dl_applyed", false)) {
                            is_dl_applyed = true;
                            trackEvent("batsman_selection_DLS_method");

                        }

                        // The flags mark this as the batsman path into the shared end-of-innings
                        // handling.
                        handleInningsEndResult(data, false, true);
                    }
                }
                break;

                case RC_REPLACE_BATSMAN: {
                    Player replacement = data.getExtras().getParcelable("Selected Player");
                    // The replaced player is batsmanOne when it holds lastOutPlayerId, otherwise
                    // nonStriker. Nothing changes until the dialog is confirmed.
                    PlayerChangeDialogListener listener = new PlayerChangeDialogListener(this, replacement);
                    AppUtils.showAlertDialog(this, getString(com.norvirex.norvirex.R.string.title_replace_batsman),
                            getString(com.norvirex.norvirex.R.string.replace_batsman_confirm_msg,
                                    (batsmanOne.getPkPlayerId() == lastOutPlayerId ? batsmanOne : nonStriker).getName(),
                                    replacement.getName()), "Yes", "No", listener, false);
                }
                break;

                case RC_COMMENT_DETAILS:
                    AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.msg_moment_captured), 2, false);
                    break;

                case RC_DROP_CATCH_BOWLER_SELECT:
                    onWicketSelected(data);
                    break;

                case RC_SELECT_OUT_OF:
                    String dismissType = data.getExtras().getString("out_type");
                    // This bundle is the result's own extras. It is edited here and then copied
                    // into wagonIntent by putExtras, so any of its keys replace extras of the same
                    // name set before that call.
                    bundle = data.getExtras();

                    Intent wagonIntent = new Intent(this, WagonWheelActivityKt.class);
                    // The run count is passed as a string, "0" when absent.
                    bundle.putString(EXTRA_WAGON_RUN, String.valueOf(bundle.getInt("run", 0)));
                    bundle.putBoolean(EXTRA_IS_OUT, true);
                    bundle.putString(OUT_TYPE, dismissType);

                    // The striker is whichever batsman's batting info is flagged as striker.
                    bundle.putParcelable("striker", batsmanOne.getBattingInfo().isStriker() ? batsmanOne : nonStriker);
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

                    // The wheel preference is stored per match id and defaults to on.
                    boolean showWaagon = PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).getBoolean("waagon_eneble_boundaries-"
                            + currentMatch.getPkMatchId(), true);
                    if (showWaagon) {
                        String extra_type = data.getExtras().getString(EXTRA_TYPE, "");
                        int run = data.getExtras().getInt("run", 0);

                        trackEvent("select_out_of_" + dismissType + "_" + extra_type + "_" + run);

                        // the wagon wheel is only asked for where the dismissal can carry a shot direction
                        if ((dismissType.equalsIgnoreCase(RETIRED_HURT) || dismissType.equalsIgnoreCase(RETIRED_OUT)
                                || dismissType.equalsIgnoreCase("obstructing_the_field")) && run == 0) {
                            // Retired or obstructing dismissals with no runs go straight to
                            // onWicketSelected. wagonIntent is passed as though it were the wheel
                            // screen's result.
                            onWicketSelected(wagonIntent);
                        } else if (dismissType.equalsIgnoreCase(RUN_OUT) || dismissType.equalsIgnoreCase(RUN_OUT_BY_SUB)) {
                            startActivityForResult(wagonIntent, RC_DROP_CATCH_BOWLER_SELECT);
                        } else if (extra_type.equalsIgnoreCase(BYE) || extra_type.equalsIgnoreCase(LEG_BYE) || extra_type.equalsIgnoreCase
                                (WIDE_BALL) || extra_type.equalsIgnoreCase(DOT_BALL)) {
                            onWicketSelected(wagonIntent);
                        } else if (extra_type.equalsIgnoreCase(NO_BALL) && run == 0) {
                            onWicketSelected(wagonIntent);
                        } else if (needsWagonForOutType(dismissType)) {
                            if (dismissType.equalsIgnoreCase(RUN_OUT) || dismissType.equalsIgnoreCase(RUN_OUT_BY_SUB)) {
                                startActivityForResult(wagonIntent, RC_DROP_CATCH_BOWLER_SELECT);
                            } else {
                                if (data.hasExtra("run")) {
                                    boolean is_bye_run = data.getBooleanExtra("extra_is_bye_run", false);
                                    boolean is_leg_bye_run = data.getBooleanExtra("extra_is_leg_bye_run", false);

                                    // Bye runs, and leg byes off a no ball for a retirement, have
                                    // no shot to place, so the wheel is skipped.
                                    if (is_bye_run || (is_leg_bye_run && (dismissType.equalsIgnoreCase(RETIRED_HURT) || dismissType
                                            .equalsIgnoreCase(RETIRED_OUT)) && extra_type.equalsIgnoreCase(NO_BALL))) {
                                        onWicketSelected(wagonIntent);
                                    } else {
                                        startActivityForResult(wagonIntent, RC_DROP_CATCH_BOWLER_SELECT);
                                    }
                                } else {
                                    startActivityForResult(wagonIntent, RC_DROP_CATCH_BOWLER_SELECT);
                                }
                            }
                        } else {
                            // Other dismissals go straight to onWicketSelected.
                            onWicketSelected(wagonIntent);
                        }
                    } else {
                        // With the wheel turned off for this match, every dismissal goes straight
                        // to onWicketSelected.
                        trackEvent("select_out_of_" + dismissType + "_");
                        onWicketSelected(wagonIntent);
                    }

                    break;

                case RC_COMMENT_IMAGE:
                    if (resultCode == RESULT_OK) {
                        bundle = data.getExtras();
                        if (bundle != null) {
                            bundle.getString("media_url");
                        }
                        // After an image comment the score is recorded again with the current rule
                        // and data.
                        matchRecorder.updateScore(scoringRule, scoringRuleData, currentMatch.getOvers());
                    }
                    break;
                case RC_COMMENT_HIGHLIGHT_VIDEO:
                    handleHighlightVideoResult();
                    break;
                case RC_ADD_BOWLER:
                    if (data.hasExtra("Selected Player")) {
                        Player newBowler = data.getExtras().getParcelable("Selected Player");
                        NorviRex.getInstance().appManager.addBowler(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId(), newBowler);
                    }
                    break;
                // Request codes not handled above go to matchLoader when one is set.
                default:
                    if (matchLoader != null) {
                        matchLoader.onActivityResult(requestCode, resultCode, data);
                    }
                    break;
            }
        }
    }
}
