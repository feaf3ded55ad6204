/*
 * Sends a user from the my-matches screen to sign-up, first restoring the list view and hiding the
 * overlay, then closing the current activity.
 */
package app.ui.handlers;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.MatchesMyMatchesFragment;
import com.norvirex.norvirex.login.SignUpActivity;

public class SignUpRedirectClickListener implements View.OnClickListener {

  public final MatchesMyMatchesFragment fragment;

  public SignUpRedirectClickListener(final MatchesMyMatchesFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    fragment.mSwipeRefreshLayout.setVisibility(View.VISIBLE);
    fragment.vHide.setVisibility(View.GONE);
    Intent intent = new Intent(fragment.getActivity(), SignUpActivity.class);
    fragment.startActivity(intent);
    // Finishing the host activity means Back from sign-up does not return here; getActivity must
    // still be non-null when this runs.
    fragment.getActivity().finish();
  }
}
