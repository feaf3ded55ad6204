/*
 * Sets up a match before scoring. The user picks two teams and their playing squads, plus date,
 * city, ground, overs, innings and ball type; the screen then creates or updates the match on the
 * server and uploads each team's squad. onCreate takes one of three paths from the intent: resume
 * (teams and match arrive as parcelables and loadResumedMatch fills the form from the local
 * database), clone (loadCloneMatch fetches the source match by id) or a fresh setup.
 * onActivityResult routes results for request codes 1 to 6 into teamA, teamB, the two player lists
 * and the captain, keeper and substitute ids that later requests read. The Next button acts on
 * nextStep: 0 creates or updates the match, while 1 and 2 send team A's or team B's squad. Most
 * server calls are queued under string tags that onStop cancels, and their callback classes reach
 * back in through the static helpers at the end.
 */
package com.norvirex.norvirex.matches;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.Switch;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.api.request.AddPlayingSquadRequest;
import com.norvirex.norvirex.api.request.CheckUserTokenRequest;
import com.norvirex.norvirex.api.request.CreateMatchRequest;
import com.norvirex.norvirex.api.request.MatchPauseRequest;
import com.norvirex.norvirex.api.request.ProgressRequestBody;
import com.norvirex.norvirex.api.request.SetMatchEndRequest;
import com.norvirex.norvirex.model.City;
import com.norvirex.norvirex.model.Ground;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.model.NewsFeed;
import com.norvirex.norvirex.model.Player;
import com.norvirex.norvirex.model.Team;
import com.norvirex.norvirex.tournament.MapRoundsGroupsActivityKt;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonArray;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.core.common.util.DatePickerDialog;
import com.norvirex.android.util.PrefKeys;
import com.norvirex.android.util.PrefsHelper;
import app.db.MatchPlayingSquadTable;
import app.db.TeamMasterTable;
import app.match.ui.AbandonMatchClickListener;
import app.match.ui.ChallengeCheckCallback;
import app.match.ui.CityItemClickListener;
import app.core.main.match.CityTextWatcher;
import app.match.ui.ConfirmDialogClickListener;
import app.match.ui.DeleteMatchCallback;
import app.match.ui.DeleteMatchCheckCallback;
import app.core.main.match.DeleteMatchConfirmListener;
import app.match.ui.DialogDismissListener;
import app.match.ui.DismissDialogListener;
import app.match.ui.ExistingMatchCallback;
import app.match.ui.GroundItemClickListener;
import app.match.ui.HeightAnimatorUpdateListener;
import app.match.ui.MappingDialogListener;
import app.match.ui.MatchCreateCallback;
import app.match.ui.MatchDateFocusListener;
import app.core.main.match.MatchEndCallback;
import app.match.ui.MatchItemListener;
import app.match.ui.MatchStartCallback;
import app.match.ui.MatchUpdateCallback;
import app.match.ui.MatchPauseCallback;
import app.match.ui.OversFocusListener;
import app.match.ui.ResumeScoringManager;
import app.match.ui.StartMatchAnimatorListener;
import app.match.ui.StartMatchCallback;
import app.match.ui.UnequalSquadConfirmListener;
import app.match.ui.StartMatchHorizontalSlideListener;
import app.match.ui.StartMatchTeamAClickListener;
import app.match.ui.StartMatchTeamBClickListener;
import app.match.ui.StartMatchVerticalSlideListener;
import app.match.ui.TeamSquadCallback;
import app.match.ui.TossFlowCallback;
import app.match.ui.WagonWheelCheckListener;
import app.match.ui.WalkoverClickListener;
import app.match.ui.WidthAnimatorUpdateListener;
import app.scorecard.listeners.MediaUploader;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONObject;

/**
 * One activity holds all setup state in public fields so that the separate listener and callback
 * classes it hands itself to can read and change it. It implements four interfaces. The upload
 * callbacks are left empty, onDateSelected writes the picked date into the date field,
 * onMatchItemSelected loads a match chosen for resuming, and onCheckedChanged reacts only to the
 * two innings radio buttons registered in setupViews.
 */
public class StartMatchActivityNew extends BaseActivity implements ProgressRequestBody.UploadCallbacks, DatePickerDialog.OnDateSelectedListener, MatchItemListener, CompoundButton.OnCheckedChangeListener {
    @BindView(R.id.btnNext)
    public Button btnNext;
    @BindView(com.norvirex.norvirex.R.id.etDateOrTime)
    public EditText etDateTime;
    @BindView(R.id.atCityTown)
    public AutoCompleteTextView acCityOrTown;
    @BindView(com.norvirex.norvirex.R.id.etOvers)
    public EditText etOvers;
    @BindView(com.norvirex.norvirex.R.id.ilOvers)
    public TextInputLayout ilOvers;
    @BindView(com.norvirex.norvirex.R.id.rbOneInning)
    public RadioButton rbOneInning;
    @BindView(com.norvirex.norvirex.R.id.rbTwoInning)
    public RadioButton rbTwoInning;
    @BindView(com.norvirex.norvirex.R.id.rbTennis)
    public RadioButton rbTennis;
    @BindView(com.norvirex.norvirex.R.id.rbLeather)
    public RadioButton rbLeather;
    @BindView(com.norvirex.norvirex.R.id.rbOther)
    public RadioButton rbOther;
    @BindView(com.norvirex.norvirex.R.id.tvTeamASquad)
    public TextView tvTeamASquad;
    @BindView(com.norvirex.norvirex.R.id.tvTeamBSquad)
    public TextView tvTeamBSquad;
    @BindView(com.norvirex.norvirex.R.id.cvTeamA)
    public CircleImageView cvTeamA;
    @BindView(com.norvirex.norvirex.R.id.cvTeamB)
    public CircleImageView cvTeamB;
    @BindView(R.id.imgTeamA)
    public CircleImageView imgTeamA;
    @BindView(com.norvirex.norvirex.R.id.imgCaptainTeamB)
    public CircleImageView imgCaptainTeamB;
    @BindView(com.norvirex.norvirex.R.id.imgPlusB)
    public ImageView imgPlusB;

    @BindView(com.norvirex.norvirex.R.id.imgPlusA)
    public ImageView imgPlusA;
    @BindView(R.id.imgTeamB)
    public CircleImageView imgTeamB;
    @BindView(R.id.tvTeamA)
    public TextView tvTeamA;
    @BindView(R.id.tvTeamB)
    public TextView tvTeamB;

    @BindView(com.norvirex.norvirex.R.id.viewVS)
    public RelativeLayout viewVS;
    @BindView(com.norvirex.norvirex.R.id.viewVS2)
    public RelativeLayout viewVS2;
    @BindView(com.norvirex.norvirex.R.id.tvTeamA1)
    public TextView tvTeamA1;
    @BindView(com.norvirex.norvirex.R.id.tvTeamB1)
    public TextView tvTeamB1;

    @BindView(com.norvirex.norvirex.R.id.tvTeamASquad1)
    public TextView tvTeamASquad1;
    @BindView(com.norvirex.norvirex.R.id.tvTeamBSquad1)
    public TextView tvTeamBSquad1;

    @BindView(com.norvirex.norvirex.R.id.cvTeamA1)
    public CircleImageView cvTeamA1;
    @BindView(com.norvirex.norvirex.R.id.cvTeamB1)
    public CircleImageView cvTeamB1;
    @BindView(com.norvirex.norvirex.R.id.imgTeamA1)
    public CircleImageView imgTeamA1;
    @BindView(com.norvirex.norvirex.R.id.imgCaptainTeamB1)
    public CircleImageView imgCaptainTeamB1;
    @BindView(com.norvirex.norvirex.R.id.imgPlusB1)
    public ImageView imgPlusB1;

    @BindView(com.norvirex.norvirex.R.id.imgPlusA1)
    public ImageView imgPlusA1;
    @BindView(com.norvirex.norvirex.R.id.imgTeamB1)
    public CircleImageView imgTeamB1;

    @BindView(com.norvirex.norvirex.R.id.imgCaptainTeamA)
    public CircleImageView imgCaptainTeamA;
    @BindView(com.norvirex.norvirex.R.id.imgCaptainTeamA1)
    public CircleImageView imgCaptainTeamA1;

    /**
     * Static, so the value is shared by every instance in the process. A resume launch sets it to
     * 400 ms in onCreate and nothing shown sets it back, so any later instance keeps the shorter
     * duration. Both the length of each swap animation and the delay before it starts use this
     * value.
     */
    public static long animationDuration = 1000;//ms
    @BindView(com.norvirex.norvirex.R.id.layTeamA2)
    public FrameLayout layTeamA2;
    @BindView(com.norvirex.norvirex.R.id.layTeamB2)
    public FrameLayout layTeamB2;

    @BindView(com.norvirex.norvirex.R.id.layTeamA1)
    public FrameLayout layTeamA1;
    @BindView(com.norvirex.norvirex.R.id.layTeamB1)
    public FrameLayout layTeamB1;

    @BindView(com.norvirex.norvirex.R.id.layTeamNameA1)
    public LinearLayout layTeamNameA1;
    @BindView(com.norvirex.norvirex.R.id.layTeamNameA2)
    public LinearLayout layTeamNameA2;

    @BindView(com.norvirex.norvirex.R.id.layTeamNameB1)
    public LinearLayout layTeamNameB1;
    @BindView(com.norvirex.norvirex.R.id.layTeamNameB2)
    public LinearLayout layTeamNameB2;
    @BindView(com.norvirex.norvirex.R.id.layoutMatchData)
    public LinearLayout layoutMatchData;

    @BindView(com.norvirex.norvirex.R.id.atGround)
    public AutoCompleteTextView acGround;

    @BindView(com.norvirex.norvirex.R.id.layoutButtonSaveOrNext)
    public LinearLayout layoutButtonSaveOrNext;
    @BindView(com.norvirex.norvirex.R.id.btnMatchOfficial)
    public Button btnMatchOfficial;

    @BindView(com.norvirex.norvirex.R.id.btnSaveForLater)
    public Button btnSaveForLater;

    @BindView(R.id.switchWagon)
    public Switch switchWagon;

    @BindView(com.norvirex.norvirex.R.id.switchNoBallRunCount)
    public Switch switchNoBallRunCount;

    /**
     * Built once in setupViews. It is shown from the date field click with the field's current
     * text parsed as the starting date.
     */
    public DatePickerDialog dateTimePicker;
    /**
     * Both stay null until a team picker returns or a resumed match supplies them.
     * validateForNext, validateForSave and confirmExit all branch on their nullness, and most
     * methods that build requests dereference them without a check.
     */
    public Team teamA, teamB;
    /**
     * 1 means one innings with limited overs, so the overs field is shown and required. 2 means
     * two innings: the overs field is hidden and the requests carry overs -1 with "Unlimited
     * Overs". onCheckedChanged, fillMatchDetails and restoreSavedValues change it.
     */
    public int innings = 1;
    public String overType = "Limited Overs";
    public int overs;
    /**
     * 0 means not yet resolved. createMatch and updateMatch resolve the city from its typed name
     * on every call, but look the ground up by name only while groundId is still 0. A ground id
     * set earlier, for example through setGroundId, is therefore kept even if the ground text
     * changes later.
     */
    public int cityId, groundId;
    /**
     * These lists back the two autocomplete adapters and are the lookup tables for name-to-id
     * resolution. grounds is replaced whenever loadGrounds runs for a new city; cities is filled
     * once in setupCityAutoComplete.
     */
    public ArrayList<Ground> grounds;
    public ArrayList<City> cities;
    /**
     * setupViews starts both lists empty. A picker result replaces a list with the returned one,
     * and the resume path replaces both with the squad stored in the local database, minus the
     * substitute. A null list skips every squad check in validateForNext and isSquadValid.
     */
    public ArrayList<Player> playersTeamA, playersTeamB;

    /**
     * Only tournamentGroupId is initialised explicitly, but all three start at 0.
     * tournamentGroupId is sent only by updateMatch. A round result (request 6) can change both
     * the round and group ids.
     */
    public int tournamentId, tournamentRoundId, tournamentGroupId = 0;
    public boolean isTournamentMatch;
    public int matchIdToClone;
    /**
     * Player ids of the chosen captains. 0 means none was chosen. Each team's ids are reset
     * together with its squad when a different team replaces it in refreshTeamA or refreshTeamB.
     */
    public int captainIdTeamA = 0, captainIdTeamB = 0;
    public Player captainTeamA, captainTeamB;
    /**
     * Decides what btnNext does. 0 creates or updates the match, 1 uploads team A's squad and 2
     * uploads team B's squad. Only the value 0 is assigned in this class (in fillMatchViews and
     * loadResumedMatch); any other value has to come from outside through this public field.
     */
    public int nextStep = 0;
    /**
     * The keeper id feeds both the keeper flag and the active keeper flag of the local squad rows.
     * The substitute id is kept out of the player lists and added separately, both in the server
     * request and in the local table.
     */
    public int keeperIdTeamA = 0, keeperIdTeamB = 0, substituteIdTeamA = 0, substituteIdTeamB = 0;

