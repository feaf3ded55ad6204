/*
 * Binds the news fragment's view fields to views in its inflated layout; ButterKnife.bind finds
 * this class from the target class name. Binding fails when any required id is missing, and unbind
 * nulls every field it set.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class TournamentNewsFragment_ViewBinding implements Unbinder {
  public TournamentNewsFragment target;

  /**
   * Each lookup throws IllegalStateException, quoting the field description, when the view is
   * absent or has the wrong type.
   */
  public TournamentNewsFragment_ViewBinding(TournamentNewsFragment target, View source) {
    this.target = target;
    target.recyclerView=Utils.findRequiredViewAsType(source, R.id.rvTournamentNews, "field 'recyclerView'", RecyclerView.class);
    target.viewEmpty=Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.btnAction=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnAction, "field 'btnAction'", Button.class);
    target.progressBar=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TournamentNewsFragment target = this.target;
    // Clearing target first makes a second unbind throw rather than null the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnAction = null;
    target.progressBar = null;
  }
}
