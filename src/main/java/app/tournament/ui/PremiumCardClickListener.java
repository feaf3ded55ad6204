/*
 * Debounced click handler that passes the clicked view to the premium fragment's cardPower method;
 * the view binding is stored but not used when a click arrives.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.PremiumFragment;
import com.norvirex.norvirex.tournament.PremiumFragment_ViewBinding;

public class PremiumCardClickListener extends DebouncingOnClickListener {
    public final PremiumFragment_ViewBinding binding;
    public final PremiumFragment fragment;

    public PremiumCardClickListener(PremiumFragment_ViewBinding binding, PremiumFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void doClick(View v) {
        fragment.cardPower(v);
    }
}
