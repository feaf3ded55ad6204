/*
 * Binds each view field of a ScoreBoardActivity to its view in a source tree and nulls them again
 * in unbind. The one-argument constructor searches the activity's window decor view; the
 * two-argument one searches any given root. The chat layout also gets a click listener, and its
 * view is kept in viewLayChat so unbind can detach it. unbind may be called only once per binding.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.GifView;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import app.scorecard.listeners.ChatButtonClickListener;
import nl.dionsegijn.konfetti.KonfettiView;

/**
 * Assigns the annotated views of ScoreBoardActivity and sends taps on the chat button to layChat.
 */
public class ScoreBoardActivity_ViewBinding implements Unbinder {
  public ScoreBoardActivity target;
  public View viewLayChat;

  public ScoreBoardActivity_ViewBinding(ScoreBoardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScoreBoardActivity_ViewBinding(ScoreBoardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from source or the view has another
    // type. The quoted text names the field in that error.
    target.tabLayoutScoreCard = Utils.findRequiredViewAsType(source, R.id.tabLayoutScoreBoard, "field 'tabLayoutScoreCard'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pagerTeam, "field 'viewPager'", ViewPager.class);
    // toolbar, ivBannerView, layBanner and viewKonfetti take their ids from the com.norvirex.fcl R
    // class; the other fields use this module's R.
    target.toolbar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.chatCircle = Utils.findRequiredViewAsType(source, R.id.chatCircle, "field 'chatCircle'", CircleImageView.class);
    target.txtCount = Utils.findRequiredViewAsType(source, R.id.txtCount, "field 'txtCount'", TextView.class);
    // Looked up as a plain View first, so the same reference can be cast for the field and kept
    // for the listener.
    View view = Utils.findRequiredView(source, R.id.layChat, "field 'layChat' and method 'layChat'");
    target.layChat = Utils.castView(view, R.id.layChat, "field 'layChat'", RelativeLayout.class);
    viewLayChat = view;
    // The listener is given both this binding and the activity.
    view.setOnClickListener(new ChatButtonClickListener(this, target));
    target.gifImageView = Utils.findRequiredViewAsType(source, R.id.gifImageView, "field 'gifImageView'", GifView.class);
    target.ivBannerView = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivBannerView, "field 'ivBannerView'", ImageView.class);
    target.layBanner = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.layBanner, "field 'layBanner'", FrameLayout.class);
    target.layAnimation = Utils.findRequiredViewAsType(source, R.id.layAnimation, "field 'layAnimation'", FrameLayout.class);
    target.animateImageView = Utils.findRequiredViewAsType(source, R.id.animateImageView, "field 'animateImageView'", ImageView.class);
    target.viewKonfetti = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.viewKonfetti, "field 'viewKonfetti'", KonfettiView.class);
    target.bannerViewPager = Utils.findRequiredViewAsType(source, R.id.bannerPager, "field 'bannerViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ScoreBoardActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above fails on any repeat call.
    this.target = null;

    target.tabLayoutScoreCard = null;
    target.viewPager = null;
    target.toolbar = null;
    target.chatCircle = null;
    target.txtCount = null;
    target.layChat = null;
    target.gifImageView = null;
    target.ivBannerView = null;
    target.layBanner = null;
    target.layAnimation = null;
    target.animateImageView = null;
    target.viewKonfetti = null;
    target.bannerViewPager = null;

    // Detaching the listener stops the view from reaching the activity after unbinding; the
    // reference is then dropped.
    viewLayChat.setOnClickListener(null);
    viewLayChat = null;
  }
}
