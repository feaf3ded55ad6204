/*
 * Passes a click on the player photo to the fragment's ivPlayerPhoto handler.
 * DebouncingOnClickListener ignores clicks that come in quick succession, so repeated taps make
 * one call.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.MiniPlayerProfileFragment;
import com.norvirex.norvirex.login.MiniPlayerProfileFragment_ViewBinding;

public class PlayerPhotoClickListener extends DebouncingOnClickListener
{
  /**
   * Kept with the fragment, but doClick only uses the fragment.
   */
  public final MiniPlayerProfileFragment_ViewBinding binding;
  public final MiniPlayerProfileFragment fragment;

  public PlayerPhotoClickListener(MiniPlayerProfileFragment_ViewBinding binding, MiniPlayerProfileFragment fragment)
  {
    this.binding = binding;
    this.fragment = fragment;
  }

  @Override
  public void doClick(View view)
  {
    // The clicked view is handed on as is.
    this.fragment.ivPlayerPhoto(view);
  }
}
