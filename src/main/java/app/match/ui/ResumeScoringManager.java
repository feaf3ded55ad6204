/*
 * Resumes live scoring for a match. It asks whether to resume or open a scorecard, fetches the
 * synced scoring state from the server, and rewrites this match's rows in the local tables from a
 * JSON payload. It then routes to the start-match, start-innings or score-card screen. Most match
 * state lives in static fields (teams, match, striker, non-striker, bowler, batting and bowling
 * scores); restoreMatchData fills them, and startNextInning, createNextInningScore and
 * handleActivityResult read and change them, so those methods expect a restore to have run first.
 * An inning change either swaps the batting and bowling pairs or inserts a new score row, then
 * bumps the current inning and reopens innings setup.
 */
package app.match.ui;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.norvirex.android.util.AppUtils;
import app.ui.handlers.LoadCallbacks;
import app.db.BallByBallTable;
import app.db.BattingDurationTable;
import app.db.FallOfWicketTable;
import app.db.MatchMasterTable;
import app.db.MatchNoteTable;
import app.db.MatchOverSummaryTable;
import app.db.MatchPlayerBatTable;
import app.db.MatchPlayerBowlTable;
import app.db.MatchPlayingSquadTable;
import app.db.MatchScoreTable;
import app.db.PartnershipTable;
import app.db.TeamMasterTable;
import app.db.TeamPlayerMappingTable;
import app.db.UserMasterTable;
import app.media.ImagePicker;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import com.orhanobut.logger.Logger;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BattingDuration;
import com.norvirex.norvirex.model.FallOfWicket;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchNote;
import com.norvirex.norvirex.model.MatchOverSummary;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.model.Partnership;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.PlayingSquad;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.model.TeamPlayerMapping;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.norvirex.scorecard.UpcomingMatchInfoActivityKt;
import com.norvirex.norvirex.sync.SyncIntentService;
import com.norvirex.fcl.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the upload callback, where onFinish starts the camera permission flow, and as the load
 * callback, where onLoadStart opens the gallery through permissionHandler. The click listeners and
 * network callbacks built here get this instance and call back into its public methods.
 */
public class ResumeScoringManager implements ProgressRequestBody.UploadCallbacks, LoadCallbacks {
    /**
     * Host screen for dialogs, intents, services and permission checks. The entry methods that
     * start network work return early when it is null.
     */
    public Activity activity;
    /**
     * Static, so every instance shares it. After a restore it holds the team of batMatchDetail
     * when that score is known, and startNextInning swaps it with teamB when the innings change
     * over.
     */
    public static Team teamA;
    public static Team teamB;
    /**
     * Match being scored; its current inning is incremented and persisted by moveToNextInning.
     */
    public static Match currentMatch;
    /**
     * Striker and non-striker of the current inning, or null when not yet chosen. Several routing
     * branches test which of them is missing.
     */
    public static Player striker;
    public static Player nonStriker;
    public static Player bowler;
    /**
     * batMatchDetail is the batting side's score row for the current inning and bowlMatchDetail is
     * the other side's row. Inning changes swap them or replace batMatchDetail with a newly
     * inserted row.
     */
    public static MatchScore batMatchDetail;
    public static MatchScore bowlMatchDetail;
    public MatchItemListener navigator;
    public LayoutInflater inflater;
    /**
     * Set to the bowler of the last ball in a restored payload and passed to the score card as
     * "bowler_id"; it stays 0 when the payload has no balls.
     */
    public int bowlerId = 0;
    /**
     * Primary key of the last restored ball, held as a string; it is reset to "" whenever match
     * state is cleared.
     */
    public static String resumeBall = "";
    /**
     * These three static values are passed unchanged into the score-card and start-innings
     * intents; nothing in this class sets them.
     */
    public static int matchSyncBall = 0;
    public static int isLiveMatchEditScore = 0;
    public static int isVideoAnalyst = 0;
    /**
     * Match id read from the payload's "match_id"; every delete in restoreMatchData is keyed on
     * it.
     */
    public static int matchId;
    /**
     * Remembered feed item and multi-match item, handed to the navigator when a pending sync cuts
     * the restore short.
     */
    public NewsFeed.Match matches;
    public MultipleMatchItem multipleMatches;
    /**
     * Held across createNextInningScore: savedBowlScore supplies the team that bats next, and
     * savedBatScore becomes the new bowling score.
     */
    public MatchScore savedBowlScore, savedBatScore;
    /**
     * Filled with the opposite teams when a new inning score is prepared, and cleared again by
     * moveToNextInning.
     */
    public Team nextTeamA, nextTeamB;
    /**
     * Optional image picker; each camera, gallery, state and result method here does nothing when
     * it is null.
     */
    public ImagePicker permissionHandler;
    /**
     * Passed to the start-match screen on the syncMode 2 path; resumeMatch derives them from the
     * feed item, and resumeMatchScoring takes them directly.
     */
    public int tournamentId, tournamentRoundId;
    /**
     * When true, restoreMatchData still writes the database but hands control to the navigator
     * instead of opening a scoring screen.
     */
    public boolean syncPending;
    /**
     * Value 2 is set by resumeMatchScoring. In restoreMatchData it stops batting and bowling
     * scores being picked from the payload and sends the user to start-match or start-innings
     * setup.
     */
    public int syncMode = 0;

    public ResumeScoringManager(Activity activity, LayoutInflater inflater, MatchItemListener navigator) {
        this.activity = activity;
        this.inflater = inflater;
        this.navigator = navigator;
    }


