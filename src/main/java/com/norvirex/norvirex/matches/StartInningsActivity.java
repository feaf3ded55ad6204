/*
 * Runs the screen where the scorer picks the opening striker, non-striker and bowler for an
 * innings, then either opens the live scorecard or hands the three players back to the caller.
 * onCreate works out which side bats from intent extras or saved state, each pick comes back
 * through onActivityResult with fresh batting or bowling info attached, and btnStartInnings saves
 * them to the local store. Between innings a SyncStatusReceiver reacts to SyncIntentService
 * broadcasts and picks the next step: end the innings on the server, record an end of day, or open
 * the finished scoreboard. Ending a match goes from showEndMatchDialog through its listeners to
 * showEndMatchResult, EndMatchDialogFragment, submitEndMatch and onEndMatchRequested, then a sync
 * with matchEndFlag set to 1. Public static forwarders let the listener and callback classes reach
 * this screen's members and state.
 */
package com.norvirex.norvirex.matches;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.SquaredImageView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.MatchPauseRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.SetMatchStartInningRequest;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.PlayerBattingInfo;
import com.norvirex.norvirex.model.PlayerBowlingInfo;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.scorecard.EndMatchDialogFragment;
import com.norvirex.norvirex.scorecard.MatchEventDialogFragment;
import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.norvirex.scorecard.OverCompleteFragment;
import com.norvirex.norvirex.scorecard.ScoreBoardActivity;
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt;
import com.norvirex.norvirex.sync.SyncIntentService;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.cricket.main.match.ConfirmLeaveListener;
import app.match.ui.DismissDialogClickListener;
import app.match.ui.EndOfDayCallback;
import app.match.ui.EventEndCallback;
import app.match.ui.ForfeitConfirmListener;
import app.match.ui.IncompleteMatchDialogListener;
import app.match.ui.InningsCheckChangeListener;
import app.match.ui.InningsExitDialogListener;
import app.match.ui.RemainingWicketsClickListener;
import app.match.ui.InningsResultClickListener;
import app.cricket.main.match.NoInternetCallback;
import app.match.ui.RemainingRunsClickListener;
import app.match.ui.StartInningsCallback;
import app.match.ui.SetEndInningCallback;
import app.match.ui.UncheckOtherBoxListener;
import app.match.ui.WicketTypeListener;
import app.scorecard.listeners.MediaUploader;
import com.orhanobut.logger.Logger;

/**
 * Also hosts the end-match, over-complete and event dialogs, so their callbacks arrive in the
 * methods near the end of the class; several of these have empty bodies because this screen has
 * nothing to do for them.
 */
public class StartInningsActivity extends AppCompatActivity implements View.OnClickListener, ProgressRequestBody.UploadCallbacks, EndMatchDialogFragment.EndMatchListener, OverCompleteFragment.OverCompleteHost, MatchEventDialogFragment.OnEventSelectedListener {
    /**
     * Score rows for the sides batting and bowling in the current innings. Most database, server
     * and sync calls take their match and team ids from these rows, so several methods return
     * early, or pass team id 0, when a row is null.
     */
    public MatchScore batMatchDetail, bowlMatchDetail;
    /**
     * Defaults to 1 when neither the intent nor the saved state has it, and is passed unchanged to
     * the scorecard screen.
     */
    public int matchSyncBall;
    @BindView(R.id.btnForfeit)
    public Button btnForfeit;
    /**
     * Staging slots that setupFollowOn fills and createNewInningScore reads; startNextInning
     * clears them again.
     */
    public Team nextBattingTeam, nextBowlingTeam;
    public MatchScore nextBatDetail, nextBowlDetail;
    public SquaredImageView strikerImage, nonStrikerImage, bowlerImage;
    public TextView strikerName, nonStrikerName, bowlerName;
    public Match match;
    /**
     * Saved and read under the keys "team_A" and "team_B", while teamA and teamB below use "teamA"
     * and "teamB"; the two pairs are separate fields and need not point at the same teams.
     */
    public Team battingTeam, bowlingTeam;
    /**
     * Holds a match-detail primary key (pkMatchDetId), not a team id; 0 means no winning side, as
     * in a draw or tie.
     */
    public int winTeamDetailId = 0;
    /**
     * True when the screen opens between innings of a match already under way. It enables the sync
     * receiver, the scoreboard menu, and a sync on back or up instead of a leave prompt.
     */
    public boolean isChangeInning;
    /**
     * Unordered score rows received on the very first start; onCreate maps them onto
     * batMatchDetail and bowlMatchDetail.
     */
    public MatchScore matchScoreA, matchScoreB;

    /**
     * Set to true only in onEndMatchRequested when a network is available; the receiver passes it
     * as the inning-end flag to sendEndInning.
     */
    public boolean syncSucceeded;
    /**
     * 1 makes the receiver open the finished scoreboard after a successful sync; 0 lets an
     * inning-end sync go on to endInning.
     */
    public int matchEndFlag = 0;
    /**
     * Created and registered only when isChangeInning is true; onDestroy unregisters it only if it
     * exists.
     */
    public SyncStatusReceiver syncReceiver;
    public boolean fromStartMatch;
    public String pendingMatchResult;
    public boolean isSyncPending;

    @BindView(R.id.btnStartInnings)
    public Button btnStartInnings;

    @BindView(R.id.fabCamera)
    public FloatingActionButton fabCamera;

    /**
     * Null until chosen. Each gets a new PlayerBattingInfo or PlayerBowlingInfo in
     * onActivityResult, and btnStartInnings checks that info's player id.
     */
    public Player striker, nonStriker, bowler;
    /**
     * 1 shows the edit-scorecard item in the options menu between innings.
     */
    public int isLiveMatchEditScore;
    @BindView(R.id.tvBattingTeam)
    public TextView tvBatingTeam;

    @BindView(R.id.tvBowlingTeam)
    public TextView tvBowlingTeam;
    public int isVideoAnalyst;
    public Team teamA, teamB;
    public boolean resumeScore;
    /**
     * Set to true when onCreate restored from a bundle, so onRestoreInstanceState does not restore
     * the same fields a second time; onSaveInstanceState sets it back to false.
     */
    public boolean stateSaved = false;
    /**
     * Created in initHeader once the match id is known. The camera button, activity results with
     * unknown request codes, permission results and saved state are all passed to it.
     */
    public MediaUploader mediaHelper;
    /**
     * Set to 1 when the edit-scorecard screen returns OK; sent to the sync service as
     * "is_edit_score" and reset to 0 by the receiver after a successful sync.
     */
    public int editScoreFlag = 0;
    @BindView(R.id.viewBatsman1)
    public View viewBatsman1;

    @BindView(R.id.viewBatsman2)
    public View viewBatsman2;

    @BindView(R.id.viewFielder1)
    public View viewFielder1;

