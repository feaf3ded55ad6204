/*
 * Selects the super-over tab on the scorecard screen. A click writes the super-over label into
 * names[0], resets card selection from view, highlights view1, and records the batting side's
 * match detail id as the winner id.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchScoreCardActivity;
import com.norvirex.fcl.R;

public class SuperOverClickListener implements View.OnClickListener {

    public final MatchScoreCardActivity activity;
    public final String[] names;
    public final View view;
    public final View view1;

    public SuperOverClickListener(MatchScoreCardActivity activity, String[] names, View view, View view1) {
        this.activity = activity;
        // The array is stored by reference, so writing names[0] later updates the caller's array.
        this.names = names;
        this.view = view;
        this.view1 = view1;
    }

    @Override
    public void onClick(View v) {
        //Tab SuperOver clicked
        names[0] = activity.getString(R.string.superover);
        activity.resetCardSelection(view);
        activity.highlightSelectedCard(view1);
        // battingScore is static, so this reads whichever side the activity holds as batting at
        // click time.
        activity.winnerMatchDetailId = MatchScoreCardActivity.battingScore.getPkMatchDetId();
    }
}
