/*
 * Reacts to the share-pin switch: stores the new state on the fragment, swaps the status text, its
 * colour and which of the message view or the note is visible, then calls callEnableSharePin.
 */
package app.tournament.ui;

import android.widget.CompoundButton;

import com.norvirex.norvirex.tournament.TournamentTeamFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import androidx.core.content.ContextCompat;

public class TeamSwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final TournamentTeamFragment fragment;

    public TeamSwitchCheckedListener(TournamentTeamFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Set first so anything reading sharePinOn afterwards, such as
        // TournamentTeamClickListener, sees the new value.
        fragment.sharePinOn = isChecked;
        if (isChecked) {
            fragment.tvSwitchStatus.setText(fragment.getString(R.string.enabled));
            fragment.tvSwitchStatus.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.win_team));
            AppUtils.showView(fragment.lnrMessageView);
            AppUtils.hideView(fragment.tvSharePinNote);
        } else {
            fragment.tvSwitchStatus.setText(fragment.getString(R.string.disabled));
            fragment.tvSwitchStatus.setTextColor(ContextCompat.getColor(fragment.getActivity(), R.color.gray_light_text));
            AppUtils.hideView(fragment.lnrMessageView);
            AppUtils.showView(fragment.tvSharePinNote);
        }
        // Runs for both states, and also when the switch is changed from code with setChecked, not
        // only on user taps.
        TournamentTeamFragment.callEnableSharePin(fragment);

    }
}
