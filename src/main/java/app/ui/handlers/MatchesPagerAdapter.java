package app.ui.handlers;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.norvirex.norvirex.MatchesLiveFragment;
import com.norvirex.norvirex.MatchesMyMatchesFragment;
import com.norvirex.norvirex.MatchesPastFragment;
import com.norvirex.norvirex.MatchesUpcomingFragment;

import java.lang.ref.WeakReference;

/**
 * Pages of the matches screens, in tab order: 0 my matches, 1 live, 2 upcoming, 3 past. The
 * created pages are tracked so the hosts can reach a tab's fragment.
 */
public class MatchesPagerAdapter extends FragmentStatePagerAdapter {
    public final int tabCount;
    public final SparseArray<WeakReference<Fragment>> fragments = new SparseArray<>();

    public MatchesPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new MatchesMyMatchesFragment();
            case 1:
                return new MatchesLiveFragment();
            case 2:
                return new MatchesUpcomingFragment();
            default:
                return new MatchesPastFragment();
        }
    }

    /**
     * Null while the page at that position is not created or its fragment was freed.
     */
    public Fragment getFragmentAt(int position) {
        WeakReference<Fragment> reference = fragments.get(position);
        return reference != null ? reference.get() : null;
    }

    public Fragment getFragment(int position) {
        return getFragmentAt(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
