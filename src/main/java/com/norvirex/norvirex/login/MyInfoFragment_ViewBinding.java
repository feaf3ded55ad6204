/*
 * Binds ten views from MyInfoFragment's layout into that fragment's fields, and clears them again
 * on unbind. The constructor looks up each id inside the given source view and casts the view to
 * the field's type. unbind sets the same fields back to null and works only once per binding,
 * because it drops the stored target before anything else.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatSpinner;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.fcl.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind. Null afterwards means the bindings are already cleared.
   */
  public MyInfoFragment target;

  public MyInfoFragment_ViewBinding(MyInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not inside source or the view is of another
    // class. The quoted field name goes into that error message.
    target.etName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'etName'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.edtEmail, "field 'etEmail'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'etMobile'", EditText.class);
    target.edtLocation = Utils.findRequiredViewAsType(source, R.id.edtLocation, "field 'edtLocation'", AutoCompleteTextView.class);
    // Despite its tv prefix, tvDOB must be the app's EditText class in the layout, like the three
    // fields above it.
    target.tvDOB = Utils.findRequiredViewAsType(source, R.id.tvDOB, "field 'tvDOB'", EditText.class);
    target.btnUpdate = Utils.findRequiredViewAsType(source, R.id.btnUpdate, "field 'btnUpdate'", Button.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
    target.spinPlayingRole = Utils.findRequiredViewAsType(source, R.id.spinPlayingRole, "field 'spinPlayingRole'", AppCompatSpinner.class);
    target.spinBatingStyle = Utils.findRequiredViewAsType(source, R.id.spinBatingStyle, "field 'spinBatingStyle'", AppCompatSpinner.class);
    target.spinBowlingStyle = Utils.findRequiredViewAsType(source, R.id.spinBowlingStyle, "field 'spinBowlingStyle'", AppCompatSpinner.class);
  }

  @Override
  public void unbind() {
    MyInfoFragment target = this.target;
    // Copying the target into a local first lets the check and the clearing use one reference. A
    // second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etEmail = null;
    target.etMobile = null;
    target.edtLocation = null;
    target.tvDOB = null;
    target.btnUpdate = null;
    target.ivClear = null;
    target.spinPlayingRole = null;
    target.spinBatingStyle = null;
    target.spinBowlingStyle = null;
  }
}
