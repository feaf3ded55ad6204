/*
 * Calls MyInfoFragment.updateInfo when the bound view is clicked.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.MyInfoFragment;

public class MyInfoClickListener implements View.OnClickListener {
  public final MyInfoFragment fragment;

  public MyInfoClickListener(MyInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.updateInfo();
  }
}
