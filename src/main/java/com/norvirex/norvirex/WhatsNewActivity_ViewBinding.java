/*
 * Looks up the four views that WhatsNewActivity marks with @BindView and stores them in its public
 * fields, then clears them on unbind. Every lookup is required, so a layout lacking any of these
 * ids, or holding a different view type at one, fails the bind. The button is the
 * com.norvirex.android.view Button, not the platform class.
 */
package com.norvirex.norvirex;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;

public class WhatsNewActivity_ViewBinding implements Unbinder {
  public WhatsNewActivity target;

  public WhatsNewActivity_ViewBinding(WhatsNewActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recyclerView'", RecyclerView.class);
    target.btn_start = Utils.findRequiredViewAsType(source, R.id.btn_start, "field 'btn_start'", Button.class);
    // This id comes from the com.norvirex.fcl R class rather than this package's, so
    // whats_new_screen must contain that id.
    target.progressBar = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivWhatsNew = Utils.findRequiredViewAsType(source, R.id.ivWhatsNew, "field 'ivWhatsNew'", ImageView.class);
  }

  @Override
  public void unbind() {
    WhatsNewActivity target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.btn_start = null;
    target.progressBar = null;
    target.ivWhatsNew = null;
  }
}
