/*
 * Keeps a match-delay dialog's reason and description in step with its radio group. On each check
 * change it copies the chosen button's label into the fragment's delayReason and fills
 * delayDescription from a matching string resource. It then writes that description into the edit
 * field with the cursor at its end. The fragment's fields are shared state that this listener
 * overwrites.
 */
package app.match.ui;

import android.widget.RadioGroup;

import com.norvirex.fcl.R;
import com.norvirex.norvirex.matches.MatchDelayDialogFragment;

import com.norvirex.android.util.AppUtils;

public class DelayReasonCheckedListener implements RadioGroup.OnCheckedChangeListener {
    public final MatchDelayDialogFragment fragment;

    public DelayReasonCheckedListener(MatchDelayDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The id is read back from the group rather than taken from the callback argument; if it
        // matches no case, delayReason and delayDescription keep their earlier values and those
        // are written back below.
        int id = radioGroup.getCheckedRadioButtonId();

        // find the radiobutton by returned id
        switch (id) {
            case R.id.rbRain:
                fragment.delayReason = fragment.rbRain.getText().toString();
                fragment.delayDescription = fragment.getString(R.string.delay_rain_desc);
                break;
            case R.id.rbWetOutField:
                fragment.delayReason = fragment.rbWetOutField.getText().toString();
                fragment.delayDescription = fragment.getString(R.string.delay_wet_outfield_desc);
                break;
            case R.id.rbBadLight:
                fragment.delayReason = fragment.rbBadLight.getText().toString();
                fragment.delayDescription = fragment.getString(R.string.delay_badlight_desc);
                break;
            case R.id.rbWicketNotReady:
                fragment.delayReason = fragment.rbWicketNotReady.getText().toString();
                fragment.delayDescription = fragment.getString(R.string.delay_wicket_not_ready_desc);
                break;
            case R.id.rbOther:
                fragment.delayReason = fragment.rbOther.getText().toString();
                // Other has no preset text, so the field is cleared for the user to type their
                // own.
                fragment.delayDescription = "";
                break;
        }

        fragment.edtDesc.setText(fragment.delayDescription);
        // The cursor is placed only when there is text; for example a 30-character description
        // puts the selection at index 30, just after the last character.
        if (AppUtils.hasText(fragment.edtDesc)) {
            fragment.edtDesc.setSelection(fragment.edtDesc.getText().toString().length());
        }
    }
}
