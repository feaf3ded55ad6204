package app.ui.handlers;

import com.norvirex.norvirex.MatchesLiveFragment;

import d.n.a.e_2;

public class LoadMoreEndTask implements Runnable {
    public final MatchesLiveFragment fragment;

    public LoadMoreEndTask(MatchesLiveFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Does anything only after the loaded flag is set; before that the task does nothing.
        if (MatchesLiveFragment.isDataLoaded(fragment)) {
            e_2.a("END LOAD MORE");
            MatchesLiveFragment.getAdapter(fragment).a(true);
        }
    }
}
