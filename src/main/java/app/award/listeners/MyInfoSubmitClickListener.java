package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.MyInfoFragment;

/**
 * Submits the profile details only when the fragment's isValidInput check passes; otherwise the
 * click does nothing.
 */
public class MyInfoSubmitClickListener implements View.OnClickListener {
  public final MyInfoFragment fragment;

  public MyInfoSubmitClickListener(MyInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    if (fragment.isValidInput()) {
      fragment.submitDetails();
    }
  }
}
