/*
 * Click handler for the media fragment. When the fragment is attached to a
 * TournamentMatchesActivity, it asks that activity to set up its share helper; in any other host,
 * or when detached, the click does nothing.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.norvirex.tournament.TournamentMediaFragment;

public class MediaFragmentClickListener implements View.OnClickListener {

  public final TournamentMediaFragment fragment;

  public MediaFragmentClickListener(TournamentMediaFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View view) {
    if (fragment.getActivity() != null
        && fragment.getActivity() instanceof TournamentMatchesActivity) {
      ((TournamentMatchesActivity) fragment.getActivity()).initShareHelper();
    }
  }

}
