/*
 * Records how a batsman got out through a chain of dialogs and returns it as the activity result.
 * onCreate reads the match, both scores, the bowler and both batsmen from the intent. Each button
 * calls choose with a dismiss type id and an out type string. choose then branches to the
 * non-striker confirmation, a question about which batsman is out, a fielder picker, or a
 * confirmation for the striker. Those steps lead through submitOut and onOutConfirmed to
 * submitResult, which fills the result extras and finishes. The batsmen are static fields reset in
 * onCreate, while the per-choice fields are reset on each button press.
 */
package com.norvirex.norvirex.scorecard;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.norvirex.android.util.AppUtils;
import com.norvirex.fcl.R;
import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.DismissType;
import com.norvirex.norvirex.model.Match;
import com.norvirex.norvirex.model.MatchScore;
import com.norvirex.norvirex.model.Player;

import java.util.ArrayList;

import app.scorecard.listeners.OutHowButtonClickListener;
import app.scorecard.listeners.OutHowConfirmListener;
import app.scorecard.listeners.OutHowDialogListener;
import app.scorecard.listeners.OutHowPositiveClickListener;
import app.scorecard.listeners.OutHowStatusListener;

/**
 * How the wicket fell: the scorer picks the way of getting out, then, where the way needs it, which
 * batsman is out, the runs completed and the fielder. The result (request code 99) carries out_type
 * (the scoring rule's out type), dismissed_batsman (with its dismiss type id), and where they apply
 * run, fielder1, extra_is_not_out and extra_out_text.
 */
public class OutHowActivity extends OutBaseActivity implements View.OnClickListener {
    /** The striker and the non-striker, as sent by the scorer. */
    public static Player firstBatsman;
    public static Player secondBatsman;
    /** The batsman on strike, out for the ways that only the striker can be out. */
    public static Player batsman;
    /** The batsman picked as out where either can be. */
    public static Player currentOutHow;
    /** The batsman the result reports as dismissed. */
    public static Player outBatsman;

    public Match match;
    public MatchScore battingScore;
    public MatchScore bowlingScore;
    public Player bowler;
    /**
     * Set by choose; the branching in choose, submitOut, onOutConfirmed and pickFielder depends on
     * it.
     */
    public int dismissTypeId;
    public String outType = "";
    public Player fielder;
    /**
     * -1 means no runs were entered, and submitResult adds "run" only when runs is 0 or more.
     */
    public int runs = -1;
    public boolean isNotOut;
    /**
     * Created in submitOut for run outs and obstruction, so onOutConfirmed needs submitOut to have
     * run first.
     */
    public EditText etRunsCompleted;

