/*
 * Connects the dialog fragment's fields to views in the inflated layout and wires the four option
 * cards to click listeners, then undoes all of it in unbind. The constructor looks up each view by
 * id in the source view and assigns it to the target. It also keeps the four cards on this object,
 * each with a listener built from this binding and the target. unbind nulls the target's fields
 * first and then uses its own card references to detach the listeners, so it can be called only
 * once.
 */
package com.norvirex.norvirex.scorecard;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

import app.scorecard.listeners.MatchNotesNewBallListener;
import app.scorecard.listeners.MatchNotesOldBallListener;
import app.scorecard.listeners.MatchNotesLatHourListener;
import app.scorecard.listeners.MatchNotesOtherClickListener;

public class MatchNotesDialogFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null afterwards marks the bindings as cleared.
     */
    public MatchNotesDialogFragment target;

    /**
     * This binding's own copies of the card views, needed because unbind nulls the target's fields
     * before it detaches the click listeners.
     */
    public View viewNewBall;
    public View viewOldBall;
    public View viewLatHour;
    public View viewOther;

    public MatchNotesDialogFragment_ViewBinding(final MatchNotesDialogFragment target, View source) {
        this.target = target;

        View view;
        // ButterKnife's findRequiredViewAsType throws when the id is missing from the source or
        // the view has the wrong class; the quoted text names the field in that error.
        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        target.radioGroupOldBall = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.radioGroupOldBall, "field 'radioGroupOldBall'", RadioGroup.class);
        target.rbNewBallChange = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbNewBallChange, "field 'rbNewBallChange'", RadioButton.class);
        target.rbOldBallChange = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbOldBallChange, "field 'rbOldBallChange'", RadioButton.class);
        target.rbLastHour = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbLastHour, "field 'rbLastHour'", RadioButton.class);
        target.rbOther = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbOther, "field 'rbOther'", RadioButton.class);
        target.rbLostBall = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbLostBall, "field 'rbLostBall'", RadioButton.class);
        target.rbDShaped = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbDShaped, "field 'rbDShaped'", RadioButton.class);
        target.rbDamagedCondition = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbDamagedCondition, "field 'rbDamagedCondition'", RadioButton.class);
        target.rbWetCondition = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.rbWetCondition, "field 'rbWetCondition'", RadioButton.class);
        target.tvMatchDialogTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvMatchDialogTitle'", TextView.class);
        target.edtMatchNote = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.edtMatchNote, "field 'edtMatchNote'", EditText.class);
        // Each card is stored on both the target and this binding before its listener is set, so
        // unbind can still reach it.
        view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewNewBall, "field 'viewNewBall' and method 'viewNewBall'");
        target.viewNewBall = view;
        viewNewBall = view;
        // The listener is given both this binding and the target.
        view.setOnClickListener(new MatchNotesNewBallListener(this, target));
        view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewOldBall, "field 'viewOldBall' and method 'viewOldBall'");
        target.viewOldBall = view;
        viewOldBall = view;
        view.setOnClickListener(new MatchNotesOldBallListener(this, target));
        view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewLatHour, "field 'viewLatHour' and method 'viewLatHour'");
        target.viewLatHour = view;
        viewLatHour = view;
        view.setOnClickListener(new MatchNotesLatHourListener(this, target));
        view = Utils.findRequiredView(source, com.norvirex.norvirex.R.id.viewOther, "field 'viewOther' and method 'viewOther'");
        target.viewOther = view;
        viewOther = view;
        view.setOnClickListener(new MatchNotesOtherClickListener(this, target));
        target.tvHint = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvHint, "field 'tvHint'", TextView.class);
        // Like btnOk, btnCancel and tvTitle, this id comes from the imported fcl R class; the
        // other ids come from com.norvirex.norvirex.R.
        target.scrollView = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.scrollView, "field 'scrollView'", HorizontalScrollView.class);
    }

    @Override
    public void unbind() {
        MatchNotesDialogFragment target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a repeated unbind fails at the check above instead of
        // touching the fragment again.
        this.target = null;

        target.btnOk = null;
        target.btnCancel = null;
        target.radioGroupOldBall = null;
        target.rbNewBallChange = null;
        target.rbOldBallChange = null;
        target.rbLastHour = null;
        target.rbOther = null;
        target.rbLostBall = null;
        target.rbDShaped = null;
        target.rbDamagedCondition = null;
        target.rbWetCondition = null;
        target.tvMatchDialogTitle = null;
        target.edtMatchNote = null;
        target.viewNewBall = null;
        target.viewOldBall = null;
        target.viewLatHour = null;
        target.viewOther = null;
        target.tvHint = null;
        target.scrollView = null;
        // Listeners are detached through this binding's own references because the target's card
        // fields are already null at this point.
        viewNewBall.setOnClickListener(null);
        viewNewBall = null;
        viewOldBall.setOnClickListener(null);
        viewOldBall = null;
        viewLatHour.setOnClickListener(null);
        viewLatHour = null;
        viewOther.setOnClickListener(null);
        viewOther = null;
    }
}
