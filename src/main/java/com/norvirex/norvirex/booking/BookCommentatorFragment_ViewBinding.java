/*
 * Connects a commentator booking fragment to its layout. The constructor looks up each view by its
 * id and stores it in the target's fields. For the three clickable buttons it also keeps the raw
 * view and sets a listener built with both this binding and the target. unbind reverses this and
 * may run only once: it clears the target reference first, nulls every field, then detaches and
 * drops the three listeners. Each lookup is a required one, so the layout holding these ids must
 * already be inflated when the constructor runs.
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

import app.booking.ui.CommentatorContactClickListener;
import app.booking.ui.BookCommentatorFilterClickListener;
import app.booking.ui.BookCommentatorRegisterClickListener;

/**
 * Binds BookCommentatorFragment's views by id and attaches click listeners to btn_contact,
 * btnAction and btnActionTwo. unbind undoes both.
 */
public class BookCommentatorFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it first so that a second call is refused.
   */
  public BookCommentatorFragment target;

  /**
   * Kept apart from target.btnContact so that unbind can still remove the listener after the
   * target's fields have been nulled.
   */
  public View viewBtnContact;

  public View viewBtnAction;

  public View viewBtnActionTwo;

  public BookCommentatorFragment_ViewBinding(final BookCommentatorFragment target, View source) {
    this.target = target;

    View view;
    // When an id is missing or the view has another type, the quoted description goes into the
    // exception message, which names the field that failed.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rvMatches, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.txtContactTitle = Utils.findRequiredViewAsType(source, R.id.txt_tour_title, "field 'txtContactTitle'", TextView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.lnr_btm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnr_btm'", LinearLayout.class);
    // The description names both the field and the click method, because this one view fills a
    // field and also carries a listener.
    view = Utils.findRequiredView(source, R.id.btn_contact, "field 'btnContact' and method 'registerClicked'");
    // castView checks that the view found above is a TextView of the imported view package, naming
    // the field if it is not.
    target.btnContact = Utils.castView(view, R.id.btn_contact, "field 'btnContact'", TextView.class);
    viewBtnContact = view;
    view.setOnClickListener(new BookCommentatorRegisterClickListener(this, target));
    // lnrTop, tvCount, tvSort and btnActionTwo use ids from the other resource class, written out
    // in full; the rest come from the R imported at the top.
    target.lnrTop = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.lnrTop, "field 'lnrTop'", LinearLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvCount, "field 'tvCount'", TextView.class);
    target.tvSort = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSort, "field 'tvSort'", TextView.class);
    target.viewEmpty = Utils.findRequiredView(source, R.id.viewEmpty, "field 'viewEmpty'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.ivImage, "field 'ivImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btnAction, "field 'btnAction' and method 'filterClicked'");
    target.btnAction = Utils.castView(view, R.id.btnAction, "field 'btnAction'", Button.class);
    viewBtnAction = view;
    view.setOnClickListener(new BookCommentatorFilterClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.btnActionTwo, "field 'btnActionTwo' and method 'contactUsClicked'");
    target.btnActionTwo = Utils.castView(view, com.norvirex.norvirex.R.id.btnActionTwo, "field 'btnActionTwo'", Button.class);
    viewBtnActionTwo = view;
    view.setOnClickListener(new CommentatorContactClickListener(this, target));
    target.tvTitleTwo = Utils.findRequiredViewAsType(source, R.id.tvTitleTwo, "field 'tvTitleTwo'", TextView.class);
  }

  @Override
  public void unbind() {
    BookCommentatorFragment target = this.target;
    // Without this check, a second call would reach viewBtnContact after it had already been set
    // to null.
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

    // The views drop the listeners that were built with this binding and the fragment, so a view
    // that lives on no longer points at either of them.
    viewBtnContact.setOnClickListener(null);
    viewBtnContact = null;
    viewBtnAction.setOnClickListener(null);
    viewBtnAction = null;
    viewBtnActionTwo.setOnClickListener(null);
    viewBtnActionTwo = null;
  }
}
