/*
 * Supplies the two award tabs, each an AwardListFragment told by its "matchAward" argument whether
 * it lists match awards. The base class creates fragments through getItem. instantiateItem and
 * destroyItem keep a weak reference per position, so getCachedFragment can return a live tab
 * without holding it in memory.
 */
package app.award.listeners;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.norvirex.norvirex.login.AwardListFragment;

import java.lang.ref.WeakReference;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

public class AwardPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Keyed by pager position. Entries are added in instantiateItem and removed in destroyItem,
     * and the weak references let the framework reclaim a fragment.
     */
    public final SparseArray<WeakReference<Fragment>> cachedFragments = new SparseArray<>();

  /**
   * The tab count passed in; getItem only builds fragments for indexes 0 and 1.
   */
  public int count;

  public AwardPagerAdapter(FragmentManager fm, int count) {
    super(fm);
    this.count = count;
  }

  @Override
  public int getCount() {
    return count;
  }

    @Override
  public Fragment getItem(int index) {
    Fragment f = null;
    Bundle bundle = new Bundle();
    // Index 0 sets "matchAward" true and index 1 sets it false. Any other index returns null.
    switch (index) {
      case 0:
        f = new AwardListFragment();
        bundle.putBoolean("matchAward", true);
        f.setArguments(bundle);
        break;
      case 1:
        f = new AwardListFragment();
        bundle.putBoolean("matchAward", false);
        f.setArguments(bundle);
        break;

      default:
        break;
    }

    return f;
  }

    public Fragment getCachedFragment(int position) {
        WeakReference<Fragment> ref = cachedFragments.get(position);
        // Returns null when the position was never instantiated, was destroyed, or its fragment
        // has been collected.
        return ref != null ? ref.get() : null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a restored fragment instead of calling getItem, so caching
        // here covers both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        cachedFragments.put(position, new WeakReference<>(fragment));
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        cachedFragments.remove(position);
        super.destroyItem(container, position, object);
    }
}
