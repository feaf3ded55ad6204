/*
 * Connects the fragment's views to it: the constructor finds each id in the inflated layout and
 * stores it in the matching public field. unbind clears them again. The rel_error and txt_error
 * ids come from a separate R class, as in the fragment's annotations.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;
import com.google.android.material.tabs.TabLayout;

public class CommentaryFragment_ViewBinding implements Unbinder {
  public CommentaryFragment target;

  public CommentaryFragment_ViewBinding(CommentaryFragment target, View source) {
    this.target = target;

    // Each lookup requires the view to exist and be of the given type; the quoted field name is
    // used in the error when it is not.
    target.pagerCommentary = Utils.findRequiredViewAsType(source, R.id.pagerCommentary, "field 'pagerCommentary'", ViewPager.class);
    target.tabLayoutCommentary = Utils.findRequiredViewAsType(source, R.id.tabLayoutCommentary, "field 'tabLayoutCommentary'", TabLayout.class);
    target.relError = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.rel_error, "field 'relError'", RelativeLayout.class);
    target.txt_error = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.txt_error, "field 'txt_error'", TextView.class);
    target.layNoInternet = Utils.findRequiredViewAsType(source, R.id.layNoInternet, "field 'layNoInternet'", LinearLayout.class);
    target.btnTryAgain = Utils.findRequiredViewAsType(source, R.id.btnTryAgain, "field 'btnTryAgain'", Button.class);
    target.spinnerTeamName = Utils.findRequiredViewAsType(source, R.id.spinnerTeamName, "field 'spinnerTeamName'", Spinner.class);
  }

  /**
   * Nulls every bound field so the fragment keeps no views after its layout is released. target is
   * cleared first, so a second call throws.
   */
  @Override
  public void unbind() {
    CommentaryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pagerCommentary = null;
    target.tabLayoutCommentary = null;
    target.relError = null;
    target.txt_error = null;
    target.layNoInternet = null;
    target.btnTryAgain = null;
    target.spinnerTeamName = null;
  }
}
