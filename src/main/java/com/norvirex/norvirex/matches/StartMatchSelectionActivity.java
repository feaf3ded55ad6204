/*
 * Screen where the user picks between an individual and a tournament match and, for a tournament,
 * a tournament and one of its rounds, before moving on to the match start screen. Tournaments
 * arrive in the launching intent and fill a horizontal list; picking one requests its rounds from
 * the API under the tag "get-tournaments-by-scorer", which onStop cancels. The fields
 * isTournamentMatch, tournamentId, roundId and rounds are public and shared with the listener and
 * callback classes built here. The next button checks them and passes the chosen ids on in the
 * intent.
 */
package com.norvirex.norvirex.matches;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvirex.android.util.CustomTypefaceSpan;
import com.norvirex.android.util.AppUtils;
import app.common.widget.GravitySnapHelper;
import com.app.main.match.GroupsDialogListener;
import app.match.ui.MatchSelectionItemClickListener;
import app.match.ui.RoundAdapter;
import app.match.ui.RoundSelectListener;
import app.match.ui.RoundsDialogListener;
import app.match.ui.RoundsLoadCallback;
import app.match.ui.StartMatchExitListener;
import app.match.ui.TournamentListAdapter;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.R;
import com.norvirex.norvirex.api.ApiCallManager;
import com.norvirex.norvirex.model.Round;
import com.norvirex.norvirex.model.TournamentModel;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

/**
 * Touch and click listeners built with this activity are handed the activity itself, so the public
 * fields below act as the state they share with it.
 */
public class StartMatchSelectionActivity extends AppCompatActivity implements View.OnClickListener {
    @BindView(R.id.cardTournament)
    public CardView cardTournament;
    @BindView(R.id.cardIndividual)
    public CardView cardIndividual;
    @BindView(R.id.ivIndividual)
    public CircleImageView ivIndividual;
    @BindView(R.id.ivTournament)
    public CircleImageView ivTournament;
    @BindView(R.id.recycle_tournament)
    public RecyclerView recyclerViewTournament;
    @BindView(R.id.recycle_round)
    public RecyclerView recyclerViewRound;
    @BindView(R.id.rel_round)
    public RelativeLayout relRound;
    @BindView(R.id.rel_tour)
    public RelativeLayout relTour;
    @BindView(R.id.txt_round_error)
    public TextView txt_round_error;
    @BindView(R.id.txt_condition)
    public TextView txt_condition;
    @BindView(R.id.txt_tournament_error)
    public TextView txt_tournament_error;
    @BindView(R.id.btn_next)
    public Button btn_next;

