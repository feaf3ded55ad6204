/*
 * Binds the views of an inflated layout to the public view fields of a StatesListFragment, and
 * clears them again in unbind(). The constructor looks up each id under the source view and casts
 * it to the field's type, so a missing or mistyped view fails at bind time instead of later.
 * unbind() can run only once: it clears target first, so a second call finds null and throws.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class StatesListFragment_ViewBinding implements Unbinder {
  public StatesListFragment target;

  public StatesListFragment_ViewBinding(StatesListFragment target, View source) {
    this.target = target;

    target.recyclerBatsmen = Utils.findRequiredViewAsType(source, R.id.rvStates, "field 'recyclerBatsmen'", RecyclerView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    // This id comes from com.norvirex.norvirex.R, while the other ids here come from the imported
    // com.norvirex.fcl.R.
    target.tvCaptainRecordNote = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvCaptainRecordNote, "field 'tvCaptainRecordNote'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  public void unbind() {
    StatesListFragment target = this.target;
    // A null target means unbind() has already run, so a repeated call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind() call hits the check
    // above.
    this.target = null;

    target.recyclerBatsmen = null;
    target.txt_error = null;
    target.progressBar = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.tvCaptainRecordNote = null;
    target.ivImage = null;
  }
}