    /**
     * Binds the views first, because bindPlayerViews and the restore branch both write to the
     * player cards. State then comes from the saved bundle when there is one, otherwise from
     * intent extras, and initHeader runs last because it reads match and both score rows.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initialize();
        setContentView(R.layout.activity_start_innings);

        // Must run before bindPlayerViews, which reads viewBatsman1, viewBatsman2 and viewFielder1
        // through these bindings.
        ButterKnife.bind(this);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        bindPlayerViews();
        setTitle(getString(R.string.title_start_innings_activity));

        // Setting stateSaved here stops onRestoreInstanceState from restoring the same keys again
        // later in this start.
        if (savedInstanceState != null) {
            Logger.d("RECALL");
            stateSaved = true;
            fromStartMatch = savedInstanceState.getBoolean("FromStartMatch", false);
            isChangeInning = savedInstanceState.getBoolean("extra_change_inning", false);

            batMatchDetail = savedInstanceState.getParcelable("bat_match_detail");
            bowlMatchDetail = savedInstanceState.getParcelable("bowl_match_detail");
            matchScoreA = savedInstanceState.getParcelable("matchScoreA");
            matchScoreB = savedInstanceState.getParcelable("matchScoreB");

            match = savedInstanceState.getParcelable("match");
            battingTeam = savedInstanceState.getParcelable("team_A");
            bowlingTeam = savedInstanceState.getParcelable("team_B");
            teamA = savedInstanceState.getParcelable("teamA");
            teamB = savedInstanceState.getParcelable("teamB");

            striker = savedInstanceState.getParcelable("striker");
            nonStriker = savedInstanceState.getParcelable("nonStriker");
            bowler = savedInstanceState.getParcelable("bowler");

            matchSyncBall = savedInstanceState.getInt("match_sync_ball", 1);
            isLiveMatchEditScore = savedInstanceState.getInt("is_live_match_edit_score", 0);
            isVideoAnalyst = savedInstanceState.getInt("extra_is_video_analyst", 0);
            resumeScore = savedInstanceState.getBoolean("resume_score", false);

            // A new receiver is made and registered because the previous instance unregistered its
            // own in onDestroy.
            if (isChangeInning) {
                syncReceiver = new SyncStatusReceiver();
                registerSyncReceiver();
            }

            // Menu item visibility depends on isChangeInning and isLiveMatchEditScore, which are
            // only known at this point.
            invalidateOptionsMenu();

            // The cards keep the prompt text set in bindPlayerViews until a restored player
            // replaces it with a photo and name.
            if (striker != null) {
                AppUtils.loadImage(this, striker.getPhoto(), strikerImage, true, false, -1, false, null, "m", "user_profile/");
                strikerName.setText(striker.getName());
            }

            if (nonStriker != null) {
                AppUtils.loadImage(this, nonStriker.getPhoto(), nonStrikerImage, true, false, -1, false, null, "m", "user_profile/");
                nonStrikerName.setText(nonStriker.getName());
            }

            if (bowler != null) {
                AppUtils.loadImage(this, bowler.getPhoto(), bowlerImage, true, false, -1, false, null, "m", "user_profile/");
                bowlerName.setText(bowler.getName());
            }
        } else {

            stateSaved = false;
            // getExtras() is called without a null check, so a fresh launch must carry extras.
            fromStartMatch = getIntent().getExtras().getBoolean("FromStartMatch", false);
            isChangeInning = getIntent().getExtras().getBoolean("extra_change_inning", false);

            if (fromStartMatch) {
                // Launch from startNextInning: the extras are already in batting order ("team_A"
                // is the batting side), so teamA and teamB just copy them and the receiver is
                // registered at once.
                if (isChangeInning) {
                    batMatchDetail = getIntent().getParcelableExtra("bat_match_detail");
                    bowlMatchDetail = getIntent().getParcelableExtra("bowl_match_detail");
                    match = getIntent().getParcelableExtra("match");
                    battingTeam = getIntent().getParcelableExtra("team_A");
                    bowlingTeam = getIntent().getParcelableExtra("team_B");
                    teamA = battingTeam;
                    teamB = bowlingTeam;
                    syncReceiver = new SyncStatusReceiver();
                    matchSyncBall = getIntent().getIntExtra("match_sync_ball", 1);
                    isLiveMatchEditScore = getIntent().getIntExtra("is_live_match_edit_score", 0);
                    isVideoAnalyst = getIntent().getIntExtra("extra_is_video_analyst", 0);
                    registerSyncReceiver();
                } else {
                    // First start of the match: the two score rows arrive in no set order, and the
                    // batting side is chosen below unless scoring is being resumed.
                    teamA = getIntent().getParcelableExtra("team_A");
                    teamB = getIntent().getParcelableExtra("team_B");
                    match = getIntent().getParcelableExtra("match");
                    matchScoreA = getIntent().getParcelableExtra("bat_match_detail");
                    matchScoreB = getIntent().getParcelableExtra("bowl_match_detail");
                    matchSyncBall = getIntent().getIntExtra("match_sync_ball", 1);
                    isLiveMatchEditScore = getIntent().getIntExtra("is_live_match_edit_score", 0);
                    isVideoAnalyst = getIntent().getIntExtra("extra_is_video_analyst", 0);
                    resumeScore = getIntent().getExtras().getBoolean("resume_score", false);
                    // When resuming, the extras are taken to be in batting order as given, and the
                    // inning number is left unchanged.
                    if (resumeScore) {
                        battingTeam = teamA;
                        bowlingTeam = teamB;
                        batMatchDetail = matchScoreA;
                        bowlMatchDetail = matchScoreB;
                    } else {
                        // Fresh match: the inning is set to 1 and the batting row is the one whose
                        // team id equals the bat-first team. The Team object with that id then
                        // becomes battingTeam. Example: bat-first id 7, matchScoreA team 9, so
                        // matchScoreB bats; if matchScoreB's team equals teamA's pk, teamA bats
                        // and teamB bowls.
                        match.setCurrentInning(1);
                        if (match.getFkBatFirstTeamID() == matchScoreA.getFkTeamId()) {
                            batMatchDetail = matchScoreA;
                            bowlMatchDetail = matchScoreB;
                            if (batMatchDetail.getFkTeamId() == teamA.getPk_teamID()) {
                                battingTeam = teamA;
                                bowlingTeam = teamB;
                            } else {
                                battingTeam = teamB;
                                bowlingTeam = teamA;
                            }
                        } else {
                            batMatchDetail = matchScoreB;
                            bowlMatchDetail = matchScoreA;
                            if (batMatchDetail.getFkTeamId() == teamA.getPk_teamID()) {
                                battingTeam = teamA;
                                bowlingTeam = teamB;
                            } else {
                                battingTeam = teamB;
                                bowlingTeam = teamA;
                            }
                        }
                    }
                }

            } else {

                // Opened for a result by another screen: the extras are already in batting order,
                // and no sync receiver is registered.
                batMatchDetail = getIntent().getParcelableExtra("bat_match_detail");
                bowlMatchDetail = getIntent().getParcelableExtra("bowl_match_detail");
                match = getIntent().getParcelableExtra("match");
                battingTeam = getIntent().getParcelableExtra("team_A");
                bowlingTeam = getIntent().getParcelableExtra("team_B");
                teamA = battingTeam;
                teamB = bowlingTeam;
            }
        }
        // Every branch above must have set match, since initHeader reads it without a null check.
        initHeader();
    }

    /**
     * Each of the three cards uses the same layout with imgPlayer and tvPlayerName children. Taps
     * go through onClick to the matching picker, and each name shows a prompt until a player is
     * chosen.
     */
    public final void bindPlayerViews() {
        viewFielder1.setOnClickListener(this);
        viewBatsman1.setOnClickListener(this);
        viewBatsman2.setOnClickListener(this);

        strikerImage = viewBatsman1.findViewById(R.id.imgPlayer);
        nonStrikerImage = viewBatsman2.findViewById(R.id.imgPlayer);
        bowlerImage = viewFielder1.findViewById(R.id.imgPlayer);

        strikerName = viewBatsman1.findViewById(R.id.tvPlayerName);
        nonStrikerName = viewBatsman2.findViewById(R.id.tvPlayerName);
        bowlerName = viewFielder1.findViewById(R.id.tvPlayerName);

        strikerName.setText(getString(R.string.select_striker));
        nonStrikerName.setText(getString(R.string.select_non_striker));
        bowlerName.setText(getString(R.string.select_bowler));
    }

    /**
     * Fills the header with both team names, shows the camera button, sets the forfeit button and
     * creates mediaHelper. Both onCreate and onRestoreInstanceState call it, so a restore replaces
     * mediaHelper with a new one.
     */
    public final void initHeader() {

        tvBatingTeam.setText(String.format("Batting - %s", AppUtils.getTeamName(match, batMatchDetail)));
        tvBowlingTeam.setText(String.format("Bowling - %s", AppUtils.getTeamName(match, bowlMatchDetail)));

        fabCamera.setVisibility(View.VISIBLE);
        fabCamera.setOnClickListener(this);

        // Forfeit is offered only to a leading side in the second or third innings of a two-innings match
        if (match.getInning() == 2 && batMatchDetail != null && batMatchDetail.getIsFollowOn() == 0) {
            // Example: match.getInning() 2, no follow-on, leadBy 30 and current innings 3 shows
            // the button; the same lead in innings 4, or a lead of 0, hides it.
            if (batMatchDetail.getLeadBy() > 0 && (match.getCurrentInning() == 2 || match.getCurrentInning() == 3))
                btnForfeit.setVisibility(View.VISIBLE);
            else
                btnForfeit.setVisibility(View.GONE);
        } else
            btnForfeit.setVisibility(View.GONE);

        // Bound to the match id, so it can only be built once match is set.
        mediaHelper = new MediaUploader(this, match.getPkMatchId(), false);
    }

    /**
     * Only shows the question; ForfeitConfirmListener receives the answer and carries out the
     * forfeit.
     */
    @OnClick(R.id.btnForfeit)
    public void btnForfeit(View view) {
        ForfeitConfirmListener confirmListener = new ForfeitConfirmListener(this);
        AppUtils.showAlertDialog(this, getString(R.string.forfeit_title), getString(R.string.forfeit_info_msg), "", "YES, Forfeit Innings", "NO, Take me back", "", true, confirmListener, true);

    }

