/*
 * Clears the date-of-birth text on MyInfoFragment when the bound view is clicked.
 */
package app.award.listeners;

import android.view.View;

import com.norvirex.norvirex.login.MyInfoFragment;

public class ClearDobClickListener implements View.OnClickListener {
  public final MyInfoFragment fragment;

  public ClearDobClickListener(MyInfoFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View v) {
    fragment.tvDOB.setText("");
  }
}
