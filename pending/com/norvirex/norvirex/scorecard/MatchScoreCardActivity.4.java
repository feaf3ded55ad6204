package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.SetMatchStartInningRequest;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.EndOverSummary;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchAuditLog;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseActivity2;
import com.norvirex.android.util.AppUtils;
import app.db.BattingDurationTable;
import app.db.MatchPlayerBowlTable;
import app.scorecard.listeners.ConfirmResetClickListener;
import app.scorecard.listeners.ScoreCardDialogClickListener;
import app.scorecard.listeners.ActivityDialogDismissListener;
import app.scorecard.listeners.ShowScoreViewClickListener;
import app.scorecard.listeners.HideScoreViewClickListener;
import app.scorecard.listeners.DismissDialogClickListener2;
import app.scorecard.listeners.ContinueInningsClickListener;
import app.scorecard.listeners.InningStartCallback;
import app.scorecard.listeners.BallTypeAdapter;
import app.logging.Logger;
import java.util.List;

public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost,
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, EndInningDialogFragment.EndInningListener,
        ChangeMaxOverFragment.OverSelectionListener, PenaltyRunFragment.PenaltyRunListener,
        ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.MatchEventListener {
    /**
     * These static fields are shared by every instance of the activity and outlive it, so each new
     * scoring session has to overwrite them before reading.
     */
    public static boolean inningsEnded;
    public static int currentInning = 1;
    public static int ballsInOver;
    public static int matchSyncBall;
    public static int isLiveMatchEditScore;
    public static int isVideoAnalyst;
    public static Player batsmanOne;
    public static Player batsmanTwo;
    public static Player bowler;
    public static Team teamA;
    public static Team teamB;
    public static Match currentMatch;
    public static MatchScore battingScore;
    public static MatchScore bowlingScore;
    public static BallStatistics ballStatistics;
    public static Partnership currentPartnership;
    /**
     * Starts non-null so code can read scoringRuleData before updateScoringRuleData has run; its
     * fields stay null until then.
     */
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    public static BallStatistics previousBallStatistics = null;
    public List<BallTypeText> ballTypeTexts;
    public BallTypeAdapter ballTypeAdapter;
    public Dialog progressDialog;
    public MatchAuditLog auditLog;
    @BindView(com.norvirex.fcl.R.id.tvBowlerName)
    public TextView tvBowlerName;
    @BindView(R.id.tvBowlerStat)
    public TextView tvBowlerStat;
    @BindView(R.id.tvNonStrikerName)
    public TextView tvNonStrikerName;
    @BindView(R.id.tvNonStrikerRunAndBall)
    public TextView tvNonStrikerRunAndBall;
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
    public String resumeOver = "";
    public String lastMatchStatId = "";
    public int currentBallIndex = 0;
    public boolean isBowlerChanged = false;
    public boolean awaitingLastBallContinue = false;
    public int bowlerChangeMode = 0;
    public String ballStatusText = "";
    public String matchEventDescription = "";
    public boolean inningEndPending = false;
    public int penaltyCounter = 0;
    public int altBallCounter = 0;

    /**
     * Undo steps run in a fixed order: missing batsmen are asked for first, then a missing bowler,
     * and only then is an undo of the last ball offered.
     */
    public void btnUndoClick(View view) {
        if (needsNewBatsmen()) {
            openSelectNewBatsman();
            return;
        }
        if (bowler == null) {
            openBowlerSelection();
            return;
        }

        if (batsmanOne == null && bowler == null && batsmanTwo == null) {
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

        // An empty score and an unchanged ball both show the same undo message; only a changed
        // ball gets the confirm dialog.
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
     * Reads the batsmen from scoringRuleData, not from the static fields, so updateScoringRuleData
     * must have run for the current pair.
     */
    public final void saveBallStatistics() {
        ContentValues ballValues = new ContentValues();
        // One end timestamp is taken once and written for both batsmen, so their durations close
        // at the same instant.
        ballValues.put(BattingDurationTable.endDateTime, AppUtils.getCurrentDateTime());
        // A batsman slot that is null is skipped, so with one batsman out only the other row is
        // updated.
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
     * "No" goes to ScoreCardDialogClickListener and "Yes" to ActivityDialogDismissListener; both
     * get the dialog so they can act on it.
     */
    @Override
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
     * Bowler figures read overs-maidens-runs-wickets, for example 4-0-32-2.
     */
    public final void updateTargetText() {
        if (bowler != null)
            tvBowlerStat.setText(bowler.getBowlingInfo().getOvers() + "-"
                    + bowler.getBowlingInfo().getMaidens() + "-"
                    + bowler.getBowlingInfo().getRun() + "-"
                    + bowler.getBowlingInfo().getWickets());

        // Only after the first innings is there a target, lead or trail to show; the first innings
        // shows firstInningsStatus instead.
        if (currentMatch.getCurrentInning() > 1) {

            // When getInning() is 1, the chase text is built from overs; other formats fall
            // through to lead and trail.
            if (currentMatch.getInning() == 1) {
                int target;
                int overInBalls = 0;

                if (battingScore.getOversPlayed().contains(".")) {
                    // An overs string "12.3" becomes 12 * 6 + 3 = 75 balls; "12" becomes 72.
                    overInBalls = Integer.parseInt(battingScore.getOversPlayed().split("\\.")[0]) * 6 + Integer.parseInt(battingScore.getOversPlayed().split("\\.")[1]);
                } else {
                    overInBalls = Integer.parseInt(battingScore.getOversPlayed()) * 6;
                }

                // Turn the balls played into the balls left in the chase
                if (currentMatch.getIsDL() == 1) {
                    if (!AppUtils.isEmptyString(battingScore.getRevisedOvers())) {
                        int overs2 = 0;
                        if (battingScore.getRevisedOvers().contains(".")) {
                            // A string like ".3" has an empty whole part, so only the balls count:
                            // 0 + 3 = 3.
                            if (!AppUtils.isEmptyString(battingScore.getRevisedOvers().split("\\.")[0])) {
                                overs2 = Integer.parseInt(battingScore.getRevisedOvers().split("\\.")[0]) * 6;
                            }
                            overs2 = overs2 + Integer.parseInt(battingScore.getRevisedOvers().split("\\.")[1]);
                        } else {
                            overs2 = Integer.parseInt(battingScore.getRevisedOvers()) * 6;
                        }
                        // From here on overInBalls means balls left, for example revised "15.0"
                        // (90) minus 75 played leaves 15.
                        overInBalls = overs2 - overInBalls;
                    }

                    // A non-zero revised target replaces the usual first-innings total plus one.
                    if (battingScore.getRevisedTarget() != 0) {
                        target = battingScore.getRevisedTarget();
                    } else {
                        target = bowlingScore.getTotalRun();
                        target = target + 1;
                    }

                } else {
                    if (AppUtils.isEmptyString(currentMatch.getOverReduce())) {
                        // With no reduction the scheduled overs are used, for example "20" gives
                        // 120 - 75 = 45 balls left.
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
                    // Target is one more than the other side's total, for example 150 gives 151.
                    target = bowlingScore.getTotalRun() + 1;
                }

                // A positive gap means the chase is still on, for example "Need 20 in 45", where
                // 45 is balls, not overs.
                if ((target - battingScore.getTotalRun()) > 0) {
                    tvTarget.setText("Need " + (target - battingScore.getTotalRun()) + " in " + overInBalls);
                } else {
                    // Wickets in hand are the side's player count minus one, minus wickets fallen;
                    // 11 players with 4 down gives 6.
                    int wicketsInHand = (NorviRex.getInstance().appManager.getPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId()) - 1) - battingScore.getTotalWicket();
                    // Any count of one or fewer gets the singular "wicket".
                    String wicketsRequired = (wicketsInHand > 1) ? wicketsInHand + " wickets" : wicketsInHand + " wicket";

                    tvTarget.setText(AppUtils.getBattingTeamName(currentMatch, battingScore) + " won by " + wicketsRequired);
                }
            } else {
                // In the fourth innings the runs required are the trail plus one, for example a
                // trail of 80 gives 81.
                if (currentMatch.getCurrentInning() == 4) {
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
            tvTarget.setText(firstInningsStatus());
        }
    }

    /**
     * Each player line is updated only when that player is set, but battingScore must be non-null
     * here.
     */
    public void updateScoreboard() {
        if (bowler != null) {
            tvBowlerName.setText(bowler.getName());
            tvBowlerStat.setText(bowler.getBowlingInfo().getOvers() + "-"
                    + bowler.getBowlingInfo().getMaidens() + "-"
                    + bowler.getBowlingInfo().getRun() + "-"
                    + bowler.getBowlingInfo().getWickets());
        }

        if (batsmanOne != null) {
            tvStrikerName.setText(batsmanOne.getName());
            tvStrikerRunAndBall.setText(batsmanOne.getBattingInfo().getRunScored() + "("
                    + batsmanOne.getBattingInfo().getBallFaced() + ")");
        }

        if (batsmanTwo != null) {
            tvNonStrikerName.setText(batsmanTwo.getName());
            tvNonStrikerRunAndBall.setText(batsmanTwo.getBattingInfo().getRunScored() + "("
                    + batsmanTwo.getBattingInfo().getBallFaced() + ")");
        }
        // Score shows as runs/wickets, for example "120/4".
        tvRunStatics.setText(battingScore.getTotalRun() + "/" + battingScore.getTotalWicket());
        updateOverStatics();
        updateTargetText();
        highlightStriker();
    }

    @Override
    public void onContinueLastBall() {
        trackPopup("popup_every_continue_last_ball");
        awaitingLastBallContinue = false;
    }


    /**
     * Sends match id, batting team id and current innings as strings with a fixed "0" as the last
     * field.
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


        // The progress dialog goes to InningStartCallback together with this activity.
        Dialog dialog = AppUtils.showProgressDialog(this, true);

        ApiCallManager.enqueue("set_start_inning", NorviRex.apiClient
                .setMatchStartInning(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), setMatchStartInningRequest),
                new InningStartCallback(this, dialog));
    }

    /**
     * Reloads the current ball, scores, batsmen, bowler and partnership from the local database,
     * so ballStatistics must be non-null on entry for getCurrentOver.
     */
    public final void loadCurrentBall() {
        altBallCounter = 1;
        ballStatistics = NorviRex.getInstance().appManager.getBallStatistics(currentMatch.getPkMatchId(), battingScore.getFkTeamId(), ballStatistics.getCurrentOver(), currentMatch.getCurrentInning());
        lastMatchStatId = "" + ballStatistics.getPkMatchStatId();
        battingScore = NorviRex.getInstance().appManager.getMatchScore(currentMatch.getPkMatchId(), battingScore.getInning());
        bowlingScore = NorviRex.getInstance().appManager.getMatchScore(currentMatch.getPkMatchId(), bowlingScore.getInning());
        currentPartnership = NorviRex.getInstance().appManager.getPartnership(currentMatch.getPkMatchId(), battingScore.getFkTeamId());
        batsmanOne = NorviRex.getInstance().appManager.getBatsman(currentMatch.getPkMatchId(), battingScore.getFkTeamId(), battingScore.getInning(), ballStatistics.getFkSbPlayerId());
        batsmanTwo = NorviRex.getInstance().appManager.getBatsman(currentMatch.getPkMatchId(), battingScore.getFkTeamId(), battingScore.getInning(), ballStatistics.getFkNsbPlayerId());
        // Striker and non-striker roles come from the ball record's striker and non-striker ids,
        // not from who was on strike before.
        batsmanTwo.getBattingInfo().setNonStriker();
        batsmanOne.getBattingInfo().setStriker();
        bowler = NorviRex.getInstance().appManager.getBowler(currentMatch.getPkMatchId(), bowlingScore.getFkTeamId(), battingScore.getInning(), ballStatistics.getFkBowlerPlayerId());
        currentPartnership = NorviRex.getInstance().appManager.getPartnership(currentMatch.getPkMatchId(), battingScore.getFkTeamId());

        updateStrikeRate();
        // The undo copy is taken from the freshly loaded data, then previousBallStatistics is
        // cleared so no earlier ball is restored.
        copyScoringDataToUndo();
        previousBallStatistics = null;
        NorviRex.getInstance().appManager.refreshMatch(currentMatch.getPkMatchId());
        if (ballStatistics != null) {
            // The ball type list is cleared before reloading so entries from the previous ball do
            // not pile up.
            ballTypeTexts.clear();
            loadBallTypeTexts();
            ballTypeAdapter.updateItems(ballTypeTexts);
        }
        updateScoreboard();
        //sync ball
        startSyncService(false, currentBallIndex, false);

    }


    /**
     * Only recounts maidens; nothing else about the innings is closed here.
     */
    public final void endInning() {
        EndOverSummary endOverSummary = NorviRex.getInstance().appManager.getEndOverSummary(battingScore.getFkMatchId(), battingScore.getFkTeamId(),
                bowler.getPkPlayerId(), ballStatistics.getCurrentOver(), battingScore.getInning());

        // A full over of six legal balls without extras may be a maiden
        if (endOverSummary != null && endOverSummary.getBalls() == 6 && endOverSummary.getExtraTypeRuns() == 0) {
            // The stored maiden count is replaced with the count read back from the database
            // rather than incremented.
            int maiden = NorviRex.getInstance().appManager.getMaidenCount(battingScore.getFkTeamId(), //team_id
                    bowler.getBowlingInfo().getFkMatchId(),//match_id
                    bowler.getBowlingInfo().getFkPlayerId(),//player_id
                    battingScore.getInning());

            bowler.getBowlingInfo().setMaidens(maiden);
            // The update targets the single bowling row for this bowl id and inning.
            NorviRex.getInstance().appManager.updateRecords(MatchPlayerBowlTable.tableName, bowler.getBowlingInfo().getContentValuesMaidenUpdate(),
                    MatchPlayerBowlTable.pkPlayerBowlId + "=='" + bowler.getBowlingInfo().getPkPlayerBowlId() + "' And " + MatchPlayerBowlTable.inning + "=='"
                            + bowler.getBowlingInfo().getInning() + "'", null);
        }
    }

    public final void updateOverStatics() {
        // When getInning() is 1, overs show against DLS revised overs, then reduced overs, then
        // scheduled overs, in that order of priority; other formats show overs played only.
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
     * The dialog cannot be cancelled, so it only closes through its buttons.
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
        // The reason field and drawn checkbox belong to the shared end-match layout and are hidden
        // for this dialog.
        edtReason.setVisibility(View.GONE);
        cbMatchDrawn.setChecked(false);
        cbMatchDrawn.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.start_next_inning_title));

        View viewBatsman1 = dialogView.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
        View viewBatsman2 = dialogView.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

        // Each team view gets a listener that receives both views and tvMessage1.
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
        btnNegative.setOnClickListener(new DismissDialogClickListener2(MatchScoreCardActivity.this, actionDialog));

        Button btnYes = dialogView.findViewById(com.norvirex.fcl.R.id.btnPositive);
        btnYes.setOnClickListener(new ContinueInningsClickListener(MatchScoreCardActivity.this, actionDialog));
        actionDialog.show();
    }

    /**
     * Rebuilds the scoring state from the last stored ball at the current overs played; an absent
     * resume_ball extra leaves lastMatchStatId empty.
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

            // A ball value with a "." loads the ball type texts; a whole-over value loads them
            // only when the list is empty and the ball is not counted.
            if (ballStatistics.getBall().contains(".")) {
                loadBallTypeTexts();
            }
            if (ballTypeTexts != null && ballTypeTexts.size() == 0 && !ballStatistics.getBall().contains(".") && ballStatistics.getIsCountBall() == 0) {
                loadBallTypeTexts();
            }
        }
        // Batsmen are asked for before the bowler, matching the order in btnUndoClick.
        if (needsNewBatsmen()) {
            openSelectNewBatsman();
        } else if (bowler == null) {
            openBowlerSelection();
        }
        refreshScoreView(false);
    }

    public final void saveAndContinue() {
        // Cleared first so the flags read later see a running innings.
        inningsEnded = false;
        // Maidens can only be recounted when both a current ball and a bowler exist.
        if (ballStatistics != null && bowler != null) {
            endInning();
        }
        // Batting durations are saved before the result check, so they are stored whether the
        // match ends or scoring continues.
        saveBallStatistics();
        if (isMatchWon()) {
            showMatchResultDialog();
        } else {
            continueScoring();
        }
    }

    /**
     * Copies the static scoring fields into scoringRuleData; code that reads scoringRuleData sees
     * stale players until this runs.
     */
    public final void updateScoringRuleData() {
        scoringRuleData.bowler = bowler;
        scoringRuleData.batsmanA = batsmanOne;
        scoringRuleData.batsmanB = batsmanTwo;
        scoringRuleData.currentBall = ballStatistics;
        scoringRuleData.battingTeamMatchDetail = battingScore;
        scoringRuleData.bowlingTeamMatchDetail = bowlingScore;
        scoringRuleData.match = currentMatch;
        scoringRuleData.partnership = currentPartnership;
    }

}
