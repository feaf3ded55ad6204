package app.match.ui;

import android.text.Editable;

import java.util.TimerTask;

/**
 * Runs the search on the UI thread once the delay has passed, if the fragment is still added.
 */
public class SearchTimerTask extends TimerTask {

    public final Editable text;
    public final MyTeamsSearchTextWatcher owner;

    public SearchTimerTask(MyTeamsSearchTextWatcher owner, Editable text) {
        this.owner = owner;
        this.text = text;
    }

    @Override
    public void run() {
        // Runs on the Timer thread; a detached fragment has no activity, so the task returns
        // rather than posting to it.
        if (!owner.fragment.isAdded()) {
            return;
        }

        owner.fragment.getActivity().runOnUiThread(new SearchRunnable(this));
    }
}
