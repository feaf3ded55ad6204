/*
 * Handles taps in the global search player list. A tap on a row's teams label asks the search
 * fragment to fetch that player's teams, and a tap elsewhere on the row opens the player's
 * profile. Both paths read the Player at the tapped position, so the position must index the list
 * the adapter shows now.
 */
package app.ui.handlers;

import android.view.View;

import com.norvirex.android.util.AppUtils;

import com.norvirex.norvirex.GlobalSearchFragment;
import com.norvirex.norvirex.model.Player;
import com.norvirex.fcl.R;

import java.util.ArrayList;

public class GlobalSearchPlayerListener extends com.chad.library.adapter.base.listener.OnItemClickListener {

    public final GlobalSearchFragment fragment;

    public GlobalSearchPlayerListener(GlobalSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        if (view.getId() == R.id.tvTeams) {
            // The player comes from the fragment's own player adapter, not from the adapter
            // argument.
            Player player = (Player) GlobalSearchFragment.getPlayerAdapter(fragment).getData().get(position);
            GlobalSearchFragment.requestPlayerTeams(fragment, player);
        }
    }

    @Override
    public void onSimpleItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // A null adapter or an empty list makes the tap do nothing.
        if (adapter != null && adapter.getData().size() > 0) {
            Player player = (Player) ((ArrayList) adapter.getData()).get(position);
            AppUtils.openPlayerProfile((androidx.appcompat.app.AppCompatActivity) fragment.getActivity(), player.getPkPlayerId(), null, null);
        }
    }
}
