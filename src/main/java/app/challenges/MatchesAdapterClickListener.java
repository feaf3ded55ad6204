/*
 * Routes clicks in the MatchesFragment list. A tap on a row's notification icon opens notification
 * settings for that match, and a tap on the row itself opens the match. Logged-out users get a
 * login prompt instead of the settings screen.
 */
package app.challenges;

import android.content.Intent;
import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.model.MultipleMatchItem;
import com.norvirex.norvirex.notification.NotificationSettingsActivityKt;
import com.norvirex.norvirex.team.MatchesFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;

public class MatchesAdapterClickListener extends OnItemClickListener {
    public final MatchesFragment fragment;

    public MatchesAdapterClickListener(MatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        switch (view.getId()) {
            case R.id.imgNotification: {
                if (NorviRex.getInstance().isLoggedOut()) {
                    AppUtils.showMessage(fragment.getActivity(), fragment.getString(R.string.please_login_msg), 3, false);
                } else {
                    // This only guards against a missing or empty adapter; beyond that, position
                    // is used directly as an index into the adapter's data.
                    if (fragment.adapter != null && fragment.adapter.getData().size() > 0) {
                        MultipleMatchItem item = (MultipleMatchItem) fragment.adapter.getData().get(position);
                        Intent intent = new Intent(fragment.getActivity(), NotificationSettingsActivityKt.class);
                        intent.putExtra("match_id", item.getMatchId());
                        // The tournament_id extra carries whatever getStatus returns for the
                        // fragment.
                        intent.putExtra("tournament_id", MatchesFragment.getStatus(fragment));
                        intent.putExtra("type", "matches");
                        // canChagne is true for every item whose type is not 3. For example, a
                        // type-1 item may change its settings and a type-3 item may not.
                        intent.putExtra("canChagne", item.getType() != 3);
                        Logger.d("can change " + (item.getType() != 3));
                        fragment.startActivity(intent);
                        // The notification prompt is recorded as shown only after the settings
                        // screen has been started.
                        AppUtils.setNotificationPromptShown(fragment.getActivity(), true);
                    }
                }
                break;
            }
        }
    }

    @Override
    public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter != null && adapter.getData().size() > 0 && position >= 0) {
            // A detached fragment has no activity, so the click is dropped instead of opening a
            // match.
            if (fragment.getActivity() == null) {
                return;
            }
            MatchesFragment.openMatch(fragment, position);
        }
    }
}
