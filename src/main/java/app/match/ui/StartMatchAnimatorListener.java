/*
 * Finishes a team-card animation on the start-match screen. When it ends, the first pair of
 * team-name layouts and the first versus view are shown and the second pair is hidden. If the
 * match details card is still gone, it and the save-or-next button are highlighted.
 */
package app.match.ui;

import android.animation.Animator;
import android.view.View;

import com.norvirex.norvirex.matches.StartMatchActivityNew;

public class StartMatchAnimatorListener extends StartMatchActivityNew.EmptyAnimatorListener {
    public final StartMatchActivityNew activity;

    public StartMatchAnimatorListener(StartMatchActivityNew activity) {
        // EmptyAnimatorListener is an inner class of the activity, so its constructor needs this
        // qualified call to bind the enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator arg0) {
        super.onAnimationEnd(arg0);

        activity.layTeamNameA1.setVisibility(View.VISIBLE);
        activity.layTeamNameB1.setVisibility(View.VISIBLE);
        activity.layTeamNameA2.setVisibility(View.GONE);
        activity.layTeamNameB2.setVisibility(View.GONE);
        activity.viewVS.setVisibility(View.VISIBLE);
        activity.viewVS2.setVisibility(View.GONE);

        if (activity.layoutMatchData.getVisibility() == View.GONE) {
            StartMatchActivityNew.highlightCard(activity, activity.layoutMatchData);
            StartMatchActivityNew.highlightCard(activity, activity.layoutButtonSaveOrNext);
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
