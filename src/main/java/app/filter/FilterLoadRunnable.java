/*
 * Wraps the fragment's loadFilterData call in a Runnable so that it can be posted and run later.
 */
package app.filter;

import com.norvirex.norvirex.filter.FilterFragment;

public class FilterLoadRunnable implements Runnable {

    public final FilterFragment fragment;

    public FilterLoadRunnable(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void run() {
        fragment.loadFilterData();
    }
}
