/*
 * Supplies the booking screen's pager with one fragment per tab and keeps weak references to the
 * tab fragments that are currently instantiated. FragmentStatePagerAdapter calls getItem only when
 * it has no saved or live fragment for a position. Because of that, the cache is filled in
 * instantiateItem, which also sees restored fragments, and emptied in destroyItem. Other code can
 * then reach a live tab through getCachedFragment without keeping it alive.
 */
package app.booking.ui;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.booking.BookCoachFragment;
import com.norvirex.norvirex.booking.BookCommentatorFragment;
import com.norvirex.norvirex.booking.BookGroundFragment;
import com.norvirex.norvirex.booking.BookScorerFragment;
import com.norvirex.norvirex.booking.BookUmpireFragment;
import com.norvirex.norvirex.booking.ShopsFragment;

import java.lang.ref.WeakReference;

public class BookingPagerAdapter extends androidx.fragment.app.FragmentStatePagerAdapter {
    /**
     * Number of tabs the pager reports. It is set only by the constructor.
     */
    public int count;
    /**
     * Keyed by pager position. Weak references let a destroyed or collected fragment be freed even
     * if destroyItem was never reached for it.
     */
    public final SparseArray<WeakReference<Fragment>> fragmentRefs;

    public BookingPagerAdapter(androidx.fragment.app.FragmentManager fm, int count) {
        super(fm);
        this.fragmentRefs = new SparseArray<>();
        this.count = count;
    }

    @Override
    public int getCount() {
        return this.count;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 5 map, in order, to coach, shops, ground, umpire, scorer and commentator.
        // Each call builds a new instance.
        if (position == 0) {
            return new BookCoachFragment();
        }
        if (position == 1) {
            return new ShopsFragment();
        }
        if (position == 2) {
            return new BookGroundFragment();
        }

        if (position == 3) {
            return new BookUmpireFragment();
        }

        if (position == 4) {
            return new BookScorerFragment();
        }

        if (position == 5) {
            return new BookCommentatorFragment();
        }
        return null;
    }

    /**
     * Returns null if the position was never instantiated, has been destroyed, or its fragment has
     * been garbage collected. Callers must handle null.
     */
    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> fragmentWeakReference = this.fragmentRefs.get(position);
        return fragmentWeakReference != null ? (Fragment) fragmentWeakReference.get() : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Stores whatever the superclass returned, either a new fragment from getItem or a
        // restored one, so the cache matches what the pager shows.
        this.fragmentRefs.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object obj) {
        // Dropped before the superclass detaches the fragment, so getCachedFragment no longer
        // returns a fragment that is being torn down.
        this.fragmentRefs.remove(position);
        super.destroyItem(container, position, obj);
    }


}
