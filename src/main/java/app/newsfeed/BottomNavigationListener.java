/*
 * Maps a bottom-navigation tap in NewsFeedActivity to a ViewPager page, and keeps the tab
 * selection and the options menu in step with that page.
 */
package app.newsfeed;

import android.view.MenuItem;

import com.norvirex.norvirex.newsfeed.NewsFeedActivity;
import com.norvirex.fcl.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.orhanobut.logger.Logger;

public class BottomNavigationListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final NewsFeedActivity activity;

    public BottomNavigationListener(NewsFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        Logger.d("onNavigationItemSelected");

        int id = item.getItemId();
        int current = activity.viewPager.getCurrentItem();
        int toMove;
        // Menu ids map to pages as follows: market is 1, matches is 2, tournament is 3, and any
        // other id is 0. For example, tapping matches while on page 3 moves to page 2 and passes
        // false as reselected.
        switch (id) {
            case R.id.action_market:
                toMove = 1;
                break;
            case R.id.action_tournament:
                toMove = 3;
                break;
            case R.id.action_matches:
                toMove = 2;
                break;
            default:
                toMove = 0;
        }

        Logger.d("oldPos " + current);

        // The page changes without animation before selectTab is called. Its second argument is
        // true only when the tap hits the page already shown. The menu is then rebuilt for the new
        // page, and returning true marks the item as selected.
        activity.viewPager.setCurrentItem(toMove, false);
        activity.selectTab(toMove, current == toMove);
        activity.invalidateOptionsMenu();
        return true;
    }
}
