/*
 * Routes a debounced click on the mini player profile's view-profile control to the fragment's
 * btnViewProfile. Rapid repeat clicks are dropped by the base class.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.MiniPlayerProfileFragment;
import com.norvirex.norvirex.login.MiniPlayerProfileFragment_ViewBinding;

public class ProfileViewClickListener extends DebouncingOnClickListener {
  public final MiniPlayerProfileFragment_ViewBinding target;
  public final MiniPlayerProfileFragment fragment;

  public ProfileViewClickListener(MiniPlayerProfileFragment_ViewBinding target,
      MiniPlayerProfileFragment fragment) {
    this.target = target;
    this.fragment = fragment;
  }

  @Override public void doClick(View view) {
    fragment.btnViewProfile(view);
  }
}
