/*
 * Butter Knife's DebouncingOnClickListener calls doClick for a tap it accepts and drops taps that
 * arrive before the earlier one is released; doClick hands the tap to the fragment's ivLeft
 * method.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.SponsorDialogFragment;
import com.norvirex.norvirex.tournament.SponsorDialogFragment_ViewBinding;

/**
 * Forwards debounced clicks to the sponsor dialog's ivLeft.
 */
public class SponsorDialogLeftClickListener extends DebouncingOnClickListener {
    public final SponsorDialogFragment fragment;
    public final SponsorDialogFragment_ViewBinding binding;

    public SponsorDialogLeftClickListener(SponsorDialogFragment_ViewBinding binding, SponsorDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is passed on unchanged, so ivLeft gets the same view that was clicked.
        fragment.ivLeft(view);
    }
}
