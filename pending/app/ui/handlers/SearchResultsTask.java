package app.ui.handlers;

import com.norvirex.fcl.R;
import com.norvirex.norvirex.GlobalSearchActivity;
import com.norvirex.norvirex.GlobalSearchFragment;

import org.json.JSONArray;

import java.util.TimerTask;

/**
 * Hands one search response to the result tabs: each category's array goes to the fragment of the
 * tab with that title. Runs on a Timer thread, so the work is posted to the UI thread.
 */
public class SearchResultsTask extends TimerTask {
    public final GlobalSearchCallback callback;
    public final JSONArray players;
    public final JSONArray teams;
    public final JSONArray tournaments;
    public final JSONArray matches;

    public SearchResultsTask(GlobalSearchCallback callback, JSONArray players, JSONArray teams, JSONArray tournaments, JSONArray matches) {
        this.callback = callback;
        this.players = players;
        this.teams = teams;
        this.tournaments = tournaments;
        this.matches = matches;
    }

    @Override
    public void run() {
        final GlobalSearchActivity activity = callback.activity;
        activity.runOnUiThread(() -> {
            if (activity.isFinishing() || activity.viewPagerAdapter == null || activity.tabPositions == null) {
                return;
            }
            GlobalSearchFragment fragment = tabFragment(activity, R.string.fr_players);
            if (fragment != null && players != null) {
                fragment.showPlayerResults(players);
            }
            fragment = tabFragment(activity, R.string.title_tournament);
            if (fragment != null && tournaments != null) {
                fragment.showTournamentResults(tournaments, activity.selectTournament);
            }
            fragment = tabFragment(activity, R.string.title_matches);
            if (fragment != null && matches != null) {
                fragment.showMatchResults(matches);
            }
            fragment = tabFragment(activity, R.string.title_teams);
            if (fragment != null && teams != null) {
                fragment.showTeamResults(teams);
            }
        });
    }

    public static GlobalSearchFragment tabFragment(GlobalSearchActivity activity, int titleRes) {
        Integer position = activity.tabPositions.get(activity.getString(titleRes));
        if (position == null) {
            return null;
        }
        GlobalSearchFragment fragment = (GlobalSearchFragment) activity.viewPagerAdapter.getCachedFragment(position);
        return fragment != null && fragment.getActivity() != null ? fragment : null;
    }
}
