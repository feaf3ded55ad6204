/*
 * Row and child-view click handler for the tournament list, created by TournamentListCallback and
 * reaching the fragment through that callback. A row tap opens MainActivity with the tournament's
 * id; a tap on the notification icon opens notification settings for that tournament, but only for
 * logged-in users.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.MainActivity;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.notification.NotificationSettingsActivityKt;
import com.norvirex.fcl.R;

import java.util.ArrayList;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;

public class TournamentListClickListener extends OnItemClickListener {
    /**
     * Used only for its fragment field.
     */
    public final TournamentListCallback fragmentCallback;

    public TournamentListClickListener(TournamentListCallback fragmentCallback) {
        this.fragmentCallback = fragmentCallback;
    }

    // Click on an item
    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Empty data or a negative position, such as RecyclerView.NO_POSITION (-1), ignores the
        // tap.
        if (adapter != null && adapter.getData().size() > 0 && position >= 0) {
            Intent intent = new Intent(fragmentCallback.fragment.getActivity(), MainActivity.class);
            // The adapter's data is cast to ArrayList and its item to TournamentModel, so both
            // types must hold.
            intent.putExtra("tournamentId", ((TournamentModel) ((ArrayList) adapter.getData()).get(position)).getTournamentId());
            fragmentCallback.fragment.startActivity(intent);
        }
    }

    // Click on a child view of an item
    @Override
    public void onItemChildClick(BaseQuickAdapter itemAdapter, View view, int position) {
        // The base class call runs first; only the notification icon is handled here, and other
        // child ids do nothing more.
        super.onItemChildClick(itemAdapter, view, position);
        if (view.getId() == R.id.imgNotification) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(fragmentCallback.fragment.getActivity(), fragmentCallback.fragment.getString(R.string.please_login_msg), 3, false);
            } else {
                // Uses the fragment's adapter rather than the one passed in; when it has no data
                // the tap is ignored.
                if (fragmentCallback.fragment.adapter == null || fragmentCallback.fragment.adapter.getData().size() <= 0) {
                    return;
                }
                TournamentModel tournamentModel = (TournamentModel) fragmentCallback.fragment.adapter.getData().get(position);

                Intent intent = new Intent(fragmentCallback.fragment.getActivity(), NotificationSettingsActivityKt.class);
                intent.putExtra("match_id", -1);
                intent.putExtra("tournament_id", tournamentModel.getTournamentId());
                intent.putExtra("type", "tournaments");
                // The extra key is used exactly as written; its value is true for every tournament
                // type except 3.
                intent.putExtra("canChagne", tournamentModel.getType() != 3);
                fragmentCallback.fragment.startActivity(intent);
                // Applied right after startActivity so it sets the opening animation of the new
                // screen.
                AppUtils.applyActivityTransition(fragmentCallback.fragment.getActivity(), true);
            }
        }
    }
}
