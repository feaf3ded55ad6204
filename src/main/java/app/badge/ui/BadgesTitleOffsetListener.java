/*
 * Reacts to app bar scrolling on the badges screen. When the bar is fully collapsed it shows the
 * toolbar title in the font named by font_roboto_slab_regular and sets the primary dark status bar
 * color. When the bar leaves the collapsed state it blanks the title and sets a fixed dark status
 * bar color. isCollapsed limits that second branch to once per collapse instead of every offset
 * change.
 */
package app.badge.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;

import com.norvirex.norvirex.badges.BadgesActivity;
import com.norvirex.fcl.R;
import com.google.android.material.appbar.AppBarLayout;

import androidx.core.content.ContextCompat;

public class BadgesTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
	public final BadgesActivity activity;
	public boolean isCollapsed;
	public int scrollRange;

	public BadgesTitleOffsetListener(BadgesActivity activity) {
		this.activity = activity;
		isCollapsed = false;
		scrollRange = -1;
	}

	@Override
	public void onOffsetChanged(AppBarLayout appbarLayout, int verticalOffset) {
		// The scroll range is read on the first callback only, with -1 marking it unset.
		if (scrollRange == -1) {
			scrollRange = appbarLayout.getTotalScrollRange();
		}
		// verticalOffset runs from 0 when expanded down to minus the scroll range, so a range of
		// 300 and an offset of -300 sum to 0, meaning fully collapsed.
		if (scrollRange + verticalOffset == 0) {
			activity.collapsing_toolbar.setTitle(BadgesActivity.getToolbarTitle(activity));
			Typeface typeface = Typeface.createFromAsset(activity.getAssets(), activity.getString(R.string.font_roboto_slab_regular));
			activity.collapsing_toolbar.setCollapsedTitleTypeface(typeface);
			isCollapsed = true;
			// setStatusBarColor exists only from Lollipop on, hence the version check; a null
			// window skips the color change.
			if (activity.window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.window.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
			}
		} else if (isCollapsed) {
			activity.collapsing_toolbar.setTitle(" ");
			isCollapsed = false;
			if (activity.window != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				activity.window.setStatusBarColor(Color.parseColor("#0A0A0C"));
			}
		}
	}
}
