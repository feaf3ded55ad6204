/*
 * Passes a click on the back icon of SignInWithPinActivity to the activity's ivBack handler.
 * DebouncingOnClickListener ignores clicks that come in quick succession.
 */
package app.award.listeners;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.norvirex.norvirex.login.SignInWithPinActivity;
import com.norvirex.norvirex.login.SignInWithPinActivity_ViewBinding;

public class SignInBackClickListener extends DebouncingOnClickListener
{
  /**
   * Kept with the activity, but doClick only uses the activity.
   */
  public final SignInWithPinActivity_ViewBinding binding;
  public final SignInWithPinActivity activity;

  public SignInBackClickListener(SignInWithPinActivity_ViewBinding binding, SignInWithPinActivity activity)
  {
    this.binding = binding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view)
  {
    this.activity.ivBack(view);
  }
}
