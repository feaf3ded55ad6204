package com.norvirex.norvirex.scorecard;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.ShareBottomSheetFragment;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.SetGroundLatLongRequest;
import com.norvirex.norvirex.matches.MatchOfficialSelectionActivity;
import com.norvirex.norvirex.matches.MatchTeamActivity;
import com.norvirex.norvirex.matches.TeamPlayerActivity;
import com.norvirex.norvirex.model.BallStatistics;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.ScoringRuleData;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.scorecardedit.ScoreboardEditActivityKt;
import com.google.android.material.navigation.NavigationView;

import app.base.BaseActivity2;
import com.norvirex.android.util.AppUtils;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.scorecard.listeners.GroundLatLongCallback2;
import app.scorecard.listeners.MatchSettingsDialogFragment;
import app.scorecard.listeners.MediaUploader;

/**
 * Scoring screen for a live match. Match, teams, scores and the current players are held in public
 * static fields, so they are shared by every instance and by any class that reads them, and
 * outlive this activity.
 */
public class MatchScoreCardActivity extends BaseActivity2 implements OverCompleteFragment.OverCompleteHost, NavigationView.OnNavigationItemSelectedListener, View.OnClickListener, EndInningDialogFragment.EndInningListener, ChangeMaxOverFragment.OverSelectionListener, PenaltyRunFragment.PenaltyRunListener, ProgressRequestBody.UploadCallbacks, MatchEventDialogFragment.MatchEventListener {
    /**
     * Starts at 1 for the first innings. Being static, it keeps its last value until something
     * resets it.
     */
    public static int currentInning = 1;
    public static int isLiveMatchEditScore;
    public static int ballsInOver;
    public static int isVideoAnalyst;
    public static int currentOverBall;
    /**
     * These stay null until set elsewhere. The menu handlers below read currentMatch, battingScore
     * and bowlingScore without null checks.
     */
    public static Player striker, nonStriker;
    public static Player currentBowler;
    public static Team teamA, teamB;
    public static Match currentMatch;
    public static MatchScore battingScore;
    public static MatchScore bowlingScore;
    public static BallStatistics ballStatistics;

    /**
     * Created up front so the batsmanA/batsmanB checks in the menu handler never dereference a
     * null holder.
     */
    public static ScoringRuleData scoringRuleData = new ScoringRuleData();
    public MediaUploader mediaUploader;
    @BindView(R.id.btnOut)
    public TextView btnOut;
    @BindView(R.id.drawer_layout_match_settings)
    public DrawerLayout drawer;
    @BindView(R.id.nav_view_match_setting)
    public NavigationView navigationView;
    public Dialog progressDialog2;
    @BindView(com.norvirex.fcl.R.id.tvTarget)
    public TextView tvTarget;
    public String resultText = "";
    public boolean bowlerReplaced = false;
    public boolean batsmanSelectionPending = false;

    public int altBallCounter = 0;

