/*
 * Binds seven views of a review-writing fragment's layout into that fragment's public fields, and
 * clears them again. The constructor looks up each id under the given source view with
 * Utils.findRequiredViewAsType, which throws if the view is missing or has the wrong class. unbind
 * may run only once per binding, because the target reference is cleared before the fields.
 */
package com.norvirex.norvirex.booking;

import android.view.View;

import androidx.appcompat.widget.AppCompatRatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.Button;
import com.norvirex.android.view.EditText;
import com.norvirex.android.view.TextView;
import com.norvirex.fcl.R;

public class WriteReviewFragment_ViewBinding implements Unbinder {
    public WriteReviewFragment target;

    public WriteReviewFragment_ViewBinding(WriteReviewFragment target, View source) {
        this.target = target;

        target.btnOk = Utils.findRequiredViewAsType(source, R.id.btnOk, "field 'btnOk'", Button.class);
        target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
        // edtReviewMessage and tvReviewTitle are looked up in the app module's R class; the other
        // ids come from the imported com.norvirex.fcl R class.
        target.edtReviewMessage = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.edtReviewMessage, "field 'edtReviewMessage'", EditText.class);
        target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", AppCompatRatingBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvReviewTitle = Utils.findRequiredViewAsType(source, com.norvirex.norvirex.R.id.tvReviewTitle, "field 'tvReviewTitle'", TextView.class);
        target.tvNote = Utils.findRequiredViewAsType(source, R.id.tvNote, "field 'tvNote'", TextView.class);
    }

    @Override
    public void unbind() {
        WriteReviewFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped first, so a second unbind call finds null and throws
        // instead of clearing fields twice.
        this.target = null;

        target.btnOk = null;
        target.btnCancel = null;
        target.edtReviewMessage = null;
        target.ratingBar = null;
        target.tvTitle = null;
        target.tvReviewTitle = null;
        target.tvNote = null;
    }
}
