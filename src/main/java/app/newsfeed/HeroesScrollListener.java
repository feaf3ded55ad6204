package app.newsfeed;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvirex.android.util.AppUtils;
import com.norvirex.norvirex.tournament.TournamentHeroesFragment;

/**
 * Heroes list of a tournament: the screen's bar shows while the first hero is fully visible or
 * the list scrolls up, and hides while it scrolls down.
 */
public class HeroesScrollListener extends RecyclerView.OnScrollListener {
    public final TournamentHeroesFragment fragment;

    public HeroesScrollListener(TournamentHeroesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (fragment.getActivity() == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager != null && layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
            AppUtils.showBar(fragment.getActivity());
        } else if (dy > 0) {
            AppUtils.hideBar(fragment.getActivity());
        } else if (dy < 0) {
            AppUtils.showBar(fragment.getActivity());
        }
    }
}
