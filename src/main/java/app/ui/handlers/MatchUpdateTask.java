/*
 * Timer task that stores a search owner and four JSON arrays, then runs an ApplySearchResultsTask
 * built from itself on the owner activity's UI thread.
 */
package app.ui.handlers;

import java.util.TimerTask;

import org.json.JSONArray;

public class MatchUpdateTask extends TimerTask {
    public final GlobalSearchCallback owner;
    public final JSONArray matches;
    public final JSONArray inningsA;
    public final JSONArray inningsB;
    public final JSONArray events;

    public MatchUpdateTask(GlobalSearchCallback owner, JSONArray matches, JSONArray inningsA, JSONArray inningsB, JSONArray events) {
        this.owner = owner;
        this.matches = matches;
        this.inningsA = inningsA;
        this.inningsB = inningsB;
        this.events = events;
    }

    @Override
    public void run() {
        // TimerTask runs on the timer's thread, so the view work is posted with runOnUiThread. The
        // posted task receives this instance with its stored arrays.
        owner.activity.runOnUiThread(new ApplySearchResultsTask(this));
    }
}
