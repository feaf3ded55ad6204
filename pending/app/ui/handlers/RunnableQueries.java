package app.ui.handlers;

import org.json.JSONArray;

import java.util.TimerTask;

/**
 * One search response waiting to be handed to the result tabs: players, teams (inningsA),
 * tournaments (inningsB) and matches (events). It runs on a Timer thread, so the hand-over
 * (ApplySearchResultsTask) is posted to the UI thread.
 */
public class RunnableQueries extends TimerTask {
    public final GlobalSearchCallback owner;
    public final JSONArray matches;
    public final JSONArray inningsA;
    public final JSONArray inningsB;
    public final JSONArray events;

    public RunnableQueries(GlobalSearchCallback owner, JSONArray players, JSONArray teams, JSONArray tournaments, JSONArray matches) {
        this.owner = owner;
        this.matches = players;
        this.inningsA = teams;
        this.inningsB = tournaments;
        this.events = matches;
    }

    @Override
    public void run() {
        owner.activity.runOnUiThread(new ApplySearchResultsTask(this));
    }
}
