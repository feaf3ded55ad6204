/*
 * Handles taps on the tournament list of the fragment owned by a TournamentLoadCallback, reading
 * rows through TournamentFragment.getAdapter. A tap on a row's follow button does one of three
 * things: it warns a logged-out user, confirms before unfollowing a favourite, or follows at once.
 * A tap on the row itself opens TournamentMatchesActivity for a result, passing the tournament's
 * name, id, logo and cover.
 */
package app.tournament.ui;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.association.AssociationDetailActivity;
import com.norvirex.norvirex.model.TournamentModel;
import com.norvirex.norvirex.tournament.TournamentFragment;
import com.norvirex.norvirex.tournament.TournamentMatchesActivity;
import com.norvirex.fcl.R;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class TournamentItemClickListener extends OnItemClickListener {

    public final TournamentLoadCallback owner;

    public TournamentItemClickListener(TournamentLoadCallback owner) {

        this.owner = owner;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // A negative position has no row to read, so the click is dropped before any getData
        // lookup.
        if (position < 0) {
            return;
        }

        Logger.d("position " + position);

        // Among child clicks, only the follow button is handled; any other child id does nothing.
        if (view.getId() == R.id.btnFollow) {

            if (NorviRex.getInstance().isLoggedOut()) {
                AppUtils.showToast(owner.fragment.getActivity(), owner.fragment.getActivity().getString(R.string.please_login_msg), 3, false);
            } else {
                // A getIsFavourite value of 1 takes the unfollow path, which needs confirmation;
                // any other value toggles the favourite at once.
                if (((TournamentModel) TournamentFragment.getAdapter(owner.fragment).getData().get(position)).getIsFavourite() == 1) {
                    // The dialog listener keeps this position, so a confirmed toggle applies to
                    // the same row.
                    UnfollowDialogListener listener = new UnfollowDialogListener(this, position);

                    // The message embeds the tournament's name, and the Unfollow and Cancel
                    // buttons map to the positive and negative cases handled by the listener.
                    AppUtils.showConfirmDialog(owner.fragment.getActivity(), owner.fragment.getString(R.string.following),
                            owner.fragment.getString(R.string.alert_msg_unfollow, ((TournamentModel) TournamentFragment.getAdapter(owner.fragment).getData().get(position)).getName()),
                            owner.fragment.getString(R.string.unfollow), owner.fragment.getString(R.string.btn_cancel), listener, true);
                } else {
                    TournamentFragment.toggleFavouriteAt(owner.fragment, position);
                }
            }
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The adapter argument is only checked for being non-null and non-empty; the tournament
        // fields are read from the fragment's adapter at the same position.
        if (adapter != null && adapter.getData().size() > 0 && position >= 0) {
            Intent intent = new Intent(owner.fragment.getActivity(), TournamentMatchesActivity.class);
            intent.putExtra("title", ((TournamentModel) TournamentFragment.getAdapter(owner.fragment).getData().get(position)).getName());
            intent.putExtra("tournamentId", ((TournamentModel) TournamentFragment.getAdapter(owner.fragment).getData().get(position)).getTournamentId());
            intent.putExtra("tournament_logo", ((TournamentModel) TournamentFragment.getAdapter(owner.fragment).getData().get(position)).getLogo());
            intent.putExtra("tournament_cover", ((TournamentModel) TournamentFragment.getAdapter(owner.fragment).getData().get(position)).getCoverPhoto());
            // isFromAssociation is added only when the host activity is an
            // AssociationDetailActivity.
            if (owner.fragment.getActivity() instanceof AssociationDetailActivity) {
                intent.putExtra("isFromAssociation", true);
            }
            // Request code 5 identifies this launch when the result comes back to the fragment.
            owner.fragment.startActivityForResult(intent, 5);
        }
    }
}
