/*
 * Fills AdditionalScorerFragment's done button field from the fragment's layout and clears it
 * again on unbind, which may run only once.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.Button;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.norvirex.norvirex.R;

/**
 * Assigns the @BindView fields of AdditionalScorerFragment (ButterKnife finds this class by name).
 */
public class AdditionalScorerFragment_ViewBinding implements Unbinder {
    private AdditionalScorerFragment target;

    public AdditionalScorerFragment_ViewBinding(AdditionalScorerFragment target, View source) {
        this.target = target;

        // Throws when the layout has no view with this id, or when that view is not an
        // android.widget.Button.
        target.btnAdditionalScorerDone = Utils.findRequiredViewAsType(source, R.id.btnAdditionalScorerDone, "field 'btnAdditionalScorerDone'", Button.class);
    }

    @Override
    public void unbind() {
        AdditionalScorerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnAdditionalScorerDone = null;
    }
}
