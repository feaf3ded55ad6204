/*
 * Supplies association list pages by creating an AssociationFragment for each position. It keeps
 * weak references to instantiated pages, which callers such as the detail callback read through
 * getCachedFragment.
 */
package app.association.ui;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.association.AssociationFragment;

import java.lang.ref.WeakReference;

public class AssociationPagerAdapter extends FragmentStatePagerAdapter {
    public int pageCount;
    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public AssociationPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);

        this.pageCount = pageCount;
    }

    @Override public int getCount() {return pageCount;}

    @Override public Fragment getItem(int position) {
        Fragment fragment = new AssociationFragment();
        Bundle bundle = new Bundle();
        // The position is stored 1-based, so page 0 receives 1, page 1 receives 2, and so on.
        bundle.putInt("position", position + 1);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null when the page was never instantiated, has been destroyed, or its fragment has
     * been collected.
     */
    public Fragment getCachedFragment(int pos) {
        WeakReference<Fragment> ref = fragmentRefs.get(pos);
        if (ref != null) {
            return ref.get();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment frag = (Fragment) super.instantiateItem(container, position);
        // The fragment is recorded even when the superclass restored it instead of calling
        // getItem.
        fragmentRefs.put(position, new WeakReference<>(frag));
        return frag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is removed before the superclass tears the fragment down.
        fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}
