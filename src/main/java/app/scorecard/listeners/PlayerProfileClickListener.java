package app.scorecard.listeners;

import android.view.View;

import com.norvirex.android.util.AppUtils;
import androidx.appcompat.app.AppCompatActivity;

public class PlayerProfileClickListener implements View.OnClickListener {
    public final SummaryResponseCallback holder;
    public final int playerId;

    public PlayerProfileClickListener(SummaryResponseCallback holder, int playerId) {
        this.holder = holder;
        this.playerId = playerId;
    }

    @Override
    public void onClick(View view) {
        // The host activity is cast to AppCompatActivity, so the fragment must be attached to an activity of
        // that type.
        AppUtils.openPlayerProfile((AppCompatActivity) holder.fragment.getActivity(), playerId, null, null);
    }
}
