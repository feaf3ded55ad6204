/*
 * Supplies a fixed number of TournamentFragment pages to a ViewPager, each told its position
 * through arguments, and tracks the live fragment for each position so callers can reach it. Weak
 * references let a fragment be collected once the state adapter lets it go, and destroyItem drops
 * the cache entry for that position.
 */
package app.tournament.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.tournament.TournamentFragment;

import java.lang.ref.WeakReference;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public class TournamentPagerAdapter extends FragmentStatePagerAdapter {

    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();
    /**
     * Read by getCount; after changing it, notifyDataSetChanged must be called on the adapter for
     * the pager to notice.
     */
    public int count;

    public TournamentPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    // Page count
    @Override
    public int getCount() {
        return count;
    }

    // Creates the fragment for a page
    @Override
    public Fragment getItem(int position) {
        // A new fragment each time; FragmentStatePagerAdapter calls this only when it holds no
        // fragment for the position, and applies any saved state to the new one.
        TournamentFragment fragment = new TournamentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    public Fragment getCachedFragment(int position) {
        // Returns null when the page was never instantiated, has been destroyed, or its fragment
        // was garbage collected.
        WeakReference<Fragment> reference = fragmentRefs.get(position);
        return reference != null ? reference.get() : null;
    }

    // Instantiates a page and keeps a weak reference to its fragment
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The super call can return a fragment restored from saved state, so the cache holds what
        // the pager actually shows rather than what getItem made.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }


    // Destroys a page and drops its cached fragment
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}
