/*
 * Binds the fragment's four text views and attaches click listeners to its close and done buttons.
 * Each listener receives this binding and the fragment. The button views are kept in fields so
 * that unbind can detach their listeners after it nulls the text fields. Calling unbind a second
 * time throws.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.tournament.ui.InviteeCountCloseClickListener;
import app.tournament.ui.InviteeDoneClickListener;

/**
 * ButterKnife binding for InviteeCountFragment. Most ids come from the com.norvirex.fcl R class,
 * but tvCount comes from the app's own R.
 */
public class InviteeCountFragment_ViewBinding implements Unbinder {
  public InviteeCountFragment target;

  /**
   * Kept only so that unbind can remove its click listener.
   */
  public View btnCloseView;

  public View btnDoneView;

  public InviteeCountFragment_ViewBinding(final InviteeCountFragment target, View source) {
    this.target = target;

    View view;
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tvInfo, "field 'tvInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnClose'");
    btnCloseView = view;
    // Clicks go through a listener object that holds both this binding and the fragment.
    view.setOnClickListener(new InviteeCountCloseClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnDone, "method 'btnDone'");
    btnDoneView = view;
    view.setOnClickListener(new InviteeDoneClickListener(this, target));
  }

  @Override
  public void unbind() {
    InviteeCountFragment target = this.target;
    // A second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetail = null;
    target.tvCount = null;
    target.tvTitle = null;
    target.tvInfo = null;

    // The listeners are cleared before the references are dropped, so the views no longer hold the
    // binding or the fragment.
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
