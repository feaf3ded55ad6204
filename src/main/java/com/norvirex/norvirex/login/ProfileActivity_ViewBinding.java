/*
 * Binds the views of a ProfileActivity layout to that activity's public fields, and later clears
 * them. The constructor looks up each view by id in the given root view and stores it on the
 * target. unbind sets each of those fields back to null and drops the target reference. Ids come
 * from two resource classes: the imported com.norvirex.fcl.R and the fully qualified
 * com.norvirex.norvirex.R. A moved id must be changed in the matching class. No click listeners
 * are attached here, so unbind only has fields to clear.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.util.CircularButton;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

public class ProfileActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, and that is how a second
   * unbind call is detected.
   */
  public ProfileActivity target;

  /**
   * Every lookup is required. Butter Knife's findRequiredViewAsType throws an
   * IllegalStateException that names the field when the id is missing from source or the view is
   * not of the given class, so the layout must contain all of these ids.
   */
  public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
    this.target = target;

    // Some field names differ from their ids: acCityOrTown comes from atCityTown, etPromoCode from
    // etReferralCode, txtLoolLikeStar from tvLookLikeStar and imgReferralCode from
    // ivClearReferralCode. When editing the layout, search by id, not by field name.
    target.acCityOrTown = Utils.findRequiredViewAsType(source, R.id.atCityTown, "field 'acCityOrTown'", AutoCompleteTextView.class);
    target.tvBowling = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvBowling, "field 'tvBowling'", TextView.class);
    target.tvBatting = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvBatting, "field 'tvBatting'", TextView.class);
    target.tvAllRounder = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvAllRounder, "field 'tvAllRounder'", TextView.class);
    target.ilayoutfullname = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ilFullname, "field 'ilayoutfullname'", TextInputLayout.class);
    target.ilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ilPhoneNumber, "field 'ilPhoneNumber'", TextInputLayout.class);
    target.etFullName = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.etFullName, "field 'etFullName'", EditText.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btnSave, "field 'btnSave'", Button.class);
    target.imgBatting = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.imgBatting, "field 'imgBatting'", CircularButton.class);
    target.imgBowling = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.imgBowling, "field 'imgBowling'", CircularButton.class);
    target.imgAllRounder = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.imgAllRounder, "field 'imgAllRounder'", CircularButton.class);
    target.layoutNoInternet = Utils.findRequiredViewAsType(source, R.id.layoutNoInternet, "field 'layoutNoInternet'", LinearLayout.class);
    target.ilLocation = Utils.findRequiredViewAsType(source, R.id.ilLocation, "field 'ilLocation'", TextInputLayout.class);
    target.imgVProfilePicture = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.imgVProfilePicture, "field 'imgVProfilePicture'", CircleImageView.class);
    target.tvShowPin = Utils.findRequiredViewAsType(source, R.id.tvShowPin, "field 'tvShowPin'", TextView.class);
    target.txtAddPhoto = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txtAddPhoto, "field 'txtAddPhoto'", TextView.class);
    target.etPromoCode = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.etReferralCode, "field 'etPromoCode'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edtMobile, "field 'edtMobile'", EditText.class);
    target.txtLoolLikeStar = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvLookLikeStar, "field 'txtLoolLikeStar'", TextView.class);
    target.imgReferralCode = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.ivClearReferralCode, "field 'imgReferralCode'", ImageView.class);
    target.imgBlurBackground = Utils.findRequiredViewAsType(source, R.id.imgBlurBackground, "field 'imgBlurBackground'", ImageView.class);
    target.layRaferralCode = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layRaferralCode, "field 'layRaferralCode'", RelativeLayout.class);
    target.radioMale = Utils.findRequiredViewAsType(source, R.id.radioMale, "field 'radioMale'", RadioButton.class);
    target.radioFemale = Utils.findRequiredViewAsType(source, R.id.radioFemale, "field 'radioFemale'", RadioButton.class);
  }

  @Override
  public void unbind() {
    ProfileActivity target = this.target;
    // A second call finds target already null and fails here, rather than silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released while the activity object stays alive. Any
    // code that reads these fields after unbind gets null.
    target.acCityOrTown = null;
    target.tvBowling = null;
    target.tvBatting = null;
    target.tvAllRounder = null;
    target.ilayoutfullname = null;
    target.ilPhoneNumber = null;
    target.etFullName = null;
    target.btnSave = null;
    target.imgBatting = null;
    target.imgBowling = null;
    target.imgAllRounder = null;
    target.layoutNoInternet = null;
    target.ilLocation = null;
    target.imgVProfilePicture = null;
    target.tvShowPin = null;
    target.txtAddPhoto = null;
    target.etPromoCode = null;
    target.edtMobile = null;
    target.txtLoolLikeStar = null;
    target.imgReferralCode = null;
    target.imgBlurBackground = null;
    target.layRaferralCode = null;
    target.radioMale = null;
    target.radioFemale = null;
  }
}
