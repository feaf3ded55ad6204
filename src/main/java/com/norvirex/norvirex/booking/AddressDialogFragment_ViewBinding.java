/*
 * Finds each view that AddressDialogFragment binds in the inflated view and assigns it to the
 * matching public field, and unbind sets those fields back to null. findRequiredViewAsType throws
 * when an id is missing or has the wrong type, so the layout and the fields must stay in step.
 */
package com.norvirex.norvirex.booking;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class AddressDialogFragment_ViewBinding implements Unbinder {
  public AddressDialogFragment target;

  public AddressDialogFragment_ViewBinding(AddressDialogFragment target, View source) {
    this.target = target;

    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.edtTournamentInterest = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.edtTournamentInterest, "field 'edtTournamentInterest'", EditText.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvInterestedText, "field 'tvDesc'", TextView.class);
  }

  @Override
  public void unbind() {
    AddressDialogFragment target = this.target;
    // Bindings can be cleared only once. A second unbind call finds target already null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOk = null;
    target.btnCancel = null;
    target.edtTournamentInterest = null;
    target.tvTitle = null;
    target.tvDesc = null;
  }
}
