/*
 * Supplies the fragments for a commentary ViewPager and keeps weak handles to the pages that are
 * currently attached, so callers can reach a live page by its position. The pager calls
 * instantiateItem, which lets the state adapter restore a saved fragment or build a new one
 * through getItem, and then records it. destroyItem drops the record before the page is torn down.
 */
package app.ui.handlers;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.scorecard.listeners.OverCommentaryFragment;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import com.norvirex.norvirex.CommentaryDetailFragment;

import java.lang.ref.WeakReference;

// Commentary tabs: position 0 gets the over commentary fragment, positions 1 to 3 the detail fragment
public class CommentaryPagerAdapter extends FragmentStatePagerAdapter {

  /**
   * Page count reported to the pager; getItem sets arguments only for positions 0 to 3.
   */
  public int tabCount;
  public String matchId, teamId, currentInning;

  /**
   * Maps a position to a weak handle, so an entry here never keeps a destroyed fragment in memory.
   */
  public final SparseArray<WeakReference<Fragment>> fragmentRefs = new SparseArray<>();

  public CommentaryPagerAdapter(FragmentManager fm, int count, String matchId, String teamId, String currentInning) {
    super(fm);
    tabCount = count;
    this.matchId = matchId;
    this.teamId = teamId;
    this.currentInning = currentInning;
  }

  @Override
  public int getCount() {
    return tabCount;
  }

  @Override
  public Fragment getItem(int pos) {

    Fragment mFragment = new CommentaryDetailFragment();
    Fragment mOverCommentaryFragment = new OverCommentaryFragment();

    // Every page gets the same match, team and inning arguments plus its own position; for
    // example, pos 2 yields a detail fragment whose position argument is 2.
    Bundle bundle = new Bundle();
    bundle.putString("match_id", matchId);
    bundle.putString("teamId", teamId);
    bundle.putString("current_inning", currentInning);
    switch (pos) {
      case 0:
        bundle.putInt("position", 0);
        mOverCommentaryFragment.setArguments(bundle);
        return mOverCommentaryFragment;

      case 1:
        bundle.putInt("position", 1);
        mFragment.setArguments(bundle);
        return mFragment;

      case 2:
        bundle.putInt("position", 2);
        mFragment.setArguments(bundle);
        return mFragment;

      case 3:
        bundle.putInt("position", 3);
        mFragment.setArguments(bundle);
        return mFragment;

      default:
        return mFragment;
    }
  }

  /**
   * Returns null when the page was never created, has been destroyed, or its fragment has already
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
    // The state adapter calls getItem only when no fragment exists for the position, so recording
    // here also catches fragments restored from saved state.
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
