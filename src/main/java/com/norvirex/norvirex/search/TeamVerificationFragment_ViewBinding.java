/*
 * Looks up each of the fragment's views in an inflated view, stores it in the matching fragment
 * field, and clears those fields again on unbind. The constructor does every lookup at once, so a
 * missing id or a view of the wrong type fails when the binding is built rather than when the
 * field is first used.
 */
package com.norvirex.norvirex.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

public class TeamVerificationFragment_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind(); a null value marks the binding as already cleared.
   */
  public TeamVerificationFragment target;

  public TeamVerificationFragment_ViewBinding(TeamVerificationFragment target, View source) {
    this.target = target;

    // Each lookup is required. The quoted description names the field, so a failed lookup reports
    // which field had no view, and the class argument casts the found view to the field's type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tvDesc, "field 'tvDesc'", TextView.class);
    target.ilCode = Utils.findRequiredViewAsType(source, R.id.ilCode, "field 'ilCode'", TextInputLayout.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.etCode, "field 'etCode'", EditText.class);
    target.btnVerify = Utils.findRequiredViewAsType(source, R.id.btnVerify, "field 'btnVerify'", Button.class);
    target.btnResendCode = Utils.findRequiredViewAsType(source, R.id.btnResendCode, "field 'btnResendCode'", Button.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
    target.recyclePlayers = Utils.findRequiredViewAsType(source, R.id.recyclePlayers, "field 'recyclePlayers'", RecyclerView.class);
    // These two ids come from com.norvirex.norvirex.R and the rest from com.norvirex.fcl.R.
    // Both must resolve in the same inflated view.
    target.layNumber = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layNumber, "field 'layNumber'", LinearLayout.class);
    target.tvSelectedPlayerInfo = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvSelectedPlayerInfo, "field 'tvSelectedPlayerInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    TeamVerificationFragment target = this.target;
    // A second call finds target already null and throws, so each binding object may be unbound
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the fragment's references into the view tree, so the views are not
    // held after the fragment's view is destroyed.
    target.tvTitle = null;
    target.tvDesc = null;
    target.ilCode = null;
    target.etCode = null;
    target.btnVerify = null;
    target.btnResendCode = null;
    target.ivClose = null;
    target.recyclePlayers = null;
    target.layNumber = null;
    target.tvSelectedPlayerInfo = null;
  }
}
