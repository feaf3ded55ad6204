/*
 * Handles taps in the global search tournament list. Child taps either open tournament-level
 * notification settings or ask the fragment to toggle the tournament's favourite state, both only
 * for logged-in users. Row taps depend on selectMode: in select mode the tapped tournament is
 * returned to the calling activity, which then finishes; otherwise its matches screen opens.
 */
package app.ui.handlers;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.GlobalSearchFragment;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.notification.NotificationSettingsActivityKt;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class GlobalSearchTournamentItemClickListener extends OnItemClickListener {
    public final GlobalSearchFragment fragment;
    /**
     * When true, a row tap hands the tournament back as a result instead of navigating.
     */
    public final boolean selectMode;

    public GlobalSearchTournamentItemClickListener(GlobalSearchFragment fragment, boolean selectMode) {
        super();
        this.fragment = fragment;
        this.selectMode = selectMode;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        super.onItemChildClick(baseItemAdapter, view, position);
        if (view.getId() == R.id.imgNotification) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.please_login_msg), 3, false);
            } else if (baseItemAdapter != null && baseItemAdapter.getData().size() > 0) {
                Intent addTournamentNotificationIntent = new Intent(fragment.getActivity(), NotificationSettingsActivityKt.class);
                // Sends -1 as match_id with type tournaments, and canChagne is false only for type
                // 3 tournaments.
                addTournamentNotificationIntent.putExtra("match_id", -1);
                addTournamentNotificationIntent.putExtra("tournament_id", ((TournamentModel) GlobalSearchFragment.getTournamentAdapter(fragment).getData().get(position)).getTournamentId());
                addTournamentNotificationIntent.putExtra("type", "tournaments");
                addTournamentNotificationIntent.putExtra("canChagne", ((TournamentModel) GlobalSearchFragment.getTournamentAdapter(fragment).getData().get(position)).getType() != 3);
                fragment.startActivity(addTournamentNotificationIntent);
                AppUtils.applyActivityTransition(fragment.getActivity(), true);
            }
        } else if (view.getId() == R.id.btnFollow) {
            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(fragment.getActivity(), fragment.getActivity().getString(R.string.please_login_msg), 3, false);
            } else {
                // The fragment performs the favourite request; this listener does not update the
                // row itself.
                GlobalSearchFragment.requestFavouriteToggle(fragment, position);
            }
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter baseItemAdapter, View view, int position) {
        // No empty-list check here, so position must index the fragment's tournament adapter.
        if (selectMode) {
            Intent intent = new Intent();
            // The model travels as a Parcelable under the tournaments key with RESULT_OK, and
            // finish delivers it to whichever activity started this one for a result.
            intent.putExtra("tournaments", (Parcelable) GlobalSearchFragment.getTournamentAdapter(fragment).getData().get(position));
            fragment.getActivity().setResult(Activity.RESULT_OK, intent);
            fragment.getActivity().finish();
        } else {
            Intent intent = new Intent(fragment.getActivity(), TournamentMatchesActivity.class);
            // Passes the tapped tournament's name, id, logo and cover to the matches screen.
            intent.putExtra("title", ((TournamentModel) GlobalSearchFragment.getTournamentAdapter(fragment).getData().get(position)).getName());
            intent.putExtra("tournamentId", ((TournamentModel) GlobalSearchFragment.getTournamentAdapter(fragment).getData().get(position)).getTournamentId());
            intent.putExtra("tournament_logo", ((TournamentModel) GlobalSearchFragment.getTournamentAdapter(fragment).getData().get(position)).getLogo());
            intent.putExtra("tournament_cover", ((TournamentModel) GlobalSearchFragment.getTournamentAdapter(fragment).getData().get(position)).getCoverPhoto());
            fragment.startActivity(intent);
        }
    }
}
