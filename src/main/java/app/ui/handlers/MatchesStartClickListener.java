/*
 * Handles the Start Match button: a logged-out user gets a login toast, and a logged-in user is
 * taken to StartMatchActivityNew. No extras are put in the intent.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MatchesActivity;
import com.norvirex.norvirex.matches.StartMatchActivityNew;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;

/**
 * Listener for "Start Match" button in matches screen
 */
public class MatchesStartClickListener implements View.OnClickListener {
    public final MatchesActivity activity;

    public MatchesStartClickListener(MatchesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (NorviRex.getInstance().isLoggedOut()) {
            AppUtils.showToast(activity, activity.getString(R.string.please_login_msg),
                    3, false);
        } else {
            final Intent scoringIntent = new Intent(activity, StartMatchActivityNew.class);
            activity.startActivity(scoringIntent);
        }
    }
}
