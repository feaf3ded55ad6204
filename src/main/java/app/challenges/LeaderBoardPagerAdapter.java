/*
 * Supplies the pages of a leaderboard view pager. Each position gets a new
 * TeamLeaderBoardListFragment whose arguments carry two boolean flags, batsman and fielder.
 * instantiateItem and destroyItem keep a sparse array of weak references to the fragments the
 * adapter currently has in place. getExistingFragment can then return the live fragment for a
 * position without keeping it from being garbage collected.
 */
package app.challenges;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.team.TeamLeaderBoardListFragment;

import java.lang.ref.WeakReference;

public class LeaderBoardPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Page count reported to the pager; getItem builds fragments only for positions 0 to 2 and
     * returns null for any other position.
     */
    public int                                      tabCount;
    /**
     * Keyed by pager position, filled in instantiateItem and emptied in destroyItem, so it holds
     * only pages created and not yet destroyed.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs;

    public LeaderBoardPagerAdapter(androidx.fragment.app.FragmentManager fm, int ht) {
        super(fm);
        fragmentRefs = new SparseArray<>();
        tabCount = ht;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int index) {
        // Each case sets both flags: position 0 has batsman true, position 1 has both false, and
        // position 2 has fielder true.
        Bundle bundle = new Bundle();
        switch (index) {
            case 0:
                bundle.putBoolean("batsman", true);
                bundle.putBoolean("fielder", false);
                Fragment batsmenLeaderBoard = new TeamLeaderBoardListFragment();
                batsmenLeaderBoard.setArguments(bundle);
                return batsmenLeaderBoard;
            case 1:
                bundle.putBoolean("batsman", false);
                bundle.putBoolean("fielder", false);
                Fragment bowlersLeaderBoard = new TeamLeaderBoardListFragment();
                bowlersLeaderBoard.setArguments(bundle);
                return bowlersLeaderBoard;
            case 2:
                bundle.putBoolean("fielder", true);
                bundle.putBoolean("batsman", false);
                Fragment fielderLeaderBoard = new TeamLeaderBoardListFragment();
                fielderLeaderBoard.setArguments(bundle);
                return fielderLeaderBoard;
        }
        return null;
    }

    public Fragment getExistingFragment(int position) {
        // Null when the position was never instantiated, has been destroyed, or its fragment has
        // already been collected.
        WeakReference<Fragment> fragmentRef = fragmentRefs.get(position);
        if (fragmentRef != null) {
            return fragmentRef.get();
        }
        return null;
    }

    public Fragment getFragment(int position) {
        // Same result as getExistingFragment; it never creates a fragment.
        return getExistingFragment(position);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a fragment restored from saved state instead of one new from
        // getItem, so the reference is recorded here, where both paths pass.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The reference is dropped before the superclass removes the fragment, so
        // getExistingFragment stops returning it.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}
