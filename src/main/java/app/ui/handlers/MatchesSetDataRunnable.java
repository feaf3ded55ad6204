package app.ui.handlers;

import com.norvirex.norvirex.MatchesUpcomingFragment;

public class MatchesSetDataRunnable implements Runnable {
    public final String arg1;
    public final String arg2;
    public final String arg3;
    public final boolean showProgress;
    public final MatchesUpcomingFragment fragment;

    public MatchesSetDataRunnable(MatchesUpcomingFragment fragment,
                                  boolean showProgress,
                                  String arg1,
                                  String arg2,
                                  String arg3) {
        this.fragment = fragment;
        this.showProgress = showProgress;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void run() {
        com.orhanobut.logger.Logger.d("setData call");

        // With progress, the bar is made visible; without it, the load flag is cleared instead,
        // before fetchMatches starts.
        if (showProgress) {
            fragment.progressBar.setVisibility(0);
        } else {
            MatchesUpcomingFragment.setHasLoaded(fragment, false);
        }

        fragment.fetchMatches(this.arg1, this.arg2, this.arg3, null, null, true, showProgress);
    }
}
