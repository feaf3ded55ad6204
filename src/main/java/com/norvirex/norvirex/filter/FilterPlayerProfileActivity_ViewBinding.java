package com.norvirex.norvirex.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

/**
 * ViewBinding implementation for {@link FilterPlayerProfileActivity}.
 * Automatically binds UI elements defined in the layout XML file.
 */
public class FilterPlayerProfileActivity_ViewBinding implements Unbinder {

	/**
	 * Target activity instance to bind views.
	 */
	public FilterPlayerProfileActivity activity;

	/**
	 * Constructor to bind the views from the given layout XML.
	 *
	 * @param target The activity to bind views to.
	 * @param source The root view containing the layout XML.
	 */
	public FilterPlayerProfileActivity_ViewBinding(FilterPlayerProfileActivity target, View source) {
		// Kept so unbind can reach the same activity. unbind sets it to null.
		this.activity = target;

		// Bind TabLayout and its associated ViewPager for match tabs.
		target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerMatches, "field 'viewPager'", ViewPager.class);
		target.tabLayoutMatches = Utils.findRequiredViewAsType(source, R.id.tabLayoutMatches, "field 'tabLayoutMatches'", TabLayout.class);

		// Bind layout views for no-internet scenario and main content layout.
		target.layoutNoInternet = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
		// These ids, like the toolbar's, come from com.norvirex.fcl.R. onCreate passes the same
		// two ids to showNoInternetLayout.
		target.layoutForTab = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.mainLayoutForTab, "field 'layoutForTab'", RelativeLayout.class);

		// Bind Floating Action Button for starting a match and filter buttons for applying/resetting filters.
		target.fabStartMatch = Utils.findRequiredViewAsType(source, R.id.fabStartMatch, "field 'fabStartMatch'", FloatingActionButton.class);
		// findRequiredViewAsType throws when an id is missing from the layout or the view has
		// another type, so layout and field types must stay in step.
		target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApplyFilter, "field 'btnApply'", Button.class);
		target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnResetFilter, "field 'btnReset'", Button.class);

		// Bind Toolbar for action bar customization.
		target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
	}

	/**
	 * Clears reference to bound views to avoid memory leaks.
	 */
	@Override
	public void unbind() {
		// Fail if bindings were already cleared
		FilterPlayerProfileActivity target = activity;
		// Throws on a second call, since activity is cleared just below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		// Cleared before the fields, so any later unbind fails at the check above.
		activity = null;

		// Nullify all bound views to release references
		target.viewPager = null;
		target.tabLayoutMatches = null;
		target.layoutNoInternet = null;
		target.layoutForTab = null;
		target.fabStartMatch = null;
		target.btnApply = null;
		target.btnReset = null;
		target.toolbar = null;
	}
}