    /**
     * Null, or an id of 0, means no server match exists yet, so Next and Save take the create
     * path. fillMatchViews sets it back to null after filling the form. Menu actions that need an
     * existing match (add rounds, photo, walkover and abandon dialogs) read its id.
     */
    public Match match;
    /**
     * Set just before createMatch when a walkover, abandon or photo is requested and no match
     * exists yet. This lets code that runs after creation read the pending action through
     * isWalkover, isAbandoned or isPhotoPending. showWalkoverDialog, showAbandonDialog and
     * startPhotoUpload clear their own flag.
     */
    public boolean isWalkover = false, isAbandoned = false;
    public boolean isPhotoPending = false;
    /**
     * Progress dialog shown when a match-to-resume result (request 5) arrives. It stays up during
     * syncScoringWithTournament and is dismissed in onMatchItemSelected.
     */
    public Dialog pendingDialog;

    /**
     * Created lazily, either from the photo menu action or in startPhotoUpload. Permission
     * results, state saving and state restoring are forwarded only while it exists. Unknown
     * request codes in onActivityResult are forwarded to it.
     */
    public MediaUploader photoUploadHelper;

    /**
     * Passed as the last argument of the create request. Its value stays -1 unless changed from
     * outside through this public field.
     */
    public int matchType = -1;
    /**
     * Record which button started the current save. btnNext clears both, saveForLater sets
     * isSaving and btnMatchOfficial sets isMatchOfficialClicked. Nothing in this class reads them
     * back.
     */
    public boolean isSaving = false;
    public boolean isMatchOfficialClicked = false;
    /**
     * Built in onCreate after the launch-path branch, with this activity as its match item
     * listener. It drives the request 5 sync and hands the chosen match back through its static
     * currentMatch, teamA and teamB.
     */
    public ResumeScoringManager matchSelectionHelper;
    public boolean isResumeScore = false;
    public boolean isClone = false;
    /**
     * Read in onCreateOptionsMenu. When true, the full menu is inflated and add-rounds is shown
     * for tournament matches; it is set from outside through setShowRoundsMenu.
     */
    public boolean showRoundsMenu = false;
    /**
     * Set once both teams are displayed (showPlayingSquadViews). It switches the options menu to
     * the variant without delay and delete.
     */
    public boolean isSquadSelected = false;
    /**
     * True after a team picker returns and false after a match-to-resume result. checkMatchExists
     * queries the server only while it is true, so filling in teams for a resumed match sends no
     * lookup.
     */
    public boolean isTeamSelected = false;
    public int winningTeamId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout must be set and bound before any @BindView field is touched. setupViews below
        // already uses the radio buttons, text fields and switches.
        super.onCreate(savedInstanceState);
        AppUtils.init();
        setContentView(com.norvirex.norvirex.R.layout.activity_start_match_coordinator_new);
        ButterKnife.bind(this);
        // Set a Toolbar to replace the ActionBar.
        Toolbar toolbar = (Toolbar) findViewById(com.norvirex.norvirex.R.id.main_toolbar);
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Runs before the launch-path branch so the city list, the ground adapter, the default
        // date and the empty player lists exist. The resume and clone paths then overwrite these
        // fields.
        setupViews();
        isResumeScore = getIntent().getBooleanExtra("resume_score", false);
        isClone = getIntent().getBooleanExtra("extra_is_clone", false);
        // Resume path. Teams and match come in as parcelables, the swap animation is shortened,
        // and loadResumedMatch fills the form and the squads from the local database.
        if (isResumeScore) {
            teamA = getIntent().getExtras().getParcelable("selected_team_a");
            teamB = getIntent().getExtras().getParcelable("selected_team_b");
            match = getIntent().getExtras().getParcelable("match");
            tournamentId = getIntent().getIntExtra("tournament_id", 0);
            tournamentRoundId = getIntent().getIntExtra("tournament_round_id", 0);
            animationDuration = 400;
            loadResumedMatch();
        } else if (isClone) {
            matchIdToClone = getIntent().getExtras().getInt("match_id", 0);
            isTournamentMatch = getIntent().getBooleanExtra("is_tournament_match", false);
            if (isTournamentMatch) {
                tournamentId = getIntent().getIntExtra("tournament_id", 0);
                tournamentRoundId = getIntent().getIntExtra("tournament_round_id", 0);
            }
            loadCloneMatch();
        } else {
            // Fresh setup. The wagon switch starts on, and the hint animation points at the empty
            // team A slot.
            switchWagon.setChecked(true);
            isTournamentMatch = getIntent().getBooleanExtra("is_tournament_match", false);
            if (isTournamentMatch) {
                tournamentId = getIntent().getIntExtra("tournament_id", 0);
                tournamentRoundId = getIntent().getIntExtra("tournament_round_id", 0);
            }
            //no ball run count option is only shown for non-tournament matches
            switchNoBallRunCount.setVisibility(tournamentId != 0 ? View.GONE : View.VISIBLE);
            AppUtils.startHintAnimation(this, layTeamA2);
        }

