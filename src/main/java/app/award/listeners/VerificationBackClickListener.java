/*
 * Debounced click handler, wired through the verification screen's ButterKnife binding. It passes
 * each accepted click to the activity's ivBack method. DebouncingOnClickListener drops rapid
 * repeat taps before doClick runs.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.VerificationActivity;
import com.norvirex.norvirex.login.VerificationActivity_ViewBinding;

public class VerificationBackClickListener extends DebouncingOnClickListener {
	public final VerificationActivity_ViewBinding binding;
	public final VerificationActivity activity;

	public VerificationBackClickListener(VerificationActivity_ViewBinding binding, VerificationActivity activity) {
		this.binding = binding;
		this.activity = activity;
	}

	@Override public void doClick(View v) {
		activity.ivBack(v);
	}
}
