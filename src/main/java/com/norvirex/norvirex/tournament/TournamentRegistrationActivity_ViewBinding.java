package com.norvirex.norvirex.tournament;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RelativeLayout;
import androidx.core.widget.NestedScrollView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.norvirex.android.chipcloud.ChipCloud;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CheckBox;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

/**
 * Assigns the @BindView fields of TournamentRegistrationActivity (ButterKnife finds this class by name).
 */
public class TournamentRegistrationActivity_ViewBinding implements Unbinder {
    private TournamentRegistrationActivity target;

    public TournamentRegistrationActivity_ViewBinding(TournamentRegistrationActivity target, View source) {
        this.target = target;

        target.ettournamenName = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.etTournamentName, "field 'ettournamenName'", EditText.class);
        target.ilCity = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.ilCity, "field 'ilCity'", TextInputLayout.class);
        target.ilGround = Utils.findRequiredViewAsType(source, R.id.ilGround, "field 'ilGround'", TextInputLayout.class);
        target.btnSave = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.btnSave, "field 'btnSave'", Button.class);
        target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tvStartDate, "field 'tvStartDate'", EditText.class);
        target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tvEndDate, "field 'tvEndDate'", EditText.class);
        target.atCity = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.atCity, "field 'atCity'", AutoCompleteTextView.class);
        target.atGround = Utils.findRequiredViewAsType(source, R.id.atGround, "field 'atGround'", MultiAutoCompleteTextView.class);
        target.rbTennis = Utils.findRequiredViewAsType(source, R.id.rbTennis, "field 'rbTennis'", RadioButton.class);
        target.rbLeather = Utils.findRequiredViewAsType(source, R.id.rbLeather, "field 'rbLeather'", RadioButton.class);
        target.rbOther = Utils.findRequiredViewAsType(source, R.id.rbOther, "field 'rbOther'", RadioButton.class);
        target.rbOneInning = Utils.findRequiredViewAsType(source, R.id.rbOneInning, "field 'rbOneInning'", RadioButton.class);
        target.rbTwoInning = Utils.findRequiredViewAsType(source, R.id.rbTwoInning, "field 'rbTwoInning'", RadioButton.class);
        target.ilTournamentname = Utils.findRequiredViewAsType(source, R.id.ilTournamentname, "field 'ilTournamentname'", TextInputLayout.class);
        target.cbContact = Utils.findRequiredViewAsType(source, R.id.cbContact, "field 'cbContact'", CheckBox.class);
        target.etOrganizerNumber = Utils.findRequiredViewAsType(source, R.id.etOrganizerNumber, "field 'etOrganizerNumber'", EditText.class);
        target.ilOrgName = Utils.findRequiredViewAsType(source, R.id.ilOrgName, "field 'ilOrgName'", TextInputLayout.class);
        target.ilOrgNumber = Utils.findRequiredViewAsType(source, R.id.ilOrgNumber, "field 'ilOrgNumber'", TextInputLayout.class);
        target.etOrganizerName = Utils.findRequiredViewAsType(source, R.id.etOrganizerName, "field 'etOrganizerName'", EditText.class);
        target.edtAboutTournament = Utils.findRequiredViewAsType(source, R.id.edtAboutTournament, "field 'edtAboutTournament'", EditText.class);
        target.imgCircleIcon = Utils.findRequiredViewAsType(source, R.id.imgCircleIcon, "field 'imgCircleIcon'", CircleImageView.class);
        target.chipCloud = Utils.findRequiredViewAsType(source, R.id.chipCloud, "field 'chipCloud'", ChipCloud.class);
        target.llCover = Utils.findRequiredViewAsType(source, R.id.llCover, "field 'llCover'", LinearLayout.class);
        target.imgVProfilePicture = Utils.findRequiredViewAsType(source, R.id.imgVProfilePicture, "field 'imgVProfilePicture'", ImageView.class);
        target.vHide = Utils.findRequiredView(source, R.id.layoutGuestUser, "field 'vHide'");
        target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btnLogin, "field 'btnLogin'", Button.class);
        target.tournamentScrollView = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.tournamentScrollView, "field 'tournamentScrollView'", NestedScrollView.class);
        target.loginMsg = Utils.findRequiredViewAsType(source, R.id.loginMsg, "field 'loginMsg'", TextView.class);
        target.tlStartDate = Utils.findRequiredViewAsType(source, R.id.tlStartDate, "field 'tlStartDate'", TextInputLayout.class);
        target.tlEndDate = Utils.findRequiredViewAsType(source, R.id.tlEndDate, "field 'tlEndDate'", TextInputLayout.class);
        target.rlGalleryIconBackgroundCover = Utils.findRequiredViewAsType(source, R.id.layGalleryIconCover, "field 'rlGalleryIconBackgroundCover'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        TournamentRegistrationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ettournamenName = null;
        target.ilCity = null;
        target.ilGround = null;
        target.btnSave = null;
        target.tvStartDate = null;
        target.tvEndDate = null;
        target.atCity = null;
        target.atGround = null;
        target.rbTennis = null;
        target.rbLeather = null;
        target.rbOther = null;
        target.rbOneInning = null;
        target.rbTwoInning = null;
        target.ilTournamentname = null;
        target.cbContact = null;
        target.etOrganizerNumber = null;
        target.ilOrgName = null;
        target.ilOrgNumber = null;
        target.etOrganizerName = null;
        target.edtAboutTournament = null;
        target.imgCircleIcon = null;
        target.chipCloud = null;
        target.llCover = null;
        target.imgVProfilePicture = null;
        target.vHide = null;
        target.btnLogin = null;
        target.tournamentScrollView = null;
        target.loginMsg = null;
        target.tlStartDate = null;
        target.tlEndDate = null;
        target.rlGalleryIconBackgroundCover = null;
    }
}