    /**
     * onCreate gives each id this activity as its click listener. A new way of getting out needs
     * its id here and a branch in onClick.
     */
    private static final int[] BUTTONS = {R.id.btnBowled, R.id.btnCaught, R.id.btnCaughtBehind, R.id.btnCaughtAndBowled,
            R.id.btnStumped, R.id.btnRunOut, R.id.btnLBW, R.id.btnHitWicket, R.id.btnHitTheBallTwice, R.id.btnHandledTheBall,
            R.id.btnObstrTheField, R.id.btnTimedOut, R.id.btnRetiredHurt, R.id.btnRetiredOut, R.id.btnMankad, R.id.btnOther,
            R.id.btnAbsent};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_how);
        setTitle(R.string.title_out_how);
        Intent intent = getIntent();
        match = intent.getParcelableExtra("match");
        battingScore = intent.getParcelableExtra("bat_match_detail");
        bowlingScore = intent.getParcelableExtra("bowl_match_detail");
        bowler = intent.getParcelableExtra("select_bowler");
        firstBatsman = intent.getParcelableExtra("striker");
        secondBatsman = intent.getParcelableExtra("non_striker");
        // The striker is the default out batsman for the ways that only the striker can suffer.
        batsman = firstBatsman;
        // The static fields outlive the activity, so they are cleared to stop an earlier
        // dismissal's choice from carrying over.
        currentOutHow = null;
        outBatsman = null;
        for (int id : BUTTONS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Cleared on every press, so a value left by an earlier choice, such as caught and
        // bowled's fielder, does not leak into the next one.
        fielder = null;
        runs = -1;
        isNotOut = false;
        outBatsman = null;
        int id = view.getId();
        if (id == R.id.btnBowled) {
            choose(1, "bowled");
        } else if (id == R.id.btnCaught) {
            choose(2, "caught_out");
        } else if (id == R.id.btnCaughtBehind) {
            choose(10, "caught_behind");
        } else if (id == R.id.btnCaughtAndBowled) {
            // Set before choose, so needsFielder(4) finds a fielder and no picker is shown: the
            // bowler is the catcher.
            fielder = bowler;
            choose(4, "caught_and_bowled");
        } else if (id == R.id.btnStumped) {
            choose(3, "stumped");
        } else if (id == R.id.btnRunOut) {
            choose(6, "run_out");
        } else if (id == R.id.btnLBW) {
            choose(5, "lbw");
        } else if (id == R.id.btnHitWicket) {
            choose(8, "hit_wicket");
        } else if (id == R.id.btnHitTheBallTwice) {
            choose(9, "hit_ball_twice");
        } else if (id == R.id.btnHandledTheBall) {
            choose(7, "handled_ball");
        } else if (id == R.id.btnObstrTheField) {
            choose(11, "obstructing_the_field");
        } else if (id == R.id.btnTimedOut) {
            choose(12, "time_out");
        } else if (id == R.id.btnRetiredHurt) {
            choose(13, "retired_hurt");
        } else if (id == R.id.btnRetiredOut) {
            choose(14, "retired_out");
        } else if (id == R.id.btnMankad) {
            // Reported with the run_out out type, but id 20 sends choose to the non-striker
            // confirmation instead.
            choose(20, "run_out");
        } else if (id == R.id.btnOther) {
            // Other and absent share the "retired" out type and differ only in id: 15 stays out,
            // while 21 is marked not out in submitOut.
            choose(15, "retired");
        } else if (id == R.id.btnAbsent) {
            choose(21, "retired");
        }
    }

    /** Starts the steps of one way of getting out. */
    public void choose(int typeId, String type) {
        dismissTypeId = typeId;
        outType = type;
        // Id 20 always names the non-striker and skips the question of which batsman is out.
        if (typeId == 20) {
            // the non-striker leaving his ground early is out at the bowler's end
            AppUtils.showAlertDialog(this, getString(R.string.title_out_how),
                    getString(R.string.confirm_out, secondBatsman.getName(), typeName()), "",
                    getString(android.R.string.ok), getString(R.string.btn_cancel), "", false,
                    new OutHowButtonClickListener(this), true);
        } else if (isEitherBatsman(typeId)) {
            // The positive button stands for the striker and the negative one for the non-striker.
            new AlertDialog.Builder(this)
                    .setTitle(R.string.who_is_out)
                    .setPositiveButton(firstBatsman.getName(), new OutHowPositiveClickListener(this))
                    .setNegativeButton(secondBatsman.getName(), (dialog, which) -> {
                        currentOutHow = secondBatsman;
                        // The status is written on the shown Player object itself before it is
                        // sent back as dismissed_batsman.
                        currentOutHow.getBattingInfo().setStatus("OUT");
                        submitOut();
                    })
                    .show();
        } else if (needsFielder(typeId) && fielder == null) {
            pickFielder(this::confirmStrikerOut);
        } else {
            confirmStrikerOut();
        }
    }

    /** Run out, obstructing the field, timed out and the retirements can befall either batsman. */
    public static boolean isEitherBatsman(int typeId) {
        // Ids 6, 11, 12, 13, 14, 15 and 21.
        return typeId == 6 || typeId == 11 || typeId == 12 || typeId == 13 || typeId == 14 || typeId == 15 || typeId == 21;
    }

    public static boolean needsFielder(int typeId) {
        // Caught, stumped, caught and bowled, run out and caught behind.
        return typeId == 2 || typeId == 3 || typeId == 4 || typeId == 6 || typeId == 10;
    }

    private void confirmStrikerOut() {
        // Cancel only closes the dialog and leaves the chosen type in place; the next button press
        // resets the state.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.confirm_out, batsman.getName(), typeName()))
                .setPositiveButton(android.R.string.ok, new OutHowStatusListener(this))
                .setNegativeButton(R.string.btn_cancel, null)
                .show();
    }

    private String typeName() {
        DismissType type = NorviRex.getInstance().appManager.getDismissType(dismissTypeId);
        // Without a stored dismiss type, the out type is shown with spaces, so "caught_behind"
        // becomes "caught behind".
        return type != null ? type.getType() : outType.replace('_', ' ');
    }

    /** The fielding side's players (the keeper only for a stumping or a catch behind). */
    public void pickFielder(Runnable next) {
        // Only stumped (3) and caught behind (10) ask for the keeper.
        boolean keeper = dismissTypeId == 3 || dismissTypeId == 10;
        ArrayList<Player> fielders = NorviRex.getInstance().appManager.getFielders(bowlingScore.getFkTeamId(), match.getPkMatchId(), "", keeper);
        // If the team has no keeper listed, every fielder is offered instead.
        if (fielders.isEmpty() && keeper) {
            fielders = NorviRex.getInstance().appManager.getFielders(bowlingScore.getFkTeamId(), match.getPkMatchId(), "", false);
        }
        final ArrayList<Player> players = fielders;
        String[] names = new String[players.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = players.get(i).getName();
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.select_fielder)
                .setItems(names, (dialog, which) -> {
                    // The index refers to players because names was built from players in the same
                    // order.
                    fielder = players.get(which);
                    next.run();
                })
                .show();
    }

    /** After the out batsman is picked: runs for a run out or obstruction, the retirement question, or the result. */
    public void submitOut() {
        outBatsman = currentOutHow;
        // Run out and obstruction ask how many runs were completed; the field starts at "0".
        if (dismissTypeId == 6 || dismissTypeId == 11) {
            etRunsCompleted = new EditText(this);
            etRunsCompleted.setInputType(InputType.TYPE_CLASS_NUMBER);
            etRunsCompleted.setText("0");
            new AlertDialog.Builder(this)
                    .setTitle(R.string.runs_completed)
                    .setView(etRunsCompleted)
                    .setPositiveButton(android.R.string.ok, new OutHowDialogListener(this))
                    .setNegativeButton(R.string.btn_cancel, null)
                    .show();
        } else if (dismissTypeId == 13 || dismissTypeId == 21) {
            // a batsman retired hurt (or absent) is not out and may bat later
            isNotOut = true;
            AppUtils.showConfirmDialog(this, getString(R.string.title_out_how), getString(R.string.retired_hurt_not_out),
                    getString(android.R.string.ok), getString(R.string.btn_cancel), new OutHowConfirmListener(this), true);
        } else {
            submitResult();
        }
    }

    /** The runs completed are entered; a run out then names its fielder. */
    public void onOutConfirmed() {
        String text = etRunsCompleted.getText().toString().trim();
        // An empty field counts as 0, and "2" gives runs 2.
        runs = text.isEmpty() ? 0 : Integer.parseInt(text);
        // Only run out (6) goes on to pick a fielder; obstruction (11) submits at once.
        if (needsFielder(dismissTypeId)) {
            pickFielder(this::submitResult);
        } else {
            submitResult();
        }
    }

    /** Sends the dismissal back to the scorer and closes. */
    public void submitResult() {
        if (outBatsman == null) {
            // Paths that never chose a batsman report the striker as out.
            outBatsman = batsman;
        }
        // The dismiss type is written on the batsman before the object is put into the result.
        outBatsman.getBattingInfo().setFkDismissTypeId(dismissTypeId);
        String type = outType;
        // A substitute fielder turns, for example, "caught_out" into "caught_out_by_sub". Caught
        // and bowled is not in this list, since its fielder is the bowler.
        if (fielder != null && fielder.isSubstitute()
                && (type.equals("caught_out") || type.equals("caught_behind") || type.equals("stumped") || type.equals("run_out"))) {
            type = type + "_by_sub";
        }
        Intent result = new Intent();
        result.putExtra("out_type", type);
        result.putExtra("dismissed_batsman", outBatsman);
        if (fielder != null) {
            result.putExtra("fielder1", fielder);
        }
        if (runs >= 0) {
            result.putExtra("run", runs);
        }
        // Only retired hurt and the "retired" type used by ids 15 and 21 carry the not-out flag
        // and the dismissal text; retired_out carries neither.
        if (type.equals("retired_hurt") || type.equals("retired")) {
            result.putExtra("extra_is_not_out", isNotOut);
            result.putExtra("extra_out_text", NorviRex.getInstance().appManager.getDismissTypeText(dismissTypeId));
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
