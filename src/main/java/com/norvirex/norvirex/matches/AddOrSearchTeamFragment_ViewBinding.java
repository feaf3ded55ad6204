/*
 * Wires views from an inflated layout into AddOrSearchTeamFragment's fields and clears them again
 * later. The constructor resolves fifteen views by resource id and casts each one to its field's
 * type, drawing on both the fcl R and the app's R. It keeps the fragment so that unbind can null
 * each of those fields exactly once.
 */
package com.norvirex.norvirex.matches;

import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.norvirex.android.view.AutoCompleteTextView;
import com.norvirex.android.view.Button;
import com.norvirex.android.view.CircleImageView;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

/**
 * Assigns the @BindView fields of AddOrSearchTeamFragment (ButterKnife finds this class by name).
 */
public class AddOrSearchTeamFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; its being null is how unbind detects a repeated
     * call.
     */
    private AddOrSearchTeamFragment target;

    /**
     * source must contain every id below. A missing id, or a view that cannot be cast to its
     * field's type, makes findRequiredViewAsType throw IllegalStateException naming the field.
     */
    public AddOrSearchTeamFragment_ViewBinding(AddOrSearchTeamFragment target, View source) {
        this.target = target;

        // Two search-text fields: etSearchTeamName takes the edt_tool_search view, and
        // etSearchName the etSearchName one. acCityOrTown further down binds atCityTown.
        target.etSearchTeamName = Utils.findRequiredViewAsType(source, R.id.edt_tool_search, "field 'etSearchTeamName'", EditText.class);
        target.etSearchName = Utils.findRequiredViewAsType(source, R.id.etSearchName, "field 'etSearchName'", EditText.class);
        // btnAddNewTeam, tvNoteScanCode, rvTeamLogos and layoutLocation resolve through
        // com.norvirex.norvirex.R; the other ids come from the imported fcl R.
        target.btnAddNewTeam = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.btnAddNewTeam, "field 'btnAddNewTeam'", Button.class);
        target.btnAdd = Utils.findRequiredViewAsType(source, R.id.btnAdd, "field 'btnAdd'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.acCityOrTown = Utils.findRequiredViewAsType(source, R.id.atCityTown, "field 'acCityOrTown'", AutoCompleteTextView.class);
        target.ilLocation = Utils.findRequiredViewAsType(source, R.id.ilLocation, "field 'ilLocation'", TextInputLayout.class);
        target.ilName = Utils.findRequiredViewAsType(source, R.id.ilName, "field 'ilName'", TextInputLayout.class);
        target.laySearch = Utils.findRequiredViewAsType(source, R.id.laySearch, "field 'laySearch'", LinearLayout.class);
        target.imgVTeamProfilePicture = Utils.findRequiredViewAsType(source, R.id.imgVTeamProfilePicture, "field 'imgVTeamProfilePicture'", CircleImageView.class);
        target.tvCircleOverlayButton = Utils.findRequiredViewAsType(source, R.id.tvCircleOverlayButton, "field 'tvCircleOverlayButton'", TextView.class);
        target.btnScanCode = Utils.findRequiredViewAsType(source, R.id.btnScanCode, "field 'btnScanCode'", Button.class);
        target.tvNoteScanCode = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvNoteScanCode, "field 'tvNoteScanCode'", TextView.class);
        target.rvTeamLogos = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rvTeamLogos, "field 'rvTeamLogos'", RecyclerView.class);
        target.layoutLocation = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.layoutLocation, "field 'layoutLocation'", LinearLayout.class);
    }

    /**
     * Nulls each of the fifteen fields the constructor set, so the fragment stops holding
     * references to these views.
     */
    @Override
    public void unbind() {
        AddOrSearchTeamFragment target = this.target;
        // A second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing this reference first is what lets the check above reject any later call.
        this.target = null;

        target.etSearchTeamName = null;
        target.etSearchName = null;
        target.btnAddNewTeam = null;
        target.btnAdd = null;
        target.btnCancel = null;
        target.acCityOrTown = null;
        target.ilLocation = null;
        target.ilName = null;
        target.laySearch = null;
        target.imgVTeamProfilePicture = null;
        target.tvCircleOverlayButton = null;
        target.btnScanCode = null;
        target.tvNoteScanCode = null;
        target.rvTeamLogos = null;
        target.layoutLocation = null;
    }
}
