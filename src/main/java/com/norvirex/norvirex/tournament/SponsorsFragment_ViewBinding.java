/*
 * Connects SponsorsFragment to its inflated layout. The constructor looks up eight views by id and
 * stores them in the fragment's fields, and unbind sets them back to null. No click listeners are
 * set here, since the fragment wires its own.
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

public class SponsorsFragment_ViewBinding implements Unbinder {
  public SponsorsFragment target;

  public SponsorsFragment_ViewBinding(SponsorsFragment target, View source) {
    this.target = target;

    // rvSponsor comes from this module's resource class and the other ids come from the second
    // resource class, matching the ids in the fragment's annotations.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvSponsor, "field 'recyclerView'", RecyclerView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.txt_error, "field 'txt_error'", TextView.class);
    // Stored as a plain View without a type cast, because viewEmpty is declared as View.
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
    target.btnAction = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnAction, "field 'btnAction'", Button.class);
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    SponsorsFragment target = this.target;
    // As with the dialog's binding, calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txt_error = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnAction = null;
    target.progressBar = null;
  }
}
