/*
 * Fills MatchEventDialogFragment's public view fields from an inflated layout and clears them
 * again. The constructor looks up each id and checks that the view has the expected type. unbind
 * then nulls every field and drops the target, so the binding can be torn down only once.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.RadioButton;
import com.norvirex.fcl.R;

public class MatchEventDialogFragment_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind is detected.
     */
    public MatchEventDialogFragment target;

    public MatchEventDialogFragment_ViewBinding(MatchEventDialogFragment target, View source) {
        this.target = target;

        // The button ids resolve through com.norvirex.fcl.R and the rest through
        // com.norvirex.norvirex.R. Both must exist in the same inflated layout.
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
        // findRequiredViewAsType throws if the id is absent or the view has another type, and the
        // quoted field name appears in that error.
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.radioGroup = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
        target.rbLunch = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbLunch, "field 'rbLunch'", RadioButton.class);
        target.rbTimeOut = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbTimeOut, "field 'rbTimeOut'", RadioButton.class);
        target.rbRain = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbRain, "field 'rbRain'", RadioButton.class);
        target.rbTea = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbTea, "field 'rbTea'", RadioButton.class);
        target.rbDrink = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbDrink, "field 'rbDrink'", RadioButton.class);
        target.rbStumps = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbStumps, "field 'rbStumps'", RadioButton.class);
        target.rbOther = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbOther, "field 'rbOther'", RadioButton.class);
        target.edtDesc = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.edtDesc, "field 'edtDesc'", EditText.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before the field is cleared, so the nulling below still
        // reaches the fragment.
        MatchEventDialogFragment target = this.target;
        // A second unbind fails loudly instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all eleven fields set in the constructor, so the fragment keeps no references to
        // views after teardown.
        target.btnOk = null;
        target.btnCancel = null;
        target.radioGroup = null;
        target.rbLunch = null;
        target.rbTimeOut = null;
        target.rbRain = null;
        target.rbTea = null;
        target.rbDrink = null;
        target.rbStumps = null;
        target.rbOther = null;
        target.edtDesc = null;
    }
}
