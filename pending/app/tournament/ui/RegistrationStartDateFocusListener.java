/*
 * Opens the start-date picker when its view gains focus on the registration screen; losing focus
 * does nothing.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;
import com.norvirex.android.util.AppUtils;

public class RegistrationStartDateFocusListener implements View.OnFocusChangeListener {

    public final TournamentRegistrationActivity activity;

    public RegistrationStartDateFocusListener(TournamentRegistrationActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean focused) {

        if (focused) {
            // The keyboard is shown for the focused view first, and the picker is then bound to
            // tvStartDate rather than to the view passed in.
            AppUtils.showKeyboard(activity, view);
            activity.showStartDatePicker(activity.tvStartDate);
        }
    }
}
