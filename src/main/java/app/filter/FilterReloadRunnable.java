/*
 * Requests ground cities from the first page, with no page or datetime, whatever the fragment's
 * type is.
 */
package app.filter;

import com.norvirex.norvirex.filter.FilterFragment;

public class FilterReloadRunnable implements Runnable {

    public final FilterFragment fragment;

    public FilterReloadRunnable(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void run() {
        FilterFragment.invokeGroundCities(fragment, null, null);
    }
}
