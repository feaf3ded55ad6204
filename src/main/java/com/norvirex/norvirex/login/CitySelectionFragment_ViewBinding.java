/*
 * Connects the city dialog's layout to its fragment: it finds the country spinner and city field
 * and stores them in the fragment's public fields. It attaches listeners for the done and close
 * buttons that lead to btnAllBadges and btnBack. unbind undoes all of this and may run only once.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.norvirex.R;

import app.award.listeners.AllBadgesClickListener;
import app.award.listeners.CitySelectionBackClickListener;

public class CitySelectionFragment_ViewBinding implements Unbinder {
  public CitySelectionFragment target;

  public View viewBtnDone;

  public View viewBtnClose;

  public CitySelectionFragment_ViewBinding(final CitySelectionFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the view is missing or has another type.
    target.spCountryPicker = Utils.findRequiredViewAsType(source, R.id.spCountryPicker, "field 'spCountryPicker'", AppCompatSpinner.class);
    target.atCityTown = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.atCityTown, "field 'atCityTown'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, com.norvirex.fcl.R.id.btnDone, "method 'btnAllBadges'");
    // The button is kept so unbind can remove its listener.
    viewBtnDone = view;
    view.setOnClickListener(new AllBadgesClickListener(this, target));
    view = Utils.findRequiredView(source, com.norvirex.fcl.R.id.btnClose, "method 'btnBack'");
    viewBtnClose = view;
    view.setOnClickListener(new CitySelectionBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    CitySelectionFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a later unbind call fails at the check above.
    this.target = null;

    target.spCountryPicker = null;
    target.atCityTown = null;

    // The listeners are removed before the views are dropped, so a late click no longer reaches
    // the fragment.
    viewBtnDone.setOnClickListener(null);
    viewBtnDone = null;
    viewBtnClose.setOnClickListener(null);
    viewBtnClose = null;
  }
}
