/*
 * Ends load more on the fragment's adapter when run, passing true to loadMoreEnd. The adapter must
 * already exist, or the call fails.
 */
package app.association.ui;

import com.norvirex.norvirex.association.AssociationFragment;

public class AssociationLoadMoreRunnable implements Runnable {
    public final AssociationFragment fragment;

    public AssociationLoadMoreRunnable(AssociationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        AssociationFragment.getAdapter(fragment).loadMoreEnd(true);
    }
}
