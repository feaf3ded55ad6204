/*
 * ButterKnife view binding for MatchFilterFragment, matched to it by class name when
 * ButterKnife.bind(this, view) runs in onCreateView. The constructor finds each annotated view by
 * id within the inflated fragment view and stores it in the fragment's public fields. viewEmpty is
 * taken as a plain View, and the rest are cast to their declared types. unbind clears the target
 * first and then nulls every field, so a second call throws.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import in.myinnos.alphabetsindexfastscrollrecycler.IndexFastScrollRecyclerView;

public class MatchFilterFragment_ViewBinding implements Unbinder {
  public MatchFilterFragment target;

  /**
   * Any id missing from filter_fragment, or bound to a view of another type, makes binding throw
   * an IllegalStateException naming the field.
   */
  @UiThread
  public MatchFilterFragment_ViewBinding(MatchFilterFragment target, View source) {
    this.target = target;

    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_filter, "field 'recyclerView'", IndexFastScrollRecyclerView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_filter_error, "field 'txt_error'", TextView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.filter_progressBar, "field 'progressBar'", ProgressBar.class);
    target.imgClear = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.img_tool_cross, "field 'imgClear'", ImageView.class);
    target.viewEmpty = Utils.findRequiredView(source, com.norvirex.fcl.R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ivImage, "field 'ivImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchFilterFragment target = this.target;
    // Guards against unbinding twice. After the first call, this.target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtSearch = null;
    target.recyclerView = null;
    target.txt_error = null;
    target.progressBar = null;
    target.imgClear = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
  }
}
