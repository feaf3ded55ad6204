package app.core.main.tournament;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvirex.norvirex.tournament.LeaderBoardListFragment;

/**
 * Pages of the tournament leaderboard (LeaderBoardFragment): batting, bowling, fielding and MVP lists, in
 * the order of its tabs; a two-page host shows batting and bowling. Keeps the created pages by position.
 */
public class LeaderBoardPagerAdapter extends FragmentStatePagerAdapter {
    public final int pageCount;
    public final SparseArray<Fragment> fragments = new SparseArray<>();

    public LeaderBoardPagerAdapter(FragmentManager fm, int pageCount) {
        super(fm);
        this.pageCount = pageCount;
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public Fragment getItem(int position) {
        // LeaderBoardListFragment reads "batsman", "fielder" and "mvp"; bowling is the page with none set.
        Bundle bundle = new Bundle();
        bundle.putBoolean("batsman", position == 0);
        bundle.putBoolean("fielder", position == 2);
        bundle.putBoolean("mvp", position == 3);
        LeaderBoardListFragment fragment = new LeaderBoardListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /** The page created at this position, or null while it is not created. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }
}
