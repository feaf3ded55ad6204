/*
 * Connects SponsorDialogFragment to its inflated layout. The constructor looks up each view by id,
 * stores it in the fragment's fields and gives the close and arrow buttons click listeners; unbind
 * undoes all of this. The visit button gets no listener here, because the fragment sets its own in
 * onCreateView.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.R;

import app.tournament.ui.SponsorDialogBackClickListener;
import app.tournament.ui.SponsorDialogLeftClickListener;
import app.tournament.ui.SponsorDialogRightClickListener;

public class SponsorDialogFragment_ViewBinding implements Unbinder {
  public SponsorDialogFragment target;

  /**
   * These view references are kept only so that unbind can remove the listeners; the close button
   * has no field on the fragment.
   */
  public View viewBtnClose;

  public View viewIvLeft;

  public View viewIvRight;

  public SponsorDialogFragment_ViewBinding(final SponsorDialogFragment target, View source) {
    this.target = target;

    View view;
    target.viewPagerBadge = Utils.findRequiredViewAsType(source, R.id.viewPagerBadge, "field 'viewPagerBadge'", ViewPager.class);
    // findRequiredView throws an exception naming the field or method when the id is missing from
    // the layout, so every id here must exist.
    view = Utils.findRequiredView(source, R.id.ivLeft, "field 'ivLeft' and method 'ivLeft'");
    target.ivLeft = Utils.castView(view, R.id.ivLeft, "field 'ivLeft'", ImageButton.class);
    viewIvLeft = view;
    // Each listener is given both this binding and the fragment.
    view.setOnClickListener(new SponsorDialogLeftClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ivRight, "field 'ivRight' and method 'ivRight'");
    target.ivRight = Utils.castView(view, R.id.ivRight, "field 'ivRight'", ImageButton.class);
    viewIvRight = view;
    view.setOnClickListener(new SponsorDialogRightClickListener(this, target));
    target.btnVisitSite = Utils.findRequiredViewAsType(source, R.id.btnVisitSite, "field 'btnVisitSite'", Button.class);
    view = Utils.findRequiredView(source, com.norvirex.fcl.R.id.btnClose, "method 'btnBack'");
    viewBtnClose = view;
    view.setOnClickListener(new SponsorDialogBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    SponsorDialogFragment target = this.target;
    // A second call throws, so unbind must run at most once for each binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPagerBadge = null;
    target.ivLeft = null;
    target.ivRight = null;
    target.btnVisitSite = null;

    // The listeners, which hold this binding and the fragment, are removed from the views before
    // the references are dropped.
    viewIvLeft.setOnClickListener(null);
    viewIvLeft = null;
    viewIvRight.setOnClickListener(null);
    viewIvRight = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
