/*
 * Assigns the views that SuggestedPlayerActivity declares with @BindView, looked up in a source
 * view, and nulls them again in unbind. No listeners are attached here; the activity wires its
 * own. A missing id or a view of the wrong type makes the constructor throw.
 */
package com.norvirex.norvirex.newsfeed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class SuggestedPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, after which unbind throws.
   */
  public SuggestedPlayerActivity target;

  public SuggestedPlayerActivity_ViewBinding(SuggestedPlayerActivity target, View source) {
    this.target = target;

    // Looked up without a type, so any View subclass at layoutEmptyView is accepted.
    target.viewEmpty = Utils.findRequiredView(source, R.id.layoutEmptyView, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    // The recycle_notification list is bound to the activity's recyclePlayers.
    target.recyclePlayers = Utils.findRequiredViewAsType(source, R.id.recycle_notification, "field 'recyclePlayers'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    // btnFindFriends uses com.norvirex.norvirex.R while the others use the imported fcl R,
    // matching the @BindView ids in the activity.
    target.btnFindFriends = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnFindFriends, "field 'btnFindFriends'", Button.class);
  }

  @Override
  public void unbind() {
    SuggestedPlayerActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.layoutNoInternet = null;
    target.recyclePlayers = null;
    target.progressBar = null;
    target.btnFindFriends = null;
  }
}
