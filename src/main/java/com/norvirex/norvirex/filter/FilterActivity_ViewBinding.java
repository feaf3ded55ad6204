/*
 * Binds eight views of the filter screen into FilterActivity's fields, and clears them on unbind.
 * Several fields differ from their ids: viewPager comes from pagerMatches, layoutForTab from
 * mainLayoutForTab, btnApply from btnApplyFilter and btnReset from btnResetFilter. The quoted
 * field names appear only in the exception text that findRequiredViewAsType throws when a view is
 * missing or has the wrong class. The no-internet layout, main tab layout and toolbar ids come
 * from the com.norvirex.fcl R class, and the rest from the app's own R class.
 */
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

public class FilterActivity_ViewBinding implements Unbinder {
    public FilterActivity target;

    public FilterActivity_ViewBinding(FilterActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerMatches, "field 'viewPager'", ViewPager.class);
        target.tabLayoutMatches = Utils.findRequiredViewAsType(source, R.id.tabLayoutMatches, "field 'tabLayoutMatches'", TabLayout.class);
        target.layoutNoInternet = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
        target.layoutForTab = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.mainLayoutForTab, "field 'layoutForTab'", RelativeLayout.class);
        target.fabStartMatch = Utils.findRequiredViewAsType(source, R.id.fabStartMatch, "field 'fabStartMatch'", FloatingActionButton.class);
        target.btnApply = Utils.findRequiredViewAsType(source, R.id.btnApplyFilter, "field 'btnApply'", Button.class);
        target.btnReset = Utils.findRequiredViewAsType(source, R.id.btnResetFilter, "field 'btnReset'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
        FilterActivity target = this.target;
        // Calling unbind twice throws, because target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
