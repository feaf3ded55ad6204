/*
 * Keeps the connections screen's tab highlight in step with the view pager. Selecting page 0
 * highlights the following tab and page 1 the followers tab. Any other page and all scroll
 * callbacks leave the tabs unchanged.
 */
package app.award.listeners;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.norvirex.login.ConnectionsFragment;

public class ConnectionsPageChangeListener implements ViewPager.OnPageChangeListener {
    public final ConnectionsFragment fragment;

    public ConnectionsPageChangeListener(ConnectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Cases are tied to pager order, so reordering the pages means changing these cases too.
        switch (position) {
            case 0:
                ConnectionsFragment.highlightFollowingTab(fragment);
                break;
            case 1:
                ConnectionsFragment.highlightFollowersTab(fragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
