/*
 * Binds the media fragment's view fields to views in its inflated layout; ButterKnife.bind finds
 * this class from the target class name. Binding fails fast when any required id is missing, and
 * unbind releases every field it set.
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

public class TournamentMediaFragment_ViewBinding implements Unbinder {
  public TournamentMediaFragment target;

  /**
   * Each lookup passes a field description that goes into the IllegalStateException thrown when
   * the view is absent or has the wrong type, so one missing id stops the whole binding.
   */
  public TournamentMediaFragment_ViewBinding(TournamentMediaFragment target, View source) {
    this.target = target;
    target.recyclerView=Utils.findRequiredViewAsType(source, R.id.rvTournamentMedia, "field 'recyclerView'", RecyclerView.class);
    target.viewEmpty=Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.btnAction=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnAction, "field 'btnAction'", Button.class);
    target.btnTakePhoto=Utils.findRequiredViewAsType(source, R.id.btnTakePhoto, "field 'btnTakePhoto'", Button.class);
    target.progressBar=Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    TournamentMediaFragment target = this.target;
    // A second unbind throws, because the target reference is cleared first and then every bound
    // field is set back to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnAction = null;
    target.btnTakePhoto = null;
    target.progressBar = null;
  }
}
