/*
 * Binds TeamPlayerActivity's views from a source view and wires the done button's click handler;
 * unbind undoes both. The constructor finds each view by id, assigns it to the activity's field,
 * and also keeps the done button in btnDoneView so unbind can detach its listener. Each binding
 * can be unbound once.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.EditText;
import com.norvirex.norvirex.R;

import app.match.ui.DoneClickListener;

public class TeamPlayerActivity_ViewBinding implements Unbinder {
  public TeamPlayerActivity target;

  /**
   * Kept apart from target.btnDone because unbind nulls the activity's fields but still needs this
   * view to remove its click listener.
   */
  public View btnDoneView;

  public TeamPlayerActivity_ViewBinding(final TeamPlayerActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvSelectedPlayer, "field 'mRecyclerView'", RecyclerView.class);
    target.tvSelectBowlerForOver = Utils.findRequiredViewAsType(source, R.id.tvSelectBowlerForOver, "field 'tvSelectBowlerForOver'", TextView.class);
    // Found as a plain View first, so one reference serves both the Button cast and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDone'");
    target.btnDone = Utils.castView(view, R.id.btnDone, "field 'btnDone'", Button.class);
    btnDoneView = view;
    // The listener gets this binding and the activity, so the click can reach the activity's
    // fields.
    view.setOnClickListener(new DoneClickListener(this, target));
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.viewSearch, "field 'viewSearch'", CardView.class);
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.edt_tool_search, "field 'edSearch'", EditText.class);
    target.ivCross = Utils.findRequiredViewAsType(source, R.id.img_tool_cross, "field 'ivCross'", ImageView.class);
  }

  @Override
  public void unbind() {
    TeamPlayerActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tvSelectBowlerForOver = null;
    target.btnDone = null;
    target.viewSearch = null;
    target.edSearch = null;
    target.ivCross = null;

    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
