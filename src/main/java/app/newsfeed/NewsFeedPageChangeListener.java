/*
 * Keeps the bottom navigation menu in step with the view pager when the user swipes to another
 * page. Only page selection is handled; scroll events are ignored. Page index and menu item index
 * are taken to be the same.
 */
package app.newsfeed;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;

import com.orhanobut.logger.Logger;

public class NewsFeedPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NewsFeedActivity activity;
    public NewsFeedPageChangeListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.d("onPageSelected");
        // The last checked item is unchecked; before any selection the first item is assumed
        // checked.
        if (activity.menuItem != null) {
            activity.menuItem.setChecked(false);
        } else {
            activity.navigation.getMenu().getItem(0).setChecked(false);
        }
        activity.navigation.getMenu().getItem(position).setChecked(true);
        // Remembered so the next page change can uncheck it.
        activity.menuItem = activity.navigation.getMenu().getItem(position);
        activity.viewPager.setCurrentItem(position);
        activity.selectTab(position, false);
        // Rebuilds the options menu so it fits the selected page.
        activity.invalidateOptionsMenu();
    }
}
