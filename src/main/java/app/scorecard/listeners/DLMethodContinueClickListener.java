/*
 * Routes taps on the DL method dialog's continue control to the fragment's viewContinue, passing
 * along the tapped view. As a DebouncingOnClickListener it runs doClick only through the library's
 * debounce, so rapid repeat taps do not fire it twice.
 */
package app.scorecard.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.scorecard.DLMethodDialogFragment;
import com.norvirex.norvirex.scorecard.DLMethodDialogFragment_ViewBinding;

public class DLMethodContinueClickListener extends DebouncingOnClickListener {
  public final DLMethodDialogFragment_ViewBinding target;
  public final DLMethodDialogFragment fragment;

  public DLMethodContinueClickListener(DLMethodDialogFragment_ViewBinding finder,
      DLMethodDialogFragment fragment) {
    this.target = finder;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view) {
    fragment.viewContinue(view);
  }
}
