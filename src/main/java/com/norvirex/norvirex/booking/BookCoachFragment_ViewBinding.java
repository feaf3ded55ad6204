/*
 * Binds BookCoachFragment's views by id and attaches click listeners to three of them. Each
 * clickable view is kept in a field so unbind can later remove its listener. Every lookup is
 * required, so a missing id or a wrong view type throws at bind time. unbind clears the fragment's
 * fields first, then detaches the three listeners and drops the stored views.
 */
package com.norvirex.norvirex.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.booking.ui.CoachContactClickListener;
import app.booking.ui.CoachFilterClickListener;
import app.booking.ui.CoachContactUsClickListener;

public class BookCoachFragment_ViewBinding implements Unbinder {
  public BookCoachFragment target;

  /**
   * Holds the btnAction view so unbind can remove its listener.
   */
  public View view2131361963;

  /**
   * Holds the btnActionTwo view so unbind can remove its listener.
   */
  public View view2131361965;

  /**
   * Holds the btn_contact view so unbind can remove its listener.
   */
  public View view2131362154;

  @UiThread
  public BookCoachFragment_ViewBinding(final BookCoachFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from source or the view is not of the
    // requested type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMatches, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.txtContactTitle = Utils.findRequiredViewAsType(source, R.id.txt_tour_title, "field 'txtContactTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lnr_btm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnr_btm'", LinearLayout.class);
    // Looked up as a plain View first, so the same reference can be stored and given a listener
    // after the typed cast.
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'contactUsClicked'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", TextView.class);
    view2131362154 = view;
    // The listener is built with both this binding and the fragment.
    view.setOnClickListener(new CoachContactClickListener(this, target));
    target.lnrTop = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.lnrTop, "field 'lnrTop'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSort, "field 'tvSort'", TextView.class);
    // Kept as a plain View, since toggleEmptyState only changes its visibility and layout params.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'filterClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    view2131361963 = view;
    view.setOnClickListener(new CoachFilterClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btnActionTwo, "field 'btnActionTwo' and method 'contactUsClicked'");
    target.btnActionTwo = Utils.castView(view, com.norvirex.norvirex.R.id.btnActionTwo, "field 'btnActionTwo'", Button.class);
    view2131361965 = view;
    view.setOnClickListener(new CoachContactUsClickListener(this, target));
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tvTitleTwo, "field 'tvTitleTwo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BookCoachFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.txt_error = null;
    target.txtContactTitle = null;
    target.mSwipeRefreshLayout = null;
    target.lnr_btm = null;
    target.btnContact = null;
    target.lnrTop = null;
    target.tvCount = null;
    target.tvSort = null;
    target.viewEmpty = null;
    target.tvTitle = null;
    target.tvDetail = null;
    target.ivImage = null;
    target.btnAction = null;
    target.btnActionTwo = null;
    target.tvTitleTwo = null;

    // Each listener was built with the fragment, so clearing it drops the view's reference to that
    // listener before the stored view is released.
    view2131362154.setOnClickListener(null);
    view2131362154 = null;
    view2131361963.setOnClickListener(null);
    view2131361963 = null;
    view2131361965.setOnClickListener(null);
    view2131361965 = null;
  }
}
