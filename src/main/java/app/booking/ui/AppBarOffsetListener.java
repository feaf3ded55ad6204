/*
 * Shows the ground title in the collapsing toolbar only while the app bar is fully collapsed, and
 * blanks it again once it expands. The scroll range is read on the first offset callback and then
 * cached. isCollapsed makes sure the title is reset only on the change away from collapsed, not on
 * every small offset.
 */
package app.booking.ui;

import android.graphics.Typeface;

import com.norvirex.norvirex.booking.BookGroundDetailActivity;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;

public class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final BookGroundDetailActivity activity;
    public boolean isCollapsed;
    public int scrollRange;

    public AppBarOffsetListener(BookGroundDetailActivity activity) {
        this.activity = activity;
        this.isCollapsed = false;
        // -1 means the range has not been read yet; the first onOffsetChanged call replaces it
        // with the real range.
        this.scrollRange = -1;
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (scrollRange == -1) {
            scrollRange = appBarLayout.getTotalScrollRange();
        }
        // The offset runs from 0 (expanded) down to minus the range, so with a range of 300 only
        // an offset of -300 counts as collapsed.
        if (scrollRange + offset == 0) {
            activity.collapsing_toolbar.setTitle(BookGroundDetailActivity.getTitleSpan(activity));
            Typeface myTypeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_roboto_slab_regular));
            activity.collapsing_toolbar.setCollapsedTitleTypeface(myTypeface);
            isCollapsed = true;
        } else if (isCollapsed) {
            activity.collapsing_toolbar.setTitle(" ");
            isCollapsed = false;
        }
    }
}