    /**
     * Shows a two-button dialog: Resume leads toward syncing and scoring, and Score Card leads to
     * viewing. Both listeners keep the dialog so they can dismiss it.
     */
    public final void showResumeOrScoreDialog(final int position, final int previewMode, final NewsFeed.Match matches, final MultipleMatchItem multipleMatches) {
        Activity activity = this.activity;
        if (activity == null) {
            return;
        }

        // The destroyed check is skipped on SDK 17 and below. On other devices a finishing or
        // destroyed activity gets no dialog, because showing a window on it would fail.
        if (!activity.isFinishing() && (Build.VERSION.SDK_INT <= 17 || !this.activity.isDestroyed())) {
            final AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.CustomAlertDialogStyle);
            View dialogView = inflater.inflate(R.layout.raw_score_or_resume_match, null);

            builder.setView(dialogView);
            final AlertDialog dialog = builder.create();
            dialog.setCancelable(true);
            TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
            tvTitle.setText(activity.getString(R.string.resume_scoring_msg));


            Button btnResume = dialogView.findViewById(R.id.btnResume);
            // The resume listener gets previewMode as well, which it needs for the later token
            // check or sync request.
            btnResume.setOnClickListener(new MultipleMatchClickListener(this,dialog,position,previewMode,matches,multipleMatches));


            Button btnScoreCard = dialogView.findViewById(R.id.btnScoreCard);
            // The scorecard listener gets the same item data but no preview mode.
            btnScoreCard.setOnClickListener(new MatchesClickListener(this, dialog, position, matches, multipleMatches));


            dialog.show();
        }

    }


    @Override
    public void onProgressUpdate(int percentage) {

    }

    /**
     * A completed upload leads straight into the camera permission check, which opens the camera
     * when permission is already granted.
     */
    @Override
    public void onFinish() {
        checkCameraPermission();
    }

    /**
     * Reuses the end-match layout as a chooser for which team bats next. The reason field and
     * drawn checkbox are hidden, and the two player rows show the two teams.
     */
    public final void showEndMatchDialog() {
        //build the dialog here
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomAlertDialogStyle);
        View dialogView = activity.getLayoutInflater().inflate(R.layout.raw_dialog_end_match, null);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);

        //set modify content here
        TextView tvTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        TextView tvMessage1 = (TextView) dialogView.findViewById(R.id.tvMessage1);
        TextView tvMessage2 = (TextView) dialogView.findViewById(R.id.tvMessage2);
        EditText edtReason = (com.norvirex.android.view.EditText) dialogView.findViewById(R.id.edtReason);
        CheckBox cbEndMatchDraw = (com.norvirex.android.view.CheckBox) dialogView.findViewById(R.id.cbMatchDrawn);
        edtReason.setVisibility(View.GONE);
        cbEndMatchDraw.setChecked(false);
        cbEndMatchDraw.setVisibility(View.GONE);

        tvTitle.setText(activity.getString(R.string.start_next_inning_title));
        // A one-element array so that code inside listeners could change it; it starts as the
        // empty string.
        final String[] selectedPlayerStatus = new String[1];
        selectedPlayerStatus[0] = "";
        View viewBatsman1 = dialogView.findViewById(R.id.viewBatsman1);
        View viewBatsman2 = dialogView.findViewById(R.id.viewBatsman2);
        // The show and hide listeners get the two team rows in opposite order, so tapping one row
        // marks it and unmarks the other, with tvMessage1 as the shared message view.
        viewBatsman1.setOnClickListener(new ShowTabClickListener(this, tvMessage1, viewBatsman1, viewBatsman2));

        viewBatsman2.setOnClickListener(new HideTabClickListener(this, tvMessage1, viewBatsman2, viewBatsman1));


        ImageView imgPlayer1 = (ImageView) viewBatsman1.findViewById(R.id.imgPlayer);
        ImageView imgPlayer2 = (ImageView) viewBatsman2.findViewById(R.id.imgPlayer);
        TextView tvTeamA = (TextView) viewBatsman1.findViewById(R.id.tvPlayerName);
        TextView tvTeamB = (TextView) viewBatsman2.findViewById(R.id.tvPlayerName);
        // teamA and teamB must be non-null here, as after startNextInning reaches this dialog from
        // inning 2.
        tvTeamA.setText(teamA.getName());
        tvTeamB.setText(teamB.getName());
        AppUtils.loadImage(activity, teamA.getTeamLogoUrl(), imgPlayer1, false, false, -1, false, null, "m", "team_logo/");
        AppUtils.loadImage(activity, teamB.getTeamLogoUrl(), imgPlayer2, false, false, -1, false, null, "m", "team_logo/");

        Button btnNegative = dialogView.findViewById(R.id.btnNegative);
        btnNegative.setVisibility(View.VISIBLE);
        // The negative button only dismisses the dialog.
        btnNegative.setOnClickListener(new ResumeScoringDismissClickListener(this, dialog));

        Button btnPositive = dialogView.findViewById(R.id.btnPositive);
        // The positive button hands the choice to the next-bat-team listener, which closes this
        // dialog.
        btnPositive.setOnClickListener(new NextBatTeamClickListener(this, dialog));

        dialog.show();
    }

    /**
     * check the permission of Camera
     */
    public void checkCameraPermission() {
        // Below Android M, install-time permissions report as granted, so this goes straight to
        // openCamera.
        if (ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestCameraPermission();
        } else {
            openCamera();
        }
    }

    /**
     * True when the batting team has no ball statistics after its last ball uid before the current
     * inning, that is none in the current inning. batMatchDetail and currentMatch must be non-null.
     */
    public final boolean hasNoBallStatistics() {
        // Looks up the last ball uid recorded before the batting side's current inning, then
        // fetches that team's balls in this match after that uid.
        String lastUid = NorviRex.getInstance().appManager.getLastBallUid(batMatchDetail.getFkTeamId(), currentMatch.getPkMatchId(), batMatchDetail.getInning());

        ArrayList<BallStatistics> ballStatisticsList = NorviRex.getInstance().appManager.queryBallStats(batMatchDetail.getFkTeamId(), currentMatch.getPkMatchId(), lastUid);

        // Any ball found means the inning has begun. For example, three balls give false, and an
        // empty list gives true.
        if (ballStatisticsList.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Clears the shared static match state. bowlerId and the saved next-inning scores are not
     * touched.
     */
    public void resetMatchData() {
        teamA = null;
        teamB = null;
        currentMatch = null;
        striker = null;
        nonStriker = null;
        bowler = null;
        batMatchDetail = null;
        bowlMatchDetail = null;
        resumeBall = "";
    }

    /**
     * Every value comes from the static fields, so a restore or inning change must have filled
     * them first. The result returns to the host under request code 7.
     */
    public final void openScoreCard() {
        Intent intent = new Intent(activity, MatchScoreCardActivity.class);
        intent.putExtra("team_name", AppUtils.getMatchTitle(currentMatch, batMatchDetail));
        intent.putExtra("match", currentMatch);
        intent.putExtra("striker", striker);
        intent.putExtra("non_striker", nonStriker);
        intent.putExtra("select_bowler", bowler);
        intent.putExtra("team_A", teamA);
        intent.putExtra("bowler_id", bowlerId);
        intent.putExtra("team_B", teamB);
        intent.putExtra("bat_match_detail", batMatchDetail);
        intent.putExtra("bowl_match_detail", bowlMatchDetail);
        intent.putExtra("resume_ball", resumeBall);
        intent.putExtra("match_sync_ball", matchSyncBall);
        intent.putExtra("is_live_match_edit_score", isLiveMatchEditScore);
        intent.putExtra("extra_is_video_analyst", isVideoAnalyst);
        // Always sent as true from this class.
        intent.putExtra("overData", true);
        activity.startActivityForResult(intent, 7);
    }

    /**
     * Opens the score card if balls exist for the batting inning, otherwise moves on to the next inning.
     */
    public final void openScoreCardOrNextInning() {
        // Checking for null first keeps hasNoBallStatistics from running on a null batMatchDetail.
        // A null score therefore goes to startNextInning instead of the score card.
        if (batMatchDetail != null && !hasNoBallStatistics()) {
            openScoreCard();
        } else {
            startNextInning();
        }
    }

    /**
     * Advances to the next inning based on the match's inning setting and current inning, either
     * by swapping sides or by inserting a fresh score row. It needs currentMatch, batMatchDetail
     * and bowlMatchDetail.
     */
    public final void startNextInning() {
        // With getInning() equal to 1, the side that fielded bats next. For example, bat = team
        // A's row and bowl = team B's row become bat = B and bow = A, teamA and teamB swap the
        // same way, and the inning then moves on.
        if (currentMatch.getInning() == 1) {
            MatchScore swap = batMatchDetail;
            batMatchDetail = bowlMatchDetail;
            bowlMatchDetail = swap;

            Team t = teamA;
            teamA = teamB;
            teamB = t;
            moveToNextInning();
        } else if (currentMatch.getCurrentInning() == 2) {
            // After the second inning, a positive trailBy opens the team chooser dialog. Otherwise
            // the fielding side's team is queued to bat in inning 3.
            if (batMatchDetail.getTrailBy() > 0) {
                showEndMatchDialog();
            } else {
                savedBowlScore = null;
                savedBatScore = null;
                nextTeamA = null;
                nextTeamB = null;
                //save batting team detail and start next inning
                savedBowlScore = bowlMatchDetail;
                nextTeamA = teamB;

                savedBatScore = batMatchDetail;
                nextTeamB = teamA;
                //create next inning score here


                createNextInningScore(batMatchDetail.getTrailBy(), batMatchDetail.getLeadBy(), false);
            }
        } else if (currentMatch.getCurrentInning() == 3) {
            // A forfeited third inning first stores the forfeit state; a missing striker or
            // non-striker is passed as player id 0.
            if (batMatchDetail.getIsForfeited() == 1) {
                NorviRex.getInstance().appManager.saveForfeitState(batMatchDetail, striker != null ? striker.getPkPlayerId() : 0, nonStriker != null ? nonStriker.getPkPlayerId() : 0, bowler, bowlMatchDetail);
            }
            savedBowlScore = null;
            savedBatScore = null;
            nextTeamA = null;
            nextTeamB = null;
            savedBowlScore = bowlMatchDetail;
            nextTeamA = teamB;

            savedBatScore = batMatchDetail;
            nextTeamB = teamA;
            //create next inning score here
            createNextInningScore(batMatchDetail.getTrailBy(), batMatchDetail.getLeadBy(), false);
        } else {
            // Reached when getInning() is not 1 and the current inning is neither 2 nor 3, for
            // example right after the first inning. The two sides swap the same way as the
            // single-inning case.
            MatchScore swap = batMatchDetail;
            batMatchDetail = bowlMatchDetail;
            bowlMatchDetail = swap;

            Team t = teamA;
            teamA = teamB;
            teamB = t;

            //update trail by
            batMatchDetail.setTrailBy(bowlMatchDetail.getTotalRun());
            NorviRex.getInstance().appManager.updateMatchScore(batMatchDetail.getPkMatchDetId(), batMatchDetail.getContentValueScoreUpdate());
            moveToNextInning();
        }
    }

    public final void requestCameraPermission() {
        // Runtime permission dialogs exist only from Android M. Below that, nothing happens here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The permission dialog's OK and Not Now actions are handled by this listener, which
            // keeps a reference to this manager.
            CameraPermissionClickListener clickListener = new CameraPermissionClickListener(this);
            AppUtils.showPermissionDialog(activity, R.drawable.files_graphic, activity.getString(R.string.permission_title), activity.getString(R.string.file_permission_msg), activity.getString(R.string.im_ok), activity.getString(R.string.not_now), clickListener);
        }
    }

    /**
     * Clears the chosen players so new openers and a bowler are picked in the next inning. It also
     * drops the saved next-inning data.
     */
    public final void moveToNextInning() {
        savedBowlScore = null;
        savedBatScore = null;
        nextTeamA = null;
        nextTeamB = null;
        nonStriker = null;
        striker = null;
        bowler = null;
        // The inning is incremented and stored before the intent is built, so StartInningsActivity
        // receives the new inning number; the result comes back under request code 99.
        currentMatch.setCurrentInning(currentMatch.getCurrentInning() + 1);
        NorviRex.getInstance().appManager.updateMatchInning(currentMatch.getPkMatchId(), currentMatch.getContentValueInning());
        Intent intentStartInning = new Intent(activity, StartInningsActivity.class);
        intentStartInning.putExtra("match", currentMatch);
        intentStartInning.putExtra("bat_match_detail", batMatchDetail);
        intentStartInning.putExtra("bowl_match_detail", bowlMatchDetail);
        intentStartInning.putExtra("team_A", teamA);
        intentStartInning.putExtra("team_B", teamB);
        intentStartInning.putExtra("FromStartMatch", true);
        intentStartInning.putExtra("extra_change_inning", true);
        intentStartInning.putExtra("extra_change_inning", true);
        activity.startActivityForResult(intentStartInning, 99);
    }

    public void openCamera() {
        if (permissionHandler == null)
            return;

        // Caps the captured image at 1000 by 1000 before the camera starts.
        permissionHandler.setMaxSize(1000, 1000);
        permissionHandler.startCamera(activity);
    }

    /**
     * Checks the user's scoring token for the match.
     */
    public void checkScoringToken(final int position, final int previewMode, NewsFeed.Match matches, MultipleMatchItem multipleMatches) {
        // The progress dialog is handed to the callback so it can dismiss it when the token
        // response arrives.
        final Dialog pDialog = AppUtils.showProgressDialog(activity, true);

        // previewMode is sent as a string, and the tournament id falls back to 0 when no feed item
        // is given.
        CheckUserTokenRequest request = new CheckUserTokenRequest("" + previewMode, null != matches ? matches.getTournamentId() : 0);
        NorviRex.apiClient.checkUserScoringToken(AppUtils.getAppHeader(activity), NorviRex.getInstance().getAuthToken(), request)
                .enqueue(new StartMatchPermissionCallback(this, pDialog, position, matches, multipleMatches, previewMode));
    }

    /**
     * The view must be a CardView containing cvSelectedBackground and imgSelected. Selection turns
     * the card green, shows both markers and raises the elevation to 10, against 4 in
     * deselectCard.
     */
    public final void selectCard(View currentView) {
        CardView cvSelected = (CardView) currentView;
        cvSelected.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.green_background_color));
        View cvSelectedBackground = currentView.findViewById(R.id.cvSelectedBackground);
        View imgSelected = currentView.findViewById(R.id.imgSelected);
        imgSelected.setVisibility(View.VISIBLE);
        cvSelectedBackground.setVisibility(View.VISIBLE);
        cvSelected.setCardElevation(10);
    }

    public void selectMatchItem(int position, int selectedPlayer, NewsFeed.Match selectMatch, MultipleMatchItem selectMultipleItem) {
        // Passes the position and items to the navigator; selectedPlayer does not reach it.
        navigator.onMatchItemSelected(position, selectMatch, selectMultipleItem);
    }

    /**
     * Clears the shared state before fetching, so a new resume never mixes with an older match.
     * The clearing happens even when the activity turns out to be null below.
     */
    public void resumeMatch(final int position, int previewMode, int syncType, NewsFeed.Match matches, MultipleMatchItem multipleMatches) {
        teamA = null;
        teamB = null;
        currentMatch = null;
        striker = null;
        nonStriker = null;
        bowler = null;
        batMatchDetail = null;
        bowlMatchDetail = null;
        resumeBall = "";
        // The feed item takes precedence over the multi-match item, and 0 is used when neither is
        // present.
        tournamentId = matches != null ? matches.getTournamentId() : multipleMatches != null ? multipleMatches.getTournamentId() : 0;
        tournamentRoundId = matches != null ? matches.getTournamentRoundId() : multipleMatches != null ? multipleMatches.getTournamentRoundId() : 0;

        if (activity == null) {
            return;
        }
        final Dialog pDialog = AppUtils.showProgressDialog(activity, true);
        // syncType is sent to the server as given. Unlike resumeMatchScoring, the syncMode field
        // is not changed here.
        NorviRex.apiClient.getSyncScoring(AppUtils.getAppHeader(activity), NorviRex.getInstance().getAuthToken(), previewMode, syncType)
                .enqueue(new ResumeMatchCallback(this, pDialog, syncType, position, matches, multipleMatches, previewMode));
    }

    /**
     * Clears the shared state, then asks the server for the scoring state in mode 2.
     */
    public void resumeMatchScoring(final int previewMode, final int tournamentId, final int tournamentRoundId) {
        teamA = null;
        teamB = null;
        currentMatch = null;
        striker = null;
        nonStriker = null;
        bowler = null;
        batMatchDetail = null;
        bowlMatchDetail = null;
        resumeBall = "";

        this.tournamentId = tournamentId;
        this.tournamentRoundId = tournamentRoundId;

        // restoreMatchData reads this value to send the user to start-match or start-innings setup
        // rather than picking a scoring screen.
        syncMode = 2;
        if (activity == null) {
            return;
        }
        final Dialog pDialog = AppUtils.showProgressDialog(activity, true);
        NorviRex.apiClient.getSyncScoring(AppUtils.getAppHeader(activity), NorviRex.getInstance().getAuthToken(), previewMode, syncMode)
                .enqueue(new ResumeMatchScoringCallback(this, pDialog));
    }

    /**
     * Shows server and phone scores side by side so the user can pick which copy to keep: Resume
     * applies the local JSON, and the restore button uses the backup file and the web JSON.
     */
    public final void showResumeOptions(Match mMatchFromPhone, Match mMatchFromServer, MatchScore batScoreFromServer, MatchScore bowlScoreFromServer, ArrayList<MatchScore> mMatchScoreFromPhoneArray, ArrayList<MatchScore> mMatchScoreFromServerArray, JSONObject mResponseJsonLocal, JSONObject mResponseJsonWeb, File localFile) {
        //build the dialog here
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.DialogStyle);
        View dialogView = inflater.inflate(R.layout.raw_dialog_resume_match_option, null);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.setCancelable(true);
        // A transparent window background lets the layout's own shape show through.
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        LinearLayout layTeamBServer = dialogView.findViewById(R.id.layTeamBServer);
        LinearLayout layTeamBPhone = dialogView.findViewById(R.id.layTeamBPhone);
        TextView tvTeamANameServer = dialogView.findViewById(R.id.tvTeamANameServer);
        TextView tvTeamBNameServer = dialogView.findViewById(R.id.tvTeamBNameServer);
        TextView tvTeamAScoreServer = dialogView.findViewById(R.id.tvTeamAScoreServer);
        TextView tvTeamBScoreServer = dialogView.findViewById(R.id.tvTeamBScoreServer);
        TextView tvTeamAOverServer = dialogView.findViewById(R.id.tvTeamAOverServer);
        TextView tvTeamBOverServer = dialogView.findViewById(R.id.tvTeamBOverServer);

        TextView tvTeamANamePhone = dialogView.findViewById(R.id.tvTeamANamePhone);
        TextView tvTeamBNamePhone = dialogView.findViewById(R.id.tvTeamBNamePhone);
        TextView tvTeamAScorePhone = dialogView.findViewById(R.id.tvTeamAScorePhone);
        TextView tvTeamBScorePhone = dialogView.findViewById(R.id.tvTeamBScorePhone);
        TextView tvTeamAOverPhone = dialogView.findViewById(R.id.tvTeamAOverPhone);
        TextView tvTeamBOverPhone = dialogView.findViewById(R.id.tvTeamBOverPhone);
        ImageButton btnClose = dialogView.findViewById(R.id.btnClose);


        // The first row names the team that batted first: team A's name when the bat-first id
        // equals team A's id, otherwise team B's. The second row does the same for the team that
        // fielded first.
        tvTeamANameServer.setText(mMatchFromServer.getFkBatFirstTeamID() == mMatchFromServer.getFkATeamID() ? mMatchFromServer.getTeamAName() : mMatchFromServer.getTeamBName());
        tvTeamBNameServer.setText(mMatchFromServer.getFkFieldFirstTeamID() == mMatchFromServer.getFkATeamID() ? mMatchFromServer.getTeamAName() : mMatchFromServer.getTeamBName());

        tvTeamANamePhone.setText(mMatchFromPhone.getFkBatFirstTeamID() == mMatchFromPhone.getFkATeamID() ? mMatchFromPhone.getTeamAName() : mMatchFromPhone.getTeamBName());
        tvTeamBNamePhone.setText(mMatchFromPhone.getFkFieldFirstTeamID() == mMatchFromPhone.getFkATeamID() ? mMatchFromPhone.getTeamAName() : mMatchFromPhone.getTeamBName());

        // Joins every innings of a team with "&". For example, rows 120/5 and 80/3 give
        // "120/5&80/3". The overs label keeps the overs of the last matching row.
        String testScoreA = "";
        String testScoreB = "";
        for (int i = 0; i < mMatchScoreFromServerArray.size(); i++) {
            MatchScore mTempScore = mMatchScoreFromServerArray.get(i);
            if (mMatchFromServer.getFkBatFirstTeamID() == mTempScore.getFkTeamId()) {
                if (AppUtils.isEmptyString(testScoreA)) {
                    testScoreA = mTempScore.getTotalRun() + "/" + mTempScore.getTotalWicket();
                } else {
                    testScoreA = testScoreA + "&" + mTempScore.getTotalRun() + "/" + mTempScore.getTotalWicket();
                }
                tvTeamAOverServer.setText("(" + mTempScore.getOversPlayed() + ")");
            }

            if (mMatchFromServer.getFkFieldFirstTeamID() == mTempScore.getFkTeamId()) {
                if (AppUtils.isEmptyString(testScoreB)) {
                    testScoreB = mTempScore.getTotalRun() + "/" + mTempScore.getTotalWicket();
                } else {
                    testScoreB = testScoreB + "&" + mTempScore.getTotalRun() + "/" + mTempScore.getTotalWicket();
                }
                tvTeamBOverServer.setText("(" + mTempScore.getOversPlayed() + ")");
            }
        }

        String testScoreAPhone = "";
        String testScoreBPhone = "";
        // The same aggregation for the phone's copy of the scores.
        for (int i = 0; i < mMatchScoreFromPhoneArray.size(); i++) {
            MatchScore mTempScore = mMatchScoreFromPhoneArray.get(i);
            if (mMatchFromPhone.getFkBatFirstTeamID() == mTempScore.getFkTeamId()) {
                if (AppUtils.isEmptyString(testScoreAPhone)) {
                    testScoreAPhone = mTempScore.getTotalRun() + "/" + mTempScore.getTotalWicket();
                } else {
                    testScoreAPhone = testScoreAPhone + "&" + mTempScore.getTotalRun() + "/" + mTempScore.getTotalWicket();
                }
                tvTeamAOverPhone.setText("(" + mTempScore.getOversPlayed() + ")");
            }

            if (mMatchFromPhone.getFkFieldFirstTeamID() == mTempScore.getFkTeamId()) {
                if (AppUtils.isEmptyString(testScoreBPhone)) {
                    testScoreBPhone = mTempScore.getTotalRun() + "/" + mTempScore.getTotalWicket();
                } else {
                    testScoreBPhone = testScoreBPhone + "&" + mTempScore.getTotalRun() + "/" + mTempScore.getTotalWicket();
                }
                tvTeamBOverPhone.setText("(" + mTempScore.getOversPlayed() + ")");
            }
        }

        tvTeamAScoreServer.setText(testScoreA);
        tvTeamBScoreServer.setText(testScoreB);

        tvTeamAScorePhone.setText(testScoreAPhone);
        tvTeamBScorePhone.setText(testScoreBPhone);


        Button btnResume = dialogView.findViewById(R.id.btnResume);
        // Resume keeps the local JSON payload.
        btnResume.setOnClickListener(new ConfirmSyncClickListener(this, dialog, mResponseJsonLocal));

        Button btnRestore = (Button) dialogView.findViewById(R.id.btnCancel);
        // The restore button gets the local file and the web payload.
        btnRestore.setOnClickListener(new SyncBackupClickListener(this, dialog, localFile, mResponseJsonWeb));


        btnClose.setOnClickListener(new CancelClickListener(this, dialog));

        dialog.show();
    }

    /**
     * Concatenates the lines with no separator, so "{\n}" reads as "{}". It returns null on any
     * failure, including a missing file, so callers must handle null.
     */
    public final String readFile(File fileEvents) {
        StringBuilder text = new StringBuilder();
        try (FileInputStream fis = new FileInputStream(fileEvents);
             InputStreamReader isr = new InputStreamReader(fis);
             BufferedReader br = new BufferedReader(isr)) {

            String line;
            while ((line = br.readLine()) != null) {
                text.append(line);
            }
            return text.toString();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Undoes selectCard: white background, hidden markers and elevation 4.
     */
    public final void deselectCard(View currentView) {
        CardView cvSelected = (CardView) currentView;
        cvSelected.setCardBackgroundColor(ContextCompat.getColor(activity, android.R.color.white));
        View cvSelectedBackground = currentView.findViewById(R.id.cvSelectedBackground);
        View imgSelected = currentView.findViewById(R.id.imgSelected);
        imgSelected.setVisibility(View.GONE);
        cvSelectedBackground.setVisibility(View.GONE);
        cvSelected.setCardElevation(4);
    }

    /**
     * Needs savedBowlScore and savedBatScore to be set first. The new row belongs to
     * savedBowlScore's team and uses the inning after the current one, with zeroed totals and no
     * declare or forfeit.
     */
    public final void createNextInningScore(int trailBy, int leadBy, boolean isFollowOn) {
        MatchScore nextBatScore = new MatchScore();
        nextBatScore.setFkMatchId(currentMatch.getPkMatchId());
        nextBatScore.setFkTeamId(savedBowlScore.getFkTeamId());
        nextBatScore.setInning(currentMatch.getCurrentInning() + 1);
        nextBatScore.setOversPlayed("0");
        nextBatScore.setTotalRun(0);
        nextBatScore.setTotalExtra(0);
        nextBatScore.setTotalWicket(0);
        nextBatScore.setPenaltyRun(0);
        nextBatScore.setTrailBy(trailBy);
        nextBatScore.setLeadBy(leadBy);
        nextBatScore.setIsDeclare(0);
        nextBatScore.setIsForfeited(0);
        nextBatScore.setIsFollowOn(isFollowOn ? 1 : 0);
        // Written to the database before the in-memory swap, so the new inning exists locally
        // before innings setup opens.
        NorviRex.getInstance().appManager.insertMatchScore(nextBatScore);


        // Afterwards moveToNextInning raises the current inning to match the new row. For example,
        // current inning 2 gives a row with inning 3, and then current inning 3.
        bowlMatchDetail = savedBatScore;
        batMatchDetail = nextBatScore;
        moveToNextInning();
    }

    /**
     * Sets whether a sync is pending.
     * @param syncPending whether sync is pending or not
     */
    public void setSyncPending(boolean syncPending){
        this.syncPending = syncPending;
    }

    /**
     * Replaces this match's local scoring data with the payload. It picks the live batting and
     * bowling scores, the last bowler, striker, non-striker and teams, then routes to the screen
     * that fits how far the match got.
     */
    public final void restoreMatchData(JSONObject mResponseJsonLocal, boolean isFromSync) {
        try {
            // optInt gives 0 when "match_id" is missing.
            matchId = mResponseJsonLocal.optInt("match_id");
            // optJSONArray returns null for a missing key, so each table section below is skipped
            // when the payload lacks it.
            JSONArray arrMatch = mResponseJsonLocal.optJSONArray(MatchMasterTable.tableName);
            JSONArray arrBattingInfo = mResponseJsonLocal.optJSONArray(MatchPlayerBatTable.tableName);
            JSONArray arrBattingDuration = mResponseJsonLocal.optJSONArray(BattingDurationTable.battingDurationTable);
            JSONArray arrBowlingInfo = mResponseJsonLocal.optJSONArray(MatchPlayerBowlTable.tableName);
            JSONArray arrFallOfWicket = mResponseJsonLocal.optJSONArray(FallOfWicketTable.fallOfWicketTable);
            JSONArray arrMatchScore = mResponseJsonLocal.optJSONArray(MatchScoreTable.tableName);
            JSONArray arrballByBallStats = mResponseJsonLocal.optJSONArray(BallByBallTable.ballByBallTable);
            JSONArray arrPartnership = mResponseJsonLocal.optJSONArray(PartnershipTable.tableName);
            JSONArray arrPlayingSquad = mResponseJsonLocal.optJSONArray(MatchPlayingSquadTable.tableName);


            JSONArray arrUserMaster = null;
            JSONArray arrTeamMaster = null;
            JSONArray arrTeamPlayerMapping = null;

            // User, team and team-player mapping rows are read only from sync payloads; otherwise
            // teams are loaded from the database later.
            if (isFromSync) {
                arrUserMaster = mResponseJsonLocal.optJSONArray(UserMasterTable.userMasterTable);
                arrTeamMaster = mResponseJsonLocal.optJSONArray(TeamMasterTable.tableName);
                arrTeamPlayerMapping = mResponseJsonLocal.optJSONArray(TeamPlayerMappingTable.tableName);
            }

            JSONArray arrMatchNote;
            arrMatchNote = mResponseJsonLocal.optJSONArray(MatchNoteTable.tableName);

            JSONArray arrMatchOverSummary;
            arrMatchOverSummary = mResponseJsonLocal.optJSONArray(MatchOverSummaryTable.tableName);

            //delete data for resume
            NorviRex.getInstance().appManager.deleteByMatchId(MatchScoreTable.tableName, matchId);
            NorviRex.getInstance().appManager.deleteByMatchId(MatchPlayingSquadTable.tableName, matchId);
            NorviRex.getInstance().appManager.deleteByMatchId(MatchPlayerBatTable.tableName, matchId);
            NorviRex.getInstance().appManager.deleteByMatchId(BattingDurationTable.battingDurationTable, matchId);
            NorviRex.getInstance().appManager.deleteByMatchId(MatchPlayerBowlTable.tableName, matchId);
            NorviRex.getInstance().appManager.deleteByMatchId(BallByBallTable.ballByBallTable, matchId);
            NorviRex.getInstance().appManager.deleteByMatchId(FallOfWicketTable.fallOfWicketTable, matchId);
            NorviRex.getInstance().appManager.deleteByMatchId(PartnershipTable.tableName, matchId);
            NorviRex.getInstance().appManager.deleteByMatchId(MatchNoteTable.tableName, matchId);
            NorviRex.getInstance().appManager.deleteByMatchId(MatchOverSummaryTable.tableName, matchId);

            ContentValues contentValues[] = null;

            if (arrUserMaster != null) {
                contentValues = new ContentValues[arrUserMaster.length()];
                for (int j = 0; j < arrUserMaster.length(); j++) {
                    Player player = new Player(arrUserMaster.getJSONObject(j));
                    contentValues[j] = player.getContentValue();
                }
                // saving player data
                NorviRex.getInstance().appManager.insertAll(UserMasterTable.userMasterTable, contentValues);
            }

            if (arrTeamPlayerMapping != null) {
                contentValues = new ContentValues[arrTeamPlayerMapping.length()];
                for (int j = 0; j < arrTeamPlayerMapping.length(); j++) {
                    TeamPlayerMapping mappingTeam = new TeamPlayerMapping(arrTeamPlayerMapping.getJSONObject(j));

                    contentValues[j] = mappingTeam.getContentValueAll();
                }
                // saving team player mapping data
                NorviRex.getInstance().appManager.insertAll(TeamPlayerMappingTable.tableName, contentValues);
            }
            if (arrMatch != null) {
                contentValues = new ContentValues[arrMatch.length()];
                for (int j = 0; j < arrMatch.length(); j++) {
                    // currentMatch ends up as the last match entry in the array. The score,
                    // bowling and routing steps below read it, so a payload with scores must also
                    // carry match rows.
                    currentMatch = new Match(arrMatch.getJSONObject(j));
                    contentValues[j] = currentMatch.getContentValueAll();
                }
                // saving match data
                NorviRex.getInstance().appManager.insertAll(MatchMasterTable.tableName, contentValues);
            }

            if (arrBattingDuration != null) {
                contentValues = new ContentValues[arrBattingDuration.length()];
                for (int j = 0; j < arrBattingDuration.length(); j++) {
                    BattingDuration battingDuration = new BattingDuration(arrBattingDuration.getJSONObject(j));

                    contentValues[j] = battingDuration.getContentValues();
                }
                // saving batting duration data
                NorviRex.getInstance().appManager.insertAll(BattingDurationTable.battingDurationTable, contentValues);
            }

            if (arrFallOfWicket != null) {
                contentValues = new ContentValues[arrFallOfWicket.length()];
                for (int j = 0; j < arrFallOfWicket.length(); j++) {
                    FallOfWicket fall = new FallOfWicket(arrFallOfWicket.getJSONObject(j));

                    contentValues[j] = fall.getContentValues();
                }
                // saving fall of wicket data
                NorviRex.getInstance().appManager.insertAll(FallOfWicketTable.fallOfWicketTable, contentValues);
            }

            if (arrMatchNote != null) {
                contentValues = new ContentValues[arrMatchNote.length()];
                for (int j = 0; j < arrMatchNote.length(); j++) {
                    MatchNote matchNote = new MatchNote(arrMatchNote.getJSONObject(j));

                    contentValues[j] = matchNote.getContentValues();
                }
                // saving match note data
                NorviRex.getInstance().appManager.insertAll(MatchNoteTable.tableName, contentValues);
            }

            if (arrMatchOverSummary != null) {
                contentValues = new ContentValues[arrMatchOverSummary.length()];
                for (int j = 0; j < arrMatchOverSummary.length(); j++) {
                    MatchOverSummary matchOverSummary = new MatchOverSummary(arrMatchOverSummary.getJSONObject(j));

                    contentValues[j] = matchOverSummary.getContentValues();
                }
                // saving over summary data
                NorviRex.getInstance().appManager.insertAll(MatchOverSummaryTable.tableName, contentValues);
            }


            //Save Match Score Data
            ArrayList<MatchScore> mOtherMatchScore = new ArrayList<>();

            // Score rows are stored as given; on the way, the current batting and bowling scores
            // are picked out unless syncMode is 2 or the current inning is 0.
            if(arrMatchScore != null) {
                contentValues = new ContentValues[arrMatchScore.length()];

                for (int j = 0; j < arrMatchScore.length(); j++) {
                    MatchScore score = new MatchScore(arrMatchScore.getJSONObject(j));

                    // With getInning() equal to 1, the row whose inning equals the current inning
                    // bats and any other row bowls. For example, current inning 2 with rows 1 for
                    // team A and 2 for team B gives bat = B and bowl = A.
                    if (currentMatch.getInning() == 1) {
                        if (syncMode != 2 && currentMatch.getCurrentInning() != 0) {
                            if (currentMatch.getCurrentInning() == score.getInning()) {
                                batMatchDetail = score;
                            } else
                                bowlMatchDetail = score;
                        }
                    } else {
                        // With several innings per side, the row for the current inning bats, and
                        // the rest are kept so the bowling row can be chosen by team below.
                        if (syncMode != 2 && currentMatch.getCurrentInning() != 0) {
                            mOtherMatchScore.add(score);
                            if (currentMatch.getCurrentInning() == score.getInning()) {
                                batMatchDetail = score;
                            }
                        }
                    }
                    contentValues[j] = score.getContentValues();
                }

                // The last collected row from a different team becomes the bowling score. For
                // example, current inning 3 with rows 1 for A, 2 for B and 3 for A gives bat = row
                // 3 and bowl = row 2.
                if (mOtherMatchScore.size() > 0) {
                    for (int j = 0; j < mOtherMatchScore.size(); j++) {
                        if (batMatchDetail != null && batMatchDetail.getFkTeamId() != mOtherMatchScore.get(j).getFkTeamId()) {
                            bowlMatchDetail = mOtherMatchScore.get(j);
                        }
                    }
                }

                NorviRex.getInstance().appManager.insertAll(MatchScoreTable.tableName, contentValues);
            }

            // Both ids stay 0 unless the last ball sets them; a 0 matches no bowling row below.
            int strikerPlayerId = 0;

            int strikerTeamId = 0;

            //save ball to ball data
            if (arrballByBallStats != null) {
                contentValues = new ContentValues[arrballByBallStats.length()];

                for (int j = 0; j < arrballByBallStats.length(); j++) {
                    BallStatistics ballStatistics = new BallStatistics(arrballByBallStats.getJSONObject(j));
                    contentValues[j] = ballStatistics.getContentValuesAll();
                    // The last ball sets these from its bowler and team when its ball string
                    // contains "." or when it has no "." and isCountBall is 0. A last ball without
                    // "." that does count leaves both at 0.
                    if (j == arrballByBallStats.length() - 1 && ballStatistics.getBall().contains(".")) {
                        strikerPlayerId = ballStatistics.getFkBowlerPlayerId();
                        strikerTeamId = ballStatistics.getFkTeamId();
                    }
                    if (j == arrballByBallStats.length() - 1 && !ballStatistics.getBall().contains(".") && ballStatistics.getIsCountBall() == 0) {
                        strikerPlayerId = ballStatistics.getFkBowlerPlayerId();
                        strikerTeamId = ballStatistics.getFkTeamId();
                    }

                    // resumeBall and bowlerId always come from the final ball, whatever its
                    // format.
                    if (j == arrballByBallStats.length() - 1) {
                        resumeBall = "" + ballStatistics.getPkMatchStatId();
                        bowlerId = ballStatistics.getFkBowlerPlayerId();
                    }
                }

                NorviRex.getInstance().appManager.insertAll(BallByBallTable.ballByBallTable, contentValues);
            }
            //Save Bowling Info Data
            if (arrBowlingInfo != null) {
                contentValues = new ContentValues[arrBowlingInfo.length()];

                for (int j = 0; j < arrBowlingInfo.length(); j++) {
                    PlayerBowlingInfo bowlingInfo = new PlayerBowlingInfo(arrBowlingInfo.getJSONObject(j));
                    // A bowling row in the current inning whose player matches the last ball's
                    // bowler becomes the bowler. If the lookup finds no player, bowler stays null.
                    if (strikerPlayerId == bowlingInfo.getFkPlayerId() && currentMatch.getCurrentInning() == bowlingInfo.getInning()) {
                        bowler = NorviRex.getInstance().appManager.getPlayerById(bowlingInfo.getFkPlayerId());
                        if (bowler != null)
                            bowler.setBowlingInfo(bowlingInfo);
                    }
                    // The last bowling row wins instead when its team equals the last ball's team
                    // in the current inning, overriding any earlier match.
                    if (j == arrBowlingInfo.length() - 1 && strikerTeamId == bowlingInfo.getFkTeamId() && currentMatch.getCurrentInning() == bowlingInfo.getInning()) {
                        bowler = NorviRex.getInstance().appManager.getPlayerById(bowlingInfo.getFkPlayerId());
                        if (bowler != null)
                            bowler.setBowlingInfo(bowlingInfo);
                    }
                    contentValues[j] = bowlingInfo.getContentValues();
                }
                NorviRex.getInstance().appManager.insertAll(MatchPlayerBowlTable.tableName, contentValues);
            }

            //Save All Partnership from array
            if (arrPartnership != null) {
                contentValues = new ContentValues[arrPartnership.length()];
                for (int j = 0; j < arrPartnership.length(); j++) {
                    Partnership partnership = new Partnership(arrPartnership.getJSONObject(j));

                    contentValues[j] = partnership.getContentValues();
                }
                NorviRex.getInstance().appManager.insertAll(PartnershipTable.tableName, contentValues);
            }

            //Save All Playing Squad
            if (arrPlayingSquad != null) {
                // Logs the squad size; an empty squad is one of the conditions that sends syncMode
                // 2 to the start-match screen.
                Logger.d("playing squad size " + arrPlayingSquad.length());
                contentValues = new ContentValues[arrPlayingSquad.length()];
                for (int j = 0; j < arrPlayingSquad.length(); j++) {
                    PlayingSquad squad = new PlayingSquad(arrPlayingSquad.getJSONObject(j));

                    contentValues[j] = squad.getContentValues();
                }
                NorviRex.getInstance().appManager.insertAll(MatchPlayingSquadTable.tableName, contentValues);
            } else {
                Logger.d("playing squad null");
            }

            //Save Batting Info Data
            if (arrBattingInfo != null) {
                contentValues = new ContentValues[arrBattingInfo.length()];

                for (int j = 0; j < arrBattingInfo.length(); j++) {
                    PlayerBattingInfo battingInfo = new PlayerBattingInfo(arrBattingInfo.getJSONObject(j));

                    // Only rows for the batting team's current inning are checked. Status "SB"
                    // gives the striker and "NSB" the non-striker, each with its batting info
                    // attached.
                    if (batMatchDetail != null && batMatchDetail.getFkTeamId() == battingInfo.getFkTeamId() && batMatchDetail.getInning() == battingInfo.getInning()) {
                        if (battingInfo.getStatus().equalsIgnoreCase("SB")) {
                            striker = NorviRex.getInstance().appManager.getPlayerById(battingInfo.getFkPlayerId());
                            if (striker != null) {
                                striker.setBattingInfo(battingInfo);
                            }
                        }

                        if (battingInfo.getStatus().equalsIgnoreCase("NSB")) {
                            nonStriker = NorviRex.getInstance().appManager.getPlayerById(battingInfo.getFkPlayerId());
                            if (nonStriker != null) {
                                nonStriker.setBattingInfo(battingInfo);
                            }
                        }
                    }
                    contentValues[j] = battingInfo.getContentValues();
                }

                NorviRex.getInstance().appManager.insertAll(MatchPlayerBatTable.tableName, contentValues);
            }

            //Save Team Data
            if (arrTeamMaster != null) {
                contentValues = new ContentValues[arrTeamMaster.length()];
                for (int j = 0; j < arrTeamMaster.length(); j++) {
                    Team team = new Team(arrTeamMaster.getJSONObject(j), true);
                    contentValues[j] = team.getContentValue();

                    // Without a batting score, the first team in the array becomes teamA and each
                    // later one overwrites teamB, so teamB ends as the last entry.
                    if (batMatchDetail == null) {
                        if (j == 0) {
                            teamA = team;
                        } else {
                            teamB = team;
                        }
                    } else {
                        // Otherwise teams are matched to the batting and bowling scores by team
                        // id.
                        if (batMatchDetail != null && batMatchDetail.getFkTeamId() == team.getPk_teamID()) {
                            teamA = team;
                        }
                        if (bowlMatchDetail != null && bowlMatchDetail.getFkTeamId() == team.getPk_teamID()) {
                            teamB = team;
                        }
                    }
                }
                NorviRex.getInstance().appManager.insertAll(TeamMasterTable.tableName, contentValues);

            } else if(!isFromSync){
                if (batMatchDetail != null)
                    teamA = NorviRex.getInstance().appManager.getTeamById(batMatchDetail.getFkTeamId());
                if (bowlMatchDetail != null)
                    teamB = NorviRex.getInstance().appManager.getTeamById(bowlMatchDetail.getFkTeamId());

                if (batMatchDetail == null && bowlMatchDetail != null) {
                    int batTeamId = currentMatch.getFkATeamID() == bowlMatchDetail.getFkTeamId() ? currentMatch.getFkBTeamID() : currentMatch.getFkATeamID();
                    teamA = NorviRex.getInstance().appManager.getTeamById(batTeamId);
                } else if (batMatchDetail != null && bowlMatchDetail == null) {
                    int bowlTeamId = currentMatch.getFkATeamID() == batMatchDetail.getFkTeamId() ? currentMatch.getFkBTeamID() : currentMatch.getFkATeamID();
                    teamB = NorviRex.getInstance().appManager.getTeamById(bowlTeamId);
                }
            }

            // The database is already rewritten at this point, so a missing activity skips only
            // the navigation.
            if (activity == null) {
                return;
            }

            // A pending sync passes the remembered items to the navigator at position 0 and opens
            // no scoring screen.
            if (syncPending) {
                navigator.onMatchItemSelected(0, this.matches, multipleMatches);
                return;
            }
            if (syncMode == 2) {
                // The && groups first: an empty squad array, no toss winner, or no batting score
                // sends the user to the start-match screen; otherwise innings setup opens.
                if (arrPlayingSquad != null && arrPlayingSquad.length() == 0 || currentMatch.getFkTossWonTeamID() == 0 || batMatchDetail == null) {
                    MatchesActivity.isStartMatchOpened = true;
                    Intent intentStartMatch = new Intent(activity, StartMatchActivityNew.class);
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("selected_team_a", teamA);
                    bundle.putParcelable("selected_team_b", teamB);
                    bundle.putParcelable("match", currentMatch);
                    bundle.putBoolean("resume_score", true);
                    bundle.putInt("tournament_id", tournamentId);
                    bundle.putInt("tournament_round_id", tournamentRoundId);
                    intentStartMatch.putExtras(bundle);
                    activity.startActivityForResult(intentStartMatch, 99);
                    // When the host is the upcoming-match info screen it is closed after
                    // launching, so back does not return to it.
                    if (this.activity instanceof UpcomingMatchInfoActivityKt) {
                        this.activity.finish();
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("team_A", teamA);
                    bundle.putParcelable("team_B", teamB);
                    bundle.putParcelable("match", currentMatch);
                    bundle.putParcelable("bat_match_detail", batMatchDetail);
                    bundle.putParcelable("bowl_match_detail", bowlMatchDetail);
                    bundle.putBoolean("FromStartMatch", true);
                    bundle.putBoolean("resume_score", true);
                    bundle.putInt("match_sync_ball", matchSyncBall);
                    bundle.putInt("is_live_match_edit_score", isLiveMatchEditScore);
                    bundle.putInt("extra_is_video_analyst", isVideoAnalyst);
                    bundle.putBoolean("extra_change_inning", true);
                    Intent intentStartInnings = new Intent(activity, StartInningsActivity.class);
                    intentStartInnings.putExtras(bundle);
                    activity.startActivityForResult(intentStartInnings, 99);
                }
            } else {
                // Applies when the batting score exists and either its inning end time is set, or
                // it has no balls this inning and a batter is missing.
                if (!(batMatchDetail == null || batMatchDetail.getInningEndTime().equalsIgnoreCase("")) || (batMatchDetail != null && hasNoBallStatistics() && (striker == null || nonStriker == null))) {
                    // The last inning opens the score card: inning 2 when getInning() is 1, or
                    // inning 4 when it is 2. Any other inning moves on to the next one.
                    if ((currentMatch.getInning() == 1 && batMatchDetail.getInning() == 2) || (currentMatch.getInning() == 2 && batMatchDetail.getInning() == 4)) {
                        openScoreCard();
                    } else {
                        startNextInning();
                    }
                } else if (nonStriker == null && striker == null) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("team_A", teamA);
                    bundle.putParcelable("team_B", teamB);
                    bundle.putParcelable("match", currentMatch);
                    bundle.putParcelable("bat_match_detail", batMatchDetail);
                    bundle.putParcelable("bowl_match_detail", bowlMatchDetail);
                    bundle.putBoolean("FromStartMatch", true);
                    bundle.putBoolean("resume_score", true);
                    bundle.putInt("match_sync_ball", matchSyncBall);
                    bundle.putInt("is_live_match_edit_score", isLiveMatchEditScore);
                    bundle.putInt("extra_is_video_analyst", isVideoAnalyst);
                    bundle.putBoolean("extra_change_inning", true);
                    Intent intentStartInnings = new Intent(activity, StartInningsActivity.class);
                    intentStartInnings.putExtras(bundle);
                    activity.startActivityForResult(intentStartInnings, 99);
                } else if (bowler == null) {
                    openScoreCard();
                } else if (striker == null || nonStriker == null) {
                    openScoreCardOrNextInning();
                } else {
                    openScoreCard();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the picker's pending camera state is saved; without a picker, nothing is written.
     */
    public void saveState(Bundle outState) {
        if (permissionHandler == null)
            return;

        permissionHandler.saveState(outState);
    }

    /**
     * Restores the picker's camera state after the activity is recreated.
     */
    public void restoreInstanceState(Bundle instanceState) {
        //camera image
        if (permissionHandler == null)
            return;

        permissionHandler.restoreState(instanceState);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 23 is handled here as the camera request: exactly one granted result opens
        // the camera, and anything else shows a toast.
        if (requestCode == 23) {
            if (grantResults.length == 1
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(activity, "You need to grant camera permission to use camera", Toast.LENGTH_LONG).show();
            }

        } else {
            // Other request codes go to the picker when there is one.
            if (permissionHandler == null)
                return;

            permissionHandler.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onLoadStart() {
        if (permissionHandler == null)
            return;

        // Gallery picks get the same 1000 by 1000 cap as the camera.
        permissionHandler.setMaxSize(1000, 1000);
        // The activity must be an AppCompatActivity, or the cast throws ClassCastException.
        permissionHandler.pickFromGallery((AppCompatActivity) activity);
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onFailure() {

    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.e("RESUME LIVE MATCH", "onActivityResult");

        // Results that are not OK, or that arrive before the match and both scores are set, end
        // here. OK results in that case go to the picker, which is how camera and gallery results
        // reach it.
        if (!(resultCode == Activity.RESULT_OK) || null == currentMatch || batMatchDetail == null || bowlMatchDetail == null) {
            if (resultCode == Activity.RESULT_OK) {
                if (null != permissionHandler) {
                    permissionHandler.onActivityResult(requestCode, resultCode, data);
                }
            }
            return;
        }


        // Request 4 returns the chosen bowler, and a missing "Selected Player" leaves nothing to
        // do.
        if (requestCode == 4) {
            ResumeScoringManager.bowler = data.getExtras().getParcelable("Selected Player");

            if (bowler == null)
                return;

            // A bowler with no figures gets a new bowling row: 0 overs, 0 runs, in the batting
            // side's inning, for the fielding team. It is inserted and attached.
            if (ResumeScoringManager.bowler.getBowlingInfo() == null) {
                PlayerBowlingInfo newBowler = new PlayerBowlingInfo();
                newBowler.setFkTeamId(bowlMatchDetail.getFkTeamId());
                newBowler.setFkMatchId(bowlMatchDetail.getFkMatchId());
                newBowler.setFkPlayerId(ResumeScoringManager.bowler.getPkPlayerId());
                newBowler.setOvers("0");
                newBowler.setRun(0);
                newBowler.setCreatedDate(AppUtils.getCurrentDateTime());
                newBowler.setModifiedDate(AppUtils.getCurrentDateTime());
                newBowler.setInning(batMatchDetail.getInning());

                NorviRex.getInstance().appManager.insertBowlingInfo(newBowler);
                bowler.setBowlingInfo(newBowler);
            } else {
                bowler.getBowlingInfo().setModifiedDate(AppUtils.getCurrentDateTime());
                // An existing bowling row only has its modified date refreshed; the where clause
                // is built as the key column followed by =='id'.
                NorviRex.getInstance().appManager.update(MatchPlayerBowlTable.tableName, bowler.getBowlingInfo().getContentValueDateUpdate(), MatchPlayerBowlTable.pkPlayerBowlId + "" + "=='" + ResumeScoringManager.bowler.getBowlingInfo().getPkPlayerBowlId() + "'", null);
            }

            // With a batter still missing, routing goes through openScoreCardOrNextInning instead
            // of syncing.
            if (striker == null || nonStriker == null) {
                openScoreCardOrNextInning();
                return;
            }

            Bundle bundle = new Bundle();
            bundle.putInt("match_id", currentMatch.getPkMatchId());
            bundle.putInt("teamId_A", teamA.getPk_teamID());
            bundle.putInt("teamId_B", teamB.getPk_teamID());
            bundle.putInt("is_match_end", 0);
            bundle.putInt("current_inning", currentMatch.getCurrentInning());
            bundle.putBoolean("leave_scoring", false);
            bundle.putString("access_token", NorviRex.getInstance().getAuthToken());
            // Starts a background sync for this match and inning with is_match_end 0 and
            // leave_scoring false, then opens the score card.
            Intent syncService = new Intent(Intent.ACTION_SYNC, null, activity, SyncIntentService.class);
            syncService.putExtra("bundle", bundle);
            activity.startService(syncService);

            Intent intentScoreCard = new Intent(activity, MatchScoreCardActivity.class);
            intentScoreCard.putExtra("team_name", AppUtils.getMatchTitle(currentMatch, batMatchDetail));
            intentScoreCard.putExtra("match", currentMatch);
            intentScoreCard.putExtra("striker", striker);
            intentScoreCard.putExtra("non_striker", nonStriker);
            intentScoreCard.putExtra("select_bowler", bowler);
            intentScoreCard.putExtra("team_A", teamA);
            intentScoreCard.putExtra("team_B", teamB);
            intentScoreCard.putExtra("bat_match_detail", batMatchDetail);
            intentScoreCard.putExtra("bowl_match_detail", bowlMatchDetail);
            intentScoreCard.putExtra("resume_ball", resumeBall);
            intentScoreCard.putExtra("match_sync_ball", matchSyncBall);
            intentScoreCard.putExtra("is_live_match_edit_score", isLiveMatchEditScore);
            intentScoreCard.putExtra("extra_is_video_analyst", isVideoAnalyst);
            intentScoreCard.putExtra("overData", true);

            activity.startActivityForResult(intentScoreCard, 7);
            // Marks scoring as active once the score card launch has been requested.
            AppUtils.setScoringActive(activity, true);
        } else if (requestCode == 5) {
            if (data.hasExtra("Selected Player")) {
                //here handle next bat
                Player player = data.getExtras().getParcelable("Selected Player");

                if (player != null) {
                    PlayerBattingInfo info = NorviRex.getInstance().appManager.getPlayerBattingInfo(currentMatch.getPkMatchId(), batMatchDetail.getFkTeamId(), player.getPkPlayerId(), currentMatch.getCurrentInning());
                    // A batter new to this inning gets a row whose position is the current batting
                    // count plus one. For example, four existing rows give position 5.
                    if (info == null) {
                        info = new PlayerBattingInfo();
                        info.setStatus("");
                        info.setOutOther("");
                        info.setFkTeamId(batMatchDetail.getFkTeamId());
                        info.setFkMatchId(currentMatch.getPkMatchId());
                        info.setFkPlayerId(player.getPkPlayerId());
                        info.setInning(batMatchDetail.getInning());
                        info.setPosition(NorviRex.getInstance().appManager.getBattingCount(batMatchDetail.getFkMatchId(), batMatchDetail.getFkTeamId(), batMatchDetail.getInning()) + 1);
                        NorviRex.getInstance().appManager.insertBattingInfo(info);
                    } else {
                        //if he is already in batting order, then just update out status
                        info.setStatus("");
                        // A batter already listed has the status and dismissal type cleared,
                        // putting the row back to not out.
                        info.setFkDismissTypeId(0);
                        NorviRex.getInstance().appManager.updateBattingInfo(info.getPkPlayerBatId(), info.getContentValueOutUpdate());
                    }

                    player.setBattingInfo(info);
                    // The first free slot is the striker; if a striker is already set, the player
                    // becomes the non-striker. The strike flag and match state are written in each
                    // case.
                    if (striker == null) {
                        striker = player;

                        striker.getBattingInfo().setStriker();
                        NorviRex.getInstance().appManager.updateBattingInfo(striker.getBattingInfo().getPkPlayerBatId(), striker.getBattingInfo().getContentValueStrikeUpdate());
                        NorviRex.getInstance().appManager.updateStriker(batMatchDetail.getFkMatchId(), batMatchDetail.getFkTeamId(), striker.getPkPlayerId(), currentMatch.getCurrentInning());

                        NorviRex.getInstance().appManager.saveMatchState(batMatchDetail, striker, nonStriker);
                    } else {
                        nonStriker = player;
                        nonStriker.getBattingInfo().setNonStriker();
                        NorviRex.getInstance().appManager.updateBattingInfo(nonStriker.getBattingInfo().getPkPlayerBatId(), nonStriker.getBattingInfo().getContentValueStrikeUpdate());
                        NorviRex.getInstance().appManager.updateStriker(batMatchDetail.getFkMatchId(), batMatchDetail.getFkTeamId(), nonStriker.getPkPlayerId(), currentMatch.getCurrentInning());

                        NorviRex.getInstance().appManager.saveMatchState(batMatchDetail, striker, nonStriker);
                    }

                    // The same sync and score-card launch as after a bowler is chosen, now with
                    // both batters set.
                    Bundle bundle = new Bundle();
                    bundle.putInt("match_id", currentMatch.getPkMatchId());
                    bundle.putInt("teamId_A", teamA.getPk_teamID());
                    bundle.putInt("teamId_B", teamB.getPk_teamID());
                    bundle.putInt("is_match_end", 0);
                    bundle.putInt("current_inning", currentMatch.getCurrentInning());
                    bundle.putBoolean("leave_scoring", false);
                    bundle.putString("access_token", NorviRex.getInstance().getAuthToken());
                    Intent syncService = new Intent(Intent.ACTION_SYNC, null, activity, SyncIntentService.class);
                    syncService.putExtra("bundle", bundle);
                    activity.startService(syncService);

                    Intent intentScoreCard = new Intent(activity, MatchScoreCardActivity.class);
                    intentScoreCard.putExtra("team_name", AppUtils.getMatchTitle(currentMatch, batMatchDetail));
                    intentScoreCard.putExtra("match", currentMatch);
                    intentScoreCard.putExtra("striker", striker);
                    intentScoreCard.putExtra("non_striker", nonStriker);
                    intentScoreCard.putExtra("select_bowler", bowler);
                    intentScoreCard.putExtra("team_A", teamA);
                    intentScoreCard.putExtra("team_B", teamB);
                    intentScoreCard.putExtra("bat_match_detail", batMatchDetail);
                    intentScoreCard.putExtra("bowl_match_detail", bowlMatchDetail);
                    intentScoreCard.putExtra("resume_ball", resumeBall);
                    intentScoreCard.putExtra("match_sync_ball", matchSyncBall);
                    intentScoreCard.putExtra("is_live_match_edit_score", isLiveMatchEditScore);
                    intentScoreCard.putExtra("extra_is_video_analyst", isVideoAnalyst);
                    intentScoreCard.putExtra("overData", true);

                    activity.startActivityForResult(intentScoreCard, 7);
                    AppUtils.setScoringActive(activity, true);
                }
            }
        }
    }

    // Forwarders the dialogs, listeners and callbacks of this manager call.
    public void syncScoringWithTournament(int position, int previewMode, int syncType, NewsFeed.Match matches, MultipleMatchItem multipleMatches) {
        // Identical to loadMatch: both go straight to resumeMatch with the same arguments.
        resumeMatch(position, previewMode, syncType, matches, multipleMatches);
    }
    public void loadMatch(int position, int previewMode, int syncType, NewsFeed.Match matches, MultipleMatchItem multipleMatches) {
        resumeMatch(position, previewMode, syncType, matches, multipleMatches);
    }
    /**
     * Static form for callers that hold only a manager reference, such as the listener and
     * callback classes.
     */
    public static void showResumeDialog(ResumeScoringManager m, int position, int previewMode, NewsFeed.Match matches, MultipleMatchItem multipleMatches) {
        m.showResumeOrScoreDialog(position, previewMode, matches, multipleMatches);
    }
    public static void createNextInningScore(ResumeScoringManager m, int trailBy, int leadBy, boolean isFollowOn) { m.createNextInningScore(trailBy, leadBy, isFollowOn); }
    public static void highlightCardOf(ResumeScoringManager m, View view) { m.selectCard(view); }
    public static void resetCardOf(ResumeScoringManager m, View view) { m.deselectCard(view); }
    /**
     * Callers should set syncMode, the remembered items and syncPending first, because the restore
     * reads them to decide where to go.
     */
    public static void saveSyncedMatchDataOf(ResumeScoringManager m, JSONObject json, boolean isFromSync) { m.restoreMatchData(json, isFromSync); }
    /**
     * Setting 2 here gives the same restore routing as resumeMatchScoring.
     */
    public static void setSyncMode(ResumeScoringManager m, int syncMode) { m.syncMode = syncMode; }
    public static void setNewsMatch(ResumeScoringManager m, NewsFeed.Match matches) { m.matches = matches; }
    public static void setMatchItem(ResumeScoringManager m, MultipleMatchItem item) { m.multipleMatches = item; }
    /**
     * Returns null when the file cannot be read, as readFile does.
     */
    public static String readFileOf(ResumeScoringManager m, File file) { return m.readFile(file); }
    /**
     * Passes every argument through in order to showResumeOptions.
     */
    public static void showResumeOptionsOf(ResumeScoringManager m, Match fromPhone, Match fromServer, MatchScore batFromServer, MatchScore bowlFromServer, ArrayList<MatchScore> fromPhoneArray, ArrayList<MatchScore> fromServerArray, JSONObject jsonLocal, JSONObject jsonWeb, File localFile) {
        m.showResumeOptions(fromPhone, fromServer, batFromServer, bowlFromServer, fromPhoneArray, fromServerArray, jsonLocal, jsonWeb, localFile);
    }
}
