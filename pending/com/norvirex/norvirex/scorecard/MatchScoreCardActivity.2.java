package com.norvirex.norvirex.scorecard;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.matches.TeamPlayerActivity;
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
import app.scorecard.listeners.MatchPlayerClickListener;
import app.scorecard.listeners.ScoreCardDismissClickListener;
import app.scorecard.listeners.ReplaceBatsmanClickListener;
import app.scorecard.listeners.LeaveScoringClickListener;
import app.scorecard.listeners.ConnectivityRetryClickListener;
import app.scorecard.listeners.NoInternetExitListener;
import app.scorecard.listeners.ScoreCardButtonClickListener2;
import app.scorecard.listeners.BallTypeAdapter;
import com.orhanobut.logger.Logger;
import java.util.List;

public class MatchScoreCardActivity extends BaseActivity2
        implements OverCompleteFragment.OverCompleteHost, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener,
        EndInningDialogFragment.EndInningCallback, ChangeMaxOverFragment.OverSelectionListener,
        PenaltyRunFragment.PenaltyRunCallback, ProgressRequestBody.UploadCallbacks,
        MatchEventDialogFragment.MatchEventCallback {

    /**
     * These static fields hold the live scoring state shared by the methods below. They are
     * reassigned in place, for example by swapInnings.
     */
    public static int currentInning = 1;
    public static Player striker;
    public static Player nonStriker;
    public static Player currentBowler;
    public static Team teamA;
    public static Team teamB;
    public static Match currentMatch;
    public static MatchScore battingScore;
    public static MatchScore bowlingScore;
    public static ScoringRule scoringRule = new ScoringRule();
    public static int previousBowlerId;
    public static int matchSyncBall;
    public static Partnership currentPartnership;
    public static BallStatistics ballStatistics;
    public static int isLiveMatchEditScore;

    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    public static int ballsInOver;
    public static int totalExtras;
    @BindView(R.id.tvRunStatics)
    public TextView tvRunStatics;
    @BindView(R.id.lvItems)
    public RecyclerView lvItems;
    @BindView(R.id.drawer_layout_match_settings)
    public DrawerLayout drawer;
    @BindView(R.id.progressBarSync)
    public ProgressBar progressBarSync;
    public Dialog progressDialog2;
    public long mLastClickTime = 0L;
    public List<BallTypeText> ballTypeTexts;
    public BallTypeAdapter ballTypeAdapter;
    public int currentBallIndex = 0;
    public Team firstTeam;
    public Team secondTeam;
    public MatchScore firstInningScore;
    public MatchScore inningsScoreB;
    public int lastOutPlayerId = 0;
    public String currentOverText = "";
    public String ballStatusText = "";
    public String lastBallText = "";

    public BroadcastReceiver matchEventReceiver;
    public boolean isBowlerChangePending = false;
    public boolean isBowlerChanged2 = false;

    public int penaltyCounter = 0;

    /**
     * Both batters' partnership rows are updated before the partnership is read back, so the read
     * sees them. batsmanA and batsmanB must be non-null here.
     */
    public final void loadPartnership() {
        NorviRex.getInstance().appManager.updateBatsmanPartnership(scoringRuleData.battingTeamMatchDetail.getFkMatchId(), scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                scoringRuleData.batsmanA.getPkPlayerId(), currentMatch.getCurrentInning());
        NorviRex.getInstance().appManager.updateBatsmanPartnership(scoringRuleData.battingTeamMatchDetail.getFkMatchId(), scoringRuleData.battingTeamMatchDetail.getFkTeamId(),
                scoringRuleData.batsmanB.getPkPlayerId(), currentMatch.getCurrentInning());
        currentPartnership = NorviRex.getInstance().appManager.getPartnership(scoringRuleData);

        // scoringRuleData.partnership is kept as the same object as currentPartnership.
        scoringRuleData.partnership = currentPartnership;
    }

    /**
     * Checks whether the current inning has come to an end (overs/wickets exhausted or target achieved).
     *
     * @return {@code true} when the inning is complete; {@code false} otherwise.
     */
    public final boolean isInningsComplete() {
        // The number of players in the batting side's line-up caps wickets. The innings counts as
        // all out at one fewer than that, because the last batter cannot bat alone: with 11
        // players it ends at 10 wickets.
        int totalWicket = NorviRex.getInstance().appManager.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
        int target;
        if (currentMatch.getIsDL() == 1) {
            // Apply DL adjustment when required for revised target matches
            target = battingScore.getRevisedTarget() == 0 ? bowlingScore.getTotalRun() : battingScore.getRevisedTarget() - 1;
        } else {
            target = bowlingScore.getTotalRun();
        }

        if (isOversComplete()
                || battingScore.getTotalWicket() >= totalWicket - 1
                || (currentMatch.getCurrentInning() == 4 && battingScore.getLeadBy() > 0)) {
            // Innings is finished because the logical limits have been reached.
            return true;
        } else if (currentMatch.getInning() == 1 && !NorviRex.getInstance().appManager.getInningScoreText(bowlingScore).equalsIgnoreCase("")
                && battingScore.getTotalRun() > target) {
            // Target passed.
            return true;
        }

        return false;
    }

    /**
     * Determines whether the match result has been finalized.
     *
     * @return {@code true} if one of the teams has won according to the current state.
     */
    public final boolean isMatchWon() {

        if (currentMatch.getInning() == 1 && !NorviRex.getInstance().appManager.getInningScoreText(bowlingScore).equalsIgnoreCase("")) {
            return true;
        } else if (currentMatch.getInning() == 2) {
            int totalWicket = NorviRex.getInstance().appManager.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
            // With 11 players the threshold is 10 wickets, or 9 when the out type is retired hurt.
            int maxWicket = scoringRule.getOutType().equalsIgnoreCase("retired_hurt") ? 2 : 1;
            // A retired hurt dismissal lowers the all-out threshold by one more

            if (currentMatch.getCurrentInning() == 3) {
                // In the third inning the match is decided only when both hold: the batting side
                // is all out, and the bowling side's single innings already exceeds the batting
                // side's aggregate.
                if (battingScore.getTotalWicket() >= totalWicket - maxWicket
                        && bowlingScore.getTotalRun() > NorviRex.getInstance().appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId())) {
                    return true;
                }
            } else if (currentMatch.getCurrentInning() == 4) {
                // In the fourth inning both sides' aggregates are compared. Passing the opponent's
                // aggregate wins, and being all out also ends the match.
                int battingTeamTotalRun = NorviRex.getInstance().appManager.getTeamTotalRuns(battingScore.getFkTeamId(), currentMatch.getPkMatchId());
                int bowlingTeamTotalRun = NorviRex.getInstance().appManager.getTeamTotalRuns(bowlingScore.getFkTeamId(), currentMatch.getPkMatchId());
                if (battingTeamTotalRun > bowlingTeamTotalRun) {
                    return true;
                } else if (battingScore.getTotalWicket() >= totalWicket - maxWicket) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Both "0" and "0.0" count as no overs bowled. ballTypeTexts must be non-null here.
     */
    public final boolean isScoreEmpty() {
        if (battingScore.getTotalRun() == 0
                && (battingScore.getOversPlayed().equalsIgnoreCase("0")
                || battingScore.getOversPlayed().equalsIgnoreCase("0.0"))
                && ballTypeTexts.size() == 0) {
            return true;
        }
        return false;
    }

    /**
     * Three conditions must all hold: at least two players must still be able to bat, the overs
     * must not be finished, and one batting slot must be empty. The overs check compares the
     * strings as text, so the formats must match exactly.
     */
    public final boolean needsNewBatsmen() {
        int totalWicket = NorviRex.getInstance().appManager.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(), battingScore.getInning());
        return ((totalWicket - battingScore.getTotalWicket()) >= 2
                && !battingScore.getOversPlayed().equalsIgnoreCase(currentMatch.getOvers())
                && (scoringRuleData.batsmanA == null || scoringRuleData.batsmanB == null));
    }

    /**
     * A null batter is skipped. The rule data and highlight are refreshed even when the database
     * is unavailable.
     */
    public final void updateStrikeRate() {
        if (NorviRex.getInstance().appManager != null) {
            if (striker != null) {
                NorviRex.getInstance().appManager.updatePlayerBatting(striker.getBattingInfo().getPkPlayerBatId(), striker.getBattingInfo().getContentValueStrikeUpdate());
            }
            if (nonStriker != null) {
                NorviRex.getInstance().appManager.updatePlayerBatting(nonStriker.getBattingInfo().getPkPlayerBatId(), nonStriker.getBattingInfo().getContentValueStrikeUpdate());
            }
        }

        updateScoringRuleData();
        highlightStriker();
    }

    public final void openScoreBoard() {
        Intent intent = new Intent(MatchScoreCardActivity.this, ScoreBoardActivity.class);
        intent.putExtra("isLiveMatch", false);
        intent.putExtra("is_match_player", true);
        intent.putExtra("match", currentMatch);
        intent.putExtra("groundName", NorviRex.getInstance().appManager.getGroundName(currentMatch.getFkGroundId()));
        intent.putExtra("match_id", currentMatch.getPkMatchId());
        intent.putExtra("bat_match_detail", battingScore);
        intent.putExtra("bowl_match_detail", bowlingScore);

        // team1 is always the side that batted first, whichever side is batting now. The team IDs
        // and logos follow the same order. A missing team gives an empty logo string.
        if (currentMatch.getFkBatFirstTeamID() == battingScore.getFkTeamId()) {
            intent.putExtra("team1", AppUtils.getTeamName(currentMatch, battingScore));
            intent.putExtra("team2", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId_A", battingScore.getFkTeamId());
            intent.putExtra("teamId_B", bowlingScore.getFkTeamId());
            intent.putExtra("team_A_logo", teamA != null ? teamA.getTeamLogoUrl() : "");
            intent.putExtra("team_B_logo", teamB != null ? teamB.getTeamLogoUrl() : "");
        } else {
            intent.putExtra("team2", AppUtils.getTeamName(currentMatch, battingScore));
            intent.putExtra("team1", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId_A", bowlingScore.getFkTeamId());
            intent.putExtra("teamId_B", battingScore.getFkTeamId());
            intent.putExtra("team_A_logo", teamB != null ? teamB.getTeamLogoUrl() : "");
            intent.putExtra("team_B_logo", teamA != null ? teamA.getTeamLogoUrl() : "");
        }

        startActivity(intent);
        AppUtils.applyTransition(this, true);

    }

    /**
     * The branch depends on getInning() and the current inning. Both swap branches exchange the
     * scores and the teams together, so teamA stays paired with battingScore.
     */
    public final void swapInnings() {
        MatchScore temp;
        Team tempTeam;

        if (currentMatch.getInning() == 1) {
            temp = battingScore;
            battingScore = bowlingScore;
            bowlingScore = temp;

            tempTeam = teamA;
            teamA = teamB;
            teamB = tempTeam;

            startNextInnings();
        } else if (currentMatch.getCurrentInning() == 2) {
            // A trailing side makes the next step a user choice through a dialog instead of
            // starting the new innings directly.
            if (battingScore.getTrailBy() > 0) {
                showStartNextInningDialog();
            } else {
                firstInningScore = null;
                inningsScoreB = null;
                firstTeam = null;
                secondTeam = null;

                // This snapshot records bowlingScore with teamB as the first innings and
                // battingScore with teamA as the second before startNewInnings runs.
                firstInningScore = bowlingScore;
                firstTeam = teamB;

                inningsScoreB = battingScore;
                secondTeam = teamA;

                startNewInnings(battingScore.getTrailBy(), battingScore.getLeadBy(), false);
            }
        } else if (currentMatch.getCurrentInning() == 3) {
            firstInningScore = null;
            inningsScoreB = null;
            firstTeam = null;
            secondTeam = null;

            firstInningScore = bowlingScore;
            firstTeam = teamB;

            inningsScoreB = battingScore;
            secondTeam = teamA;

            startNewInnings(battingScore.getTrailBy(), battingScore.getLeadBy(), false);
        } else {
            temp = battingScore;
            battingScore = bowlingScore;
            bowlingScore = temp;

            tempTeam = teamA;
            teamA = teamB;
            teamB = tempTeam;


            // Lead and trail are computed for the side now batting. For example, at 0 runs against
            // 250 the trail is 250 and the lead is 0. At 260 against 250 the trail is -10 and the
            // lead is 10.
            battingScore.setTrailBy(bowlingScore.getTotalRun() - battingScore.getTotalRun());

            if (battingScore.getTrailBy() < 0) {
                battingScore.setLeadBy(Math.abs(battingScore.getTrailBy()));
            } else {
                battingScore.setLeadBy(0);
            }

            // The lead and trail are stored before the next innings starts, so it begins from the
            // persisted values.
            NorviRex.getInstance().appManager.updateMatchDetail(battingScore.getPkMatchDetId(), battingScore.getContentValueScoreUpdate());

            startNextInnings();
        }
    }

    public void showEndInningDialog() {
        ConnectivityRetryClickListener connectivityRetryClickListener = new ConnectivityRetryClickListener(this);

        int allOut = NorviRex.getInstance().appManager.getTeamPlayerCount(battingScore.getFkMatchId(), battingScore.getFkTeamId(),
                battingScore.getInning());
        String msg = "";
        // This uses the same all-out threshold as isInningsComplete, so the prompt names the team
        // as all out exactly when that check would end the innings.
        if (battingScore.getTotalWicket() >= allOut - 1) {
            msg = getString(R.string.want_end_inning_all_out, AppUtils.getTeamName(currentMatch, battingScore));
        } else {
            msg = getString(R.string.want_end_inning);
        }

        AppUtils.showAlertDialog(MatchScoreCardActivity.this, getString(R.string.leve_scoring_title), msg, "YES", "NO", connectivityRetryClickListener, true);
    }

    public void showNoInternetDialog() {
        logEvent("leave_scoring_no_internet");

        NoInternetExitListener closePartnerListener = new NoInternetExitListener(MatchScoreCardActivity.this);
        // The local save and the exit dialog both run only when storage permission is granted.
        if (checkStoragePermission((AppCompatActivity) this)) {
            syncMatchData();
            AppUtils.showOptionsDialog(MatchScoreCardActivity.this, getString(R.string.leve_scoring_no_internet_title), getString(R.string.leve_scoring_no_internet_msg), "", "OK, minimise", "", "", true, closePartnerListener, true);
        }
    }

    /**
     * Order matters here. A finished innings takes priority over closing the drawer or leaving, so
     * back always routes to match completion or the end-innings prompt first.
     */
    public void handleBackPressed() {
        logEvent("btn_back_pressed");
        isBowlerChanged2 = false;
        if (isInningsComplete()) {
            if (isMatchWon()) {
                finishMatch();
            } else {
                showEndInningDialog();
            }
        } else if (drawer.f(Gravity.RIGHT)) {
            drawer.b();
        } else {
            LeaveScoringClickListener leaveScoringClickListener = new LeaveScoringClickListener(MatchScoreCardActivity.this);
            AppUtils.showAlertDialogWithInfo(MatchScoreCardActivity.this, getString(R.string.leve_scoring_title), getString(R.string.alert_msg_confirmed_leave_scoring), getString(R.string.alert_info_leave_scoring, NorviRex.getInstance().getCurrentUser().getMobile()), "YES", "NO", leaveScoringClickListener, true);
        }
    }

    /**
     * The progress dialog is dismissed before finish(), so it is not left attached to a finishing
     * activity. The flags mark this launch as coming from scoring and ask the scoreboard to delete
     * the local match data.
     */
    public final void openScoreBoardAndFinish() {
        if (progressDialog2 != null) {
            AppUtils.dismissDialog(progressDialog2);
        }

        Intent intent = new Intent(MatchScoreCardActivity.this, ScoreBoardActivity.class);
        intent.putExtra("isLiveMatch", false);
        intent.putExtra("showHeroes", true);
        intent.putExtra("extra_delete_match_db", true);
        intent.putExtra("extra_from_scoring", true);
        intent.putExtra("is_match_player", true);
        intent.putExtra("match", currentMatch);
        intent.putExtra("groundName", NorviRex.getInstance().appManager.getGroundName(currentMatch.getFkGroundId()));
        intent.putExtra("match_id", currentMatch.getPkMatchId());
        intent.putExtra("bat_match_detail", battingScore);
        intent.putExtra("bowl_match_detail", bowlingScore);
        // Same team1 and team2 ordering as openScoreBoard: the side that batted first comes first,
        // and the logos follow it.
        if (currentMatch.getFkBatFirstTeamID() == battingScore.getFkTeamId()) {
            intent.putExtra("team1", AppUtils.getTeamName(currentMatch, battingScore));
            intent.putExtra("team2", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId_A", battingScore.getFkTeamId());
            intent.putExtra("teamId_B", bowlingScore.getFkTeamId());
            intent.putExtra("team_A_logo", teamA != null ? teamA.getTeamLogoUrl() : "");
            intent.putExtra("team_B_logo", teamB != null ? teamB.getTeamLogoUrl() : "");
        } else {
            intent.putExtra("team2", AppUtils.getTeamName(currentMatch, battingScore));
            intent.putExtra("team1", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId_A", bowlingScore.getFkTeamId());
            intent.putExtra("teamId_B", battingScore.getFkTeamId());
            intent.putExtra("team_A_logo", teamB != null ? teamB.getTeamLogoUrl() : "");
            intent.putExtra("team_B_logo", teamA != null ? teamA.getTeamLogoUrl() : "");
        }

        startActivity(intent);
        finish();
        AppUtils.applyTransition(this, true);
    }

    /**
     * Only the striker flags on the two players are toggled. The striker and nonStriker fields
     * keep pointing at the same players, and each player flips independently.
     */
    public final void swapStrikers() {
        prepareStrikeChange();
        if (striker != null) {
            if (striker.getBattingInfo().isStriker()) {
                striker.getBattingInfo().setNonStriker();
            } else {
                striker.getBattingInfo().setStriker();
            }
        }

        if (nonStriker != null) {
            if (nonStriker.getBattingInfo().isStriker()) {
                nonStriker.getBattingInfo().setNonStriker();
            } else {
                nonStriker.getBattingInfo().setStriker();
            }
        }

        // This persists the flipped flags and re-highlights the striker.
        updateStrikeRate();
    }

    public final void syncBalls() {
        ballTypeAdapter.updateItems(ballTypeTexts);
        if (ballTypeTexts != null && ballTypeTexts.size() > 0) {
            // Scrolls to the latest ball.
            lvItems.h(ballTypeTexts.size() - 1);

            Logger.d((Object) ("SYNC BALL " + matchSyncBall));
            // A zero interval is raised to 1, because the modulo below would throw
            // ArithmeticException on zero. With 1, every ball syncs.
            if (matchSyncBall == 0) {
                matchSyncBall = 1;
            }
            Logger.d((Object) ("SYNC COND " + (ballTypeTexts.size() % matchSyncBall)));

            // Sync once every matchSyncBall balls
            if (ballTypeTexts.size() % matchSyncBall == 0) {
                if (AppUtils.isNetworkAvailable(this)) {
                    Logger.d((Object) ("SYNC INTERNET " + (ballTypeTexts.size() % matchSyncBall)));
                    progressBarSync.setVisibility(View.VISIBLE);
                    startSyncService(false, currentBallIndex, false);
                } else {
                    if (checkStoragePermission((AppCompatActivity) this)) {
                        syncMatchData();
                    }
                }
            }

        }
    }

    public final void refreshScoreUi() {
        highlightStriker();
        // The score is shown as runs/wickets, for example 120/3.
        tvRunStatics.setText(battingScore.getTotalRun() + "/" + battingScore.getTotalWicket());
        updateOverStatics();
        updateTargetText();
        // Syncing runs last, after the on-screen score has been refreshed.
        syncBalls();
    }


    /**
     * Both batters must be present. Otherwise only a toast is shown.
     */
    public final void showReplaceBatsmanDialog() {
        if (striker != null && nonStriker != null) {
            lastOutPlayerId = 0;
            currentOverText = "";
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this,
                    R.style.CustomAlertDialogStyle);

            View dialogLayout = getLayoutInflater().inflate(R.layout.raw_dialog_strike_change, null);
            alertDialogBuilder.b(dialogLayout);
            final AlertDialog alertDialog = alertDialogBuilder.a();
            // The dialog cannot be cancelled by back or an outside tap, so it closes only through
            // its own buttons.
            alertDialog.setCancelable(false);

            TextView tvTitle = (TextView) dialogLayout.findViewById(com.norvirex.fcl.R.id.tvTitle);
            tvTitle.setText(getString(R.string.title_select_batsman_for_replace));

            View viewBatsman1 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
            View viewBatsman2 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

            // Each listener receives the clicked view first and the other batter's view second.
            // viewBatsman1 shows the striker and viewBatsman2 shows the non-striker.
            viewBatsman1.setOnClickListener(new ScoreCardButtonClickListener2(MatchScoreCardActivity.this, viewBatsman1,
                    viewBatsman2));

            viewBatsman2.setOnClickListener(new MatchPlayerClickListener(MatchScoreCardActivity.this, viewBatsman2,
                    viewBatsman1));

            ImageView imgBatsmanPlayerA = (ImageView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
            ImageView imgBatsmanPlayerB = (ImageView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.imgPlayer);
            TextView tvTransparentPlayerA = (TextView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
            TextView tvTransparentPlayerB = (TextView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

            tvTransparentPlayerA.setText(striker.getName());
            tvTransparentPlayerB.setText(nonStriker.getName());

            AppUtils.loadImage(this, striker.getPhoto(), imgBatsmanPlayerA, false, false, -1, false, null, "m", "user_profile/");
            AppUtils.loadImage(this, nonStriker.getPhoto(), imgBatsmanPlayerB, false, false, -1, false, null, "m", "user_profile/");

            Button btnCancel = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnNegative);
            Button btnbtnYes = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnPositive);
            btnCancel.setOnClickListener(new ScoreCardDismissClickListener(MatchScoreCardActivity.this, alertDialog));
            btnbtnYes.setOnClickListener(new ReplaceBatsmanClickListener(MatchScoreCardActivity.this, alertDialog));

            alertDialog.show();
        } else {
            AppUtils.showToast(this, getString(R.string.error_replace_batsman), 1, true);
        }

    }

    public final void openSelectNewBatsman() {
        Intent mIntent = new Intent(MatchScoreCardActivity.this, TeamPlayerActivity.class);
        mIntent.putExtra("select_bowler", "PlayerSelectionOut");
        mIntent.putExtra("match_id", currentMatch.getPkMatchId());
        mIntent.putExtra("match", currentMatch);
        Logger.d((Object) ("select bat " + ballStatistics.getFkDismissTypeID() + "and player id " + ballStatistics.getFkDismissPlayerID()));
        // The dismissed player's ID is passed only for this dismiss type ID.
        if (ballStatistics != null && ballStatistics.getFkDismissTypeID() == 13) {
            mIntent.putExtra("playerId", ballStatistics.getFkDismissPlayerID());
        }
        mIntent.putExtra("bat_match_detail", battingScore);
        mIntent.putExtra("team_name", AppUtils.getTeamName(currentMatch, battingScore));
        mIntent.putExtra("teamId", battingScore.getFkTeamId());
        mIntent.putExtra("current_inning", currentMatch.getCurrentInning());
        mIntent.putExtra("wicket", battingScore.getTotalWicket());
        mIntent.putExtra("TOTAlRUN", battingScore.getTotalRun());
        mIntent.putExtra("totalOver", battingScore.getOversPlayed());
        // Request code 2 identifies this new-batsman selection result.
        startActivityForResult(mIntent, 2);
    }

    @Override
    public void openEndDrawer() {
        drawer.h(Gravity.END);
    }

    public final void openBowlerSelection() {

        // With no current bowler, 0 is sent as the bowler ID.
        int playerId = currentBowler == null ? 0 : currentBowler.getPkPlayerId();
        Intent mIntent = new Intent(MatchScoreCardActivity.this, TeamPlayerActivity.class);
        mIntent.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
        mIntent.putExtra("teamId", bowlingScore.getFkTeamId());
        mIntent.putExtra("bowler_id", playerId);
        mIntent.putExtra("bowler_id_previous", previousBowlerId);
        mIntent.putExtra("select_bowler", "BowlerSelectionOverComplete");
        mIntent.putExtra("next_over", battingScore.getOversPlayed());
        mIntent.putExtra("bat_match_detail", battingScore);
        mIntent.putExtra("match", currentMatch);
        mIntent.putExtra("match_id", bowlingScore.getFkMatchId());
        mIntent.putExtra("current_inning", currentMatch.getCurrentInning());
        // Request code 4 identifies this over-complete bowler selection result.
        startActivityForResult(mIntent, 4);
    }
}
