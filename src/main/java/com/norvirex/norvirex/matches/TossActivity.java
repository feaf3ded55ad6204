/*
 * Lets the user record a cricket toss: which of two teams won it and whether that team bats or
 * fields first. onCreate loads both teams and the match from the launching intent, either by id
 * from the application's manager or as parcelables, then builds a zero score record for each team
 * and replays any toss already stored on the match. Tapping a team stores the toss winner and
 * clears the bat/field choice; tapping bat or bowl stores the batting-first and fielding-first
 * team ids and sets innings 1 and 2 on the two score records. The play button validates and then
 * enqueues a server update tagged "update_toss", which onStop cancels. Activity results,
 * permission results and saved state are forwarded to the image picker.
 */
package com.norvirex.norvirex.matches;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.CircleImageView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.UpdateTossDetailsRequest;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Team;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.match.ui.TossExitDialogListener;
import app.match.ui.TossResultCallback;
import app.scorecard.listeners.MediaUploader;
import app.logging.Logger;

/**
 * Registered as click listener only for the camera button; upload progress callbacks are accepted
 * and ignored.
 */
public class TossActivity extends AppCompatActivity implements View.OnClickListener, ProgressRequestBody.UploadCallbacks {

    @BindView(R.id.ivTeamA)
    public CircleImageView ivTeamA;
    @BindView(R.id.ivTeamB)
    public CircleImageView ivTeamB;
    @BindView(R.id.tvSelectedTeamA)
    public TextView tvSelectedTeamA;
    @BindView(R.id.tvSelectedTeamB)
    public TextView tvSelectedTeamB;
    @BindView(R.id.tvBat)
    public TextView tvBat;
    @BindView(com.norvirex.fcl.R.id.tvBall)
    public TextView tvBall;
    /**
     * Set in onCreate from the intent extras and read by every selection handler.
     */
    public Team teamA, teamB;
    /**
     * Holds the selection state in its toss-won, bat-first and field-first team ids, where 0 means
     * not chosen yet.
     */
    public Match match;
    @BindView(R.id.layoutOptSelection)
    public LinearLayout LayoutForOptSelection;
    /**
     * Created fresh in onCreate; their innings become 1 or 2 when bat or bowl is chosen, and 0
     * after a reset.
     */
    public MatchScore teamAScore, teamBScore;
    public MediaUploader imagePicker;

    // floating action button that opens the image picker for the match
    @BindView(R.id.fabCamera)
    public FloatingActionButton fabCamera;

    @BindView(R.id.rel_teamA)
    public LinearLayout relTeamA;
    @BindView(R.id.rel_teamB)
    public LinearLayout rel_ivTeamB;
    @BindView(R.id.rel_bat)
    public LinearLayout relBat;
    @BindView(R.id.rel_ball)
    public LinearLayout relBall;
    @BindView(R.id.rel_child_bat)
    public RelativeLayout rel_child_bat;
    @BindView(R.id.rel_child_bowl)
    public RelativeLayout rel_child_bowl;

    /**
     * Static accessors that read or write the fields of the given activity instance; the setters
     * return the value they stored.
     */
    public static Match getMatch(TossActivity activity) {
        return activity.match;
    }

    public static MatchScore setTeamAScore(TossActivity activity, MatchScore teamAScore) {
        activity.teamAScore = teamAScore;
        return teamAScore;
    }

    public static MatchScore setTeamBScore(TossActivity activity, MatchScore teamBScore) {
        activity.teamBScore = teamBScore;
        return teamBScore;
    }

    public static MatchScore getTeamAScore(TossActivity activity) {
        return activity.teamAScore;
    }

    public static MatchScore getTeamBScore(TossActivity activity) {
        return activity.teamBScore;
    }

    public static Team getTeamA(TossActivity activity) {
        return activity.teamA;
    }

    public static Team getTeamB(TossActivity activity) {
        return activity.teamB;
    }

    /**
     * Clears only the bat/field choice, not the toss winner, so changing the winner forces a new
     * choice: with team A chosen to bat, tapping team B leaves bat-first at 0 and validation then
     * fails.
     */
    public final void resetTossSelection() {
        tvBall.setSelected(false);
        relBall.setBackgroundColor(Color.WHITE);
        tvBat.setSelected(false);
        relBat.setBackgroundColor(Color.WHITE);
        match.setFkBatFirstTeamID(0);
        match.setFkFieldFirstTeamID(0);

        teamAScore.setInning(0);
        teamBScore.setInning(0);
    }

