/*
 * Fills the view fields of an AddPlayerFragment by looking up each id under a source view, and
 * clears them again on unbind. The constructor does every lookup at once. Each
 * Utils.findRequiredViewAsType call throws when the id is absent or the view is not of the named
 * class, so a constructor that returns has set every field. unbind may run only once per binding:
 * a second call finds target null and throws.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;
import com.google.android.material.textfield.TextInputLayout;

public class AddPlayerFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are assigned. unbind sets it to null, and that null is how a
   * repeated unbind is detected.
   */
  public AddPlayerFragment target;

  public AddPlayerFragment_ViewBinding(AddPlayerFragment target, View source) {
    this.target = target;

    target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
    // Ids are read from two R classes: the imported com.norvirex.fcl.R and the fully qualified
    // com.norvirex.norvirex.R. Each id must exist in the one it is read from.
    target.btnAddFromContact = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnAddFromContact, "field 'btnAddFromContact'", Button.class);
    target.imgVPlayerProfilePicture = Utils.findRequiredViewAsType(source, R.id.imgVPlayerProfilePicture, "field 'imgVPlayerProfilePicture'", CircleImageView.class);
    target.layoutAddNewplayer = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layoutAddNewplayer, "field 'layoutAddNewplayer'", LinearLayout.class);
    // The etName field is read from the view with id etSearchName, so the layout must carry that
    // id rather than one named after the field.
    target.etName = Utils.findRequiredViewAsType(source, R.id.etSearchName, "field 'etName'", EditText.class);
    target.tvCountryCodePicker = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvCountryCodePicker, "field 'tvCountryCodePicker'", TextView.class);
    target.ilName = Utils.findRequiredViewAsType(source, R.id.ilName, "field 'ilName'", TextInputLayout.class);
    target.tvWeWillSendSms = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvWeWillSendSms, "field 'tvWeWillSendSms'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
    target.ilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ilPhoneNumber, "field 'ilPhoneNumber'", TextInputLayout.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    // txt_why_phone is typed as Button, so the view with this id must be a
    // com.norvirex.android.view.Button or a subclass of it.
    target.txt_why_phone = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_why_phone, "field 'txt_why_phone'", Button.class);
    target.tvAddPlayerTitle = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvAddPlayerTitle, "field 'tvAddPlayerTitle'", TextView.class);
    target.tvAddTeamLogoText = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvAddTeamLogoText, "field 'tvAddTeamLogoText'", TextView.class);
    target.tvAddContactNote = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvAddContactNote, "field 'tvAddContactNote'", TextView.class);
  }

  @Override
  public void unbind() {
    AddPlayerFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means any later unbind reaches the exception above instead of nulling
    // the fields twice.
    this.target = null;

    // Nulling each field drops the fragment's references to these views, so they can be released
    // along with the view hierarchy.
    target.btnAdd = null;
    target.btnAddFromContact = null;
    target.imgVPlayerProfilePicture = null;
    target.layoutAddNewplayer = null;
    target.etName = null;
    target.tvCountryCodePicker = null;
    target.ilName = null;
    target.tvWeWillSendSms = null;
    target.etPhoneNumber = null;
    target.ilPhoneNumber = null;
    target.btnCancel = null;
    target.txt_why_phone = null;
    target.tvAddPlayerTitle = null;
    target.tvAddTeamLogoText = null;
    target.tvAddContactNote = null;
  }
}
