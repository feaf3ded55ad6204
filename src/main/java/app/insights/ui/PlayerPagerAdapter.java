/*
 * Serves two FaceOffFragment pages, the first with "batsman" true and the second with false, and
 * keeps weak references to the live fragments by position. instantiateItem records each fragment
 * the pager attaches, and destroyItem drops it. getCachedFragment therefore returns a page only
 * while it is attached and not yet collected.
 */
package app.insights.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public class PlayerPagerAdapter extends FragmentStatePagerAdapter {
    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();
    /**
     * getItem returns null beyond position 1, so count must be at most 2.
     */
    public int count;

    public PlayerPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        switch (position) {
            case 0:
                bundle.putBoolean("batsman", true);
                Fragment fragment = new FaceOffFragment();
                fragment.setArguments(bundle);
                return fragment;
            case 1:
                bundle.putBoolean("batsman", false);
                fragment = new FaceOffFragment();
                fragment.setArguments(bundle);
                return fragment;
            default:
                return null;
        }
    }

    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = fragmentRefs.get(position);
        return ref != null ? ref.get() : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a restored fragment rather than one from getItem, so the
        // reference is taken here.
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