    public final void initImagePicker() {
        // Needs match to be set, which is why onCreate calls this only after reading the extras.
        imagePicker = new MediaUploader(this, match.getPkMatchId(), false);
    }

    /**
     * validate toss inputs and show validation errors if any
     *
     * @return boolean true if all data valid else show error message
     *
     */
    public final boolean validateTossInput() {
        // Checks run in order (network, toss winner, batting-first team) and the first failure
        // shows its message and stops; field-first is not checked because the bat and bowl
        // handlers always set it together with bat-first.
        if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showMessage(TossActivity.this, getString(R.string.error_internet), 1, false);
            return false;
        } else if (match.getFkTossWonTeamID() == 0) {
            AppUtils.showMessage(TossActivity.this, getString(R.string.select_team_toss_won), 1, false);
            return false;
        } else if (match.getFkBatFirstTeamID() == 0) {
            AppUtils.showMessage(TossActivity.this, getString(R.string.select_team_fielf_or_bat), 1, false);
            return false;
        }

        return true;
    }

    public void showLeaveConfirmation() {
        // What happens on YES or NO is decided by this listener, not here.
        TossExitDialogListener listenerEndTurn = new TossExitDialogListener(this);
        AppUtils.showConfirmDialog(TossActivity.this, getString(R.string.leve_start_match_title), getString(R.string.alert_msg_confirmed_leave_start_match), "YES", "NO", listenerEndTurn, true);
    }

    public final void restoreSelectedOptions() {

        //check and autoselect the toss won team
        if (match.getFkTossWonTeamID() != 0) {
            // Read before rel_teamA or rel_teamB runs, because those handlers call
            // resetTossSelection and zero both ids on the match.
            int batFirstTeamID = match.getFkBatFirstTeamID();
            int fieldFirstTeamID = match.getFkFieldFirstTeamID();

            // If the stored winner matches neither team's id, nothing is restored.
            if (match.getFkTossWonTeamID() == teamA.getPk_teamID()) {
                rel_teamA(tvSelectedTeamA);
                // check and restore option for team a out of bat or bowl
                if (batFirstTeamID == teamA.getPk_teamID()) {
                    rel_child_bat(rel_child_bat);
                } else if (fieldFirstTeamID == teamA.getPk_teamID()) {
                    rel_child_bowl(rel_child_bowl);
                }
            } else if (match.getFkTossWonTeamID() == teamB.getPk_teamID()) {
                rel_teamB(tvSelectedTeamB);
                // check and restore option for team b out of bat or bowl
                if (batFirstTeamID == teamB.getPk_teamID()) {
                    rel_child_bat(rel_child_bat);
                } else if (fieldFirstTeamID == teamB.getPk_teamID()) {
                    rel_child_bowl(rel_child_bowl);
                }
            }
        }
    }

    /**
     * Process to update toss detail on server
     */
    public final void submitToss() {
        // The progress dialog is handed to the result callback together with this activity.
        final Dialog dialog = AppUtils.showProgressDialog((Context) this, true);

        String decision;

        // The decision is derived from the ids: winner 12 with bat-first 12 gives "bat", and
        // winner 12 with bat-first 7 gives "field".
        if (match.getFkTossWonTeamID() == match.getFkBatFirstTeamID()) {
            decision = "bat";
        } else {
            decision = "field";
        }
        UpdateTossDetailsRequest tossDetailsRequest = new UpdateTossDetailsRequest(match.getPkMatchId(), match.getFkTossWonTeamID(), decision);

        Logger.debug("TOSS REQUEST " + tossDetailsRequest.toString());

        // The "update_toss" tag is the one onStop cancels, so a request still in flight is dropped
        // when the screen stops.
        ApiCallManager.enqueue("update_toss", NorviRex.apiClient.updateTossDetails(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), tossDetailsRequest), new TossResultCallback(this, dialog));
    }

    @OnClick(2131362075)
    public void btnPlay(View pview) {
        // The request is sent only when validateTossInput passes every check.
        if (validateTossInput()) {
            submitToss();
        }
    }

    @Override
    public void onStop() {
        ApiCallManager.cancelCall("update_toss");
        super.onStop();
    }

    /**
     * method to validate toss won team is selected or not
     *
     * @return boolean if team is selected in toss won then true else false
     */
    public final boolean isTossWonTeamSelected() {
        // Guards the bat and bowl handlers, so tapping either before a winner is chosen shows a
        // message and changes nothing.
        if (match.getFkTossWonTeamID() == 0) {
            AppUtils.showMessage(TossActivity.this, getString(R.string.select_team_toss_won), 1, false);
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.initialize();
        setContentView(R.layout.activity_toss);
        ButterKnife.bind(this);

        // Disables every child of the option layout when the screen is created.
        for (int i = 0; i < LayoutForOptSelection.getChildCount(); i++) {
            View child = LayoutForOptSelection.getChildAt(i);
            child.setEnabled(false);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // when coming from matches, load teams and match by their ids
            if (bundle.getBoolean("FromMatches", false)) {
                // The singleton accessor is called before each access to the application's
                // manager.
                NorviRex.getInstance();
                teamA = NorviRex.appManager.getTeam(bundle.getInt("team1"));
                NorviRex.getInstance();
                teamB = NorviRex.appManager.getTeam(bundle.getInt("team2"));
                NorviRex.getInstance();
                match = NorviRex.appManager.getMatch(bundle.getInt("match_id"));
                if (teamA == null || teamB == null || match == null) {
                    finish();
                    return;
                }
            } else {
                teamA = bundle.getParcelable("selected_team_a");
                teamB = bundle.getParcelable("selected_team_b");
                match = bundle.getParcelable("match");
            }

            // A null logo URL falls back to a bundled drawable instead of a network load.
            if (teamA.getTeamLogoUrl() != null) {
                AppUtils.loadImage(TossActivity.this, teamA.getTeamLogoUrl(), ivTeamA, true, false, -1, false, null, "m", "team_logo/");
            } else {
                ivTeamA.setImageResource(R.drawable.about);
            }
            tvSelectedTeamA.setText(teamA.getName());

            if (teamB.getTeamLogoUrl() != null) {
                AppUtils.loadImage(TossActivity.this, teamB.getTeamLogoUrl(), ivTeamB, true, false, -1, false, null, "m", "team_logo/");
            } else {
                ivTeamB.setImageResource(R.drawable.about);
            }
            tvSelectedTeamB.setText(teamB.getName());
            rel_child_bat.measure(rel_child_bat.getMeasuredWidth(), rel_child_bat.getMeasuredWidth());

            // Both score records start at zero for this match; their inning stays unset until bat
            // or bowl is chosen.
            teamAScore = new MatchScore();
            teamAScore.setFkMatchId(match.getPkMatchId());
            teamAScore.setFkTeamId(teamA.getPk_teamID());
            teamAScore.setOversPlayed("0");
            teamAScore.setTotalRun(0);
            teamAScore.setTotalExtra(0);
            teamAScore.setTotalWicket(0);
            teamAScore.setPenaltyRun(0);
            teamAScore.setTrailBy(0);
            teamAScore.setLeadBy(0);
            teamAScore.setIsDeclare(0);
            teamAScore.setIsForfeited(0);
            teamAScore.setIsFollowOn(0);

            teamBScore = new MatchScore();
            teamBScore.setFkMatchId(match.getPkMatchId());
            teamBScore.setFkTeamId(teamB.getPk_teamID());
            teamBScore.setOversPlayed("0");
            teamBScore.setTotalRun(0);
            teamBScore.setTotalExtra(0);
            teamBScore.setTotalWicket(0);
            teamBScore.setPenaltyRun(0);
            teamBScore.setTrailBy(0);
            teamBScore.setLeadBy(0);
            teamBScore.setIsDeclare(0);
            teamBScore.setIsForfeited(0);
            teamBScore.setIsFollowOn(0);

            // Runs after both score records exist, because the bat and bowl handlers it may call
            // set innings on them.
            restoreSelectedOptions();
        }

        // Goes through the overridden setTitle, which applies the custom font.
        setTitle(getString(R.string.title_toss_activity));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Created after the extras are read, because the picker takes the match id.
        initImagePicker();

        fabCamera.setVisibility(View.VISIBLE);
        fabCamera.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * forwards the result to the image picker
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded only once the picker exists, so results that arrive without one are handled
        // just by the superclass.
        if (imagePicker != null) {
            imagePicker.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The home button shows the leave dialog but still passes the item on to the superclass.
        if (itemId == android.R.id.home) {
            showLeaveConfirmation();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // The superclass is not called, so leaving through back depends entirely on the confirm
        // dialog.
        showLeaveConfirmation();
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (imagePicker != null) {
            imagePicker.restoreInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (imagePicker != null) {
            imagePicker.saveInstanceState(outState);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The picker sees permission results before the superclass does.
        if (imagePicker != null) {
            imagePicker.onPermissionResult(requestCode, permissions, grantResults);
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * marks team A as the toss won team
     */
    @OnClick(2131364194)
    public void rel_teamA(View v) {
        //reset the selection
        resetTossSelection();

        tvSelectedTeamB.setTextColor(Color.BLACK);
        tvSelectedTeamB.setBackgroundColor(Color.WHITE);
        rel_ivTeamB.setBackgroundColor(Color.WHITE);

        relTeamA.setBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));
        match.setFkTossWonTeamID(teamA.getPk_teamID());
    }

    /**
     * marks team B as the toss won team
     */
    @OnClick(2131364195)
    public void rel_teamB(View v) {
        //reset the selection
        resetTossSelection();

        tvSelectedTeamA.setTextColor(Color.BLACK);
        tvSelectedTeamA.setBackgroundColor(Color.WHITE);
        relTeamA.setBackgroundColor(Color.WHITE);

        rel_ivTeamB.setBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));
        match.setFkTossWonTeamID(teamB.getPk_teamID());
    }

    /**
     * toss won team chooses to bat first
     */
    @OnClick(2131364178)
    public void rel_child_bat(View v) {
        // Maps the choice onto innings: if team A won and bats, team A gets inning 1 and team B
        // gets inning 2, and if team B won, the two are swapped.
        if (isTossWonTeamSelected()) {
            tvBat.setSelected(true);
            tvBall.setSelected(false);
            relBall.setBackgroundColor(Color.WHITE);
            relBat.setBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));
            if (match.getFkTossWonTeamID() == teamA.getPk_teamID()) {
                match.setFkBatFirstTeamID(teamA.getPk_teamID());
                match.setFkFieldFirstTeamID(teamB.getPk_teamID());
                teamAScore.setInning(1);
                teamBScore.setInning(2);
            } else if (match.getFkTossWonTeamID() == teamB.getPk_teamID()) {
                match.setFkBatFirstTeamID(teamB.getPk_teamID());
                match.setFkFieldFirstTeamID(teamA.getPk_teamID());
                teamAScore.setInning(2);
                teamBScore.setInning(1);
            } else {
                AppUtils.showMessage(TossActivity.this, getString(R.string.msg_select_toss_won_team), 1, false);
            }
        }
    }

    /**
     * toss won team chooses to bowl first
     */
    @OnClick(2131364179)
    public void rel_child_bowl(View v) {
        if (isTossWonTeamSelected()) {
            tvBall.setSelected(true);
            tvBat.setSelected(false);
            relBat.setBackgroundColor(Color.WHITE);
            relBall.setBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));
            // Bowling first hands the bat to the other team: if team A won and bowls, team B bats
            // first and takes inning 1.
            if (match.getFkTossWonTeamID() == teamA.getPk_teamID()) {
                match.setFkBatFirstTeamID(teamB.getPk_teamID());
                match.setFkFieldFirstTeamID(teamA.getPk_teamID());
                teamAScore.setInning(2);
                teamBScore.setInning(1);
            } else if (match.getFkTossWonTeamID() == teamB.getPk_teamID()) {
                match.setFkBatFirstTeamID(teamA.getPk_teamID());
                match.setFkFieldFirstTeamID(teamB.getPk_teamID());
                teamAScore.setInning(1);
                teamBScore.setInning(2);
            } else {
                AppUtils.showMessage(TossActivity.this, getString(R.string.msg_select_toss_won_team), 1, false);
            }
        }
    }

    /**
     * applies the custom font to the action bar title
     */
    @Override
    public void setTitle(CharSequence title) {
        // With an action bar present, a font span covering the whole title is applied and the text
        // is also passed to the helper; otherwise the platform title is used.
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(title);
            s.setSpan(new CustomTypefaceSpan(this, getString(R.string.font_roboto_slab_regular)), 0, s.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.setActionBarTitle(s.toString(), getSupportActionBar(), TossActivity.this);
        } else {
            super.setTitle(title);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the camera button is registered with this listener, in onCreate; other ids are
        // ignored.
        if (v.getId() == R.id.fabCamera) {
            if (imagePicker != null) {
                imagePicker.showPhotoOrVideoChooser();
            }
        }
    }

    @Override
    public void onProgressUpdate(int percentage) {

    }
}