        // Created after the branch. The resume path above does not use it, but the request 5
        // result in onActivityResult does.
        LayoutInflater layoutInflater = this.getLayoutInflater();
        matchSelectionHelper = new ResumeScoringManager(this, layoutInflater, this);
        matchSelectionHelper.setSyncPending(true);
        // Routes the current title back through the overridden setTitle so it gets the custom
        // typeface span.
        setTitle(getTitle());
        // Runs last so saved tournament values override the defaults from setupViews. It does
        // nothing unless this is a tournament match.
        restoreSavedValues();

    }

    /**
     * Attempts to create match
     */
    public final void createMatch(boolean isFinishOnSuccess) {

        //Overs entered or not
        overs = innings == 1 ? Integer.parseInt(etOvers.getText().toString()) : -1;
        // Integer.parseInt throws on empty or non-numeric text, so callers run validateForNext or
        // validateForSave first. Those checks require non-empty, non-zero overs when innings is 1.
        // Example: innings 1 with "20" sends overs 20 and "Limited Overs"; innings 2 sends -1 and
        // "Unlimited Overs" and ignores the field.
        overType = innings == 1 ? "Limited Overs" : "Unlimited Overs";
        // get ground id by ground name
        if (groundId == 0) {
            // Matching trims the typed text, ignores case and stops at the first ground with that
            // name. If nothing matches, groundId stays 0 and the request carries the typed name
            // instead of an id.
            for (Ground ground : grounds) {
                if (acGround.getText().toString().trim().equalsIgnoreCase(ground.getGroundName())) {
                    groundId = ground.getPkGroundId();
                    break;
                }
            }
        }

        // get city id by city name
        for (City city : cities) {
            // The city is resolved by name on every call. If nothing matches, cityId keeps
            // whatever value it already had, so a city chosen earlier can still be used; only when
            // it is still 0 does the method stop below with a toast and send no request.
            if (acCityOrTown.getText().toString().trim().equalsIgnoreCase(city.getCityName())) {
                cityId = city.getPkCityId();
                break;
            }
        }

        if (cityId == 0) {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.city_no_available), 1, false);
            return;
        }

        // Tennis, then leather; otherwise the "other" label is sent, whether or not that radio is
        // checked.
        String ballType = rbTennis.isChecked() ? rbTennis.getText().toString() : (rbLeather.isChecked() ? rbLeather.getText().toString() : rbOther.getText().toString());
        // Preferences are written before the request is sent, so tournament values persist even if
        // the create call then fails.
        saveMatchPreferences(ballType);
        /*
         * call API CreateMatch : fkTeamA, fkTeamB, CityId, fk_ground_id, ground name
         */
        CreateMatchRequest request = new CreateMatchRequest(String.valueOf(teamA.getPk_teamID()),
                String.valueOf(teamB.getPk_teamID()), String.valueOf(cityId),
                groundId == 0 ? null : String.valueOf(groundId), groundId == 0 ? acGround.getText().toString().trim() : "",
                AppUtils.toServerDate(etDateTime.getText().toString()), overs, ballType, innings, overType, tournamentId, tournamentRoundId, matchType);

        Logger.d("request " + request.toString());

        // With groundId 0 the request carries a null ground id and the trimmed ground name;
        // otherwise it carries the id and an empty name. The displayed date is converted with
        // toServerDate. The progress dialog is handed to MatchCreateCallback, which receives the
        // server reply.
        Dialog dialog = AppUtils.showProgress(this, true);
        // The "create_match" tag lets onStop cancel this call. isFinishOnSuccess is passed through
        // unchanged to the callback.
        ApiCallManager.enqueue("create_match", NorviRex.apiClient.createMatch(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request), new MatchCreateCallback(this, dialog, isFinishOnSuccess));

    }

    /**
     * Load grounds of the given city from the local database, all grounds when no city is given
     */
    public final void loadGrounds(int cityId) {
        // A city id of 0 loads every ground. Otherwise only grounds of that city are offered.
        // Example: setupViews calls this with cityId 0, so the ground field first suggests all
        // grounds, and choosing a city narrows it later through onCityChanged.
        if (cityId != 0) {
            grounds = NorviRex.getInstance().appManager.getGroundsByCity(cityId);
        } else {
            grounds = NorviRex.getInstance().appManager.getGrounds();
        }

        // The names array is built in the same order as grounds, so an adapter position maps to
        // the same list index.
        String[] groundStr = new String[grounds.size()];
        for (int i = 0; i < grounds.size(); i++) {
            groundStr[i] = grounds.get(i).getGroundName();
        }

        ArrayAdapter<String> adapterGrounds = new ArrayAdapter<String>(this, com.norvirex.norvirex.R.layout.raw_autocomplete_city_item, groundStr);
        // Suggestions appear only after two characters are typed. The item listener receives the
        // adapter so it can resolve the picked name.
        acGround.setThreshold(2);
        acGround.setAdapter(adapterGrounds);
        acGround.setOnItemClickListener(new GroundItemClickListener(this, adapterGrounds));
    }

    /**
     * Moves the large team name and VS views onto the compact positions with a delayed animation.
     * It marks the squad as selectable and rebuilds the options menu so onCreateOptionsMenu sees
     * isSquadSelected. It is called when the second team is set, and on every later team change
     * while both are set.
     */
    public final void showPlayingSquadViews() {
        animateViewSwap(layTeamNameA2, layTeamNameA1);
        animateViewSwap(layTeamNameB2, layTeamNameB1);
        animateViewSwap(viewVS2, viewVS);
        isSquadSelected = true;
        invalidateOptionsMenu();
    }

    /**
     * Validate fields before moving to the next step
     */
    public final boolean validateForNext() {

        //show error messages that any mandatory field blank or not

        //if number of innings selected 1 then we will check overs entered or not otherwise not
        if (innings == 1 && TextUtils.isEmpty(etOvers.getText().toString().trim())) {
            // Checks run in order and stop at the first failure, so only one error is shown per
            // tap. Overs are required only for one innings, but a "0" is rejected even when two
            // innings hide the field. Field errors go to the input layouts, while team, squad and
            // network errors are toasts.
            TextInputLayout til = (TextInputLayout) findViewById(com.norvirex.norvirex.R.id.ilOvers);
            til.setError(getString(com.norvirex.norvirex.R.string.error_Please_enter_overs));
            til.setErrorEnabled(true);
            etOvers.requestFocus();
            return false;
        } else if (!TextUtils.isEmpty(etOvers.getText().toString().trim())
                && Integer.parseInt(etOvers.getText().toString()) == 0) {
            TextInputLayout til = (TextInputLayout) findViewById(com.norvirex.norvirex.R.id.ilOvers);
            til.setError(getString(com.norvirex.norvirex.R.string.error_Please_enter_overs));
            til.setErrorEnabled(true);
            etOvers.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(acGround.getText().toString().trim())) {

            // Unlike the overs error, this one neither enables the error explicitly nor moves
            // focus.
            TextInputLayout til = (TextInputLayout) findViewById(com.norvirex.norvirex.R.id.ilGrounds);
            til.setError(getString(com.norvirex.norvirex.R.string.error_Please_enter_ground));
            return false;
        } else if (TextUtils.isEmpty(acCityOrTown.getText().toString().trim())) {
            TextInputLayout til = (TextInputLayout) findViewById(com.norvirex.norvirex.R.id.ilCityOrTown);
            til.setError(getString(com.norvirex.norvirex.R.string.error_Please_enter_city_town));
            return false;
        } else if (teamA == null) {
            // Team checks come after the field checks, so an empty ground is reported before a
            // missing team.
            AppUtils.showToast(this, String.format(getString(com.norvirex.norvirex.R.string.error_msg_please_select_team_a)), 1, false);
            return false;
        } else if (teamB == null) {
            AppUtils.showToast(this, String.format(getString(com.norvirex.norvirex.R.string.error_msg_please_select_team_b)), 1, false);
            return false;
        } else if (playersTeamA != null && playersTeamA.size() == 0) {
            // The squad checks apply only to lists that are not null. Together they require at
            // least two players per side. Example: 0 players shows the "select any player"
            // message, and 1 player shows the max-player message.
            String msg = String.format(getString(com.norvirex.norvirex.R.string.error_msg_please_select_any_player_a), teamA.getName());
            AppUtils.showToast(this, msg, 1, false);
            return false;
        } else if (playersTeamB != null && playersTeamB.size() == 0) {
            // Team B reuses the team A message resource and only swaps in team B's name.
            String msg = String.format(getString(com.norvirex.norvirex.R.string.error_msg_please_select_any_player_a), teamB.getName());
            AppUtils.showToast(this, msg, 1, false);
            return false;

        } else if (playersTeamA != null && playersTeamA.size() <= 1) {
            String msg = String.format(getString(com.norvirex.norvirex.R.string.error_msg_please_select_any_player_Max_player), teamA.getName());
            AppUtils.showToast(this, msg, 1, false);
            return false;

        } else if (playersTeamB != null && playersTeamB.size() <= 1) {
            String msg = String.format(getString(com.norvirex.norvirex.R.string.error_msg_please_select_any_player_Max_player), teamB.getName());
            AppUtils.showToast(this, msg, 1, false);
            return false;

        } else if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.error_internet), 1, false);
            return false;
        } else if (playersTeamA != null && playersTeamB != null && playersTeamA.size() != playersTeamB.size()) {
            // Unequal sizes, for example 11 against 10, open a Yes/No confirm and return false.
            // Whether to continue is then left to UnequalSquadConfirmListener, so Next does not
            // proceed on its own here.
            UnequalSquadConfirmListener dialogClickListener = new UnequalSquadConfirmListener(this);
            String msg = getString(com.norvirex.norvirex.R.string.Playing_Squad_fail_mesg, teamA.getName(), teamB.getName());
            AppUtils.showConfirmDialog(this, getString(com.norvirex.norvirex.R.string.Playing_Squad_mesg),
                    msg, "Yes", "No", dialogClickListener, true);
            return false;
        }
        return true;
    }

    /**
     * The lighter check used by Save for Later, Match Official and the walkover, abandon and photo
     * actions. It repeats the overs, ground, city, team and network checks without any squad
     * checks. It also requires the ground text to pass AppUtils.isValidName, which validateForNext
     * does not check.
     */
    public final boolean validateForSave() {

        //show error messages that any mandatory field blank or not

        //if number of innings selected 1 then we will check overs entered or not otherwise not
        if (innings == 1 && TextUtils.isEmpty(etOvers.getText().toString().trim())) {
            TextInputLayout til = (TextInputLayout) findViewById(com.norvirex.norvirex.R.id.ilOvers);
            til.setError(getString(com.norvirex.norvirex.R.string.error_Please_enter_overs));
            til.setErrorEnabled(true);
            etOvers.requestFocus();
            return false;
        } else if (!TextUtils.isEmpty(etOvers.getText().toString().trim())
                && Integer.parseInt(etOvers.getText().toString()) == 0) {
            TextInputLayout til = (TextInputLayout) findViewById(com.norvirex.norvirex.R.id.ilOvers);
            til.setError(getString(com.norvirex.norvirex.R.string.error_Please_enter_overs));
            til.setErrorEnabled(true);
            etOvers.requestFocus();
            return false;
        } else if (TextUtils.isEmpty(acGround.getText().toString().trim())) {

            TextInputLayout til = (TextInputLayout) findViewById(com.norvirex.norvirex.R.id.ilGrounds);
            til.setError(getString(com.norvirex.norvirex.R.string.error_Please_enter_ground));
            return false;
        } else if (!AppUtils.isValidName(acGround.getText().toString().trim())) {
            TextInputLayout til = (TextInputLayout) findViewById(com.norvirex.norvirex.R.id.ilGrounds);
            til.setError(getString(com.norvirex.norvirex.R.string.error_please_valid_name));
            return false;
        } else if (TextUtils.isEmpty(acCityOrTown.getText().toString().trim())) {
            TextInputLayout til = (TextInputLayout) findViewById(com.norvirex.norvirex.R.id.ilCityOrTown);
            til.setError(getString(com.norvirex.norvirex.R.string.error_Please_enter_city_town));
            return false;
        } else if (teamA == null) {
            AppUtils.showToast(this, String.format(getString(com.norvirex.norvirex.R.string.error_msg_please_select_team_a)), 1, false);
            return false;
        } else if (teamB == null) {
            AppUtils.showToast(this, String.format(getString(com.norvirex.norvirex.R.string.error_msg_please_select_team_b)), 1, false);
            return false;
        } else if (!AppUtils.isNetworkAvailable(this)) {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.error_internet), 1, false);
            return false;
        }
        return true;
    }

    /**
     * Keys take the form "<key>_<tournamentId>", so tournament 42 stores overs under KEY_OVERS +
     * "_42". The raw overs text is stored for one innings, and "-1" for two innings.
     * restoreSavedValues() and the team pickers read these keys back.
     */
    public final void saveMatchPreferences(String ballType) {
        // Nothing is stored for non-tournament matches, so restoreSavedValues and the tournament
        // city lookup in the team pickers only ever see values from tournament matches.
        if (tournamentId != 0) {
            PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putString(PrefKeys.KEY_OVERS + "_" + tournamentId, innings == 1 ? etOvers.getText().toString() : "-1");
            PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putString(PrefKeys.KEY_CITY + "_" + tournamentId, acCityOrTown.getText().toString());
            PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putString(PrefKeys.KEY_GROUND + "_" + tournamentId, acGround.getText().toString());
            PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).putString(PrefKeys.KEY_BALL_TYPE + "_" + tournamentId, ballType);
        }
    }

    /**
     * Permission results reach the upload helper only if the photo flow has already created it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (photoUploadHelper != null) {
            photoUploadHelper.onPermissionResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Restored state is passed on only when the helper exists at this point in the lifecycle.
     */
    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (photoUploadHelper != null) {
            photoUploadHelper.restoreInstanceState(savedInstanceState);
        }
    }

    /**
     * Saves the helper's own state next to the activity's, so an upload in progress can be
     * resumed.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoUploadHelper != null) {
            photoUploadHelper.saveInstanceState(outState);
        }
    }

    /**
     * Results other than RESULT_OK are ignored entirely. Codes 1 and 2 are the team pickers, 3 and
     * 4 the squad pickers, 5 a match chosen for resuming and 6 the rounds mapping. Any other code
     * goes to the photo helper.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.d("RESULT_OK " + resultCode);
        // -1 means there was no previous team. refreshTeamA and refreshTeamB keep the squad in
        // that case and reset it only when a different team replaces a known one.
        int switchTeamID = -1;
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (resultCode == RESULT_OK) {

                        Bundle bundle = data.getExtras();
                        // Set before refresh so checkMatchExists, called from refresh, is allowed
                        // to query the server for this newly picked pair.
                        isTeamSelected = true;

                        if (bundle != null) {

                            // The old id is captured before teamA is overwritten; it lets
                            // refreshTeamA tell whether the team really changed.
                            if (teamA != null) {
                                switchTeamID = teamA.getPk_teamID();
                            }
                            teamA = (Team) bundle.getParcelable("Selected Team");
                            if (teamA != null) {
                                //local cache store
                                boolean isFromSearch = bundle.getBoolean("from_search");
                                // A team found through search is written to the local team table
                                // so later local lookups can find it.
                                if (isFromSearch) {
                                    NorviRex.getInstance().appManager.bulkInsert(TeamMasterTable.tableName, new ContentValues[]{teamA.getContentValue()});
                                }

                                // Refreshing may clear the squad and role ids, so the squad
                                // handling below must run after it. Otherwise a squad returned
                                // with the team would be wiped.
                                refreshTeamA(switchTeamID);

                                AppUtils.clearHintAnimation(layTeamA2);

                                // The picker may return a squad along with the team, which is
                                // applied at once. Otherwise the hint moves to team B if it is
                                // still empty.
                                if (data.hasExtra("player_list")) {
                                    handleTeamAResult(data);
                                } else if (teamB == null) {
                                    AppUtils.startHintAnimation(this, layTeamB2);
                                }
                            }

                        }
                    }

                    break;
                case 2:
                    // Mirrors request 1 for team B, including the search cache, the squad reset on
                    // change and the hint on the other slot.
                    isTeamSelected = true;

                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (teamB != null) {
                            switchTeamID = teamB.getPk_teamID();
                        }
                        teamB = (Team) bundle.getParcelable("Selected Team");
                        if (teamB != null) {
                            //local cache store
                            boolean isFromSearch = bundle.getBoolean("from_search");
                            if (isFromSearch) {
                                NorviRex.getInstance().appManager.bulkInsert(TeamMasterTable.tableName, new ContentValues[]{teamB.getContentValue()});
                            }

                            refreshTeamB(switchTeamID);

                            AppUtils.clearHintAnimation(layTeamB2);

                            if (data.hasExtra("player_list")) {
                                handleTeamBResult(data);
                            } else if (teamA == null) {
                                AppUtils.startHintAnimation(this, layTeamA2);
                            }
                        }

                    }
                    break;
                // Squad picker results (requests 3 and 4) are applied only when the intent carries
                // extras.
                case 3:
                    if (data.getExtras() != null) {
                        handleTeamAResult(data);
                    }
                    break;
                case 4:
                    if (data.getExtras() != null) {
                        handleTeamBResult(data);
                    }
                    break;
                case 5:
                    // Clearing isTeamSelected stops the upcoming team refreshes from asking the
                    // server about existing matches. The progress dialog stays up until
                    // onMatchItemSelected receives the synced match.
                    isTeamSelected = false;

                    Bundle bundle2 = data.getExtras();
                    if (bundle2 != null) {
                        pendingDialog = AppUtils.showProgress(this, true);
                        MultipleMatchItem matchItem = (MultipleMatchItem) bundle2.getSerializable("match");
                        Logger.e("matchItem", "=" + matchItem.getTeamA());
                        matchSelectionHelper.syncScoringWithTournament(0, matchItem.getMatchId(), 2, null, matchItem);
                    }

                    break;
                case 6:
                    Bundle bundle3 = data.getExtras();
                    if (bundle3 != null) {

                        // The rounds screen can ask this screen to close, passing its data on as
                        // the result. Otherwise it returns the chosen round and group; the group
                        // arrives as a string and defaults to "0".
                        if (data.hasExtra("isFinishActivity") && bundle3.getBoolean("isFinishActivity", false)) {
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            tournamentRoundId = bundle3.getInt("tournament_round_id");
                            tournamentGroupId = Integer.parseInt(bundle3.getString("tournament_group_id", "0"));
                        }

                    }
                    break;
                default:
                    // Any request code not listed above is assumed to belong to the photo upload
                    // flow.
                    photoUploadHelper.onActivityResult(requestCode, resultCode, data);
                    break;
            }
        }
    }

    /**
     * Back goes through the same confirmation as the toolbar's up arrow.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
    }

    /**
     * Only checked events are handled, so each radio switch is counted once and the unchecked
     * event from the other button is ignored. One innings shows and focuses the overs field; two
     * innings hides it.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            switch (buttonView.getId()) {
                case com.norvirex.norvirex.R.id.rbOneInning:
                    ilOvers.setVisibility(View.VISIBLE);
                    etOvers.requestFocus();

                    innings = 1;
                    break;
                case com.norvirex.norvirex.R.id.rbTwoInning:
                    ilOvers.setVisibility(View.GONE);
                    innings = 2;
                    break;
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated until rounds are allowed or both teams are set. The same menu
        // resource serves both cases: the rounds case may reveal add-rounds for tournament
        // matches, and the squad case hides delay and delete.
        if (showRoundsMenu) {
            getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_start_match, menu);
            MenuItem addRoundsItem = menu.findItem(com.norvirex.norvirex.R.id.action_add_rounds);
            if (tournamentId > 0) {
                addRoundsItem.setVisible(true);
            }
        } else if (isSquadSelected) {
            getMenuInflater().inflate(com.norvirex.norvirex.R.menu.menu_start_match, menu);
            MenuItem delayItem = menu.findItem(com.norvirex.norvirex.R.id.action_delay);
            MenuItem deleteItem = menu.findItem(com.norvirex.norvirex.R.id.action_delete);
            delayItem.setVisible(false);
            deleteItem.setVisible(false);
        }
        return super.onPrepareOptionsMenu(menu);
    }


    /**
     * Start and end geometry is read once, when the call is made. The four animators share one
     * duration and one interpolator and run together; each update listener receives viewToMove.
     */
    public final void animateViewSwap(View viewToMove, View viewToReplace) {

        float fromX = viewToMove.getX(), fromY = viewToMove.getY(), toX = viewToReplace.getX(), toY = viewToReplace.getY();
        int fromWidth = viewToMove.getWidth(), fromHeight = viewToMove.getHeight(),
                toWidth = viewToReplace.getWidth(), toHeight = viewToReplace.getHeight();

        AnimatorSet animatorSet = new AnimatorSet();
        ValueAnimator animatorX = ValueAnimator.ofFloat(fromX, toX);
        animatorX.setDuration(animationDuration);
        animatorX.addUpdateListener(new StartMatchHorizontalSlideListener(this, viewToMove));

        ValueAnimator animatorY = ValueAnimator.ofFloat(fromY, toY);
        animatorY.setDuration(animationDuration);
        animatorY.addUpdateListener(new StartMatchVerticalSlideListener(this, viewToMove));

        ValueAnimator animatorWidth = ValueAnimator.ofInt(fromWidth, toWidth);
        animatorWidth.setDuration(animationDuration);
        animatorWidth.addUpdateListener(new WidthAnimatorUpdateListener(this, viewToMove));

        ValueAnimator animatorHeight = ValueAnimator.ofInt(fromHeight, toHeight);
        animatorHeight.setDuration(animationDuration);
        animatorHeight.addUpdateListener(new HeightAnimatorUpdateListener(this, viewToMove));

        //set the interpolator to add more interesting animation effect
        animatorSet.setInterpolator(new androidx.interpolator.view.animation.FastOutSlowInInterpolator());
        animatorSet.playTogether(animatorX, animatorY, animatorWidth, animatorHeight);
        animatorSet.addListener(new StartMatchAnimatorListener(this));
        // The start delay equals the duration. Example: at 1000 ms the move begins one second
        // after the call and ends two seconds after it; on resume, at 400 ms, it spans 0.4 to 0.8
        // seconds.
        animatorSet.setStartDelay(animationDuration);
        animatorSet.start();
    }

    public final void fadeInLayout(LinearLayout layToShow) {
        layToShow.setVisibility(View.VISIBLE);
        AlphaAnimation alpha = new AlphaAnimation(0f, 1f);
        alpha.setDuration(animationDuration);
        layToShow.startAnimation(alpha);
    }

    @OnClick(R.id.btnNext)
    public void btnNext(View btnNext) {
        // Both flags are cleared so the create or update started here is not taken as a
        // save-for-later or a match-official request.
        isSaving = false;
        isMatchOfficialClicked = false;
        AppUtils.hideKeyboard(this, acGround);
        if (validateForNext()) {
            // Step 0 creates the match unless this is a resume or a match with a real id already
            // exists; in those cases it updates. Both calls pass true for isFinishOnSuccess.
            if (nextStep == 0) {
                if (!isResumeScore && (match == null || match.getPkMatchId() == 0)) {
                    createMatch(true);
                } else {
                    updateMatch(true);
                }
            } else if (nextStep == 1) {
                // Steps 1 and 2 upload one team's squad each, with team index 0 for A and 1 for B.
                // The progress dialog created here is handed to the callback.
                addPlayingSquad(AppUtils.showProgress(this, true), 0, teamA.getPk_teamID(),
                        captainIdTeamA, keeperIdTeamA, substituteIdTeamA, playersTeamA);
            } else if (nextStep == 2) {
                addPlayingSquad(AppUtils.showProgress(this, true), 1, teamB.getPk_teamID(),
                        captainIdTeamB, keeperIdTeamB, substituteIdTeamB, playersTeamB);
            }
        }
    }

    /**
     * Match officials can only be chosen for a match that exists on the server. Without one, step
     * 0 creates the match first, or updates it on resume. Other steps do nothing here.
     */
    @OnClick(com.norvirex.norvirex.R.id.btnMatchOfficial)
    public void btnMatchOfficial(View btnMatchOfficial) {
        isMatchOfficialClicked = true;

        AppUtils.hideKeyboard(this, acGround);
        if (validateForSave()) {
            if (match != null && match.getPkMatchId() != 0) {
                Intent intent = new Intent(this, MatchOfficialSelectionActivity.class);
                intent.putExtra("match_id", match.getPkMatchId());
                intent.putExtra("extra_ground_id", match.getFkGroundId());
                intent.putExtra("tournament_id", tournamentId);
                startActivity(intent);
                AppUtils.activityChangeAnimation(this, true);
            } else if (nextStep == 0) {
                if (isResumeScore) {
                    updateMatch(true);
                } else {
                    createMatch(true);
                }
            }
        }
    }

    /**
     * Does nothing until a team is chosen. The current squad and role ids are passed so the picker
     * can show the earlier choice, and request code 3 brings the result back to handleTeamAResult.
     */
    @OnClick({com.norvirex.norvirex.R.id.tvTeamASquad, com.norvirex.norvirex.R.id.tvTeamASquad1})
    public void btnPlayingSquadForTeamA(View btnTeamPlus) {
        if (teamA == null) {
            return;
        }
        Logger.d("captain_id START SQUAD " + captainIdTeamA);
        Intent intent = new Intent(this, PlayingSquadActivityNew.class);
        intent.putExtra("selected_team_name", teamA);
        intent.putParcelableArrayListExtra("selected_team_a", playersTeamA);
        intent.putExtra("captain_id", captainIdTeamA);
        intent.putExtra("extra_keeper_id", keeperIdTeamA);
        intent.putExtra("extra_substitute_id", substituteIdTeamA);
        startActivityForResult(intent, 3);
        AppUtils.activityChangeAnimation(this, true);
    }

    /**
     * Same as team A with request code 4. Note that team B's list travels under the
     * "selected_team_b" key.
     */
    @OnClick({com.norvirex.norvirex.R.id.tvTeamBSquad, com.norvirex.norvirex.R.id.tvTeamBSquad1})
    public void btnPlayingSquadForTeamB(View btnTeamPlus) {
        if (teamB == null) {
            return;
        }

        Intent intent = new Intent(this, PlayingSquadActivityNew.class);
        intent.putExtra("selected_team_name", teamB);
        intent.putParcelableArrayListExtra("selected_team_b", playersTeamB);
        intent.putExtra("captain_id", captainIdTeamB);
        intent.putExtra("extra_keeper_id", keeperIdTeamB);
        intent.putExtra("extra_substitute_id", substituteIdTeamB);
        startActivityForResult(intent, 4);
        AppUtils.activityChangeAnimation(this, true);
    }

    /**
     * Needs a "player_list" extra; size() is called on it directly. Example: 11 returned players
     * set both labels to "Squad (11)". Missing role ids fall back to 0, and without a captain
     * photo the placeholder drawable is shown on both captain images.
     */
    public final void handleTeamAResult(Intent data) {
        playersTeamA = new ArrayList<>();
        playersTeamA = data.getParcelableArrayListExtra("player_list");
        tvTeamASquad.setText("Squad (" + playersTeamA.size() + ")");
        tvTeamASquad1.setText("Squad (" + playersTeamA.size() + ")");
        captainIdTeamA = data.getIntExtra("captain_id", 0);
        keeperIdTeamA = data.getIntExtra("extra_keeper_id", 0);
        substituteIdTeamA = data.getIntExtra("extra_substitute_id", 0);
        Logger.d("captain_id START MATCH " + captainIdTeamA);
        captainTeamA = data.getParcelableExtra("player_captain");
        if (captainTeamA != null && captainTeamA.getPhoto() != null) {
            AppUtils.loadImage(this, captainTeamA.getPhoto(), imgCaptainTeamA, true, true, -1, false, null, "s", "user_profile/");
            AppUtils.loadImage(this, captainTeamA.getPhoto(), imgCaptainTeamA1, true, true, -1, false, null, "s", "user_profile/");
        } else {
            imgCaptainTeamA.setImageResource(com.norvirex.norvirex.R.drawable.about);
            imgCaptainTeamA1.setImageResource(com.norvirex.norvirex.R.drawable.about);
        }

        // Once a squad is set, the hint moves to the other team's slot if it has no team yet.
        if (teamB == null) {
            AppUtils.startHintAnimation(this, layTeamB2);
        }
    }

    /**
     * Mirror of handleTeamAResult for team B; the hint then goes to team A's slot if it has no
     * team.
     */
    public final void handleTeamBResult(Intent data) {
        playersTeamB = new ArrayList<>();
        playersTeamB = data.getParcelableArrayListExtra("player_list");
        tvTeamBSquad.setText("Squad (" + playersTeamB.size() + ")");
        tvTeamBSquad1.setText("Squad (" + playersTeamB.size() + ")");
        captainIdTeamB = data.getIntExtra("captain_id", 0);
        keeperIdTeamB = data.getIntExtra("extra_keeper_id", 0);
        substituteIdTeamB = data.getIntExtra("extra_substitute_id", 0);
        captainTeamB = data.getParcelableExtra("player_captain");
        if (captainTeamB != null && captainTeamB.getPhoto() != null) {
            AppUtils.loadImage(this, captainTeamB.getPhoto(), imgCaptainTeamB, true, true, -1, false, null, "s", "user_profile/");
            AppUtils.loadImage(this, captainTeamB.getPhoto(), imgCaptainTeamB1, true, true, -1, false, null, "s", "user_profile/");
        } else {
            imgCaptainTeamB.setImageResource(com.norvirex.norvirex.R.drawable.about);
            imgCaptainTeamB1.setImageResource(com.norvirex.norvirex.R.drawable.about);
        }

        if (teamA == null) {
            AppUtils.startHintAnimation(this, layTeamA2);
        }
    }

    /**
     * Highlight the selected card
     */
    public final void highlightCard(View view) {
        // The view must be a CardView containing imgSelected and cvSelectedBackground.
        // Highlighting turns on both and raises elevation to 10; unhighlightCard restores white,
        // hides both and sets elevation 4.
        CardView cv = (CardView) view;
        cv.setCardBackgroundColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.green_background_color));
        view.findViewById(com.norvirex.norvirex.R.id.imgSelected).setVisibility(View.VISIBLE);
        view.findViewById(com.norvirex.norvirex.R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        cv.setCardElevation(10);
    }

    /**
     * Remove card highlight
     */
    public final void unhighlightCard(View view) {
        CardView cv = (CardView) view;
        cv.setCardBackgroundColor(ContextCompat.getColor(this, android.R.color.white));
        view.findViewById(com.norvirex.norvirex.R.id.imgSelected).setVisibility(View.GONE);
        view.findViewById(com.norvirex.norvirex.R.id.cvSelectedBackground).setVisibility(View.GONE);
        cv.setCardElevation(4);
    }

    /**
     * Confirmation dialog to leave start match screen
     */
    public void confirmExit() {
        // Leaves without asking only when no team is chosen and this is not a tournament match.
        // Any other state asks first through ConfirmDialogClickListener.
        if (teamA == null && teamB == null && !isTournamentMatch) {
            AppUtils.finishActivity(this);
        } else {
            ConfirmDialogClickListener confirmListener = new ConfirmDialogClickListener(this);
            AppUtils.showConfirmDialog(this, getString(com.norvirex.norvirex.R.string.leve_start_match_title),
                    getString(com.norvirex.norvirex.R.string.alert_msg_confirmed_leave_start_match), "YES", "NO", confirmListener, true);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Walkover, abandon and photo need a match. If one exists, their dialog or chooser opens
        // directly. If not, the form is validated, the matching pending flag is set and the match
        // is created first. Delete asks for confirmation, and add-rounds opens the mapping screen
        // for request 6.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            confirmExit();
        } else if (id == com.norvirex.norvirex.R.id.action_delete) {
            DeleteMatchConfirmListener clickListener = new DeleteMatchConfirmListener(this);
            AppUtils.showConfirmDialog(this, getString(com.norvirex.norvirex.R.string.delete_match_title),
                    getString(com.norvirex.norvirex.R.string.alert_msg_confirmed_delete_match), "YES", "NO", clickListener, true);
        } else if (id == com.norvirex.norvirex.R.id.action_walkover) {
            if (this.match != null) {
                showWalkoverDialog();
            } else {
                AppUtils.hideKeyboard(this, acGround);
                if (validateForSave()) {
                    isWalkover = true;
                    createMatch(true);
                }
            }

        } else if (id == com.norvirex.norvirex.R.id.action_abandon) {
            if (this.match != null) {
                showAbandonDialog();
            } else if (validateForSave()) {
                isAbandoned = true;
                createMatch(true);
            }


        } else if (id == com.norvirex.norvirex.R.id.action_delay) {
            showDelayDialog();
        } else if (id == com.norvirex.norvirex.R.id.action_add_rounds) {
            Intent intent = new Intent(this, MapRoundsGroupsActivityKt.class);
            intent.putExtra("tournament_id", tournamentId);
            // Reads the match id directly, so this item is only usable while match is set.
            intent.putExtra("matchId", match.getPkMatchId());
            intent.putExtra("tournament_round_id", tournamentRoundId);
            startActivityForResult(intent, 6);

        } else if (id == com.norvirex.norvirex.R.id.action_take_photo) {
            if (match != null) {
                // A new upload helper is built for the current match id every time this action is
                // chosen with a match present.
                photoUploadHelper = new MediaUploader(this, match.getPkMatchId(), false);
                startPhotoUpload();
            } else if (validateForSave()) {
                isPhotoPending = true;
                createMatch(true);
            }
        }

        // Every selection is passed on to the superclass, including the ones handled above.
        return super.onOptionsItemSelected(item);
    }

    public void startPhotoUpload() {
        // Clears the pending flag set when the photo action had to create the match first. An
        // existing helper is reused; otherwise one is built for the current match, which must be
        // set.
        isPhotoPending = false;
        if (photoUploadHelper != null) {
            photoUploadHelper.showPhotoOrVideoChooser();
        } else {
            photoUploadHelper = new MediaUploader(this, match.getPkMatchId(), false);
            photoUploadHelper.showPhotoOrVideoChooser();
        }
    }

    /**
     * Cancels every tag this class passes to ApiCallManager.enqueue. The clone fetch is enqueued
     * directly on the API client and is not covered here.
     */
    @Override
    public void onStop() {
        ApiCallManager.cancelCall("remove_playing_squad");
        ApiCallManager.cancelCall("add_playing_squad");
        ApiCallManager.cancelCall("create_match");
        ApiCallManager.cancelCall("update_match");
        ApiCallManager.cancelCall("get_team_player");
        ApiCallManager.cancelCall("delete_match");
        ApiCallManager.cancelCall("check_user_can_delete");
        ApiCallManager.cancelCall("set_match_end");
        ApiCallManager.cancelCall("set_pause_inning");
        ApiCallManager.cancelCall("check_for_match_exist");
        ApiCallManager.cancelCall("checkIsChallengeActive");
        super.onStop();
    }

    /**
     * Check challenge exist or not
     */
    public void checkChallengeActive() {
        // Needs both teams, since their ids form the request. ChallengeCheckCallback receives the
        // reply together with the progress dialog.
        Dialog mDialog = AppUtils.showProgress(this, true);
        ApiCallManager.enqueue("checkIsChallengeActive", NorviRex.apiClient.checkIsChallengeActive(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), teamA.getPk_teamID(), teamB.getPk_teamID()), new ChallengeCheckCallback(this, mDialog));
    }

    /**
     * Runs at the end of loadResumedMatch. It sends the match and tournament ids and leaves the
     * outcome to DeleteMatchCheckCallback.
     */
    public final void checkUserCanDelete() {
        Dialog mProgressDialog = AppUtils.showProgress(this, true);
        CheckUserTokenRequest params = new CheckUserTokenRequest("" + match.getPkMatchId(), tournamentId);
        ApiCallManager.enqueue("check_user_can_delete", NorviRex.apiClient.checkUserCanDeleteMatch(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), params), new DeleteMatchCheckCallback(this, mProgressDialog));

    }

    /**
     * Display match delay dialog
     */
    public final void showDelayDialog() {
        // The fragment is shown under the "fragment_alert" tag with the no-title style.
        FragmentManager fm = getSupportFragmentManager();
        MatchDelayDialogFragment delayDialogFragment = MatchDelayDialogFragment.newInstance();
        // style 1: no title
        delayDialogFragment.setStyle(1, 0);
        delayDialogFragment.show(fm, "fragment_alert");
    }

    /**
     * Display dialog for selecting the team that won by walkover
     */
    public final void showWalkoverDialog() {
        // Resets the flag first, because this dialog path handles an existing match rather than a
        // pending create. It reuses the end-match layout, hides the reason field and the draw box,
        // and turns the two batsman slots into team A and team B choices, each click listener
        // getting its own view first and the other second.
        isWalkover = false;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, com.norvirex.norvirex.R.style.CustomAlertDialogStyle);
        View innerView = getLayoutInflater().inflate(com.norvirex.norvirex.R.layout.raw_dialog_end_match, null);
        builder.setView(innerView);
        final AlertDialog alertDialoge = builder.create();
        alertDialoge.setCancelable(true);

        TextView tvTitle = (TextView) innerView.findViewById(R.id.tvTitle);
        EditText edtReason = (EditText) innerView.findViewById(com.norvirex.norvirex.R.id.edtReason);
        CheckBox cbDraw = (com.norvirex.android.view.CheckBox) innerView.findViewById(com.norvirex.norvirex.R.id.cbMatchDrawn);
        edtReason.setVisibility(View.GONE);
        cbDraw.setChecked(false);
        cbDraw.setVisibility(View.GONE);
        tvTitle.setText(getString(com.norvirex.norvirex.R.string.title_select_won_team));

        View batsmanView1 = innerView.findViewById(R.id.viewBatsman1);
        View batsmanView2 = innerView.findViewById(R.id.viewBatsman2);

        batsmanView1.setOnClickListener(new StartMatchTeamAClickListener(this, batsmanView1, batsmanView2));
        batsmanView2.setOnClickListener(new StartMatchTeamBClickListener(this, batsmanView2, batsmanView1));

        ImageView imgPlayer1 = (ImageView) batsmanView1.findViewById(R.id.imgPlayer);
        ImageView imgPlayer2 = (ImageView) batsmanView2.findViewById(R.id.imgPlayer);
        TextView tvPlayerName1 = (TextView) batsmanView1.findViewById(R.id.tvPlayerName);
        TextView tvPlayerName2 = (TextView) batsmanView2.findViewById(R.id.tvPlayerName);

        tvPlayerName1.setText(teamA.getName());
        tvPlayerName2.setText(teamB.getName());

        AppUtils.loadImage(this, teamA.getTeamLogoUrl(), imgPlayer1, false, false, -1, false, null, "m", "team_logo/");
        AppUtils.loadImage(this, teamB.getTeamLogoUrl(), imgPlayer2, false, false, -1, false, null, "m", "team_logo/");

        Button btnClose = (Button) innerView.findViewById(R.id.btnNegative);
        btnClose.setVisibility(View.VISIBLE);
        // Close only dismisses; WalkoverClickListener on the positive button handles the chosen
        // team.
        btnClose.setOnClickListener(new DismissDialogListener(this, alertDialoge));

        Button btnEnd = (Button) innerView.findViewById(R.id.btnPositive);
        btnEnd.setOnClickListener(new WalkoverClickListener(this, alertDialoge));

        alertDialoge.show();
    }

    /**
     * Display dialog for abandoning the match
     */
    public final void showAbandonDialog() {
        // Resets the pending abandon flag, as this dialog acts on an existing match. The reason
        // field is passed to AbandonMatchClickListener, which submits the abandon.
        isAbandoned = false;
        final AlertDialog.Builder builder = new AlertDialog.Builder(this, com.norvirex.norvirex.R.style.CustomAlertDialogStyle);
        View innerView = getLayoutInflater().inflate(com.norvirex.norvirex.R.layout.raw_dialog_abandon_match, null);
        builder.setView(innerView);
        final AlertDialog alertDialoge = builder.create();
        alertDialoge.setCancelable(true);

        TextView tvTitle = (TextView) innerView.findViewById(R.id.tvTitle);
        TextView tvDesc = (TextView) innerView.findViewById(R.id.tvDesc);
        EditText edtReason = (EditText) innerView.findViewById(com.norvirex.norvirex.R.id.edtReason);

        tvTitle.setText(getString(com.norvirex.norvirex.R.string.title_match_abandon));
        tvDesc.setText(getString(com.norvirex.norvirex.R.string.msg_match_abandon));

        Button btnClose = (Button) innerView.findViewById(R.id.btnNegative);
        btnClose.setVisibility(View.VISIBLE);
        btnClose.setOnClickListener(new DialogDismissListener(this, alertDialoge));

        Button btnSubmit = (Button) innerView.findViewById(R.id.btnPositive);
        btnSubmit.setOnClickListener(new AbandonMatchClickListener(this, edtReason, alertDialoge));

        alertDialoge.show();
    }

    public final void deleteMatch() {
        // Deletes the current match; match must be set. MatchEndCallback-style cleanup is left to
        // DeleteMatchCallback.
        Dialog mProgressDialog = AppUtils.showProgress(this, true);
        CheckUserTokenRequest params = new CheckUserTokenRequest("" + match.getPkMatchId(), tournamentId);
        ApiCallManager.enqueue("delete_match",
                NorviRex.apiClient.deleteMatch(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), params), new DeleteMatchCallback(this, mProgressDialog));

    }

    /**
     * Set result for match
     */
    public final void setMatchResult(String wonTeamId, String winMargin, String winType) {
        // Parameters go into the request in the order match id, winner, margin, type.
        // MatchEndCallback receives the reply and the progress dialog.
        Dialog mDialog = AppUtils.showProgress(this, true);
        SetMatchEndRequest params = new SetMatchEndRequest(String.valueOf(match.getPkMatchId()), wonTeamId, winMargin, winType);
        ApiCallManager.enqueue("set_match_end", NorviRex.apiClient.setMatchEnd(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), params), new MatchEndCallback(this, mDialog));
    }

    /**
     * Pause the match
     */
    public void pauseInning(String reason, String desc) {
        // Sends the pause request for the current match with the given reason and description.
        sendPauseInningRequest(reason, desc);
    }

    /**
     * Load team players if not available
     */
    public final void loadTeamPlayers(Team team) {
        // Fetches the team's players from the server. TeamSquadCallback gets the team so it knows
        // which team the reply belongs to.
        Dialog dialog = AppUtils.showProgress(this, true);
        ApiCallManager.enqueue("get_team_player", NorviRex.apiClient.getTeamPlayer(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), String.valueOf(team.getPk_teamID()), 100), new TeamSquadCallback(this, dialog, team));
    }

    /**
     * click event for selecting team A
     */
    @OnClick({com.norvirex.norvirex.R.id.cvTeamA, com.norvirex.norvirex.R.id.cvTeamA1})
    public void selectTeamAClick(View LayToShow) {
        // A resumed match keeps its teams: the picker is not opened and a toast is shown instead.
        AppUtils.hideKeyboard(this, LayToShow);

        //if user resume score from old match, then don't have to change the team
        if (isResumeScore) {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.team_not_changed), 3, false);
            return;
        }

        Intent intent = new Intent(this, TeamSelectionActivity.class);
        intent.putExtra("MainActivity", false);
        intent.putExtra("tournament_id", tournamentId);
        // For tournaments the picker gets the city id of the tournament's saved city name, taken
        // from the preferences written by saveMatchPreferences.
        if (tournamentId != 0) {//for tournament
            intent.putExtra("city_id", NorviRex.getInstance().appManager.getCityIdByName(PrefsHelper.getInstance(this,
                    PrefKeys.APP_PREFS).getString(PrefKeys.KEY_CITY + "_" + tournamentId)));
        }
        intent.putExtra("activity_title", getString(com.norvirex.norvirex.R.string.title_select_team_a_activity));
        intent.putExtra("FromStartMatch", true);
        // The other team's id, or 0, is passed along, and request code 1 returns the choice to
        // onActivityResult.
        intent.putExtra("teamId", teamB != null ? teamB.getPk_teamID() : 0);
        startActivityForResult(intent, 1);
        AppUtils.activityChangeAnimation(this, true);

    }

    /**
     * click event for selecting team B
     */
    @OnClick({com.norvirex.norvirex.R.id.cvTeamB, com.norvirex.norvirex.R.id.cvTeamB1})
    public void selectTeamBClick(View LayToShow) {
        AppUtils.hideKeyboard(this, LayToShow);

        // Same resume guard and extras as team A; request code 2 returns the choice.
        if (isResumeScore) {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.team_not_changed), 3, false);
            return;
        }

        Intent intent = new Intent(this, TeamSelectionActivity.class);
        intent.putExtra("MainActivity", false);
        intent.putExtra("tournament_id", tournamentId);
        if (tournamentId != 0) {//for tournament
            intent.putExtra("city_id", NorviRex.getInstance().appManager.getCityIdByName(PrefsHelper.getInstance(this,
                    PrefKeys.APP_PREFS).getString(PrefKeys.KEY_CITY + "_" + tournamentId)));
        }
        intent.putExtra("activity_title", getString(com.norvirex.norvirex.R.string.title_select_team_b_activity));
        intent.putExtra("FromStartMatch", true);
        intent.putExtra("teamId", teamA != null ? teamA.getPk_teamID() : 0);
        startActivityForResult(intent, 2);
        AppUtils.activityChangeAnimation(this, true);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Applies the custom font span to the whole title when an action bar exists; otherwise the
        // plain platform title is used.
        if (getSupportActionBar() != null) {
            SpannableString spannableStr = new SpannableString(title);
            spannableStr.setSpan(new CustomTypefaceSpan(this, getString(com.norvirex.norvirex.R.string.font_roboto_slab_regular)), 0, spannableStr.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(spannableStr);
            AppUtils.applyActionBarTitle(spannableStr.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * date picker selection event
     */
    @OnClick(com.norvirex.norvirex.R.id.etDateOrTime)
    public void etDateOrTime(final View etDateTime) {
        // The field's text is parsed with the same pattern that setupViews and fillMatchDetails
        // write. The resulting date is the picker's starting value, and onDateSelected writes the
        // chosen date back.
        Date date = AppUtils.parseDate(this.etDateTime.getText().toString(), "EE, MMM dd yyyy hh:mm a");

        dateTimePicker.show(StartMatchActivityNew.this, "EE, MMM dd yyyy", "hh:mm a", new Date().getTime(), 0L, date.getTime());
    }

    /**
     * Follows createMatch step by step, including overs parsing, ground and city resolution, the
     * city-0 abort and saving preferences. The request additionally starts with the match id and
     * ends with tournamentGroupId where create sends matchType.
     */
    public final void updateMatch(boolean isFinishOnSuccess) {

        //Overs entered or not
        overs = innings == 1 ? Integer.parseInt(etOvers.getText().toString()) : -1;
        overType = innings == 1 ? "Limited Overs" : "Unlimited Overs";
        //get ground id by ground name
        if (groundId == 0) {
            for (Ground ground : grounds) {
                if (acGround.getText().toString().trim().equalsIgnoreCase(ground.getGroundName())) {
                    groundId = ground.getPkGroundId();
                    break;
                }
            }
        }

        // get city id by city name
        for (City city : cities) {
            if (acCityOrTown.getText().toString().trim().equalsIgnoreCase(city.getCityName())) {
                cityId = city.getPkCityId();
                break;
            }
        }

        if (cityId == 0) {
            AppUtils.showToast(this, getString(com.norvirex.norvirex.R.string.city_no_available), 1, false);
            return;
        }

        String ballType = rbTennis.isChecked() ? rbTennis.getText().toString() : (rbLeather.isChecked() ? rbLeather.getText().toString() : rbOther.getText().toString());
        saveMatchPreferences(ballType);
        /*
         * call API UpdateMatch : matchId, fkTeamA, fkTeamB, CityId, fk_ground_id, ground name
         */
        CreateMatchRequest request = new CreateMatchRequest(String.valueOf(match.getPkMatchId()),
                String.valueOf(teamA.getPk_teamID()), String.valueOf(teamB.getPk_teamID()), String.valueOf(cityId),
                groundId == 0 ? null : String.valueOf(groundId), groundId == 0 ? acGround.getText().toString().trim() : "",
                AppUtils.toServerDate(etDateTime.getText().toString()), overs, ballType, innings, overType, tournamentId,
                tournamentRoundId, tournamentGroupId);

        Logger.d("request " + request.toString());

        Dialog dialog = AppUtils.showProgress(this, true);
        // Sent under the "update_match" tag; MatchUpdateCallback also receives the request it
        // answers.
        ApiCallManager.enqueue("update_match", NorviRex.apiClient.updateMatch(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), request), new MatchUpdateCallback(this, dialog, isFinishOnSuccess, request));
    }

    @Override
    public void onMatchItemSelected(int fragmentId, NewsFeed.Match matchItem, MultipleMatchItem multipleMatchItem) {
        match = ResumeScoringManager.currentMatch;
        teamA = ResumeScoringManager.teamA;
        teamB = ResumeScoringManager.teamB;
        isResumeScore = true;
        loadResumedMatch();
        AppUtils.dismissProgress(pendingDialog);
    }

    @Override
    public void onDateSelected(String strDate) {
        etDateTime.setText(strDate);
    }

    public final void setupCityAutoComplete() {

        // The city list is read once from the local database. The watcher and item listener
        // receive this activity so they can update cityId and reload grounds.
        cities = NorviRex.getInstance().appManager.getCities();
        String[] citiesStr = new String[cities.size()];
        for (int i = 0; i < cities.size(); i++) {
            citiesStr[i] = cities.get(i).getCityName();
        }

        ArrayAdapter<String> adapterCity = new ArrayAdapter<String>(this, com.norvirex.norvirex.R.layout.raw_autocomplete_city_item, citiesStr);
        acCityOrTown.setThreshold(2);
        acCityOrTown.setAdapter(adapterCity);
        acCityOrTown.setOnItemClickListener(new CityItemClickListener(this, adapterCity));
        acCityOrTown.addTextChangedListener(new CityTextWatcher(this));
    }

    /**
     * Reached through bindMatchData. It shows both teams, fills the fields from match and returns
     * Next to step 0. At the end match is cleared, so a later Next or Save creates a new match
     * unless isResumeScore is set.
     */
    public final void fillMatchViews() {
        setupTeamAViews();
        setupTeamBViews();
        fillMatchDetails();

        //nextStep will tell us which step should be perform on Next button click
        nextStep = 0;

        if (tournamentId == 0) {
            switchNoBallRunCount.setVisibility(View.VISIBLE);
            // The no-ball switch state is stored under the bare match id and shown only for
            // non-tournament matches.
            switchNoBallRunCount.setChecked(PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getBoolean("" + match.getPkMatchId(), false));
        } else {
            switchNoBallRunCount.setVisibility(View.GONE);
        }

        // The stored squad includes the substitute, which is taken out so the list holds playing
        // players only. Example: 12 rows with one substitute give "Squad (11)". If several rows
        // are marked substitute or keeper, the last one wins and only that substitute's row is
        // removed.
        if (playersTeamA.size() > 0) {
            int pos = -1;
            for (int i = 0; i < playersTeamA.size(); i++) {
                Player player = playersTeamA.get(i);
                if (player.isSubstitute()) {
                    substituteIdTeamA = player.getPkPlayerId();
                    pos = i;
                }
                if (player.getIsWicketKeeper() == 1) {
                    keeperIdTeamA = player.getPkPlayerId();
                }
            }
            if (pos != -1) {
                playersTeamA.remove(pos);
            }
            Logger.d("teamAKeeperID " + keeperIdTeamA);
            tvTeamASquad.setText("Squad (" + playersTeamA.size() + ")");
            tvTeamASquad1.setText("Squad (" + playersTeamA.size() + ")");
        } else {
            tvTeamASquad.setText(getString(com.norvirex.norvirex.R.string.select_squad));
            tvTeamASquad1.setText(getString(com.norvirex.norvirex.R.string.select_squad));
        }

        if (playersTeamB.size() > 0) {
            int pos = -1;
            for (int i = 0; i < playersTeamB.size(); i++) {
                Player player = playersTeamB.get(i);
                if (player.isSubstitute()) {
                    substituteIdTeamB = player.getPkPlayerId();
                    pos = i;
                }
                if (player.getIsWicketKeeper() == 1) {
                    keeperIdTeamB = player.getPkPlayerId();
                }
            }
            if (pos != -1) {
                playersTeamB.remove(pos);
            }
            Logger.d("teamBKeeperID " + keeperIdTeamB);
            tvTeamBSquad.setText("Squad (" + playersTeamB.size() + ")");
            tvTeamBSquad1.setText("Squad (" + playersTeamB.size() + ")");
        } else {
            tvTeamBSquad.setText(getString(com.norvirex.norvirex.R.string.select_squad));
            tvTeamBSquad1.setText(getString(com.norvirex.norvirex.R.string.select_squad));
        }

        // Role ids come from the captain objects here, not from squad flags. A team without a
        // captain keeps its earlier captain id and image.
        if (captainTeamA != null) {
            captainIdTeamA = captainTeamA.getPkPlayerId();
            if (captainTeamA.getPhoto() != null) {
                AppUtils.loadImage(this, captainTeamA.getPhoto(), imgCaptainTeamA, true, true, -1, false, null, "s", "user_profile/");
                AppUtils.loadImage(this, captainTeamA.getPhoto(), imgCaptainTeamA1, true, true, -1, false, null, "s", "user_profile/");
            } else {
                imgCaptainTeamA.setImageResource(com.norvirex.norvirex.R.drawable.about);
                imgCaptainTeamA1.setImageResource(com.norvirex.norvirex.R.drawable.about);
            }
        }
        if (captainTeamB != null) {
            captainIdTeamB = captainTeamB.getPkPlayerId();
            if (captainTeamB.getPhoto() != null) {
                AppUtils.loadImage(this, captainTeamB.getPhoto(), imgCaptainTeamB, true, true, -1, false, null, "s", "user_profile/");
                AppUtils.loadImage(this, captainTeamB.getPhoto(), imgCaptainTeamB1, true, true, -1, false, null, "s", "user_profile/");
            } else {
                imgCaptainTeamB.setImageResource(com.norvirex.norvirex.R.drawable.about);
                imgCaptainTeamB1.setImageResource(com.norvirex.norvirex.R.drawable.about);
            }
        }

        match = null;
    }

    /**
     * Like refreshTeamA but without the squad reset or the existing-match check. It shows the
     * squad views whenever team B is set, even on resume.
     */
    public final void setupTeamAViews() {
        tvTeamASquad.setVisibility(View.VISIBLE);
        tvTeamASquad1.setVisibility(View.VISIBLE);
        cvTeamA.setColorFilter(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.white));
        cvTeamA1.setColorFilter(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.white));
        imgTeamA.setFillColorResource(com.norvirex.norvirex.R.color.offwhite);

        if (!AppUtils.isEmptyString(teamA.getTeamLogoUrl())) {
            AppUtils.loadImage(this, teamA.getTeamLogoUrl(), imgTeamA, true, true, -1, false, null, "m", "team_logo/");
            AppUtils.loadImage(this, teamA.getTeamLogoUrl(), imgTeamA1, true, true, -1, false, null, "m", "team_logo/");
        } else {
            imgTeamA.setImageResource(com.norvirex.norvirex.R.drawable.about);
            imgTeamA1.setImageResource(com.norvirex.norvirex.R.drawable.about);
        }
        imgTeamA.setBorderColorResource(com.norvirex.norvirex.R.color.gray_border_opacity);
        imgTeamA.setBorderWidth(1);
        imgTeamA.setVisibility(View.VISIBLE);

        imgTeamA1.setFillColorResource(com.norvirex.norvirex.R.color.offwhite);
        imgTeamA1.setBorderColorResource(com.norvirex.norvirex.R.color.gray_border_opacity);
        imgTeamA1.setBorderWidth(1);
        imgTeamA1.setVisibility(View.VISIBLE);

        imgPlusA.setVisibility(View.GONE);
        imgPlusA1.setVisibility(View.GONE);

        tvTeamA.setText(teamA.getName());
        tvTeamA.setTextColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.dark_gray));

        tvTeamA1.setText(teamA.getName());
        tvTeamA1.setTextColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.dark_gray));

        // An empty local player list for the team triggers a server fetch.
        ArrayList<Player> teamAplayerList = NorviRex.getInstance().appManager.getTeamPlayers(teamA.getPk_teamID());
        //if no team player available locally, request for API call
        if (teamAplayerList.size() == 0) {
            loadTeamPlayers(teamA);
        }

        if (teamB != null) {
            showPlayingSquadViews();
        }
    }

    /**
     * Mirror of setupTeamAViews for team B.
     */
    public final void setupTeamBViews() {
        tvTeamBSquad.setVisibility(View.VISIBLE);
        tvTeamBSquad1.setVisibility(View.VISIBLE);
        cvTeamB.setColorFilter(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.white));
        cvTeamB1.setColorFilter(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.white));
        if (!AppUtils.isEmptyString(teamB.getTeamLogoUrl())) {
            AppUtils.loadImage(this, teamB.getTeamLogoUrl(), imgTeamB, true, true, -1, false, null, "m", "team_logo/");
            AppUtils.loadImage(this, teamB.getTeamLogoUrl(), imgTeamB1, true, true, -1, false, null, "m", "team_logo/");
        } else {
            imgTeamB.setImageResource(com.norvirex.norvirex.R.drawable.about);
            imgTeamB1.setImageResource(com.norvirex.norvirex.R.drawable.about);
        }
        imgTeamB.setFillColorResource(com.norvirex.norvirex.R.color.offwhite);
        imgTeamB.setBorderColorResource(com.norvirex.norvirex.R.color.gray_border_opacity);
        imgTeamB.setBorderWidth(1);
        imgTeamB.setVisibility(View.VISIBLE);

        imgTeamB1.setFillColorResource(com.norvirex.norvirex.R.color.offwhite);
        imgTeamB1.setBorderColorResource(com.norvirex.norvirex.R.color.gray_border_opacity);
        imgTeamB1.setBorderWidth(1);
        imgTeamB1.setVisibility(View.VISIBLE);

        imgPlusB.setVisibility(View.GONE);
        imgPlusB1.setVisibility(View.GONE);

        tvTeamB.setText(teamB.getName());
        tvTeamB.setTextColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.dark_gray));

        tvTeamB1.setText(teamB.getName());
        tvTeamB1.setTextColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.dark_gray));

        ArrayList<Player> teamBplayerList = NorviRex.getInstance().appManager.getTeamPlayers(teamB.getPk_teamID());
        //if no team player available locally, request for API call
        if (teamBplayerList.size() == 0) {
            loadTeamPlayers(teamB);
        }

        if (teamA != null) {
            showPlayingSquadViews();
        }
    }

    /**
     * Show team A details; resets its squad when a different team replaced the previous one
     */
    public final void refreshTeamA(int previousTeamId) {
        // Nothing is drawn without a team. Both the large and compact views get the logo, or the
        // placeholder, and the name.
        if (teamA == null) {
            return;
        }
        tvTeamASquad.setVisibility(View.VISIBLE);
        tvTeamASquad1.setVisibility(View.VISIBLE);
        cvTeamA.setColorFilter(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.white));
        cvTeamA1.setColorFilter(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.white));
        imgTeamA.setFillColorResource(com.norvirex.norvirex.R.color.offwhite);

        if (!AppUtils.isEmptyString(teamA.getTeamLogoUrl())) {
            AppUtils.loadImage(this, teamA.getTeamLogoUrl(), imgTeamA, true, true, -1, false, null, "m", "team_logo/");
            AppUtils.loadImage(this, teamA.getTeamLogoUrl(), imgTeamA1, true, true, -1, false, null, "m", "team_logo/");
        } else {
            imgTeamA.setImageResource(com.norvirex.norvirex.R.drawable.about);
            imgTeamA1.setImageResource(com.norvirex.norvirex.R.drawable.about);
        }
        imgTeamA.setBorderColorResource(com.norvirex.norvirex.R.color.gray_border_opacity);
        imgTeamA.setBorderWidth(1);
        imgTeamA.setVisibility(View.VISIBLE);

        imgTeamA1.setFillColorResource(com.norvirex.norvirex.R.color.offwhite);
        imgTeamA1.setBorderColorResource(com.norvirex.norvirex.R.color.gray_border_opacity);
        imgTeamA1.setBorderWidth(1);
        imgTeamA1.setVisibility(View.VISIBLE);

        imgPlusA.setVisibility(View.GONE);
        imgPlusA1.setVisibility(View.GONE);

        tvTeamA.setText(teamA.getName());
        tvTeamA.setTextColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.dark_gray));

        tvTeamA1.setText(teamA.getName());
        tvTeamA1.setTextColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.dark_gray));

        //if no team player available locally, request for API call
        if (NorviRex.getInstance().appManager.getTeamPlayers(teamA.getPk_teamID()).size() == 0) {
            loadTeamPlayers(teamA);
        }

        // The squad and role ids are reset only when a known earlier team was replaced by a
        // different one. Example: 7 then 9 clears the squad; 7 then 7, or -1 from the resume path,
        // keeps it.
        if (previousTeamId != -1 && previousTeamId != teamA.getPk_teamID()) {
            playersTeamA.clear();
            tvTeamASquad.setText(getString(com.norvirex.norvirex.R.string.select_squad));
            tvTeamASquad1.setText(getString(com.norvirex.norvirex.R.string.select_squad));
            captainTeamA = null;
            captainIdTeamA = 0;
            keeperIdTeamA = 0;
            substituteIdTeamA = 0;
            imgCaptainTeamA.setImageResource(0);
            imgCaptainTeamA1.setImageResource(0);
        }
        // Asks the server about an existing match for the pair; the guard inside makes this a
        // no-op until both teams are set and picked.
        checkMatchExists(teamA.getPk_teamID());
        // On resume the views stay in place because the teams cannot change there.
        if (!isResumeScore && teamB != null) {
            showPlayingSquadViews();
        }
    }

    /**
     * Show team B details; resets its squad when a different team replaced the previous one
     */
    public final void refreshTeamB(int previousTeamId) {
        // Mirror of refreshTeamA for team B, with the same reset rule and existing-match check.
        if (teamB == null) {
            return;
        }
        tvTeamBSquad.setVisibility(View.VISIBLE);
        tvTeamBSquad1.setVisibility(View.VISIBLE);
        cvTeamB.setColorFilter(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.white));
        cvTeamB1.setColorFilter(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.white));
        if (!AppUtils.isEmptyString(teamB.getTeamLogoUrl())) {
            AppUtils.loadImage(this, teamB.getTeamLogoUrl(), imgTeamB, true, true, -1, false, null, "m", "team_logo/");
            AppUtils.loadImage(this, teamB.getTeamLogoUrl(), imgTeamB1, true, true, -1, false, null, "m", "team_logo/");
        } else {
            imgTeamB.setImageResource(com.norvirex.norvirex.R.drawable.about);
            imgTeamB1.setImageResource(com.norvirex.norvirex.R.drawable.about);
        }
        imgTeamB.setFillColorResource(com.norvirex.norvirex.R.color.offwhite);
        imgTeamB.setBorderColorResource(com.norvirex.norvirex.R.color.gray_border_opacity);
        imgTeamB.setBorderWidth(1);
        imgTeamB.setVisibility(View.VISIBLE);

        imgTeamB1.setFillColorResource(com.norvirex.norvirex.R.color.offwhite);
        imgTeamB1.setBorderColorResource(com.norvirex.norvirex.R.color.gray_border_opacity);
        imgTeamB1.setBorderWidth(1);
        imgTeamB1.setVisibility(View.VISIBLE);

        imgPlusB.setVisibility(View.GONE);
        imgPlusB1.setVisibility(View.GONE);

        tvTeamB.setText(teamB.getName());
        tvTeamB.setTextColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.dark_gray));

        tvTeamB1.setText(teamB.getName());
        tvTeamB1.setTextColor(ContextCompat.getColor(this, com.norvirex.norvirex.R.color.dark_gray));

        //if no team player available locally, request for API call
        if (NorviRex.getInstance().appManager.getTeamPlayers(teamB.getPk_teamID()).size() == 0) {
            loadTeamPlayers(teamB);
        }

        if (previousTeamId != -1 && previousTeamId != teamB.getPk_teamID()) {
            playersTeamB.clear();
            tvTeamBSquad.setText(getString(com.norvirex.norvirex.R.string.select_squad));
            tvTeamBSquad1.setText(getString(com.norvirex.norvirex.R.string.select_squad));
            captainTeamB = null;
            captainIdTeamB = 0;
            keeperIdTeamB = 0;
            substituteIdTeamB = 0;
            imgCaptainTeamB.setImageResource(0);
            imgCaptainTeamB1.setImageResource(0);
        }
        checkMatchExists(teamB.getPk_teamID());
        if (!isResumeScore && teamA != null) {
            showPlayingSquadViews();
        }
    }

    public final void fillMatchDetails() {
        // Fills the form from match. The city is derived from the match's ground through the local
        // database, and the ground list is narrowed to that city.
        etOvers.setText(match.getOvers());
        etOvers.setSelection(etOvers.getText().toString().length());
        cityId = NorviRex.getInstance().appManager.getCityIdByGround(match.getFkGroundId());
        grounds = NorviRex.getInstance().appManager.getGroundsByCity(cityId);
        String citi = NorviRex.getInstance().appManager.getCityName(cityId);

        acCityOrTown.setText(citi);
        acGround.setText(NorviRex.getInstance().appManager.getGroundName(match.getFkGroundId()));

        // A clone keeps the current date set in setupViews instead of the source match date.
        if (!isClone) {
            String date = AppUtils.formatDate(match.getMatchDateTime(), "yyyy-MM-dd'T'HH:mm:ss",
                    "EE, MMM dd yyyy hh:mm a");
            etDateTime.setText(date);
        }

        // The stored ball type is matched against the radio labels, ignoring case. If none
        // matches, the radio state is left as it was.
        if (match.getBallType().equalsIgnoreCase(rbTennis.getText().toString())) {
            rbTennis.setChecked(true);
        } else if (match.getBallType().equalsIgnoreCase(rbLeather.getText().toString())) {
            rbLeather.setChecked(true);
        } else if (match.getBallType().equalsIgnoreCase(rbOther.getText().toString())) {
            rbOther.setChecked(true);
        }

        // Any innings value other than 1 is treated as two innings.
        if (match.getInning() == 1) {
            innings = 1;
            rbOneInning.setChecked(true);
            ilOvers.setVisibility(View.VISIBLE);
        } else {
            innings = 2;
            rbTwoInning.setChecked(true);
            ilOvers.setVisibility(View.GONE);
        }

        loadGrounds(cityId);
    }

    public final void loadResumedMatch() {
        // -1 keeps both squads while the teams are drawn. The squads are then loaded from the
        // local database for this match id, so the form shows what was saved for it.
        refreshTeamA(-1);
        refreshTeamB(-1);
        fillMatchDetails();

        //nextStep will tell us which step should be perform on Next button click
        nextStep = 0;

        playersTeamA = NorviRex.getInstance().appManager.getPlayingSquad(teamA.getPk_teamID(), match.getPkMatchId(), "", false);

        playersTeamB = NorviRex.getInstance().appManager.getPlayingSquad(teamB.getPk_teamID(), match.getPkMatchId(), "", false);

        captainTeamA = NorviRex.getInstance().appManager.getCaptain(match.getPkMatchId(), teamA.getPk_teamID());

        captainTeamB = NorviRex.getInstance().appManager.getCaptain(match.getPkMatchId(), teamB.getPk_teamID());

        if (tournamentId == 0) {
            switchNoBallRunCount.setVisibility(View.VISIBLE);
            switchNoBallRunCount.setChecked(PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getBoolean("" + match.getPkMatchId(), false));
        } else {
            switchNoBallRunCount.setVisibility(View.GONE);
        }

        // The wagon wheel setting is stored per match under its own key prefix and defaults to on.
        switchWagon.setChecked(PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getBoolean("waagon_eneble-" + match.getPkMatchId(), true));

        // Same substitute and keeper extraction as fillMatchViews: the substitute row is removed
        // from the list and its id kept separately.
        if (playersTeamA.size() > 0) {
            int pos = -1;
            for (int i = 0; i < playersTeamA.size(); i++) {
                Player player = playersTeamA.get(i);
                if (player.isSubstitute()) {
                    substituteIdTeamA = player.getPkPlayerId();
                    pos = i;
                }
                if (player.getIsWicketKeeper() == 1) {
                    keeperIdTeamA = player.getPkPlayerId();
                }
            }
            if (pos != -1) {
                playersTeamA.remove(pos);
            }
            Logger.d("teamAKeeperID " + keeperIdTeamA);
            tvTeamASquad.setText("Squad (" + playersTeamA.size() + ")");
            tvTeamASquad1.setText("Squad (" + playersTeamA.size() + ")");
        } else {
            tvTeamASquad.setText(getString(com.norvirex.norvirex.R.string.select_squad));
            tvTeamASquad1.setText(getString(com.norvirex.norvirex.R.string.select_squad));
        }

        if (playersTeamB.size() > 0) {
            int pos = -1;
            for (int i = 0; i < playersTeamB.size(); i++) {
                Player player = playersTeamB.get(i);
                if (player.isSubstitute()) {
                    substituteIdTeamB = player.getPkPlayerId();
                    pos = i;
                }
                if (player.getIsWicketKeeper() == 1) {
                    keeperIdTeamB = player.getPkPlayerId();
                }
            }
            if (pos != -1) {
                playersTeamB.remove(pos);
            }
            Logger.d("teamBKeeperID " + keeperIdTeamB);
            tvTeamBSquad.setText("Squad (" + playersTeamB.size() + ")");
            tvTeamBSquad1.setText("Squad (" + playersTeamB.size() + ")");
        } else {
            tvTeamBSquad.setText(getString(com.norvirex.norvirex.R.string.select_squad));
            tvTeamBSquad1.setText(getString(com.norvirex.norvirex.R.string.select_squad));
        }

        if (captainTeamA != null) {
            captainIdTeamA = captainTeamA.getPkPlayerId();
            if (captainTeamA.getPhoto() != null) {
                AppUtils.loadImage(this, captainTeamA.getPhoto(), imgCaptainTeamA, true, true, -1, false, null, "s", "user_profile/");
                AppUtils.loadImage(this, captainTeamA.getPhoto(), imgCaptainTeamA1, true, true, -1, false, null, "s", "user_profile/");
            } else {
                imgCaptainTeamA.setImageResource(com.norvirex.norvirex.R.drawable.about);
                imgCaptainTeamA1.setImageResource(com.norvirex.norvirex.R.drawable.about);
            }
        }
        if (captainTeamB != null) {
            captainIdTeamB = captainTeamB.getPkPlayerId();
            if (captainTeamB.getPhoto() != null) {
                AppUtils.loadImage(this, captainTeamB.getPhoto(), imgCaptainTeamB, true, true, -1, false, null, "s", "user_profile/");
                AppUtils.loadImage(this, captainTeamB.getPhoto(), imgCaptainTeamB1, true, true, -1, false, null, "s", "user_profile/");
            } else {
                imgCaptainTeamB.setImageResource(com.norvirex.norvirex.R.drawable.about);
                imgCaptainTeamB1.setImageResource(com.norvirex.norvirex.R.drawable.about);
            }
        }

        // Runs last, after the match and squads are loaded, to learn whether this user may delete
        // the match.
        checkUserCanDelete();
    }

    public final void checkMatchExists(int teamId) {
        // Queries only when both teams are set, the id is not -1 and a picker set the team.
        // ExistingMatchCallback handles any upcoming match between the two teams.
        if (teamA == null || teamB == null || teamId == -1 || !isTeamSelected) {
            return;
        }
        ApiCallManager.enqueue("check_for_match_exist", NorviRex.apiClient.getUpcomingMatchByTeam(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), teamA.getPk_teamID(), teamB.getPk_teamID()), new ExistingMatchCallback(this));
    }

    public final void clearTeamCache(int teamId) {
        // Removes the team's players from the local cache.
        NorviRex.getInstance().appManager.clearTeamPlayers(teamId);
    }

    /**
     * Save match details for later
     */
    @OnClick(com.norvirex.norvirex.R.id.btnSaveForLater)
    public void btnSaveForLater() {
        saveForLater(true);
    }

    public void saveForLater(boolean isFinishOnSuccess) {
        // Marks this as a save-for-later and takes the same create-or-update choice as btnNext.
        // This happens only at step 0; at later steps the tap does nothing after validation.
        isSaving = true;
        isMatchOfficialClicked = false;
        AppUtils.hideKeyboard(this, acGround);

        if (validateForSave()) {
            Logger.e("tossClick", "= " + nextStep);
            if (nextStep == 0) {
                if (!isResumeScore && (match == null || match.getPkMatchId() == 0)) {
                    createMatch(true);
                } else {
                    updateMatch(true);
                }
            }
        }
    }

    public final void setupViews() {
        // The date field takes no keyboard input, so changes come only through the picker; it
        // starts at the current date and time.
        dateTimePicker = new DatePickerDialog();
        rbOneInning.setOnCheckedChangeListener(this);
        rbTwoInning.setOnCheckedChangeListener(this);
        etDateTime.setInputType(InputType.TYPE_NULL);
        String curDate = AppUtils.getCurrentDate("EE, MMM dd yyyy hh:mm a");

        etDateTime.setText(curDate);
        etOvers.setOnFocusChangeListener(new OversFocusListener(this));
        etDateTime.setOnFocusChangeListener(new MatchDateFocusListener(this));

        switchWagon.setOnCheckedChangeListener(new WagonWheelCheckListener(this));
        // Cities load before grounds. With cityId still 0, loadGrounds then offers every ground.
        setupCityAutoComplete();
        loadGrounds(cityId);
        // Empty lists, not null, so the squad checks in validateForNext apply from the start.
        playersTeamA = new ArrayList<>();
        playersTeamB = new ArrayList<>();
    }

    public final void addPlayingSquad(Dialog progressDialog, int teamIndex, int teamId, int captainId, int keeperId, int substituteId, ArrayList<Player> players) {
        // Player ids are sent in list order and the substitute is appended when set. Example: 11
        // players plus substitute 55 give 12 ids, with 55 last and also sent as substituteId.
        // TossFlowCallback gets the team index to know which step finished.
        JsonArray playerIds = new JsonArray();
        for (int i = 0; i < players.size(); i++) {
            playerIds.add(players.get(i).getPkPlayerId());
        }

        // substitute player is sent along with the squad
        if (substituteId > 0) {
            playerIds.add(substituteId);
        }
        Logger.d("SUBSTITUTE PLAYER ID " + substituteId);
        AddPlayingSquadRequest request = new AddPlayingSquadRequest(match.getPkMatchId(), playerIds, teamId, captainId, keeperId, substituteId);

        ApiCallManager.enqueue("add_playing_squad", NorviRex.apiClient.addPlayingSquad(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), request), new TossFlowCallback(this, teamIndex, progressDialog));
    }

    /*remove playing squad of the match on the server*/
    public final void removePlayingSquad(Dialog progressDialog) {
        // Removes every squad entry for the current match on the server. StartMatchCallback
        // receives the reply.
        ApiCallManager.enqueue("remove_playing_squad", NorviRex.apiClient.removePlayingSquad(AppUtils.getDeviceId(this),
                NorviRex.getInstance().getAuthToken(), match.getPkMatchId()), new StartMatchCallback(this, progressDialog));
    }

    /*Save a single substitute player row in the local playing squad table*/
    public final void saveSinglePlayerRow(int playerID, int teamId) {
        // The name comes from the local player table, because the substitute is not in the player
        // lists. The row is flagged substitute only, with no captain or keeper flags.
        ContentValues teamPlayerSquadValue = new ContentValues();

        teamPlayerSquadValue.put(MatchPlayingSquadTable.fkMatchId, match.getPkMatchId());
        teamPlayerSquadValue.put(MatchPlayingSquadTable.fkTeamId, teamId);
        teamPlayerSquadValue.put(MatchPlayingSquadTable.fkPlayerId, playerID);
        teamPlayerSquadValue.put(MatchPlayingSquadTable.playerName, NorviRex.getInstance().appManager.getPlayerName(playerID));
        teamPlayerSquadValue.put(MatchPlayingSquadTable.isCaptain, 0);
        teamPlayerSquadValue.put(MatchPlayingSquadTable.isWicketKeeper, 0);
        teamPlayerSquadValue.put(MatchPlayingSquadTable.isSubstitute, 1);
        teamPlayerSquadValue.put(MatchPlayingSquadTable.isActiveWicketKeeper, 0);
        teamPlayerSquadValue.put(MatchPlayingSquadTable.totalByeRun, 0);

        NorviRex.getInstance().appManager.insert(MatchPlayingSquadTable.tableName, teamPlayerSquadValue);
    }

    /*Save team A squads in local*/
    public final void savePlayingSquadA() {
        // One row per listed player. The captain, keeper and substitute flags come from comparing
        // ids, and the active keeper flag follows the keeper flag. The substitute then gets its
        // own row through saveSinglePlayerRow. Example: 11 players with a substitute set write 12
        // rows.
        for (int i = 0; i < playersTeamA.size(); i++) {

            ContentValues teamPlayerSquadValue = new ContentValues();
            teamPlayerSquadValue.put(MatchPlayingSquadTable.fkMatchId, match.getPkMatchId());
            teamPlayerSquadValue.put(MatchPlayingSquadTable.fkTeamId, teamA.getPk_teamID());
            teamPlayerSquadValue.put(MatchPlayingSquadTable.fkPlayerId, playersTeamA.get(i).getPkPlayerId());
            teamPlayerSquadValue.put(MatchPlayingSquadTable.playerName, playersTeamA.get(i).getName());
            teamPlayerSquadValue.put(MatchPlayingSquadTable.isCaptain, playersTeamA.get(i).getPkPlayerId() == captainIdTeamA ? 1 : 0);
            teamPlayerSquadValue.put(MatchPlayingSquadTable.isWicketKeeper, playersTeamA.get(i).getPkPlayerId() == keeperIdTeamA ? 1 : 0);
            teamPlayerSquadValue.put(MatchPlayingSquadTable.isSubstitute, playersTeamA.get(i).getPkPlayerId() == substituteIdTeamA ? 1 : 0);
            teamPlayerSquadValue.put(MatchPlayingSquadTable.isActiveWicketKeeper, (playersTeamA.get(i).getPkPlayerId() == keeperIdTeamA) ? 1 : 0);
            teamPlayerSquadValue.put(MatchPlayingSquadTable.totalByeRun, 0);

            NorviRex.getInstance().appManager.insert(MatchPlayingSquadTable.tableName, teamPlayerSquadValue);

        }

        if (substituteIdTeamA > 0) {
            saveSinglePlayerRow(substituteIdTeamA, teamA.getPk_teamID());
        }
    }

    /*Save team B squads in local*/
    public final void savePlayingSquadB() {
        // Mirror of savePlayingSquadA for team B.
        for (int i = 0; i < playersTeamB.size(); i++) {
            ContentValues teamPlayerSquadValue = new ContentValues();
            teamPlayerSquadValue.put(MatchPlayingSquadTable.fkMatchId, match.getPkMatchId());
            teamPlayerSquadValue.put(MatchPlayingSquadTable.fkTeamId, teamB.getPk_teamID());
            teamPlayerSquadValue.put(MatchPlayingSquadTable.fkPlayerId, playersTeamB.get(i).getPkPlayerId());
            teamPlayerSquadValue.put(MatchPlayingSquadTable.playerName, playersTeamB.get(i).getName());
            teamPlayerSquadValue.put(MatchPlayingSquadTable.isCaptain, playersTeamB.get(i).getPkPlayerId() == captainIdTeamB ? 1 : 0);
            teamPlayerSquadValue.put(MatchPlayingSquadTable.isWicketKeeper, playersTeamB.get(i).getPkPlayerId() == keeperIdTeamB ? 1 : 0);
            teamPlayerSquadValue.put(MatchPlayingSquadTable.isSubstitute, playersTeamB.get(i).getPkPlayerId() == substituteIdTeamB ? 1 : 0);
            teamPlayerSquadValue.put(MatchPlayingSquadTable.isActiveWicketKeeper, (playersTeamB.get(i).getPkPlayerId() == keeperIdTeamB) ? 1 : 0);
            teamPlayerSquadValue.put(MatchPlayingSquadTable.totalByeRun, 0);

            NorviRex.getInstance().appManager.insert(MatchPlayingSquadTable.tableName, teamPlayerSquadValue);
        }

        if (substituteIdTeamB > 0) {
            saveSinglePlayerRow(substituteIdTeamB, teamB.getPk_teamID());
        }
    }

    public final boolean isSquadValid() {
        // The same size rules as validateForNext without the toasts: fewer than two players in a
        // non-null list fails, and null lists pass.
        if (playersTeamA != null && playersTeamA.size() == 0) {
            return false;
        } else if (playersTeamB != null && playersTeamB.size() == 0) {
            return false;
        } else if (playersTeamA != null && playersTeamA.size() <= 1) {
            return false;
        } else if (playersTeamB != null && playersTeamB.size() <= 1) {
            return false;
        }
        return true;
    }

    public void showChallengeDialog(JSONObject challengeObject) {
        // A null challenge object shows nothing; otherwise MappingDialogListener gets the object
        // to act on if the user agrees.
        if (challengeObject != null) {
            MappingDialogListener clickListener = new MappingDialogListener(this, challengeObject);
            AppUtils.showConfirmDialog(this, getString(com.norvirex.norvirex.R.string.challenge_match),
                    getString(com.norvirex.norvirex.R.string.challenge_match_alert_msg, teamA.getName(), teamB.getName()), "YES", "NO", clickListener, true);
        }
    }

    /**
     * Restore match details last used for this tournament
     */
    public final void restoreSavedValues() {
        // Applies only to tournament matches. A stored "-1" means two innings. Any stored ball
        // type other than "other" or "leather" selects tennis. The city is then resolved by name
        // and the grounds are narrowed to it.
        if (tournamentId != 0 && isTournamentMatch) {
            if (PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getString(PrefKeys.KEY_OVERS + "_" + tournamentId).equalsIgnoreCase("-1")) {
                rbTwoInning.setChecked(true);
            } else {
                etOvers.setText(PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getString(PrefKeys.KEY_OVERS + "_" + tournamentId));
            }
            acCityOrTown.setText(PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getString(PrefKeys.KEY_CITY + "_" + tournamentId));
            acGround.setText(PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getString(PrefKeys.KEY_GROUND + "_" + tournamentId));
            if (PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getString(PrefKeys.KEY_BALL_TYPE + "_" + tournamentId).equalsIgnoreCase(rbOther.getText().toString())) {
                rbOther.setChecked(true);
            } else if (PrefsHelper.getInstance(this, PrefKeys.APP_PREFS).getString(PrefKeys.KEY_BALL_TYPE + "_" + tournamentId).equalsIgnoreCase(rbLeather.getText().toString())) {
                rbLeather.setChecked(true);
            } else {
                rbTennis.setChecked(true);
            }

            for (City city : cities) {
                if (acCityOrTown.getText().toString().trim().equalsIgnoreCase(city.getCityName())) {
                    cityId = city.getPkCityId();
                    break;
                }
            }
            loadGrounds(cityId);
        }
    }

    public final void sendPauseInningRequest(String reason, String desc) {
        // The request carries only the match id, reason and description. MatchPauseCallback gets
        // the reply.
        MatchPauseRequest params = new MatchPauseRequest(String.valueOf(match.getPkMatchId()), reason, desc);
        Logger.d("request " + params.toString());
        Dialog dialog = AppUtils.showProgress(this, true);
        ApiCallManager.enqueue("set_pause_inning", NorviRex.apiClient.matchPause(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), params), new MatchPauseCallback(this, dialog));
    }

    /**
     * Load data of the match to clone
     */
    public final void loadCloneMatch() {
        // Enqueued directly on the API client without a tag, so onStop does not cancel it.
        // MatchStartCallback receives the cloned data.
        Dialog mProgressDialog = AppUtils.showProgress(this, true);
        NorviRex.apiClient.getMatchCloneData(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(),
                matchIdToClone).enqueue(new MatchStartCallback(this, mProgressDialog));
    }

    public void onUploadFailed(String message) {
    }

    public void onUploadSuccess(String picUrl) {
    }

    @Override
    public void onProgressUpdate(int percentage) {
    }

    // Static forwarders the callbacks, dialogs and listeners of this screen call.
    public static Match getMatch(StartMatchActivityNew a) { return a.match; }
    /**
     * setMatch replaces the activity's match, for example after a create call returns it, so later
     * steps can read its id.
     */
    public static void setMatch(StartMatchActivityNew a, Match match) { a.match = match; }
    public static boolean isResumeScore(StartMatchActivityNew a) { return a.isResumeScore; }
    public static boolean isWalkover(StartMatchActivityNew a) { return a.isWalkover; }
    public static boolean isAbandoned(StartMatchActivityNew a) { return a.isAbandoned; }
    public static boolean isPhotoPending(StartMatchActivityNew a) { return a.isPhotoPending; }
    public static int getCityId(StartMatchActivityNew a) { return a.cityId; }
    public static void setCityId(StartMatchActivityNew a, int cityId) { a.cityId = cityId; }
    public static int getGroundId(StartMatchActivityNew a) { return a.groundId; }
    public static void setGroundId(StartMatchActivityNew a, int groundId) { a.groundId = groundId; }
    public static int getInnings(StartMatchActivityNew a) { return a.innings; }
    public static int getOvers(StartMatchActivityNew a) { return a.overs; }
    public static String getOverType(StartMatchActivityNew a) { return a.overType; }
    public static void setShowRoundsMenu(StartMatchActivityNew a, boolean show) { a.showRoundsMenu = show; }
    /**
     * The city listeners call this to narrow the ground suggestions to the new city.
     */
    public static void onCityChanged(StartMatchActivityNew a, int cityId) { a.loadGrounds(cityId); }
    public static void createMatch(StartMatchActivityNew a, boolean finishOnSuccess) { a.createMatch(finishOnSuccess); }
    public static void updateMatch(StartMatchActivityNew a, boolean finishOnSuccess) { a.updateMatch(finishOnSuccess); }
    public static void bindMatchData(StartMatchActivityNew a) { a.fillMatchViews(); }
    public static void showSquadViews(StartMatchActivityNew a) { a.showPlayingSquadViews(); }
    public static void runWalkoverDialog(StartMatchActivityNew a) { a.showWalkoverDialog(); }
    public static void showAbandonDialog(StartMatchActivityNew a) { a.showAbandonDialog(); }
    public static void highlightCard(StartMatchActivityNew a, View view) { a.highlightCard(view); }
    public static void unhighlightCard(StartMatchActivityNew a, View view) { a.unhighlightCard(view); }
    public static boolean isSquadValid(StartMatchActivityNew a) { return a.isSquadValid(); }
    public static void removePlayingSquad(StartMatchActivityNew a, Dialog dialog) { a.removePlayingSquad(dialog); }
    public static void savePlayingSquadA(StartMatchActivityNew a) { a.savePlayingSquadA(); }
    public static void savePlayingSquadB(StartMatchActivityNew a) { a.savePlayingSquadB(); }
    public static void clearTeamCache(StartMatchActivityNew a, int id) { a.clearTeamCache(id); }
    public static void addPlayingSquad(StartMatchActivityNew a, Dialog dialog, int teamIndex, int teamId, int captainId, int keeperId, int substituteId, ArrayList<Player> players) {
        a.addPlayingSquad(dialog, teamIndex, teamId, captainId, keeperId, substituteId, players);
    }
    // Callers pass the result kind first, then the margin or reason, then the winner's id.
    public static void setMatchResult(StartMatchActivityNew a, String winType, String winMargin, String wonTeamId) { a.setMatchResult(wonTeamId, winMargin, winType); }

    public class EmptyAnimatorListener implements Animator.AnimatorListener {
        public EmptyAnimatorListener() {
        }

        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
    }
}
