/*
 * Connects the fragment's view fields to the inflated layout and gives each clickable view a
 * listener object that holds both this binding and the fragment. Each clickable view is also kept
 * in its own field so that unbind can detach its listener. unbind clears all of these references,
 * and a second call throws.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.award.listeners.BackClickListener;
import app.award.listeners.FollowButtonClickListener;
import app.award.listeners.InsightsClickListener;
import app.award.listeners.PlayerPhotoClickListener;
import app.award.listeners.ProfileViewClickListener;
import app.award.listeners.ShareButtonClickListener;

public class MiniPlayerProfileFragment_ViewBinding implements Unbinder {
  public MiniPlayerProfileFragment target;

  public View viewPlayerPhoto;

  public View viewFollow;

  public View viewShare;

  public View viewInsights;

  public View viewProfile;

  public View viewClose;

  /**
   * A view that is missing from source, or that has the wrong type, makes the Utils lookups throw.
   * The description strings only name the field or method in that error.
   */
  public MiniPlayerProfileFragment_ViewBinding(final MiniPlayerProfileFragment target,
      View source) {
    this.target = target;

    View view;
    // Clickable views are looked up, cast into the fragment field, stored for unbinding, and then
    // given their listener, in that order.
    view = Utils.findRequiredView(source, R.id.ivPlayerPhoto, "field 'ivPlayerPhoto' and method 'ivPlayerPhoto'");
    target.ivPlayerPhoto = Utils.castView(view, R.id.ivPlayerPhoto, "field 'ivPlayerPhoto'", ImageView.class);
    viewPlayerPhoto = view;
    view.setOnClickListener(new PlayerPhotoClickListener(this, target));
    target.ivProTag = Utils.findRequiredViewAsType(source, R.id.ivProTag, "field 'ivProTag'", ImageView.class);
    target.tvPlayerName = Utils.findRequiredViewAsType(source, R.id.tvPlayerName, "field 'tvPlayerName'", TextView.class);
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
    target.tvSkills = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSkills, "field 'tvSkills'", TextView.class);
    target.tvFollow = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvFollow, "field 'tvFollow'", TextView.class);
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.cardFollow, "field 'cardFollow' and method 'btnFollow'");
    target.cardFollow = Utils.castView(view, com.norvirex.norvirex.R.id.cardFollow, "field 'cardFollow'", CardView.class);
    viewFollow = view;
    view.setOnClickListener(new FollowButtonClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.cardShare, "field 'cardShare' and method 'btnShare'");
    target.cardShare = Utils.castView(view, com.norvirex.norvirex.R.id.cardShare, "field 'cardShare'", CardView.class);
    viewShare = view;
    view.setOnClickListener(new ShareButtonClickListener(this, target));
    target.recycleStats = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.recycleStats, "field 'recycleStats'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnViewInsights, "field 'btnViewInsights' and method 'btnViewInsights'");
    target.btnViewInsights = Utils.castView(view, R.id.btnViewInsights, "field 'btnViewInsights'", LinearLayout.class);
    viewInsights = view;
    view.setOnClickListener(new InsightsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnViewProfile, "field 'btnViewProfile' and method 'btnViewProfile'");
    target.btnViewProfile = Utils.castView(view, R.id.btnViewProfile, "field 'btnViewProfile'", Button.class);
    viewProfile = view;
    view.setOnClickListener(new ProfileViewClickListener(this, target));
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvAssociationTag = Utils.findRequiredViewAsType(source, R.id.tvAssociationTag, "field 'tvAssociationTag'", TextView.class);
    target.layContent = Utils.findRequiredViewAsType(source, R.id.layContent, "field 'layContent'", LinearLayout.class);
    // The close button has no fragment field; it is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'btnBack'");
    viewClose = view;
    view.setOnClickListener(new BackClickListener(this, target));
  }

  @Override
  public void unbind() {
    MiniPlayerProfileFragment target = this.target;
    // Nulling target first makes any later call fail on this check instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so they no longer point at the old views.
    target.ivPlayerPhoto = null;
    target.ivProTag = null;
    target.tvPlayerName = null;
    target.tvCity = null;
    target.tvSkills = null;
    target.tvFollow = null;
    target.cardFollow = null;
    target.cardShare = null;
    target.recycleStats = null;
    target.btnViewInsights = null;
    target.btnViewProfile = null;
    target.progressBar = null;
    target.tvAssociationTag = null;
    target.layContent = null;

    // Detaches each listener before dropping the reference, so the views no longer hold listener
    // objects tied to this binding and the fragment.
    viewPlayerPhoto.setOnClickListener(null);
    viewPlayerPhoto = null;
    viewFollow.setOnClickListener(null);
    viewFollow = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewInsights.setOnClickListener(null);
    viewInsights = null;
    viewProfile.setOnClickListener(null);
    viewProfile = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
