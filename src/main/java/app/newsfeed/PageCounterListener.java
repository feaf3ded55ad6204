/*
 * Page listener that keeps a position label for a ViewPager up to date; it acts only on page
 * selection.
 */
package app.newsfeed;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.android.view.TextView;

public class PageCounterListener implements ViewPager.OnPageChangeListener {
    public final NewsFeedAdapter owner;
    public final TextView counter;
    public final ViewPager pager;

    public PageCounterListener(NewsFeedAdapter owner, TextView counter, ViewPager pager) {
        this.owner = owner;
        this.counter = counter;
        this.pager = pager;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so the label adds one; the third of five pages shows 3/5. The
        // page count is read again from the adapter on each selection.
        counter.setText(String.valueOf(position + 1) + "/" + pager.getAdapter().getCount());
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
