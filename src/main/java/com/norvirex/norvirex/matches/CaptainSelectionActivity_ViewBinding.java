/*
 * Binds CaptainSelectionActivity's recyclers, substitute layout, done button, pager and tabs from
 * its layout. It wires the done button's click to a DonePlayingSquadClickListener, which receives
 * both this binding and the activity. ButterKnife.bind finds this class by the target's class name
 * plus the _ViewBinding suffix. The button view is kept in doneButtonView so that unbind can
 * detach the listener after the activity's fields are nulled.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.norvirex.R;
import com.google.android.material.tabs.TabLayout;

import app.match.ui.DonePlayingSquadClickListener;

public class CaptainSelectionActivity_ViewBinding implements Unbinder {
  public CaptainSelectionActivity target;

  /**
   * Held only so that unbind can remove the click listener; it is null after unbind.
   */
  public View doneButtonView;

  public CaptainSelectionActivity_ViewBinding(final CaptainSelectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerCaptain = Utils.findRequiredViewAsType(source, R.id.recyclerCaptain, "field 'recyclerCaptain'", RecyclerView.class);
    target.recyclerWicketKeeper = Utils.findRequiredViewAsType(source, R.id.recyclerWicketKeeper, "field 'recyclerWicketKeeper'", RecyclerView.class);
    target.recyclerSubstitute = Utils.findRequiredViewAsType(source, R.id.recyclerSubstitute, "field 'recyclerSubstitute'", RecyclerView.class);
    target.laySubstitute = Utils.findRequiredViewAsType(source, R.id.laySubstitute, "field 'laySubstitute'", LinearLayout.class);
    // The button is first looked up untyped, so the same view can be cast into the field and also
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.btnDonePlayingSquad, "field 'btnDonePlayingSquad' and method 'btnDonePlayingSquad'");
    target.btnDonePlayingSquad = Utils.castView(view, R.id.btnDonePlayingSquad, "field 'btnDonePlayingSquad'", Button.class);
    doneButtonView = view;
    view.setOnClickListener(new DonePlayingSquadClickListener(this,target));
    target.viewPager = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    CaptainSelectionActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerCaptain = null;
    target.recyclerWicketKeeper = null;
    target.recyclerSubstitute = null;
    target.laySubstitute = null;
    target.btnDonePlayingSquad = null;
    target.viewPager = null;
    target.tabLayout = null;

    // Removing the listener drops the button's reference to the listener, which holds this binding
    // and the activity.
    doneButtonView.setOnClickListener(null);
    doneButtonView = null;
  }
}
