/*
 * Handles the submit button of the match event dialog. After checking for a network connection, it
 * turns the checked radio button into an event description and validates it. On success it
 * dismisses the dialog and passes the description and the free-text field to the host activity's
 * onEventSelected callback. Being offline, having nothing checked, or picking "other" with an
 * empty text field each shows a toast instead, and no callback is made.
 */
package app.scorecard.listeners;

import android.view.View;

import com.norvirex.norvirex.scorecard.MatchEventDialogFragment;
import com.norvirex.fcl.R;

import com.norvirex.android.util.AppUtils;
import com.orhanobut.logger.Logger;

public class EventDialogSubmitListener implements View.OnClickListener {
    public final MatchEventDialogFragment fragment;

    public EventDialogSubmitListener(MatchEventDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (AppUtils.isNetworkAvailable(fragment.getActivity())) {
            // The host activity must implement OnEventSelectedListener, or this cast throws.
            MatchEventDialogFragment.OnEventSelectedListener onDeleteCallback = (MatchEventDialogFragment.OnEventSelectedListener) fragment.getActivity();
            String desc = "";
            // desc stays empty when no button is checked or the id matches none of the cases,
            // which leads to the validation toast below.
            switch (fragment.radioGroup.getCheckedRadioButtonId()) {
                case R.id.rbDrink:
                    desc = fragment.rbDrink.getText().toString();
                    break;
                case R.id.rbLunch:
                    desc = fragment.rbLunch.getText().toString();
                    break;
                case R.id.rbTimeOut:
                    // Unlike the other options, the timeout description is a fixed string rather
                    // than the button's label.
                    desc = "Strategic Timeout";
                    break;
                case R.id.rbRain:
                    desc = fragment.rbRain.getText().toString();
                    break;
                case R.id.rbTea:
                    desc = fragment.rbTea.getText().toString();
                    break;
                case R.id.rbStumps:
                    desc = fragment.rbStumps.getText().toString();
                    break;
                case R.id.rbOther:
                    desc = fragment.rbOther.getText().toString();
                    break;
            }
            Logger.d("REASON " + desc);
            if (AppUtils.isEmpty(desc)) {
                AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.event_validation), 1, false);
            } else {
                //for other event type need to validate
                if (desc.equalsIgnoreCase(fragment.getString(R.string.opt_event_other))) {
                    if (AppUtils.hasText(fragment.edtDesc)) {
                        fragment.getDialog().dismiss();
                        onDeleteCallback.onEventSelected(desc, fragment.edtDesc.getText().toString());
                    } else {
                        AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.other_event_validation), 1, false);
                    }
                } else {
                    fragment.getDialog().dismiss();
                    onDeleteCallback.onEventSelected(desc, fragment.edtDesc.getText().toString());
                }
            }
        } else {
            AppUtils.showToast(fragment.getActivity(), fragment.getString(R.string.alert_no_internet_found), 1, false);
        }
    }
}
