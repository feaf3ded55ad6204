/*
 * Binds the FAQ screen's RecyclerView and error TextView into HelpFAQsActivity's fields, and
 * unbinds them once. The error view's id comes from the com.norvirex.fcl R class, while the list's
 * id comes from the app's own R class.
 */
package com.norvirex.norvirex.faq;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.norvirex.android.view.TextView;
import com.norvirex.norvirex.R;

public class HelpFAQsActivity_ViewBinding implements Unbinder {
    public HelpFAQsActivity target;

    public HelpFAQsActivity_ViewBinding(HelpFAQsActivity target, View source) {
        this.target = target;

        target.rvFaqs = Utils.findRequiredViewAsType(source, R.id.rvFaqs, "field 'rvFaqs'", RecyclerView.class);
        target.txt_error = Utils.findRequiredViewAsType(source, com.norvirex.fcl.R.id.txt_error, "field 'txt_error'", TextView.class);
    }

    @Override
    public void unbind() {
        HelpFAQsActivity target = this.target;
        // A second unbind throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFaqs = null;
        target.txt_error = null;
    }
}
