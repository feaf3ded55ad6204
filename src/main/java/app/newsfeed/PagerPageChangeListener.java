/*
 * Keeps a media carousel's page counter and action button in step with the ViewPager. On each page
 * change it rewrites the "n/total" text and recolours btnAction from that page's Media entry. The
 * scroll callbacks are empty but are required by the interface.
 */
package app.newsfeed;

import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import com.norvirex.android.util.AppUtils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.model.Media;
import com.norvirex.norvirex.model.NewsfeedCommonType;
import com.norvirex.fcl.R;

import com.orhanobut.logger.Logger;

public class PagerPageChangeListener implements ViewPager.OnPageChangeListener {
    public final NewsFeedAdapter feedAdapter;
    public final NewsfeedCommonType feedItem;
    public final TextView pageCounter;
    public final ViewPager viewPager;
    /**
     * The view holder that owns btnAction; its colour setters are called with the button's id.
     */
    public final NewsFeedAdapter.NewsFeedViewHolder actionListener;

    public PagerPageChangeListener(
            final NewsFeedAdapter feedAdapter, final NewsfeedCommonType feedItem,
            final TextView pageCounter, final ViewPager viewPager, final NewsFeedAdapter.NewsFeedViewHolder holder
    ) {
        this.feedAdapter = feedAdapter;
        this.feedItem = feedItem;
        this.pageCounter = pageCounter;
        this.viewPager = viewPager;
        this.actionListener = holder;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        Logger.d("media size ---  " + feedItem.getMediaList().size());
        // Position is zero-based: position 2 shows as "3/" followed by the adapter's getCount() value.
        pageCounter.setText(String.valueOf(position + 1) + "/" + viewPager.getAdapter().getCount());
        // Both checks skip pages past the end of the media list and skip empty colour strings. For
        // example, an adapter count of 4 with 3 media leaves page 3 showing the previous colours.
        // A non-empty value must be a format Color.parseColor accepts, such as #RRGGBB, or it
        // throws.
        if (position < feedItem.getMediaList().size() && !AppUtils.isEmpty(((Media) feedItem.getMediaList().get(position)).getActionButtonColor()))
            actionListener.setBackgroundColor(R.id.btnAction, Color.parseColor(((Media) feedItem.getMediaList().get(position)).getActionButtonColor()));
        if (position < feedItem.getMediaList().size() && !AppUtils.isEmpty(((Media) feedItem.getMediaList().get(position)).getActionButtonTextColor()))
            actionListener.setTextColor(R.id.btnAction, Color.parseColor(((Media) feedItem.getMediaList().get(position)).getActionButtonTextColor()));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
