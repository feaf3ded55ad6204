package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.matches.StartInningsActivity;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.BallTypeText;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRule;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.google.android.material.navigation.NavigationView;

import app.scorecard.listeners.DismissDialogListener2;
import app.scorecard.listeners.FirstInningsClickListener;
import app.scorecard.listeners.GroundLatLongCallback;
import app.scorecard.listeners.MatchScoreCardDialogClickListener;
import app.scorecard.listeners.MatchScoreCardOkListener;
import app.scorecard.listeners.SecondInningsClickListener;
import app.scorecard.listeners.StrikerSelectClickListener;
import app.scorecard.listeners.SuperOverClickListener;
import app.scorecard.listeners.SuperOverClickListener2;
import app.scorecard.listeners.SuperOverWinClickListener;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.android.util.AppUtils;
import java.util.List;

public class MatchScoreCardActivity extends BaseActivity implements OverCompleteFragment.OverCompleteHost,
        NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, EndInningDialogFragment.OnInteractionListener
        , ChangeMaxOverFragment.OverSelectionListener,
        PenaltyRunFragment.OnInteractionListener, ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.OnInteractionListener {

    /**
     * All of these static fields are shared by every instance in the process. ball starts at 1
     * because the over check reads ball - 1.
     */
    public static int currentInning = 1;
    public static int ball = 1;
    public static int ballsInOver;

    public static int matchSyncBall;
    public static int isLiveMatchEditScore;
    public static int isVideoAnalyst;
    public static Player striker;
    public static Player nonStriker;
    public static Player currentBowler;
    public static Team teamA;
    public static Team teamB;
    public static Match match;
    public static MatchScore battingScore;
    public static MatchScore bowlingScore;
    public static BallStatistics ballStatistics;
    public static ScoringRule scoringRule = new ScoringRule();
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    public Dialog progressDialog2;
    public String runs = "";
    public MatchScore firstInningScore;
    public MatchScore inningsScoreB;
    public int lastBallRuns = 0;
    public int currentBallIndex = 0;
    public Team firstTeam;
    public Team secondTeam;
    @BindView(R.id.tvNonStrikerName)
    public TextView tvNonStrikerName;
    @BindView(R.id.tvStrikerName)
    public TextView tvStrikerName;
    @BindView(R.id.btnHighlightStriker)
    public CircleImageView btnHighlightStriker;
    @BindView(R.id.btnHighlightNonStriker)
    public CircleImageView btnHighlightNonStriker;
    @BindView(R.id.layPlayerA)
    public RelativeLayout layPlayerA;
    @BindView(R.id.layPlayerB)
    public RelativeLayout layPlayerB;
    @BindView(R.id.progressBarSync)
    public ProgressBar progressBarSync;
    public boolean isInningsEnded = false;
    public List<BallTypeText> ballTypeTexts;

    public boolean dlsPending = false;

    public boolean isBowlerChangePending = false;
    public int inningEndAllOut = 0;
    public boolean isBowlerChanged2 = false;
    public int penaltyCounter = 0;

    public void verifyGroundLocation() {
        // The request runs asynchronously, and GroundLatLongCallback handles the reply. match must
        // already be set.
        NorviRex.apiClient.checkGroundLatLong(AppUtils
                .getDeviceId(MatchScoreCardActivity.this), NorviRex.getInstance().getAuthToken(), String.valueOf(match.getFkGroundId()))
                .enqueue(new GroundLatLongCallback(this));
    }

    public void syncWhenOnline() {
        // With no network, the user only sees a toast and no sync is queued.
        if (AppUtils.isNetworkAvailable(this)) {
            syncMatch();
        } else {
            AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.alert_no_internet_found), 1, true);
        }
    }

    /**
     * Swaps strikers only for a legal, non-extra scoring ball (not "dot_ball") when the batting
     * side sits exactly on an over boundary and the innings is past the first. A null scoringRule
     * takes the second branch, which applies the same test without the isExtra check.
     */
    public final void checkOverCompletion() {

        if (ballTypeTexts.size() > 0 && scoringRule != null && !scoringRule.isExtra() && ballStatistics != null && ballStatistics.getExtraTypeRun() == 0 && !ballStatistics.getBallType().equalsIgnoreCase("dot_ball")) {

            //Swap strikers when an over is completed, from the second inning on
            if (battingScore.getOversPlayed().contains(".") && !battingScore.getOversPlayed().equalsIgnoreCase("0")) {
                // "4.0" splits into "4" and "0", so it counts as a completed over; "4.3" gives "3"
                // and does not. The dot is escaped because split takes a regex, and a bare "."
                // would leave an empty array.
                if (battingScore.getOversPlayed().contains(".") && battingScore.getOversPlayed().split("\\.")[1].equalsIgnoreCase("0")) {
                    // ball is 1 or 7 here, so ball - 1 is 0 or 6, the only counts taken as the end
                    // of an over.
                    if (((ball - 1) == 0 || (ball - 1) == 6) && currentInning > 1)
                        swapStrikers();
                }
            } else {
                // Overs written without a dot, such as "4", are whole overs and need only the
                // ball-count test.
                if (((ball - 1) == 0 || (ball - 1) == 6) && currentInning > 1)
                    swapStrikers();
            }
        } else if (ballTypeTexts.size() > 0 && scoringRule == null && ballStatistics != null && ballStatistics
                .getExtraTypeRun() == 0 && !ballStatistics.getBallType().equalsIgnoreCase("dot_ball")) {

            //Swap strikers when an over is completed, from the second inning on
            if (battingScore.getOversPlayed().contains(".") && !battingScore.getOversPlayed().equalsIgnoreCase("0")) {
                if (battingScore.getOversPlayed().contains(".") && battingScore.getOversPlayed().split("\\.")[1].equalsIgnoreCase("0")) {
                    if (((ball - 1) == 0 || (ball - 1) == 6) && currentInning > 1)
                        swapStrikers();
                }
            } else {
                if (((ball - 1) == 0 || (ball - 1) == 6) && currentInning > 1)
                    swapStrikers();
            }

        }
    }

    public final void showBatterLowDialog() {
        DismissDialogListener2 okListener = new DismissDialogListener2(this);

        AppUtils.showAlertDialog(this, getString(R.string.batter_low), getString(R.string.batter_low_mesg), "OK", "", okListener, true);
    }

    /**
     * Returns true only in the first innings; every other innings reports false. Overs are
     * compared as decimals, so "19.5" against "20" is not complete and "20.0" is.
     */
    public final boolean isOversComplete() {
        boolean complete = false;
        if (match.getInning() == 1) {
            // With the DL flag set, the limit comes from the batting side's revised overs, and the
            // method returns false unless both strings are present.
            if (match.getIsDL() == 1) {
                if (!AppUtils.isEmptyString(battingScore.getRevisedOvers()) && !AppUtils.isEmptyString(battingScore.getOversPlayed())) {
                    double teamOver = Double.parseDouble(battingScore.getRevisedOvers());
                    double teamPlayedOver = Double.parseDouble(battingScore.getOversPlayed());
                    if (teamPlayedOver >= teamOver)
                        complete = true;
                }
            } else {
                // A reduced-overs value, when present, replaces the match overs as the limit.
                if (!AppUtils.isEmptyString(match.getOverReduce())) {
                    if (!AppUtils.isEmptyString(battingScore.getOversPlayed())) {
                        double teamOver = Double.parseDouble(match.getOverReduce());
                        double teamPlayedOver = Double.parseDouble(battingScore.getOversPlayed());
                        if (teamPlayedOver >= teamOver)
                            complete = true;
                    }
                } else {
                    // This branch has no empty check, so getOvers and getOversPlayed must both
                    // hold parseable numbers here.
                    double teamOver = Double.parseDouble(match.getOvers());
                    double teamPlayedOver = Double.parseDouble(battingScore.getOversPlayed());
                    if (teamPlayedOver >= teamOver)
                        complete = true;
                }
            }
        }
        return complete;
    }

    /**
     * start new innings
     */
    public final void startNextInnings() {

        if (progressDialog2 != null)
            AppUtils.dismissProgressDialog(progressDialog2);

        // These fields are static and outlive this activity, so they are cleared to keep the next
        // screen from seeing the previous innings' batters and bowler.
        currentBowler = null;
        striker = null;
        nonStriker = null;
        MatchScoreCardActivity.scoringRuleData.batsmanA = null;
        MatchScoreCardActivity.scoringRuleData.batsmanB = null;
        MatchScoreCardActivity.scoringRuleData.bowler = null;

        firstInningScore = null;
        inningsScoreB = null;

        firstTeam = null;
        secondTeam = null;

        // The inning is advanced before updateMatch so that the saved content values already carry
        // the new inning number.
        MatchScoreCardActivity.match.setCurrentInning(MatchScoreCardActivity.match.getCurrentInning() + 1);

        closePartnership(MatchScoreCardActivity.scoringRuleData.partnership);

        NorviRex.getInstance().appManager.updateMatch(MatchScoreCardActivity.match.getPkMatchId(), MatchScoreCardActivity.match.getContentValueInning());

        startSyncService(false, currentBallIndex, false);

        // Each extra key must match the name StartInningsActivity uses for it. The previous
        // innings' batting and bowling scores are passed on unchanged.
        Intent i = new Intent(MatchScoreCardActivity.this, StartInningsActivity.class);
        i.putExtra("match", MatchScoreCardActivity.match);
        i.putExtra("bat_match_detail", battingScore);
        i.putExtra("bowl_match_detail", bowlingScore);
        i.putExtra("team_A", teamA);
        i.putExtra("team_B", teamB);
        i.putExtra("FromStartMatch", true);
        i.putExtra("extra_change_inning", true);
        i.putExtra("match_sync_ball", matchSyncBall);
        i.putExtra("is_live_match_edit_score", isLiveMatchEditScore);
        i.putExtra("extra_is_video_analyst", isVideoAnalyst);

        startActivity(i);
        // Finishing removes this screen, so back navigation does not return to the ended innings.
        finish();
    }


    /**
     * The progress bar appears only when a network is available, but the event, the match end and
     * the sync run either way.
     */
    public final void finishDay() {
        if (AppUtils.isNetworkAvailable(this)) {
            progressBarSync.setVisibility(View.VISIBLE);
        }
        currentBallIndex = 1;
        closePartnership(scoringRuleData.partnership);
        // The "End of Day" event is added before onMatchEnd and the sync, so both run after it has
        // been recorded.
        NorviRex.getInstance().appManager.addMatchEvent(
                scoringRuleData, "End of Day", 1);

        onMatchEnd(NorviRex.getInstance().appManager.getMatchEventValue("MATCH_END"));

        startSyncService(true, currentBallIndex, false);
    }

    /**
     * Shows the dialog to select the striker
     */
    public final void showStrikeChangeDialog() {

        // Without both batters there is nothing to choose from, so the dialog is not shown at all.
        if (striker == null || nonStriker == null)
            return;

        penaltyCounter = 0;
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogStyle);
        View dialogLayout = getLayoutInflater().inflate(R.layout.raw_dialog_strike_change, null);
        builder.setView(dialogLayout);

        final AlertDialog dialog = builder.create();

        // The dialog cannot be cancelled and its negative button is hidden, so it closes only
        // through the striker-select OK handler.
        dialog.setCancelable(false);
        TextView tvTitle = (TextView) dialogLayout.findViewById(com.norvirex.fcl.R.id.tvTitle);
        tvTitle.setText(getString(R.string.title_select_striker));

        View viewBatsman1 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
        View viewBatsman2 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

        viewBatsman1.setOnClickListener(new FirstInningsClickListener(this, viewBatsman1, viewBatsman2));

        viewBatsman2.setOnClickListener(new SecondInningsClickListener(this, viewBatsman2, viewBatsman1));

        ImageView imgPlayer1 = (ImageView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        ImageView imgPlayer2 = (ImageView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.imgPlayer);

        TextView tvPlayerName1 = (TextView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
        TextView tvPlayerName2 = (TextView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

        // The first slot always shows the current striker and the second the non-striker.
        tvPlayerName1.setText(striker.getName());
        AppUtils.loadImage(this, striker.getPhoto(), imgPlayer1, false, false, -1, false, null, "m", "user_profile/");
        AppUtils.loadImage(this, nonStriker.getPhoto(), imgPlayer2, false, false, -1, false, null, "m", "user_profile/");
        tvPlayerName2.setText(nonStriker.getName());

        Button mbtnCancel = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnNegative);
        mbtnCancel.setVisibility(View.GONE);
        mbtnCancel.setOnClickListener(new MatchScoreCardDialogClickListener(MatchScoreCardActivity.this, dialog));


        Button mbtnOk = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnPositive);
        mbtnOk.setOnClickListener(new StrikerSelectClickListener(MatchScoreCardActivity.this, dialog));

        dialog.show();
    }

    /**
     * Ask user which team win super over
     */
    public final void showSuperOverDialog2() {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(this, R.style.CustomAlertDialogStyle);
        View dialogLayout = getLayoutInflater().inflate(R.layout.raw_dialog_confirm_super_over, null);
        builder.setView(dialogLayout);

        final AlertDialog dialog = builder.create();

        dialog.setCancelable(false);
        TextView mtvTitle = (TextView) dialogLayout.findViewById(com.norvirex.fcl.R.id.tvTitle);
        TextView mtvMesg = (TextView) dialogLayout.findViewById(com.norvirex.fcl.R.id.tvDesc);
        mtvTitle.setText(getString(R.string.super_over));
        mtvMesg.setText(getString(R.string.which_team_won_by_super_over));
        mtvMesg.setVisibility(View.VISIBLE);

        View viewBatsman1 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman1);
        View viewBatsman2 = dialogLayout.findViewById(com.norvirex.fcl.R.id.viewBatsman2);

        // This single-element array is shared by both team listeners and the OK listener, so a
        // pick made by tapping a team reaches the OK handler. It starts as "", meaning no team has
        // been picked yet.
        String[] winningTeam = {""};
        lastBallRuns = 0;
        viewBatsman1.setOnClickListener(new SuperOverClickListener(this, winningTeam, viewBatsman1, viewBatsman2));

        viewBatsman2.setOnClickListener(new SuperOverClickListener2(this, winningTeam, viewBatsman2, viewBatsman1));

        ImageView imgPlayer1 = (ImageView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.imgPlayer);
        ImageView imgPlayer2 = (ImageView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.imgPlayer);

        TextView tvPlayerName1 = (TextView) viewBatsman1.findViewById(com.norvirex.fcl.R.id.tvPlayerName);
        TextView tvPlayerName2 = (TextView) viewBatsman2.findViewById(com.norvirex.fcl.R.id.tvPlayerName);

        // The first slot is always teamA and the second teamB, matching the two listeners above.
        tvPlayerName1.setText(teamA.getName());
        tvPlayerName2.setText(teamB.getName());
        AppUtils.loadImage(this, teamA.getTeamLogoUrl(), imgPlayer1, false, false, -1, false, null, "s", "team_logo/");
        AppUtils.loadImage(this, teamB.getTeamLogoUrl(), imgPlayer2, false, false, -1, false, null, "s", "team_logo/");

        Button mbtnCancel = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnNegative);
        mbtnCancel.setVisibility(View.VISIBLE);
        mbtnCancel.setOnClickListener(new MatchScoreCardOkListener(MatchScoreCardActivity.this, dialog));


        Button mbtnOk = (Button) dialogLayout.findViewById(com.norvirex.fcl.R.id.btnPositive);
        mbtnOk.setOnClickListener(new SuperOverWinClickListener(MatchScoreCardActivity.this, dialog, winningTeam));

        dialog.show();
    }


    /**
     * batsmanA is drawn in the striker row and batsmanB in the non-striker row. The orange
     * highlight follows whichever of them has the striker flag. If neither has it, the colours
     * stay as they were.
     */
    public final void highlightStriker() {
        if (scoringRuleData.batsmanA != null && scoringRuleData.batsmanA.getBattingInfo().isStriker()) {
            btnHighlightStriker.setImageResource(R.color.orange_dark);
            btnHighlightNonStriker.setImageResource(R.color.white_20_opacity);

            tvStrikerName.setTextColor(ContextCompat.getColor(this, R.color.orange_dark));
            tvNonStrikerName.setTextColor(ContextCompat.getColor(this, R.color.white));
        } else if (scoringRuleData.batsmanB != null && scoringRuleData.batsmanB.getBattingInfo().isStriker()) {
            btnHighlightNonStriker.setImageResource(R.color.orange_dark);
            btnHighlightStriker.setImageResource(R.color.white_20_opacity);

            tvNonStrikerName.setTextColor(ContextCompat.getColor(this, R.color.orange_dark));
            tvStrikerName.setTextColor(ContextCompat.getColor(this, R.color.white));
        }
        // Only one row is hidden per call, so when both batters are null only row A is hidden. A
        // hidden row becomes visible again only once both batters are set.
        if (scoringRuleData.batsmanA == null) {
            layPlayerA.setVisibility(View.INVISIBLE);
        } else if (scoringRuleData.batsmanB == null) {
            layPlayerB.setVisibility(View.INVISIBLE);
        } else {
            layPlayerA.setVisibility(View.VISIBLE);
            layPlayerB.setVisibility(View.VISIBLE);
        }
    }


}
