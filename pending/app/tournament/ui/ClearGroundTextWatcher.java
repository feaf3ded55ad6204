/*
 * Empties the registration activity's atGround field on every change to the watched text; the
 * before and after hooks do nothing.
 */
package app.tournament.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class ClearGroundTextWatcher implements TextWatcher {
    public final TournamentRegistrationActivity activity;

    public ClearGroundTextWatcher(TournamentRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // no-op
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Also runs for deletions and for setText calls made from code on the watched field.
        activity.atGround.setText("");
    }

    @Override
    public void afterTextChanged(Editable s) {
        // no-op
    }
}
