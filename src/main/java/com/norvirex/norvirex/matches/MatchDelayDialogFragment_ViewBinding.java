/*
 * Assigns each view field of a MatchDelayDialogFragment from the dialog's inflated view, and nulls
 * them all on unbind. Every lookup is required and typed, so a missing id or a view of another
 * class makes the constructor throw instead of leaving a field null. The source is the view passed
 * to ButterKnife.bind in onCreateDialog, so every id must exist inside the dialog layout.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class MatchDelayDialogFragment_ViewBinding implements Unbinder {
  public MatchDelayDialogFragment target;

  public MatchDelayDialogFragment_ViewBinding(MatchDelayDialogFragment target, View source) {
    this.target = target;

    // btnOk and btnCancel come from com.norvirex.fcl.R, while the radio and description ids come
    // from com.norvirex.norvirex.R.
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", TextView.class);
    // Both buttons are typed as com.norvirex.android.view.TextView, so the views carrying these
    // ids must be that class or a subclass of it.
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", TextView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.rbWetOutField = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbWetOutField, "field 'rbWetOutField'", RadioButton.class);
    target.rbRain = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbRain, "field 'rbRain'", RadioButton.class);
    target.rbBadLight = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbBadLight, "field 'rbBadLight'", RadioButton.class);
    target.rbWicketNotReady = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbWicketNotReady, "field 'rbWicketNotReady'", RadioButton.class);
    target.rbOther = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbOther, "field 'rbOther'", RadioButton.class);
    target.edtDesc = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.edtDesc, "field 'edtDesc'", EditText.class);
  }

  @Override
  public void unbind() {
    MatchDelayDialogFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means a second unbind reaches the exception above instead of nulling
    // the fields twice.
    this.target = null;

    target.btnOk = null;
    target.btnCancel = null;
    target.radioGroup = null;
    target.rbWetOutField = null;
    target.rbRain = null;
    target.rbBadLight = null;
    target.rbWicketNotReady = null;
    target.rbOther = null;
    target.edtDesc = null;
  }
}
