/*
 * Click handler wired through the premium fragment's view binding that forwards a tap to the
 * fragment's cardSuper method.
 */
package app.tournament.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.tournament.PremiumFragment;
import com.norvirex.norvirex.tournament.PremiumFragment_ViewBinding;

public class PremiumSuperClickListener extends DebouncingOnClickListener {

	public final PremiumFragment_ViewBinding binding;
	public final PremiumFragment fragment;

	public PremiumSuperClickListener(PremiumFragment_ViewBinding binding, PremiumFragment fragment) {
		this.binding = binding;
		this.fragment = fragment;
	}

	/**
	 * DebouncingOnClickListener ignores further clicks until this one has been handled on the main
	 * thread, so a double tap calls cardSuper once.
	 */
	@Override
	public void doClick(View v) {
		fragment.cardSuper(v);
	}

}
