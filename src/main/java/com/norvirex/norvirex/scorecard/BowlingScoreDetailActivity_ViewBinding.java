/*
 * Fills BowlingScoreDetailActivity's five view fields from the given root view by id, and clears
 * them again on unbind. Each lookup goes through findRequiredViewAsType, which throws at bind time
 * if a view is missing or has another type, so a layout change shows up there.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class BowlingScoreDetailActivity_ViewBinding implements Unbinder {
  public BowlingScoreDetailActivity target;

  public BowlingScoreDetailActivity_ViewBinding(BowlingScoreDetailActivity target, View source) {
    this.target = target;

    target.recyclerBowling = Utils.findRequiredViewAsType(source, R.id.rvMatches, "field 'recyclerBowling'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    // These two ids come from the app's own R class; the other three come from the imported one.
    target.img_close = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.img_close, "field 'img_close'", AppCompatImageView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_title, "field 'txt_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BowlingScoreDetailActivity target = this.target;
    // Unbinding twice throws, because the first call sets target to null before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerBowling = null;
    target.progressBar = null;
    target.txt_error = null;
    target.img_close = null;
    target.txt_title = null;
  }
}
