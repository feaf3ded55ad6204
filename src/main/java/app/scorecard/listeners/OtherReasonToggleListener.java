/*
 * Shows the match event dialog's free-text description field only while the "other" radio button
 * is checked. Any other choice, or a cleared selection, hides it.
 */
package app.scorecard.listeners;

import android.view.View;
import android.widget.RadioGroup;

import com.norvirex.norvirex.scorecard.MatchEventDialogFragment;

public class OtherReasonToggleListener implements RadioGroup.OnCheckedChangeListener {
    public final MatchEventDialogFragment fragment;

    public OtherReasonToggleListener(MatchEventDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getCheckedRadioButtonId() == fragment.rbOther.getId()) {
            fragment.edtDesc.setVisibility(View.VISIBLE);
        } else {
            fragment.edtDesc.setVisibility(View.GONE);
        }
    }
}
