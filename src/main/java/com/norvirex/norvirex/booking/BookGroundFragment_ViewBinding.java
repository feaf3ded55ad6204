/*
 * Binds each view field of BookGroundFragment from the inflated root view and attaches click
 * listeners to three buttons, then releases all of it on unbind. Each lookup uses findRequired
 * calls with a description string, so a missing view or a view of the wrong type fails while
 * binding rather than later. The three clickable views are also kept in their own fields so that
 * unbind can detach their listeners after the fragment's fields are cleared.
 */
package com.norvirex.norvirex.booking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.booking.ui.RegisterClickListener;
import app.booking.ui.FilterClickListener;
import app.booking.ui.BookGroundContactClickListener;

public class BookGroundFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after the first unbind, which is how a second call is detected.
   */
  public BookGroundFragment target;

  /**
   * Each of these view fields is kept only so unbind can remove the listener set on that view.
   */
  public View viewBtnContact;

  public View viewBtnAction;

  public View viewBtnActionTwo;

  public BookGroundFragment_ViewBinding(final BookGroundFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMatches, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.txtContactTitle = Utils.findRequiredViewAsType(source, R.id.txt_tour_title, "field 'txtContactTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lnr_btm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnr_btm'", LinearLayout.class);
    // The button is looked up as a plain View and then cast, because the same view also receives a
    // listener; the description string names registerClicked as the handler.
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'registerClicked'");
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", TextView.class);
    viewBtnContact = view;
    // The listener gets both this binding and the target fragment.
    view.setOnClickListener(new RegisterClickListener(this, target));
    target.lnrTop = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.lnrTop, "field 'lnrTop'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSort, "field 'tvSort'", TextView.class);
    // viewEmpty is bound as a plain View, with no cast.
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'filterClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    viewBtnAction = view;
    // The description string names filterClicked as this button's handler.
    view.setOnClickListener(new FilterClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btnActionTwo, "field 'btnActionTwo' and method 'contactUsClicked'");
    target.btnActionTwo = Utils.castView(view, com.norvirex.norvirex.R.id.btnActionTwo, "field 'btnActionTwo'", Button.class);
    viewBtnActionTwo = view;
    // The description string names contactUsClicked as this button's handler.
    view.setOnClickListener(new BookGroundContactClickListener(this, target));
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tvTitleTwo, "field 'tvTitleTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    BookGroundFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeat call.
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

    // Removing the listeners drops the views' references to listener objects that were built with
    // the target fragment.
    viewBtnContact.setOnClickListener(null);
    viewBtnContact = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewBtnActionTwo.setOnClickListener(null);
    viewBtnActionTwo = null;
  }
}
