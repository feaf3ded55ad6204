/*
 * Finds the fragment's views in the inflated layout, stores them in its public fields and attaches
 * click listeners to the contact, action and second action buttons. Those three views are kept so
 * unbind can remove their listeners. Every lookup is required, so a missing id or wrong view type
 * fails at construction. unbind clears the fields and target, and a second call throws.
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

import app.booking.ui.BookScorerRegisterClickListener;
import app.booking.ui.BookScorerFilterClickListener;
import app.booking.ui.BookScorerContactClickListener;

/**
 * Must be built with the fragment's inflated root view, since every id is looked up in it.
 */
public class BookScorerFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind and used to detect a second unbind.
     */
    public BookScorerFragment target;
    /**
     * These three views are kept only so unbind can remove the listeners attached in the
     * constructor.
     */
    public View viewBtnContact;
    public View viewBtnAction;
    public View viewBtnActionTwo;

    public BookScorerFragment_ViewBinding(final BookScorerFragment object, View view) {
        target = object;
        // findRequiredViewAsType throws if the id is missing or the view is of the wrong type.
        object.recyclerView = Utils.findRequiredViewAsType(view, R.id.rvMatches, "field 'recyclerView'", RecyclerView.class);
        object.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        object.txt_error = Utils.findRequiredViewAsType(view, R.id.txt_error, "field 'txt_error'", TextView.class);
        object.txtContactTitle = Utils.findRequiredViewAsType(view, R.id.txt_tour_title, "field 'txtContactTitle'", TextView.class);
        object.mSwipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipeLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        object.lnr_btm = Utils.findRequiredViewAsType(view, R.id.lnr_btm, "field 'lnr_btm'", LinearLayout.class);

        // The view is looked up once and cast separately so the same instance can keep its
        // listener for unbind.
        View btnContactView = Utils.findRequiredView(view, R.id.btn_contact, "field 'btnContact' and method 'registerClicked'");
        object.btnContact = Utils.castView(btnContactView, R.id.btn_contact, "field 'btnContact'", TextView.class);
        viewBtnContact = btnContactView;
        btnContactView.setOnClickListener(new BookScorerRegisterClickListener(this, object));


        object.lnrTop = Utils.findRequiredViewAsType(view, com.norvirex.norvirex.R.id.lnrTop, "field 'lnrTop'", LinearLayout.class);
        object.tvCount = Utils.findRequiredViewAsType(view, com.norvirex.norvirex.R.id.tvCount, "field 'tvCount'", TextView.class);
        object.tvSort = Utils.findRequiredViewAsType(view, com.norvirex.norvirex.R.id.tvSort, "field 'tvSort'", TextView.class);
        // Kept as a plain View with no cast; showEmptyState later casts its layout params.
        object.viewEmpty = Utils.findRequiredView(view, R.id.viewEmpty, "field 'viewEmpty'");
        object.tvTitle = Utils.findRequiredViewAsType(view, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        object.tvDetail = Utils.findRequiredViewAsType(view, R.id.tvDetail, "field 'tvDetail'", TextView.class);
        object.ivImage = Utils.findRequiredViewAsType(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
        // Same pattern as btn_contact: one lookup, a cast into the field, and the view retained
        // for unbind.
        View btnActionView = Utils.findRequiredView(view, R.id.btnAction, "field 'btnAction' and method 'filterClicked'");
        object.btnAction = Utils.castView(btnActionView, R.id.btnAction, "field 'btnAction'", Button.class);
        viewBtnAction = btnActionView;
        btnActionView.setOnClickListener(new BookScorerFilterClickListener(this, object));

        // Same pattern for the second action button.
        View btnActionTwoView = Utils.findRequiredView(view, com.norvirex.norvirex.R.id.btnActionTwo, "field 'btnActionTwo' and method 'contactUsClicked'");
        object.btnActionTwo = Utils.castView(btnActionTwoView, com.norvirex.norvirex.R.id.btnActionTwo, "field 'btnActionTwo'", Button.class);
        viewBtnActionTwo = btnActionTwoView;
        btnActionTwoView.setOnClickListener(new BookScorerContactClickListener(this, object));

        object.tvTitleTwo = Utils.findRequiredViewAsType(view, R.id.tvTitleTwo, "field 'tvTitleTwo'", TextView.class);
    }

    /**
     * The target check comes first, so a repeated call throws before touching any field.
     */
    @Override
    public void unbind() {
        BookScorerFragment object = target;
        if (object == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        object.recyclerView = null;
        object.progressBar = null;
        object.txt_error = null;
        object.txtContactTitle = null;
        object.mSwipeRefreshLayout = null;
        object.lnr_btm = null;
        object.btnContact = null;
        object.lnrTop = null;
        object.tvCount = null;
        object.tvSort = null;
        object.viewEmpty = null;
        object.tvTitle = null;
        object.tvDetail = null;
        object.ivImage = null;
        object.btnAction = null;
        object.btnActionTwo = null;
        object.tvTitleTwo = null;

        // Removing the listeners drops the references they hold to this binding and the fragment.
        viewBtnContact.setOnClickListener(null);
        viewBtnContact = null;
        viewBtnAction.setOnClickListener(null);
        viewBtnAction = null;
        viewBtnActionTwo.setOnClickListener(null);
        viewBtnActionTwo = null;
    }
}
