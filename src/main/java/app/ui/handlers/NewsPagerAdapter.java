/*
 * Supplies one NewsFragment per page and tells each its page index through a position argument. It
 * keeps weak references to the fragments that are currently instantiated, so callers can reach a
 * live page by index. Entries are added in instantiateItem and removed in destroyItem.
 * getCachedFragment therefore returns null for pages that are not created, have been destroyed or
 * have been garbage-collected.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.NewsFragment;

import java.lang.ref.WeakReference;

public class NewsPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {

    /**
     * Weak references keep this cache from holding fragments that the pager adapter has released.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();
    public int count;


    public NewsPagerAdapter(androidx.fragment.app.FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new NewsFragment();
        Bundle b = new Bundle();
        b.putInt("position", position);
        fragment.setArguments(b);
        return fragment;
    }

    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        return (ref != null) ? ref.get() : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // super can return a fragment restored from saved state instead of calling getItem, so the
        // reference is taken here rather than in getItem.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}
