/*
 * Binds the edit-team screen's eight view fields from a root view and clears them again on unbind.
 * Each lookup requires its id to be present in source with the stated type, and names the field in
 * the error when it is not.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

public class EditTeamProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is set to null once unbind has run.
   */
  public EditTeamProfileActivity target;

  @UiThread
  public EditTeamProfileActivity_ViewBinding(EditTeamProfileActivity target, View source) {
    this.target = target;

    target.edtSearchName = Utils.findRequiredViewAsType(source, R.id.etSearchName, "field 'edtSearchName'", EditText.class);
    target.acCityOrTown = Utils.findRequiredViewAsType(source, R.id.atCityTown, "field 'acCityOrTown'", AutoCompleteTextView.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnDone'", Button.class);
    target.imgVTeamProfilePicture = Utils.findRequiredViewAsType(source, R.id.imgVTeamProfilePicture, "field 'imgVTeamProfilePicture'", CircleImageView.class);
    target.ilName = Utils.findRequiredViewAsType(source, R.id.ilName, "field 'ilName'", TextInputLayout.class);
    target.ilLocation = Utils.findRequiredViewAsType(source, R.id.ilLocation, "field 'ilLocation'", TextInputLayout.class);
    target.tvCircleOverlayButton = Utils.findRequiredViewAsType(source, R.id.tvCircleOverlayButton, "field 'tvCircleOverlayButton'", TextView.class);
    // This id comes from the app's own R class rather than the one used for the other seven
    // fields.
    target.tvAddTeamLogoText = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvAddTeamLogoText, "field 'tvAddTeamLogoText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTeamProfileActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before its fields are cleared, so this binding no longer
    // holds on to the activity.
    this.target = null;

    target.edtSearchName = null;
    target.acCityOrTown = null;
    target.btnDone = null;
    target.imgVTeamProfilePicture = null;
    target.ilName = null;
    target.ilLocation = null;
    target.tvCircleOverlayButton = null;
    target.tvAddTeamLogoText = null;
  }
}
