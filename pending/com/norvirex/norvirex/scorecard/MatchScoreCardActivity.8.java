package com.norvirex.norvirex.scorecard;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.UpdateMatchOversRequest;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchAuditLog;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.UndoRuleData;
import com.google.android.gms.location.LocationRequest;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseActivity2;
import app.base.LocationSettingsBuilder;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.common.data.undo.UndoStack;
import app.scorecard.listeners.ShareMessageCallback;
import app.scorecard.listeners.ShareScoreClickListener;
import app.scorecard.listeners.WinnerRadioCheckedListener;
import app.scorecard.listeners.WicketsRemainingClickListener;
import app.scorecard.listeners.RunsRemainingClickListener;
import app.scorecard.listeners.InningsToggleListener;
import app.scorecard.listeners.CheckBoxUncheckListener;
import app.scorecard.listeners.DismissDialogListener;
import app.scorecard.listeners.SubmitResultListener;
import app.scorecard.listeners.MatchResultMessageCallback;
import app.scorecard.listeners.ScoringHelpRunnable;
import app.scorecard.listeners.StrikerSwapListener;
import app.logging.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost,
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        EndInningDialogFragment.EndInningListener, ChangeMaxOverFragment.OverSelectionListener,
        PenaltyRunFragment.PenaltyRunListener, ProgressRequestBody.UploadCallbacks,
        MatchEventDialogFragment.MatchEventListener {

    /**
     * These fields are static, so every instance of this activity shares them and they outlive any
     * one instance; dialogs and fragments read the current striker, bowler and scores from here.
     */
    public static Player striker, nonStriker, currentBowler;

    public static int previousBowlerId;
    public static BallStatistics ballStatistics;
    public static MatchScore battingScore, bowlingScore;
    public static Team currentTeam, teamB;
    public static int isVideoAnalyst = 0;
    public static boolean inningsEnded = false;
    public static Match currentMatch;
    /**
     * The over methods below use this as the over number plus one step: updateOver raises it each
     * time ball wraps, and getCurrentBall and getCurrentOver subtract one from it.
     */
    public static int currentInning = 1;
    /**
     * Ball position within the over; updateOver wraps it to 0 when it reaches 6.
     */
    public static int ball = 1;
    public static int ballsInOver = 0;

    @BindView(R.id.tvRunStatics)
    public TextView tvRunStatics;


    @BindView(R.id.layPlayerA)
    public RelativeLayout layPlayerA;

    @BindView(R.id.btnUndo)
    public TextView btnUndo;
    @BindView(R.id.btn_setting)
    public ImageButton btnSetting;
    @BindView(com.norvirex.fcl.R.id.btnShare)
    public ImageButton btnShare;


    public String statusMessage = "";

    @BindView(com.norvirex.fcl.R.id.tvTitle)
    public TextView tvTitle;

    public int lastBallRuns = 0;

    public int lastOutPlayerId = 0;

    public boolean awaitingLastBallContinue = false;

    public int mode = 0;

    public static UndoRuleData undoRuleData;
    public String ballStatusText = "";

    /**
     * Static so the undo history survives beyond one activity instance; undoLastBall restores from
     * it.
     */
    public static UndoStack matchDataStore = new UndoStack();
    public List<BallTypeText> ballTypeTexts;

    public boolean isInningsEnded = false;


    public boolean waitForSecondSelection = false;
    public static int isLiveMatchEditScore;

    public int penaltyCounter = 0;
    public int altBallCounter = 0;

    public static ScoringRule scoringRule = new ScoringRule();
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();

    public MatchAuditLog auditLog;
    public Dialog progressDialog2;

    /**
     * Rolls back the most recent delivery. With no ballStatistics there is nothing to undo, and
     * only a toast is shown.
     */
    public final void undoLastBall() {
        if (ballStatistics != null) {
            Logger.debug("BEFORE UNDO BALL " + ball);
            Logger.debug("BEFORE UNDO OVER " + currentInning);
            // Restore must run first, because every check below reads the restored
            // scoringRuleData.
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

                // undoRuleData is filled before the bowler is reassigned, so it keeps the bowler
                // who was on before the undo.
                undoRuleData.previousBowler = scoringRuleData.prevBowler;
                undoRuleData.bowler = scoringRuleData.bowler;
                undoRuleData.playerA = scoringRuleData.batsmanA;
                undoRuleData.playerB = scoringRuleData.batsmanB;

                undoRuleData.battingTeamMatchDetail = scoringRuleData.battingTeamMatchDetail;
                undoRuleData.bowlingTeamMatchDetail = scoringRuleData.bowlingTeamMatchDetail;
                undoRuleData.match = scoringRuleData.match;

                // The previous bowler becomes current again and is cleared, so a second undo in a
                // row does not swap bowlers again.
                scoringRuleData.bowler = scoringRuleData.prevBowler;
                scoringRuleData.prevBowler = null;

            }

            NorviRex.getInstance();
            NorviRex.appManager.reloadData();


            loadScoringData();
            // Re-read after loadScoringData, so later undos start from the restored ball.
            ballStatistics = scoringRuleData.currentBall;

            highlightStriker();
            updateBatsmenViews();

            // Shows runs/wickets, for example 120/3.
            tvRunStatics.setText(battingScore.getTotalRun() + "/" + battingScore.getTotalWicket());
            updateOverStatics();
            updateTargetText();

            // Drops the text of the undone ball; an empty list is left alone.
            if (ballTypeTexts.size() > 0)

                ballTypeTexts.remove(ballTypeTexts.size() - 1);

            if (hasBallChanged()) {
                scoringRule = null;
                loadBallTypeTexts();
            }

            // After the branch above has run, scoringRule is null here unless loadBallTypeTexts
            // has set it.
            if (scoringRule != null) {
                loadBallTypeTexts();
                if (!hasBallChanged())
                    scoringRule = null;
            }

            syncBalls();


            Logger.debug("AFTER UNDO BALL " + ball);
            Logger.debug("AFTER UNDO OVER " + currentInning);


        } else {
            AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.undo_mesg), 1, false);
        }
    }


    public final void showDeclareInningDialog() {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        DeclareInningFragment generateNorviRexIdFragment = DeclareInningFragment.newInstance(this);
        generateNorviRexIdFragment.setStyle(1, 0);
        generateNorviRexIdFragment.show(supportFragmentManager, "fragment_alert");
    }

    public final void saveMatchOvers() {
        UpdateMatchOversRequest updateMatchOversRequest = new UpdateMatchOversRequest(String.valueOf(currentMatch.getPkMatchId()),
                currentMatch.getOvers());
        Logger.debug("request " + updateMatchOversRequest.toString());

        Dialog progressDialog = AppUtils.showProgressDialog((Context) this, true);
        ApiCallManager.enqueue("update_match_over", NorviRex.apiClient.updateMatchOvers(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), updateMatchOversRequest), new MatchResultMessageCallback(this, progressDialog));
    }

    /**
     * The flag is stored at once, not when the help appears, so the help is offered at most once
     * even if the screen closes within the 1000 ms delay.
     */
    public final void showScoringHelpOnce() {
        if (PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).getBoolean(PrefKeys.SCORING_HELP_SHOWN, false)) {
            return;
        }
        new Handler().postDelayed(new ScoringHelpRunnable(this), 1000);
        PrefsHelper.getInstance(this, PrefKeys.PREF_NAME).putBoolean(PrefKeys.SCORING_HELP_SHOWN, true);
    }

    /**
     * Advances one legal ball. For example, ball 5 with currentInning 3 becomes ball 6, which
     * wraps to ball 0 and currentInning 4.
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
     * Not cancellable, so the scorer has to pick a bowler. Style 1 is
     * DialogFragment.STYLE_NO_TITLE. is_over_complete is false here, unlike the call in
     * checkOverComplete.
     */
    public final void showBowlerSelectionDialog() {

        final OverCompleteFragment overCompleteFragment = OverCompleteFragment.newInstance();
        overCompleteFragment.setCancelable(false);
        overCompleteFragment.setStyle(1, 0);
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

    public final void resolveMatchResult() {
        determineMatchResult("", "", 0);
    }

    /**
     * Resets isInningsEnded before building the dialog.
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
        // When getInning() is 1 the checkbox offers abandonment; otherwise it offers a draw.
        cbMatchDrawn.setText(getString((currentMatch.getInning() == 1) ? R.string.title_match_abandon : R.string.opt_match_drawn));
        tvTitle.setText(getString(R.string.title_match_result));
        tvDesc.setText(getString(R.string.title_select_won_team));
        tvDesc.setVisibility(View.VISIBLE);
        tvDrawnTitle.setVisibility(View.VISIBLE);

        View viewBatsman1 = view.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
        View viewBatsman2 = view.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

        // In inning 2 the drawn checkbox is replaced by the radio group of winner options. Other
        // values show the checkbox with all-out ticked.
        if (currentMatch.getInning() == 2) {
            cbMatchDrawn.setVisibility(View.GONE);
            radioGroup.setVisibility(View.VISIBLE);
            rbTeamAWinDrawn.setText(getString(R.string.team_win_inning_lead, currentTeam.getName()));
            rbTeamBWinDrawn.setText(getString(R.string.team_win_inning_lead, teamB.getName()));

            radioGroup.setOnCheckedChangeListener(new WinnerRadioCheckedListener(this, rbTeamAWinDrawn, edtReason, rbTeamBWinDrawn, rbMachDrawn, viewBatsman1, viewBatsman2));
        } else {
            cbMatchDrawn.setVisibility(View.VISIBLE);
            cbIsAllOut.setVisibility(View.VISIBLE);
            cbIsAllOut.setChecked(true);
            radioGroup.setVisibility(View.GONE);
        }

        // One-element array so the click listeners can all write the chosen result and
        // SubmitResultListener can read it.
        final String result[] = {""};

        lastBallRuns = 0;

        viewBatsman1.setOnClickListener(new WicketsRemainingClickListener(this, result, cbMatchDrawn, rbMachDrawn, rbTeamAWinDrawn, rbTeamBWinDrawn, radioGroup, edtReason, viewBatsman1, viewBatsman2));

        viewBatsman2.setOnClickListener(new RunsRemainingClickListener(this, result, cbMatchDrawn, rbMachDrawn, rbTeamAWinDrawn, rbTeamBWinDrawn, radioGroup, edtReason, viewBatsman2, viewBatsman1));

        cbMatchDrawn.setOnCheckedChangeListener(new InningsToggleListener(this, viewBatsman1, viewBatsman2, cbIsAllOut, edtReason));

        cbIsAllOut.setOnCheckedChangeListener(new CheckBoxUncheckListener(this, cbMatchDrawn));


        ImageView imgTeamA = viewBatsman1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        ImageView imgTeamB = viewBatsman2.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        TextView tvTeamA = viewBatsman1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
        TextView tvTeamB = viewBatsman2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

        // Either team may be null here; names and logos then fall back to "".
        tvTeamA.setText(currentTeam != null ? currentTeam.getName() : "");
        tvTeamB.setText(teamB != null ? teamB.getName() : "");


        AppUtils.loadImage(MatchScoreCardActivity.this, (currentTeam != null ? currentTeam.getTeamLogoUrl() : ""), imgTeamA, false, false, -1, false, null, "m", "team_logo/");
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
     * Formats the position as overs.balls. currentInning 3 with ball 2 gives "2.2"; with ball 0 it
     * gives "2".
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

    /**
     * A finished over (ball 0) counts as the previous over. currentInning 3 gives 2 when ball is 0
     * and 3 otherwise.
     */
    public final int getCurrentOver() {
        int currentOver = ball == 0 ? (currentInning - 1) : currentInning;
        Logger.debug("Current OVER  " + currentOver);
        return currentOver;
    }

    public final void fetchMiniScorecard() {
        ApiCallManager.enqueue("get_mini_score", NorviRex.apiClient.getMiniScorecard(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), "" + currentMatch.getPkMatchId()), new ShareMessageCallback(this));
    }

    public final String getTossDetail() {
        String strTossDetail = AppUtils.getTossWinner(currentMatch) + " " + getString(R.string.toss_detail) + " " + AppUtils.getTossDecision(currentMatch);
        return strTossDetail;
    }

    public final void checkLocationSettings() {
        // Balanced power accuracy, with normal and fastest update intervals both 5000 ms (5 s).
        LocationRequest locationRequest = new LocationRequest()
                .setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY)
                .setInterval(5000L).setFastestInterval(5000L);

        LocationSettingsBuilder builder = new LocationSettingsBuilder();
        builder.setLocationRequest(locationRequest);
        builder.setTimeout(3000L);

        requestLocationSettings(builder.build());
    }


    /**
     * Each match gets its own folder under external storage. FileOutputStream without append
     * truncates, so every call replaces the previous syncRequest.json. Write errors are only
     * logged.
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
            FileOutputStream fos = new FileOutputStream(gpxfile);
            OutputStreamWriter myOutWriter = new OutputStreamWriter(fos);
            myOutWriter.append(data);
            // Closing the writer flushes its buffer into fos before fos itself is closed.
            myOutWriter.close();
            fos.flush();
            fos.close();
        } catch (IOException e) {
            Logger.error("Exception", "File write failed: " + e.toString());
        }
    }

    /**
     * True only for these eight dismissal types, compared ignoring case. Null gives false.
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

    public final void showShareScoreDialog(final String s) {
        ShareScoreClickListener shareScoreClickListener = new ShareScoreClickListener(this, s);

        AppUtils.showAlertDialog(this, getString(R.string.alert_title_share_score),
                s, getString(R.string.btn_share), "", shareScoreClickListener, true);
    }

    // walks the scoring help tooltips one after another
    public final void showNextHelp(int id) {
        // Every step stops polling before showing its tooltip.
        stopPolling();
        // Each id is the view just shown, and each branch shows the next one: btnZero,
        // tvRunStatics, layPlayerA, btnUndo, btnShare, btnSetting. The last tooltip passes false
        // for both flags, and btn_setting ends the chain.
        if (id == R.id.btnZero) {
            showHelpTooltip(tvRunStatics, 1, 3, R.string.score_card_help_title, R.string.score_card_help, true, true);
        } else if (id == R.id.tvRunStatics) {
            showHelpTooltip(layPlayerA, 1, -3, R.string.strike_help_title, R.string.strike_help, true, true);
        } else if (id == R.id.layPlayerA) {
            showHelpTooltip(btnUndo, 1, -3, R.string.undo_help_title, R.string.undo_help, true, true);
        } else if (id == R.id.btnUndo) {
            showHelpTooltip(btnShare, 0, 0, R.string.scoring_share_help_title, R.string.scoring_share_help, true, true);
        } else if (id == com.norvirex.fcl.R.id.btnShare) {
            showHelpTooltip(btnSetting, 0, 0, R.string.settings_help_title, R.string.scoring_settings_help, false, false);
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
     * A strike change needs both batsmen; with either one missing only a toast is shown.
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
     * Returns true only when it opens the over-complete dialog. The caller then waits for that
     * dialog, with awaitingLastBallContinue set and mode 1.
     */
    public final boolean checkOverComplete(int runs) {
        Logger.debug(" CHECK OVER COMPLETE BALL >> " + runs);
        Logger.debug(" CHECK OVER COMPLETE  OVER >> " + currentInning);
        if ((runs == 0 || runs == 6) && currentInning > 1 && !isInningsEnded) {

            // Sets the static inningsEnded, not the isInningsEnded instance flag tested above.
            inningsEnded = true;
            updateBowlerMaidens();

            awaitingLastBallContinue = true;
            mode = 1;
            final OverCompleteFragment overCompleteFragment = OverCompleteFragment.newInstance();
            overCompleteFragment.setCancelable(false);
            overCompleteFragment.setStyle(1, 0);
            Bundle b = new Bundle();
            b.putParcelable("bat_match_detail", battingScore);
            b.putParcelable("bowl_match_detail", bowlingScore);
            b.putParcelable("select_bowler", currentBowler);
            b.putParcelable("striker", striker);
            b.putParcelable("non_striker", nonStriker);
            b.putParcelable("extra_ball_statistics", ballStatistics);
            b.putParcelable("match", currentMatch);
            // true here tells the fragment that the over has ended. showBowlerSelectionDialog
            // passes false.
            b.putBoolean("is_over_complete", true);
            overCompleteFragment.setArguments(b);
            FragmentManager ft = getSupportFragmentManager();
            overCompleteFragment.show(ft, "Dialog Fragment");
            return true;
        }
        return false;
    }

    public final void saveMatchStatus(int status) {

        // If put fails, the object stays empty and "{}" is still sent with the status.
        JSONObject objGps = new JSONObject();
        try {
            objGps.put("time", AppUtils.getCurrentTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        NorviRex.getInstance();
        NorviRex.appManager.updateMatchStatus(currentMatch, battingScore, objGps.toString(), status);
    }
}
