/*
 * Switches global search to the players type and runs it. The search type is set to the fr_players
 * string and marked as chosen before refreshTypeSelection and callGlobalSearch run.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.fcl.R;

public class PlayersSearchClickListener implements View.OnClickListener {
    public final GlobalSearchActivity activity;

    public PlayersSearchClickListener(GlobalSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GlobalSearchActivity.setSearchType(activity, activity.getString(R.string.fr_players));
        GlobalSearchActivity.setTypeSelected(activity, true);
        GlobalSearchActivity.refreshTypeSelection(activity);
        GlobalSearchActivity.callGlobalSearch(activity);
    }
}