    /**
     * Marks a team or player card as chosen. The view must be a CardView with imgSelected and
     * cvSelectedBackground children, or the cast or findViewById calls fail. The raised elevation
     * of 10 is set back to 4 by unhighlightCard.
     */
    public final void highlightCard(View v) {
        final CardView cardView = (CardView) v;
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));
        v.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        v.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        cardView.setCardElevation(10.0f);
    }

    /**
     * Undoes highlightCard: white background, selection marks hidden, elevation back to 4.
     */
    public final void unhighlightCard(View v) {
        final CardView cardView = (CardView) v;
        cardView.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        v.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        v.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
        cardView.setCardElevation(4.0f);
    }

    /**
     * Opens the player list for the batting side with request code 1. The non-striker's id is sent
     * as "player_ids" (an empty string when none is chosen yet), and the team id becomes 0 when
     * batMatchDetail is null.
     */
    public void btnSelectStriker(View view) {
        Intent intent = new Intent(this, TeamPlayerActivity.class);
        intent.putExtra("select_bowler", "Striker");
        intent.putExtra("match_id", match.getPkMatchId());
        intent.putExtra("match", match);
        intent.putExtra("bat_match_detail", batMatchDetail);
        intent.putExtra("team_name", AppUtils.getTeamName(match, batMatchDetail));
        intent.putExtra("teamId", batMatchDetail == null ? 0 : batMatchDetail.getFkTeamId());
        intent.putExtra("current_inning", match.getCurrentInning());
        intent.putExtra("player_ids", nonStriker == null ? "" : String.valueOf(nonStriker.getPkPlayerId()));
        startActivityForResult(intent, 1);
    }

    /**
     * Same as btnSelectStriker with request code 2, sending the striker's id as "player_ids".
     */
    public void btnSelectNonStriker(View view) {
        Intent intent = new Intent(this, TeamPlayerActivity.class);
        intent.putExtra("select_bowler", "Non-striker");
        intent.putExtra("match_id", match.getPkMatchId());
        intent.putExtra("match", match);
        intent.putExtra("bat_match_detail", batMatchDetail);
        intent.putExtra("team_name", AppUtils.getTeamName(match, batMatchDetail));
        intent.putExtra("teamId", batMatchDetail == null ? 0 : batMatchDetail.getFkTeamId());
        intent.putExtra("current_inning", match.getCurrentInning());
        intent.putExtra("player_ids", striker == null ? "" : String.valueOf(striker.getPkPlayerId()));
        startActivityForResult(intent, 2);
    }

    /**
     * Opens the player list for the bowling side with request code 3. It sends no "player_ids" but
     * still passes the batting row as "bat_match_detail". The view argument is not read, so
     * openBowlerSelection2 can pass null.
     */
    public void btnSelectBowler(View view) {
        Intent intent = new Intent(this, TeamPlayerActivity.class);
        intent.putExtra("select_bowler", "Bowler");
        intent.putExtra("match_id", match.getPkMatchId());
        intent.putExtra("match", match);
        intent.putExtra("bat_match_detail", batMatchDetail);
        intent.putExtra("team_name", AppUtils.getTeamName(match, bowlMatchDetail));
        intent.putExtra("teamId", bowlMatchDetail == null ? 0 : bowlMatchDetail.getFkTeamId());
        intent.putExtra("current_inning", match.getCurrentInning());
        startActivityForResult(intent, 3);
    }

    /**
     * Request codes 1, 2 and 3 carry striker, non-striker and bowler picks; 6 is the
     * edit-scorecard screen; any other code belongs to mediaHelper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                //Striker
                if (resultCode == Activity.RESULT_OK) {
                    // data is read without a null check, so a RESULT_OK reply must carry an
                    // intent.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        striker = bundle.getParcelable("Selected Player");
                        // The striker gets status "SB" and position 1 in the batting row's
                        // innings; endInning later finds the batsmen by these same "SB" and "NSB"
                        // statuses. batMatchDetail must be non-null here.
                        PlayerBattingInfo batInfo = new PlayerBattingInfo();
                        batInfo.setStatus("SB");
                        batInfo.setOutOther("");
                        batInfo.setFkTeamId(batMatchDetail.getFkTeamId());
                        batInfo.setFkMatchId(match.getPkMatchId());
                        batInfo.setFkPlayerId(striker.getPkPlayerId());
                        batInfo.setInning(batMatchDetail.getInning());
                        batInfo.setPosition(1);

                        striker.setBattingInfo(batInfo);
                        AppUtils.loadImage(StartInningsActivity.this, striker.getPhoto(), strikerImage, true, false, -1, false, null, "m", "user_profile/");
                        strikerName.setText(striker.getName());

                    }
                }
                break;
            case 2:
                //Non striker
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        nonStriker = bundle.getParcelable("Selected Player");

                        // The non-striker gets status "NSB" and position 2, built the same way as
                        // the striker.
                        PlayerBattingInfo batInfo = new PlayerBattingInfo();
                        batInfo.setStatus("NSB");
                        batInfo.setOutOther("");
                        batInfo.setFkTeamId(batMatchDetail.getFkTeamId());
                        batInfo.setFkMatchId(match.getPkMatchId());
                        batInfo.setFkPlayerId(nonStriker.getPkPlayerId());
                        batInfo.setInning(batMatchDetail.getInning());
                        batInfo.setPosition(2);
                        nonStriker.setBattingInfo(batInfo);

                        AppUtils.loadImage(StartInningsActivity.this, nonStriker.getPhoto(), nonStrikerImage, true, false, -1, false, null, "m", "user_profile/");
                        nonStrikerName.setText(nonStriker.getName());
                    }
                }
                break;

            case 3:
                //Select bowler
                if (resultCode == Activity.RESULT_OK) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        bowler = bundle.getParcelable("Selected Player");

                        // The bowler starts at 0 overs and 0 runs, dated now. The inning falls
                        // back to the match's current inning when batMatchDetail is null, but
                        // bowlMatchDetail is read without any check.
                        PlayerBowlingInfo info = new PlayerBowlingInfo();
                        info.setFkTeamId(bowlMatchDetail.getFkTeamId());
                        info.setFkMatchId(match.getPkMatchId());
                        info.setFkPlayerId(bowler.getPkPlayerId());
                        info.setOvers("0");
                        info.setRun(0);
                        info.setCreatedDate(AppUtils.getCurrentDate());
                        info.setModifiedDate(AppUtils.getCurrentDate());
                        info.setInning(batMatchDetail != null ? batMatchDetail.getInning() : match.getCurrentInning());
                        bowler.setBowlingInfo(info);
                        AppUtils.loadImage(StartInningsActivity.this, bowler.getPhoto(), bowlerImage, true, false, -1, false, null, "m", "user_profile/");
                        bowlerName.setText(bowler.getName());

                    }
                }
                break;
            default:
                //Editing score
                if (requestCode == 6) {

                    if (resultCode == Activity.RESULT_OK) {
                        editScoreFlag = 1;
                        startSyncService(false, 0, false);
                    }
                } else if (mediaHelper != null)
                    mediaHelper.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Nothing is saved until all three players are chosen and their info carries a player id. The
     * info is then written to the local store, the match's current inning is saved, and the screen
     * either opens the scorecard or returns the picks to its caller.
     */
    @OnClick(R.id.btnStartInnings)
    public void btnStartInnings(View view) {

        // A player restored from saved state goes through the same checks, so the info rebuilt
        // from its parcel must still hold the player id.
        if (bowler == null || bowler.getBowlingInfo().getFkPlayerId() == 0 || striker == null || striker.getBattingInfo().getFkPlayerId() == 0 || nonStriker == null || nonStriker.getBattingInfo().getFkPlayerId() == 0) {
            AppUtils.showMessage(this, getString(R.string.player_selection_validation), 1, false);

        } else {
            PlayerBowlingInfo bowlingInfo = bowler.getBowlingInfo();
            NorviRex.getInstance().appManager.saveBowlingInfo(bowlingInfo);
            bowler.setBowlingInfo(bowlingInfo);
            PlayerBattingInfo strikerInfo = striker.getBattingInfo();
            NorviRex.getInstance().appManager.saveBattingInfo(strikerInfo);
            striker.setBattingInfo(strikerInfo);
            PlayerBattingInfo nonStrikerInfo = nonStriker.getBattingInfo();
            NorviRex.getInstance().appManager.saveBattingInfo(nonStrikerInfo);
            nonStriker.setBattingInfo(nonStrikerInfo);

            // Saves the current inning to the local match row so later lookups by inning agree
            // with this screen.
            NorviRex.getInstance().appManager.updateMatch(match.getPkMatchId(), match.getContentValueInning());

            // Reads the launching intent rather than the fromStartMatch field; a missing extra
            // counts as false and takes the return-result path.
            if (getIntent().getExtras().getBoolean("FromStartMatch")) {
                Intent intent = new Intent(StartInningsActivity.this, MatchScoreCardActivity.class);
                intent.putExtra("team_name", AppUtils.getTeamName(match, batMatchDetail));
                intent.putExtra("match", match);
                intent.putExtra("striker", striker);
                intent.putExtra("non_striker", nonStriker);
                intent.putExtra("select_bowler", bowler);
                intent.putExtra("team_A", battingTeam);
                intent.putExtra("team_B", bowlingTeam);
                intent.putExtra("bat_match_detail", batMatchDetail);
                intent.putExtra("bowl_match_detail", bowlMatchDetail);
                intent.putExtra("match_sync_ball", matchSyncBall);
                intent.putExtra("is_live_match_edit_score", isLiveMatchEditScore);
                intent.putExtra("extra_is_video_analyst", isVideoAnalyst);
                // CLEAR_TOP removes any screens above an existing scorecard screen in the task,
                // and this screen then finishes so back does not return to the picker.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                finish();
                AppUtils.applyTransition(this, true);
            } else {

                // The caller receives the three players and both rows under the same keys the
                // scorecard launch uses.
                Intent intent = new Intent();
                intent.putExtra("striker", striker);
                intent.putExtra("non_striker", nonStriker);
                intent.putExtra("select_bowler", bowler);
                intent.putExtra("bat_match_detail", batMatchDetail);
                intent.putExtra("bowl_match_detail", bowlMatchDetail);
                intent.putExtra("team_name", AppUtils.getTeamName(match, batMatchDetail));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    /**
     * Called by the receiver after a successful inning-end sync. From innings 3 onward it asks the
     * server to delete the current innings, with EndOfDayCallback handling the reply. Otherwise it
     * steps the inning back by one (never below 1), saves it, records an "End of Day" rule and
     * syncs as a match end. Example: inning 2 becomes 1, and the rule uses innings 1's batting
     * row.
     */
    public final void endInning() {
        if (match.getCurrentInning() > 2) {
            Dialog dialog = AppUtils.showProgressDialog(this, true);
            ApiCallManager.enqueue("set_end_inning", NorviRex.apiClient.deleteMatchInning(AppUtils.getDeviceKey(this), NorviRex.getInstance().getAuthToken(), match.getPkMatchId(), match.getCurrentInning()), new EndOfDayCallback(this, dialog));
        } else {
            if (match.getCurrentInning() > 1) {
                match.setCurrentInning(match.getCurrentInning() - 1);
            }
            NorviRex.getInstance().appManager.updateMatch(match.getPkMatchId(), match.getContentValueInning());
            // Record an "End of Day" entry for the innings that was being batted
            ScoringRuleData data = new ScoringRuleData();
            // The lookup uses the inning number after the step back. If no row exists for it, no
            // rule is saved, but the sync below still runs.
            data.battingTeamMatchDetail = NorviRex.getInstance().appManager.getTeamMatchDetail(match.getPkMatchId(), match.getCurrentInning());
            if (data.battingTeamMatchDetail != null) {
                data.match = match;
                data.batsmanA = NorviRex.getInstance().appManager.getBatsmanByStatus(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "SB");
                data.batsmanB = NorviRex.getInstance().appManager.getBatsmanByStatus(data.battingTeamMatchDetail.getFkMatchId(), data.battingTeamMatchDetail.getFkTeamId(), data.battingTeamMatchDetail.getInning(), "NSB");
                NorviRex.getInstance().appManager.saveScoringRule(data, "End of Day", 1);
            }
            // The receiver checks matchEndFlag before the inning-end flag, so the next successful
            // sync opens the finished scoreboard instead of coming back here.
            matchEndFlag = 1;
            startSyncService(true, matchEndFlag, false);
        }
    }

    /**
     * Between innings with both rows known, back starts a leaving sync; the receiver then offers
     * confirmLeave on success or a retry dialog on failure. In every other case the leave prompt
     * shows at once.
     */
    @Override
    public void onBackPressed() {
        if (isChangeInning) {
            if (batMatchDetail != null && bowlMatchDetail != null)
                startSyncService(true, 0, false);
            else
                confirmLeave();
        } else {
            confirmLeave();
        }
    }

    /**
     * Only shows the prompt; ConfirmLeaveListener handles the YES and NO answers.
     */
    public void confirmLeave() {
        ConfirmLeaveListener confirmLeaveListener = new ConfirmLeaveListener(this);
        AppUtils.showConfirmDialog(this, getString(R.string.leve_start_match_title), getString(R.string.alert_msg_confirmed_leave_start_match), "YES", "NO", confirmLeaveListener, true);

    }

    /**
     * Sends taps on the three cards to their pickers and the camera button to the photo or video
     * chooser, which is skipped if mediaHelper is not created yet.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.viewBatsman1:
                btnSelectStriker(view);

                break;

            case R.id.viewBatsman2:
                btnSelectNonStriker(view);

                break;

            case R.id.viewFielder1:
                btnSelectBowler(view);
                break;

            case R.id.fabCamera:
                if (mediaHelper != null)
                    mediaHelper.showPhotoOrVideoChooser();
                break;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The code relies on menu_scorecard's first item holding a submenu with the event, end-match
     * and edit-scorecard items, so moving that item breaks these lookups. Outside a change of
     * innings the whole first item is hidden and the submenu keeps its defaults. End match shows
     * only when match.getInning() is 2.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_scorecard, menu);
        MenuItem scoreBoardItem = menu.getItem(0);
        Menu subMenu = menu.getItem(0).getSubMenu();
        MenuItem m = subMenu.findItem(R.id.navEvent);
        MenuItem findItem = subMenu.findItem(R.id.navEndMatch);
        MenuItem editScoreItem = subMenu.findItem(R.id.action_edit_scorecard);

        if (isChangeInning) {
            scoreBoardItem.setVisible(true);
            editScoreItem.setVisible(isLiveMatchEditScore == 1);
            if (match.getInning() == 2) {
                m.setVisible(true);
                findItem.setVisible(true);
            } else {
                m.setVisible(true);
                findItem.setVisible(false);
            }
        } else {
            scoreBoardItem.setVisible(false);
        }

        return super.onPrepareOptionsMenu(subMenu);
    }

    // Only this app's own sync service may reach the receiver where the system allows it.
    private void registerSyncReceiver() {
        if (Build.VERSION.SDK_INT >= 33)
            registerReceiver(syncReceiver, new IntentFilter("intent_sync_event_broadcast"), Context.RECEIVER_NOT_EXPORTED);
        else
            registerReceiver(syncReceiver, new IntentFilter("intent_sync_event_broadcast"));
    }

    /**
     * Unregisters only when a receiver was made, which happens in the same places it gets
     * registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (syncReceiver != null)
            unregisterReceiver(syncReceiver);
    }

    /**
     * Up works like back except that it does not check the score rows; startSyncService itself
     * returns without doing anything when a row is null.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                if (isChangeInning) {
                    startSyncService(true, 0, false);
                } else {
                    confirmLeave();
                }
                break;

            case R.id.action_scorecard:
                openScoreboard();
                break;

            case R.id.navEvent:
                // The event dialog gets the match, and the picked event comes back through
                // onEventSelected.
                androidx.fragment.app.FragmentManager fm = getSupportFragmentManager();
                MatchEventDialogFragment dialogFragment = MatchEventDialogFragment.newInstance();
                dialogFragment.setStyle(1, 0);
                Bundle args = new Bundle();
                args.putParcelable("match", match);
                dialogFragment.setArguments(args);
                dialogFragment.show(fm, "fragment_alert");
                break;

            case R.id.navEndMatch:
                showEndMatchDialog();
                break;

            case R.id.action_edit_scorecard:
                // Editing needs a network. The result comes back with request code 6, where a
                // successful edit triggers a sync.
                if (AppUtils.isNetworkAvailable(this)) {
                    Intent intentScorecard = new Intent(this, ScoreboardEditActivityKt.class);
                    intentScorecard.putExtra("match_id", match.getPkMatchId());
                    intentScorecard.putExtra("match_inning", match.getInning());
                    intentScorecard.putExtra("extra_is_live", true);
                    // The edit screen is told the match is at an innings break, with the current
                    // inning and both team names and ids.
                    intentScorecard.putExtra("extra_match_result", getString(R.string.inning_break));
                    intentScorecard.putExtra("team_A", match.getTeamAName());
                    intentScorecard.putExtra("team_B", match.getTeamBName());
                    intentScorecard.putExtra("teamId_A", match.getFkATeamID());
                    intentScorecard.putExtra("teamId_B", match.getFkBTeamID());
                    intentScorecard.putExtra("current_inning", match.getCurrentInning());
                    startActivityForResult(intentScorecard, 6);
                } else {
                    AppUtils.showMessage(this, getString(R.string.alert_no_internet_found), 1, true);
                }
                break;

        }
        // The base result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Does nothing unless match and both rows exist. team1 and teamId_A always name the side that
     * batted first. Example: bat-first id 7 and batting row team 7 put the batting side first;
     * otherwise the bowling side comes first. The logos follow the same order, so battingTeam and
     * bowlingTeam must be set.
     */
    public final void openScoreboard() {
        if (match != null && batMatchDetail != null && bowlMatchDetail != null) {
            Intent intent = new Intent(this, ScoreBoardActivity.class);
            intent.putExtra("groundName", NorviRex.getInstance().appManager.getGroundName(match.getFkGroundId()));

            intent.putExtra("match", match);
            intent.putExtra("match_id", match.getPkMatchId());
            intent.putExtra("bat_match_detail", batMatchDetail);
            intent.putExtra("bowl_match_detail", bowlMatchDetail);
            if (match.getFkBatFirstTeamID() == batMatchDetail.getFkTeamId()) {
                intent.putExtra("team1", AppUtils.getTeamName(match, batMatchDetail));
                intent.putExtra("team2", AppUtils.getTeamName(match, bowlMatchDetail));
                intent.putExtra("teamId_A", batMatchDetail.getFkTeamId());
                intent.putExtra("teamId_B", bowlMatchDetail.getFkTeamId());

                intent.putExtra("team_A_logo", battingTeam.getTeamLogoUrl());
                intent.putExtra("team_B_logo", bowlingTeam.getTeamLogoUrl());
            } else {
                intent.putExtra("team2", AppUtils.getTeamName(match, batMatchDetail));
                intent.putExtra("team1", AppUtils.getTeamName(match, bowlMatchDetail));
                intent.putExtra("teamId_A", bowlMatchDetail.getFkTeamId());
                intent.putExtra("teamId_B", batMatchDetail.getFkTeamId());

                Logger.e("teamBowling", "= " + AppUtils.getTeamName(match, bowlMatchDetail));

                intent.putExtra("team_A_logo", bowlingTeam.getTeamLogoUrl());
                intent.putExtra("team_B_logo", battingTeam.getTeamLogoUrl());
            }
            startActivity(intent);
            AppUtils.applyTransition(this, true);
        }
    }

    /**
     * Opens the scoreboard in finished-match mode with the same bat-first ordering as
     * openScoreboard, then closes this screen. Unlike openScoreboard it has no null checks, so
     * match, both rows and both teams must be set before the receiver calls it.
     */
    public final void openFinishedScoreboard() {
        Intent intent = new Intent(this, ScoreBoardActivity.class);
        intent.putExtra("isLiveMatch", false);
        intent.putExtra("showHeroes", true);
        intent.putExtra("extra_delete_match_db", true);
        intent.putExtra("is_match_player", true);
        intent.putExtra("match", match);
        intent.putExtra("groundName", NorviRex.getInstance().appManager.getGroundName(match.getFkGroundId()));
        intent.putExtra("match_id", match.getPkMatchId());
        intent.putExtra("bat_match_detail", batMatchDetail);
        intent.putExtra("bowl_match_detail", bowlMatchDetail);
        if (match.getFkBatFirstTeamID() == batMatchDetail.getFkTeamId()) {
            intent.putExtra("team1", AppUtils.getTeamName(match, batMatchDetail));
            intent.putExtra("team2", AppUtils.getTeamName(match, bowlMatchDetail));
            intent.putExtra("teamId_A", batMatchDetail.getFkTeamId());
            intent.putExtra("teamId_B", bowlMatchDetail.getFkTeamId());
            intent.putExtra("team_A_logo", battingTeam.getTeamLogoUrl());
            intent.putExtra("team_B_logo", bowlingTeam.getTeamLogoUrl());
        } else {
            intent.putExtra("team2", AppUtils.getTeamName(match, batMatchDetail));
            intent.putExtra("team1", AppUtils.getTeamName(match, bowlMatchDetail));
            intent.putExtra("teamId_A", bowlMatchDetail.getFkTeamId());
            intent.putExtra("teamId_B", batMatchDetail.getFkTeamId());
            intent.putExtra("team_A_logo", bowlingTeam.getTeamLogoUrl());
            intent.putExtra("team_B_logo", battingTeam.getTeamLogoUrl());
        }
        startActivity(intent);
        finish();
        AppUtils.applyTransition(this, true);
    }

    /**
     * Sends set_start_inning for the batting side's team in the current inning, with a last field
     * of "0", behind a progress dialog. StartInningsCallback receives the reply.
     */
    public final void startInning() {
        SetMatchStartInningRequest setMatchStartInningRequest = new SetMatchStartInningRequest(String.valueOf(match.getPkMatchId()), String.valueOf(batMatchDetail.getFkTeamId()), String.valueOf(match.getCurrentInning()), "0");
        Logger.d("request " + setMatchStartInningRequest.toString());
        final Dialog dialog = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("set_start_inning", NorviRex.apiClient.setMatchStartInning(AppUtils.getDeviceKey(this), NorviRex.getInstance().getAuthToken(), setMatchStartInningRequest), new StartInningsCallback(this, dialog));
    }

    /**
     * mediaHelper sees the permission result before the base class does.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (mediaHelper != null)
            mediaHelper.onPermissionResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Runs after onCreate. mediaHelper restores its state every time, but this screen's fields are
     * restored only when onCreate did not already do it, as tracked by stateSaved. This path also
     * reruns initHeader and refills the player cards.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Logger.d("STATE RESTORE");
        if (mediaHelper != null)
            mediaHelper.restoreInstanceState(savedInstanceState);
        if (!stateSaved) {
            stateSaved = true;
            fromStartMatch = savedInstanceState.getBoolean("FromStartMatch", false);
            isChangeInning = savedInstanceState.getBoolean("extra_change_inning", false);
            batMatchDetail = savedInstanceState.getParcelable("bat_match_detail");
            bowlMatchDetail = savedInstanceState.getParcelable("bowl_match_detail");
            matchScoreA = savedInstanceState.getParcelable("matchScoreA");
            matchScoreB = savedInstanceState.getParcelable("matchScoreB");

            match = savedInstanceState.getParcelable("match");
            battingTeam = savedInstanceState.getParcelable("team_A");
            bowlingTeam = savedInstanceState.getParcelable("team_B");
            teamA = savedInstanceState.getParcelable("teamA");
            teamB = savedInstanceState.getParcelable("teamB");
            matchSyncBall = savedInstanceState.getInt("match_sync_ball", 1);
            isLiveMatchEditScore = savedInstanceState.getInt("is_live_match_edit_score", 0);
            isVideoAnalyst = savedInstanceState.getInt("extra_is_video_analyst", 0);
            resumeScore = savedInstanceState.getBoolean("resume_score", false);

            striker = savedInstanceState.getParcelable("striker");
            nonStriker = savedInstanceState.getParcelable("nonStriker");
            bowler = savedInstanceState.getParcelable("bowler");

            if (isChangeInning) {
                syncReceiver = new SyncStatusReceiver();
                registerSyncReceiver();
            }
            invalidateOptionsMenu();
            initHeader();
            if (striker != null) {
                AppUtils.loadImage(this, striker.getPhoto(), strikerImage, true, false, -1, false, null, "m", "user_profile/");
                strikerName.setText(striker.getName());
            }

            if (nonStriker != null) {
                AppUtils.loadImage(this, nonStriker.getPhoto(), nonStrikerImage, true, false, -1, false, null, "m", "user_profile/");
                nonStrikerName.setText(nonStriker.getName());
            }

            if (bowler != null) {
                AppUtils.loadImage(this, bowler.getPhoto(), bowlerImage, true, false, -1, false, null, "m", "user_profile/");
                bowlerName.setText(bowler.getName());
            }
        }
    }

    /**
     * Keys here must match those read in onCreate and onRestoreInstanceState. "team_A" and
     * "team_B" hold the batting and bowling sides, the same keys the launch intents use.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mediaHelper != null)
            mediaHelper.saveInstanceState(outState);
        stateSaved = false;
        outState.putBoolean("extra_change_inning", isChangeInning);
        outState.putBoolean("FromStartMatch", fromStartMatch);
        outState.putParcelable("bat_match_detail", batMatchDetail);
        outState.putParcelable("bowl_match_detail", bowlMatchDetail);
        outState.putParcelable("matchScoreA", matchScoreA);
        outState.putParcelable("matchScoreB", matchScoreB);

        outState.putParcelable("match", match);
        outState.putParcelable("team_A", battingTeam);
        outState.putParcelable("team_B", bowlingTeam);
        outState.putParcelable("teamA", teamA);
        outState.putParcelable("teamB", teamB);
        outState.putInt("match_sync_ball", matchSyncBall);
        outState.putInt("is_live_match_edit_score", isLiveMatchEditScore);
        outState.putInt("extra_is_video_analyst", isVideoAnalyst);
        outState.putBoolean("resume_score", resumeScore);

        outState.putParcelable("striker", striker);
        outState.putParcelable("nonStriker", nonStriker);
        outState.putParcelable("bowler", bowler);
        Logger.d("STATE SAVE");
    }

    /**
     * Cancels any in-flight call tagged "upload_media" whenever the screen leaves the foreground,
     * before the base class stops.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("upload_media");
        super.onStop();
    }

    /**
     * Builds the end-match dialog. For match.getInning() 2 it offers a radio group of a win on
     * lead or a draw; otherwise it offers an abandon or draw checkbox plus a pre-checked all-out
     * box. The two team cards show the batting side first, and all the listeners share the widgets
     * and the reason holder that the positive button reads at the end.
     */
    public final void showEndMatchDialog() {
        final AlertDialog dialog;

        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogStyle);
        View dialogView = getLayoutInflater().inflate(R.layout.raw_dialog_end_match, null);
        builder.setView(dialogView);

        dialog = builder.create();
        dialog.setCancelable(true);
        TextView tvMessageTitle = (TextView) dialogView.findViewById(R.id.tvTitle);
        TextView tvMessage = (TextView) dialogView.findViewById(R.id.tvDesc);
        TextView tvMessageTitle2 = (TextView) dialogView.findViewById(R.id.tvDrawnTitle);
        EditText edtReason = (EditText) dialogView.findViewById(R.id.edtReason);
        CheckBox cbMatchDrawn = (CheckBox) dialogView.findViewById(R.id.cbMatchDrawn);
        CheckBox cbIsAllOut = (CheckBox) dialogView.findViewById(R.id.cbIsAllOut);
        RadioGroup rgMatchDrawn = (RadioGroup) dialogView.findViewById(R.id.rgMatchDrawn);
        RadioButton rbMatchDrawn = (RadioButton) dialogView.findViewById(R.id.rbMatchDrawn);

        RadioButton rbTeamAWin = (RadioButton) dialogView.findViewById(R.id.rbTeamAWin);
        RadioButton rbTeamBWin = (RadioButton) dialogView.findViewById(R.id.rbTeamBWin);

        edtReason.setVisibility(View.VISIBLE);
        cbMatchDrawn.setChecked(false);
        cbMatchDrawn.setVisibility(View.VISIBLE);
        // One-innings matches use the abandon label; the drawn label set for two-innings matches
        // is hidden again below.
        cbMatchDrawn.setText(getString(match.getInning() == 1 ? R.string.title_match_abandon : R.string.opt_match_drawn));
        tvMessageTitle.setText(getString(R.string.title_match_result));
        tvMessage.setText(getString(R.string.title_select_won_team));
        tvMessage.setVisibility(View.VISIBLE);
        tvMessageTitle2.setVisibility(View.VISIBLE);
        // These locals hide the fields of the same name: they are the dialog's two team cards, not
        // this screen's player cards.
        View viewBatsman1 = dialogView.findViewById(R.id.viewBatsman1);
        View viewBatsman2 = dialogView.findViewById(R.id.viewBatsman2);
        if (match.getInning() == 2) {
            cbMatchDrawn.setVisibility(View.GONE);
            rgMatchDrawn.setVisibility(View.VISIBLE);

            rbTeamAWin.setText(getString(R.string.team_win_inning_lead, battingTeam.getName()));
            rbTeamBWin.setText(getString(R.string.team_win_inning_lead, bowlingTeam.getName()));
            rgMatchDrawn.setOnCheckedChangeListener(new WicketTypeListener(this, rbTeamAWin, edtReason, rbTeamBWin, rbMatchDrawn, viewBatsman1, viewBatsman2));

        } else {
            cbMatchDrawn.setVisibility(View.VISIBLE);
            cbIsAllOut.setVisibility(View.VISIBLE);
            cbIsAllOut.setChecked(true);
            rgMatchDrawn.setVisibility(View.GONE);
        }
        // A one-element array lets the click listeners write the chosen reason, which
        // InningsResultClickListener reads when the result is submitted.
        final String[] endFixuredMatchReason = {""};

        // Cleared so a winner picked in an earlier dialog does not carry into this one.
        winTeamDetailId = 0;
        viewBatsman1.setOnClickListener(new RemainingWicketsClickListener(this, endFixuredMatchReason, cbMatchDrawn, rbMatchDrawn, rbTeamAWin, rbTeamBWin, rgMatchDrawn, edtReason, viewBatsman1, viewBatsman2));
        viewBatsman2.setOnClickListener(new RemainingRunsClickListener(this, endFixuredMatchReason, cbMatchDrawn, rbMatchDrawn, rbTeamAWin, rbTeamBWin, rgMatchDrawn, edtReason, viewBatsman2, viewBatsman1));
        cbMatchDrawn.setOnCheckedChangeListener(new InningsCheckChangeListener(this, viewBatsman1, viewBatsman2, cbIsAllOut, edtReason, cbMatchDrawn));
        cbIsAllOut.setOnCheckedChangeListener(new UncheckOtherBoxListener(this, cbMatchDrawn));

        ImageView imgTeamImageWon = (ImageView) viewBatsman1.findViewById(R.id.imgPlayer);
        ImageView imgTeamImageLost = (ImageView) viewBatsman2.findViewById(R.id.imgPlayer);

        TextView tvTeamNameWon = (TextView) viewBatsman1.findViewById(R.id.tvPlayerName);
        TextView tvTeamNameLost = (TextView) viewBatsman2.findViewById(R.id.tvPlayerName);
        tvTeamNameWon.setText(battingTeam.getName());
        tvTeamNameLost.setText(bowlingTeam.getName());

        AppUtils.loadImage(this, battingTeam.getTeamLogoUrl(), imgTeamImageWon, true, false, -1, false, null, "m", "team_logo/");
        AppUtils.loadImage(this, bowlingTeam.getTeamLogoUrl(), imgTeamImageLost, true, false, -1, false, null, "m", "team_logo/");

        Button btnNegative = (Button) dialogView.findViewById(R.id.btnNegative);
        btnNegative.setVisibility(View.VISIBLE);
        btnNegative.setOnClickListener(new DismissDialogClickListener(this, dialog));

        Button btnPositive = (Button) dialogView.findViewById(R.id.btnPositive);
        // The positive button gets every widget so it can read the final choice when pressed; the
        // negative button only dismisses the dialog.
        btnPositive.setOnClickListener(new InningsResultClickListener(this, cbIsAllOut, dialog, endFixuredMatchReason, edtReason, cbMatchDrawn, rbMatchDrawn, rbTeamAWin, rbTeamBWin));
        dialog.show();
    }

    /**
     * Interface callbacks that this screen takes no action on; their bodies are left empty.
     */
    public void onSuperOverRequested() {
    }

    public void onEventDialogCancelled() {

    }

    public void onInningsEndChoice(boolean isInningEnd) {
    }

    public void onEventDialogDismissed() {

    }

    /**
     * Over-complete callbacks with nothing to do here, since no over is open on this screen.
     */
    public void onOverCompleteDone() {

    }

    public void onOverCompleteRetry() {

    }

    /**
     * Does nothing when batMatchDetail is null. Otherwise it saves the current score row, stores
     * the result text and margin, and turns the winning detail key into a team id before saving
     * the match. Online it syncs as an innings end; offline NoInternetCallback offers minimise or
     * retry.
     */
    public void onEndMatchRequested(String endFixuredMatchReason, String winBy, int winTeamDetailId) {
        if (batMatchDetail == null)
            return;
        //Save current scorecard info
        NorviRex.getInstance().appManager.updateMatchScore(batMatchDetail.getPkMatchDetId(), batMatchDetail.getContentValues());

        match.setMatchResult(endFixuredMatchReason);
        match.setWinBy(winBy);

        this.winTeamDetailId = winTeamDetailId;
        // Example: winTeamDetailId equal to the bowling row's pk sets the bowling row's team as
        // winner; 0 or any unmatched key leaves no winner. bowlMatchDetail is read without a null
        // check when the key is not the batting row's.
        if (this.winTeamDetailId == batMatchDetail.getPkMatchDetId())
            match.setFkWonTeamID(batMatchDetail.getFkTeamId());
        else if (this.winTeamDetailId == bowlMatchDetail.getPkMatchDetId())
            match.setFkWonTeamID(bowlMatchDetail.getFkTeamId());
        else//If the match tied or match drawn
            match.setFkWonTeamID(0);

        //Update match
        NorviRex.getInstance().appManager.updateMatch(match.getPkMatchId(), match.getContentValue());

        if (AppUtils.isNetworkAvailable(this)) {
            syncSucceeded = true;
            pendingMatchResult = endFixuredMatchReason;
            isSyncPending = false;
            // Passes the current matchEndFlag. It is 1 when reached through submitEndMatch, so the
            // receiver opens the finished scoreboard; with 0, a successful sync goes on to
            // endInning.
            startSyncService(false, matchEndFlag, true);
        } else {
            NoInternetCallback internetCallback = new NoInternetCallback(this, endFixuredMatchReason, winBy);

            AppUtils.showAlertDialog(this, getString(R.string.sync_fail_no_internet), getString(R.string.sync_fail_msg_no_internet), "", "OK, minimise", "Try Again Now", "", true, internetCallback, true);
        }

    }

    /**
     * Uses the same request type as starting an innings, with a final "1" or "0" for the
     * inning-end flag, which SetEndInningCallback also receives. The receiver passes
     * syncSucceeded, and endInningsAndSync passes true.
     */
    public final void sendEndInning(int matchId, int teamId, boolean inningEnd) {
        SetMatchStartInningRequest setMatchStartInningRequest = new SetMatchStartInningRequest(String.valueOf(matchId), String.valueOf(teamId), String.valueOf(match.getCurrentInning()), inningEnd ? "1" : "0");
        Logger.d("request " + setMatchStartInningRequest.toString());
        final Dialog dialog = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("set_end_inning", NorviRex.apiClient.setMatchEndInning(AppUtils.getDeviceKey(this), NorviRex.getInstance().getAuthToken(), setMatchStartInningRequest), new SetEndInningCallback(this, dialog, inningEnd));
    }

    /**
     * Sends the two strings with the match id as a set_pause_inning call behind a progress dialog;
     * EventEndCallback receives the reply along with the same strings.
     */
    public final void sendPauseInning(String startTime, String endTime) {

        MatchPauseRequest setMatchStartInningRequest = new MatchPauseRequest(String.valueOf(match.getPkMatchId()), startTime, endTime);
        Logger.d("request " + setMatchStartInningRequest.toString());
        final Dialog dialog = AppUtils.showProgressDialog(this, true);
        ApiCallManager.enqueue("set_pause_inning", NorviRex.apiClient.matchPause(AppUtils.getDeviceKey(this), NorviRex.getInstance().getAuthToken(), setMatchStartInningRequest), new EventEndCallback(this, dialog, startTime, endTime));
    }

    /**
     * Only runs in innings 2 or 3. The sides swap, so the current bowling side bats next, and the
     * new row takes the current row's trail as its lead and its lead as its trail. Example: lead
     * 40, trail 0 gives a new row with lead 0 and trail 40. The follow-on flag stays off.
     */
    public final void setupFollowOn() {
        if (match.getCurrentInning() == 2 || match.getCurrentInning() == 3) {
            nextBowlDetail = nextBatDetail = null;
            nextBattingTeam = nextBowlingTeam = null;
            nextBowlDetail = bowlMatchDetail;
            nextBattingTeam = bowlingTeam;

            nextBatDetail = batMatchDetail;
            nextBowlingTeam = battingTeam;
            createNewInningScore(batMatchDetail.getTrailBy(), batMatchDetail.getLeadBy(), false);
        }
    }

    @Override
    public void onEventSelected(String eventName, String description) {
        sendPauseInning(eventName, description);
    }

    /**
     * Needs nextBowlDetail, nextBatDetail and the next teams already staged by setupFollowOn. The
     * new row belongs to the side that was bowling, numbered current inning + 1 (innings 2 gives a
     * row for innings 3). It is saved before the rows swap and startNextInning raises the inning
     * to match it.
     */
    public final void createNewInningScore(int futureScore, int runsNeededToWin, boolean isFollowOn) {

        MatchScore matchScore = new MatchScore();
        matchScore.setFkMatchId(match.getPkMatchId());
        matchScore.setFkTeamId(nextBowlDetail.getFkTeamId());
        matchScore.setInning(match.getCurrentInning() + 1);
        matchScore.setOversPlayed("0");
        matchScore.setTotalRun(0);
        matchScore.setTotalExtra(0);
        matchScore.setTotalWicket(0);
        matchScore.setPenaltyRun(0);
        matchScore.setTrailBy(runsNeededToWin);
        matchScore.setLeadBy(futureScore);
        matchScore.setIsDeclare(0);
        matchScore.setIsForfeited(0);
        matchScore.setIsFollowOn(isFollowOn ? 1 : 0);
        NorviRex.getInstance().appManager.insertMatchScore(matchScore);

        // The swap must happen before startNextInning, because that method sends these rows and
        // teams in the relaunch intent.
        bowlMatchDetail = nextBatDetail;
        batMatchDetail = matchScore;
        battingTeam = nextBattingTeam;
        bowlingTeam = nextBowlingTeam;
        startNextInning();
    }

    /**
     * For one-innings matches the given values go straight into the result dialog. For two-innings
     * matches, unless the reason is a draw, the margin is worked out from totals in the local
     * store. isShowMatchResult false means no dialog shows and nothing is stored.
     */
    public final void showEndMatchResult(String winBy, String endFixuredMatchReason, int winTeamDetailId) {

        boolean isShowMatchResult = true;
        if (match.getInning() == 1) {
            match.setWinBy(winBy);
            final EndMatchDialogFragment endMatchDialogFragment = EndMatchDialogFragment.newInstance();
            endMatchDialogFragment.setCancelable(false);
            endMatchDialogFragment.setStyle(1, 0);
            Bundle args = new Bundle();
            args.putParcelable("bat_match_detail", batMatchDetail);
            args.putParcelable("bowl_match_detail", bowlMatchDetail);

            args.putParcelable("match", match);

            if (endFixuredMatchReason != null)
                args.putString("extra_end_reason", endFixuredMatchReason);
            if (winBy != null) {
                args.putString("wonBy", winBy);

            }
            if (winTeamDetailId != 0) {
                String teamName;
                if (winTeamDetailId == batMatchDetail.getPkMatchDetId()) {
                    teamName = AppUtils.getTeamName(match, batMatchDetail);
                } else
                    teamName = AppUtils.getTeamName(match, bowlMatchDetail);
                args.putString("team_name", teamName);
                args.putInt("win_team_match_detail_id", winTeamDetailId);
            }
            endMatchDialogFragment.setArguments(args);
            endMatchDialogFragment.show(getSupportFragmentManager(), "Dialog Fragment");
        } else if (match.getInning() == 2) {

            // Holds the end reason passed to the result dialog
            String wonBy = "Resulted";

            // A reason of "Drawn", in any case, skips all the arithmetic, and the dialog gets
            // "Drawn" as its reason.
            if (endFixuredMatchReason != null && endFixuredMatchReason.equalsIgnoreCase("Drawn")) {
                wonBy = endFixuredMatchReason;
            } else {
                // playersInTeam - 1 is used below as the all-out threshold; example: 11 gives all
                // out at 10 wickets lost.
                int wickets = NorviRex.getInstance().appManager.getTotalWickets(batMatchDetail.getFkMatchId(), batMatchDetail.getFkTeamId());
                int playersInTeam = NorviRex.getInstance().appManager.getInningWickets(batMatchDetail.getFkMatchId(), batMatchDetail.getFkTeamId(), batMatchDetail.getInning());
                int runs = 0;
                String type;

                // No winner chosen yet: the result is worked out from the innings state.
                if (winTeamDetailId == 0) {
                    // Follow-on third innings, batting side still trailing: the margin is the
                    // bowling side's match total minus the batting side's. Example: 350 − 300
                    // gives "an innings and 50 runs", a margin of 1 gives "run", and 0 gives a
                    // draw with no winner.
                    if (batMatchDetail.getIsFollowOn() == 1 && match.getCurrentInning() == 3 && batMatchDetail.getTrailBy() > 0) {
                        runs = NorviRex.getInstance().appManager.getTotalRuns(bowlMatchDetail.getFkTeamId(), match.getPkMatchId());
                        runs = runs - NorviRex.getInstance().appManager.getTotalRuns(batMatchDetail.getFkTeamId(), match.getPkMatchId());
                        if (runs == 0) {
                            winTeamDetailId = 0;
                            winBy = "Drawn";
                            wonBy = "Drawn";
                        } else {
                            winTeamDetailId = bowlMatchDetail.getPkMatchDetId();
                            type = runs > 1 ? " runs" : " run";
                            winBy = runs + type;
                            winBy = (match.getCurrentInning() == 3 ? "an innings and " : "") + winBy;
                        }
                        isShowMatchResult = true;
                        Logger.d("reason-1 " + wonBy);
                        Logger.d("wonBy-1 " + winBy);
                    } else if (match.getCurrentInning() == 3 && batMatchDetail.getIsFollowOn() == 0 && batMatchDetail.getTrailBy() > 0 && batMatchDetail.getTotalWicket() >= (playersInTeam - 1)) {
                        runs = NorviRex.getInstance().appManager.getTotalRuns(bowlMatchDetail.getFkTeamId(), match.getPkMatchId());
                        runs = runs - NorviRex.getInstance().appManager.getTotalRuns(batMatchDetail.getFkTeamId(), match.getPkMatchId());
                        isShowMatchResult = true;
                        if (runs == 0) {
                            winTeamDetailId = 0;
                            winBy = "Drawn";
                            wonBy = "Drawn";
                        } else {
                            winTeamDetailId = bowlMatchDetail.getPkMatchDetId();

                            type = runs > 1 ? " runs" : " run";
                            winBy = "an innings and " + runs + type;
                        }


                    } else if (match.getCurrentInning() == 4) {

                        // Fourth innings: wickets is lowered by one before the margin is taken
                        // from it below.
                        wickets -= 1;

                        // The chasing side is ahead on match runs, so it wins by wickets in hand.
                        // Example: wickets 11 becomes 10, and 4 lost gives "6 wickets".
                        if (NorviRex.getInstance().appManager.getTotalRuns(batMatchDetail.getFkTeamId(), match.getPkMatchId()) > NorviRex.getInstance().appManager.getTotalRuns(bowlMatchDetail.getFkTeamId(), match.getPkMatchId())) {
                            type = (wickets - batMatchDetail.getTotalWicket()) > 1 ? " wickets" : " wicket";
                            winTeamDetailId = batMatchDetail.getPkMatchDetId();
                            winBy = (wickets - batMatchDetail.getTotalWicket()) + type;
                            Logger.d("reason-2 " + wonBy);
                            Logger.d("wonBy-2 " + winBy);
                            isShowMatchResult = true;
                        } else {
                            // Not ahead and not yet all out means the match is still open, so no
                            // result is shown.
                            if (batMatchDetail.getTotalWicket() < (playersInTeam - 1)) {
                                isShowMatchResult = false;
                            } else if (batMatchDetail.getTotalWicket() >= (playersInTeam - 1)) {
                                //All out

                                runs = NorviRex.getInstance().appManager.getTotalRuns(bowlMatchDetail.getFkTeamId(), match.getPkMatchId());
                                // Chasing side all out: equal totals make a tie; otherwise the
                                // bowling side wins by the run gap, for example 280 − 270 gives
                                // "10 runs".
                                runs = runs - NorviRex.getInstance().appManager.getTotalRuns(batMatchDetail.getFkTeamId(), match.getPkMatchId());
                                if (runs == 0) {
                                    wonBy = "Tie";
                                    winBy = "Tie";
                                    winTeamDetailId = 0;
                                } else {
                                    winTeamDetailId = bowlMatchDetail.getPkMatchDetId();
                                    type = runs > 1 ? " runs" : " run";
                                    winBy = runs + type;
                                }
                                Logger.d("reason-3 " + wonBy);
                                Logger.d("wonBy-3 " + winBy);

                                isShowMatchResult = true;
                            }
                        }

                    } else {
                        // Any other innings with no chosen winner shows no result.
                        isShowMatchResult = false;
                    }
                } else {
                    /*All out or entered runs manually*/
                    if (winTeamDetailId == batMatchDetail.getPkMatchDetId()) {
                        // Winner chosen as the batting side: margin is wickets − 1 − wickets lost;
                        // example 11 − 1 − 3 gives "7 wickets".
                        type = (wickets - 1 - batMatchDetail.getTotalWicket()) > 1 ? " wickets" : " wicket";
                        winBy = (wickets - 1 - batMatchDetail.getTotalWicket()) + type;
                        isShowMatchResult = true;
                    } else {
                        // A chosen key that matches neither row shows no result.
                        if (winTeamDetailId != bowlMatchDetail.getPkMatchDetId()) {
                            isShowMatchResult = false;
                        } else {
                            runs = NorviRex.getInstance().appManager.getTotalRuns(bowlMatchDetail.getFkTeamId(), match.getPkMatchId());
                            runs = runs - NorviRex.getInstance().appManager.getTotalRuns(batMatchDetail.getFkTeamId(), match.getPkMatchId());
                            // A negative gap is raised to 0, which then reads "0 run".
                            if (runs < 0)
                                runs = 0;

                            type = runs > 1 ? " runs" : " run";
                            winBy = runs + type;
                            isShowMatchResult = true;
                        }
                    }
                }
            }

            // The winner key goes into the field and the margin onto match, which is where
            // submitEndMatch reads both when the dialog is submitted.
            if (isShowMatchResult) {
                this.winTeamDetailId = winTeamDetailId;
                match.setWinBy(winBy);
                final EndMatchDialogFragment endMatchDialogFragment = EndMatchDialogFragment.newInstance();
                endMatchDialogFragment.setCancelable(false);
                endMatchDialogFragment.setStyle(1, 0);
                Bundle args = new Bundle();
                args.putParcelable("bat_match_detail", batMatchDetail);
                args.putParcelable("bowl_match_detail", bowlMatchDetail);

                args.putParcelable("match", match);

                // wonBy is never null on this path, so a reason is always passed; the team name is
                // added only when there is a winner.
                if (wonBy != null)
                    args.putString("extra_end_reason", wonBy);
                if (winBy != null) {
                    args.putString("wonBy", winBy);

                    if (winTeamDetailId != 0) {
                        String teamName;
                        if (winTeamDetailId == batMatchDetail.getPkMatchDetId()) {
                            teamName = AppUtils.getTeamName(match, batMatchDetail);
                        } else
                            teamName = AppUtils.getTeamName(match, bowlMatchDetail);
                        args.putString("team_name", teamName);
                        args.putInt("win_team_match_detail_id", winTeamDetailId);
                    }
                }
                endMatchDialogFragment.setArguments(args);
                endMatchDialogFragment.show(getSupportFragmentManager(), "Dialog Fragment");
            }
        }
    }

    /**
     * Returns without syncing when match or either row is null. Any running sync service is
     * stopped before a new one starts with this bundle; the receiver reads extras with the same
     * "leave_scoring" and "is_inning_end" names.
     */
    public final void startSyncService(boolean leaveScoring, int isMatchEnd, boolean isInningEnd) {
        Bundle bundle = new Bundle();
        if (match == null || batMatchDetail == null || bowlMatchDetail == null)
            return;
        bundle.putInt("match_id", match.getPkMatchId());
        bundle.putInt("current_inning", match.getCurrentInning());
        bundle.putInt("teamId_A", batMatchDetail.getFkTeamId());
        bundle.putInt("teamId_B", bowlMatchDetail.getFkTeamId());
        bundle.putInt("is_match_end", isMatchEnd);
        bundle.putBoolean("leave_scoring", leaveScoring);
        bundle.putBoolean("is_inning_end", isInningEnd);
        bundle.putInt("is_edit_score", editScoreFlag);
        bundle.putString("access_token", NorviRex.getInstance().getAuthToken());

        stopService(new Intent(this, SyncIntentService.class));
        Intent intent = new Intent(Intent.ACTION_SYNC, null, this, SyncIntentService.class);
        intent.putExtra("bundle", bundle);

        startService(intent);
    }

    /**
     * Clears the staging slots, moves to the next inning, saves it and syncs. It then reopens this
     * screen as a change-of-innings launch with the swapped rows and teams, and finishes this
     * instance without a transition animation.
     */
    public final void startNextInning() {
        nextBatDetail = null;
        nextBowlDetail = null;
        nextBattingTeam = null;
        nextBowlingTeam = null;
        match.setCurrentInning(match.getCurrentInning() + 1);

        NorviRex.getInstance().appManager.updateMatch(match.getPkMatchId(), match.getContentValueInning());

        // The sync starts before this instance finishes. The new instance registers its own
        // receiver in onCreate, and this one unregisters in onDestroy.
        startSyncService(false, 0, false);

        Intent intent = new Intent(this, StartInningsActivity.class);
        intent.putExtra("match", match);
        intent.putExtra("bat_match_detail", batMatchDetail);
        intent.putExtra("bowl_match_detail", bowlMatchDetail);
        intent.putExtra("team_A", battingTeam);
        intent.putExtra("team_B", bowlingTeam);

        intent.putExtra("FromStartMatch", true);
        intent.putExtra("extra_change_inning", true);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Shows the title in the Roboto Slab typeface on the action bar, falling back to the plain
     * window title when there is no action bar.
     */
    @Override
    public void setTitle(CharSequence cs) {

        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(cs);
            s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            getSupportActionBar().setTitle(s);
            AppUtils.applyActionBarTitle(s.toString(), getSupportActionBar(), this);

        } else
            super.setTitle(cs);
    }

    /**
     * Upload progress is not shown on this screen.
     */
    @Override
    public void onProgressUpdate(int percentage) {

    }

    // Receives the result of SyncIntentService runs started by this screen
    // Static forwarders the callbacks, dialogs and listeners of this screen call.
    public static Match getMatch(StartInningsActivity a) { return a.match; }
    public static Team getBattingTeam(StartInningsActivity a) { return a.battingTeam; }
    public static Team getBowlingTeam(StartInningsActivity a) { return a.bowlingTeam; }
    public static int getWinTeamDetailId(StartInningsActivity a) { return a.winTeamDetailId; }
    /**
     * The result dialog's submit: records the shown result and syncs the match as ended; the
     * receiver then opens the finished scoreboard.
     */
    @Override
    public void submitEndMatch(int matchId, String resultType, String resultText) {
        // Ignores calls for any other match. matchEndFlag is set first so the sync that follows
        // leads to the finished scoreboard. The margin comes from match, where showEndMatchResult
        // stored it.
        if (match == null || match.getPkMatchId() != matchId)
            return;
        matchEndFlag = 1;
        onEndMatchRequested(resultType, match.getWinBy(), winTeamDetailId);
    }

    /**
     * The result dialog's close: leaves scoring without recording a result.
     */
    @Override
    public void closeMatch() {
        // A leaving sync with no match end: on success the receiver shows the leave prompt; on
        // failure it shows the retry dialog.
        startSyncService(true, 0, false);
    }

    /**
     * Over-complete dialog: this screen holds no open over, so continuing the last ball returns
     * to the scoreboard.
     */
    @Override
    public void onContinueLastBall() {
        // Does nothing when match or a score row is missing, as openScoreboard checks for those
        // first.
        openScoreboard();
    }

    @Override
    public void openBowlerSelection2() {
        // Passing null is fine because btnSelectBowler never reads its view argument.
        btnSelectBowler(null);
    }

    /**
     * Closes the batting side's innings; with isSync the local scores are synced at once,
     * otherwise the innings end is sent to the server.
     */
    @Override
    public void endInningsAndSync(boolean isSync) {
        // Returns when match or the batting row is missing. Otherwise the innings end time is
        // stamped and saved locally before either path runs.
        if (match == null || batMatchDetail == null)
            return;
        batMatchDetail.setInningEndTime(AppUtils.getCurrentDateTime());
        NorviRex.getInstance().appManager.updateMatchScore(batMatchDetail.getPkMatchDetId(), batMatchDetail.getContentValues());
        // The sync path sets the inning-end flag, so with matchEndFlag 0 a successful sync leads
        // the receiver to endInning.
        if (isSync)
            startSyncService(false, matchEndFlag, true);
        else
            sendEndInning(match.getPkMatchId(), batMatchDetail.getFkTeamId(), true);
    }

    @Override
    public void endMatchWithResult(String matchResult, String appendTextWith, int winTeamDetailId) {
        // Does not change matchEndFlag, so the receiver's route after the sync depends on the
        // flag's current value.
        onEndMatchRequested(matchResult, appendTextWith, winTeamDetailId);
    }

    /**
     * This screen has no drawer; its options menu holds the same actions.
     */
    @Override
    public void openEndDrawer() {
        // Opens the options menu, whose submenu holds the event, end-match and edit actions.
        openOptionsMenu();
    }

    /**
     * Let listener and callback classes read and set the winning detail key and matchEndFlag, the
     * flag that decides the receiver's route after a sync.
     */
    public static void setWinTeamDetailId(StartInningsActivity a, int id) { a.winTeamDetailId = id; }
    public static int getMatchEndFlag(StartInningsActivity a) { return a.matchEndFlag; }
    public static void setMatchEndFlag(StartInningsActivity a, int flag) { a.matchEndFlag = flag; }
    public static void highlightCardStatic(StartInningsActivity a, View v) { a.highlightCard(v); }
    public static void unhighlightCardStatic(StartInningsActivity a, View v) { a.unhighlightCard(v); }
    public static void startSyncServiceStatic(StartInningsActivity a, boolean leaveScoring, int isMatchEnd, boolean isInningEnd) { a.startSyncService(leaveScoring, isMatchEnd, isInningEnd); }
    public static void showEndMatchResultStatic(StartInningsActivity a, String winBy, String endFixuredMatchReason, int winTeamDetailId) { a.showEndMatchResult(winBy, endFixuredMatchReason, winTeamDetailId); }
    public static void sendEndInningStatic(StartInningsActivity a, int matchId, int teamId, boolean inningEnd) { a.sendEndInning(matchId, teamId, inningEnd); }
    // A forfeited innings is started and then ended on the server; offline, the next innings is set up here.
    public static void startInningsFromReceiver(StartInningsActivity a) { a.startInning(); }
    /**
     * Forwards straight to sendEndInning with the given match, team and inning-end flag.
     */
    public static void onInningsStarted(StartInningsActivity a, int matchId, int teamId, boolean inningEnd) { a.sendEndInning(matchId, teamId, inningEnd); }
    /**
     * Forwards to setupFollowOn, which only acts in innings 2 or 3.
     */
    public static void resumeFollowOnFromReceiver(StartInningsActivity a) { a.setupFollowOn(); }

    /**
     * An inner class, so it reads and writes this screen's fields directly. On success,
     * matchEndFlag 1 opens the finished scoreboard and an inning-end sync calls endInning, and
     * both stop there. Otherwise a leaving sync shows the leave prompt or a failure dialog, and a
     * non-leaving inning-end sync is sent to the server with syncSucceeded.
     */
    public class SyncStatusReceiver extends BroadcastReceiver {
        public final StartInningsActivity activity = StartInningsActivity.this;

        @Override
        public void onReceive(Context context, Intent intent) {
            // getExtras() is assumed non-null; a missing boolean reads as false.
            boolean status = intent.getExtras().getBoolean("sync_status");
            final boolean leaveScoring = intent.getExtras().getBoolean("leave_scoring");
            boolean isInningEnd = intent.getExtras().getBoolean("is_inning_end");
            Logger.d("receiver", "Got message: " + status);
            Logger.d("receiver", "leaveScoring " + leaveScoring);
            if (status) {
                // Cleared so the next sync is not marked as a scorecard edit.
                editScoreFlag = 0;
                AppUtils.showMessage(context, context.getString(R.string.sync_success), 2, false);

                // The match-end flag is checked first, so the sync from onEndMatchRequested, which
                // also sets the inning-end flag, opens the finished scoreboard instead of calling
                // endInning.
                if (matchEndFlag == 1) {
                    openFinishedScoreboard();
                    return;
                } else if (isInningEnd) {
                    endInning();
                    return;
                }
            } else
                AppUtils.showMessage(context, context.getString(R.string.sync_unsuccess), 1, false);

            if (leaveScoring) {
                if (status) {
                    confirmLeave();
                } else {
                    // A failed sync after the match has ended, with the file-upload flag set, gets
                    // a single-button OK dialog handled by InningsExitDialogListener.
                    boolean isUploadFile = intent.getExtras().getBoolean("extra_sync_file_upload");
                    if (matchEndFlag == 1 && isUploadFile) {
                        InningsExitDialogListener confirmExitListener = new InningsExitDialogListener(this);

                        AppUtils.showConfirmDialog(StartInningsActivity.this, getString(R.string.title_sync_failed), getString(R.string.msg_match_complete_and_not_synced), getString(R.string.btn_ok), "", confirmExitListener, false);
                    } else {
                        IncompleteMatchDialogListener incompleteMatchDialogListener = new IncompleteMatchDialogListener(this, isInningEnd);

                        // leaveScoring is always true in this branch, so the cancel label is
                        // always shown beside Retry.
                        AppUtils.showConfirmDialog(context, getString(R.string.sync_fail_title), getString(R.string.sync_fail_msg), "Retry", leaveScoring ? getString(R.string.btn_cancel) : "", incompleteMatchDialogListener, true);
                    }
                }
            } else {
                // Also reached after a failed sync. The flag passed is syncSucceeded, which stays
                // false unless onEndMatchRequested set it while online; example: a failed
                // endInningsAndSync(true) sync then calls sendEndInning with false.
                if (isInningEnd) {
                    sendEndInning(batMatchDetail.getFkMatchId(), batMatchDetail.getFkTeamId(), syncSucceeded);
                }
            }

        }
    }
}
