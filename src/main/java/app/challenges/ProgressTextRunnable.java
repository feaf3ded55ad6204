/*
 * Updates the activity's filter count badge when run. A count of zero hides it, and any other
 * count shows it with the number as its text.
 */
package app.challenges;

import android.view.View;

import com.norvirex.norvirex.team.TeamDetailProfileActivity;

public class ProgressTextRunnable implements Runnable {
    public final TeamDetailProfileActivity activity;
    public final int                       count;

    public ProgressTextRunnable(TeamDetailProfileActivity activity, int count) {
        this.activity = activity;
        this.count = count;
    }

    @Override
    public void run() {
        // GONE also frees the badge's layout space; the text is not touched, so the old number
        // stays set but unseen.
        if (count == 0) {
            TeamDetailProfileActivity.getFilterCountView(activity).setVisibility(View.GONE);
        } else {
            TeamDetailProfileActivity.getFilterCountView(activity).setVisibility(View.VISIBLE);
            // Integer.toString prints negative counts too, e.g. -1 shows as "-1".
            TeamDetailProfileActivity.getFilterCountView(activity).setText(Integer.toString(count));
        }
    }
}
