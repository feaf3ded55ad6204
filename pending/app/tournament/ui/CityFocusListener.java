/*
 * Runs a city search with the field's current text each time the city field gains focus, stores
 * the matches on the registration activity and binds them to the field; losing focus does nothing.
 */
package app.tournament.ui;

import android.view.View;

import com.norvirex.norvirex.NorviRex;
import com.norvirex.norvirex.tournament.TournamentRegistrationActivity;

public class CityFocusListener implements View.OnFocusChangeListener {
    public final TournamentRegistrationActivity activity;

    public CityFocusListener(TournamentRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            NorviRex.getInstance();
            TournamentRegistrationActivity.setCities(activity,NorviRex.appManager.searchCities(activity.atCity.getText().toString()));
            // The list is read back through getCities, so the field shows what setCities stored.
            TournamentRegistrationActivity.bindCities(activity,TournamentRegistrationActivity.getCities(activity));
        }
    }
}