    /**
     * Handles every drawer item. Whatever branch runs, the drawer is closed at the end and true is
     * returned, so the item always counts as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.navCamera) {
            trackMenuEvent("menu_camera");
            // With no uploader set, the camera item does nothing at all, not even a toast.
            if (mediaUploader != null) {
                if (AppUtils.isNetworkAvailable(MatchScoreCardActivity.this))
                    mediaUploader.showPhotoOrVideoChooser();
                else
                    AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.alert_no_internet_found), 1, true);
            }
        } else if (id == R.id.navScoreBoard) {
            trackMenuEvent("menu_score_board");
            openScoreBoard();
        } else if (id == R.id.navChangeMaxOvers) {
            // An empty result from checkMaxOverChange means the change is allowed. Any other text
            // blocks it and shows the validation toast.
            if(NorviRex.getInstance().appManager.checkMaxOverChange(bowlingScore).equalsIgnoreCase("")) {
                trackMenuEvent("menu_change_max_over");
                FragmentManager fm = getSupportFragmentManager();
                ChangeMaxOverFragment changeMaxOverFragment = ChangeMaxOverFragment.newInstance();
                Bundle bundle = new Bundle();
                // Before the first ball is recorded, ballStatistics is null and the completed-over
                // count falls back to 0.
                bundle.putInt("over_completed", ballStatistics != null ? ballStatistics.getCurrentOver() : 0);
                // parseInt throws NumberFormatException if the match overs value is not a plain
                // integer string.
                bundle.putInt("match_overs", Integer.parseInt(currentMatch.getOvers()));
                changeMaxOverFragment.setArguments(bundle);
                // Not cancelable, so the dialog has to be closed through its own buttons, which
                // report back via OverSelectionListener.
                changeMaxOverFragment.setCancelable(false);

                changeMaxOverFragment.show(fm, "fragment_alert");
            }
            else {
                AppUtils.showToast(this, getString(R.string.max_over_change_validation_msg), 1, false);
            }

        } else if (id == R.id.navReplaceBowler) {
            // With no bowler set, this opens a plain bowler selection instead of a replacement.
            if (currentBowler == null) {
                openBowlerSelection();
            } else {
                trackMenuEvent("menu_replace_bowler");
                // The bowler is cleared before the picker opens. bowlerReplaced marks the pending
                // swap for the request-code-4 result.
                NorviRex.getInstance().appManager.clearCurrentBowler(currentBowler.getBowlingInfo().getFkMatchId(), currentBowler.getBowlingInfo().getFkTeamId(), currentMatch.getCurrentInning());
                bowlerReplaced = true;
                Intent intent = new Intent(this, TeamPlayerActivity.class);
                intent.putExtra("select_bowler", "ReplaceBowler");
                intent.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent.putExtra("teamId", bowlingScore.getFkTeamId());
                intent.putExtra("bowler_id", currentBowler != null ? currentBowler.getPkPlayerId() : 0);
                intent.putExtra("next_over", battingScore.getOversPlayed());
                intent.putExtra("match_id", bowlingScore.getFkMatchId());
                intent.putExtra("bat_match_detail", battingScore);
                intent.putExtra("match", currentMatch);
                intent.putExtra("current_inning", currentMatch.getCurrentInning());

                // Results come back by request code: 4 replace bowler, 8 change keeper, 20 edit
                // score, 21 penalty or bonus runs, 100 media.
                startActivityForResult(intent, 4);
            }
        } else if (id == R.id.navChangeKeeper) {
            trackMenuEvent("menu_change_keeper");
            Intent intent = new Intent(this, TeamPlayerActivity.class);
            intent.putExtra("select_bowler", "Change Keeper");
            intent.putExtra("team_name", AppUtils.getTeamName(currentMatch, bowlingScore));
            intent.putExtra("teamId", bowlingScore.getFkTeamId());
            intent.putExtra("next_over", battingScore.getOversPlayed());
            intent.putExtra("match_id", bowlingScore.getFkMatchId());
            intent.putExtra("bat_match_detail", battingScore);
            intent.putExtra("match", currentMatch);
            intent.putExtra("current_inning", currentMatch.getCurrentInning());

            startActivityForResult(intent, 8);

        } else if (id == R.id.navReplaceBatsMan) {

            // If neither batsman is recorded in the rule data, this goes straight to picking a new
            // batsman. Otherwise the user first chooses which one to replace.
            if (scoringRuleData.batsmanA == null && scoringRuleData.batsmanB == null) {
                trackMenuEvent("menu_replace_batsman");
                openSelectNewBatsman();
            } else {
                showReplaceBatsmanDialog();
            }

        } else if (id == R.id.navRetiredHurt) {
            trackMenuEvent("menu_retired_hurt");
            // Retired hurt reuses the Out button's flow. The flag has to be set before
            // callOnClick, because callOnClick runs the click listener synchronously.
            batsmanSelectionPending = true;
            btnOut.callOnClick();
        } else if (id == R.id.navTakeMediaOftheMatch) {
            Intent intent = new Intent(this, ShareMediaActivity.class);
            intent.putExtra("FromShare", true);
            intent.putExtra("match_id", bowlingScore.getFkMatchId());
            startActivityForResult(intent, 100);
        } else if (id == R.id.navShareScore) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                trackMenuEvent("menu_share_score");
                syncWhenOnline();

            }
        } else if (id == R.id.navEndInnings) {
            // An inning count of 1 opens the end-innings dialog, whose result arrives through
            // EndInningListener. Any other count ends the innings directly.
            if (currentMatch.getInning() == 1) {
                trackMenuEvent("menu_end_inning_one_day");
                FragmentManager fm = getSupportFragmentManager();
                EndInningDialogFragment endInningDialogFragment = EndInningDialogFragment.newInstance("End Innings");
                Bundle bundle = new Bundle();
                bundle.putParcelable("bat_match_detail", battingScore);
                bundle.putParcelable("match", currentMatch);
                endInningDialogFragment.setArguments(bundle);
                endInningDialogFragment.setCancelable(false);

                endInningDialogFragment.show(fm, "fragment_alert");

            } else {
                trackMenuEvent("menu_end_inning_test");
                endTestInnings();
            }
        } else if (id == R.id.navEvent) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                trackMenuEvent("menu_match_event");
                FragmentManager fm = getSupportFragmentManager();
                MatchEventDialogFragment matchEventDialogFragment = MatchEventDialogFragment.newInstance();
                // Theme 0 keeps the default dialog theme and drops only the title.
                matchEventDialogFragment.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bat_match_detail", battingScore);
                bundle.putParcelable("match", currentMatch);
                matchEventDialogFragment.setArguments(bundle);
                matchEventDialogFragment.setCancelable(false);
                matchEventDialogFragment.show(fm, "fragment_alert");
            }

        } else if (id == R.id.navEndMatch) {
            trackMenuEvent("menu_end_match");
            endMatch();
        } else if (id == R.id.navPenaltyRuns) {
            trackMenuEvent("menu_penalty_run");
            Intent intent = new Intent(this, PenaltyRunActivityKt.class);
            intent.putExtra("bat_match_detail", battingScore);
            intent.putExtra("bowl_match_detail", bowlingScore);
            intent.putExtra("match", currentMatch);
            // Penalty and bonus runs open the same screen with the same request code. This flag is
            // the only thing that tells them apart.
            intent.putExtra("extra_is_bonus", false);
            startActivityForResult(intent, 21);
        } else if (id == R.id.navBonusRuns) {
            trackMenuEvent("menu_penalty_run");
            Intent intent = new Intent(this, PenaltyRunActivityKt.class);
            intent.putExtra("bat_match_detail", battingScore);
            intent.putExtra("bowl_match_detail", bowlingScore);
            intent.putExtra("match", currentMatch);
            intent.putExtra("extra_is_bonus", true);
            startActivityForResult(intent, 21);
        } else if (id == R.id.navShareApp) {
            ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.newInstance(null);
            Bundle bundle = new Bundle();
            bundle.putString("extra_share_type", "text/plain");
            bundle.putString("dialog_title", "Share via");
            bundle.putString("extra_share_text", getString(R.string.share_app_text));
            bundle.putBoolean("extra_is_share", true);
            bundle.putString("extra_share_content_type", "App share");
            bundle.putString("extra_share_content_name", getString(R.string.app_name));
            shareBottomSheetFragment.setArguments(bundle);
            shareBottomSheetFragment.show(getSupportFragmentManager(), shareBottomSheetFragment.getTag());
        } else if (id == R.id.navHelp) {
            // Clearing the shown flag lets the scoring help appear again, even if it was already
            // seen.
            PrefsHelper.getInstance(this, PrefKeys.PREFS_NAME).putBoolean(PrefKeys.KEY_SCORING_HELP_SHOWN, false);
            showHelpScreen();
        } else if (id == R.id.navSettings) {
            trackMenuEvent("menu_match_settings");
            MatchSettingsDialogFragment matchSettingsDialog;
            matchSettingsDialog = MatchSettingsDialogFragment.newInstance(currentMatch.getPkMatchId());
            matchSettingsDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
            matchSettingsDialog.setCancelable(false);
            matchSettingsDialog.show(getSupportFragmentManager(), getString(R.string.mnu_match_settings));
        } else if (id == R.id.navOfficials) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                trackMenuEvent("menu_match_officials");
                Intent intent = new Intent(this, MatchOfficialSelectionActivity.class);
                intent.putExtra("match_id", currentMatch.getPkMatchId());
                intent.putExtra("extra_ground_id", currentMatch.getFkGroundId());
                startActivity(intent);
                AppUtils.applyActivityTransition(this, true);
            }
        } else if (id == R.id.navMatchNotes) {
            trackMenuEvent("menu_match_note");
            FragmentManager fm = getSupportFragmentManager();
            MatchNotesDialogFragment matchNotesDialogFragment = MatchNotesDialogFragment.newInstance(getString(R.string.scorer_notes));
            Bundle bundle = new Bundle();
            bundle.putParcelable("bat_match_detail", battingScore);
            bundle.putParcelable("bowl_match_detail", bowlingScore);
            bundle.putParcelable("match", currentMatch);
            matchNotesDialogFragment.setArguments(bundle);
            matchNotesDialogFragment.setCancelable(false);
            matchNotesDialogFragment.show(fm, "fragment_alert");
        } else if (id == R.id.navDLMethod) {
            trackMenuEvent("menu_dls_method");
            FragmentManager fm = getSupportFragmentManager();
            DLMethodDialogFragment matchNotesDialogFragment = DLMethodDialogFragment.newInstance(getString(R.string.scorer_notes));
            Bundle bundle = new Bundle();
            bundle.putParcelable("bat_match_detail", battingScore);
            bundle.putParcelable("bowl_match_detail", bowlingScore);
            bundle.putParcelable("match", currentMatch);
            bundle.putParcelable("team_A", teamA);
            bundle.putParcelable("team_B", teamB);
            matchNotesDialogFragment.setArguments(bundle);
            matchNotesDialogFragment.setCancelable(false);
            matchNotesDialogFragment.show(fm, "fragment_alert");
        } else if (id == R.id.navModifySquad) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                trackMenuEvent("menu_change_squad");
                final Intent[] intent = new Intent[1];
                intent[0] = new Intent(this, MatchTeamActivity.class);
                intent[0].putExtra("matchId", currentMatch.getPkMatchId());
                intent[0].putExtra("team1", AppUtils.getTeamName(currentMatch, battingScore));
                intent[0].putExtra("team2", AppUtils.getTeamName(currentMatch, bowlingScore));
                intent[0].putExtra("team_A", battingScore.getFkTeamId());
                intent[0].putExtra("team_B", bowlingScore.getFkTeamId());
                intent[0].putExtra("change_playing_squad", true);
                startActivity(intent[0]);
            }
        } else if (id == R.id.navEditScore) {
            if (!AppUtils.isNetworkAvailable(MatchScoreCardActivity.this)) {
                AppUtils.showToast(this, getString(R.string.alert_no_internet_found), 1, true);
            } else {
                // ballStatistics stays null until scoring has started, so editing needs at least
                // one ball recorded.
                if (ballStatistics == null) {
                    AppUtils.showToast(MatchScoreCardActivity.this, getString(R.string.start_scoring_first), 3, true);
                } else {
                    Intent intent = new Intent(this, ScoreboardEditActivityKt.class);
                    intent.putExtra("match_id", currentMatch.getPkMatchId());
                    intent.putExtra("match_inning", currentMatch.getInning());
                    intent.putExtra("extra_is_live", true);
                    // The result text is taken from whatever the target label shows right now.
                    intent.putExtra("extra_match_result", tvTarget.getText().toString());
                    intent.putExtra("team_A", currentMatch.getTeamAName());
                    intent.putExtra("team_B", currentMatch.getTeamBName());
                    intent.putExtra("teamId_A", currentMatch.getFkATeamID());
                    intent.putExtra("teamId_B", currentMatch.getFkBTeamID());
                    intent.putExtra("current_inning", currentMatch.getCurrentInning());

                    startActivityForResult(intent, 20);
                }
            }
        }

        // Closes the drawer after every item, including the ones that only showed a no-network
        // toast.
        drawer.a(navigationView);
        return true;
    }

    /**
     * Sends the given coordinates, as strings, for the current match's ground. The call is
     * asynchronous, and GroundLatLongCallback2 handles the reply. currentMatch must be set before
     * calling.
     */
    public final void setGroundLatLong(String lat, String longi) {
        SetGroundLatLongRequest request = new SetGroundLatLongRequest(lat, longi, String.valueOf(currentMatch.getFkGroundId()));

        NorviRex.apiClient.setGroundLatLong(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request).enqueue(new GroundLatLongCallback2(this));
    }

    /**
     * Marks a card as selected. The view must be a CardView, or the cast throws
     * ClassCastException. It must also contain imgSelected and cvSelectedBackground. Nothing here
     * clears the highlight on other cards.
     */
    public final void highlightSelectedCard(View view) {
        CardView card = (CardView) view;
        card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));
        view.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        view.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        // setCardElevation takes pixels, so 10 is not density-scaled.
        card.setCardElevation(10);
    }
}
