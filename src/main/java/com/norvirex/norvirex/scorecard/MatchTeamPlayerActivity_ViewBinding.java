/*
 * Does ButterKnife's view binding for MatchTeamPlayerActivity. The constructor looks up each
 * annotated view in the given root and assigns it to the activity's field, and unbind sets those
 * fields back to null. ButterKnife.bind(this) in the activity reaches this constructor through the
 * class's name.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.google.android.material.tabs.TabLayout;

public class MatchTeamPlayerActivity_ViewBinding implements Unbinder {
    public MatchTeamPlayerActivity target;

    /**
     * Each lookup throws if the id is missing from the layout or if the view has a different type,
     * and the error names the field it was filling.
     */
    public MatchTeamPlayerActivity_ViewBinding(MatchTeamPlayerActivity target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerTeam, "field 'viewPager'", ViewPager.class);
        target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.tabLayoutScoreCard = Utils.findRequiredViewAsType(source, R.id.tabLayoutScoreBoard, "field 'tabLayoutScoreCard'", TabLayout.class);
        target.btnDonePlayingSquad = Utils.findRequiredViewAsType(source, R.id.btnDonePlayingSquad, "field 'btnDonePlayingSquad'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.lnrBtm = Utils.findRequiredViewAsType(source, R.id.lnrBtm, "field 'lnrBtm'", LinearLayout.class);
        target.btnViewInsights = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnViewInsights, "field 'btnViewInsights'", TextView.class);
    }

    @Override
    public void unbind() {
        MatchTeamPlayerActivity target = this.target;
        // A second call to unbind throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears its own reference first, so the null check above catches any repeat call.
        this.target = null;

        target.viewPager = null;
        target.progressBar = null;
        target.tabLayoutScoreCard = null;
        target.btnDonePlayingSquad = null;
        target.toolbar = null;
        target.lnrBtm = null;
        target.btnViewInsights = null;
    }
}
