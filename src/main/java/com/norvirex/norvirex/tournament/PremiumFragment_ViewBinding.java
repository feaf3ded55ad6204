/*
 * Attaches PremiumFragment's three images and three clickable cards from an inflated layout. The
 * constructor fills the image fields on the target and stores the card views locally. It gives
 * each card a listener object built from this binding and the target. Unbind clears the image
 * fields, detaches each listener and drops the card references. A second unbind throws.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.fcl.R;

import app.tournament.ui.PremiumCardClickListener;
import app.tournament.ui.PremiumSuperClickListener;
import app.tournament.ui.PremiumWhiteClickListener;

public class PremiumFragment_ViewBinding implements Unbinder {
  public PremiumFragment target;

  /**
   * Card views are kept here, not on the fragment, so that unbind can remove the listeners it
   * installed.
   */
  public View viewCardPower;

  public View viewCardSuper;

  public View viewCardWhite;

  public PremiumFragment_ViewBinding(final PremiumFragment target, View source) {
    this.target = target;

    target.imgPower = Utils.findRequiredViewAsType(source, R.id.imgPower, "field 'imgPower'", ImageView.class);
    target.imgSuper = Utils.findRequiredViewAsType(source, R.id.imgSuper, "field 'imgSuper'", ImageView.class);
    target.imgWhite = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.imgWhite, "field 'imgWhite'", ImageView.class);
    // The method label appears only in ButterKnife's error if the cardPower view is absent.
    viewCardPower = Utils.findRequiredView(source, R.id.cardPower, "method 'cardPower'");
    viewCardPower.setOnClickListener(new PremiumCardClickListener(this, target));
    viewCardSuper = Utils.findRequiredView(source, R.id.cardSuper, "method 'cardSuper'");
    viewCardSuper.setOnClickListener(new PremiumSuperClickListener(this, target));
    viewCardWhite = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.cardWhite, "method 'cardWhite'");
    viewCardWhite.setOnClickListener(new PremiumWhiteClickListener(this, target));
  }

  @Override
  public void unbind() {
    PremiumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgPower = null;
    target.imgSuper = null;
    target.imgWhite = null;

    // Detaching first stops the view from holding a listener built with the fragment and this
    // binding.
    viewCardPower.setOnClickListener(null);
    viewCardPower = null;
    viewCardSuper.setOnClickListener(null);
    viewCardSuper = null;
    viewCardWhite.setOnClickListener(null);
    viewCardWhite = null;
  }
}
