/*
 * Click handler for the team screen with two modes. When changeHero is set, it returns the chosen
 * player of the match as the activity result under "Selected Player" and closes, or does nothing
 * if no player is chosen. Otherwise it opens team insights.
 */
package app.match.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.matches.MatchTeamActivity;

public class MatchTeamClickListener implements View.OnClickListener {

    public final MatchTeamActivity activity;

    public MatchTeamClickListener(MatchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.changeHero) {
            if (activity.playerOfTheMatch != null) {
                Intent returnIntent = new Intent();
                returnIntent.putExtra("Selected Player", activity.playerOfTheMatch);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.finish();
            }
        } else {
            activity.openTeamInsights();
        }
    }
}
