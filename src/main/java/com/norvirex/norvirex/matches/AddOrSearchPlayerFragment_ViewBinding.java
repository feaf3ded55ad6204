/*
 * Wires views from an inflated layout into AddOrSearchPlayerFragment's fields and clears them
 * again later. The constructor looks up seventeen views in the given root by resource id, casts
 * each one to its field's type, and keeps the fragment so that unbind can null every field it set.
 * unbind may run only once per binding object.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.LinearLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

/**
 * Assigns the @BindView fields of AddOrSearchPlayerFragment (ButterKnife finds this class by name).
 */
public class AddOrSearchPlayerFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as spent.
     */
    private AddOrSearchPlayerFragment target;

    /**
     * source must be a view tree that contains every id below. findRequiredViewAsType throws
     * IllegalStateException, naming the field, if an id is missing or its view is of another type.
     */
    public AddOrSearchPlayerFragment_ViewBinding(AddOrSearchPlayerFragment target, View source) {
        this.target = target;

        // Fields bind by id, not by name: etName takes etSearchName, and etSearchPlayerName below
        // takes edt_tool_search.
        target.etName = Utils.findRequiredViewAsType(source, R.id.etSearchName, "field 'etName'", EditText.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.etPhoneNumber, "field 'etPhoneNumber'", EditText.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
        target.etSearchPlayerName = Utils.findRequiredViewAsType(source, R.id.edt_tool_search, "field 'etSearchPlayerName'", EditText.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.ilName = Utils.findRequiredViewAsType(source, R.id.ilName, "field 'ilName'", TextInputLayout.class);
        target.ilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ilPhoneNumber, "field 'ilPhoneNumber'", TextInputLayout.class);
        target.imgVPlayerProfilePicture = Utils.findRequiredViewAsType(source, R.id.imgVPlayerProfilePicture, "field 'imgVPlayerProfilePicture'", CircleImageView.class);
        // This id comes from com.norvirex.norvirex.R rather than the imported fcl R. The binding
        // mixes the two, and each fully qualified line uses the app's R.
        target.tvCountryCodePicker = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvCountryCodePicker, "field 'tvCountryCodePicker'", TextView.class);
        target.btnAddFromContact = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnAddFromContact, "field 'btnAddFromContact'", Button.class);
        target.btnScanCode = Utils.findRequiredViewAsType(source, R.id.btnScanCode, "field 'btnScanCode'", Button.class);
        target.txt_why_phone = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.txt_why_phone, "field 'txt_why_phone'", Button.class);
        target.tvWeWillSendSms = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvWeWillSendSms, "field 'tvWeWillSendSms'", TextView.class);
        target.tvWeWillSearchTeam = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvWeWillSearchTeam, "field 'tvWeWillSearchTeam'", TextView.class);
        target.tvNoteScanCode = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvNoteScanCode, "field 'tvNoteScanCode'", TextView.class);
        target.layoutAddNewplayer = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layoutAddNewplayer, "field 'layoutAddNewplayer'", LinearLayout.class);
        target.layoutSearch = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layoutSearch, "field 'layoutSearch'", LinearLayout.class);
    }

    /**
     * Nulls every field the constructor set, so the fragment stops holding references to these
     * views.
     */
    @Override
    public void unbind() {
        AddOrSearchPlayerFragment target = this.target;
        // A second call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the binding's own reference before clearing the fields is what makes the check
        // above catch any later call.
        this.target = null;

        target.etName = null;
        target.etPhoneNumber = null;
        target.btnAdd = null;
        target.etSearchPlayerName = null;
        target.btnCancel = null;
        target.ilName = null;
        target.ilPhoneNumber = null;
        target.imgVPlayerProfilePicture = null;
        target.tvCountryCodePicker = null;
        target.btnAddFromContact = null;
        target.btnScanCode = null;
        target.txt_why_phone = null;
        target.tvWeWillSendSms = null;
        target.tvWeWillSearchTeam = null;
        target.tvNoteScanCode = null;
        target.layoutAddNewplayer = null;
        target.layoutSearch = null;
    }
}
