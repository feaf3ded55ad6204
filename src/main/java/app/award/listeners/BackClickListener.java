/*
 * Forwards a back-button click on the mini player profile screen to the fragment's btnBack. The
 * debouncing base class drops rapid repeat clicks before doClick runs.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.MiniPlayerProfileFragment;
import com.norvirex.norvirex.login.MiniPlayerProfileFragment_ViewBinding;

public class BackClickListener extends DebouncingOnClickListener {
  public final MiniPlayerProfileFragment_ViewBinding target;
  public final MiniPlayerProfileFragment fragment;

  public BackClickListener(MiniPlayerProfileFragment_ViewBinding target,
      MiniPlayerProfileFragment fragment) {
    this.target = target;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.btnBack(view);
  }
}
