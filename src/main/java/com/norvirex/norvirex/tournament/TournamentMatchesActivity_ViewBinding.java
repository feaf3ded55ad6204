/*
 * Binds the 25 views of the tournament matches screen into TournamentMatchesActivity's fields,
 * each through a required lookup. unbind sets the same 25 fields back to null and drops the
 * target. Field names do not always follow the ids: tabLayoutPlayer fills tabLayoutScoreCard, and
 * pagerPlayer fills viewPager. Ids come from two resource classes, the imported R and a fully
 * qualified second R, so renaming an id means first checking which class it is read from.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

/**
 * Assigns the @BindView fields of TournamentMatchesActivity (ButterKnife finds this class by name).
 */
public class TournamentMatchesActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind checks for null to detect a second call.
     */
    private TournamentMatchesActivity target;

    /**
     * Every lookup is required: a missing view, or one whose class differs from the named type,
     * throws with the quoted field description. The layout must therefore declare these exact
     * classes, including the Button, TextView and CircleImageView from the project's own view
     * package.
     */
    public TournamentMatchesActivity_ViewBinding(TournamentMatchesActivity target, View source) {
        this.target = target;

        // The tab layout with id tabLayoutPlayer is stored as tabLayoutScoreCard.
        target.tabLayoutScoreCard = Utils.findRequiredViewAsType(source, R.id.tabLayoutPlayer, "field 'tabLayoutScoreCard'", TabLayout.class);
        target.tvPlayerName = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvPlayerName, "field 'tvPlayerName'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.img_shadow = Utils.findRequiredViewAsType(source, R.id.img_shadow, "field 'img_shadow'", ImageView.class);
        target.txt_date = Utils.findRequiredViewAsType(source, R.id.txt_date, "field 'txt_date'", TextView.class);
        // viewDivider here and vHide below are fetched as plain Views, without a type check.
        target.viewDivider = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewDivider, "field 'viewDivider'");
        target.tvTotalViewer = Utils.findRequiredViewAsType(source, R.id.tvTotalViewer, "field 'tvTotalViewer'", TextView.class);
        target.tvViewer = Utils.findRequiredViewAsType(source, R.id.tvViewer, "field 'tvViewer'", TextView.class);
        target.vHide = Utils.findRequiredView(source, com.norvirex.fcl.R.id.layoutNoInternet, "field 'vHide'");
        target.imgPlayer = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.imgPlayer, "field 'imgPlayer'", CircleImageView.class);
        target.imgPremiumIcon = Utils.findRequiredViewAsType(source, R.id.imgPremiumIcon, "field 'imgPremiumIcon'", ImageView.class);
        target.fabFollow = Utils.findRequiredViewAsType(source, R.id.fabFollow, "field 'fabFollow'", FloatingActionButton.class);
        target.fabShare = Utils.findRequiredViewAsType(source, R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
        // The pager with id pagerPlayer is stored as viewPager.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerPlayer, "field 'viewPager'", ViewPager.class);
        target.btnFollow = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnFollow, "field 'btnFollow'", Button.class);
        target.btnParticipate = Utils.findRequiredViewAsType(source, R.id.btnParticipate, "field 'btnParticipate'", Button.class);
        target.imgBlurBackground = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.imgBlurBackground, "field 'imgBlurBackground'", ImageView.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigationView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navigationView'", NavigationView.class);
        target.lnrDownloadYourApp = Utils.findRequiredViewAsType(source, R.id.lnrDownloadYourApp, "field 'lnrDownloadYourApp'", LinearLayout.class);
        target.tvDownloadMsg = Utils.findRequiredViewAsType(source, R.id.tvDownloadMsg, "field 'tvDownloadMsg'", TextView.class);
        target.ivInfo = Utils.findRequiredViewAsType(source, R.id.ivInfo, "field 'ivInfo'", ImageView.class);
        // layoutcollapse is the last binding; unbind below clears the fields in the same order.
        target.layoutcollapse = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layoutcollapse, "field 'layoutcollapse'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TournamentMatchesActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is released before the fields are cleared. Any field added to the constructor
        // must also be nulled in this list, or the activity keeps that view after unbind.
        this.target = null;

        target.tabLayoutScoreCard = null;
        target.tvPlayerName = null;
        target.toolbar = null;
        target.img_shadow = null;
        target.txt_date = null;
        target.viewDivider = null;
        target.tvTotalViewer = null;
        target.tvViewer = null;
        target.vHide = null;
        target.imgPlayer = null;
        target.imgPremiumIcon = null;
        target.fabFollow = null;
        target.fabShare = null;
        target.viewPager = null;
        target.btnFollow = null;
        target.btnParticipate = null;
        target.imgBlurBackground = null;
        target.collapsing_toolbar = null;
        target.appBarLayout = null;
        target.drawerLayout = null;
        target.navigationView = null;
        target.lnrDownloadYourApp = null;
        target.tvDownloadMsg = null;
        target.ivInfo = null;
        target.layoutcollapse = null;
    }
}
