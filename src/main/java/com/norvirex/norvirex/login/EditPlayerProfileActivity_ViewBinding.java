/*
 * Looks up nine views in the given root by id, casts each to its declared type and stores it in
 * the activity's matching field; a missing id or a wrong type fails at construction. unbind sets
 * every field back to null and may run once only.
 */
package com.norvirex.norvirex.login;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

public class EditPlayerProfileActivity_ViewBinding implements Unbinder {
  public EditPlayerProfileActivity target;

  /**
   * The error strings name the target field, so a failed lookup points at the field to check.
   */
  public EditPlayerProfileActivity_ViewBinding(EditPlayerProfileActivity target, View source) {
    this.target = target;

    target.edtPlayerName = Utils.findRequiredViewAsType(source, R.id.edt_playerName, "field 'edtPlayerName'", EditText.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.btnDone = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnDone'", Button.class);
    target.imgVPlayerProfilePicture = Utils.findRequiredViewAsType(source, R.id.imgVPlayerProfilePicture, "field 'imgVPlayerProfilePicture'", CircleImageView.class);
    target.ilName = Utils.findRequiredViewAsType(source, R.id.input_playerName, "field 'ilName'", TextInputLayout.class);
    target.ilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ilPhoneNumber, "field 'ilPhoneNumber'", TextInputLayout.class);
    // These ids come from com.norvirex.norvirex.R rather than the fcl R, and must still exist
    // in the layout inflated by onCreate.
    target.tvCountryCode = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvCountryCode, "field 'tvCountryCode'", TextView.class);//tvCountryCode
    target.rel_player = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rel_player, "field 'rel_player'", LinearLayout.class);
    target.rel_team = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rel_team, "field 'rel_team'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    EditPlayerProfileActivity target = this.target;
    // A second unbind throws, because the target was already cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the binding no longer holds the activity while its fields
    // are cleared.
    this.target = null;

    target.edtPlayerName = null;
    target.etPhoneNumber = null;
    target.btnDone = null;
    target.imgVPlayerProfilePicture = null;
    target.ilName = null;
    target.ilPhoneNumber = null;
    target.tvCountryCode = null;//tvCountryCode
    target.rel_player = null;
    target.rel_team = null;
  }
}
