/*
 * Click handler that sends a click on the bowling detail screen to that activity's back handling,
 * as if the back key were pressed.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.BowlingScoreDetailActivity;

public class BowlingDetailBackClickListener implements View.OnClickListener {
    public final BowlingScoreDetailActivity activity;

    public BowlingDetailBackClickListener(BowlingScoreDetailActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
