package com.norvirex.norvirex.scorecard;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.UndoRuleData;
import com.norvirex.norvirex.sync.SyncIntentService;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseActivity2;
import com.norvirex.android.util.AppUtils;
import app.core.cricket.scoring.MatchRecorder;
import app.common.data.undo.UndoStack;
import app.scorecard.listeners.StoragePermissionClickListener2;
import app.scorecard.listeners.ExitDialogListener;
import app.scorecard.listeners.SyncFailDialogListener;
import app.scorecard.listeners.BallTypeAdapter;
import app.logging.Logger;

public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost,
    NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, EndInningDialogFragment.EndInningListener,
    ChangeMaxOverFragment.OverSelectionListener, PenaltyRunFragment.PenaltyRunListener,
    ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.MatchEventListener {

  public static int currentInning = 1;
  public static int ballsInOver;
  public static int currentOverBall;
  public static int ballCount;
  public static Player battingTeamPlayer;
  public static Match match;
  public static MatchScore battingTeamMatchDetail;
  public static MatchScore bowlingTeamMatchDetail;
  public static BallStatistics ballStatistics;
  public static MatchRecorder matchRecorder;
  public static Partnership currentPartnership;
  public static UndoRuleData undoRuleData;
  public static ScoringRule scoringRule = new ScoringRule();
  public static ScoringRuleData scoringRuleData = new ScoringRuleData();
  public static UndoStack undoStack = new UndoStack();
  public BallTypeAdapter ballTypeAdapter;
  public Dialog progressDialog;
  public boolean isPaused;
  public boolean isDeclareInProgress;
  public boolean isAwaitingRetry;
  @BindView(R.id.ivLowBattery)
  public ImageView ivLowBattery;
  @BindView(R.id.progressBarSync)
  public ProgressBar progressBarSync;
  public Dialog progressDialog2;
  public String lastBallText = "";
  public int currentBallIndex = 0;
  public String inningEndReason = "";
  public int bowlerChangeMode = 0;
  public int altBallCounter = 0;

  /**
   * The score row is written to the database before any sync, so the inning end is stored even
   * offline. With network, the switch to the next innings waits for the sync result in
   * ScoreUpdateReceiver. Without network, swapInnings runs at once.
   */
  @Override public void onInningEnd(String reason, int wickets) {
    logEvent("inning_end_event_of_" + reason);
    saveBallStatistics();
    battingTeamMatchDetail.setInningEndTime(AppUtils.getCurrentDateTime());
    // Declare and forfeit are recorded only in the second inning, matched against the localised
    // option strings regardless of case.
    if (match.getInning() == 2) {
      if (reason.equalsIgnoreCase(getString(R.string.opt_innings_declared))) {
        battingTeamMatchDetail.setIsDeclare(1);
      } else if (reason.equalsIgnoreCase(getString(R.string.forieted))) {
        battingTeamMatchDetail.setIsForfeited(1);
      }
    }

    if (match.getInning() == 1 && wickets > 0) {
      battingTeamMatchDetail.setIsAllOut(1);
    }
    NorviRex.getInstance();
    NorviRex.appManager.updateMatchScore(battingTeamMatchDetail.getPkMatchDetId(), battingTeamMatchDetail.getContentValues());


    if (AppUtils.isNetworkAvailable(this)) {
      progressDialog2 = AppUtils.showProgressDialog((Context) this, true);
      Logger.debug("battingTeamMatchDetail.getFkMatchId() "
          + battingTeamMatchDetail.getFkMatchId()
          + "  battingTeamMatchDetail.getFkTeamId() "
          + battingTeamMatchDetail.getFkTeamId());
      isDeclareInProgress = false;
      inningEndReason = reason;
      isAwaitingRetry = false;
      startSyncService(false, currentBallIndex, true);
    } else {
      AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, false);
      swapInnings();
    }
  }

  /**
   * Packs the match id, both team ids, the current inning and the scorer flags into one bundle for
   * SyncIntentService. ScoreUpdateReceiver reads extras of the same names, such as leave_scoring
   * and is_inning_end.
   */
  public final void startSyncService(boolean leaveScoring, int isMatchEnd, boolean isInningEnd) {
    Bundle b = new Bundle();
    b.putInt("match_id", match.getPkMatchId());
    b.putInt("teamId_A", battingTeamMatchDetail.getFkTeamId());
    b.putInt("teamId_B", bowlingTeamMatchDetail.getFkTeamId());
    // this=0 for match not end and =1 for match end
    b.putInt("is_match_end", isMatchEnd);
    b.putInt("current_inning", match.getCurrentInning());
    b.putBoolean("leave_scoring", leaveScoring);
    b.putBoolean("is_inning_end", isInningEnd);
    b.putInt("is_over_complete", bowlerChangeMode);
    b.putInt("is_edit_score", altBallCounter);
    b.putString("access_token", NorviRex.getInstance().getAuthToken());
    // Any running SyncIntentService is stopped before it is started again with this bundle.
    stopService(new Intent(this, SyncIntentService.class));

    Intent syncIntent = new Intent("android.intent.action.SYNC", null, this, SyncIntentService.class);
    syncIntent.putExtra("bundle", b);
    startService(syncIntent);

    // bowlerChangeMode travels as is_over_complete. A value of 1 is cleared after sending, so the
    // flag goes with one sync only; other values are kept.
    if (bowlerChangeMode == 1) {
      bowlerChangeMode = 0;
    }
  }

  /**
   * Returns true when read-external-storage is granted (0 is the granted result) or below API 23.
   * Returns false after showing the permission dialog, and callers stop there.
   */
  public final boolean checkStoragePermission(AppCompatActivity activity) {
    if (Build.VERSION.SDK_INT >= 23
        && ContextCompat.checkSelfPermission(activity, "android.permission.READ_EXTERNAL_STORAGE") != 0) {
      StoragePermissionClickListener2 permissionListener = new StoragePermissionClickListener2(this, activity);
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

  @Override public void onUploadStart() {

  }

  @Override public void onUploadError() {

  }

  /**
   * Maps a run count to a button id name. 5 and any value not listed give null.
   */
  public final String getRunButtonName(int runs) {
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

  @Override public void onUploadFinish() {

  }

  /**
   * Hides the sync progress bar first, then branches on sync status, leave scoring and inning end.
   */
  public class ScoreUpdateReceiver extends BroadcastReceiver {
    @Override public void onReceive(Context context, Intent intent) {

      boolean syncStatus = intent.getExtras().getBoolean("sync_status");
      boolean leaveScoring = intent.getExtras().getBoolean("leave_scoring");
      boolean isInningEnd = intent.getExtras().getBoolean("is_inning_end");

      Logger.debugWithTag("receiver", "Got message: " + syncStatus);
      Logger.debugWithTag("receiver", "leaveScoring " + leaveScoring);

      progressBarSync.setVisibility(View.GONE);
      // A failed sync without storage permission stops here. The permission dialog is showing, so
      // no failure toast or exit dialog follows.
      if (!syncStatus && !checkStoragePermission(MatchScoreCardActivity.this)) {
        if (progressDialog != null) {
          AppUtils.dismissDialog(progressDialog);
        }
        return;
      }

      if (syncStatus) {
        MatchScoreCardActivity.setAltBallCounter(MatchScoreCardActivity.this, 0);
        AppUtils.showToast(context, context.getString(R.string.sync_success), 2, false);

        // This return skips the leave-scoring handling below even when leaveScoring is set.
        if (MatchScoreCardActivity.getOverCount(MatchScoreCardActivity.this) == 1) {
          MatchScoreCardActivity.updateStrikerView(MatchScoreCardActivity.this);
          return;
        } else if (isInningEnd) {
          // Break and innings events are added only while the match is not locked.
          if (!MatchScoreCardActivity.isMatchLocked(MatchScoreCardActivity.this)) {
            Logger.debug("insert Innings Break");
            NorviRex.getInstance();
            NorviRex.appManager.addBreakEvent(scoringRuleData, "Innings Break", 0);
            NorviRex.getInstance();
            NorviRex.appManager.addInningsEvent(scoringRuleData, "Innings Ended", 0);
          }

          MatchScoreCardActivity.continueInningsSync(MatchScoreCardActivity.this, bowlingTeamMatchDetail.getFkMatchId(),
              bowlingTeamMatchDetail.getFkTeamId(), MatchScoreCardActivity.isMatchLocked(MatchScoreCardActivity.this),
              MatchScoreCardActivity.getPendingBallText(MatchScoreCardActivity.this),
              MatchScoreCardActivity.isSyncRequired(MatchScoreCardActivity.this));
          return;
        }

      } else {
        AppUtils.showToast(context, context.getString(R.string.sync_unsuccess), 1, false);
      }

      // Reached after a success that was neither an over count of 1 nor an inning end, or after a
      // failure with permission granted.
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
          // When offline, the no-internet dialog replaces the retry dialog.
          if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
            showNoInternetDialog();
            return;
          }
          SyncFailDialogListener dialogListener = new SyncFailDialogListener(this);
          AppUtils.showActionDialog(MatchScoreCardActivity.this, getString(R.string.sync_fail_no_internet), getString(R.string.sync_fail_msg_no_internet)
              , "", "OK, I will minimise", "Try Again Now", "", true, dialogListener, true);
        }
      } else {
        // When not leaving scoring, an inning end moves on to the next innings even if the sync
        // failed.
        if (isInningEnd) {
          MatchScoreCardActivity.continueInningsSync(MatchScoreCardActivity.this, bowlingTeamMatchDetail.getFkMatchId(),
              bowlingTeamMatchDetail.getFkTeamId(), MatchScoreCardActivity.isMatchLocked(MatchScoreCardActivity.this),
              MatchScoreCardActivity.getPendingBallText(MatchScoreCardActivity.this),
              MatchScoreCardActivity.isSyncRequired(MatchScoreCardActivity.this));
        }
      }
    }
  }

  private class BatteryLevelReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      // A missing level extra reads as 0, which counts as low.
      int rawlevel = intent.getIntExtra("level", 0);
      int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
      boolean isCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
          status == BatteryManager.BATTERY_STATUS_FULL;

      // Hiding the icon here does not clear isPaused.
      if (rawlevel > 20) {
        ivLowBattery.setVisibility(View.GONE);
      }

      // Warn only once when the battery first drops to 20% or below, and again at exactly 20%
      if (!isPaused && !isCharging && rawlevel <= 20) {
        isPaused = true;
        ivLowBattery.setVisibility(View.VISIBLE);
        MatchScoreCardActivity.saveBallState(MatchScoreCardActivity.this);
      } else if (!isCharging && rawlevel == 20) {
        ivLowBattery.setVisibility(View.VISIBLE);
        MatchScoreCardActivity.saveBallState(MatchScoreCardActivity.this);
      }
    }
  }
}