    public ArrayList<TournamentModel> tournaments = new ArrayList<>();
    public TournamentListAdapter tournamentAdapter;
    public RoundAdapter roundAdapter;
    public ArrayList<Round> rounds = new ArrayList<>();
    /**
     * Zero means no tournament chosen: the next button rejects a tournament match while this is 0,
     * and onTournamentSelected compares against it to skip reloading rounds.
     */
    public int tournamentId;
    /**
     * Zero means no round chosen; it is reset whenever the mode or the tournament changes.
     */
    public int roundId;
    public boolean isTournamentMatch = false; // {false} Individual match, {true} Tournament match
    /**
     * Stays true unless the intent carries "is_from_tournament", in which case it copies that
     * flag.
     */
    public boolean selectFirstTournament = true; // Select the first tournament as soon as the tournament list is set up.

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_match);
        ButterKnife.bind(this);

        setTitle(getTitle());
        // Assumes the theme supplies an action bar, since the result is used without a null check.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        initViews();
    }

    /**
     * Applies the Roboto Slab span over the whole title, from 0 to its length, and passes the
     * plain string to AppUtils; without an action bar it falls back to the default title.
     */
    @Override
    public void setTitle(CharSequence _title) {
        if (getSupportActionBar() != null) {
            SpannableString s = new SpannableString(_title);
            s.setSpan(new CustomTypefaceSpan(this,
                            getString(R.string.font_roboto_slab_regular)), 0, s.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            getSupportActionBar().setTitle(s);
            AppUtils.updateActionBarTitle(s.toString(), getSupportActionBar(), this);
        } else {
            super.setTitle(_title);
        }
    }

    /**
     * Reads the tournament list, wires listeners and both horizontal lists, then simulates a tap
     * on the tournament card so the screen opens in tournament mode.
     */
    public final void initViews() {
        // getExtras() is dereferenced directly, so the launching intent must carry extras.
        tournaments = getIntent().getExtras().getParcelableArrayList("tournaments");

        if (getIntent().hasExtra("is_from_tournament")) {
            isTournamentMatch = getIntent().getBooleanExtra("is_from_tournament", false);
            // Auto-select the first tournament only for a tournament match
            selectFirstTournament = isTournamentMatch;

            // Hide the individual option when opened from a tournament
            cardIndividual.setEnabled(false);
            cardIndividual.setVisibility(View.GONE);
        }

        ivIndividual.setOnClickListener(this);
        ivTournament.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        cardIndividual.setOnClickListener(this);
        cardTournament.setOnClickListener(this);

        LinearLayoutManager mLayoutManagerT = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewTournament.setLayoutManager(mLayoutManagerT);
        // Clearing the fling listener lets GravitySnapHelper attach its own without conflict.
        recyclerViewTournament.setOnFlingListener(null);
        GravitySnapHelper snapHelperT = new GravitySnapHelper(Gravity.START, false);
        snapHelperT.attachToRecyclerView(recyclerViewTournament);

        LinearLayoutManager mLayoutManagerR = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerViewRound.setLayoutManager(mLayoutManagerR);
        recyclerViewRound.setOnFlingListener(null);
        recyclerViewRound.addOnItemTouchListener(new RoundSelectListener(this));
        GravitySnapHelper snapHelperR = new GravitySnapHelper(Gravity.START, false);
        snapHelperR.attachToRecyclerView(recyclerViewRound);

        // Goes through onClick, so it only switches mode if relTour is not already visible.
        cardTournament.callOnClick();
        // Runs after the mode switch, so the individual card stays hidden even when the intent has
        // no "is_from_tournament" extra.
        cardIndividual.setVisibility(View.GONE);
    }

    /**
     * Resetting both ids to 0 means the next onTournamentSelected call sees a different id and
     * reloads rounds.
     */
    public final void selectTournamentMode() {
        isTournamentMatch = true;
        tournamentId = 0;
        roundId = 0;
        ivTournament.setImageResource(R.color.red_text);
        ivIndividual.setImageResource(R.color.black_text);
        relTour.setVisibility(View.VISIBLE);
        setupTournamentAdapter();
    }

    /**
     * Hides both the tournament and round sections; the ids go back to 0 so stale choices are not
     * sent.
     */
    public final void selectIndividualMode() {
        isTournamentMatch = false;
        tournamentId = 0;
        roundId = 0;
        ivTournament.setImageResource(R.color.black_text);
        ivIndividual.setImageResource(R.color.red_text);
        relTour.setVisibility(View.GONE);
        relRound.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter over the current tournaments list each time tournament mode is entered.
     */
    public final void setupTournamentAdapter() {
        tournamentAdapter = new TournamentListAdapter(this, tournaments);
        recyclerViewTournament.setAdapter(tournamentAdapter);
        if (tournamentAdapter != null) {
            recyclerViewTournament.addOnItemTouchListener(new MatchSelectionItemClickListener(this));
        }

        // Position 0 is selected on its own only when selectFirstTournament is true.
        if (selectFirstTournament) {
            onTournamentSelected(0);
        }
    }

    /**
     * Marks the row, shows the round section and loads rounds only if the chosen tournament
     * differs from tournamentId. For example, with tournamentId 0, picking tournament 7 loads its
     * rounds; picking 7 again makes no request.
     */
    public void onTournamentSelected(int pos) {
        tournamentAdapter.setSelectedPosition(pos);
        relRound.setVisibility(View.VISIBLE);
        if (tournamentAdapter.getSelectedTournament() != null) {
            if (tournamentId != tournamentAdapter.getSelectedTournament().getTournamentId()) {
                loadTournamentRounds(tournamentAdapter.getSelectedTournament().getTournamentId());
            }
        }
    }

    /**
     * Sets tournamentId before the request so repeat selections of the same tournament are
     * skipped, and clears roundId because the old round belongs to another tournament.
     */
    public final void loadTournamentRounds(int id) {
        tournamentId = id;
        roundId = 0;

        Dialog progressDialog = AppUtils.showProgress(this, true);
        // The tag must match the one cancelled in onStop; the progress dialog is handed to the
        // callback.
        ApiCallManager.enqueue("get-tournaments-by-scorer", NorviRex.apiClient.getTournamentRound(AppUtils.getDeviceId(this), NorviRex.getInstance().getAuthToken(), id), new RoundsLoadCallback(this, progressDialog));
    }

    /**
     * Static access to the round list and to rebuilding its adapter, for code that holds a
     * reference to this activity.
     */
    public static ArrayList<Round> getRounds(StartMatchSelectionActivity activity) {
        return activity.rounds;
    }

    public static void updateRoundList(StartMatchSelectionActivity activity) {
        activity.setupRoundAdapter();
    }

    public final void setupRoundAdapter() {
        roundAdapter = new RoundAdapter(rounds);
        recyclerViewRound.setAdapter(roundAdapter);
    }

    /**
     * Back and the home arrow both go through this confirm dialog; the positive button is handled
     * by StartMatchExitListener.
     */
    public void confirmLeave() {
        StartMatchExitListener positiveClick = new StartMatchExitListener(this);

        AppUtils.showConfirmDialog(
                this, getString(R.string.leve_start_match_title), getString(R.string.alert_msg_confirmed_leave_start_match), "YES", "NO", positiveClick, true);
    }

    @Override
    public void onBackPressed() {
        confirmLeave();
    }

    /**
     * Request code 0 with RESULT_OK reloads rounds for the selected tournament, which also resets
     * roundId to 0, and, if the result reports "hasGroups" as true, offers to add groups.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 0) {
                // Depends on tournamentAdapter having a selected tournament; otherwise this
                // dereferences null.
                loadTournamentRounds(tournamentAdapter.getSelectedTournament().getTournamentId());

                if (data.hasExtra("hasGroups")) {
                    if (data.getExtras().getBoolean("hasGroups", false)) {
                        AppUtils.showAlertDialog(this, getString(R.string.add_groups), getString(R.string.add_groups_msg),
                                getString(R.string.add_groups), "No", false, groupsDialogListener, true);
                    }
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Shows the leave dialog but still falls through to the default handling.
        if (id == android.R.id.home) {
            confirmLeave();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStop() {
        // Cancels any rounds request still in flight so its callback does not act on a stopped
        // screen.
        ApiCallManager.cancelCall("get-tournaments-by-scorer");

        super.onStop();
    }

    @Override
    public void onClick(View view) {
        Logger.d("ONCLICK");
        // relTour's visibility doubles as the current-mode marker, so tapping the card for the
        // mode already shown does nothing.
        switch (view.getId()) {
            case R.id.cardIndividual:
                if (relTour.getVisibility() == View.GONE) {
                    return;
                }
                highlightIndividualCard(cardIndividual);
                resetTournamentCard(cardTournament);
                selectIndividualMode();
                break;
            case R.id.cardTournament:
                if (relTour.getVisibility() == View.VISIBLE) {
                    return;
                }
                highlightTournamentCard(cardTournament);
                resetIndividualCard(cardIndividual);
                selectTournamentMode();
                break;
            // Validation order: tournament match with no tournament gives a toast; more than one
            // round with none chosen gives a toast; exactly one round with none chosen shows a
            // confirm dialog handled by RoundsDialogListener. With zero rounds, or with a round
            // chosen, it goes on to launch.
            case R.id.btn_next:
                if (isTournamentMatch && tournamentId == 0) {
                    AppUtils.showToast(this, getString(R.string.error_select_tournament), 1, false);
                    return;
                } else if (isTournamentMatch && tournamentId != 0 && rounds.size() > 1) {
                    if (roundId == 0) {
                        AppUtils.showToast(this, getString(R.string.error_select_tournament_round), 1, false);
                        return;
                    }
                } else if (isTournamentMatch && roundId == 0 && rounds.size() == 1) {
                    RoundsDialogListener roundsDialogListener = new RoundsDialogListener(this);
                    String msg1 = getString(R.string.alert_msg_confirmed_not_add_rounds);
                    String msg2 = getString(R.string.alert_msg_confirmed_not_add_rounds_highlight);
                    CharSequence msg = AppUtils.highlightText(this, msg1, msg2);
                    AppUtils.showConfirmDialog(this, getString(R.string.add_rounds_title), msg.toString(), "NO", "YES", roundsDialogListener, true);
                    return;
                }

                // Tournament and round ids are added only for a tournament match; both branches
                // then start the activity with a transition and finish this one so it is not left
                // on the back stack.
                Intent intent = new Intent(StartMatchSelectionActivity.this, StartMatchActivityNew.class);
                intent.putExtra("is_tournament_match", isTournamentMatch);
                if (isTournamentMatch) {
                    intent.putExtra("tournament_id", tournamentId);
                    intent.putExtra("tournament_round_id", roundId);

                    startActivity(intent);
                    AppUtils.applyTransition(StartMatchSelectionActivity.this, true);
                    finish();
                } else {
                    startActivity(intent);
                    AppUtils.applyTransition(StartMatchSelectionActivity.this, true);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Selected cards use elevation 10 and unselected ones 4; the individual card's indicator views
     * use the ids ending in 1.
     */
    public final void highlightIndividualCard(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));
        card.findViewById(R.id.imgSelected1).setVisibility(View.VISIBLE);
        card.findViewById(R.id.cvSelectedBackground1).setVisibility(View.VISIBLE);
        card.setCardElevation(10);
    }

    public final void resetIndividualCard(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.raw_background));
        card.findViewById(R.id.imgSelected1).setVisibility(View.GONE);
        card.findViewById(R.id.cvSelectedBackground1).setVisibility(View.GONE);
        card.setCardElevation(4);
    }

    public final void highlightTournamentCard(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.green_background_color));
        card.findViewById(R.id.imgSelected).setVisibility(View.VISIBLE);
        card.findViewById(R.id.cvSelectedBackground).setVisibility(View.VISIBLE);
        card.setCardElevation(10);
    }

    public final void resetTournamentCard(CardView card) {
        card.setCardBackgroundColor(ContextCompat.getColor(this, R.color.raw_background));
        card.findViewById(R.id.imgSelected).setVisibility(View.GONE);
        card.findViewById(R.id.cvSelectedBackground).setVisibility(View.GONE);
        card.setCardElevation(4);
    }

    /**
     * Created during construction with this activity, before onCreate, and reused for the groups
     * alert.
     */
    public View.OnClickListener groupsDialogListener = new GroupsDialogListener(this);
}
