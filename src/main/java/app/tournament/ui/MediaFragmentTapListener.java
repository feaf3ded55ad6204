/*
 * Tap listener for the media fragment. It triggers the host TournamentMatchesActivity's
 * share-helper setup, and does nothing when the fragment is detached or hosted by any other
 * activity.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.norvirex.tournament.TournamentMediaFragment;

public class MediaFragmentTapListener implements View.OnClickListener {

  public final TournamentMediaFragment fragment;

  public MediaFragmentTapListener(TournamentMediaFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    if (fragment.getActivity() != null
        && fragment.getActivity() instanceof TournamentMatchesActivity) {
      ((TournamentMatchesActivity) fragment.getActivity()).initShareHelper();
    }
  }

}
