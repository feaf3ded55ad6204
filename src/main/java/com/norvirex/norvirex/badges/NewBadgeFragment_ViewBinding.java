/*
 * Finds the new-badge dialog's back, left, right, share and view-all views, stores each on the
 * fragment with a type check, and gives each a listener that holds both this binding and the
 * fragment. The pager is only found and stored. unbind nulls the fragment's six fields and
 * detaches the five listeners. It also drops its own references and throws if it is called a
 * second time.
 */
package com.norvirex.norvirex.badges;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.R;

import app.badge.ui.NewBadgeBackClickListener;
import app.badge.ui.LeftClickListener;
import app.badge.ui.RightClickListener;
import app.badge.ui.ShareClickListener;
import app.badge.ui.ViewAllClickListener;

/**
 * Binds the new-badge dialog's pager and routes its five clickable views to their handler methods.
 * It keeps those views so unbind can detach their listeners.
 */
public class NewBadgeFragment_ViewBinding implements Unbinder {
  public NewBadgeFragment target;

  public View viewBtnBack;

  public View viewIvLeft;

  public View viewIvRight;

  public View viewBtnShare;

  public View viewBtnViewAll;

  public NewBadgeFragment_ViewBinding(final NewBadgeFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout, and each cast throws if the view's
    // type differs; the quoted text names the field in that error.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'btnBack'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    // The raw view is kept apart from the fragment's field so unbind can still reach it to remove
    // the listener.
    viewBtnBack = view;
    view.setOnClickListener(new NewBadgeBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'ivLeft'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageButton.class);
    viewIvLeft = view;
    view.setOnClickListener(new LeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'ivRight'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageButton.class);
    viewIvRight = view;
    view.setOnClickListener(new RightClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnShare, "field 'btnShare' and method 'btnShare'");
    target.btnShare = Utils.castView(view, R.id.btnShare, "field 'btnShare'", Button.class);
    viewBtnShare = view;
    view.setOnClickListener(new ShareClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnViewAll, "field 'btnViewAll' and method 'btnViewAll'");
    target.btnViewAll = Utils.castView(view, R.id.btnViewAll, "field 'btnViewAll'", Button.class);
    viewBtnViewAll = view;
    view.setOnClickListener(new ViewAllClickListener(this, target));
    // The pager gets no listener, so no raw view is kept for it; findRequiredViewAsType finds and
    // casts it in one step, with the same failures as above.
    target.viewPagerBadge = Utils.findRequiredViewAsType(source, R.id.viewPagerBadge, "field 'viewPagerBadge'", ViewPager.class);
  }

  @Override
  public void unbind() {
    NewBadgeFragment target = this.target;
    // The first unbind sets target to null, so any later call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields releases the fragment's references to the unbound view tree.
    target.btnBack = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.btnShare = null;
    target.btnViewAll = null;
    target.viewPagerBadge = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the fragment.
    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnViewAll.setOnClickListener(null);
    viewBtnViewAll = null;
  }
}
