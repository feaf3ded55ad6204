/*
 * Fills BowlingStyleFragment's title, description, two buttons and bowling-style grid from the
 * inflated dialog view by id, and clears them on unbind. findRequiredViewAsType throws at bind
 * time when an id is missing or the view has another type.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class BowlingStyleFragment_ViewBinding implements Unbinder {
  public BowlingStyleFragment target;

  public BowlingStyleFragment_ViewBinding(BowlingStyleFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    // The grid id comes from the app's own R class, unlike the other four.
    target.recycleBowlingStyle = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.recycle_bowling_style, "field 'recycleBowlingStyle'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BowlingStyleFragment target = this.target;
    // A second unbind throws, because the first one has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvDesc = null;
    target.btnOk = null;
    target.btnCancel = null;
    target.recycleBowlingStyle = null;
  }
}
