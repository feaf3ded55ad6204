/*
 * Butter Knife's DebouncingOnClickListener calls doClick for a tap it accepts and drops taps that
 * arrive before the earlier one is released; doClick hands the tap to the fragment's ivRight
 * method.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.SponsorDialogFragment;
import com.norvirex.norvirex.tournament.SponsorDialogFragment_ViewBinding;

/**
 * Forwards debounced clicks to the sponsor dialog's ivRight.
 */
public class SponsorDialogRightClickListener extends DebouncingOnClickListener {
    public final SponsorDialogFragment fragment;
    public final SponsorDialogFragment_ViewBinding binding;

    public SponsorDialogRightClickListener(SponsorDialogFragment_ViewBinding binding, SponsorDialogFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View view) {
        // The tapped view is passed on unchanged, so ivRight gets the same view that was clicked.
        fragment.ivRight(view);
    }
}
