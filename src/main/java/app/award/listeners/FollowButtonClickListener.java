/*
 * Passes a click on the follow button to the fragment's btnFollow handler.
 * DebouncingOnClickListener ignores clicks that come in quick succession, so a burst of taps makes
 * one call.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.MiniPlayerProfileFragment;
import com.norvirex.norvirex.login.MiniPlayerProfileFragment_ViewBinding;

public class FollowButtonClickListener extends DebouncingOnClickListener
{
  /**
   * Kept with the fragment, but doClick only uses the fragment.
   */
  public final MiniPlayerProfileFragment_ViewBinding binding;
  public final MiniPlayerProfileFragment fragment;

  public FollowButtonClickListener(MiniPlayerProfileFragment_ViewBinding binding, MiniPlayerProfileFragment fragment)
  {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view)
  {
    // The clicked view is handed on unchanged.
    this.fragment.btnFollow(view);
  }
}
