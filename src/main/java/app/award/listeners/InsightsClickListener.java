/*
 * Routes a click on the insights control to the mini player profile fragment's btnViewInsights
 * handler. Butterknife's debouncing base class drops clicks that arrive too soon after one
 * another.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.MiniPlayerProfileFragment;
import com.norvirex.norvirex.login.MiniPlayerProfileFragment_ViewBinding;

public class InsightsClickListener extends DebouncingOnClickListener {
  public final MiniPlayerProfileFragment_ViewBinding binding;
  public final MiniPlayerProfileFragment miniPlayerFragment;

  public InsightsClickListener(MiniPlayerProfileFragment_ViewBinding binding, MiniPlayerProfileFragment miniPlayerFragment) {
    this.binding = binding;
    this.miniPlayerFragment = miniPlayerFragment;
  }

  @Override
  public void doClick(View view) {
    miniPlayerFragment.btnViewInsights(view);
  }
}
