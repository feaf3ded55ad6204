/*
 * Binds the fragment's annotated view fields to views found in the inflated layout and clears them
 * again on unbind. The constructor looks up each id in the given root view and checks its type.
 * unbind nulls every field, so the fragment keeps no reference to the old views, and it may run
 * only once per binding.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class MyTeamsFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as cleared.
   */
  public MyTeamsFragment target;

  public MyTeamsFragment_ViewBinding(MyTeamsFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field when the id is missing from
    // the layout or the view has another type, so a layout change that removes any of these views
    // breaks binding right away.
    target.layoutEmptyView = Utils.findRequiredViewAsType(source, R.id.layoutEmptyView, "field 'layoutEmptyView'", RelativeLayout.class);
    target.layoutTeamData = Utils.findRequiredViewAsType(source, R.id.layoutTeamData, "field 'layoutTeamData'", RelativeLayout.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnDone, "field 'btnDone'", Button.class);
    target.btnAddOrSearchTeam = Utils.findRequiredViewAsType(source, R.id.btnAddOrSearch, "field 'btnAddOrSearchTeam'", Button.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tvError, "field 'tvError'", TextView.class);
    target.tvMsgEmpty = Utils.findRequiredViewAsType(source, R.id.tvMsgEmpty, "field 'tvMsgEmpty'", TextView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvTeams, "field 'mRecyclerView'", RecyclerView.class);
    // This id is looked up in com.norvirex.norvirex.R, unlike the others, so it must exist in
    // that R class.
    target.mRecyclerViewSearch = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rvTeamsSearch, "field 'mRecyclerViewSearch'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewSearch = Utils.findRequiredViewAsType(source, R.id.viewSearch, "field 'viewSearch'", CardView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_tool_search, "field 'edtSearch'", EditText.class);
    target.ivCross = Utils.findRequiredViewAsType(source, R.id.img_tool_cross, "field 'ivCross'", ImageView.class);
  }

  @Override
  public void unbind() {
    MyTeamsFragment target = this.target;
    // A second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind sees the binding as already cleared.
    this.target = null;

    // Every field set in the constructor is nulled here; a new binding must add its field to both
    // places.
    target.layoutEmptyView = null;
    target.layoutTeamData = null;
    target.btnDone = null;
    target.btnAddOrSearchTeam = null;
    target.tvError = null;
    target.tvMsgEmpty = null;
    target.swipeLayout = null;
    target.mRecyclerView = null;
    target.mRecyclerViewSearch = null;
    target.progressBar = null;
    target.viewSearch = null;
    target.edtSearch = null;
    target.ivCross = null;
  }
}
