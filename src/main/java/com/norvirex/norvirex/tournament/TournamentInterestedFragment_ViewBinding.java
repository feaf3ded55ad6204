/*
 * Assigns the dialog's OK button, Cancel button and interest field from the source view. As in the
 * dialog's annotations, the field's id comes from com.norvirex.norvirex.R and the buttons' ids
 * from the imported R. unbind() nulls all three once and throws on any later call.
 */
package com.norvirex.norvirex.tournament;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.fcl.R;

public class TournamentInterestedFragment_ViewBinding implements Unbinder {
    public TournamentInterestedFragment target;

    public TournamentInterestedFragment_ViewBinding(TournamentInterestedFragment target, View source) {
        this.target = target;

        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.edtTournamentInterest = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.edtTournamentInterest, "field 'edtTournamentInterest'", EditText.class);
    }

    @Override
    public void unbind() {
        TournamentInterestedFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind() throw.
        this.target = null;

        target.btnOk = null;
        target.btnCancel = null;
        target.edtTournamentInterest = null;
    }
}
