/*
 * Item-click handler for a team verification fragment's player list. The tapped position goes to
 * the fragment's player adapter. The number entry layout is then shown with the chosen player's
 * name while a player is selected, and hidden otherwise.
 */
package app.official.verify;

import android.view.View;

import com.norvirex.norvirex.search.TeamVerificationFragment;
import com.norvirex.fcl.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class PlayerItemClickListener extends OnItemClickListener {
   public final TeamVerificationFragment fragment;

   public PlayerItemClickListener(TeamVerificationFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
      fragment.playerAdapter.selectPosition(position);
      // The branch depends on selectedPlayer as it stands after selectPosition, so a tap that
      // deselects also hides the entry layout.
      if (fragment.playerAdapter.selectedPlayer != null) {
         fragment.layNumber.setVisibility(View.VISIBLE);
         fragment.etCode.requestFocus();
         fragment.etCode.setFocusable(true);
         fragment.tvSelectedPlayerInfo.setText(fragment.getString(R.string.selected_player_info, fragment.playerAdapter.selectedPlayer.getName()));
      } else {
         fragment.layNumber.setVisibility(View.GONE);
      }
   }
}
