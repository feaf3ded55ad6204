package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.tournament.TournamentHeroesSelectionActivity;

/**
 * Returns the activity's leaderBoard to the caller under an extra key chosen by selectionType,
 * then finishes the activity with a positive result.
 */
public class HeroesSelectionDoneListener implements View.OnClickListener {
    public final TournamentHeroesSelectionActivity activity;

    public HeroesSelectionDoneListener(TournamentHeroesSelectionActivity tournamentHeroesSelectionActivity) {
        this.activity = tournamentHeroesSelectionActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        // Values 0, 1 and 2 pick the tournament hero, best batsman and best bowler keys; any other
        // value returns an intent with no extra.
        int i = this.activity.selectionType;
        if (i == 0) {
            intent.putExtra("extra_tournament_hero", this.activity.leaderBoard);
        } else if (i == 1) {
            intent.putExtra("extra_best_batsman", this.activity.leaderBoard);
        } else if (i == 2) {
            intent.putExtra("extra_best_bowler", this.activity.leaderBoard);
        }
        // -1 is Activity.RESULT_OK; the result has to be set before finish() for the caller to
        // receive it.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
