/*
 * Looks up each view of AssociationDetailActivity in the given source view and stores it in the
 * matching activity field, then nulls those fields on unbind. Every lookup is required:
 * ButterKnife's findRequiredView throws when the id is absent, naming the field, and the AsType
 * variant also casts the view to the given class. Ids come from two R classes: the imported
 * com.norvirex.fcl.R and the fully qualified com.norvirex.norvirex.R. Each line must name the R
 * class that actually declares its id.
 */
package com.norvirex.norvirex.association;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

/**
 * Assigns the @BindView fields of AssociationDetailActivity (ButterKnife finds this class by name).
 */
public class AssociationDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled in unbind; null marks the bindings as already cleared.
     */
    private AssociationDetailActivity target;

    public AssociationDetailActivity_ViewBinding(AssociationDetailActivity target, View source) {
        this.target = target;

        // Field names need not match view ids: vHide binds layoutNoInternet and tvTitle binds
        // tvPlayerName. The quoted text serves only as the description in the failure message.
        target.vHide = Utils.findRequiredView(source, R.id.layoutNoInternet, "field 'vHide'");
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvPlayerName, "field 'tvTitle'", TextView.class);
        // tvdetail, tabLayoutPlayer, pagerPlayer and several others resolve through
        // com.norvirex.norvirex.R rather than the imported R. Renaming or moving an id must keep
        // this choice in step.
        target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvdetail, "field 'tvDetail'", TextView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tabLayoutPlayer, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.pagerPlayer, "field 'viewPager'", ViewPager.class);
        target.layoutcollapse = Utils.findRequiredViewAsType(source, R.id.layoutcollapse, "field 'layoutcollapse'", RelativeLayout.class);
        target.imgPlayer = Utils.findRequiredViewAsType(source, R.id.imgPlayer, "field 'imgPlayer'", CircleImageView.class);
        target.btnFollow = Utils.findRequiredViewAsType(source, R.id.btnFollow, "field 'btnFollow'", Button.class);
        target.txt_date = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_date, "field 'txt_date'", TextView.class);
        target.fabFollow = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.fabFollow, "field 'fabFollow'", FloatingActionButton.class);
        target.fabShare = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.fabShare, "field 'fabShare'", FloatingActionButton.class);
        target.collapsing_toolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsing_toolbar'", CollapsingToolbarLayout.class);
        // Bound as a plain View, so no type is checked for divider.
        target.divider = Utils.findRequiredView(source, R.id.viewDivider, "field 'divider'");
        target.img_shadow = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.img_shadow, "field 'img_shadow'", ImageView.class);
        target.imgBlurBackground = Utils.findRequiredViewAsType(source, R.id.imgBlurBackground, "field 'imgBlurBackground'", ImageView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    }

    @Override
    public void unbind() {
        AssociationDetailActivity target = this.target;
        // A second unbind throws rather than clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so this binding object no longer holds the activity.
        this.target = null;

        // Every bound field is nulled so the activity keeps no views after unbind. A new @BindView
        // field needs a line here and one in the constructor.
        target.vHide = null;
        target.tvTitle = null;
        target.tvDetail = null;
        target.toolbar = null;
        target.tabLayout = null;
        target.viewPager = null;
        target.layoutcollapse = null;
        target.imgPlayer = null;
        target.btnFollow = null;
        target.txt_date = null;
        target.fabFollow = null;
        target.fabShare = null;
        target.collapsing_toolbar = null;
        target.divider = null;
        target.img_shadow = null;
        target.imgBlurBackground = null;
        target.drawerLayout = null;
    }
}
