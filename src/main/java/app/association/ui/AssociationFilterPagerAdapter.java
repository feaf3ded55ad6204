/*
 * Supplies filter pages by creating an AssociationFilterFragment for each position. It also keeps
 * weak references to the fragments currently instantiated, so callers can reach a live page
 * through getCachedFragment.
 */
package app.association.ui;

import android.content.Context;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.association.AssociationFilterFragment;

import java.lang.ref.WeakReference;

public class AssociationFilterPagerAdapter extends FragmentStatePagerAdapter {
    public int pageCount;
    public Context context;
    /**
     * Keys are page positions. An entry exists only between instantiateItem and destroyItem, and
     * the fragment it points to may still be collected.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

    public AssociationFilterPagerAdapter(Context context, FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);

        this.pageCount = pageCount;
        this.context = context;
    }

    @Override public int getCount() {return pageCount;}

    @Override public Fragment getItem(int position) {
        Fragment fragment = new AssociationFilterFragment();
        Bundle bundle = new Bundle();
        // The position is stored 0-based, unlike AssociationPagerAdapter, which adds 1.
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Returns null if the page was never instantiated, has been destroyed, or has been garbage
     * collected.
     */
    public Fragment getCachedFragment(int pos) {
        WeakReference<Fragment> ref = this.fragmentRefs.get(pos);
        if (ref != null) {
            return (Fragment) ref.get();
        }
        return null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may hand back a restored fragment without calling getItem, so the cache
        // records whatever fragment is actually used.
        Fragment frag = (Fragment) super.instantiateItem(container, position);
        this.fragmentRefs.put(position, new WeakReference<>(frag));
        return frag;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The entry is dropped before the superclass removes the fragment, so a lookup never
        // returns a page that is being torn down.
        this.fragmentRefs.remove(position);
        super.destroyItem(container, position, object);
    }
}
