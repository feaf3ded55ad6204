/*
 * Opens the shop sort dialog right away when filter options are already loaded; otherwise it asks
 * the fragment to fetch sort options first.
 */
package app.booking.ui;

import android.view.View;

import com.norvirex.norvirex.booking.ShopsFragment;

public class ShopFilterClickListener implements View.OnClickListener {
    public final ShopsFragment fragment;

    public ShopFilterClickListener(ShopsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ShopsFragment.getFilterList(fragment).size() > 0) {
            ShopsFragment.triggerSortDialog(fragment);
        } else {
            fragment.fetchSortOptions();
        }
    }
}
