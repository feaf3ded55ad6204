/*
 * Starts loading the city list that matches the fragment's type. Each request begins with no page
 * or datetime, and the response callbacks then follow the paging.
 */
package app.filter;

import com.norvirex.norvirex.filter.FilterFragment;

public class FilterDispatchRunnable implements Runnable {

    public final FilterFragment fragment;

    public FilterDispatchRunnable(FilterFragment filterFragment) {
        this.fragment = filterFragment;
    }

    @Override
    public void run() {
        // Type 0 loads coaching centers, 5 loads shops and 4 loads grounds. Any other value loads
        // service cities.
        if(fragment.type.equalsIgnoreCase("0")) {
            FilterFragment.invokeCoachingCenterCities(fragment, null, null);
        }
        else if(fragment.type.equalsIgnoreCase("5")) {
            FilterFragment.invokeShopCities(fragment, null, null);
        }
        else if(fragment.type.equalsIgnoreCase("4")) {
            FilterFragment.invokeGroundCities(fragment, null, null);
        }
        else {
            FilterFragment.invokeServicesCities(fragment, null, null);
        }
    }
}
