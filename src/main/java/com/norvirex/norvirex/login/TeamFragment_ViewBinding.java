/*
 * Binds TeamFragment's view fields, wires click listeners onto its three share icons, and undoes
 * both in unbind(). Each icon is looked up once: that view is cast into the fragment's field, kept
 * in this binding's own field, and given a listener object built from this binding and the target.
 * unbind() throws if called twice. Otherwise it nulls the fragment's fields, then uses the kept
 * views to remove the listeners.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.award.listeners.TeamShareFacebookClickListener;
import app.award.listeners.TeamShareTwitterClickListener;
import app.award.listeners.TeamShareInstagramClickListener;

public class TeamFragment_ViewBinding implements Unbinder {
  public TeamFragment target;

  /**
   * These hold the icon views apart from the fragment's fields, because unbind() nulls those
   * fields first and still needs the views to remove their listeners.
   */
  public View viewImgFacebook;

  public View viewImgTwitter;

  public View viewImgInsta;

  public TeamFragment_ViewBinding(final TeamFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMatches, "field 'recyclerView'", RecyclerView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.lnrShareApp = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.lnrShareApp, "field 'lnrShareApp'", LinearLayout.class);
    // The lookup's description names both the field and the method, and castView() then checks
    // that the same view is an ImageView.
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.imgFacebook, "field 'imgFacebook' and method 'shareFacebook'");
    target.imgFacebook = Utils.castView(view, com.norvirex.norvirex.R.id.imgFacebook, "field 'imgFacebook'", ImageView.class);
    viewImgFacebook = view;
    view.setOnClickListener(new TeamShareFacebookClickListener(this,target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.imgTwitter, "field 'imgTwitter' and method 'shareTwitter'");
    target.imgTwitter = Utils.castView(view, com.norvirex.norvirex.R.id.imgTwitter, "field 'imgTwitter'", ImageView.class);
    viewImgTwitter = view;
    view.setOnClickListener(new TeamShareTwitterClickListener(this,target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.imgInsta, "field 'imgInsta' and method 'shareInstagram'");
    target.imgInsta = Utils.castView(view, com.norvirex.norvirex.R.id.imgInsta, "field 'imgInsta'", ImageView.class);
    viewImgInsta = view;
    view.setOnClickListener(new TeamShareInstagramClickListener(this,target));
  }

  @Override
  public void unbind() {
    TeamFragment target = this.target;
    // A null target means unbind() has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_error = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.progressBar = null;
    target.lnrShareApp = null;
    target.imgFacebook = null;
    target.imgTwitter = null;
    target.imgInsta = null;

    // Clearing the listener removes the reference to this binding and the target that the view
    // held.
    viewImgFacebook.setOnClickListener(null);
    viewImgFacebook = null;
    viewImgTwitter.setOnClickListener(null);
    viewImgTwitter = null;
    viewImgInsta.setOnClickListener(null);
    viewImgInsta = null;
  }
}
