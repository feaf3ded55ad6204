package app.scorecard.listeners;

import android.view.View;

import com.norvirex.android.util.AppUtils;
import b.b.a.o_2;

public class PlayerProfileClickListener implements View.OnClickListener {
    public final SummaryResponseCallback holder;
    public final int playerId;

    public PlayerProfileClickListener(SummaryResponseCallback holder, int playerId) {
        this.holder = holder;
        this.playerId = playerId;
    }

    @Override
    public void onClick(View view) {
        // The host activity is cast to o_2, so the fragment must be attached to an activity of
        // that type.
        AppUtils.openPlayerProfile((o_2) holder.fragment.getActivity(), playerId, null, null);
    }
}
