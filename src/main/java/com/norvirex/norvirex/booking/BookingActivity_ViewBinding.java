/*
 * Wires the booking activity's layout into its public view fields. ButterKnife.bind on the
 * activity reaches the one-argument constructor, which searches from the window's decor view. The
 * two clickable buttons also keep their raw view, so that unbind can detach their listeners after
 * the target's fields are nulled.
 */
package com.norvirex.norvirex.booking;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

import app.booking.ui.BookingContactClickListener;
import app.booking.ui.BookingMyListClickListener;

/**
 * Binds BookingActivity's views by id and attaches click listeners to btnMyList and btnContactUs.
 * unbind undoes both.
 */
public class BookingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind sees null here and throws.
   */
  public BookingActivity target;

  public View viewBtnMyList;

  public View viewBtnContactUs;

  public BookingActivity_ViewBinding(BookingActivity target) {
    // The decor view is the root of the window, so every id in the activity's content layout can
    // be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  public BookingActivity_ViewBinding(final BookingActivity target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.filterCountView = Utils.findRequiredViewAsType(source, R.id.tvFilterCount, "field 'filterCountView'", TextView.class);
    target.lnr_btm = Utils.findRequiredViewAsType(source, R.id.lnr_btm, "field 'lnr_btm'", LinearLayout.class);
    // One view serves as both the field and the click target, so it is looked up once and then
    // cast.
    view = Utils.findRequiredView(source, R.id.btnMyList, "field 'btnMyList' and method 'btnMyList'");
    target.btnMyList = Utils.castView(view, R.id.btnMyList, "field 'btnMyList'", Button.class);
    viewBtnMyList = view;
    view.setOnClickListener(new BookingMyListClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.btnContactUs, "field 'btnContactUs' and method 'contactUsClicked'");
    target.btnContactUs = Utils.castView(view, R.id.btnContactUs, "field 'btnContactUs'", Button.class);
    viewBtnContactUs = view;
    view.setOnClickListener(new BookingContactClickListener(this, target));
  }

  @Override
  public void unbind() {
    BookingActivity target = this.target;
    // Without this check, a second call would reach viewBtnMyList after it had been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.filterCountView = null;
    target.lnr_btm = null;
    target.btnMyList = null;
    target.btnContactUs = null;

    // The buttons drop the listeners that were built with this binding and the activity.
    viewBtnMyList.setOnClickListener(null);
    viewBtnMyList = null;
    viewBtnContactUs.setOnClickListener(null);
    viewBtnContactUs = null;
  }
}
