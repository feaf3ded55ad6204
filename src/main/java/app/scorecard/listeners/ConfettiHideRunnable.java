/*
 * Hides the scoreboard's animation layout and clears any view animation set on its confetti view.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.ScoreBoardActivity;

public class ConfettiHideRunnable implements Runnable {
    public final ScoreBoardActivity activity;

    public ConfettiHideRunnable(ScoreBoardActivity scoreBoardActivity) {
        this.activity = scoreBoardActivity;
    }

    public void run() {
        activity.layAnimation.setVisibility(View.GONE);
        activity.viewKonfetti.clearAnimation();
    }
}
