/*
 * Looks up the fourteen views of HeroesFragment into its fields in the constructor and nulls them
 * again in unbind. It binds no taps, so it keeps no views of its own.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;


/**
 * Assigns the annotated views of HeroesFragment.
 */
public class HeroesFragment_ViewBinding implements Unbinder {
  public HeroesFragment target;

  /**
   * The ids come from two resource classes, com.norvirex.norvirex.R and com.norvirex.fcl.R, yet
   * all are looked up in the same source view. The inflated layout must therefore hold every one
   * of them, or the constructor throws IllegalStateException with the field named in the
   * description.
   */
  public HeroesFragment_ViewBinding(HeroesFragment target, View source) {
    this.target = target;
    target.btnChanHero = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnChanHero, "field 'btnChanHero'", com.norvirex.android.view.Button.class);
    target.img_like = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.img_like, "field 'img_like'", android.widget.ImageView.class);
    target.btnLike = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnLike, "field 'btnLike'", android.widget.ImageView.class);
    target.btnEndorse = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnEndorse, "field 'btnEndorse'", com.norvirex.android.view.TextView.class);
    target.layEndorse = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layEndorse, "field 'layEndorse'", android.widget.RelativeLayout.class);
    target.layShare = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layShare, "field 'layShare'", android.widget.RelativeLayout.class);
    target.tvShare = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvShare, "field 'tvShare'", com.norvirex.android.view.TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", android.widget.ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivShare, "field 'ivShare'", android.widget.ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", com.norvirex.android.view.TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", com.norvirex.android.view.TextView.class);
    target.layBottom = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layBottom, "field 'layBottom'", android.widget.LinearLayout.class);
    // viewEmpty is found without a cast, so any View type is accepted for it.
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.rel_progress = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rel_progress, "field 'rel_progress'", android.widget.RelativeLayout.class);
  }

  /**
   * Clearing target first makes a second unbind throw. The fragment's fields are then nulled so
   * that it keeps no views from this layout.
   */
  @Override
  public void unbind() {
    HeroesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnChanHero = null;
    target.img_like = null;
    target.btnLike = null;
    target.btnEndorse = null;
    target.layEndorse = null;
    target.layShare = null;
    target.tvShare = null;
    target.ivImage = null;
    target.ivShare = null;
    target.tvDetail = null;
    target.tvTitle = null;
    target.layBottom = null;
    target.viewEmpty = null;
    target.rel_progress = null;
  }
}
