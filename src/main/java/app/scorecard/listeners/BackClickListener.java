/*
 * Makes a click on its view act like the system back key by calling the activity's onBackPressed.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.LeanBackActivity;

public class BackClickListener implements View.OnClickListener {

    public final LeanBackActivity activity;

    public BackClickListener(LeanBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
